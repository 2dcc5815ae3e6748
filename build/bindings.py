# Build tool: generates the data-binding classes for every layout, as the Android data-binding compiler
# would: flc.ast.databinding.<Name>Binding (a field per view id), <Name>BindingImpl (finds the views)
# and androidx.databinding.DataBinderMapperImpl (layout id -> binding).
# Usage: python3 build/bindings.py <res dir> <existing sources dir> <output dir>
import os, re, sys
import xml.etree.ElementTree as ET

res, src, out = sys.argv[1:4]
A = '{http://schemas.android.com/apk/res/android}'
PKG = 'flc.ast.databinding'
VIEW_PKG = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
            'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(name):
    return re.sub(r'_(\w)', lambda m: m.group(1).upper(), name)


def binding_name(layout):
    return camel(layout[0].upper() + layout[1:]) + 'Binding'


def view_class(el):
    if el.tag == 'include':
        return binding_name(el.get('layout').split('/')[-1])
    return el.tag if '.' in el.tag else VIEW_PKG.get(el.tag, 'android.widget') + '.' + el.tag


def write(package, name, text):
    d = os.path.join(out, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, name + '.java'), 'w', encoding='utf-8') as f:
        f.write(text)


cases = []
layout_dir = os.path.join(res, 'layout')
for file in sorted(os.listdir(layout_dir)):
    layout = file[:-4]
    root = ET.parse(os.path.join(layout_dir, file)).getroot()
    fields = {}  # field -> (type, slot, included layout or None)
    slots = []
    for el in root.iter():
        vid = el.get(A + 'id')
        if not vid:
            continue
        name = camel(vid.split('/')[-1])
        slot = 0 if el is root else len(slots) + 1
        if el is not root:
            slots.append(vid.split('/')[-1])
        inc = el.get('layout').split('/')[-1] if el.tag == 'include' else None
        fields.setdefault(name, (view_class(el), slot, inc))
    cls = binding_name(layout)
    names = sorted(fields)
    params = ''.join(', %s %s' % (fields[n][0], n) for n in names)
    write(PKG, cls, 'package %s;\n\npublic abstract class %s extends androidx.databinding.ViewDataBinding {\n%s'
          '    protected %s(androidx.databinding.DataBindingComponent component, android.view.View root, int fields%s) {\n'
          '        super(component, root, fields);\n%s    }\n}\n' % (
              PKG, cls, ''.join('    public final %s %s;\n' % (fields[n][0], n) for n in names), cls, params,
              ''.join('        this.%s = %s;\n' % (n, n) for n in names)))
    cases.append('            case wech.xiaox.zhuishu.R.layout.%s: return new %s.%sImpl(component, view);\n' % (layout, PKG, cls))
    if os.path.exists(os.path.join(src, *PKG.split('.'), cls + 'Impl.java')):
        continue
    args = []
    for n in names:
        t, slot, inc = fields[n]
        if inc:
            args.append('(%s) androidx.databinding.DataBinderMapperImpl.getDataBinder(component, (android.view.View) b[%d], wech.xiaox.zhuishu.R.layout.%s)' % (t, slot, inc))
        else:
            args.append('(%s) b[%d]' % (t, slot))
    write(PKG, cls + 'Impl', '''package %(p)s;

public class %(c)sImpl extends %(c)s {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
%(ids)s    }

    public %(c)sImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        this(component, root, mapBindings(component, root, %(n)d, null, sViewsWithIds));
    }

    private %(c)sImpl(androidx.databinding.DataBindingComponent component, android.view.View root, Object[] b) {
        super(component, root, 0%(args)s);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
''' % {'p': PKG, 'c': cls, 'n': len(slots) + 1, 'args': ''.join(', ' + a for a in args),
       'ids': ''.join('        sViewsWithIds.put(wech.xiaox.zhuishu.R.id.%s, %d);\n' % (s, i + 1) for i, s in enumerate(slots))})

write('androidx.databinding', 'DataBinderMapperImpl', '''package androidx.databinding;

public class DataBinderMapperImpl {
    public static ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
        switch (layoutId) {
%s        }
        return null;
    }
}
''' % ''.join(cases))
