#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project's base directory,
# after maven-dependency-plugin has copied every AAR to target/aar/*.aar. It
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     so the library classes are on the compile and test class paths;
#  2. runs aapt on the app's res/ plus every AAR's res/:
#     R.java (final ids) for the app package and each library package -> target/generated-sources/r
#     compiled resources + binary manifest -> target/resources.ap_ (read by Robolectric);
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
shopt -s nullglob
APP_PACKAGE="$1"
MAIN=src/main
T="${2:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=(-S "$MAIN/res")   # first -S wins on conflicts: the app's own res/ comes first
packages=()
for aar in "$T"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # a library with resources (own or inherited: non-empty R.txt) has code that reads <its package>.R
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx -e "$APP_PACKAGE" -e '' | paste -sd: - || true)

assets=()
[ -d "$MAIN/assets" ] && assets=(-A "$MAIN/assets")

aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$MAIN/AndroidManifest.xml
android_merged_assets=$PWD/$MAIN/assets
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
