#!/usr/bin/env bash
# Builds the stand-ins of the app's native libraries (stubs/native) with gcc against the JDK's JNI headers.
set -euo pipefail
cd "$(dirname "$0")/.."
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
for lib in keysMobile keysCore; do
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "target/native/lib$lib.so" "stubs/native/$lib.c"
done
