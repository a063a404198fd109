/*
 * Checks under Robolectric that the ambulance screen lists its numbers, starting with 102, and
 * that tapping a row starts a dial intent for that number.
 */
package com.daltenia.nepalhospital;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltenia.nepalhospital.activity.AmbulanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
public class AmbulanceTest {

    @Test
    public void theAmbulanceNumbersShowAndATapDials() throws Exception {
        AmbulanceActivity activity = Robolectric.buildActivity(AmbulanceActivity.class).setup().get();
        // The screen's RecyclerView has no id, so it is found as the parent of the first contact
        // row.
        RecyclerView numbers = (RecyclerView) activity.findViewById(android.R.id.content).getRootView()
                .findViewById(R.id.contact_item).getParent();
        TextView first = numbers.getChildAt(0).findViewById(R.id.contact);
        assertEquals("102", first.getText().toString());

        numbers.getChildAt(0).performClick();
        // The tap is expected to start an activity whose data is the tel: URI of the row's number.
        Intent dial = RowActionsTest.nextStarted();
        assertEquals("tel:102", dial.getData().toString());
    }
}
