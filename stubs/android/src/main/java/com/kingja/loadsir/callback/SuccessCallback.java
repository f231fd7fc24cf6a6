// Stand-in for LoadSir (kingja): the loaded state, whose view is the wrapped target itself.
package com.kingja.loadsir.callback;

import android.view.View;

public class SuccessCallback extends Callback {
    public SuccessCallback(View target) {
        super(target);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
