#!/bin/sh -e
npm ci
mkdir -p build/classes/com/android/tools && cd build
java -jar /usr/share/java/ivy.jar -warn -ivy ../ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
c=../node_modules/@capacitor/android/capacitor/src/main
m=../src/main
for a in lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  cp=$cp:$d/classes.jar
  [ -d $d/res ] || continue
  aapt2 compile --dir $d/res -o $d.zip
  p=$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
unzip -qo lib/android-all-*.jar resources.arsc && jar cfM0 android.jar resources.arsc
aapt2 compile --dir $c/res -o lib/capacitor.zip
aapt2 compile --dir $m/res -o lib/app.zip
aapt2 link -o app.apk -I android.jar --manifest $m/AndroidManifest.xml lib/*.zip -A $m/assets -A $c/assets \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
cp=classes:../src/test/resources:lib/*$cp
javac -d classes -cp "$cp" $(find ../src $c/java gen -name '*.java')
printf 'android_resource_apk=app.apk\nandroid_merged_manifest=%s\n' $m/AndroidManifest.xml > classes/com/android/tools/test_config.properties
java -cp "$cp" org.junit.runner.JUnitCore com.rennetia.app.MainActivityTest
