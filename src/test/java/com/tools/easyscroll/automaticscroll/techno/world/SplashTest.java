package com.tools.easyscroll.automaticscroll.techno.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        assertTrue(shadowOf(splash.videoView).getVideoURIString().endsWith("/" + R.raw.splash));

        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class, next).setup().get();
        assertEquals(splash.getString(R.string.app_name), home.toolbar.getTitle());
    }
}
