/*
 * Tests how DataService reacts to connectivity broadcasts. startWatching() creates the service and
 * adds a listener that records each callback by name into heard. connect() sets the Wi-Fi and
 * mobile NetworkInfo on the shadow ConnectivityManager, sends CONNECTIVITY_ACTION and idles the
 * main looper so the receiver has run before the assertions. The order in heard shows which
 * callbacks fire for each state.
 */
package com.solletix.beltabex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    /**
     * Callback names in arrival order; JUnit makes a new test instance per test, so each test
     * starts empty.
     */
    private final List<String> heard = new ArrayList<>();

    private DataService startWatching() {
        DataService service = Robolectric.setupService(DataService.class);
        service.addListener(new NetworkStateListener() {
            public void onNetworkChanged() {
                heard.add("changed");
            }

            public void onNoNetwork() {
                heard.add("none");
            }

            public void onWifiConnected() {
                heard.add("wifi");
            }
        });
        return service;
    }

    /**
     * A null mobile argument removes the mobile info entirely, as on a device without a mobile
     * radio; false marks that network disconnected.
     */
    private void connect(boolean wifi, Boolean mobile) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null : ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so it must be idled before heard or the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noNetworkToastsAndTellsListeners() {
        startWatching();
        connect(false, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // Losing both networks gives "changed" and then "none"; the application's mode is read
        // next.
        assertEquals("[changed, none]", heard.toString());
        assertEquals(2, ((MyApplication) RuntimeEnvironment.getApplication()).getMode());
        connect(false, true);
        // Mobile coming back adds only "changed".
        assertEquals("[changed, none, changed]", heard.toString());
    }

    @Test
    public void mobileDataIsNotNoNetworkAndWifiIsAnnounced() {
        startWatching();
        connect(false, true);
        // Two identical mobile states each add "changed", so repeated states are not filtered out.
        connect(false, true);
        connect(true, false);
        // No state here lacked every network, so no toast was shown at all.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("[changed, changed, wifi]", heard.toString());
        connect(true, null); // a device without a mobile radio
        // With mobile info absent, Wi-Fi adds "changed" before "wifi", unlike the earlier Wi-Fi
        // state with mobile disconnected, which added "wifi" alone.
        assertEquals("[changed, changed, wifi, changed, wifi]", heard.toString());
    }
}
