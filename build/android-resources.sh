#!/usr/bin/env bash
# Run by Maven in target/ (pom.xml, generate-sources): unpacks each AAR that Maven copied to
# aars/, puts its classes.jar on the class path (test-only AARs on the test one), and runs Debian's
# aapt once over the app's and the libraries' resources: R of the app and of every library
# package with resources share one id table (ids final), packaged into app.ap_ for Robolectric.
# Arguments: the project's folder, framework-res.apk.
set -e
base=$1
mkdir -p classes test-classes generated-sources/r
S=
P=
for f in aars/*.aar; do
  d=${f%.aar}
  unzip -qo "$f" -d "$d"
  case $d in *monitor*|*espresso*) out=test-classes ;; *) out=classes ;; esac
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*'
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S \
  -I "$2" --extra-packages "${P#:}" -J generated-sources/r -F app.ap_
