// Stand-in for LoadSir (kingja): the layout put in the target's place; a state's view covers the target, which stays in the
// view tree (invisible) so that it can still be found and set up while another state shows.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final Context context;
    private final FrameLayout layout;
    private final View target;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private View shown;

    LoadService(View target, Callback.OnReloadListener onReloadListener, List<Class<? extends Callback>> registered) {
        this.context = target.getContext();
        this.target = target;
        this.onReloadListener = onReloadListener;
        layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Class<? extends Callback> type : registered) {
            try {
                // Creates a new instance from the class's no-argument constructor, so a class
                // without one fails here; LoadSir copies the instance passed to addCallback
                // instead.
                callbacks.put(type, type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
        callbacks.put(SuccessCallback.class, new SuccessCallback(target));
    }

    private Callback callback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) throw new IllegalArgumentException(type.getSimpleName() + " is not registered with LoadSir");
        return callback;
    }

    public void showCallback(Class<? extends Callback> type) {
        // Swaps views on the calling thread; LoadSir posts the change to the main thread when
        // called from another.
        Callback callback = callback(type);
        if (shown != null) layout.removeView(shown);
        shown = null;
        if (callback instanceof SuccessCallback) {
            target.setVisibility(View.VISIBLE);
            return;
        }
        target.setVisibility(View.INVISIBLE);
        shown = callback.obtainRootView(context, onReloadListener);
        layout.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Hands the state's view to the transport now (created if needed), e.g. to set its text before it shows. */
    public LoadService<T> setCallBack(Class<? extends Callback> type, Transport transport) {
        transport.order(context, callback(type).obtainRootView(context, onReloadListener));
        return this;
    }
}
