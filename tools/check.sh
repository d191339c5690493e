#!/usr/bin/env bash
# Developer check without Maven's lock-step: compiles resources and all Java sources into a private
# folder and prints javac's errors, optionally only those whose path matches $1 (a grep pattern).
# Needs one earlier `mvn -q generate-sources` in this tree (for target/aars and target/cp.txt).
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${CHECK_DIR:-/tmp/check-$$}
mkdir -p "$out"
[ -e "$out/aars" ] || ln -s "$base/target/aars" "$out/aars"
[ -e "$out/aar" ] || ln -s "$base/target/aar" "$out/aar"
[ -e "$out/aar-classes" ] || ln -s "$base/target/aar-classes" "$out/aar-classes"
bash "$base/tools/resources.sh" "$out" >/dev/null 2>"$out/aapt.log" || { cat "$out/aapt.log"; exit 1; }
[ -f "$base/target/cp.txt" ] || (cd "$base" && mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null)
find "$base/src/main/java" "$base/stubs" "$out/generated-sources/r" -name '*.java' 2>/dev/null | grep -v /com/donkingliang/ > "$out/sources.txt"
rm -rf "$out/javac-classes"; mkdir -p "$out/javac-classes"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$out/javac-classes" \
  -cp "$(cat "$base/target/cp.txt"):$base/target/aar-classes" @"$out/sources.txt" > "$out/javac.log" 2>&1
status=$?
if [ -n "${1:-}" ]; then grep -A2 -E "$1" "$out/javac.log"; else cat "$out/javac.log"; fi
echo "javac exit $status; $(grep -c ': error:' "$out/javac.log") errors in all"
