/*
 * Robolectric tests of the application's two interstitials: a main one and a reserved one. goTo
 * shows an ad when one is ready and starts the given intent. load_only shows a ready ad without
 * starting anything. load_admob replaces the main ad. Each test reads the application singleton
 * and builds a fresh MainActivity. Ad loads finish only when the main looper runs, so tests idle
 * it before expecting ads to be ready.
 */
package com.gartavo.detector.magnetometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    /**
     * Every intent gets this action so assertNavigated can recognise the one that goTo started.
     */
    private static final String TARGET = "com.gartavo.detector.magnetometer.TARGET";

    private ApplicationClass app;
    private MainActivity activity;

    @Before
    public void start() {
        app = (ApplicationClass) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Pops the next recorded started intent, so each call consumes one. Calling it with true and
     * then false checks that exactly one navigation happened.
     */
    private void assertNavigated(boolean navigated) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (navigated) {
            assertEquals(TARGET, started.getAction());
        } else {
            assertNull(started);
        }
    }

    @Test
    public void appStartLoadsMainAndReserveInterstitials() {
        // The ads must be distinct objects, or showing one would also consume the other.
        assertNotSame(app.admob_inter, app.admob_inter_reserved);
        ShadowLooper.idleMainLooper();
        assertTrue(app.admob_inter.isLoaded());
        assertTrue(app.admob_inter_reserved.isLoaded());
    }

    @Test
    public void goToShowsMainThenReserveThenNavigatesAtOnce() {
        ShadowLooper.idleMainLooper();

        app.goTo(activity, new Intent(TARGET), true, true);
        assertNavigated(true);
        assertFalse(app.admob_inter.isLoaded());
        assertTrue(app.admob_inter_reserved.isLoaded());

        app.goTo(activity, new Intent(TARGET), true, false);
        assertNavigated(true);
        assertFalse(app.admob_inter_reserved.isLoaded());

        app.goTo(activity, new Intent(TARGET), true, true);
        assertNavigated(true);
        assertNavigated(false);

        // Idling completes the pending loads, so both ads are ready again. With the first flag
        // false, goTo navigates and leaves both loaded.
        ShadowLooper.idleMainLooper();
        app.goTo(activity, new Intent(TARGET), false, true);
        assertNavigated(true);
        assertTrue(app.admob_inter.isLoaded());
        assertTrue(app.admob_inter_reserved.isLoaded());
    }

    @Test
    public void loadOnlyShowsWhicheverAdIsReadyWithoutNavigating() {
        ShadowLooper.idleMainLooper();
        // This navigation is consumed at once, so the final check sees only what load_only
        // started.
        app.goTo(activity, new Intent(TARGET), false, false);
        assertNavigated(true);

        // No idle happens between the calls. The first call spends the main ad and the second
        // spends the reserve, and neither starts an activity.
        app.load_only();
        assertFalse(app.admob_inter.isLoaded());
        assertTrue(app.admob_inter_reserved.isLoaded());
        app.load_only();
        assertFalse(app.admob_inter_reserved.isLoaded());
        assertNavigated(false);
    }

    @Test
    public void loadAdmobRecreatesMainAdThatNavigatesOnlyFromGoTo() {
        InterstitialAd first = app.admob_inter;
        // The replacement ad starts unloaded and becomes ready only after the idle below.
        app.load_admob();
        assertNotSame(first, app.admob_inter);
        ShadowLooper.idleMainLooper();

        // The replacement ad still navigates when shown through goTo. When shown by load_only
        // after reloading, it queues no intent.
        app.goTo(activity, new Intent(TARGET), true, true);
        assertNavigated(true);
        assertFalse(app.admob_inter.isLoaded());

        ShadowLooper.idleMainLooper();
        app.load_only();
        assertFalse(app.admob_inter.isLoaded());
        assertNavigated(false);
    }
}
