#!/usr/bin/env bash
# Runs the program from its launcher activity under Robolectric against the stand-in server of
# stubs/server, and saves a PNG of each screen it shows into the folder given (default
# target/screens). Usage: bash scripts/run.sh [folder]
set -euo pipefail
cd "$(dirname "$0")/.."
dir=$(realpath -m "${1:-target/screens}")
rm -rf "$dir"
bash scripts/prepare.sh
mvn -B -q test -Dtest=ProgramRun -Dscreens.dir="$dir" -Dsurefire.failIfNoSpecifiedTests=false
echo "Screens: $dir"; ls "$dir"
