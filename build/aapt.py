#!/usr/bin/env python3
"""Build step run by Maven (antrun, generate-sources) after the AARs are copied into target/aar-files.

1. Puts every AAR's classes (classes.jar and libs/*.jar) into target/classes, so that both compilers
   and the tests see them: Maven leaves AARs off the class path.
2. Copies each AAR's res/ into target/aapt/, fixed up so that Debian's aapt (Android 10) links it.
3. Pins the ids that the given R files hold (src/main/java/**/R.java) through a generated public.xml,
   for every name that the resources define; attrs take aapt's numbers (it wants attr first).
4. Runs aapt over the app's res and the libraries' res: R classes for the app and for every library
   package go into the compiled sources (target/src), the resource apk into target/resources.ap_.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = sys.argv[1]
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
WORK = os.path.join(TARGET, 'aapt')
SRC_OUT = os.path.join(TARGET, 'src')
CLASSES = os.path.join(TARGET, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages whose R the project's code imports beside the app's own
CODE_PACKAGES = ['com.prirevio.ubika.platform', 'com.obrenor.client', 'com.evdenor.manager', 'com.cyvazo.sdk.interaction']
GIVEN_R = ['com/prirevio/universalassistance/R.java', 'androidx/cardview/R.java',
           'androidx/lifecycle/runtime/R.java']


def aar_dirs():
    """Each AAR unpacked once into target/aars/<file name>."""
    dirs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar-files', '*.aar'))):
        out = os.path.join(AARS, os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        dirs.append(out)
    return dirs


def unpack_classes(aar):
    stamp = os.path.join(CLASSES, '.aar-' + os.path.basename(aar))
    if os.path.exists(stamp):
        return
    jars = [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar'))
    for jar in filter(os.path.exists, jars):
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith('/') or n == 'module-info.class' or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|MF)$', n):
                    continue
                z.extract(n, CLASSES)
    os.makedirs(CLASSES, exist_ok=True)
    open(stamp, 'w').close()


def qualifier_too_new(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m is not None and int(m.group(1)) >= 30


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    text = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', styleable, text)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    for _ in range(5):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def copy_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        if qualifier_too_new(folder):
            continue
        for f in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, f)
            out = os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = inline_macros(re.sub(r'"@id/', '"@+id/', text), macros)
            open(out, 'w', encoding='utf-8').write(text)


def macros_of(res):
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    return macros


def defined_resources(res_dirs):
    """(type, name as R spells it) -> name, for every resource that the res folders define."""
    found = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for f in glob.glob(os.path.join(res, folder, '*')):
                if kind != 'values':
                    found[(kind, os.path.basename(f).split('.')[0])] = os.path.basename(f).split('.')[0]
                if not f.endswith('.xml'):
                    continue
                text = open(f, encoding='utf-8').read()
                found.update((('id', n), n) for n in re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
                if kind == 'values':
                    for tag, attrs in re.findall(r'<(string|color|dimen|bool|integer|style|array|string-array|integer-array|plurals|drawable|fraction|item)\b([^>]*)>', text):
                        name = re.search(r'\bname="([^"]+)"', attrs)
                        if not name:
                            continue
                        t = re.search(r'\btype="([^"]+)"', attrs)
                        kind2 = t.group(1) if tag == 'item' and t else {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                        if tag == 'item' and not t:
                            continue
                        found[(kind2, name.group(1).replace('.', '_'))] = name.group(1)
    return found


def public_xml(defined):
    ids = {}
    for rel in GIVEN_R:
        text = open(os.path.join(BASE, 'src/main/java', rel), encoding='utf-8').read()
        for kind, body in re.findall(r'static final class (\w+) \{([\s\S]*?)\n    \}', text):
            if kind in ('attr', 'styleable'):
                continue
            for name, value in re.findall(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body):
                if (kind, name) in defined:
                    ids[(kind, name)] = int(value, 0)
    out = os.path.join(WORK, 'public', 'values')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
            if kind == 'id':  # ids that only layouts of the overlays give are not seen by <public>
                f.write('  <item type="id" name="%s"/>\n' % name)
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, defined[(kind, name)], value))
        f.write('</resources>\n')


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def main():
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(WORK, ignore_errors=True)
    app_res = os.path.join(BASE, 'src/main/res')
    lib_res, packages = [], list(CODE_PACKAGES)
    for aar in aar_dirs():
        unpack_classes(aar)
        res = os.path.join(aar, 'res')
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        package = manifest_package(manifest) if os.path.exists(manifest) else None
        if package and package not in packages:
            packages.append(package)
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(WORK, 'res', os.path.basename(aar))
            copy_res(res, dst, macros_of(res))
            lib_res.append(dst)
    public_xml(defined_resources([app_res] + lib_res))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', app_res, '-S', os.path.join(WORK, 'public')]
    for res in lib_res:
        cmd += ['-S', res]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', SRC_OUT, '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    # the library R classes lack ColorStateListItem_android_lStar (dropped above): it is ColorStateListItem_lStar
    for r in glob.glob(os.path.join(SRC_OUT, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
            open(r, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    main()
