#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, compiles the resources with aapt into R and a
# resources apk, generates the data-binding classes, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar GEN=$T/generated-sources/app CLASSES=$T/classes
mkdir -p $AAR $GEN $CLASSES $T/test-config
res_args=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  name=$(basename "$aar" .aar) dir=$AAR/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      case "$name" in
        refresh-*) java -cp "$(cat $T/asm.txt)" build/Jetify.java "$jar" $CLASSES ;;
        *) unzip -q -o "$jar" -d $CLASSES -x 'META-INF/*' ;;
      esac
    done
    [ -d "$dir/res" ] && python3 build/fixres.py "$dir/res"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A stubs/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/app.ap_
# The app's R keeps final ids; each library package gets an R whose nested classes extend the app's.
R=$GEN/wech/xiaox/zhuishu/R.java
sed -i 's/public static final class/public static class/' $R
types=$(grep -o 'public static class [a-z]*' $R | awk '{print $4}')
for manifest in $AAR/*/AndroidManifest.xml; do
  pkg=$(grep -o 'package="[^"]*"' "$manifest" | cut -d'"' -f2)
  [ -z "$pkg" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg; public final class R {"
    for t in $types; do echo "public static final class $t extends wech.xiaox.zhuishu.R.$t {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done
python3 build/bindings.py src/main/res src/main/java $GEN
mkdir -p $T/test-config/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=wech.xiaox.zhuishu\n' \
  "$PWD/$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-config/com/android/tools/test_config.properties
