#!/usr/bin/env python3
"""What the Android build's Jetifier does, for the class files under a folder: names of the old support library
that the AARs' classes use (ARouter 1.5.2: Fragment, ActivityCompat) are rewritten to their AndroidX names.
usage: jetify.py CLASSES_DIR"""
import os, struct, sys

MAP = [(b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
       (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
       (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack_from(">H", data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from(">H", data, pos + 1)[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                s = s.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


for folder, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith(".class"):
            path = os.path.join(folder, f)
            data = open(path, "rb").read()
            if b"android/support/v4/app/" in data:
                open(path, "wb").write(rewrite(data))
