#!/bin/sh
# The Android Gradle plugin's part in this Maven build: puts the classes of each AAR that Maven
# copied into target/aars on the class path, links the app's resources with the AARs' into R
# classes and a resource APK with Debian's aapt, and tells Robolectric where they are.
set -e
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=""
pkgs=""
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
    done
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.JALVODEX.Piano.gamermusic
END
