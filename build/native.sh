#!/usr/bin/env bash
# The project's own native parts: each src/main/jni/<name>.c becomes <target>/native/lib<name>.so,
# built with gcc against the JDK's JNI headers and Debian's libphysfs (and Lua 5.3 for luabridge).
# Run by exec-maven-plugin in the compile phase; surefire puts <target>/native on java.library.path.
# Needs: gcc libphysfs-dev liblua5.3-dev. Usage: native.sh <project.basedir> <project.build.directory>
set -euo pipefail
SRC=$1/src/main/jni
OUT=$2/native
JDK=${JAVA_HOME:-}
[ -d "$JDK/include" ] || JDK=$(dirname "$(readlink -f "$(command -v javac)")")/..
flags() { pkg-config --cflags --libs "$1" 2>/dev/null || echo "$2"; }
PHYSFS=$(flags physfs -lphysfs)
LUA=$(flags lua5.3 "-I/usr/include/lua5.3 -llua5.3")
mkdir -p "$OUT"
build() { gcc -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux" -o "$OUT/lib$1.so" "$SRC/$1.c" "${@:2}"; }
build physfs $PHYSFS
build luabridge $PHYSFS $LUA
build bjmgfsdk -lpthread
