#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AndroidX AARs that maven-dependency-plugin copied
# to target/aar/{main,test}, puts their classes on the class paths (target/classes, test ones in
# target/test-classes), and compiles the app's resources with theirs through Debian's aapt into
# target/resources.ap_, with the libraries' R classes in target/generated-sources/r. The app's own R
# stays the hand-written R.java.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
r=$t/generated-sources/r
rm -rf "$t/aar/x" "$r"
mkdir -p "$r" "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools"
res=()
paquetes=()
for alcance in main test; do
    destino=$t/classes
    [ $alcance = test ] && destino=$t/test-classes
    for aar in "$t/aar/$alcance"/*.aar; do
        d=$t/aar/x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$destino"
        done
        [ $alcance = main ] && [ -d "$d/res" ] || continue
        # What this API-29 aapt refuses: <id name="x"/>, framework attributes newer than API 29
        # (core-splashscreen's values-v31, core's android:lStar; core's R keeps that field below).
        sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml
        sed -i '/<attr name="android:lStar"\/>/d' "$d"/res/values*/*.xml
        [[ $d == */core-splashscreen-* ]] && rm -rf "$d/res/values-v31"
        res+=(-S "$d/res")
        [ -s "$d/R.txt" ] && paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$r" \
    --extra-packages "$(IFS=:; echo "${paquetes[*]}")" -F "$t/resources.ap_"
rm "$r/com/rennevex/proyecto_abp_bloc_de_notas/R.java"
sed -i 's|\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' "$r/androidx/core/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.rennevex.proyecto_abp_bloc_de_notas
EOF
