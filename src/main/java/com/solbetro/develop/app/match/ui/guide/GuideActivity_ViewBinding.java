package com.solbetro.develop.app.match.ui.guide;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetro.develop.app.match.R;
import com.solbetro.develop.library.tools.widget.indicator.VMIndicatorView;

/**
 * ButterKnife binding for GuideActivity. The constructor looks up the views and wires the clicks
 * on the UI thread, and unbind releases both.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f0b0080;

  private View view7f0b007e;

  private View view7f0b007d;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Binds against the window's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or has the wrong view type, so these layout
    // ids must stay in place.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.guide_indicator_view, "field 'mIndicatorView'", VMIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'prevBtn' and method 'onClick'");
    target.prevBtn = Utils.castView(view, R.id.btn_prev, "field 'prevBtn'", Button.class);
    view7f0b0080 = view;
    // All three buttons route to target.onClick. The debouncing listener drops a repeat click that
    // arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
    view7f0b007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.btn_finish, "field 'finishBtn'", Button.class);
    view7f0b007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorView = null;
    target.prevBtn = null;
    target.nextBtn = null;
    target.finishBtn = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    view7f0b0080.setOnClickListener(null);
    view7f0b0080 = null;
    view7f0b007e.setOnClickListener(null);
    view7f0b007e = null;
    view7f0b007d.setOnClickListener(null);
    view7f0b007d = null;
  }
}
