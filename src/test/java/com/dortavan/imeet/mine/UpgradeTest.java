/*
 * Checks VIP upgrades: each test signs up, opens the upgrade screen on a tab through upgrade, taps
 * Pay and picks a way to pay in the dialogs with Me.inDialog. Results are read from the backend's
 * State, the member level and gold. The first tab's first plan is priced 19.99 and the second
 * tab's 9.99. Gold pays at once, while PayPal only opens a checkout page and changes no level.
 */
package com.dortavan.imeet.mine;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.MyAccountActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyUpgradeActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.WebActivity;
import com.dortavan.imeet.mine.mvp.ui.fragment.UpgradeFragment;
import com.dortavan.imeet.stub.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP upgrade: a plan picked on a tab is paid by PayPal (an unpaid checkout page) or with gold. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * JUnit builds a new instance for each test, so this runs before every test and also starts
     * the backend.
     */
    private final State state = AppHost.backend().state();

    /** Opens the upgrade screen on the tab, waits for its first plan's price and taps Pay. */
    private static Activity upgrade(Intent intent, int tab, String price) {
        Activity a = Robolectric.buildActivity(MyUpgradeActivity.class, intent).setup().get();
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        // Pay is tapped only once the formatted total for the expected price is on screen.
        assertTrue(Me.shows(a, a.getString(R.string.total_price, price)));
        a.findViewById(R.id.tv_pay).performClick();
        return a;
    }

    @Test
    public void withNoGoldTheUpgradeIsRefusedAndTheRechargeLeadsToTheGoldAccount() {
        UserInfoResponse me = AppHost.signUp("vip");
        Activity a = upgrade(new Intent(), 0, "19.99");
        // Paying with no gold is refused with an offer to recharge, which leads to the gold
        // account screen; the level stays 0.
        Me.inDialog(a.getString(R.string.gold_coin));
        Me.inDialog(a.getString(R.string.base_tips_to_recharge));
        assertEquals(MyAccountActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals(0, state.member(me.getName()).level);
    }

    @Test
    public void payPalOpensTheCheckoutPageOfAnUnpaidOrderForTheNamedMember() {
        UserInfoResponse friend = AppHost.signUp("friend");
        UserInfoResponse me = AppHost.signUp("buyer");
        // The name extra makes the upgrade for friend while buyer, signed up last, pays.
        upgrade(new Intent().putExtra("name", friend.getName()), 1, "9.99");
        Me.inDialog("PayPal");
        // The checkout page is started after the order answer, so it is awaited.
        assertTrue(AppHost.waitFor(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null));
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(AppHost.backend().baseUrl() + "Pay/Checkout?Order="));
        assertEquals(0, state.member(friend.getName()).level);
        // Neither member's level changes, since the order is never paid.
        assertEquals(0, state.member(me.getName()).level);
    }

    @Test
    public void goldBuysVipButAVipCannotBuySeniorForThemself() {
        UserInfoResponse me = AppHost.signUp("gold");
        // Worked case: 300 gold less the 200 the plan takes leaves 100, and the level becomes 2.
        state.giveGold(me.getName(), 300);
        Activity a = upgrade(new Intent(), 0, "19.99");
        Me.inDialog(a.getString(R.string.gold_coin));
        assertTrue(AppHost.shows(a, a.getString(R.string.buy_success)));
        assertEquals(2, state.member(me.getName()).level);
        assertEquals(100, state.member(me.getName()).gold);

        me.setLevel(2);
        // The local user is set to level 2 and signed in again, so the screen treats the member as
        // VIP.
        AppHost.signIn(me);
        Activity senior = upgrade(new Intent(), 1, "9.99");
        Me.inDialog(a.getString(R.string.gold_coin));
        assertTrue(AppHost.shows(senior, a.getString(R.string.no_buy_service)));
        // The refused purchase leaves the gold at 100.
        assertEquals(100, state.member(me.getName()).gold);
    }

    /** A kind of plan the server answers with none of shows an empty list. */
    @Test
    public void aKindWithoutPlansShowsNone() {
        AppHost.signUp("noplans");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeFragment plans = UpgradeFragment.Companion.newInstance("2");
        // commitNow attaches the fragment at once, so its plans request is under way before the
        // settle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plans).commitNow();
        AppHost.settle(1000);
        assertEquals(0, plans.getMAdapter02().getData().size());
    }
}
