/*
 * Exercises shared UI helpers and utilities under Robolectric, each test on its own bare
 * AppCompatActivity from activity(). Views inside dialogs are reached with find, a depth-first
 * search by class. Touch is simulated by tap, which sends real down and up events and then idles
 * the main looper so posted work runs before the assertions. The like-toggle test writes the
 * CacheUtil login flag and sets it back to false at the end.
 */
package com.dortavan.imeet.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortavan.imeet.base.helper.DateSelectHelper;
import com.dortavan.imeet.base.pic.style.index.NumberIndexIndicator;
import com.dortavan.imeet.base.pic.style.progress.ProgressBarIndicator;
import com.dortavan.imeet.base.pic.transfer.TransferConfig;
import com.dortavan.imeet.base.pic.transfer.Transferee;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.TimeUtils;
import com.dortavan.imeet.base.utils.html.CustomTagHandler;
import com.dortavan.imeet.base.utils.html.HtmlParser;
import com.dortavan.imeet.base.weight.CollectView;
import com.dortavan.imeet.commonsdk.utils.CacheDataManager;
import com.dortavan.imeet.commonres.helper.TipDialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base blocks the screens share: profile dates, the birthday picker, the like toggle, the picture viewer, cache, plan prices. */
@RunWith(RobolectricTestRunner.class)
public class BaseBlocksTest {

    /**
     * Built through setup, so the activity is created, started and resumed and can host dialogs
     * and content views.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Pre-order depth-first search: the root itself is checked first, then children in index
     * order, so the first match in layout order wins. The viewer test relies on find(root,
     * TextView.class) returning its index label. Returns null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ageCountsOnlyWholeYears() {
        // Round trip: a birthday made for age 30 reads back as 30.
        assertEquals(30, TimeUtils.getAgeByBirth(TimeUtils.getBirthByAge(30)));
        Calendar tomorrow30YearsAgo = Calendar.getInstance();
        tomorrow30YearsAgo.add(Calendar.YEAR, -30);
        tomorrow30YearsAgo.add(Calendar.DAY_OF_YEAR, 1);
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow30YearsAgo.getTime());
        // A birthday one day short of 30 years ago hasn't come round yet this year, so the age is
        // 29; the T00:00:00 suffix shows timestamp strings are accepted.
        assertEquals(29, TimeUtils.getAgeByBirth(birthday + "T00:00:00"));
        // Empty input gives 0 instead of throwing.
        assertEquals(0, TimeUtils.getAgeByBirth(""));
    }

    @Test
    public void starSignStartsOnItsFirstDay() {
        Context context = RuntimeEnvironment.getApplication();
        // The boundary is checked on both sides: 19 January is still Capricorn and 20 January
        // starts Aquarius. Late December is Capricorn again, so the sign wraps across the year
        // end.
        assertEquals("Capricorn", TimeUtils.date2Constellation(context, "1990-01-19"));
        assertEquals("Aquarius", TimeUtils.date2Constellation(context, "1990-01-20T00:00:00"));
        assertEquals("Capricorn", TimeUtils.date2Constellation(context, "1990-12-22"));
        // Unparseable input gives an empty string.
        assertEquals("", TimeUtils.date2Constellation(context, "unknown"));
    }

    @Test
    public void birthdayPickerOpensOn1990AndGivesTheDayAsText() {
        String[] picked = new String[1];
        // The callback writes into an array because a lambda can't assign a local variable.
        DateSelectHelper.Companion.getInstance().showBirthdaySelect(activity(), time -> picked[0] = time);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is shown as an AlertDialog, and the DatePicker is found inside its window by
        // class.
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(picker.getMaxDate());
        // The latest year the picker allows is asserted. Pressing OK with no change returns the
        // opening day, 1990-02-01, as yyyy-MM-dd text.
        assertEquals(2003, max.get(Calendar.YEAR));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the button click runs before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-02-01", picked[0]);
    }

    private static void tap(View view) {
        // Sends DOWN and then UP 50 ms later at (10,10) inside the view, through
        // dispatchTouchEvent, so the view's own touch handling runs. View posts its click on UP,
        // which is why the looper is idled afterwards.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likeToggleWorksOnlyWhenLoggedIn() {
        Activity activity = activity();
        // Built from an empty attribute set and given a 200x100 size, so after layout the tap at
        // (10,10) lands inside it.
        CollectView view = new CollectView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        int[] clicks = {0};
        // Listener calls are counted through an array because lambdas can't change local
        // variables.
        view.setOnCollectViewClickListener(v -> clicks[0]++);

        // While logged out, the tap neither toggles the view nor reaches the listener.
        CacheUtil.INSTANCE.setIsLogin(false);
        tap(view);
        assertFalse(view.isChecked());
        assertEquals(0, clicks[0]);

        // Once logged in, one tap checks the view and calls the listener exactly once.
        CacheUtil.INSTANCE.setIsLogin(true);
        tap(view);
        assertTrue(view.isChecked());
        assertEquals(1, clicks[0]);
        // CacheUtil is a singleton, so the login flag is set back to false after the test.
        CacheUtil.INSTANCE.setIsLogin(false);
    }

    @Test
    public void viewerOpensOnTheTappedPictureAndClosesOnATap() {
        Activity activity = activity();
        // Three source images; the RecyclerView is empty and serves only as the binding target at
        // position 0.
        TransferConfig config = TransferConfig.build()
                .setSourceImageList(Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png"))
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .bindRecyclerView(new RecyclerView(activity), 0);
        // Index 1 opens the second picture, so the pager starts on item 1 and the label reads 2/3,
        // a 1-based position over the count.
        config.setNowThumbnailIndex(1);
        Transferee.getDefault(activity).apply(config).show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ViewPager pager = find(root, ViewPager.class);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", find(root, TextView.class).getText().toString());
        // Moving to item 2 changes the label to 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", find(root, TextView.class).getText().toString());
        // A tap on a picture in the pager dismisses the viewer dialog.
        find(pager, ImageView.class).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearingTheCacheEmptiesItsFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clears first so only the 2048 bytes written below are measured.
        CacheDataManager.clearAllCache(context);
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[2048]);
        }
        // 2048 bytes is 2048 / 1024 = 2 KB, shown with two decimals.
        assertEquals("2.00KB", CacheDataManager.getTotalCacheSize(context));
        CacheDataManager.clearAllCache(context);
        // After clearing, the size reads 0B, and the cache directory itself is kept.
        assertEquals("0B", CacheDataManager.getTotalCacheSize(context));
        assertTrue(context.getCacheDir().isDirectory());
    }

    @Test
    public void planPriceFontGetsItsSize() {
        // Two font tags: one with both size and color, one with color only.
        Spanned text = HtmlParser.buildSpannedText(
                "<font size=\"20\" color=\"#FF0000\">12</font> months, <font color=\"#00FF00\">save</font>", new CustomTagHandler());
        assertEquals("12 months, save", text.toString());
        AbsoluteSizeSpan[] sizes = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        // Only the tag with a size attribute yields an AbsoluteSizeSpan. Its size is 20, and it
        // ends at 2, covering "12".
        assertEquals(1, sizes.length);
        assertEquals(20, sizes[0].getSize());
        assertEquals(2, text.getSpanEnd(sizes[0]));
        // Each font tag's color gives one ForegroundColorSpan, so there are 2.
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    /** Two requests under way each show the loading tip; once it is hidden none stays on screen. */
    @Test
    public void loadingShownTwiceIsGoneOnceHidden() {
        Activity a = activity();
        TipDialogHelper.Companion.getInstance().showNetLoading(a);
        TipDialogHelper.Companion.getInstance().showNetLoading(a);
        TipDialogHelper.Companion.getInstance().hideNetLoading();
        // getShownDialogs lists every dialog shown during the test, so checking all of them
        // catches a second loading dialog left open by the second call.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
    }
}
