#!/bin/bash
# Android part of the Maven build (generate-sources): unpacks the AARs, puts their classes
# on the class paths, links res/ and the AARs' resources into R and target/resources.ap_ with
# Debian's aapt, writes Robolectric's test_config.properties, and builds the native library.
set -e
JH=$1
cd "$(dirname "$0")/.."
B=$PWD/target
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/aar-res" "$B/native"
S=(); P=()
for a in "$B"/aar/main/*.aar "$B"/aar/test/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}/
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    case $d in */aar/test/*) out=$B/test-classes ;; *) out=$B/classes ;; esac
    for j in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    [ "$out" = "$B/classes" ] || continue
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        r=$B/aar-res/$(basename "$d")
        rm -rf "$r" && cp -r "$d"res "$r"
        # Debian's aapt reads neither <id name=".."/> nor a format on an android: attr in a styleable
        perl -pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
            s#<id name="([^"]*)">\s*</id>#<item type="id" name="$1"/>#g;
            s#(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g;
            s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)#$1$2#g' "$r"/values*/*.xml
        S+=(-S "$r")
    fi
done
aapt package -f -m --auto-add-overlay -J "$B/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sybevex.advance
PROPS
if ls src/main/cpp/*.c >/dev/null 2>&1; then
    gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" src/main/cpp/*.c \
        -o "$B/native/libadvance-lib.so" -lpthread
fi
