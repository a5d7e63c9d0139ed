/*
 * Checks that Splash plays its raw video and opens Home when the video ends, both with no ad and
 * with an app-open ad that fails to show. Robolectric plays no video, so each test calls the
 * video's completion listener directly.
 */
package com.tools.easyscroll.automaticscroll.techno.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppOpenAdManager;
import c.c.b.a.a.a_2;
import c.c.b.a.c.b_2;
import c.c.b.a.e.a.gh2;
import c.c.b.a.e.a.xg2;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void videoEndOpensHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The video URI ends with the raw resource id, which shows Splash plays R.raw.splash.
        assertTrue(shadowOf(splash.videoView).getVideoURIString().endsWith("/" + R.raw.splash));

        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class, next).setup().get();
        // Home is built from the exact intent Splash sent, so that intent has to be enough for
        // Home to start and show its title.
        assertEquals(splash.getString(R.string.app_name), home.toolbar.getTitle());
    }

    @Test
    public void anAdThatFailsToShowStillOpensHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // AppOpenAdManager.a stores this fake ad in Splash and sets adReady. The fake's a method
        // then calls back through callback.a.a with a new a_2 and displays nothing.
        new AppOpenAdManager(splash).a(new gh2() {
            @Override
            public void a(b_2 activity, xg2 callback) {
                callback.a.a(new a_2());
            }
        });

        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);

        // Even when the ad calls back instead of showing, the video end still leads to Home and
        // Splash finishes.
        assertEquals(Activity_Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
