/*
 * Answers two device-state questions through Android system services: whether a Wi-Fi or mobile
 * network is connected, and whether the GPS location provider is enabled. Both methods are static
 * and keep no state. They query the service on each call, so a result reflects only the moment it
 * was asked. The connectivity check matches AppUtil.isInternetConnectionAvailable except that it
 * prints the stack trace when the lookup throws.
 */
package com.daltenia.nepalhospital.utility;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    /**
     * These utilities are for checking the internet connection
     * @param mContext
     * @return boolean
     */
    public static boolean isInternetConnectionAvailable(Context mContext) {
        boolean flag = true;
        ConnectivityManager connect = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobile = false;
        boolean wifi = false;
        try {
            NetworkInfo[] connections = connect.getAllNetworkInfo();
            // Scans every network the service reports, so a connected type anywhere in the array
            // sets its flag.
            for (NetworkInfo currentConCheck : connections) {
                if (currentConCheck.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (currentConCheck.isConnected()) {
                        wifi = true;
                    }
                }
                if (currentConCheck.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (currentConCheck.isConnected()) {
                        mobile = true;
                    }
                }
            }
            // The net effect is that the result equals wifi || mobile.
            if ((wifi == false) && (mobile == false)) {
                flag = false;
            }
        } catch (Exception e) {
            // After printing the trace, falls back on the flags gathered before the failure.
            e.printStackTrace();
            if ((wifi == false) && (mobile == false)) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * These methods are for checking the network of Gps
     * @param _context
     * @return
     */
    public static boolean CheckGpsStatus(Context _context) {
        LocationManager locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
        // Reports whether the GPS provider is switched on in settings, not whether a location fix
        // is available.
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return GpsStatus;
    }
}
