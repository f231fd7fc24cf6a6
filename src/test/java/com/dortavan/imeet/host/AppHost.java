package com.dortavan.imeet.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.imeet.app.mvp.ui.activity.SplashActivity;
import com.dortavan.imeet.base.app.StaticIMeetCommon;
import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.stub.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the backend stand-in on loopback (one per test JVM, its address in the
 * imeet.backend property the app reads), the launcher activity, and each activity the app starts after it.
 */
public final class AppHost {
    private static BackendServer server;
    private static int seq;

    private ActivityController<? extends Activity> current;

    /** The backend stand-in, started on a free loopback port the first time it is asked for. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("imeet.backend", server.baseUrl());
        }
        return server;
    }

    /** Stops the backend stand-in (calls to it then fail) and runs the given code before it comes back on the same port. */
    public static synchronized void withBackendDown(Runnable run) {
        int port = backend().port();
        server.stop();
        try {
            run.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    /** Registers a new member (password "secret") and signs them in as RegisterActivity.signUpSuccess does. */
    public static UserInfoResponse signUp(String prefix) {
        backend();
        String name = prefix + System.currentTimeMillis() % 100000 + ++seq;
        AtomicReference<UserInfoResponse> got = new AtomicReference<>();
        HttpHelper.getInstance().register(name, "secret", "1995-05-05", "1", name + "@mail.example", null, new HttpCallBack<BaseResponse<LoginResponse>>() {
            @Override public void onError(Exception e) { }
            @Override public void onSuccess(BaseResponse<LoginResponse> r) { got.set(r.getObj().getMember()); }
        });
        if (!waitFor(() -> got.get() != null)) throw new AssertionError("sign-up refused");
        signIn(got.get());
        return got.get();
    }

    /** Makes the member the one signed in, as the app's login does: its cache and request headers. */
    public static void signIn(UserInfoResponse member) {
        CacheUtil.INSTANCE.setUser(member);
        StaticIMeetCommon.Companion.addHeader();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and follows the activities it opens. */
    public Activity launch() {
        backend();
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        follow();
        return current();
    }

    public Activity current() {
        return current.get();
    }

    /** Opens the activities the app has started since the last call, the last one staying on top. */
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            open(next);
        }
        return current();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = current;
            current = Robolectric.buildActivity(cls, intent).setup();
            if (previous != null) {
                previous.pause().stop();
                if (previous.get().isFinishing()) previous.destroy();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until the condition holds (HTTP answers arrive on it), at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Lays the view out on a phone-sized screen (lists bind their rows on layout) and returns it. */
    public static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Whether a view of the activity's window (a snackbar's included) shows the text, waiting for it a while. */
    public static boolean shows(Activity activity, String text) {
        return waitFor(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static boolean find(View view, String text) {
        return withText(view, text) != null;
    }

    /** The shown view under root whose text is the given one (null when none). */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the button with this text in the dialog shown last. */
    public static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView button = withText(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, not opened yet (null when none). */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Lets the main looper run for the given time, so answers under way arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Draws the activity's window into a PNG under the folder the imeet.screens property names. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("imeet.screens", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
