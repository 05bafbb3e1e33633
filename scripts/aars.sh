#!/usr/bin/env bash
# Puts the classes of each AAR that Maven copied on the class path: Maven puts no AAR there itself.
# Usage: aars.sh <aar-dir> <classes-dir> [<exclude-aar-dir>]
# An AAR also found in <exclude-aar-dir> is skipped (the test-scope run leaves the main ones out).
set -euo pipefail
src=$1 out=$2 skip=${3:-}
mkdir -p "$out"
stamp="$out/.aars"
list=$(ls "$src")
[ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && exit 0
tmp=$(mktemp -d)
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  [ -n "$skip" ] && [ -e "$skip/$(basename "$aar")" ] && continue
  rm -rf "$tmp"/*
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$out"
  done
done
rm -rf "$tmp"
echo "$list" > "$stamp"
