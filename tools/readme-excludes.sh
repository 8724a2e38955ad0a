#!/usr/bin/env bash
# Rewrites README's "Not built yet" list from pom.xml's exclude list and what javac says the
# excluded files still miss (run after `mvn -q compile`).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null; cp=$(cat target/cp.txt)
sed -n 's|.*<exclude>\(.*\)</exclude>.*|src/main/java/\1|p' pom.xml > target/excluded.txt
javac -nowarn -Xmaxerrs 100000 -proc:none -d target/excluded-classes -cp "target/classes:$cp" @target/excluded.txt > target/excluded-errors.txt 2>&1 || true
python3 - <<'PY'
import re, subprocess
report = subprocess.run(['python3', 'tools/exclude-report.py', 'target/excluded-errors.txt'], capture_output=True, text=True).stdout
p = open('README.md').read()
start = p.index('## Not built yet')
body = p.index('\n- `', start)
end = p.find('\n## ', body)
end = len(p) if end < 0 else end
open('README.md', 'w').write(p[:body] + '\n' + report + p[end:])
PY
