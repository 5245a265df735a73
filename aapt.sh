#!/bin/bash
# Compiles the app's resources with those of its AAR dependencies; writes R classes and the resource APK.
set -e
target=$1
args=() packages=(com.efuntw.platform)
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -d "$dir/res" ] || continue
  # aapt reads ids only in their older form
  find "$dir/res" -name "*.xml" -path "*values*" -exec sed -i "s|<id name=\"\([^\"]*\)\"/>|<item type=\"id\" name=\"\1\"/>|g" {} +
  args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
