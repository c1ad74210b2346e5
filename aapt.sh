#!/bin/bash
# Run by the pom in generate-sources: unpacks each AAR that Maven copied to target/aar, puts its
# classes in target/classes, and has Debian's aapt make R for the app and for every library with
# resources, and target/resources.ap_ (resources and assets) for Robolectric. $1: the R source dir.
set -e
cd target
res=""
pkgs=""
for a in aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    --extra-packages "${pkgs#:}" -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$1" -F resources.ap_
