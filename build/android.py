#!/usr/bin/env python3
"""Android resource step of the Maven build (generate-sources).

Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
class paths (target/classes, or target/test-classes for androidx.test ones), patches the few
resource forms Debian's aapt (v1) rejects, links src/main/res with the AARs' res through aapt into
target/resources.ap_ and writes R: the app's (with com.melrivel.pickmedialib) from
aapt, and one R per library package holding only that library's own symbols, at the values of the
linked table.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXTRA_PACKAGES = 'com.melrivel.pickmedialib'
target = 'target'
r_dir = os.path.join(target, 'generated-sources', 'r')
unpacked = os.path.join(target, 'aar-unpacked')


def unzip_classes(jar_data_path, dest):
    with zipfile.ZipFile(jar_data_path) as jar:
        for entry in jar.namelist():
            if entry.endswith('.class') and not entry.startswith('META-INF/'):
                jar.extract(entry, dest)


def patch_res(res):
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        folder = os.path.basename(os.path.dirname(path))
        new = text
        if folder.startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        elif folder.startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def read_symbols(path):
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def main():
    os.makedirs(unpacked, exist_ok=True)
    res_dirs = []
    packages = {}
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(unpacked, name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            classes = os.path.join(target, 'test-classes' if name.startswith('androidx.test.') else 'classes')
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.isfile(jar):
                    unzip_classes(jar, classes)
            if os.path.isdir(os.path.join(dest, 'res')):
                patch_res(os.path.join(dest, 'res'))
        if name.startswith('androidx.test.'):
            continue
        if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
        r_txt = os.path.join(dest, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            packages.setdefault(package, []).append(r_txt)

    shutil.rmtree(r_dir, ignore_errors=True)
    symbols_dir = os.path.join(target, 'r-symbols')
    os.makedirs(r_dir)
    os.makedirs(symbols_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
               '-I', FRAMEWORK, '-S', 'src/main/res']
    for res in res_dirs:
        command += ['-S', res]
    command += ['-A', 'src/main/assets', '-J', r_dir, '-F', os.path.join(target, 'resources.ap_'),
                '--extra-packages', EXTRA_PACKAGES, '--output-text-symbols', symbols_dir]
    subprocess.run(command, check=True)

    linked = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    for package, r_txts in packages.items():
        if package == 'com.prisanex.qone' or package in EXTRA_PACKAGES.split(':'):
            continue
        by_type = {}
        for r_txt in r_txts:
            for (kind, name) in read_symbols(r_txt):
                if (kind, name) in linked:
                    by_type.setdefault(kind, {})[name] = linked[(kind, name)]
        out = os.path.join(r_dir, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for kind in sorted(by_type):
                f.write('  public static final class %s {\n' % kind)
                for name, (java_type, value) in sorted(by_type[kind].items()):
                    f.write('    public static final %s %s = %s;\n' % (java_type, name, value))
                f.write('  }\n')
            f.write('}\n')


if __name__ == '__main__':
    sys.exit(main())
