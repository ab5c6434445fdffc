#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied on the class path and makes R (and the resource
# package that Robolectric reads) with Debian's aapt from src/main/res plus each AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
X=$T/aar-x
G=$T/generated-sources/r
rm -rf "$X" "$G"
mkdir -p "$X" "$G" "$T/classes" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aars/*.aar; do
    d="$X/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 10 does not take the short <id name="x"/> form
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$G" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# the checked-in Manifest.java already holds the permission class that aapt writes
rm -f "$G/com/zalderix/wl/owner/android/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalderix.wl.owner.android
PROPS
