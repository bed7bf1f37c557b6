#!/usr/bin/env bash
# Makes R and the resource package for the build, as the Android plug-in would:
# unpacks each aar (classes into the output folder, res/ to hand to aapt), runs aapt over the
# app's own res/ and the aars', and writes the test config that Robolectric reads.
set -euo pipefail
base="$1"
build="$2"
aars="$build/aars"
work="$build/aar-unpacked"
classes="$build/classes"
mkdir -p "$work" "$classes" "$build/generated-sources/r" "$classes/com/android/tools"
res_args=()
packages=""
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$build/generated-sources/r" \
  --extra-packages "${packages#:}:com.melsanor.opensource:com.melsanor.baselib:com.melsanor.webbrowser" \
  -F "$build/resources.ap_"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.tallebex.apk
PROPS
