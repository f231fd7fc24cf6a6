package com.dortavan.imeet.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.host.AppHost;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;

/** What the Me screen tests share: calls made as another member, laying out and dialogs. */
final class Me {
    private Me() {
    }

    /** Runs one HttpHelper call and waits for its answer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void call(Consumer<HttpCallBack> request) {
        boolean[] done = {false};
        request.accept(new HttpCallBack() {
            @Override public void onError(Exception e) { done[0] = true; }
            @Override public void onSuccess(Object t) { done[0] = true; }
        });
        assertTrue(AppHost.waitFor(() -> done[0]));
    }

    /** Whether the activity shows the text once laid out on a phone-sized screen (lists fill in on layout). */
    static boolean shows(Activity a, String text) {
        return AppHost.waitFor(() -> {
            View root = a.getWindow().getDecorView();
            AppHost.layOut(root);
            return AppHost.withText(root, text) != null;
        });
    }

    /** Waits for the latest dialog to offer the text, then taps it. */
    static void inDialog(String text) {
        assertTrue(text, AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppHost.withText(d.getWindow().getDecorView(), text) != null;
        }));
        AppHost.clickInDialog(text);
    }
}
