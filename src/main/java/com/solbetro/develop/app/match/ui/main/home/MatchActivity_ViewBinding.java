package com.solbetro.develop.app.match.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetro.develop.app.match.R;

/**
 * Binds MatchActivity's two animation views, its avatar and its match container.
 */
public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Lookups use the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    // The animation views are bound as plain View with no type check, so any view type with these
    // ids is accepted.
    target.mAnimView = Utils.findRequiredView(source, R.id.match_anim_view, "field 'mAnimView'");
    target.mAnimView2 = Utils.findRequiredView(source, R.id.match_anim_view_2, "field 'mAnimView2'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.match_avatar_iv, "field 'mAvatarView'", ImageView.class);
    target.mMatchContainer = Utils.findRequiredViewAsType(source, R.id.match_container, "field 'mMatchContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimView = null;
    target.mAnimView2 = null;
    target.mAvatarView = null;
    target.mMatchContainer = null;
  }
}
