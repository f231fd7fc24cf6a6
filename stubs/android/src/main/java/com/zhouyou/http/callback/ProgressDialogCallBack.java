// Stand-in for RxEasyHttp (zhouyou): a CallBack showing a dialog while the request runs; cancelling the dialog (when allowed) cancels the request.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.disposables.Disposable;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> {
    private final IProgressDialog progressDialog;
    private final boolean isShowProgress;
    private final boolean isCancel;
    private Dialog mDialog;
    private Disposable disposed;

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
    }

    /** The running request, cancelled when the user cancels the dialog. */
    public void subscription(Disposable disposed) {
        this.disposed = disposed;
    }

    @Override
    public void onStart() {
        if (!isShowProgress || progressDialog == null) return;
        // The dialog is fetched at each onStart, so an IProgressDialog that returns a new dialog
        // each time gives one dialog per run. The library fetches the dialog once, in its
        // constructor.
        mDialog = progressDialog.getDialog();
        if (mDialog == null) return;
        mDialog.setCancelable(isCancel);
        if (isCancel) {
            mDialog.setOnCancelListener(d -> {
                if (disposed != null && !disposed.isDisposed()) disposed.dispose();
            });
        }
        if (!mDialog.isShowing()) mDialog.show();
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(ApiException e) {
        dismissProgress();
    }

    private void dismissProgress() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
