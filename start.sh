#!/usr/bin/env bash
# Starts the server stand-in with the plug-in in server/ (untracked): MariaDB, build, plugins/, console.
set -e
cd "$(dirname "$0")"
bash .ci/mariadb
mvn -B -q package -DskipTests
mkdir -p server/plugins
cp target/OneLine-1.0.jar server/plugins/
cd server
exec java -Dfile.encoding=UTF-8 -jar ../stubs/target/server-standin-1.0.jar
