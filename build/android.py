#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

  aars TARGET          unpack TARGET/aar/*.aar: classes (and libs/*.jar) into TARGET/classes,
                       res/, R.txt and the manifest into TARGET/aar/x/NAME/
  sources TARGET       link the files that build/sources/*.txt name into TARGET/src (the build compiles those)
  res TARGET AARDIR    compile src/main/res with the AARs' res/ through Debian's aapt (v1) into
                       TARGET/generated-sources/r (R.java) and TARGET/resources.ap_, and write the
                       test config that Robolectric reads
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.melvatra.dict"
# packages whose code imports an R class of its own (a file using R. without import takes its module's R)
APP_R_PACKAGES = ["com.dorraria.comm", "com.dorraria.pay", "com.melvatra.account", "com.melvatra.main",
                  "com.melvatra.database", "res"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x01010647  # android.R.attr.lStar (API 31): absent from the API-29 framework-res.apk


def aars(target):
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        x = os.path.join(target, "aar", "x", name)
        shutil.rmtree(x, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if e.startswith("res/") or e in ("R.txt", "AndroidManifest.xml"):
                    z.extract(e, x)
                elif e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                    z.extract(e, x)
                    with zipfile.ZipFile(os.path.join(x, e)) as j:
                        for c in j.namelist():
                            if c.endswith("/") or c.startswith("META-INF/") and not c.endswith(".kotlin_module"):
                                continue
                            if c == "module-info.class" or os.path.exists(os.path.join(classes, c)):
                                continue
                            j.extract(c, classes)


def sources(target):
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    for line in (l for t in sorted(glob.glob(os.path.join(ROOT, "build", "sources", "*.txt"))) for l in open(t)):
        line = line.split("#")[0].strip()
        if not line:
            continue
        for f in glob.glob(os.path.join(ROOT, line), recursive=True):
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(f, ROOT)
            rel = rel.split(os.sep, 3)[3] if rel.startswith("src" + os.sep) else rel.split(os.sep, 2)[2]
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not os.path.lexists(dst):
                os.symlink(f, dst)


# --- resources -------------------------------------------------------------------------------------
# aapt v1 cannot read some aapt2-era forms in the AARs' res/; copies are rewritten as below.

def rewrite_res(src, dst, macros):
    for d in os.listdir(src):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) > 29:   # API 30+ qualifiers need framework resources aapt v1 lacks
            continue
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
                text = re.sub(r'<attr ([^>]*name="android:[^"]+"[^>]*)>',
                              lambda m: "<attr " + re.sub(r'\s*format="[^"]*"', "", m.group(1)) + ">", text)
                text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen">\2</item>', text)
                text = re.sub(r"<macro [^>]*>.*?</macro>", "", text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            for _ in range(5):
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            open(t, "w", encoding="utf-8").write(text)


def trim_r(path, keep):
    """Keeps the fields of an aapt R.java that are in keep ({(type, name)}), without the comments."""
    out, cls, skip = [], None, False
    text = re.sub(r"/\*.*?\*/", "", open(path, encoding="utf-8").read(), flags=re.S)
    for line in text.splitlines():
        s = line.strip()
        m = re.match(r"public static final class (\w+)", s)
        if m:
            cls = m.group(1)
        m = re.match(r"public static final int(\[\])? (\w+)\s*=", s)
        if m:
            skip = keep is not None and (cls, m.group(2)) not in keep
        if s and not skip and not s.startswith("//"):
            out.append(line)
        if skip and s.endswith(";"):
            skip = False
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def patch_lstar(path):
    """androidx.core reads R.styleable.ColorStateListItem_android_lStar on SDK >= 31: put the attr back."""
    text = open(path, encoding="utf-8").read()
    m = re.search(r"int\[\] ColorStateListItem\s*=\s*\{([^}]*)\}", text)
    attrs = sorted([int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(1))] + [LSTAR])
    pos = attrs.index(LSTAR)
    text = re.sub(r"int ColorStateListItem_(\w+)\s*=\s*(\d+);", lambda f: "int ColorStateListItem_%s=%d;" % (
        f.group(1), int(f.group(2)) + (int(f.group(2)) >= pos)), text)
    text = text.replace(m.group(0), "int[] ColorStateListItem = {%s}" % ", ".join("0x%08x" % a for a in attrs))
    text = text.replace("public static final int[] ColorStateListItem",
                        "public static final int ColorStateListItem_android_lStar=%d;\n"
                        "        public static final int[] ColorStateListItem" % pos)
    open(path, "w", encoding="utf-8").write(text)


def res(target, aardir):
    work = os.path.join(target, "res-work")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    libs = []
    macros = {}
    for x in sorted(glob.glob(os.path.join(aardir, "x", "*"))):
        for f in glob.glob(os.path.join(x, "res", "values*", "*.xml")):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
    for x in sorted(glob.glob(os.path.join(aardir, "x", "*"))):
        rtxt = os.path.join(x, "R.txt")
        if not os.path.isdir(os.path.join(x, "res")) and not (os.path.exists(rtxt) and os.path.getsize(rtxt)):
            continue
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(x, "AndroidManifest.xml")).read()).group(1)
        keep = set()
        if os.path.exists(rtxt):
            for line in open(rtxt):
                p = line.split()
                if len(p) >= 3:
                    keep.add((p[1], p[2]))
        dst = os.path.join(work, os.path.basename(x))
        os.makedirs(dst)
        if os.path.isdir(os.path.join(x, "res")):
            rewrite_res(os.path.join(x, "res"), dst, macros)
        libs.append((os.path.basename(x), pkg, dst, keep))
    # the first -S wins: the app's res, then libraries before the ones they build on
    base = ["core-1", "core-ktx", "customview", "lifecycle", "savedstate", "activity", "fragment", "appcompat-res"]
    libs.sort(key=lambda l: next((i for i, b in enumerate(base) if l[0].startswith(b)), -1))
    pkgs = [p for _, p, _, k in libs if k]
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, _, d, _ in libs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--auto-add-overlay", "--no-version-vectors", "--extra-packages", ":".join(APP_R_PACKAGES + pkgs),
            "-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    for _, pkg, _, keep in libs:
        if keep:
            trim_r(os.path.join(gen, *pkg.split("."), "R.java"), keep)
    for pkg in [APP_PACKAGE] + APP_R_PACKAGES:
        trim_r(os.path.join(gen, *pkg.split("."), "R.java"), None)
    patch_lstar(os.path.join(gen, "androidx", "core", "R.java"))
    cfg = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.join(target, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    {"aars": aars, "sources": sources, "res": res}[sys.argv[1]](*sys.argv[2:])
