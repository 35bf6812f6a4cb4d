#!/usr/bin/env python3
# Run by hand after adding a drawable or a numeric id: python3 tools/public_ids.py .
# Writes src/main/res/values/public.xml: the numeric ids that the code writes as numbers keep their values
import re,os,glob
import sys
root=(sys.argv[1] if len(sys.argv)>1 else '.')+'/src/main'
rd=open(root+'/java/com/calbedor/mobileprinter/R$drawable.java').read()
ids=dict(re.findall(r'int (\w+) = (\d+);',rd))
have=set()
for d in glob.glob(root+'/res/drawable*'):
    for f in os.listdir(d): have.add(f.split('.')[0])
rows=[('drawable',n,int(ids[n])) for n in sorted(have) if n in ids]
extra=[('raw','video_sub_4',2131820555),('raw','drawer',2131820561)]
# layouts the bindings inflate by number, and the ids they look views up by (named after the binding's field)
extra+=[('layout',n,v) for n,v in [('dialog_inform',2131493043),('dialog_limit_printer',2131493044),('dialog_loading',2131493045),
    ('dialog_loading_billing',2131493046),('dialog_loading_data',2131493047),('dialog_native_ads',2131493048),('dialog_no_wifi',2131493049),
    ('dialog_process_loading',2131493050),('dialog_rename_file',2131493051),('dialog_thank_you',2131493052)]]
ids=[('adViewContainer',2131296370),('btnBuyNow',2131296478),('btnCancel',2131296481),('btnOk',2131296533),('btnWatchAds',2131296588),
    ('btnClose',2131296598),('edtFileName',2131296798),('ivIcon',2131297018),('loadingText',2131297168),('lottie',2131297173),
    ('progressbar',2131297414),('subIcon',2131297621),('tvTitle',2131297806),('tvTitleSub',2131297811),('tvContinue',2131297829),
    ('tvSubscription',2131297854),('action_to_ai_test_check',2131296350)]
extra+=[('id',n,v) for n,v in ids]
rows+=extra
out=['<?xml version="1.0" encoding="utf-8"?>','<!-- Resource ids that the code writes as numbers (R$drawable.java, the bindings, GuideLineActivity, BillingSub4Activity) keep those values. -->','<resources>']
for t,n,v in rows: out.append(f'    <public type="{t}" name="{n}" id="0x{v:08x}" />')
for n,v in ids: out.append(f'    <item type="id" name="{n}" />')   # aapt 10 refuses a public id not declared as an item
out.append('</resources>')
open(root+'/res/values/public.xml','w').write('\n'.join(out)+'\n')
print(len(rows))
