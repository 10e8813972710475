#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): Debian's aapt makes R and the resource package from
# src/main/res and the AARs' res; the AARs' classes go on the class paths (Maven puts no AAR there);
# Robolectric is pointed at the package.
set -euo pipefail
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/all/*.aar; do
  d=$t/aar/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  if [ ! -f "$t/aar/main/$(basename "$a")" ]; then
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/test-classes
    continue
  fi
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # old aapt takes no <id> tag in values
    grep -rl '<id ' "$d/res" | xargs -r sed -i 's/<id \([^>]*\)\/>/<item type="id" \1\/>/g' || true
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/app.ap_" "$PWD/src/main/AndroidManifest.xml" cz.talbevo.net.mzdovykalkulator \
  > $t/test-classes/com/android/tools/test_config.properties
