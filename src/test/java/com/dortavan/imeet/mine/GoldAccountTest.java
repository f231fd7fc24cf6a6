/*
 * Tests the gold account screen, the records screen and the translation package screen. Each is
 * built straight from Robolectric after AppHost.signUp has created a fresh member. The backend is
 * started once for the class, and gold is granted through its state. The Me helpers check shown
 * text, make HTTP calls and press dialog buttons.
 */
package com.dortavan.imeet.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.MyAccountActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyTranslateActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.RecordActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold account, its records and the translation packages bought with gold. */
@RunWith(RobolectricTestRunner.class)
public class GoldAccountTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }


    /**
     * The next screen starts only after work that may still be in flight, so this waits until an
     * intent is queued before taking it.
     */
    private static Intent started() {
        assertTrue(AppHost.waitFor(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null));
        return AppHost.nextStarted();
    }

    @Test
    public void theChosenAmountGoesToAnUnpaidCheckoutPageAndTheRecordsAreATapAway() {
        UserInfoResponse me = AppHost.signUp("acc");
        Activity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertTrue(Me.shows(a, a.getString(R.string.my_gold, me.getGold())));
        ((RadioGroup) a.findViewById(R.id.rg_amount)).check(2);
        // RadioGroup.check above selects the button whose view id is 2, not the third child.
        a.findViewById(R.id.btn_recharge).performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(AppHost.backend().baseUrl() + "Pay/Checkout?Order="));
        // Opening the checkout page credits nothing; the member's gold stays 0 until the order is
        // paid.
        assertEquals(0, AppHost.backend().state().member(me.getName()).gold);
        a.findViewById(R.id.tv_record).performClick();
        assertEquals(RecordActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theRecordsListWhatWasSpentAndTheUnpaidOrders() {
        UserInfoResponse me = AppHost.signUp("rec");
        AppHost.backend().state().giveGold(me.getName(), 100);
        // Spends the 100 gold granted above, which the records screen then lists as -100.
        Me.call(cb -> HttpHelper.getInstance().upgradeProcess("s1", me.getName(), cb));
        // Places an order of 100 that is never paid, which the records list as unpaid.
        Me.call(cb -> HttpHelper.getInstance().payOrder(me.getName(), "100", "paypal", cb));
        Activity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertTrue(Me.shows(a, a.getString(R.string.record_gold, "-100")));
        assertTrue(Me.shows(a, a.getString(R.string.record_unpaid)));
    }

    @Test
    public void aPackageIsRefusedWithoutGoldAndTheRechargeLeadsToTheAccountThenBoughtWithGold() {
        UserInfoResponse me = AppHost.signUp("tr");
        Activity a = Robolectric.buildActivity(MyTranslateActivity.class).setup().get();
        // The package row shows its character count, name and price.
        assertTrue(Me.shows(a, "2,000 characters · Starter pack  $1.99"));
        a.findViewById(R.id.btn_buy).performClick();
        // Presses the recharge button in the refusal dialog, which leads to the account screen.
        Me.inDialog(a.getString(R.string.base_tips_to_recharge));
        assertEquals(MyAccountActivity.class.getName(), started().getComponent().getClassName());
        // The refused purchase leaves the member's characters at 0.
        assertEquals(0, AppHost.backend().state().member(me.getName()).chars);

        // with gold it is bought and the characters left show the new count
        AppHost.backend().state().giveGold(me.getName(), 20);
        a.findViewById(R.id.btn_buy).performClick();
        // After the purchase, the characters-left label reads 2000, the size of the starter pack.
        assertTrue(Me.shows(a, a.getString(R.string.translate_left, "2000")));
    }
}
