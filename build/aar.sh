#!/bin/bash
# Lays out the sources that build/sources.txt lists (paths under src/main/java) as links in
# target/src, puts the classes of the AAR libraries on the class path (target/classes) and links
# all resources with aapt into target/resources.ap_, generating R for the app and each library.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
rm -rf $t/src && mkdir -p $t/src
rm -f $t/r-refs.txt
grep -v '^\s*\(#\|$\)' build/sources.txt | while read -r f; do
  mkdir -p "$t/src/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "$t/src/$f"
done
res=() pkgs=()
# the APK's assets: the app's own, then each library's that the app does not hold (as Android's build merges them)
rm -rf $t/assets && mkdir -p $t/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
for f in $t/aar/*.aar; do
  a=$t/aar/$(basename $f .aar)/
  if [ ! -d $a ]; then
    unzip -qo $f -d $a
    # aapt 1 refuses a format on a framework attribute inside declare-styleable, <id name/>,
    # and framework attributes newer than its API 29 framework-res.apk (android:lStar)
    [ -d "$a"res ] && find "$a"res -name '*.xml' -exec sed -i -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' {} +
    # aapt 1 wants a forward reference to an id in a layout written as @+id
    [ -d "$a"res ] && find "$a"res -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
  for j in "$a"classes.jar "$a"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$a"res ] && res+=(-S "$a"res)
  [ -d "$a"assets ] && cp -rn "$a"assets/. $t/assets/
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a"AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  unzip -p "$a"classes.jar 2>/dev/null | grep -ao '[A-Za-z0-9_/]*/R\$' >> $t/r-refs.txt || true
done
# a library package gets its R only when some class refers to it: aapt 1 writes every resource
# into each R, and javac runs out of memory on too many
pkgs=($(printf '%s\n' "${pkgs[@]}" | grep -Fxf <(sed 's#/R\$$##; s#/#.#g' $t/r-refs.txt | sort -u)))
rm -f $t/r-refs.txt
pkgs+=($(grep -v '^\s*\(#\|$\)' build/r-packages.txt))
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A $t/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/resources.ap_
# The libraries' code reads the styleable index of android:lStar, which aapt 1 drops with the
# attribute (API 29 lacks it): each R gets it as the index of the library's own lStar attribute.
grep -rl 'int ColorStateListItem_lStar = ' $t/generated-sources/r | xargs -r sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.officedocument.word.docx.document.viewer
P
