#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aar-files/{main,test} into things
# javac, kotlinc and Robolectric can use, and compiles the app's resources with
# Debian's aapt (packages: aapt, android-framework-res).
#
#   target/aar/<aar>/...                unzipped AARs (res/ patched for aapt 1)
#   target/classes/                     classes.jar (+ libs/*.jar) of every main AAR
#   target/test-classes/                classes.jar of every test-only AAR
#   target/generated-sources/r/         R.java for the app package and for every AAR package
#   target/android/resources.ap_        compiled resources + binary manifest (Robolectric)
#
# Usage: android-res.sh <project basedir>
set -euo pipefail
cd "${1:-.}"

APP_PKG=com.motorola.oemconfig.rel
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
APP_ASSETS=src/main/assets
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/android/fwext/res/values" "$T/classes" "$T/test-classes"

# 1. unzip every AAR; its classes go next to the project's own classes, so that
#    javac, kotlinc and surefire see them without any class-path tricks.
unpack() { # aar file, classes dir, scope
  local n d j
  n=$(basename "$1" .aar); d="$T/aar/$n"
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  echo "$3" > "$d/.scope"
}
for f in "$T"/aar-files/main/*.aar; do unpack "$f" "$T/classes" main; done
for f in "$T"/aar-files/test/*.aar; do   # test/ holds every AAR: keep the test-only ones
  [ -e "$T/aar-files/main/$(basename "$f")" ] || unpack "$f" "$T/test-classes" test
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# 2. aapt 1 does not know the <id name="x"/> shorthand that newer AARs use.
find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 |
  xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g'

# 3. framework-res.apk is API 29. A tiny extra "android" package declares newer framework
#    attrs under their real ids (android.R.attr.*, stable across releases), e.g. android:lStar
#    (API 31), which androidx.core >= 1.7 uses in declare-styleable ColorStateListItem.
#    Format per line: name format id
SHIM_ATTRS='
lStar float 0x01010647
'
{
  echo '<resources>'
  while read -r name format id; do
    [ -n "$name" ] || continue
    echo "  <attr name=\"$name\" format=\"$format\"/>"
    echo "  <public type=\"attr\" name=\"$name\" id=\"$id\"/>"
  done <<< "$SHIM_ATTRS"
  echo '</resources>'
} > "$T/android/fwext/res/values/attrs.xml"
cat > "$T/android/fwext/AndroidManifest.xml" <<'EOF2'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF2
aapt package -f -x -M "$T/android/fwext/AndroidManifest.xml" -S "$T/android/fwext/res" \
  -F "$T/android/fwext/fwext.apk"

# 4. one aapt run: app resources first (they win), then every main AAR's res/ as overlay;
#    R.java for the app package and, with the same ids, for each AAR package.
RES_ARGS=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && RES_ARGS+=(-A "$APP_ASSETS")
EXTRA=()
for d in "$T"/aar/*/; do
  d=${d%/}
  [ "$(cat "$d/.scope")" = main ] || continue
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # the AAR's code reads <its package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] || { echo "no package in $d/AndroidManifest.xml" >&2; exit 1; }
    EXTRA+=("$pkg")
  fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

rc=0
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -I "$T/android/fwext/fwext.apk" \
  --extra-packages "$EXTRA_PKGS" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_" > "$T/android/aapt.log" 2>&1 || rc=$?
# the shim's sparse attr table makes aapt warn about its ids; those lines are dropped
SHIM_IDS=$(awk 'NF {sub(/^0x/, "", $3); printf "%s%s", sep, $3; sep="|"}' <<< "$SHIM_ATTRS")
grep -v -E -e 'entry count inconsistent' -e "resource 0x($SHIM_IDS)" \
  -e "Entry identifier 0x[0-9a-f]+ is larger than entry count" -e "for resource #($SHIM_IDS)" \
  "$T/android/aapt.log" >&2 || true
[ "$rc" -eq 0 ] || { echo "aapt failed ($rc)" >&2; exit "$rc"; }
echo "android-res: $(ls "$T/aar" | wc -l) AARs, R for $APP_PKG:$EXTRA_PKGS"
