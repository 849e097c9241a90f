#!/usr/bin/env python3
"""Copies the sources that are in the build into target/src-included.

The README's section "Left out of the build" lists, one line a file, the first commit's sources
that do not compile yet (`- `path`: reason`). Every other file under src/main/java is copied, so
that kotlinc and javac see one tree. Unchanged files are not copied again, and files that left the
tree are removed, so that incremental builds stay right.
"""
import os, re, shutil, subprocess, sys

root = sys.argv[1] if len(sys.argv) > 1 else "."
src = os.path.join(root, "src/main/java")
dst = os.path.join(root, "target/src-included")
left_out, stubs_out = set(), set()
with open(os.path.join(root, "README.md"), encoding="utf-8") as f:
    for line in f:
        m = re.match(r"- `(src/main|stubs)/java/([^`]+)`", line)
        if m:
            (left_out if m.group(1) == "src/main" else stubs_out).add(m.group(2))


def mirror(src, dst, left_out):
    """Copies every source under src but those left out into dst; removes what left the tree."""
    wanted = set()
    for d, _, names in os.walk(src):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), src)
            if rel in left_out or not n.endswith((".java", ".kt")):
                continue
            wanted.add(rel)
            s, t = os.path.join(src, rel), os.path.join(dst, rel)
            if os.path.exists(t) and os.path.getmtime(t) >= os.path.getmtime(s) and os.path.getsize(t) == os.path.getsize(s):
                continue
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
    for d, _, names in os.walk(dst):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), dst)
            if rel not in wanted:
                os.remove(os.path.join(dst, rel))
    return wanted


wanted = mirror(src, dst, left_out)
# The stand-ins too: one that needs a project class still left out waits with it.
mirror(os.path.join(root, "stubs/java"), os.path.join(root, "target/stubs-included"), stubs_out)
# Class files of sources that left the build would still satisfy the compilers: start afresh
# (build/resources.py unpacks the libraries' classes again).
shutil.rmtree(os.path.join(root, "target/classes"), ignore_errors=True)
print(f"sources in the build: {len(wanted)}; left out: {len(left_out)}")
try:
    first = subprocess.run(["git", "-C", root, "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
    names = subprocess.run(["git", "-C", root, "ls-tree", "-r", "--name-only", first, "src/main/java"], capture_output=True, text=True, check=True).stdout.split("\n")
    names = [n[len("src/main/java/"):] for n in names if n.endswith((".java", ".kt"))]
    print(f"first-commit sources in the build: {sum(1 for n in names if n in wanted)} of {len(names)}")
except (IndexError, subprocess.CalledProcessError):
    pass
