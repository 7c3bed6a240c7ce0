#!/usr/bin/env bash
# First step before mvn: installs aapt, unpacks the AAR libraries of scripts/aars.xml, compiles the
# resources into target/resources.ap_ and the R classes, and copies the sources that build
# (src/main/java less scripts/not-built.txt) into target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
t=${BUILD_DIR:-target}; mkdir -p $t
if [ ! -f $t/aar/classes.jar ] || [ scripts/aars.xml -nt $t/aar/classes.jar ]; then
  rm -rf $t/aar $t/aars; mkdir -p $t/aar/all
  mvn -q -f scripts/aars.xml dependency:copy-dependencies -DoutputDirectory=$PWD/$t/aars -Dmdep.stripVersion=true -Dmdep.prependGroupId=true
  for f in $t/aars/*.aar; do
    n=$(basename "$f" .aar); mkdir -p $t/aar/$n; unzip -q -o "$f" -d $t/aar/$n
    for j in $t/aar/$n/classes.jar $t/aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $t/aar/all -x 'META-INF/*'; done
    # Kotlin finds the top-level functions of a library (viewModels, navArgs, ...) through its module file.
    [ -f $t/aar/$n/classes.jar ] && { unzip -qq -o $t/aar/$n/classes.jar 'META-INF/*.kotlin_module' -d $t/aar/all 2>/dev/null || true; }
  done
  (cd $t/aar/all && zip -q -r ../classes.jar .); rm -rf $t/aar/all
fi
# Resources: the program's own and a copy of each AAR's, rewritten where aapt 10 rejects them.
rm -rf $t/aar-res $t/aar-assets $t/generated-sources/r; mkdir -p $t/aar-res $t/aar-assets $t/generated-sources/r
S=(); P=(com.renrivel.joystick com.renrivel.foundation foundation.ui.res)
for d in $t/aar/*/; do
  n=$(basename $d)
  [ -f $d/AndroidManifest.xml ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  [ -d $d/assets ] && cp -r $d/assets/. $t/aar-assets/
  [ -d $d/res ] || continue
  cp -r $d/res $t/aar-res/$n
  find $t/aar-res/$n -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find $t/aar-res/$n -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  S+=(-S $t/aar-res/$n)
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A $t/aar-assets -I $fw -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.renrivel.renrivel
P
# Sources: every file of src/main/java but those scripts/not-built.txt names (one path a line,
# relative to src/main/java; a folder stands for all below it; # starts a comment; a line starting
# with ! names a file inside a listed folder that does build).
rm -rf $t/src; cp -r src/main/java $t/src
{ grep -v '^\s*\(#\|!\|$\)' scripts/not-built.txt || true; } | while read -r p; do rm -rf "$t/src/$p"; done
sed -n 's/^!//p' scripts/not-built.txt | while read -r p; do mkdir -p "$(dirname "$t/src/$p")"; cp "src/main/java/$p" "$t/src/$p"; done
