#!/usr/bin/env bash
# Unzips the AARs that Maven copied to target/aars (classes onto the class paths, res/ to aapt),
# then makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=()
pkgs=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    unzip -q -o "$a" -d "$d"
    out=$T/classes
    case $n in androidx.*) out=$T/test-classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d $out -x 'META-INF/*'
    done
    [ $out = $T/classes ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=nextstack.org.surfingweather
PROPS
