#!/bin/bash
# Compile step (run by Maven in the compile phase, from the project folder, with the compile class
# path as $1): Kotlin first, then Java, over src/main/java and the SDK stand-ins in stubs/sdk, less the
# files named in build/pending.txt.
set -e
cp="$1"
echo "$cp" > target/cp.txt
t=target
src=src/main/java
mkdir -p stubs/sdk
grep -v '^\s*#' build/pending.txt | sed '/^\s*$/d; s#^#'"$src"'/#' | sort > $t/pending.lst
find $src -name '*.kt' | sort | comm -23 - $t/pending.lst > $t/kotlin.lst
find $src stubs/sdk $t/generated-sources/r -name '*.java' | sort | comm -23 - $t/pending.lst > $t/java.lst
if [ -s $t/kotlin.lst ]; then
  # -d is given relative: kotlinc skips nested classes of a class-path folder that it takes for its own
  # output, and target/classes also holds the support-library classes.
  java -cp "$t/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -Xnullability-annotations=@android.support.annotation:warn \
    -Xplugin=$t/kotlinc/kotlin-android-extensions.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.synonia.cwzx \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    -classpath "$cp" -d $t/classes @$t/kotlin.lst @$t/java.lst
fi
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xlint:-options -proc:none -cp "$cp:$t/classes" -d $t/classes @$t/java.lst
