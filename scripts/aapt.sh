#!/usr/bin/env bash
# Compiles src/main/res with the res of every library AAR in one Debian aapt call:
# R for ru.elrevel.sovetuyu, ru.talmelia.common_ui and each library package, plus the
# resources.ap_ and test_config.properties that Robolectric reads.
# Usage (from the repo root): bash scripts/aapt.sh <aar-dir> <out-dir>
set -euo pipefail
aars=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out"; out=$(cd "$out" && pwd); root=$(pwd)
# Nothing to do when no resource, manifest or AAR is newer than the last package.
[ -f "$out/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$aars" -newer "$out/resources.ap_" | head -1)" ] && exit 0
rm -rf "$out/libs" "$out/gen"; mkdir -p "$out/libs" "$out/gen"
sflags=(); pkgs=ru.talmelia.common_ui
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  lib="$out/libs/$(basename "$aar" .aar)"; mkdir -p "$lib"
  unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$lib" 2>/dev/null || true
  if [ -s "$lib/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="$pkgs:$pkg" ;; esac
  fi
  [ -d "$lib/res" ] || continue
  # aapt (API 29) lacks attributes of API 30 and up.
  find "$lib/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  # Syntax only aapt2 knows, rewritten for aapt. Macros are inlined where used.
  macros=$(cat "$lib"/res/values*/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' || true)
  find "$lib/res" -name '*.xml' -print0 | MACROS="$macros" xargs -0 -r perl -pi -e '
    BEGIN { %m = $ENV{MACROS} =~ /<macro name="([^"]*)">([^<]*)<\/macro>/g }
    s{\s*<macro name="[^"]*">[^<]*</macro>}{}g;
    s{\@macro/([\w.]+)}{$m{$1}}g;
    s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
    s{<dimen name="([^"]*)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
    s{<attr name="android:lStar"\s*/>}{<attr format="float" name="android_lStar"/>}g;
    s{"\@id/}{"\@+id/}g if $ARGV =~ m{/res/layout[^/]*/};'
  sflags+=(-S "$lib/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$fw" -S src/main/res "${sflags[@]}" \
  -J "$out/gen" -F "$out/resources.ap_" --extra-packages "$pkgs"
mkdir -p "$out/test_config/com/android/tools"
cat > "$out/test_config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ru.elrevel.sovetuyu
PROPS
