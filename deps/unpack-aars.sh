#!/usr/bin/env bash
# Unzips each AAR copied to target/aar-files: its res/ stays in target/aar/<name>/ for aapt, its classes (and libs/*.jar)
# go into target/classes so this module's jar carries them, jetified (jetify.py). Writes target/aar/packages.txt (each AAR's package, for R).
set -euo pipefail
t=$1
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes"
: > "$t/aar/packages.txt"
for a in "$t"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  d="$t/aar/$n"
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$t/aar/packages.txt"
done
python3 "$(dirname "$0")/jetify.py" "$t/classes"
