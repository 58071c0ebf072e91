#!/usr/bin/env bash
# Unpacks the .aar files that Maven copied to target/aar (classes into target/classes), then runs
# Debian's aapt over the app's resources and theirs: R classes for javac, and the resource apk
# with the assets that Robolectric reads through test_config.properties.
set -e
shopt -s nullglob
t=target
res=(-S src/main/res)
packages=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qo "$jar" -d $t/classes
  done
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml))
  if [ -d "$d"/res ]; then
    # Debian's aapt knows neither <id name=...> nor android:lStar (API 31).
    find "$d"/res -path '*/values/*.xml' -exec \
      sed -i 's/<id name=/<item type="id" name=/; s/"android:lStar"/"android_lStar" format="float"/' {} +
    res+=(-S "$d"/res)
  fi
done
mkdir -p $t/r $t/classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk
cat > $t/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk
android_custom_package=com.cytetra.dictionary_english_arabic
END
