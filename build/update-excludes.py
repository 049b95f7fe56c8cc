#!/usr/bin/env python3
"""Finds the first commit's source files that don't compile yet and writes them as compiler
excludes into pom.xml (between the EXCLUDES markers). Run after `mvn generate-sources`.
It compiles everything with javac, drops each first-commit file that has an error, and repeats
until the rest compiles. Files that are not the first commit's must compile: their errors are printed."""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
FIRST = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", "e6407e4", "src/main/java"],
                           capture_output=True, text=True).stdout.split())
cp = subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=/dev/stdout",
                     "-Dmdep.includeScope=compile"], capture_output=True, text=True).stdout.strip()
cp = "target/classes:" + cp.splitlines()[-1]

def sources():
    out = []
    for top in ("src/main/java", "stubs/java", "target/generated-sources/r"):
        for d, _, fs in os.walk(top):
            out += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return out

excluded = set()
while True:
    files = [f for f in sources() if f not in excluded]
    with tempfile.TemporaryDirectory() as tmp:
        argfile = os.path.join(tmp, "files")
        open(argfile, "w").write("\n".join(files))
        r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-Xmaxerrs", "100000",
                            "-d", tmp, "-cp", cp, "@" + argfile], capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
    if not bad:
        break
    others = bad - FIRST
    if others:
        print("errors outside the first commit's files:", file=sys.stderr)
        print("\n".join(l for l in r.stderr.splitlines() if any(l.startswith(o) for o in others)), file=sys.stderr)
        sys.exit(1)
    excluded |= bad
    print(f"excluding {len(bad)} more ({len(excluded)} in all)")

rel = sorted(f[len("src/main/java/"):] for f in excluded)
lines = "".join(f"                        <exclude>{f}</exclude>\n" for f in rel)
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
total = len([f for f in FIRST if f.endswith(".java")])
print(f"{len(rel)} of the first commit's {total} java files are excluded")
