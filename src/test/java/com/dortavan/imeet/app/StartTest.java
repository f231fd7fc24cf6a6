/*
 * Checks how start-up treats the cached examine flag. Launching without a signed-in user lands on
 * ToUserActivity, and the backend's version answer overwrites the flag and sets the mall address.
 * With the backend down, the flag keeps its old value.
 */
package com.dortavan.imeet.app;

import android.app.Activity;

import com.dortavan.imeet.app.mvp.ui.activity.SplashActivity;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.ToUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void guestStartAsksTheVersionAndLandsOnTheGuestScreen() {
        // A null user makes this a guest start.
        CacheUtil.INSTANCE.setUser(null);
        // Seeds a value different from the backend's answer, so the later check shows the flag was
        // overwritten.
        CacheUtil.INSTANCE.setExamine(5);
        AppHost host = new AppHost();
        Activity shown = host.launch();

        assertTrue(shown instanceof ToUserActivity);
        assertNotNull(shown.findViewById(R.id.btn_login));
        assertNotNull(shown.findViewById(R.id.btn_register));
        assertNotNull(shown.findViewById(R.id.tv_agree));
        // the stand-in's version answer (IsExamine 0) is stored, with the mall address it names
        assertTrue(AppHost.waitFor(() -> CacheUtil.INSTANCE.getExamine() == 0));
        // The mall address is the backend's base URL with Web/Mall appended.
        assertEquals(AppHost.backend().baseUrl() + "Web/Mall", CacheUtil.INSTANCE.getMallAddress());
    }

    @Test
    public void examineFlagStaysWhenTheVersionCallFails() {
        // Seeds the same value as before; here it must survive because the version call fails.
        CacheUtil.INSTANCE.setExamine(5);
        AppHost.withBackendDown(() -> {
            // Starts SplashActivity directly while the backend is unreachable.
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Gives the failing call time to finish before the flag is checked.
            AppHost.settle(1500);
            assertEquals(5, CacheUtil.INSTANCE.getExamine());
        });
    }
}
