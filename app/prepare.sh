#!/usr/bin/env bash
# Runs before compiling: copies ../src/main/java to target/src;
# makes R.java for the app and for every R package the code and the AARs read, and the resource package (.ap_)
# that Robolectric loads (target/generated-test-resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
main=$(cd ../src/main && pwd)
t=$PWD/target
rm -rf "$t/src" "$t/generated-sources/r"
mkdir -p "$t/src" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"
cp -r "$main/java/." "$t/src"
aars=../deps/target/aar
res=(-S "$main/res")
for d in "$aars"/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
pkgs=$(cat "$aars/packages.txt" r-packages.txt | grep -v '^#' | sed '/^$/d' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_" \
  --extra-packages "$pkgs"
cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/app.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.dortavan.imeet.app
P
