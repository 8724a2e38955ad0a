#!/usr/bin/env python3
"""Prints the README's "Not built yet" list from pom.xml's exclude list: one line a package, with
what its files still miss. Reads javac's errors from a compile of every source (argument: the log)."""
import collections, re, sys

excluded = re.findall(r'<exclude>([^<]+)</exclude>', open('pom.xml').read())
log = open(sys.argv[1]).read() if len(sys.argv) > 1 else ''
missing = collections.defaultdict(collections.Counter)
for block in re.split(r'\n(?=src/main/java/\S+\.java:\d+: error)', log):
    m = re.match(r'src/main/java/(\S+\.java):\d+: error: (.*)', block)
    if not m:
        continue
    what = re.search(r'package (\S+) does not exist', m.group(2)) or re.search(r'symbol:\s+\w+ (\w+)', block)
    missing[m.group(1)][what.group(1) if what else m.group(2)[:50]] += 1
by_pkg = collections.defaultdict(list)
for f in excluded:
    by_pkg[f.rsplit('/', 1)[0].replace('/', '.')].append(f)
for pkg in sorted(by_pkg):
    needs = collections.Counter()
    for f in by_pkg[pkg]:
        needs.update(missing.get(f, {}))
    why = ', '.join(n for n, _ in needs.most_common(4)) or 'files of this list it uses'
    print(f'- `{pkg}` ({len(by_pkg[pkg])}): needs {why}')
