// Stand-in for MVPArms (JessYan): a cache whose keys made by getKeyOfKeep are kept forever, all others go to an LRU cache.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";
    private final Map<String, V> mMap = new HashMap<>();
    private final Cache<String, V> mCache;

    public IntelligentCache(int size) {
        this.mCache = new LruCache<>(size);
    }

    public static String getKeyOfKeep(String key) {
        if (key == null) throw new NullPointerException("key == null");
        return KEY_KEEP + key;
    }

    private static boolean kept(String key) {
        return key != null && key.startsWith(KEY_KEEP);
    }

    @Override public synchronized V get(String key) { return kept(key) ? mMap.get(key) : mCache.get(key); }
    @Override public synchronized V put(String key, V value) { return kept(key) ? mMap.put(key, value) : mCache.put(key, value); }
    @Override public synchronized V remove(String key) { return kept(key) ? mMap.remove(key) : mCache.remove(key); }
}
