/*
 * Sets the connectivity and location state that NetworkManager reads, through Robolectric shadows
 * of the application's system services. setOnline rewrites both the Wi-Fi and mobile entries on
 * each call, so its result never depends on earlier calls, and setGps toggles only the GPS
 * provider.
 */
package com.daltenia.nepalhospital;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Switches the test device's Wi-Fi and GPS, as NetworkManager reads them. */
public class Device {
    public static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's NetworkInfo has no type name, which NetworkManager matches on.
        for (Object[] type : new Object[][]{{ConnectivityManager.TYPE_WIFI, "WIFI"}, {ConnectivityManager.TYPE_MOBILE, "MOBILE"}}) {
            // Online means Wi-Fi connected; mobile is always disconnected, so false leaves no
            // connected network.
            boolean connected = online && type[1].equals("WIFI");
            // Both entries are built as available; only the detailed state and the connected flag
            // differ between them.
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, (Integer) type[0], 0, true, connected);
            ReflectionHelpers.setField(info, "mTypeName", type[1]);
            shadowOf(cm).setNetworkInfo((Integer) type[0], info);
        }
    }

    public static void setGps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }
}
