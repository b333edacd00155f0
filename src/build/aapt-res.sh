#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with Debian's aapt v1 against the API 29 framework:
#   R.java for the app package and for every AAR package -> $T/generated-sources/r
#   resources.ap_ (binary resources for Robolectric)     -> $T/resources.ap_
# usage (from the project base dir): bash src/build/aapt-res.sh target
# needs: apt-get install aapt android-framework-res
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/aars R=$T/aar-res G=$T/generated-sources/r
rm -rf "$R" "$G" && mkdir -p "$R" "$G"

# 1. copy each AAR's res/, leaving out the folders for API 30 and newer (-v30 ... -v99)
for d in "$A"/*/res; do cp -r "$d" "$R/$(basename "$(dirname "$d")")"; done
find "$R" -mindepth 2 -maxdepth 2 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +

# 2. make aapt2-era XML readable by aapt v1:
#    @macro/x -> its value; <macro> dropped; <id name=x/> -> <item type="id" .../>; no format= on android: attrs;
#    <dimen>30%</dimen> -> <item type="dimen">;
#    android: attributes that the API 29 framework does not have (e.g. lStar): see below; @id/x -> @+id/x outside values
aapt dump resources "$FW" | sed -nE 's/.*spec resource 0x\w+ android:attr\/(\w+): flags=0x4.*/\1/p' | sort -u > "$T/fw-attrs.txt"
{ grep -rhoE '(name="|[[:space:]])android:\w+' "$R" || true; } | sed -E 's/.*android://' | sort -u | comm -23 - "$T/fw-attrs.txt" > "$T/unknown-attrs.txt"
{
  { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$R" || true; } | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#'
  echo '/<macro /d'
  echo 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  echo 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
  echo 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  # unknown android:X -> styleable entry android_X (same R field name, ColorStateListItem_android_lStar), style items and XML attributes dropped
  while read -r a; do echo "s#<attr name=\"android:$a\"#<attr name=\"android_$a\"#"; echo "/<item name=\"android:$a\"/d"; echo "s#[[:space:]]android:$a=\"[^\"]*\"##g"; done < "$T/unknown-attrs.txt"
} > "$T/aapt-fix.sed"
mkdir -p "$R/0-compat/values"
{ echo '<resources>'; sed 's#.*#  <attr name="android_&" format="reference|string|integer|boolean|color|float|dimension|fraction"/>#' "$T/unknown-attrs.txt"; echo '</resources>'; } > "$R/0-compat/values/attrs.xml"
find "$R" -name '*.xml' -exec sed -i -E -f "$T/aapt-fix.sed" {} +
find "$R" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +   # forward @id refs

# 3. one aapt run: R for the app (package from the manifest) and, with the same ids, for every AAR package that has resources (non-empty R.txt)
S=(); for d in "$R"/*; do S+=(-S "$d"); done
P=$(for r in "$A"/*/R.txt; do if [ -s "$r" ]; then sed -nE 's/.*package="([^"]+)".*/\1/p' "${r%R.txt}AndroidManifest.xml"; fi; done | sort -u | paste -sd:)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${S[@]}" "${ASSETS[@]}" --extra-packages "$P" -J "$G" -F "$T/resources.ap_"
