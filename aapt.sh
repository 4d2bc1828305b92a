#!/usr/bin/env bash
# Run by the build: puts the classes of the AARs that Maven copied into target/aar into
# target/classes, and links their resources with the app's into target/app.apk and the R classes.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar-x generated-sources/r
res=() packages=()
for aar in aar/*.aar; do
    x=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d classes
    [ -d "$x/res" ] && res+=(-S "$x/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F app.apk
