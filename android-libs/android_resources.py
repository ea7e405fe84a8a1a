#!/usr/bin/env python3
"""Android resource steps that Maven has no plugin for, run by android-libs/pom.xml.

  link  TARGET MAIN   unpack the copied AARs, adapt their res/ to Debian's aapt (v1), link them
                      with MAIN/res and MAIN/AndroidManifest.xml into TARGET/resources.ap_, write
                      the app's R and every library's R, and the test_config.properties that
                      Robolectric reads.
  merge TARGET MAIN   merge every AAR's classes.jar (and libs/*.jar) into TARGET/classes.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.norlerio.pdd'


def aars(target):
    return sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))


def unpack(target):
    """Unpacks each AAR once into TARGET/aar/NAME; returns those folders."""
    folders = []
    for aar in aars(target):
        folder = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
        folders.append(folder)
    return folders


# --- adapting AAR resources to aapt v1 -------------------------------------------------------

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def fix_styleable(match):
    seen, out = set(), []
    for attr in ATTR.finditer(re.sub(r'<!--.*?-->', '', match.group(2), flags=re.S)):
        name, text = attr.group(1), attr.group(0)
        if name in seen:
            continue
        seen.add(name)
        if name == 'android:lStar':
            text = '<attr name="android_lStar" format="float"/>'
        elif name.startswith('android:'):
            text = '<attr name="%s"/>' % name
        out.append(text)
    return match.group(1) + '\n'.join(out) + match.group(3)


def fix_values(text, macros):
    text = MACRO.sub('', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = STYLEABLE.sub(fix_styleable, text)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def prepare_res(target, folders):
    """Copies every AAR's res/ to TARGET/aar-res/NAME with the rewrites aapt v1 needs."""
    out_root = os.path.join(target, 'aar-res')
    stamp = os.path.join(out_root, '.done')
    result = []
    for folder in folders:
        if os.path.isdir(os.path.join(folder, 'res')) and os.listdir(os.path.join(folder, 'res')):
            result.append((folder, os.path.join(out_root, os.path.basename(folder))))
    if os.path.exists(stamp):
        return result
    macros = {}
    for folder, _ in result:
        for path in glob.glob(os.path.join(folder, 'res', 'values*', '*.xml')):
            for name, value in MACRO.findall(open(path, encoding='utf-8').read()):
                macros[name] = value.strip()
    for folder, out in result:
        shutil.rmtree(out, ignore_errors=True)
        for sub in os.listdir(os.path.join(folder, 'res')):
            if re.search(r'-v3\d(\b|$)', sub):
                continue
            for path in glob.glob(os.path.join(folder, 'res', sub, '*')):
                dest = os.path.join(out, sub, os.path.basename(path))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if not path.endswith('.xml'):
                    shutil.copy(path, dest)
                    continue
                text = open(path, encoding='utf-8').read()
                if sub.startswith('values'):
                    text = fix_values(text, macros)
                else:
                    text = replace_macros(text, macros).replace('"@id/', '"@+id/')
                    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                open(dest, 'w', encoding='utf-8').write(text)
    open(stamp, 'w').close()
    return result


# --- R classes -------------------------------------------------------------------------------

def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(gen, package, lib_symbols, app_symbols):
    """Writes PACKAGE.R with the library's own names and the ids the app's link gave them."""
    types = {}
    for (rtype, name) in lib_symbols:
        if (rtype, name) in app_symbols:
            types.setdefault(rtype, []).append((name,) + app_symbols[(rtype, name)])
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(types):
        lines.append('  public static final class %s {' % rtype)
        for name, jtype, value in sorted(types[rtype]):
            if jtype == 'int[]':
                value = 'new int[] ' + value
            lines.append('    public static final %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def manifest_package(folder):
    text = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    match = re.search(r'package="([^"]+)"', text)
    return match.group(1) if match else None


def link(target, main):
    folders = unpack(target)
    res_dirs = prepare_res(target, folders)
    gen = os.path.join(target, 'generated-sources', 'r')
    symbols = os.path.join(target, 'symbols')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
               '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK,
               '-S', os.path.join(main, 'res')]
    for _, res in res_dirs:
        command += ['-S', res]
    command += ['--min-sdk-version', '21', '--target-sdk-version', '34', '-F', apk, '-J', gen,
                '--output-text-symbols', symbols, '-m']
    subprocess.run(command, check=True)
    app_symbols = read_symbols(os.path.join(symbols, 'R.txt'))
    done = {APP_PACKAGE}
    for folder in folders:
        r_txt = os.path.join(folder, 'R.txt')
        package = manifest_package(folder)
        if package in done or not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        done.add(package)
        write_library_r(gen, package, read_symbols(r_txt), app_symbols)
    config = os.path.join(target, 'classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w', encoding='utf-8') as out:
        out.write('android_merged_manifest=%s\n' % os.path.abspath(os.path.join(main, 'AndroidManifest.xml')))
        out.write('android_merged_resources=%s\n' % os.path.abspath(os.path.join(main, 'res')))
        out.write('android_merged_assets=%s\n' % os.path.abspath(os.path.join(main, 'assets')))
        out.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        out.write('android_custom_package=%s\n' % APP_PACKAGE)


def merge(target):
    classes = os.path.join(target, 'classes')
    for folder in unpack(target):
        jars = [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar'))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry == 'META-INF/MANIFEST.MF' or \
                            re.match(r'META-INF/.*\.(SF|RSA|DSA)$', entry):
                        continue
                    z.extract(entry, classes)


if __name__ == '__main__':
    step, target_dir, main_dir = sys.argv[1:4]
    if step == 'link':
        link(target_dir, main_dir)
    else:
        merge(target_dir)
