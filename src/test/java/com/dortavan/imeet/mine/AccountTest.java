/*
 * Exercises the account screens against the test backend: the guest landing screen's links, the
 * register form's checks and sign-up with an avatar, login with a wrong and a right password, and
 * logout from settings. Every test starts as a guest because guest() clears the cached user.
 * Navigation is checked by reading the next started intent rather than running the screen it
 * names. Whether a member is signed in is read from CacheUtil throughout.
 */
package com.dortavan.imeet.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity;
import com.dortavan.imeet.base.helper.PictureSelectorHelper;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import com.dortavan.imeet.mine.mvp.ui.activity.LoginActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.RegisterActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Before
    public void guest() {
        // Called only for its effect before the user is cleared; the returned value is dropped.
        AppHost.backend();
        CacheUtil.INSTANCE.setUser(null);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns null when nothing was started, so the equality checks fail with a plain mismatch
     * rather than a NullPointerException.
     */
    private static String started() {
        Intent next = AppHost.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void guestLandingOpensLoginRegisterAndTheTerms() {
        Activity guest = host.launch();
        guest.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        guest.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), started());
        guest.findViewById(R.id.tv_agree).performClick();
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The terms link is built from the backend base URL plus a language parameter.
        assertTrue(web.getStringExtra("url").startsWith(AppHost.backend().baseUrl() + "Home/Terms?language="));
        // back keeps the guest screen and moves the task back
        assertTrue(guest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(guest.isFinishing());
    }

    @Test
    public void registerChecksTheFormThenSignsTheNewMemberIn() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Builds a name unlikely to repeat across runs from the nanosecond clock mod 1,000,000;
        // for example, 1234567890123 gives reg890123.
        String name = "reg" + System.nanoTime() % 1_000_000;
        // Each row holds name, email, birthday, password, repeated password and the expected
        // message. Each row breaks one rule: "ab" is too short, "ab_c" fails the character rule,
        // and the last row leaves the name empty.
        String[][] refused = {
                {"ab", "ab@mail.example", "1990-02-01", "pw", "pw", a.getString(R.string.username_minimum)},
                {"ab_c", "ab@mail.example", "1990-02-01", "pw", "pw", a.getString(R.string.username_error)},
                {name, "not-an-email", "1990-02-01", "pw", "pw", a.getString(R.string.email_error)},
                {name, "ab@mail.example", "", "pw", "pw", a.getString(R.string.select_birthday)},
                {name, "ab@mail.example", "1990-02-01", "pw", "other", a.getString(R.string.passwords_inconsistent)},
                {"", "ab@mail.example", "1990-02-01", "pw", "pw", a.getString(R.string.not_empty)}};
        for (String[] c : refused) {
            type(a, R.id.et_user_name, c[0]);
            type(a, R.id.et_user_email, c[1]);
            type(a, R.id.tv_date, c[2]);
            type(a, R.id.et_user_pass, c[3]);
            type(a, R.id.et_user_pass_too, c[4]);
            a.findViewById(R.id.btn_register).performClick();
            assertTrue(c[5], AppHost.shows(a, c[5]));
        }
        // None of the refused forms may sign anyone in.
        assertFalse(CacheUtil.INSTANCE.isLogin());

        // The fields still hold the last refused row, whose only bad value is the empty name, so
        // the valid name goes back in.
        type(a, R.id.et_user_name, name);
        type(a, R.id.et_user_pass_too, "pw");
        // the avatar picked in the picture picker goes with the sign-up
        File picked = new File(a.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8 by 8 PNG is written to the cache directory to serve as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getAbsolutePath());
        // onActivityResult is protected on Activity, so it is called by reflection. It receives
        // the avatar request code and an intent that PictureSelector builds from the one picked
        // item.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        a.findViewById(R.id.btn_register).performClick();
        assertTrue(AppHost.waitFor(CacheUtil.INSTANCE::isLogin));
        assertEquals(name, CacheUtil.INSTANCE.getUser().getName());
        // The test takes a header path containing /files/ as proof that the picture went up with
        // the sign-up.
        assertTrue(CacheUtil.INSTANCE.getUser().getDisplayHeader().contains("/files/"));
        assertEquals(MainActivity.class.getName(), started());

        // the same name again is refused with the stand-in's code as register_code_3
        CacheUtil.INSTANCE.setUser(null);
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Copies every field from the first screen, so the second form is identical, including the
        // name that is now taken.
        for (int[] f : new int[][]{{R.id.et_user_name}, {R.id.et_user_email}, {R.id.tv_date}, {R.id.et_user_pass}, {R.id.et_user_pass_too}}) {
            type(again, f[0], ((TextView) a.findViewById(f[0])).getText().toString());
        }
        again.findViewById(R.id.btn_register).performClick();
        // The refusal must leave nobody signed in, checked next.
        assertTrue(AppHost.shows(again, a.getString(R.string.register_code_3)));
        assertFalse(CacheUtil.INSTANCE.isLogin());
    }

    @Test
    public void loginRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        // signUp leaves a member on the backend; clearing the cache then makes the app a guest, so
        // the login screen has to sign that member in.
        UserInfoResponse member = AppHost.signUp("log");
        CacheUtil.INSTANCE.setUser(null);
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_user_name, member.getName());
        type(a, R.id.et_user_pass, "wrong");
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.shows(a, "Wrong name or password"));
        assertFalse(CacheUtil.INSTANCE.isLogin());

        ((EditText) a.findViewById(R.id.et_user_pass)).setText("secret");
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(CacheUtil.INSTANCE::isLogin));
        assertEquals(member.getName(), CacheUtil.INSTANCE.getUser().getName());
        assertEquals(MainActivity.class.getName(), started());
        // After opening the main screen, the login screen finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void logoutFromSettingsSignsOutEverywhere() {
        AppHost.signUp("out");
        // The main screen is set up, then paused and stopped as if it were behind settings, so the
        // test can check that logout finishes it too.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().get();
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.btn_exit).performClick();
        // The exit button asks for confirmation; the dialog button labelled set_out confirms it.
        AppHost.clickInDialog(set.getString(R.string.set_out));
        assertFalse(CacheUtil.INSTANCE.isLogin());
        // Logout also signs the IM client out, leaving no current user.
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(set.isFinishing());
        // the signed-out member's main screen closes under the login screen
        assertTrue(main.isFinishing());
    }
}
