#!/usr/bin/env bash
# Unzips each AAR that Maven copied into target/aars: its classes (with the META-INF/*.kotlin_module
# files Kotlin needs) into target/classes, and its res/ into one aapt call with the app's manifest
# and res. That call writes target/resources.ap_ (the resources Robolectric loads) and the
# libraries' R classes; the app's own R.java stays the checked-in one, its ids pinned by public.xml.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes
res=() pkgs=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/MANIFEST.MF'; done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # This aapt reads neither the short <id name="x"/> form nor android:lStar, which its
  # framework-res lacks.
  find "$d/res" -name 'values*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"/d' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../../src/main/AndroidManifest.xml \
  -S ../../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J gen -F resources.ap_ --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
find gen -name R.java ! -path 'gen/com/renteria/app/*' > rfiles
javac -nowarn -encoding UTF-8 -d classes @rfiles
