/*
 * Keeps up to size objects as a stack of weak references: put pushes onto the next slot and get
 * pops the top one, so the most recently added object comes back first. Because the references are
 * weak, get can return null after the object has been collected, and the caller must then make a
 * new one.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.others;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 简单的弱引用对象缓存池
 */
public final class SimpleWeakObjectPool<T> {
    // 当前弱引用对象数组指针
    private int curPointer = -1;
    // 弱引用数组
    private WeakReference<T>[] objsPool = null;
    // 弱引用数组容量大小
    private int size = 0;


    /**
     * 初始化弱引用对象缓存池
     * @param size 缓存池容量大小
     */
    public SimpleWeakObjectPool(int size) {
        this.size = size;
        // Array.newInstance yields a real WeakReference array of the requested length, since a
        // generic array cannot be created with new.
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * 从对象池中获取对象
     * @return 获得的对象
     */
    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        } else {
            // 从池中获取
            T obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;
            return obj;
        }
    }

    /**
     * 添加对象到池中
     *
     * @return false 表示添加失败
     */
    public synchronized boolean put(T obj) {

        // Refuses once the top slot is the last one; with size 5, slots 0 to 4 fill and the sixth
        // put returns false.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) return false;

        curPointer++;
        objsPool[curPointer] = new WeakReference<T>(obj);
        return true;

    }

    /**
     * 清空池中积存的对象 (释放不再使用的弱引用对象)
     */
    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * 获取缓存池大小
     */
    public int size() {
        // Returns the capacity, not the number of objects currently held.
        return objsPool == null ? 0 : objsPool.length;
    }
}
