/*
 * Opens HospitalActivity on a two-row list served by the ApiServer rule and taps each part of a
 * row: the picture, read more, the map and the contact. The first row has an address, two
 * comma-separated numbers and an image on the test server, the second has empty contact and image
 * fields, so actions are checked on a filled row and on an empty one. Device switches network and
 * GPS per test, and starts are read from the application's queue, where each read removes one
 * intent.
 */
package com.daltenia.nepalhospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltenia.nepalhospital.activity.HospitalActivity;
import com.daltenia.nepalhospital.activity.MapsActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.adapter.HospitalAdapter;
import com.daltenia.nepalhospital.utility.AppUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.daltenia.nepalhospital.ApiServer.entry;
import static com.daltenia.nepalhospital.ApiServer.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
    @Rule
    public ApiServer api = new ApiServer();
    HospitalActivity activity;

    @Before
    public void setUp() throws Exception {
        // GPS is on by default so map taps go straight to the map; the GPS test turns it off
        // itself.
        Device.setGps(true);
        api.answer("api/hospital", 200, list(
                entry("Bir Hospital", "Kathmandu", "01-111,01 222", api.url() + "ad.png", "27.70", "85.31"),
                entry("Patan Hospital", "Lalitpur", "", "", "27.66", "85.32")));
        // The list is open and its rows built before any test runs.
        activity = CategoryScreenTest.open(HospitalActivity.class, 2);
    }

    View row(int position, int id) throws Exception {
        return CategoryScreenTest.row(activity, position, id);
    }

    /**
     * Reads from the application, not the activity, so it also sees starts made by
     * ViewMoreActivity and MapsActivity built inside a test.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void thePictureAndReadMoreOpenThePageThatShowsTheTitleAndRequestsTheImage() throws Exception {
        row(0, R.id.hospital_imageView).performClick();
        Intent picture = nextStarted();
        assertEquals(ViewMoreActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/Bir Hospital.png", picture.getStringExtra("ad_image"));

        // The second row, with no image, hides read more.
        assertEquals(View.GONE, row(1, R.id.hospital_readmoretv).getVisibility());
        row(0, R.id.hospital_readmoretv).performClick();
        Intent readMore = nextStarted();
        assertEquals("Bir Hospital", readMore.getStringExtra("title"));

        // Markup is added to the title here so building the page shows that ViewMoreActivity
        // strips it, leaving plain "Bir Hospital".
        readMore.putExtra("title", "<b>Bir</b> Hospital");
        Activity page = Robolectric.buildActivity(ViewMoreActivity.class, readMore).setup().get();
        assertEquals("Bir Hospital", ((TextView) page.findViewById(R.id.view_more_title)).getText().toString());
        // The page loads its picture over HTTP, which the server records as a request for ad.png.
        ApiServer.idleUntil(() -> api.requested.contains("ad.png"));
    }

    @Test
    public void aMapTapWithNetworkAndGpsOnOpensTheMapsActivityWhichViewsTheGeoUri() throws Exception {
        row(0, R.id.map_ll).performClick();
        Intent map = nextStarted();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Kathmandu", map.getStringExtra("address"));

        // Building MapsActivity is enough: during setup it starts the geo view and finishes
        // itself.
        Activity maps = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        // The row's latitude and longitude lead, and the label is its name with the space encoded
        // as %20.
        assertEquals("geo:27.70,85.31?q=27.70,85.31(Bir%20Hospital)", nextStarted().getData().toString());
        assertTrue(maps.isFinishing());

        // Called with only a name and an address, the map falls back to geo:0,0 with the encoded
        // address as the query, the comma becoming %2C.
        AppUtil.CallingMapActivty(activity, "Patan Hospital", "Lagankhel, Lalitpur");
        Robolectric.buildActivity(MapsActivity.class, nextStarted()).setup();
        assertEquals("geo:0,0?q=Lagankhel%2C%20Lalitpur", nextStarted().getData().toString());
    }

    @Test
    public void gpsOffLeadsToLocationSettingsAndTheReturnRepeatsThatRowsMap() throws Exception {
        Device.setGps(false);
        row(1, R.id.map_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.gpslocation_Yes).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);
        // The tapped row is kept in a static field, which is how the return from settings knows
        // which row to map.
        assertEquals(1, HospitalAdapter.clickedItemPosition);

        Device.setGps(true);
        // Even a cancelled result reopens the map once GPS is on, for the stored row 1.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Patan Hospital", nextStarted().getStringExtra("name"));
    }

    @Test
    public void offlineTheNetworkDialogLeadsToWifiSettingsAndShowsAgainIfStillOffline() throws Exception {
        Device.setOnline(false);
        row(0, R.id.map_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.network_OK).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        // Request code 2 for Wi-Fi settings, against 1 for location settings, tells the two
        // returns apart.
        assertEquals(2, settings.requestCode);

        Dialog first = ShadowDialog.getLatestDialog();
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Returning while still offline shows a fresh network dialog instead of reusing the first.
        assertTrue(ShadowDialog.getLatestDialog() != first);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.network_OK) != null);
        // The last start is still the settings screen: no map opened.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void aContactOfTwoNumbersListsBothAndATapDialsTheNumberWithoutAskingForAPermission() throws Exception {
        row(0, R.id.contact_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView numbers = dialog.findViewById(R.id.contact_recyclerView);
        // The two numbers come from splitting the contact field on its comma.
        assertEquals(2, numbers.getAdapter().getItemCount());
        // The adapter count is set at once, but the rows exist only after layout, hence the wait.
        ApiServer.idleUntil(() -> numbers.getChildCount() == 2);
        View second = numbers.getChildAt(1);
        // The space inside the number is kept; only the comma splits.
        assertEquals("01 222", ((TextView) second.findViewById(R.id.contact)).getText().toString());

        second.performClick();
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in, which needs no CALL_PHONE
        // permission, unlike ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("01 222", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void anEmptyContactShowsNoContact() throws Exception {
        // Row 1 has an empty contact field, so a tap shows a snackbar instead of the number
        // dialog.
        row(1, R.id.contact_ll).performClick();
        ApiServer.idleUntil(() -> DashBoardTest.snackbar(activity) != null);
        assertEquals(activity.getString(R.string.no_contact), DashBoardTest.snackbar(activity));
    }
}
