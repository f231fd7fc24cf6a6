// Stand-in for LoadSir (kingja): lets the caller change a state's view, e.g. put a message into it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
