#!/usr/bin/env bash
# Installs what the build needs from Debian when missing, then builds and runs every test.
set -euo pipefail
cd "$(dirname "$0")/.."
pkgs=(aapt android-framework-res unzip gcc libphysfs-dev liblua5.3-dev)
missing=()
for p in "${pkgs[@]}"; do dpkg -s "$p" >/dev/null 2>&1 || missing+=("$p"); done
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${missing[@]}"
fi
mvn -B test "$@"
