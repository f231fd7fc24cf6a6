package com.solbetro.develop.app.match.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetro.develop.app.match.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listeners, since HomeFragment has no fields for these
   * two views.
   */
  private View mMatchTextBorder;
  private View mMatchVoiceBorder;

  /**
   * A fragment has no window, so there is only this constructor and the fragment's root view must
   * be passed as source.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mMatchContainer = Utils.findRequiredViewAsType(source, R.id.home_match_container, "field 'mMatchContainer'", FrameLayout.class);
    target.mMatchCoverView = Utils.findRequiredViewAsType(source, R.id.home_match_cover, "field 'mMatchCoverView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_match_text_border, "method 'onClick'");
    mMatchTextBorder = view;
    // The debouncing listener drops a repeated click until the previous one is handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both borders call the same onClick, which tells them apart by the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_match_voice_border, "method 'onClick'");
    mMatchVoiceBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMatchContainer = null;
    target.mMatchCoverView = null;

    // Listeners are removed before the references are dropped. Each listener holds target, so a
    // view that outlives the fragment would keep the fragment reachable.
    mMatchTextBorder.setOnClickListener(null);
    mMatchTextBorder = null;
    mMatchVoiceBorder.setOnClickListener(null);
    mMatchVoiceBorder = null;
  }
}
