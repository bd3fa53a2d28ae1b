#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes onto the class paths,
# compiles src/main/res (with each AAR's res) by aapt into R.java and target/resources.ap_, and
# writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"
work="$target/aars"
mkdir -p "$gen" "$work" "$target/classes" "$target/test-classes/com/android/tools"
tr ':' '\n' < "$target/aars-main.txt" | sed '/^$/d' > "$work/main.lst"
tr ':' '\n' < "$target/aars-test.txt" | sed '/^$/d' > "$work/test.lst"
res_args=()
pkgs=()
while read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if grep -qxF "$aar" "$work/main.lst"; then out="$target/classes"; else out="$target/test-classes"; fi
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" 2>&1 | grep -v 'caution: excluded' || true; }
  done
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < "$work/test.lst"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cyreno.changer
PROPS
