#!/usr/bin/env bash
# What Maven can't do for this Android app: fetch and unpack the AARs listed in aars.txt
# (target/aars/NAME/ with classes.jar, res/, AndroidManifest.xml) and run aapt, which writes R
# (target/generated-sources/r) and the resource table Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
repo="${M2_REPO:-$HOME/.m2/repository}"
out=target/aars
mkdir -p "$out" target/generated-sources/r
res_dirs=(-S src/main/res)
[ -d src/main/assets ] && res_dirs+=(-A src/main/assets)
packages=com.jallalor.bid:com.jallalor.core:com.jallalor.mds.sdk:com.jallalor.msc:com.jallalor.ui:com.jallalor.lib:com.baidu.ocr.ui
while read -r name gav; do
  case "$name" in ''|'#'*) continue ;; esac
  IFS=: read -r group artifact version <<<"$gav"
  aar="$repo/${group//.//}/$artifact/$version/$artifact-$version.aar"
  [ -f "$aar" ] || mvn -q dependency:get -Dartifact="$gav:aar" -Dtransitive=false
  if [ ! -f "$out/$name/AndroidManifest.xml" ]; then
    rm -rf "${out:?}/$name" && mkdir -p "$out/$name" && unzip -qo "$aar" -d "$out/$name"
  fi
  [ -f "$out/$name/classes.jar" ] || (cd "$out/$name" && mkdir -p e && jar cf classes.jar -C e .)
  if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    res_dirs+=(-S "$out/$name/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)"
  fi
done < aars.txt
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res_dirs[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F target/resources.ap_
