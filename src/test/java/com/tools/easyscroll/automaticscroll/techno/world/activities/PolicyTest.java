/*
 * Checks how the policy screen reacts to the network that ConnectivityManager reports when the
 * activity is built. Online, it loads the privacy address into its WebView and shows no toast.
 * Offline, it creates no WebView and only shows a warning toast. Each test sets the network before
 * building the activity, because the branch is chosen during setup.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tools.easyscroll.automaticscroll.techno.world.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /**
     * Sets the active network in Robolectric's ConnectivityManager shadow; passing null means
     * there is no active network at all.
     */
    private static void network(NetworkInfo info) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void onlineThePageLoadsThePrivacyAddress() {
        // A connected Wi-Fi network that is marked available.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Activity_Policy policy = Robolectric.buildActivity(Activity_Policy.class).setup().get();

        // A WebViewClient must be attached as well as the address being loaded.
        assertNotNull(shadowOf(policy.webView).getWebViewClient());
        // The address is a hidden string: the native-lib stand-in returns none.
        assertEquals(Splash.stringToolsPrivacy(), shadowOf(policy.webView).getLastLoadedUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineOnlyAToastShows() {
        network(null);

        Activity_Policy policy = Robolectric.buildActivity(Activity_Policy.class).setup().get();

        // Offline, the field is never assigned, so code that touches webView must allow for null.
        assertNull(policy.webView);
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
    }
}
