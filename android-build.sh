#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths (test-only AARs
# beside test-classes, where surefire doesn't look for tests), makes R and the
# binary resources with aapt, writes Robolectric's test config and builds libMakSekure with gcc.
set -euo pipefail
T=target
rm -rf "$T/aars/unpacked"
mkdir -p "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"

res=(-S src/main/res)
packages=()
for scope in main test; do
    out="$T/classes"
    if [ "$scope" = test ]; then out="$T/test-aar-classes"; fi
    for aar in "$T/aars/$scope"/*.aar; do
        if [ ! -e "$aar" ]; then continue; fi
        dir="$T/aars/unpacked/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        (cd "$dir" && "$JAVA_HOME/bin/jar" xf "$OLDPWD/$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then (cd "$out" && "$JAVA_HOME/bin/jar" xf "$OLDPWD/$jar"); fi
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
rm -rf "$T/classes/META-INF" "$T/test-aar-classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.map.layouts.cocapp
EOF

gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$T/native/libMakSekure.so" src/main/jni/MakSekure.c
