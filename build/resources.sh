#!/usr/bin/env bash
# Run by Maven in generate-sources, with the build folder as $1:
# unpacks the AARs' classes onto the class paths, makes assets/shobdo.db from src/main/sql/shobdo.sql,
# runs aapt for R.java and the resources APK, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$1
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r"

res=(-S src/main/res)
packages=()
for scope in compile runtime test; do
    [ -d "$T/aars/$scope" ] || continue
    out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
    for aar in "$T/aars/$scope"/*.aar; do
        dir="$T/aar/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

rm -rf "$T/assets"
cp -r src/main/assets "$T/assets"
sqlite3 "$T/assets/shobdo.db" < src/main/sql/shobdo.sql

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$T/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=keyboard.shobdo.shobdokeyboardv2
EOF
