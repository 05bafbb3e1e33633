#!/bin/sh
# Replacement for the app's server, written for this project (not the real server):
# makes its self-signed key store for elrevel.ru and a trust store holding that certificate.
# Usage: keystore.sh OUTPUT_DIR   (makes OUTPUT_DIR/keystore.p12 and OUTPUT_DIR/truststore.p12;
# does nothing when both are there). Password of both: changeit.
set -e
out="${1:-target/stub}"
ks="$out/keystore.p12"
ts="$out/truststore.p12"
if [ -f "$ks" ] && [ -f "$ts" ]; then exit 0; fi
keytool=keytool
if [ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then keytool="$JAVA_HOME/bin/keytool"; fi
mkdir -p "$out"
rm -f "$ks" "$ts" "$out/stub.crt"
"$keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=elrevel.ru" -ext "SAN=dns:elrevel.ru,dns:localhost,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$ks" -storepass changeit -keypass changeit
"$keytool" -exportcert -rfc -alias stub -keystore "$ks" -storepass changeit -file "$out/stub.crt"
"$keytool" -importcert -noprompt -alias elrevel -file "$out/stub.crt" \
  -storetype PKCS12 -keystore "$ts" -storepass changeit
