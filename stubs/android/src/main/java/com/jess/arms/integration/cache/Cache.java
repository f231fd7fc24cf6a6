// Stand-in for MVPArms (JessYan): the framework's key-value cache contract, with a factory of bounded caches.
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    interface Factory {
        /** A new cache holding at most {@code maxSize} entries (least recently used ones are evicted). */
        Cache build(int maxSize);
    }

    V get(K key);

    V put(K key, V value);

    V remove(K key);
}
