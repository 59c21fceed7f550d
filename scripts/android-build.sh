#!/usr/bin/env bash
# Android part of the Maven build: puts the classes of every AAR on the class path
# (main AARs into target/classes, test-only AARs into target/test-classes) and runs
# Debian's aapt over src/main/res and the AARs' resources (and the assets of the app and
# of jars that carry some), giving the R classes and the resource apk that Robolectric reads.
# Usage: android-build.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars/unpacked
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$unpacked"

unpack() { # $1: aar, $2: classes dir
  local dir=$unpacked/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  true
}

res_args=() packages=(com.jalrolio.yoju top.zibin.luban)
for aar in "$target"/aars/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$( (cat "$dir/AndroidManifest.xml"; echo) | tr '\n' ' ' | sed -nE 's/.*<manifest[^>]*package="([^"]+)".*/\1/p')
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for jar in "$target"/aars/jars/*.jar; do # jars that carry assets/ for the app
  dir=$unpacked/$(basename "$jar" .jar)
  [ -d "$dir" ] || unzip -qo "$jar" 'assets/*' -d "$dir" || true
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
