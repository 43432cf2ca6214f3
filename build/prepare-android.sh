#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs onto the class path,
# encrypts the sample lessons into the assets, links the resources with Debian's aapt into R
# and a resource APK, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-exploded" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar-exploded" "$T/generated-sources/r" "$T/classes" "$T/assets/tuvung"

res_args=(); packages=()
for aar in "$T"/aars/*.aar; do
  dir="$T/aar-exploded/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Lessons stay readable in src/main/lessons; FileCache reads them AES/ECB/PKCS5-encrypted with
# the 16-byte key that AesCipher holds.
key=00000000000000000000000000000000
cp -r src/main/assets/. "$T/assets/" 2>/dev/null || true
(cd src/main/lessons && find . -type f) | while read -r f; do
  mkdir -p "$T/assets/$(dirname "$f")"
  openssl enc -aes-128-ecb -K "$key" -in "src/main/lessons/$f" -out "$T/assets/$f"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$T/classes/com/android/tools"
A=$(cd "$T" && pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$A/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$A/assets
android_custom_package=com.tienganh.tu.vung.hinh.anh
PROPS
