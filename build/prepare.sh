#!/usr/bin/env bash
# Called by Maven (generate-sources): puts each unpacked AAR's classes.jar on the class path
# and runs Debian's aapt over the app's and the AARs' resources, making R.java and the
# resources .ap_ that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/aar-classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=(); pkgs=()
for f in "$t"/aar-files/*.aar; do
  name=$(basename "$f" .aar); d="$t/aars/$name"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$f"); }
  if [ -f "$d/classes.jar" ]; then
    case "$name" in
      androidx.test*) dest="$t/test-aar-classes" ;;   # androidx.test:monitor, brought by Robolectric
      *) dest="$t/aar-classes" ;;
    esac
    (cd "$dest" && unzip -qo "$d/classes.jar" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ])
  fi
  case "$name" in androidx.test*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
cp -r "$t/aar-classes/." "$t/classes/"
manifest="$base/src/main/AndroidManifest.xml"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.lanlevio.wanqi
PROPS
