#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in $1/aars (classes into $1/classes, resources beside them),
# then compiles src/main/res with Debian's aapt into R classes and the resource package Robolectric reads.
set -euo pipefail
out=$(cd "$1" && pwd); root=$(pwd)
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(); pkgs=(com.draromex.utillib com.draromex.imageeditorlib)
for aar in "$out"/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes" >/dev/null 2>&1
    [ -f "$dir/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' "$dir/res/values/values.xml"
  fi
  if [ -d "$dir/res" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    res+=(-S "$dir/res")
    [ "$pkg" != androidx.recyclerview ] && pkgs+=("$pkg")
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/app.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.jiasheng.jiechangtu\n' \
  "$out/app.ap_" "$root/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
