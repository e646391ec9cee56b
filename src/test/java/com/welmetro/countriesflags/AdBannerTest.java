/*
 * Checks that the search, easy and hard screens show their bottom banner container only while the
 * shadow ConnectivityManager reports a connected active network. For each of three network states,
 * it sets the active network, builds each screen afresh and compares the container's visibility
 * with the expected value.
 */
package com.welmetro.countriesflags;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void eachBannerShowsOnlyWhileANetworkIsConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // null means there is no active network at all, and it must hide the banner just as a
        // disconnected network does.
        NetworkInfo[] networks = {connected, disconnected, null};
        int[] expected = {View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < networks.length; i++) {
            shadowOf(connectivity).setActiveNetworkInfo(networks[i]);
            assertEquals(expected[i], container(FlagSearchActivity.class, R.id.search_bottom));
            assertEquals(expected[i], container(EasyMdeActivity.class, R.id.easy_bottom));
            assertEquals(expected[i], container(HardModeActivity.class, R.id.hard_bottom));
        }
    }

    private static int container(Class<? extends Activity> screen, int id) {
        // Builds a new activity on every call, so each check sees the network state that was set
        // just before the activity was built.
        return Robolectric.buildActivity(screen).setup().get().findViewById(id).getVisibility();
    }
}
