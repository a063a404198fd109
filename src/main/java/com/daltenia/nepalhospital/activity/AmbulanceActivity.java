/*
 * Shows the ambulance numbers from a string-array resource through ContactAdapter, in a
 * RecyclerView that is itself the whole content view. No network or saved data is involved.
 */
package com.daltenia.nepalhospital.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.adapter.ContactAdapter;

import java.util.Arrays;

/**
 * Lists the ambulance numbers of R.array.ambulance_numbers; a tap dials one.
 */
public class AmbulanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code without an id, so tests reach it through a row's parent.
        RecyclerView recyclerView = new RecyclerView(this);
        setContentView(recyclerView);

        ContactAdapter adapter = new ContactAdapter(getLayoutInflater(), this);
        // Numbers are added before the adapter is attached.
        adapter.addContact(Arrays.asList(getResources().getStringArray(R.array.ambulance_numbers)), "contact");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
