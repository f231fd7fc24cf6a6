package com.solbetro.develop.app.match.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetro.develop.app.match.R;

/**
 * ButterKnife binding for GuideFragment. All four views are required, so a missing or mistyped id
 * throws at bind time.
 */
public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.guide_card_ll, "field 'mCardLayout'", LinearLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.guide_cover_iv, "field 'imgView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.guide_title_tv, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findRequiredViewAsType(source, R.id.guide_body_tv, "field 'bodyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // Unbinding works only once. After it, the fragment's view fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardLayout = null;
    target.imgView = null;
    target.titleView = null;
    target.bodyView = null;
  }
}
