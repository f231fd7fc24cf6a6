// Stand-in for NiceDialog (shehuan): a DialogFragment that inflates intLayoutId(), hands it to convertView, and sizes/places its window (margin, gravity, dim, outside-cancel).
package com.shehuan.nicedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNiceDialog extends DialogFragment {
    private static final String KEY = "nice_dialog_state";
    private int margin;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No theme is passed (0), so the window takes the default dialog style, whereas NiceDialog
        // passes its own style resource here.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY);
        if (state != null) {
            margin = state.getInt("margin");
            dimAmount = state.getFloat("dim_amount");
            gravity = state.getInt("gravity");
            outCancel = state.getBoolean("out_cancel");
            layoutId = state.getInt("layout_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            // The width is always the screen width less both margins, because this stub has no
            // setWidth or setHeight as NiceDialog has. For example, a 16 dp margin at density 2 on
            // a 1080 px screen gives 1080 - 2 × 32 = 1016 px.
            lp.width = getResources().getDisplayMetrics().widthPixels - 2 * dp2px(margin);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        state.putInt("margin", margin);
        state.putFloat("dim_amount", dimAmount);
        state.putInt("gravity", gravity);
        state.putBoolean("out_cancel", outCancel);
        state.putInt("layout_id", layoutId);
        outState.putBundle(KEY, state);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Left and right margin of the dialog window, in dp. */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether a touch outside (or back) closes the dialog. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        if (isAdded()) manager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
