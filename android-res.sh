#!/bin/bash
# Compile Android resources with Debian's aapt and make AAR classes visible to javac/surefire.
# usage: android-res.sh <basedir> <builddir>   (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied the AARs to <builddir>/aar/{main,test}/)
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/aapt
TCFG=$OUT/generated-test-resources/aapt/com/android/tools
APK=$OUT/aapt/resources.ap_
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f $FRAMEWORK ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$OUT/aapt"; mkdir -p "$GEN" "$TCFG" "$OUT/aapt" "$OUT/classes" "$OUT/test-classes"

# unzip each AAR copied by maven-dependency-plugin to <builddir>/aar/{main,test}/*.aar
rm -rf "$OUT/aars"
for scope in main test; do
  for a in "$OUT"/aar/$scope/*.aar; do
    [ -f "$a" ] || continue
    d="$OUT/aars/$scope/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  done
done

# AAR classes.jar (+ libs/*.jar) -> target/classes (main) / target/test-classes (test-only AARs)
extract() { # dir dest
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$2"
  done; rm -f "$2/module-info.class"; return 0
}
for d in "$OUT"/aars/main/*/; do [ -d "$d" ] && extract "$d" "$OUT/classes"; done
for d in "$OUT"/aars/test/*/; do [ -d "$d" ] && extract "$d" "$OUT/test-classes"; done

# library res dirs (-S, lower priority than the app's res) and packages (--extra-packages)
RES_ARGS=(); PKGS=()
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res"); PKGS+=("$pkg")
  elif [ -s "$d/R.txt" ] && unzip -p "$d/classes.jar" 2>/dev/null | grep -aq "${pkg//.//}/R\\$"; then
    PKGS+=("$pkg")   # no own resources, but code references its own R class
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx 'com.peltatia.free.mp3downloader' | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$APK"

cat > "$TCFG/test_config.properties" <<EOT
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=com.peltatia.free.mp3downloader
EOT
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, apk $(stat -c %s "$APK") bytes"
