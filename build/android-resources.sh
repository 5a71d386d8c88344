#!/usr/bin/env bash
# Runs at Maven's initialize phase: unpacks the AARs that dependency:copy put in target/aars
# (classes into target/classes, res into target/aar-res), compiles the app's and the AARs'
# resources with Debian's aapt into R sources and target/resources.ap_, and writes the
# Robolectric test config that points at them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-res" "$t/generated-sources/r"
res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-res/$name"
  # An AAR is unpacked once; a later build reuses it.
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
      s/"\@id\//"\@+id\//g;
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g;'
    touch "$dir/.unpacked"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -n "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
  fi
done
for aar in "$t"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  dir="$t/aar-res/test-$(basename "$aar" .aar)"
  [ -f "$dir/.unpacked" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; touch "$dir/.unpacked"; }
  unzip -q -n "$dir/classes.jar" -d "$t/test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$fw" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" \
  --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bradarix.rewardapp
PROPS
