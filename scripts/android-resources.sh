#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AAR dependencies on the class path
# (main ones into target/classes, test-only ones into target/test-classes) and compiles the app's
# resources with every AAR's into R classes and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
app_package=$1
framework_res=$2
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-res"

unpack_classes() { # $1 = aar, $2 = class folder
  local work
  work=$(mktemp -d)
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$work" 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -rf "$work"
}

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar; do
  unpack_classes "$aar" "$target/classes"
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] || unpack_classes "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  --custom-package "$app_package" --extra-packages "$extra" \
  -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_"
