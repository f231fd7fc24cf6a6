/*
 * Builds every IM screen's layout in code: a vertical column holding a spacer the height of the
 * status bar, a VMTopBar and the subclass's layoutId() content. It then runs initUI() and
 * initData(), in that order.
 */
package com.solbetro.develop.library.im.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dortavan.imeet.commonres.helper.TipDialogHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solbetro.develop.library.tools.widget.VMTopBar;

/**
 * IM 界面基类：状态栏占位、顶部栏，其下为 layoutId() 的内容
 */
public abstract class IMBaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    // 透明状态栏下的占位
    protected View mTopSpaceView;
    private VMTopBar mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // A translucent status bar lets content draw under it, which the spacer below offsets;
        // light mode gives dark status icons.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopSpaceView = new View(this);
        root.addView(mTopSpaceView, ViewGroup.LayoutParams.MATCH_PARENT, QMUIStatusBarHelper.getStatusbarHeight(this));
        mTopBar = new VMTopBar(this);
        root.addView(mTopBar);
        // With attachToRoot true, the content becomes the column's third child, under the top bar.
        getLayoutInflater().inflate(layoutId(), root, true);
        setContentView(root);
        // Both run after setContentView, so subclasses can look up their views; initUI is optional
        // and initData is required.
        initUI();
        initData();
    }

    protected abstract int layoutId();

    protected void initUI() {
    }

    protected abstract void initData();

    public View getMTopSpaceView() {
        return mTopSpaceView;
    }

    public VMTopBar getTopBar() {
        return mTopBar;
    }

    public void showLoading() {
        TipDialogHelper.Companion.getInstance().showNetLoading(this);
    }

    public void hideLoading() {
        TipDialogHelper.Companion.getInstance().hideNetLoading();
    }
}
