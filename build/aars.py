import glob, os, zipfile, io
for d, out in (("target/aars", "target/classes"), ("target/test-aars", "target/test-classes")):
    os.makedirs(out, exist_ok=True)
    for aar in glob.glob(d + "/*.aar"):
        z = zipfile.ZipFile(aar)
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                zipfile.ZipFile(io.BytesIO(z.read(n))).extractall(out)
