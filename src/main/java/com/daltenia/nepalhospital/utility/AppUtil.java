/*
 * Gathers stateless static helpers for screens. One reports true when a Wi-Fi or mobile network is
 * connected. One wraps an HTML fragment so it uses a bundled Roboto font, and one cuts text on a
 * literal separator. Two open MapsActivity with place details passed as intent extras.
 */
package com.daltenia.nepalhospital.utility;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltenia.nepalhospital.activity.MapsActivity;

import java.util.ArrayList;

public class AppUtil {

    /**
     * Returns false only when no network reported as WIFI or MOBILE is connected; other network
     * types are not counted.
     */
    public static boolean isInternetConnectionAvailable(Context context) {
        boolean flag = true;
        ConnectivityManager connect = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobile = false;
        boolean wifi = false;
        try {
            NetworkInfo[] connections = connect.getAllNetworkInfo();
            for (NetworkInfo currentConCheck : connections) {
                // Type names are compared ignoring case, so "wifi" and "WIFI" both match.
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
            e.getStackTrace();
            // If the lookup throws partway, a type already seen as connected still yields true;
            // otherwise the result is false.
            if ((wifi == false) && (mobile == false)) {
                flag = false;
            }
        }
        return flag;
    }


    /**
     * Inserts data unchanged into a full HTML page whose style loads Roboto Light from the app's
     * assets folder.
     */
    public static String getFontStyle(String data) {
        String str = "<html><head><style type=\"text/css\">@font-face{ font-family: \"Roboto\";src: url('file:///android_asset/fonts/Roboto-Light.ttf');}body {font-family: \"Roboto\";line-height: \"normal\";}</style></head><body>"
                + data + "</body></html>";
        return str;
    }

    /**
     * Splits text at each literal occurrence of searchInput and returns the pieces in order. For
     * "a,b,c" with ",", it finds position 1 and adds "a", sets start to 2, finds 3 and adds "b",
     * then sets start to 4, sees no more and adds "c", giving [a, b, c]. A trailing separator adds
     * a final empty string, and if searchInput never occurs the list is empty rather than holding
     * text.
     */
    public static ArrayList<String> getcontact(String text, String searchInput) {
        int position = -1;
        int start = 0;
        int stop = text.length();

        ArrayList<String> list = new ArrayList<String>();
        position = text.indexOf(searchInput);
        while (position >= 0) {
            list.add(text.substring(start, position));
            start = position + searchInput.length();

            // Checks the remainder before searching again; when no separator is left, the tail
            // after the last one is added and the loop ends.
            if (text.substring(start, stop).contains(searchInput)) {
                position = text.indexOf(searchInput, start);
            } else {
                list.add(text.substring(start, stop));
                position = -1;
            }
        }
        return list;
    }

    /**
     * Opens MapsActivity with the place name and address under the extras "name" and "address".
     */
    public static void CallingMapActivty(Context mContext, String hospital_name, String address){
        Intent mapActivity = new Intent(mContext, MapsActivity.class);
        mapActivity.putExtra("name",hospital_name);
        mapActivity.putExtra("address", address);
        mContext.startActivity(mapActivity);
    }

    /**
     * Same as CallingMapActivty but also passes latitude and longitude, as strings, under
     * "latitude" and "longitude".
     */
    public static void CallingMapActivtyFromHospital(Context mContext,
                                                     String hospital_name,
                                                     String address,
                                                     String latitude,
                                                     String longitude) {

        Intent mapActivity = new Intent(mContext, MapsActivity.class);
        mapActivity.putExtra("name", hospital_name);
        mapActivity.putExtra("address", address);
        mapActivity.putExtra("latitude", latitude);
        mapActivity.putExtra("longitude", longitude);
        mContext.startActivity(mapActivity);
    }

}
