#!/usr/bin/env bash
# One command from a clean Debian 12 machine (Java 17, Maven 3.8.7, root): installs Debian's aapt
# and the framework resources it links against, then builds and runs the Robolectric tests.
# Extra arguments go to Maven (e.g. -Dtest=SomeTest).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res
fi
exec mvn -B -ntp test "$@"
