#!/usr/bin/env python3
"""aapt 1 resource build: app res + res/ of every exploded AAR (target/aars/*)
-> target/resources.ap_, R.java for the app package, the extra app packages and
every library package with a non-empty R.txt, plus target/aapt/R.txt.
Library res dirs are first copied to target/aapt/res/<aar> through fix_res()
(compatibility edits for aapt 1 + API 29 framework-res)."""
import argparse, os, re, shutil, subprocess, sys, time
ap = argparse.ArgumentParser()
ap.add_argument('--basedir', required=True)
ap.add_argument('--framework', required=True)
ap.add_argument('--max-res-version', default=None)
ap.add_argument('--android-all', required=True, help='Robolectric android-all jar: source of the API 30+ framework supplement')
a = ap.parse_args()
base = a.basedir; target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
work = os.path.join(target, 'aapt'); rdir = os.path.join(target, 'generated-sources', 'r')
APP_EXTRA_PACKAGES = ['nu.veldezo.event_core', 'nu.veldezo.sportid', 'nu.veldezo.shared']
# the app's other R packages, as the selected sources name them: an imported X.R, or R used bare in package X
for root, _, files in os.walk(os.path.join(target, 'selected-src')):
    for f in files:
        if f.endswith(('.kt', '.java')):
            text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            pkgs = re.findall(r'^import\s+([\w.]+)\.R;?\s*$', text, re.M)
            if not pkgs and re.search(r'(?<![\w.])R\.[a-z]+\.\w', text):
                pkgs = re.findall(r'^\s*package\s+([\w.]+)', text, re.M)[:1]
            APP_EXTRA_PACKAGES += [p for p in pkgs if p not in APP_EXTRA_PACKAGES]

def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None

MACROS = {}
def collect_macros(resdir):
    for root, _, files in os.walk(resdir):
        if not os.path.basename(root).startswith('values'): continue
        for f in files:
            if f.endswith('.xml'):
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    MACROS[n] = v.strip()
def fix_short_id(path, text):
    # aapt2-only short form <id name="x"/> -> <item type="id" name="x"/>
    return re.sub(r'<id(\s+name="[^"]+")\s*/>', r'<item type="id"\1/>', text)
def fix_macros(path, text):
    # aapt2-only <macro>: drop definitions, expand @macro/ references (recursively)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(5):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: MACROS[m.group(1)], text)
        if new == text: break
        text = new
    return text
def fix_framework_attr_format(path, text):
    # aapt1 rejects redeclaring a framework attr's format inside declare-styleable
    return re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
def fix_forward_id_refs(path, text):
    # aapt2 resolves @id/x declared later in the file (or anywhere); aapt1 wants @+id/x
    if path.startswith('values'): return text
    return re.sub(r'"@id/', '"@+id/', text)
def fix_fraction_dimen(path, text):
    # aapt2 accepts <dimen>30%</dimen>; aapt1 only with an explicit fraction format
    return re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
FIXES = [('fraction <dimen>', fix_fraction_dimen), ('short <id/>', fix_short_id), ('@id forward refs', fix_forward_id_refs), ('<macro>', fix_macros), ('android: attr format', fix_framework_attr_format)]
def fix_res(src, dst):
    navs = []
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        if rel.split(os.sep)[0].split('-')[0] == 'navigation':
            # aapt 1 has no 'navigation' resource type dir: compile the graph as res/xml/<name>.xml and add
            # <item type="navigation" name="<name>">@xml/<name></item>, so @navigation/<name> and R.navigation.<name> exist
            # (and can be pinned in public.xml); NavInflater only needs getXml(id), which follows the reference.
            quals = rel.split(os.sep)[0][len('navigation'):]
            rel = 'xml' + quals
            navs += [(quals, f[:-4]) for f in files if f.endswith('.xml')]
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                for _, fn in FIXES:
                    text = fn(os.path.join(rel, f), text)
                if text is None: continue
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy2(s, d)
    for quals in sorted(set(q for q, _ in navs)):
        os.makedirs(os.path.join(dst, 'values' + quals), exist_ok=True)
        with open(os.path.join(dst, 'values' + quals, 'zz_navigation_type.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('  <item type="navigation" name="%s">@xml/%s</item>\n' % (n, n) for q, n in navs if q == quals) + '</resources>\n')

t0 = time.time()
shutil.rmtree(work, ignore_errors=True); os.makedirs(work)
supplement = os.path.join(work, 'android-supplement.apk')
subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'framework_supplement.py'),
                a.framework, a.android_all, supplement], check=True)
shutil.rmtree(rdir, ignore_errors=True); os.makedirs(rdir)
fix_res(os.path.join(base, 'src', 'main', 'res'), os.path.join(work, 'res', '_app'))
res_dirs = [os.path.join(work, 'res', '_app')]
# aapt 1 checks public.xml before it sees @+id/ in layouts: declare every public id explicitly
pub_ids = []
for root, _, files in os.walk(os.path.join(work, 'res', '_app')):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            pub_ids += re.findall(r'<public\s+type="id"\s+name="([^"]+)"', open(os.path.join(root, f), encoding='utf-8').read())
if pub_ids:
    os.makedirs(os.path.join(work, 'res', '_app', 'values'), exist_ok=True)
    with open(os.path.join(work, 'res', '_app', 'values', 'zz_public_ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % n for n in sorted(set(pub_ids))) + '</resources>\n')
for name in sorted(os.listdir(aars)):
    if os.path.isdir(os.path.join(aars, name, 'res')): collect_macros(os.path.join(aars, name, 'res'))
lib_pkgs = {manifest_package(os.path.join(aars, n, 'AndroidManifest.xml')) for n in os.listdir(aars)
            if os.path.exists(os.path.join(aars, n, 'AndroidManifest.xml'))}
extra = [p for p in APP_EXTRA_PACKAGES if p not in lib_pkgs]
lib_r = []   # (package, R.txt) of libraries: their R classes are generated from their R.txt (like AGP), not by aapt
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
    if os.path.isdir(os.path.join(d, 'res')) and any(os.scandir(os.path.join(d, 'res'))):
        out = os.path.join(work, 'res', name)
        fix_res(os.path.join(d, 'res'), out)
        res_dirs.append(out)
    rtxt = os.path.join(d, 'R.txt')
    if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in extra:
        lib_r.append((pkg, rtxt))
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
       '-I', a.framework, '-I', supplement, '-J', rdir, '-F', os.path.join(target, 'resources.ap_'),
       '--output-text-symbols', work, '--extra-packages', ':'.join(extra)]
if a.max_res_version: cmd += ['--max-res-version', a.max_res_version]
for r in res_dirs: cmd += ['-S', r]
open(os.path.join(work, 'aapt-cmd.txt'), 'w').write(' '.join(cmd) + '\n')
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stdout.write(r.stdout); sys.stderr.write(r.stderr)
if r.returncode != 0:
    print('aapt_package.py: aapt failed rc=%d' % r.returncode); sys.exit(r.returncode)

# Library R classes: only the symbols listed in each AAR's R.txt, values from the final table (target/aapt/R.txt)
final = {}
for line in open(os.path.join(work, 'R.txt')):
    parts = line.split(' ', 3)
    final[(parts[1], parts[2])] = (parts[0], parts[3].strip())
missing = 0
for pkg, rtxt in lib_r:
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) < 4: continue
        jt, typ, name = parts[0], parts[1], parts[2]
        if (typ, name) not in final:
            missing += 1; continue
        types.setdefault(typ, []).append((jt, name, final[(typ, name)][1]))
    out = os.path.join(rdir, *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('/* generated by tools/aapt_package.py from %s */\npackage %s;\n\npublic final class R {\n' % (os.path.relpath(rtxt, base), pkg))
        for typ in sorted(types):
            f.write('  public static final class %s {\n' % typ)
            for jt, name, val in types[typ]:
                if jt == 'int[]':
                    f.write('    public static final int[] %s = %s;\n' % (name, val.replace('{', '{').strip()))
                else:
                    f.write('    public static final int %s = %s;\n' % (name, val))
            f.write('  }\n')
        f.write('}\n')
print('aapt_package.py: %d res dirs, %d app R packages, %d library R classes (%d symbols not in final table), %.1fs'
      % (len(res_dirs), len(extra) + 1, len(lib_r), missing, time.time() - t0))
