#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied into
# target/aar (app) and target/aar-test (Robolectric's), makes R with Debian's aapt from the app's
# and the libraries' resources, and builds each stand-in native library of stubs/ (*.c) with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of AARs, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2"
    done
}
unpack $t/aar $t/classes
unpack $t/aar-test $t/test-classes

# Each library with resources adds its res folder; each whose code reads its own R gets an R too.
res=()
packages=()
for dir in $t/aar/*/; do
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    [ ! -s "$dir/R.txt" ] || packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=()
[ ! -d src/main/assets ] || assets=(-A src/main/assets)
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I $framework \
    -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/native
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
find stubs -name '*.c' | while read -r source; do
    gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/lib$(basename "$source" .c).so" "$source"
done
