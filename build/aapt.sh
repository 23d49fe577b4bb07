#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, together with the resources of each unpacked AAR,
# writes R for the app and for every AAR package, and tells Robolectric where the result is.
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")/.."
args=(-S src/main/res); pkgs=()
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    # Debian's aapt knows no <id> tag: write it as the older <item type="id">.
    [ -d "$dir/res/values" ] && sed -i 's/<id name=/<item type="id" name=/g' "$dir"/res/values/*.xml
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (mkdir -p "$target/classes" && cd "$target/classes" && jar xf "$jar")
    done
  fi
done
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
