// Stand-in for MMKV (Tencent), whose real code is JNI-only: a key-value store per id, kept in memory and written to <rootDir>/<id>.properties on every change.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final Map<String, MMKV> sInstances = new HashMap<>();
    private static String sRootDir;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        this.mFile = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /** Sets the folder the stores live in; stores opened afterwards are (re)loaded from it. */
    public static String initialize(String rootDir) {
        File dir = new File(rootDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("MMKV: cannot create " + rootDir);
        synchronized (MMKV.class) {
            sRootDir = rootDir;
            sInstances.clear();
        }
        return rootDir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (sRootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = sInstances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(sRootDir, fileName(mmapID) + ".properties"));
            sInstances.put(mmapID, kv);
        }
        return kv;
    }

    private static String fileName(String id) {
        StringBuilder sb = new StringBuilder();
        for (char c : id.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? String.valueOf(c) : "%" + Integer.toHexString(c));
        }
        return sb.toString();
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) mValues.remove(key);
        else mValues.setProperty(key, value);
        return save();
    }

    /** void, unlike the other overloads: CacheUtil.kt uses it as a property setter's expression body. */
    public void encode(String key, int value) {
        encode(key, Integer.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return encode(key, Boolean.toString(value));
    }

    public synchronized String decodeString(String key) {
        return mValues.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return mValues.getProperty(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = decodeString(key);
        if (v == null) return defaultValue;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = decodeString(key);
        if ("true".equals(v)) return true;
        if ("false".equals(v)) return false;
        return defaultValue;
    }

    /** Writes the whole store to a temporary file, then moves it over the store's file. */
    private boolean save() {
        // MMKV itself records each change in a memory-mapped file. This stub rewrites every key on
        // each encode, so the cost of a write grows with the store's size.
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            mValues.store(out, null);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(mFile) || (mFile.delete() && tmp.renameTo(mFile));
    }
}
