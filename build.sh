# Builds the app into target/ and runs its tests.
set -e
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/libs
cap=node_modules/@capacitor/android/capacitor/src/main
res="-S src/main/res -S $cap/res"
packages=
mkdir -p target/aar target/assets target/gen
for aar in target/libs/*.aar; do
  dir=target/aar/$(basename $aar .aar)
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d target/classes
  [ ! -f $dir/res/values/values.xml ] || sed -i 's/<id name=/<item type="id" name=/g' $dir/res/values/values.xml
  [ ! -d $dir/res ] || res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
cp -r $cap/assets/. src/main/assets/. target/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I target/libs/android-all-*.jar $res -A target/assets \
  -F target/app.ap_ -J target/gen --custom-package com.getcapacitor.android --extra-packages ${packages#:}
javac -nowarn -d target/classes -cp "target/classes:target/libs/*" $(find src/main/java $cap/java target/gen -name '*.java')
mvn test -Dmaven.main.skip "$@"
