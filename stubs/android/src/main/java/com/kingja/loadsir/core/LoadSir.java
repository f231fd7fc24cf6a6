// Stand-in for LoadSir (kingja): the state callbacks the app registers once, and the wrapping of a view with them.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir loadSir;
    private List<Class<? extends Callback>> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir();
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Puts the target into a layout that shows one registered callback's view over it, or the target itself. */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>(target, onReloadListener, callbacks);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        /** Makes these callbacks the ones every later register(...) offers. */
        public void commit() {
            getDefault().callbacks = new ArrayList<>(callbacks);
        }
    }
}
