/*
 * Drives the Me screens under Robolectric against the backend that AppHost runs in the same JVM,
 * and checks each change in up to three places: the member record in the backend's State, the rows
 * on screen, and the user cached by CacheUtil. Each test first signs up a fresh member with
 * AppHost.signUp, so the screen's requests are made as that member. The helpers find views by
 * type, read a QMUI row's detail text, drive the picker and signature dialogs, and find list rows
 * by label. Results that arrive later are polled with AppHost.waitFor or given time with
 * AppHost.settle. Navigation is checked through the intent that AppHost.nextStarted returns; where
 * a test goes on, it builds the next activity from that same intent.
 */
package com.dortavan.imeet.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.event.EventConstant;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.LanguageUtils;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.AboutActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.AndroidInterface;
import com.dortavan.imeet.mine.mvp.ui.activity.CountryActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MallActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.OrderActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.UpdateLanguageActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.UserEditActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.WebActivity;
import com.dortavan.imeet.stub.server.State;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me: edit profile, country, settings, language, about, orders and mall pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    /** Before HttpHelper starts, so it reads the stand-in's address. */
    @BeforeClass
    public static void backend() {
        // The returned backend is not kept; the tests reach it again through AppHost.backend() for
        // state() and baseUrl().
        AppHost.backend();
    }

    /**
     * Reads the backend's own record for the member, found by the name the sign-up returned, so
     * asserts see what the server accepted rather than what the app cached.
     */
    private static State.Member onServer(UserInfoResponse m) {
        return AppHost.backend().state().member(m.getName());
    }

    /**
     * The cast is unchecked, but it is only reached after type.isInstance has matched the same
     * view.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and root first: the root itself is tested before its children, in child
        // index order, and the first match wins, so with several WebViews the outermost or
        // earliest one is returned.
        if (type.isInstance(root)) return (T) root;
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop at once and the cast never runs on it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        // Null when no view in the tree has the type; callers either wait for a non-null result or
        // use it as a signal, as pick does with the wheel.
        return null;
    }

    private static String detail(Activity a, int row) {
        // The row must be a QMUICommonListItemView; its detail text is turned into a plain String
        // so it can be compared with equals.
        return ((QMUICommonListItemView) a.findViewById(row)).getDetailText().toString();
    }

    /** Taps a profile row and confirms its picker on the given option (the birthday picker keeps its default day). */
    private static void pick(Activity a, int row, int option) {
        // The row's detail before the tap; the wait at the end polls until the row shows something
        // else, meaning the change came back.
        String before = detail(a, row);
        a.findViewById(row).performClick();
        // Takes the most recent dialog Robolectric has seen, which is assumed to be the one this
        // tap just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // A dialog with no NumberPicker leaves wheel null, so nothing is set and the positive
        // button confirms the value the dialog opened on.
        if (wheel != null) wheel.setValue(option);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // one change at a time, as a member makes them
        AppHost.waitFor(() -> !before.equals(detail(a, row)));
    }

    private static void sign(Activity a, String text) {
        // Opens the signature dialog; the short settle gives it time to show before it is taken as
        // the latest dialog.
        a.findViewById(R.id.list_item_autograph).performClick();
        AppHost.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        // Sends without waiting for the answer; callers poll the server, the row or a message
        // themselves.
        dialog.findViewById(R.id.tv_send).performClick();
    }

    private static int row(ListView list, String text) {
        // Items are compared with String.equals, so the adapter's items must be the label strings
        // themselves; the first match is used.
        for (int i = 0; i < list.getCount(); i++) if (text.equals(list.getItemAtPosition(i))) return i;
        // A missing label fails the test with its name rather than clicking some other row.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void editProfileSendsEachFieldAndShowsWhatTheServerTook() {
        // Worked through below: height index 69 ends as stature 170, weight index 19 as 60, and
        // marriage index 2 as appearance 3, shown as divorced; the birthday moves from the
        // sign-up's 1995-05-05 to 1990-02-01.
        UserInfoResponse m = AppHost.signUp("edit");
        Activity a = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        assertEquals("1995-05-05", detail(a, R.id.list_item_birthday));
        pick(a, R.id.list_item_height, 69);
        pick(a, R.id.list_item_weight, 19);
        pick(a, R.id.list_item_marriage, 2);
        pick(a, R.id.list_item_birthday, 0);
        sign(a, "Hello there");
        // Waits for the last two changes sent, signature and birthday; the earlier ones were
        // already awaited on screen one at a time inside pick.
        assertTrue(AppHost.waitFor(() -> "Hello there".equals(onServer(m).qianMing) && "1990-02-01".equals(onServer(m).birthday)));
        State.Member s = onServer(m);
        assertEquals(170, s.stature);
        assertEquals(60, s.weight);
        assertEquals(3, s.appearance);
        assertTrue(AppHost.waitFor(() -> "Hello there".equals(detail(a, R.id.list_item_autograph))));
        assertEquals("170CM", detail(a, R.id.list_item_height));
        assertEquals("60KG", detail(a, R.id.list_item_weight));
        assertEquals(a.getString(R.string.divorced), detail(a, R.id.list_item_marriage));
        assertEquals("1990-02-01", detail(a, R.id.list_item_birthday));
        // The cached user is updated as well, so other screens reading CacheUtil see the new
        // height.
        assertEquals(170, CacheUtil.INSTANCE.getUser().getStature());
    }

    @Test
    public void refusedChangeShowsOperationFailedAndKeepsTheOldValue() {
        UserInfoResponse m = AppHost.signUp("refuse");
        Activity a = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        // A 201-character signature of x's: the empty char array becomes NUL characters, which
        // replace turns into x.
        sign(a, new String(new char[201]).replace('\0', 'x'));
        assertTrue(AppHost.shows(a, a.getString(R.string.operation_failed)));
        // The sign-up's empty signature stays everywhere: the server record, the row and the
        // cached user.
        assertEquals("", onServer(m).qianMing);
        assertEquals("", detail(a, R.id.list_item_autograph));
        assertEquals("", CacheUtil.INSTANCE.getUser().getQianMing());
    }

    @Test
    public void pickedCountryIsSavedAndShownOnReturn() {
        UserInfoResponse m = AppHost.signUp("land");
        ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup();
        edit.get().findViewById(R.id.list_item_state).performClick();
        // The tap only records a start request; the country screen is built from that intent, with
        // the edit screen paused meanwhile, as if it were covered.
        Intent next = AppHost.nextStarted();
        assertEquals(CountryActivity.class.getName(), next.getComponent().getClassName());
        edit.pause();
        Activity c = Robolectric.buildActivity(CountryActivity.class, next).setup().get();
        ListView list = c.findViewById(R.id.lv_country);
        // The country list fills in later, so its rows are awaited before a label is looked up.
        assertTrue(AppHost.waitFor(() -> list.getCount() > 0));
        list.performItemClick(null, row(list, "Japan"), 0);
        // Choosing a row saves the country and finishes the country screen; the server check
        // follows once it is finishing.
        assertTrue(AppHost.waitFor(c::isFinishing));
        assertEquals("Japan", onServer(m).country);
        // The edit screen is resumed only after the choice, as on returning, and the row is read
        // after that.
        edit.resume();
        assertEquals("Japan", detail(edit.get(), R.id.list_item_state));
    }

    @Test
    public void settingsSwitchesCommentsClearCacheAndRows() throws Exception {
        UserInfoResponse m = AppHost.signUp("set");
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        Checkable talk = ((QMUICommonListItemView) a.findViewById(R.id.list_item_talk)).getSwitch();
        // Shown checked when the stored setting is "0"; one tap stores "5" on the server.
        assertTrue(AppHost.waitFor(talk::isChecked));  // the stand-in's "0": comments allowed
        ((View) talk).performClick();
        assertTrue(AppHost.waitFor(() -> "5".equals(onServer(m).commentSetting)));

        // The current values are read first, so the asserts check that each switch flips its
        // setting, whatever it held before.
        boolean sound = a.getMMessageService().getNotifySound(), vibrate = a.getMMessageService().getNotifyVibrate();
        ((QMUICommonListItemView) a.findViewById(R.id.list_item_voice)).getSwitch().performClick();
        ((QMUICommonListItemView) a.findViewById(R.id.list_item_shock)).getSwitch().performClick();
        assertEquals(!sound, a.getMMessageService().getNotifySound());
        assertEquals(!vibrate, a.getMMessageService().getNotifyVibrate());
        boolean notify = a.getMMessageService().getNotify();
        ((QMUICommonListItemView) a.findViewById(R.id.list_item_new)).getSwitch().performClick();
        assertEquals(!notify, a.getMMessageService().getNotify());
        // Worked case: with notify on before the tap, notifications go off and the sound and
        // vibration rows become GONE; with notify off, they become VISIBLE.
        assertEquals(notify ? View.GONE : View.VISIBLE, a.findViewById(R.id.list_item_voice).getVisibility());
        assertEquals(notify ? View.GONE : View.VISIBLE, a.findViewById(R.id.list_item_shock).getVisibility());

        // Writes 2048 zero bytes into the cache directory, so there is something for the clear to
        // remove.
        Files.write(new File(a.getCacheDir(), "page.tmp").toPath(), new byte[2048]);
        a.findViewById(R.id.list_item_clear).performClick();
        // The clear runs only after the delete button in its dialog is confirmed.
        AppHost.clickInDialog(a.getString(R.string.delete));
        assertEquals(0, a.getCacheDir().list().length);
        // After the clear, the directory is empty and the size row reads 0B.
        assertEquals("0B", detail(a, R.id.list_item_clear));
        assertTrue(AppHost.shows(a, "清理成功"));

        a.findViewById(R.id.list_item_language).performClick();
        // The language and about rows are only checked for the screen they start.
        assertEquals(UpdateLanguageActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        a.findViewById(R.id.list_item_about).performClick();
        assertEquals(AboutActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // the comment setting is read back when the screen opens again
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Gives the new screen time to fetch the comment setting, which is now "5", so its switch
        // is off.
        AppHost.settle(1000);
        assertFalse(((QMUICommonListItemView) again.findViewById(R.id.list_item_talk)).getSwitch().isChecked());
    }

    @Test
    public void pickedLanguageIsSavedAndBecomesTheAppLocale() {
        UserInfoResponse m = AppHost.signUp("lang");
        Activity a = Robolectric.buildActivity(UpdateLanguageActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_update_language);
        // The list opens on English, the first row, checked.
        assertEquals("English", list.getItemAtPosition(0));
        assertEquals(0, list.getCheckedItemPosition());
        // The locale in use before, so that the finally block can put it back and the tests after
        // this one do not run in Russian.
        Locale before = Locale.getDefault();
        try {
            list.performItemClick(null, row(list, "Русский"), 0);
            assertTrue(AppHost.waitFor(a::isFinishing));
            // The choice is saved under the code ru-ru on the server and in the cached user, and
            // becomes the app locale ru_RU.
            assertEquals("ru-ru", onServer(m).language);
            assertEquals("ru-ru", CacheUtil.INSTANCE.getUser().getLanguage());
            assertEquals(new Locale("ru", "RU"), LanguageUtils.getCurrentLocale());
        } finally {
            LanguageUtils.applyLanguageInAppOnCreate(before);
        }
    }

    @Test
    public void aboutShowsTheVersionOpensTheTermsAndOffersOnlyANewerVersion() {
        AppHost.signUp("about");
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        Activity a = about.get();
        // The installed version name is 1.0 and follows the about_version label.
        assertEquals(a.getString(R.string.about_version) + "1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        int[] rows = {R.id.list_item_about_01, R.id.list_item_about_02, R.id.list_item_about_03};
        // Pages for the three rows, in order; each URL is the backend base, the page and the
        // language en-us as a query.
        String[] pages = {"Home/Terms", "Home/Privacy_Policy", "Home/TERMS_OF_SERVICE"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent web = AppHost.nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(AppHost.backend().baseUrl() + pages[i] + "?language=en-us", web.getStringExtra("url"));
        }
        // the stand-in's version 1 is the installed one: nothing is offered
        Dialog shown = ShadowDialog.getLatestDialog();
        // With version 1 installed, as the backend's latest, the check opens no dialog, so the
        // latest dialog stays the one captured before.
        a.findViewById(R.id.list_item_about_04).performClick();
        AppHost.settle(1000);
        assertEquals(shown, ShadowDialog.getLatestDialog());
        // installed 0: the stand-in's notes are offered and OK opens the store page
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 0;
        // The installed version code has been set to 0, so the backend's version 1 is newer and
        // its notes are offered.
        a.findViewById(R.id.list_item_about_04).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != shown));
        assertTrue(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Version 1: first release.") != null);
        AppHost.clickInDialog(a.getString(R.string.ok));
        Intent store = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // OK on the offer starts a view intent for the app's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.dortavan.imeet.app", store.getDataString());
        // the offer, shown again, outlives the screen being rebuilt (a rotation); OK then only closes it
        a.findViewById(R.id.list_item_about_04).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Version 1: first release.") != null));
        // The screen is rebuilt while the offer is showing; OK on the kept dialog then starts
        // nothing.
        about.recreate();
        AppHost.clickInDialog(a.getString(R.string.ok));
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void ordersPageLoadsItsUrlAndItsSuccessRefreshesTheMember() {
        UserInfoResponse m = AppHost.signUp("order");
        // The orders page address carries the token and the member name as query values; the page
        // must load exactly this address.
        String url = AppHost.backend().baseUrl() + "Web/OrderList?token=" + CacheUtil.INSTANCE.getToken() + "&Member=" + m.getName();
        // Opened through ARouter and then built from the intent it started, so the url extra
        // passes through the route.
        ARouter.getInstance().build("/mine/OrderActivity").withString("url", url).navigation(AppHost.app());
        Activity a = Robolectric.buildActivity(OrderActivity.class, AppHost.nextStarted()).setup().get();
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // One-element array so the observer lambda can record the event.
        Object[] got = {null};
        // Observed before the bridge is called, so the event cannot be missed.
        LiveEventBus.get(EventConstant.INSTANCE.getEVENT_UPDATE_USER()).observeForever(e -> got[0] = e);
        ((AndroidInterface) shadowOf(web).getJavascriptInterface("androidApp")).success();
        assertTrue(AppHost.waitFor(() -> a.isFinishing() && got[0] != null));
        // opened without an address, the page still opens
        assertFalse(Robolectric.buildActivity(OrderActivity.class).setup().get().isFinishing());
    }

    @Test
    public void mallPageCarriesTheMemberAndItsBridgeSharesAndGoesBack() {
        UserInfoResponse m = AppHost.signUp("mall");
        // The mall address is read from the cache, so it is set before the screen opens.
        CacheUtil.INSTANCE.setMallAddress(AppHost.backend().baseUrl() + "Web/Mall");
        ARouter.getInstance().build("/mine/MallActivity").navigation(AppHost.app());
        Activity a = Robolectric.buildActivity(MallActivity.class, AppHost.nextStarted()).setup().get();
        // The WebView is awaited, since it need not be in the tree as soon as setup ends.
        assertTrue(AppHost.waitFor(() -> find(a.getWindow().getDecorView(), WebView.class) != null));
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        // Only the start of the address is checked, because the gender value at its end is not
        // fixed here.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppHost.backend().baseUrl() + "Web/Mall?token="
                + CacheUtil.INSTANCE.getToken() + "&Member=" + m.getName() + "&Language=en-us&Gender="));
        AndroidInterface bridge = (AndroidInterface) shadowOf(web).getJavascriptInterface("androidApp");
        Object[] got = {null};
        LiveEventBus.get(EventConstant.INSTANCE.getEVENT_MALL_SHARE()).observeForever(e -> got[0] = e);
        // Sharing posts the mall-share event and stores the share in the cache; the price 9.99 is
        // looked for in what is stored.
        bridge.shareChat(AppHost.backend().baseUrl() + "Web/Mall?item=7", "Rose vase", "", "9.99");
        assertTrue(AppHost.waitFor(() -> got[0] != null));
        assertTrue(CacheUtil.INSTANCE.getMallShare().contains("9.99"));
        assertFalse(a.isFinishing());
        // goBack finishes the screen, unlike sharing, after which it stays open.
        bridge.goBack();
        assertTrue(AppHost.waitFor(a::isFinishing));
    }
}
