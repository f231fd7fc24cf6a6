// Stand-in for LoadSir (kingja): one load state (loading, empty, error...) with its layout; a tap on its view asks for a reload.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    private View rootView;

    public Callback() {
    }

    protected Callback(View rootView) {
        this.rootView = rootView;
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** True when a tap on this state's view must not reload. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** This state's view, inflated on first use; a tap on it calls the reload listener unless onReloadEvent says no. */
    public View obtainRootView(final Context context, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && onReloadListener != null) onReloadListener.onReload(v);
            });
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
