#!/usr/bin/env bash
# Starts the stand-in for the outside web services (see StubServer.java) in the foreground:
#   bash stubs/start.sh [PORT]        (default 8899; STUBS_BUILD=DIR moves the build folder)
# Compiles stubs/*.java and, when missing or older than this script, makes a certificate for the
# stood-in hosts with keytool. The program's JVM then needs the flags printed below.
set -e
DIR="$(cd "$(dirname "$0")" && pwd)"
PORT="${1:-8899}"
OUT="${STUBS_BUILD:-$DIR/build}"
KS="$OUT/standin.p12"
mkdir -p "$OUT/classes"
javac -d "$OUT/classes" "$DIR"/*.java
if [ ! -f "$KS" ] || [ "$DIR/start.sh" -nt "$KS" ]; then
  rm -f "$KS"
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "SAN=dns:api.themoviedb.org,dns:www.media-catalog.example,dns:media-catalog.example,dns:www.ofdb.de,dns:ofdb.de,dns:www.imdb.com,dns:localhost,ip:127.0.0.1" \
    -storetype PKCS12 -keystore "$KS" -storepass standin -keypass standin
fi
echo "JVM flags: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$PORT -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$PORT -Djavax.net.ssl.trustStore=$KS -Djavax.net.ssl.trustStorePassword=standin"
exec java -Djavax.net.ssl.keyStore="$KS" -Djavax.net.ssl.keyStorePassword=standin -cp "$OUT/classes" StubServer "$PORT" "$DIR/data"
