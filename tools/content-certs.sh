#!/usr/bin/env bash
# Test-time files for the stand-in content server (stubs/contentserver/ContentServer.java), written to
# target/contentserver/: server.p12, a key store with a self-signed certificate naming media.example, cdn.example and
# assets.example; trust.p12, a trust store holding only that certificate; hosts, which points those names (and
# localhost: the JVM then looks up no other names) at 127.0.0.1. pom.xml's surefire argLine hands trust.p12 and hosts
# to the test JVM (javax.net.ssl.trustStore*, jdk.net.hosts.file). Both stores use the password changeit. Made once;
# delete the folder to make new ones.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/contentserver pass=changeit
mkdir -p "$out"
if [ ! -f "$out/trust.p12" ]; then
  rm -f "$out/server.p12" "$out/server.cer"
  keytool -genkeypair -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -alias content -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=media.example -ext SAN=dns:media.example,dns:cdn.example,dns:assets.example
  keytool -exportcert -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -alias content -file "$out/server.cer"
  keytool -importcert -noprompt -keystore "$out/trust.p12" -storetype PKCS12 -storepass "$pass" -alias content \
    -file "$out/server.cer"
fi
printf '127.0.0.1 media.example cdn.example assets.example\n127.0.0.1 localhost\n' > "$out/hosts"
