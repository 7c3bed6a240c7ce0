#!/usr/bin/env bash
# Starts the stand-ins of stubs/: the robot the console drives (stubs/robot: websocket on
# 127.0.0.1:8080, HTTP on 127.0.0.1:19009) and the program's cloud server (stubs/server: REST on
# 127.0.0.1:$STANDIN_PORT (default 8760), the websocket on the next port). Extra arguments go to
# Maven (e.g. -Dstandin.port=9000).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh
mvn -q test-compile exec:java "$@"
