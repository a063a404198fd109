/*
 * Drives MainActivity under Robolectric against the ApiServer rule, which each test primes with a
 * status and body for the slideshow path before the activity starts. The static helpers read the
 * snackbar, the slide pager and the banner text straight from the activity's views, and
 * RowActionsTest reuses snackbar. The tests cover the eight dashboard tiles and the screens they
 * open, the online fetch, save and display of the two slides, the offline fallback to the saved
 * slides, the error answer, and that nothing acts once the activity is destroyed.
 */
package com.daltenia.nepalhospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltenia.nepalhospital.Model.Slider.SliderDTO;
import com.daltenia.nepalhospital.activity.AmbulanceActivity;
import com.daltenia.nepalhospital.activity.AyurvedaActivity;
import com.daltenia.nepalhospital.activity.HealthCampaignActivity;
import com.daltenia.nepalhospital.activity.HomeopathicActivity;
import com.daltenia.nepalhospital.activity.HospitalActivity;
import com.daltenia.nepalhospital.activity.MainActivity;
import com.daltenia.nepalhospital.activity.NathuropathyActivity;
import com.daltenia.nepalhospital.activity.OxygenActivity;
import com.daltenia.nepalhospital.activity.TherapyActivity;
import com.daltenia.nepalhospital.fragment.DashBoardFragment;
import com.daltenia.nepalhospital.utility.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {
    /**
     * Two slides; the first title carries bold markup so the tests can tell the stripped banner
     * text from the raw title passed on in the page's extras.
     */
    static final String SLIDES = "{\"data\":[{\"title\":\"<b>First</b> slide\",\"location\":\"http://127.0.0.1:1/a.png\"},"
            + "{\"title\":\"Second slide\",\"location\":\"http://127.0.0.1:1/b.png\"}]}";
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * setup() takes the activity through create, start, resume and visible, so the dashboard
     * fragment and its views exist when this returns.
     */
    static Activity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Null when no snackbar is on screen, which lets callers wait for one to appear.
     */
    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewPagerImages);
    }

    /**
     * Assumes the banner view exists; a missing one throws instead of returning null.
     */
    static String bannerText(Activity activity) {
        TextView banner = activity.findViewById(R.id.tv_banner_text);
        return banner.getText().toString();
    }

    @Test
    public void startShowsTheDashboardWithEightLabelledTiles() throws Exception {
        api.answer("api/slideshow", 200, SLIDES);
        MainActivity activity = (MainActivity) start();
        // The dashboard must be the fragment in the container right after setup, with no tap
        // needed.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashBoardFragment);
        int[] tiles = {R.id.llHospital, R.id.llAmbulance, R.id.llHealth_Organization_Homeopathic, R.id.llOxygen,
                R.id.llTherapy_Clinic, R.id.llAyurveda_Home, R.id.llPeoples_Health_Campaign, R.id.llNathuropathy_Hospital};
        for (int tile : tiles) {
            ViewGroup view = activity.findViewById(tile);
            // Each tile's first child must be a TextView with a label; any other first child fails
            // with a ClassCastException.
            assertTrue(((TextView) view.getChildAt(0)).getText().length() > 0);
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        api.answer("api/slideshow", 200, SLIDES);
        Activity activity = start();
        Object[][] tiles = {{R.id.llHospital, HospitalActivity.class}, {R.id.llAmbulance, AmbulanceActivity.class},
                {R.id.llHealth_Organization_Homeopathic, HomeopathicActivity.class}, {R.id.llOxygen, OxygenActivity.class},
                {R.id.llTherapy_Clinic, TherapyActivity.class}, {R.id.llAyurveda_Home, AyurvedaActivity.class},
                {R.id.llPeoples_Health_Campaign, HealthCampaignActivity.class},
                {R.id.llNathuropathy_Hospital, NathuropathyActivity.class}};
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start caused by its own click; a tile that starts nothing yields null and fails on
            // getComponent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void onlineTheSlidesAreFetchedSavedAndShownAndOpenTheirPage() throws Exception {
        api.answer("api/slideshow", 200, SLIDES);
        Activity activity = start();
        ApiServer.idleUntil(() -> pager(activity).getAdapter() != null);
        // The count matches the two entries in SLIDES.
        assertEquals(2, pager(activity).getAdapter().getCount());
        // The banner shows the title with its markup stripped, while the extra checked below keeps
        // it as sent.
        assertEquals("First slide", bannerText(activity));
        activity.findViewById(R.id.frame_layout).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("<b>First</b> slide", page.getStringExtra("title"));
        assertEquals("http://127.0.0.1:1/a.png", page.getStringExtra("ad_image"));
        // Reading the saved list back proves the fetched slides were stored in order: index 1 is
        // the second entry.
        ArrayList<SliderDTO> saved = PrefUtils.getSliderList(activity, PrefUtils.SLIDER_RESPONSE);
        assertEquals("Second slide", saved.get(1).getTitle());
    }

    @Test
    public void offlineTheSavedSlidesShowWithNoInternet() throws Exception {
        api.answer("api/slideshow", 200, SLIDES);
        Activity online = start();
        ApiServer.idleUntil(() -> pager(online).getAdapter() != null);

        // The second activity starts with Wi-Fi and mobile both disconnected.
        Device.setOnline(false);
        Activity offline = start();
        assertEquals(offline.getString(R.string.no_internet), snackbar(offline));
        // No wait is needed here: the saved slides fill the pager during setup, and the single
        // request counted below is the online start's, so the offline start made none.
        assertEquals(2, pager(offline).getAdapter().getCount());
        assertEquals("First slide", bannerText(offline));
        assertEquals(1, api.requested.size());
    }

    @Test
    public void anErrorAnswerShowsNoData() throws Exception {
        api.answer("api/slideshow", 500, "{}");
        Activity activity = start();
        ApiServer.idleUntil(() -> snackbar(activity) != null);
        assertEquals(activity.getString(R.string.no_data), snackbar(activity));
        // A 500 answer leaves the pager with no adapter at all.
        assertEquals(null, pager(activity).getAdapter());
    }

    @Test
    public void leavingTheDashboardStopsTheSlider() throws Exception {
        api.answer("api/slideshow", 200, SLIDES);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The pager is held before destroy so it can still be read afterwards.
        ViewPager pager = pager(controller.get());
        ApiServer.idleUntil(() -> pager.getAdapter() != null);
        controller.pause().stop().destroy();
        // The slider's ticks come at 1 s, showing page 0, and at 4 s, showing page 1.
        Thread.sleep(4500);
        // Runs any tick posted to the main looper during the sleep; page 0 after both tick times
        // means no tick moved the pager once the activity was gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anErrorAnswerAfterTheDashboardIsLeftIsIgnored() throws Exception {
        api.answer("api/slideshow", 500, "{}");
        // The error answer is held back for a second so it arrives after destroy; the 1.5 s sleep
        // outlasts it.
        api.delay = 1000;
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if the late answer throws nothing and causes no second request.
        assertEquals(1, api.requested.size());
    }
}
