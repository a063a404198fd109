/*
 * Runs the app end to end in one Robolectric test and prints what it finds instead of asserting.
 * start collects every slide's text by paging the ViewPager, then for each dashboard tile clicks
 * it, builds the activity its intent names, finds the screen's list and prints its rows, after
 * which tapFirstRow exercises the first row and a search is typed if the screen has a search box.
 * Intents are read with started, which removes the next one from the application's queue, so every
 * tap that starts something is followed by exactly one read.
 */
package com.daltenia.nepalhospital;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltenia.nepalhospital.activity.MainActivity;
import com.daltenia.nepalhospital.activity.MapsActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the launcher activity in Robolectric against the API at
 * -Dnepalhospital.base_url, prints the dashboard's tiles and slide titles, then taps each tile and
 * prints the screen it opens with its rows and what tapping its first row's
 * contact, picture and map and a search do. Surefire's default run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDashboard {

    @Test
    public void start() throws Exception {
        // Robolectric's device has no named network; this one is on Wi-Fi, with the stand-in served.
        Device.setOnline(true);
        // GPS on keeps map taps from stopping at the GPS dialog instead of opening the map.
        Device.setGps(true);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPagerImages);
        ApiServer.idleUntil(() -> pager.getAdapter() != null);
        // Neighbouring pages stay attached while paging, so the same text is collected more than
        // once; the set drops repeats and keeps first-seen order.
        Set<String> slides = new LinkedHashSet<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // No smooth scroll, so the page changes at once and idling the main looper lays it
            // out.
            pager.setCurrentItem(i, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            slides.addAll(texts(pager));
        }
        System.out.println("Slides: " + slides);

        // The tiles are taken as the children of the hospital tile's parent.
        ViewGroup tiles = (ViewGroup) activity.findViewById(R.id.llHospital).getParent();
        // Starts at index 1, skipping the parent's first child.
        for (int i = 1; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            System.out.println("Tile: " + texts(tile).get(0));
            tile.performClick();
            Intent intent = started();
            // The class is loaded from the intent's component name, so any tile's screen can be
            // built without listing the activities here.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            RecyclerView list = findList(screen.getWindow().getDecorView());
            // Waits for laid-out rows; the adapter count printed next can exceed the rows on
            // screen.
            ApiServer.idleUntil(() -> list.getChildCount() > 0);
            System.out.println("  opens " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\", " + list.getAdapter().getItemCount() + " rows, on screen:");
            for (int row = 0; row < list.getChildCount(); row++) {
                System.out.println("    " + String.join(" | ", texts(list.getChildAt(row))));
            }
            tapFirstRow(list.getChildAt(0));
            EditText search = screen.findViewById(R.id.search);
            if (search != null) {
                search.setText("pokhara");
                // Filtering and layout happen separately, so both counts must drop to one before
                // the remaining row is read.
                ApiServer.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
                System.out.println("  search \"pokhara\" leaves " + texts(list.getChildAt(0)).get(0));
            }
        }
    }

    /** Taps the first row's contact, picture and map, or on the ambulance list the row itself. */
    static void tapFirstRow(View row) throws Exception {
        // Rows without a contact block take a tap on the whole row, which dials directly.
        if (row.findViewById(R.id.contact_ll) == null) {
            row.performClick();
            System.out.println("  tap dials " + started().getData());
            return;
        }
        row.findViewById(R.id.contact_ll).performClick();
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.contact_recyclerView);
        ApiServer.idleUntil(() -> numbers.getChildCount() > 0);
        System.out.println("  contact shows " + texts(numbers));
        numbers.getChildAt(0).performClick();
        System.out.println("  tap dials " + started().getData());
        // Closes the number dialog before the picture and map taps.
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.hospital_imageView).performClick();
        Activity page = Robolectric.buildActivity(ViewMoreActivity.class, started()).setup().get();
        System.out.println("  picture page shows " + texts(page.findViewById(R.id.view_more_title)));

        row.findViewById(R.id.map_ll).performClick();
        // Setup of MapsActivity starts the geo view intent, which the next started() reads.
        Robolectric.buildActivity(MapsActivity.class, started()).setup();
        System.out.println("  map opens " + started().getData());
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first in child order, returning the first RecyclerView found, or null when the tree
     * has none.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // INVISIBLE and GONE views hide their whole subtree, so only text a user could see is
        // gathered.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and EditTexts are TextViews too and are included; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Pre-order: a view's own text comes before its children's, which follow in child index
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
