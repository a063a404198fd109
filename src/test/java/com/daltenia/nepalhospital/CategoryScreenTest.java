/*
 * Drives the category screens under Robolectric against ApiServer. It checks the online
 * fetch-save-show path, the offline fallback to the saved list, the no-data message for error or
 * unparsable answers, the search filter, and that rows added after a cleared search appear once.
 * Helpers open a screen and wait until its adapter holds the expected count, and they read row
 * views only once the row is laid out, because answers arrive on other threads.
 */
package com.daltenia.nepalhospital;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.activity.AyurvedaActivity;
import com.daltenia.nepalhospital.activity.CategoryActivity;
import com.daltenia.nepalhospital.activity.HealthCampaignActivity;
import com.daltenia.nepalhospital.activity.HomeopathicActivity;
import com.daltenia.nepalhospital.activity.HospitalActivity;
import com.daltenia.nepalhospital.activity.NathuropathyActivity;
import com.daltenia.nepalhospital.activity.OxygenActivity;
import com.daltenia.nepalhospital.activity.TherapyActivity;
import com.daltenia.nepalhospital.utility.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.Gson;

import java.util.ArrayList;

import static com.daltenia.nepalhospital.ApiServer.entry;
import static com.daltenia.nepalhospital.ApiServer.list;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    /**
     * Two names contain "Hospital", and only the third address contains "Pokhara"; the second
     * entry has an empty contact and ad image.
     */
    static final String THREE = list(
            entry("Bir Hospital", "Mahaboudha, Kathmandu", "01-111,01-222", "http://127.0.0.1:1/ad.png", "27.70", "85.31"),
            entry("Patan Hospital", "Lagankhel, Lalitpur", "", "", "27.66", "85.32"),
            entry("Western Clinic", "Pokhara", "061-333", "", "28.20", "83.98"));
    @Rule
    public ApiServer api = new ApiServer();

    static RecyclerView recycler(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static int rows(Activity activity) {
        return recycler(activity).getAdapter().getItemCount();
    }

    /** The view of that id in the row at that position, once the row is laid out. */
    static View row(Activity activity, int position, int id) throws Exception {
        // Rows exist only after the asynchronous answer and a layout pass, so this waits for the
        // holder instead of reading it at once.
        ApiServer.idleUntil(() -> recycler(activity).findViewHolderForAdapterPosition(position) != null);
        return recycler(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String rowName(Activity activity, int position) throws Exception {
        return ((TextView) row(activity, position, R.id.hospital_nametv)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, int rows) throws Exception {
        // setup() takes the activity through create, start and resume, so the fetch or the offline
        // load has already begun.
        T activity = Robolectric.buildActivity(screen).setup().get();
        ApiServer.idleUntil(() -> rows(activity) == rows);
        return activity;
    }

    @Test
    public void onlineTheListIsFetchedFromItsPathSavedUnderItsKeyAndShown() throws Exception {
        // The health-campaign call is expected to hit api/phc; a screen fetching any other path
        // would get 404 and show no rows.
        api.answer("api/phc", 200, THREE);
        HealthCampaignActivity activity = open(HealthCampaignActivity.class, 3);
        assertEquals("Health campaign", activity.getTitle().toString());
        assertEquals("Patan Hospital", rowName(activity, 1));
        // Reading the saved list under the same key confirms saveList stored the fetched answer.
        assertEquals("Western Clinic", PrefUtils.getHealthCampaignList(activity, PrefUtils.HEALTH_C_RESPONSE).get(2).getName());
    }

    @Test
    public void offlineTheSavedListShowsWithNoInternet() throws Exception {
        api.answer("api/ayurveda", 200, THREE);
        open(AyurvedaActivity.class, 3);

        // The second screen reads the list the first one saved, since it takes the offline path.
        Device.setOnline(false);
        AyurvedaActivity offline = open(AyurvedaActivity.class, 3);
        assertEquals(offline.getString(R.string.no_internet), DashBoardTest.snackbar(offline));
        assertEquals("Bir Hospital", rowName(offline, 0));
        // One request in total shows that the offline screen made no request of its own.
        assertEquals(1, api.requested.size());
    }

    @Test
    public void anErrorAnswerOrAnUnreadableOneShowsNoData() throws Exception {
        // The first case is a 500, for which Retrofit gives a null body; the second is a 200 that
        // Gson cannot parse, which reaches onFailure. Both should show no_data.
        for (String[] answer : new String[][]{{"500", "{}"}, {"200", "not json"}}) {
            api.answer("api/hospital", Integer.parseInt(answer[0]), answer[1]);
            HospitalActivity activity = Robolectric.buildActivity(HospitalActivity.class).setup().get();
            // No rows will arrive, so the wait is on the snackbar rather than on the row count.
            ApiServer.idleUntil(() -> DashBoardTest.snackbar(activity) != null);
            assertEquals(activity.getString(R.string.no_data), DashBoardTest.snackbar(activity));
            assertEquals(0, rows(activity));
        }
    }

    @Test
    public void searchNarrowsByNameOrAddressIgnoringCaseAndClearingBringsAllBack() throws Exception {
        api.answer("api/therapy", 200, THREE);
        TherapyActivity activity = open(TherapyActivity.class, 3);
        EditText search = activity.findViewById(R.id.search);

        // "hospital" matches two names in any case, giving 2 rows; "POKH" matches only Western
        // Clinic, and only by its address.
        search.setText("hospital");
        ApiServer.idleUntil(() -> rows(activity) == 2);
        search.setText("POKH");
        ApiServer.idleUntil(() -> rows(activity) == 1);
        assertEquals("Western Clinic", rowName(activity, 0));
        // An empty filter brings back all three rows.
        search.setText("");
        ApiServer.idleUntil(() -> rows(activity) == 3);
    }

    @Test
    public void rowsAddedAfterAClearedSearchShowOnceOnEveryScreen() throws Exception {
        // Each screen is paired with the path its call requests.
        Object[][] screens = {{"api/hospital", HospitalActivity.class}, {"api/ayurveda", AyurvedaActivity.class},
                {"api/homeopathic", HomeopathicActivity.class}, {"api/phc", HealthCampaignActivity.class},
                {"api/nathuropathy", NathuropathyActivity.class}, {"api/oxygen", OxygenActivity.class},
                {"api/therapy", TherapyActivity.class}};
        for (Object[] screen : screens) {
            api.answer((String) screen[0], 200, THREE);
            Activity activity = open(((Class<?>) screen[1]).asSubclass(Activity.class), 3);
            EditText search = activity.findViewById(R.id.search);
            search.setText("pokhara");
            ApiServer.idleUntil(() -> rows(activity) == 1);
            // Clearing the search must leave the adapter able to take new rows on top of the full
            // list.
            search.setText("");
            ApiServer.idleUntil(() -> rows(activity) == 3);

            // Gson parses the extra row exactly as it parses an API answer.
            ArrayList<?> more = new Gson().fromJson(list(entry("Dhulikhel Hospital", "Dhulikhel", "", "", "27.6", "85.5")),
                    HospitalResponse.class).getHospitalDTOList();
            // addList is declared on CategoryActivity, and calling it there by reflection runs the
            // screen's own override.
            ReflectionHelpers.callInstanceMethod(CategoryActivity.class, activity, "addList",
                    ReflectionHelpers.ClassParameter.from(ArrayList.class, more));
            // 3 fetched rows plus 1 added gives 4; the class name in the message identifies which
            // screen failed.
            assertEquals(screen[1].toString(), 4, rows(activity));
        }
    }
}
