#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources): unpacks each AAR that Maven copied to target/aars,
# puts its classes into target/classes, and builds R and the resource apk with Debian's aapt.
# Robolectric finds that apk through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
root=$PWD
package=com.FenroZa.flashlight2021.flashlightoncallandsms2021
res=(-S src/main/res)
extra=()
mkdir -p target/classes target/aar target/generated-sources/r target/test-classes/com/android/tools
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "$root/$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$root/target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_custom_package=$package
EOF
