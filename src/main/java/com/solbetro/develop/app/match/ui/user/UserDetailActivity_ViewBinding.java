package com.solbetro.develop.app.match.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetro.develop.app.match.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the decor view, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or of another type, naming the field in the message.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.user_detail_cover_iv, "field 'mCoverView'", ImageView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.user_detail_avatar_iv, "field 'mAvatarView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.user_detail_name_tv, "field 'mNameView'", TextView.class);
    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.user_detail_signature_tv, "field 'mSignatureView'", TextView.class);
    target.mPrivateLetterView = Utils.findRequiredViewAsType(source, R.id.user_detail_private_letter_tv, "field 'mPrivateLetterView'", TextView.class);
    target.mFollowView = Utils.findRequiredViewAsType(source, R.id.user_detail_follow_tv, "field 'mFollowView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the views from outliving the unbind.
    target.mCoverView = null;
    target.mAvatarView = null;
    target.mNameView = null;
    target.mSignatureView = null;
    target.mPrivateLetterView = null;
    target.mFollowView = null;
  }
}
