#!/usr/bin/env bash
# Developer aid, safe to run beside others: compiles the whole tree (R from the current res/,
# src/main/java, stubs/) into a private temp folder without Maven and prints javac's errors,
# only those whose path contains PATTERN if one is given.
#   build/check.sh [PATTERN]
#   build/check.sh --test TestClass...   also compiles src/test/java and runs those tests
set -uo pipefail
cd "$(dirname "$0")/.."
tests=()
if [ "${1:-}" = "--test" ]; then shift; tests=("$@"); set --; fi
[ -f target/cp-test.txt ] && [ -d target/aars ] || mvn -q -B initialize dependency:build-classpath \
  -Dmdep.outputFile=target/cp-test.txt -Dmdep.includeScope=test
cp=$(tr ':' '\n' < target/cp-test.txt | grep -v '\.aar$' | paste -sd:)
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
mkdir -p "$out/classes" "$out/test-classes"
cp -r target/aars "$out/aars"
T="$out" bash build/prepare-android.sh >"$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
find src/main/java stubs "$out/generated-sources/r" -name '*.java' 2>/dev/null > "$out/sources"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d "$out/classes" \
  -cp "$out/classes:$cp" @"$out/sources" > "$out/javac.log" 2>&1
rc=$?
if [ $rc -eq 0 ] && [ ${#tests[@]} -gt 0 ]; then
  find src/test/java -name '*.java' > "$out/test-sources"
  javac -nowarn -proc:none -encoding UTF-8 -d "$out/test-classes" -cp "$out/classes:$cp" \
    @"$out/test-sources" >> "$out/javac.log" 2>&1
  rc=$?
fi
python3 - "$out/javac.log" "${1:-}" <<'PY'
import re, sys
text = open(sys.argv[1]).read()
blocks = re.split(r'\n(?=\S.*\.java:\d+: error)', text)
pat = sys.argv[2]
errs = [b for b in blocks if re.match(r'\S.*\.java:\d+: error', b)]
mine = [b for b in errs if pat in b.split(':')[0]]
for b in mine: print(b.strip())
print(f"{len(mine)} errors shown, {len(errs)} in the whole tree")
PY
[ $rc -eq 0 ] && [ ${#tests[@]} -gt 0 ] || exit $rc
cp -r src/test/resources/. "$out/test-classes/"
java -Drobolectric.usePreinstrumentedJars=false -cp "$out/test-classes:$out/classes:$cp" \
  org.junit.runner.JUnitCore "${tests[@]}"
