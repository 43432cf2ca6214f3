#!/usr/bin/env bash
# Developer aid: compiles the whole tree (R from the current res/, src/main/java, stubs/) into a
# private folder without Maven, and prints javac's errors, optionally only those whose path
# matches the pattern given: build/check.sh 'generalUtils/ads'
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] && [ -d target/aars ] || mvn -q -B initialize dependency:build-classpath -Dmdep.outputFile=target/cp.txt
out=$(mktemp -d)
mkdir -p "$out/classes"
cp -r target/aars "$out/aars"
T="$out" bash build/prepare-android.sh >"$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
find src/main/java stubs "$out/generated-sources/r" -name '*.java' 2>/dev/null > "$out/sources"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d "$out/classes" \
  -cp "$out/classes:$(cat target/cp.txt)" @"$out/sources" > "$out/javac.log" 2>&1
rc=$?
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
rm -rf "$out"
exit $rc
