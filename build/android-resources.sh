#!/usr/bin/env bash
# Android build step that Maven runs before compiling (exec-maven-plugin, generate-sources):
# unzips the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their classes
# on the class path (target/classes, target/test-classes), patches the aapt2-only syntax of their
# res for Debian's aapt v1, then makes R (the app's, the framework's and each library's that reads
# its own R) and the resource apk that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.ixvera.MengKeHealthy
# Packages whose R the first commit holds: never generated a second time.
OWN_R="androidx.cardview me.dm7.barcodescanner.core me.dm7.barcodescanner.zxing com.amap.api.map3d com.umeng"
EXTRA=com.example.framwork
RES_ARGS=()

for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out" "$T/aar-unpacked/$scope"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$scope/$name
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
          's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
      fi
    fi
    if [ ! -e "$out/.aar-$name" ]; then
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
      for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"; done
      touch "$out/.aar-$name"
    fi
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [[ " $OWN_R " != *" $pkg "* ]]; then EXTRA="$EXTRA:$pkg"; fi
    fi
  done
done

mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The first commit's R classes stand in src/main/java; drop any generated twin.
for pkg in $OWN_R; do rm -f "$T/generated-sources/r/${pkg//.//}/R.java"; done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
