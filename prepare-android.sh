#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) in the project dir, after maven-dependency-plugin copied
# compile-scope AARs to target/aar and test-scope ones (androidx.test:monitor, ...) to target/test-aar.
set -euo pipefail
command -v aapt >/dev/null || { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
T=target; res=(); pkgs=(); assets=()
unpack() {  # $1 = x.aar -> x/ ; its classes.jar + libs/*.jar are merged into class dir $2
  local d="${1%.aar}"
  rm -rf "$d" && unzip -qq "$1" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d "$2"; fi
  done
}
for a in "$T"/aar/*.aar; do
  unpack "$a" "$T/classes"; d="${a%.aar}"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then   # only AARs with resources get -S and an R class
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$T"/test-aar/*.aar; do unpack "$a" "$T/test-classes"; done
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
mkdir -p "$T/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
