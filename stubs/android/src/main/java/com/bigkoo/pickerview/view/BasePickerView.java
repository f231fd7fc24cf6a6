// Stand-in for Android-PickerView (Bigkoo): a dialog holding the wheels, with OK (which reports the choice) and Cancel.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public abstract class BasePickerView {
    protected final Context context;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels, made when the dialog is shown. */
    protected abstract View createWheels();

    /** OK was pressed: report what the wheels show. */
    protected abstract void returnData();

    public void show() {
        new AlertDialog.Builder(context)
                .setView(createWheels())
                .setPositiveButton(android.R.string.ok, (d, which) -> returnData())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
