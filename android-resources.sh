#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the support-library AARs (Maven puts no AAR on a class
# path) and builds R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip
fi

# Libraries whose resources override others come first.
order="design appcompat-v7 recyclerview-v7"
res_dirs=() extra=() top=()
declare -A first
for scope in main test; do
    classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
    mkdir -p "$classes"
    for aar in $(ls $T/aar/$scope/*.aar 2>/dev/null); do
        dir=$T/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # exit 11: an empty jar
            [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$classes" || [ $? = 11 ]
        done
        [ $scope = main ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
        if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" >/dev/null; then
            extra+=("$pkg")
        fi
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
        name=$(basename "$aar" .aar); name=${name#com.android.support.}; name=${name%-*}
        if [[ " $order " == *" $name "* ]]; then first[$name]=$dir/res; else res_dirs+=(-S "$dir/res"); fi
    done
done
for name in $order; do top+=(-S "${first[$name]}"); done

mkdir -p $T/generated-sources/aapt $T/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -J $T/generated-sources/aapt -F $T/aapt/resources.ap_ \
    --custom-package com.beltevex.pubgchickentracker -S src/main/res "${top[@]}" "${res_dirs[@]}" \
    --extra-packages "$(IFS=:; echo "${extra[*]}")"
