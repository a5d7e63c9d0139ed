#!/usr/bin/env bash
# Maven runs this at generate-sources: it unpacks the AARs' classes (Maven puts no AAR on a class
# path), makes R and the resource table with Debian's aapt, tells Robolectric where they are, and
# builds the native-lib stand-in from stubs/. Its argument is the JDK's home.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/generated-sources/r $t/classes $t/test-classes/com/android/tools $t/native
res=(-S src/main/res)
pkgs=()
for scope in compile runtime test; do
  [ -d $t/aar/$scope ] || continue
  out=$t/classes
  [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.tools.easyscroll.automaticscroll.techno.world
END
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" stubs/native-lib.c -o $t/native/libnative-lib.so
