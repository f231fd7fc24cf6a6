package com.solbetro.develop.app.match.ui.sign;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetro.develop.app.match.R;
import com.solbetro.develop.library.tools.widget.VMEditView;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View signUpBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.sign_account_et, "field 'mAccountView'", VMEditView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.sign_password_et, "field 'mPasswordView'", VMEditView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    View view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpBtn' and method 'onClick'");
    target.mSignUpBtn = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpBtn'", Button.class);
    // Kept so unbind can detach the click listener.
    signUpBtnView = view;
    // Debounced so rapid repeat taps are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountView = null;
    target.mPasswordView = null;
    target.mSignUpBtn = null;

    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
  }
}
