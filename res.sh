#!/bin/sh
# Unpacks the AARs (classes into target/classes, res/ kept for aapt; test-only AARs' classes into
# target/test-classes) and runs Debian's aapt, which makes R for the app and every library package
# and the resource apk for Robolectric.
set -e
aars=$1; target=$2; cd "$aars"
S=''; P=''
for aar in *.aar; do
  d=${aar%.aar}; mkdir -p "$d"
  (cd "$d" && unzip -qo "../$aar" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$d/res" ] && S="$S -S $aars/$d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P="$P:$p"
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  mkdir -p "$target/test-aars/x" && (cd "$target/test-aars/x" && unzip -qo "$aar" classes.jar)
  unzip -qo "$target/test-aars/x/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
cd "$target/.."
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
