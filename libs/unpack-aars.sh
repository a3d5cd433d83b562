#!/usr/bin/env bash
# Unpacks each AAR of the folder given into a folder of its own name (res, classes.jar, libs/, manifest).
set -euo pipefail
cd "$1"
for aar in *.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || { mkdir -p "$dir.tmp" && unzip -q -o "$aar" -d "$dir.tmp" && mv "$dir.tmp" "$dir"; }
done
