#!/usr/bin/env bash
# Builds the program and runs its tests on a clean checkout: the first step, then Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh
mvn -B -q test "$@"
