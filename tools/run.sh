#!/usr/bin/env bash
# Starts the program: the backend stand-in and the app under Robolectric (src/test/java/launcher).
# Usage: tools/run.sh [seconds]   (the window is saved as target/launch.png)
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -ntp test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.seconds="${1:-10}"
