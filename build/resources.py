#!/usr/bin/env python3
"""Android resources for the Maven build (run from the project root by exec-maven-plugin).

  python3 build/resources.py [--android-all JAR] [--package com.galnevik.android]

1. Unpacks every target/aars/*.aar (classes.jar + libs/*.jar -> target/classes) and every
   target/test-aars/*.aar (-> target/test-classes); a stamp per AAR makes repeat runs fast.
   Copies each AAR's res/ to target/respipe/libres/<aar>/res, rewritten for aapt v1, and reads
   its package from its AndroidManifest.xml.
2. Builds once (cached in target/respipe/stub) a second "android" package with the framework
   names that Debian's API-29 framework-res.apk lacks, with their real ids from android-all's
   android.R$* classes.
3. Runs one aapt package: R classes -> target/generated-sources/r, resources -> target/resources.ap_.
4. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.

Python 3 standard library only; needs `aapt`, `android-framework-res` and a JDK's `javap`.
"""
import argparse
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
WORK = os.path.join(TARGET, "respipe")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
DEFAULT_ANDROID_ALL = os.path.expanduser(
    "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/"
    "android-all-15-robolectric-14663667-2.jar")
# Bump when the rewriting below changes, so cached library res is redone.
PIPELINE_VERSION = "6"

# Libraries whose resources should win over others' when names collide (aapt: first -S wins).
PRIORITY = ["material", "navigation-ui", "navigation-fragment", "appcompat", "appcompat-resources",
            "fragment", "activity", "core"]


def log(msg):
    print("[resources] " + msg, flush=True)


def die(msg, code=1):
    print("[resources] ERROR: " + msg, file=sys.stderr, flush=True)
    sys.exit(code)


def read_manifest_package(text):
    m = re.search(r'<manifest\b[^>]*?\bpackage\s*=\s*"([^"]+)"', text, re.S)
    return m.group(1) if m else None


# ---------------------------------------------------------------------------------------------
# 1. AARs
# ---------------------------------------------------------------------------------------------

def aar_key(path):
    st = os.stat(path)
    return "%s %d %d v%s" % (os.path.basename(path), st.st_size, int(st.st_mtime), PIPELINE_VERSION)


def extract_jar_bytes(data, dest):
    """Extract a jar (bytes) into dest; skips the jar manifest and signatures."""
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir():
                continue
            up = name.upper()
            if up == "META-INF/MANIFEST.MF" or (up.startswith("META-INF/") and
                                                up.endswith((".SF", ".RSA", ".DSA", ".EC"))):
                continue
            if name.startswith("/") or ".." in name.split("/"):
                continue
            if name.endswith("module-info.class"):  # would turn target/classes into a module
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with jar.open(info) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


UNPACKED = []


def process_aar(aar, classes_dir):
    """Returns (package, res_dir or None) for one AAR; unpacks classes if not stamped."""
    base = os.path.basename(aar)[:-4]
    key = aar_key(aar)
    stamp_dir = os.path.join(classes_dir, ".aar-stamps")
    stamp = os.path.join(stamp_dir, base)
    lib_dir = os.path.join(WORK, "libres", base)
    lib_stamp = os.path.join(lib_dir, "stamp")
    classes_done = os.path.exists(stamp) and open(stamp).read() == key
    res_done = os.path.exists(lib_stamp) and open(lib_stamp).read() == key
    if not (classes_done and res_done):
        UNPACKED.append(base)
        try:
            z = zipfile.ZipFile(aar)
        except zipfile.BadZipFile:
            die("not a zip file: " + aar)
        with z:
            names = z.namelist()
            if not classes_done:
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        extract_jar_bytes(z.read(n), classes_dir)
                os.makedirs(stamp_dir, exist_ok=True)
                with open(stamp, "w") as f:
                    f.write(key)
            if not res_done:
                if os.path.isdir(lib_dir):
                    shutil.rmtree(lib_dir)
                os.makedirs(lib_dir)
                pkg = read_manifest_package(z.read("AndroidManifest.xml").decode("utf-8")) \
                    if "AndroidManifest.xml" in names else None
                res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
                if res_files:
                    copy_res(z, res_files, os.path.join(lib_dir, "res"))
                with open(os.path.join(lib_dir, "package"), "w") as f:
                    f.write(pkg or "")
                if "R.txt" in names:
                    with open(os.path.join(lib_dir, "R.txt"), "wb") as f:
                        f.write(z.read("R.txt"))
                with open(lib_stamp, "w") as f:
                    f.write(key)
    pkg = open(os.path.join(lib_dir, "package")).read().strip() or None
    res = os.path.join(lib_dir, "res")
    rtxt = os.path.join(lib_dir, "R.txt")
    return base, pkg, (res if os.path.isdir(res) else None), \
        (rtxt if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 else None)


# --- rewriting for aapt v1 -------------------------------------------------------------------

ID_OPEN = re.compile(r"<id(\s)")
ID_CLOSE = re.compile(r"</id\s*>")
ATTR_TAG = re.compile(r"<attr\b[^>]*>")
ANDROID_NAME = re.compile(r'\bname\s*=\s*"android:')
FORMAT_ATTR = re.compile(r'\s+format\s*=\s*"[^"]*"')
PERCENT_DIMEN = re.compile(r'<dimen(\s[^>]*)>(\s*-?[0-9.]+%p?\s*)</dimen\s*>')
MACRO = re.compile(r'<macro\s+name\s*=\s*"([^"]+)"\s*>(.*?)</macro\s*>', re.S)
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")
AT_ID = re.compile(r'"@id/')


def fix_values(text, macros):
    text = ID_OPEN.sub(r'<item type="id"\1', text)
    text = ID_CLOSE.sub("</item>", text)
    text = ATTR_TAG.sub(lambda m: FORMAT_ATTR.sub("", m.group(0))
                        if ANDROID_NAME.search(m.group(0)) else m.group(0), text)
    text = PERCENT_DIMEN.sub(r'<item type="dimen" format="fraction"\1>\2</item>', text)
    text = MACRO.sub("", text)
    text = inline_macros(text, macros)
    return text


def inline_macros(text, macros):
    for _ in range(5):  # macros may name macros
        new = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def copy_res(z, res_files, dest):
    # Collect macros first (they live in values*/ and are used anywhere).
    macros = {}
    for n in res_files:
        if n.endswith(".xml") and n.split("/")[1].startswith("values"):
            t = z.read(n).decode("utf-8")
            for m in MACRO.finditer(t):
                macros[m.group(1)] = m.group(2).strip()
    for n in res_files:
        rel = n[len("res/"):]
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        data = z.read(n)
        folder = rel.split("/")[0]
        t = None
        if n.endswith(".xml"):
            try:
                t = data.decode("utf-8")
            except UnicodeDecodeError:
                t = None  # not UTF-8: copied as it is
        if t is not None:
            if folder.startswith("values"):
                t = fix_values(t, macros)
            else:
                t = AT_ID.sub('"@+id/', t)
                t = inline_macros(t, macros)
            data = t.encode("utf-8")
        with open(out, "wb") as f:
            f.write(data)


# ---------------------------------------------------------------------------------------------
# 2. framework stub for names API-29 framework-res lacks
# ---------------------------------------------------------------------------------------------

STUB_TYPES = ["attr", "color", "dimen", "id", "integer", "bool", "string", "style",
              "drawable", "layout", "anim", "animator", "interpolator", "fraction", "array"]


def framework_public_names():
    p = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES],
                       stdout=subprocess.PIPE, stderr=subprocess.DEVNULL, text=True)
    names, ids = set(), set()
    for m in re.finditer(r"spec resource 0x([0-9a-f]+) android:(\w+)/(\S+): flags=0x([0-9a-f]+)",
                         p.stdout):
        if not int(m.group(4), 16) & 0x40000000:  # SPEC_PUBLIC
            continue
        names.add((m.group(2), m.group(3)))
        ids.add(int(m.group(1), 16))
    if not names:
        die("could not read public names from " + FRAMEWORK_RES)
    return names, ids


def android_all_ids(jar):
    classes = ["android.R$" + t for t in STUB_TYPES]
    p = subprocess.run(["javap", "-constants", "-cp", jar] + classes,
                       stdout=subprocess.PIPE, stderr=subprocess.PIPE, text=True)
    ids = {}
    cur = None
    for line in p.stdout.splitlines():
        m = re.match(r".*class android\.R\$(\w+)", line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (-?\d+);", line)
        if m and cur:
            ids[(cur, m.group(1))] = int(m.group(2)) & 0xffffffff
    if not ids:
        die("javap read no android.R constants from %s\n%s" % (jar, p.stderr))
    return ids


def build_stub(android_all):
    stub_dir = os.path.join(WORK, "stub")
    apk = os.path.join(stub_dir, "framework-stub.apk")
    key = "%s %d v%s" % (android_all, os.path.getsize(android_all), PIPELINE_VERSION)
    stamp = os.path.join(stub_dir, "stamp")
    if os.path.exists(apk) and os.path.exists(stamp) and open(stamp).read() == key:
        return apk
    log("building framework stub package from " + os.path.basename(android_all))
    have, have_ids = framework_public_names()
    ids = android_all_ids(android_all)
    # R$style field names have '_' where the style name has '.': style_name() guesses the
    # dots from API 29's names; ids API 29 already has are skipped, so a wrong guess is harmless.
    if os.path.isdir(stub_dir):
        shutil.rmtree(stub_dir)
    values = os.path.join(stub_dir, "res", "values")
    os.makedirs(values)
    defs, pubs = [], []
    have_styles = {n for (t, n) in have if t == "style"}
    count = 0
    for (t, n), rid in sorted(ids.items()):
        if t == "style":
            n = style_name(n, have_styles)
        if (t, n) in have:
            continue
        if (rid >> 24) != 0x01 or rid in have_ids:
            continue
        count += 1
        pubs.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, n, rid))
        if t == "attr":
            defs.append('  <attr name="%s" format="%s"/>' % (n, ATTR_FORMATS.get(n, ANY_FORMAT)))
        elif t in VALUE_DEFS:
            defs.append("  " + VALUE_DEFS[t] % {"n": n})
        else:  # layout, anim, animator, interpolator: a file is needed
            d = os.path.join(stub_dir, "res", t)
            os.makedirs(d, exist_ok=True)
            body = {"layout": '<View xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "anim": '<set xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "animator": '<set xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "interpolator": '<linearInterpolator xmlns:android='
                                    '"http://schemas.android.com/apk/res/android"/>'}[t]
            with open(os.path.join(d, n + ".xml"), "w") as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
    with open(os.path.join(values, "public.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.write("\n".join(pubs) + "\n" + "\n".join(defs) + "\n</resources>\n")
    manifest = os.path.join(stub_dir, "AndroidManifest.xml")
    with open(manifest, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                '<manifest xmlns:android="http://schemas.android.com/apk/res/android" '
                'package="android"/>\n')
    cmd = ["aapt", "package", "-f", "-x", "-M", manifest, "-S", os.path.join(stub_dir, "res"),
           "-F", apk]
    run_aapt(cmd, "framework stub")
    with open(stamp, "w") as f:
        f.write(key)
    log("framework stub: %d names newer than API 29" % count)
    return apk


ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction"
ATTR_FORMATS = {}  # name -> format where ANY is wrong (enums/flags); filled as needed
# the placeholder value of each kind of name that needs no file of its own
VALUE_DEFS = {
    "color": '<color name="%(n)s">#ff000000</color>',
    "dimen": '<dimen name="%(n)s">0dp</dimen>',
    "id": '<item type="id" name="%(n)s"/>',
    "integer": '<integer name="%(n)s">0</integer>',
    "bool": '<bool name="%(n)s">false</bool>',
    "string": '<string name="%(n)s">%(n)s</string>',
    "style": '<style name="%(n)s" parent=""/>',
    "fraction": '<item type="fraction" name="%(n)s">0%%</item>',
    "array": '<array name="%(n)s"/>',
    "drawable": '<drawable name="%(n)s">#00000000</drawable>',
}


def style_name(field, have_styles):
    """Turns an R$style field name back into a style name (dots), guided by API-29 names."""
    parts = field.split("_")
    # Greedy: join with '.' except where the dotted prefix is unknown and '_' makes a known one.
    name = parts[0]
    for p in parts[1:]:
        dotted, under = name + "." + p, name + "_" + p
        if any(s == under or s.startswith(under + ".") or s.startswith(under + "_")
               for s in have_styles) and not any(s == dotted or s.startswith(dotted + ".")
                                                 for s in have_styles):
            name = under
        else:
            name = dotted
    return name


# ---------------------------------------------------------------------------------------------
# 3. aapt
# ---------------------------------------------------------------------------------------------

def run_aapt(cmd, what):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode != 0:
        print(p.stdout, file=sys.stderr)
        print("[resources] command was: " + " ".join(cmd), file=sys.stderr)
        die("aapt failed (%s), exit code %d" % (what, p.returncode), 2)
    # aapt prints warnings for harmless things; show only the unusual ones.
    lines = [l for l in p.stdout.splitlines() if l.strip() and "No default translation" not in l
             and "is not translated" not in l
             and not l.startswith("ResourceType W")
             and not l.startswith("warning: Package not found for resource #01") and "Found 0 custom asset" not in l]
    if lines:
        print("\n".join(lines[:40]))
    return p


def order_libs(libs):
    def rank(item):
        base = item[0]
        stem = re.sub(r"-\d[\w.\-]*$", "", base)
        return (PRIORITY.index(stem) if stem in PRIORITY else len(PRIORITY), base)
    return sorted(libs, key=rank)


def sync_tree(src, dst):
    """Makes dst hold src's files; rewrites only files whose bytes differ."""
    keep = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            keep.add(rel)
            out = os.path.join(dst, rel)
            data = open(os.path.join(d, f), "rb").read()
            if os.path.isfile(out) and open(out, "rb").read() == data:
                continue
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as fh:
                fh.write(data)
    for d, _, files in os.walk(dst):
        for f in files:
            p = os.path.join(d, f)
            if os.path.relpath(p, dst) not in keep:
                os.remove(p)


RTXT_LINE = re.compile(r"^(int|int\[\]) (\w+) (\w+) (.*)$")


def read_rtxt(path):
    """[(javatype, type, name, value-string)] from an R.txt."""
    out = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = RTXT_LINE.match(line.strip())
            if m:
                out.append(m.groups())
    return out


def write_library_r_classes(app_rtxt, libs, app_pkg, gen):
    final = {}
    for jt, t, n, v in read_rtxt(app_rtxt):
        final[(t, n)] = v
    done, missing = set(), []
    for base, pkg, res, rtxt in libs:
        if not pkg or pkg == app_pkg or pkg in done or not rtxt:
            continue
        done.add(pkg)
        by_type = {}
        for jt, t, n, v in read_rtxt(rtxt):
            fv = final.get((t, n))
            if fv is None:
                missing.append("%s:%s/%s" % (base, t, n))
                fv = "{ }" if jt == "int[]" else "0"
            by_type.setdefault(t, []).append((jt, n, fv))
        lines = ["/* Written by build/resources.py from %s's R.txt and the app's aapt run. */"
                 % base, "package %s;" % pkg, "", "public final class R {"]
        for t in sorted(by_type):
            lines.append("  public static final class %s {" % t)
            for jt, n, fv in by_type[t]:
                lines.append("    public static final %s %s = %s;" % (jt, n, fv))
            lines.append("  }")
        lines.append("}")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")
    if missing:
        log("WARNING: %d library R.txt names not in the final resources (set to 0), e.g. %s"
            % (len(missing), ", ".join(missing[:5])))
    return len(done)


def add_navigation_class(gen, app_pkg, res_dir):
    """aapt v1 has no navigation type: the graphs sit in res/xml, and R.navigation gives each
    graph (an xml file whose root is <navigation>) the id of its R.xml entry."""
    xml_dir = os.path.join(res_dir, "xml")
    graphs = []
    if os.path.isdir(xml_dir):
        for n in sorted(os.listdir(xml_dir)):
            with open(os.path.join(xml_dir, n), encoding="utf-8") as f:
                if re.search(r"<navigation[\s>]", f.read()):
                    graphs.append(n[:-len(".xml")])
    if not graphs:
        return
    r_java = os.path.join(gen, *app_pkg.split("."), "R.java")
    with open(r_java, encoding="utf-8") as f:
        text = f.read()
    xml_class = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S).group(1)
    ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", xml_class))
    fields = "".join("        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs)
    text = text.rstrip()[:-1] + "    public static final class navigation {\n" + fields + "    }\n}\n"
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(text)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--android-all", default=os.environ.get("ANDROID_ALL_JAR", DEFAULT_ANDROID_ALL))
    ap.add_argument("--package", default=None, help="app package (default: from the manifest)")
    ap.add_argument("--extra-packages", action="store_true",
                    help="let aapt write full library R classes (--extra-packages) instead of "
                         "writing them from each AAR's R.txt")
    args = ap.parse_args()

    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    if not os.path.isfile(manifest):
        die("no " + manifest)
    app_pkg = args.package or read_manifest_package(open(manifest, encoding="utf-8").read())
    if not app_pkg:
        die("no package= in " + manifest + " and no --package given")
    for tool in ("aapt", "javap"):
        if not shutil.which(tool):
            die("`%s` not found (apt-get install -y aapt android-framework-res; a JDK)" % tool)
    if not os.path.isfile(FRAMEWORK_RES):
        die(FRAMEWORK_RES + " missing (apt-get install -y android-framework-res)")
    if not os.path.isfile(args.android_all):
        die("android-all jar not found: %s (pass --android-all)" % args.android_all)

    os.makedirs(WORK, exist_ok=True)
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")

    # 1. AARs
    libs = []
    for d, dest in ((os.path.join(TARGET, "aars"), classes),
                    (os.path.join(TARGET, "test-aars"), test_classes)):
        if not os.path.isdir(d):
            continue
        os.makedirs(dest, exist_ok=True)
        for f in sorted(os.listdir(d)):
            if f.endswith(".aar"):
                lib = process_aar(os.path.join(d, f), dest)
                if dest == classes:
                    libs.append(lib)
    log("%d main AARs (target/aars -> target/classes); unpacked now: %d" % (len(libs), len(UNPACKED)))

    # 2. stub
    stub = build_stub(args.android_all)

    # 3. aapt
    # R sources are made in a scratch dir and synced into target/generated-sources/r, so
    # unchanged R.java files keep their time stamps (the compilers then see nothing new).
    final_gen = os.path.join(TARGET, "generated-sources", "r")
    gen = os.path.join(WORK, "r-scratch")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    ap_file = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK_RES, "-I", stub]
    app_res = os.path.join(ROOT, "src", "main", "res")
    ignore = None
    if os.path.isdir(app_res):
        if os.path.isdir(os.path.join(app_res, "navigation")):
            print("[resources] WARNING: src/main/res/navigation is skipped: aapt v1 has no "
                  "'navigation' resource type. Put navigation graphs in res/xml instead.",
                  file=sys.stderr, flush=True)
            ignore = "!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:" \
                     "!navigation"
        cmd += ["-S", app_res]
    for base, pkg, res, rtxt in order_libs(libs):
        if res is not None:
            cmd += ["-S", res]
    # Library R classes: by default written below from each AAR's R.txt (only the names the
    # library uses, values from this run), as Gradle does; aapt's --extra-packages would write
    # every resource into every library's R (about 2.6 MB of source per library).
    extra = []
    for base, pkg, res, rtxt in libs:
        if pkg and pkg != app_pkg and pkg not in extra and (rtxt or (res and args.extra_packages)):
            extra.append(pkg)
    cmd += ["--custom-package", app_pkg]
    if args.extra_packages and extra:
        cmd += ["--extra-packages", ":".join(extra)]
    symbols_dir = os.path.join(WORK, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd += ["--output-text-symbols", symbols_dir]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if ignore:
        cmd += ["--ignore-assets", ignore]
    cmd += ["-J", gen, "-F", ap_file]
    log("aapt package: app + %d library res dirs" % sum(1 for l in libs if l[2]))
    run_aapt(cmd, "package")
    add_navigation_class(gen, app_pkg, os.path.join(ROOT, "src", "main", "res"))
    if not args.extra_packages:
        n = write_library_r_classes(os.path.join(symbols_dir, "R.txt"), libs, app_pkg, gen)
        log("R classes: %s + %d library packages" % (app_pkg, n))

    sync_tree(gen, final_gen)

    # 4. Robolectric config
    merged = os.path.join(WORK, "merged")
    os.makedirs(merged, exist_ok=True)
    merged_manifest = os.path.join(merged, "AndroidManifest.xml")
    shutil.copyfile(manifest, merged_manifest)
    merged_assets = os.path.join(merged, "assets")
    if os.path.isdir(merged_assets):
        shutil.rmtree(merged_assets)
    if os.path.isdir(assets):
        shutil.copytree(assets, merged_assets)
    else:
        os.makedirs(merged_assets)
    cfg_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % ap_file)
        f.write("android_merged_manifest=%s\n" % merged_manifest)
        f.write("android_merged_assets=%s\n" % merged_assets)
        f.write("android_custom_package=%s\n" % app_pkg)
    log("wrote %s and target/test-classes/com/android/tools/test_config.properties"
        % os.path.relpath(ap_file, ROOT))


if __name__ == "__main__":
    main()
