#!/usr/bin/env bash
# Run by the pom in generate-sources, from the project root. Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin listed into target/, puts their classes where javac and
# surefire look, and links the app's and the libraries' resources with Debian's aapt (v1), which writes
# R.java for the app and for each library package and the resource apk that Robolectric reads.
set -euo pipefail

target=target
framework=/usr/share/android-framework-res/framework-res.apk
generated=$target/generated-sources/aapt
aars=$target/aars
rm -rf "$aars" "$generated"
mkdir -p "$aars" "$generated" "$target/classes" "$target/test-classes"

# unpack LIST SCOPE CLASSES: each AAR of the list into target/aars/SCOPE/NAME, its jars into CLASSES.
unpack() {
    [ -s "$1" ] || return 0
    tr ':' '\n' < "$1" | while read -r aar; do
        [ -n "$aar" ] || continue
        dir=$aars/$2/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
        done
    done
}
unpack "$target/aars-main.txt" main "$target/classes"
unpack "$target/aars-test.txt" test "$target/test-classes"

# aapt v1 reads neither <id name="x"/> in values nor a format on an android: attribute.
find "$aars/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' {} +

# Material's layouts refer to ids with @id/ before any @+id/ defines them: declare every id they mention.
ids=$target/aar-ids/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$aars"/main/*/res 2>/dev/null | sed -E 's|@\+?id/||' | sort -u |
        sed -E 's|.*|    <item type="id" name="&"/>|'
    echo '</resources>'
} > "$ids/aar_ids.xml"

resources=(-S src/main/res)
packages=()
for dir in "$aars"/main/*/; do
    [ -d "$dir/res" ] || continue
    package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    resources+=(-S "$dir/res")
    # androidx.cardview's R.java is given in src/main/java.
    [ "$package" = androidx.cardview ] || packages+=("$package")
done
resources+=(-S "$target/aar-ids")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -I "$framework" \
    "${resources[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$generated" -F "$target/resources.ap_"
