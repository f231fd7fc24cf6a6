package com.dortavan.imeet;

import android.app.Activity;

import com.dortavan.imeet.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the backend stand-in on loopback, the launcher activity under Robolectric,
 * then the screens it navigates to; prints which screen shows and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.setProperty("imeet.backend.log", "true");
        AppHost host = new AppHost();
        System.out.println("backend stand-in: " + AppHost.backend().baseUrl());
        host.launch();
        AppHost.settle(2000);
        Activity shown = host.follow();
        System.out.println("screen shown: " + shown.getClass().getName());
        System.out.println("picture: " + AppHost.screenshot(shown, "start").getAbsolutePath());
    }
}
