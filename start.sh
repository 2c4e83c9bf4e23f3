#!/usr/bin/env bash
# Starts the app in Robolectric, its host here, against the stub API that stubs/ serves on
# localhost:8080 (libMakSekure's default address), and prints the home screen it reaches.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/Serve.java stubs/api 8080 &
trap 'kill $!' EXIT
mvn -q -B -ntp test -Dtest=StartApp
