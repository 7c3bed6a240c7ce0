#!/usr/bin/env bash
# Starts the stand-in for the program's cloud server (stubs/server): REST on 127.0.0.1:$STANDIN_PORT
# (default 8760), the websocket on the next port. Extra arguments go to Maven (e.g. -Dstandin.port=9000).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh
mvn -q test-compile exec:java "$@"
