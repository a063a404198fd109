/*
 * The launch screen: it sets its layout and puts the dashboard fragment into the container the
 * first time it is created.
 */
package com.daltenia.nepalhospital.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.fragment.DashBoardFragment;

/**
 * The launcher: shows the dashboard.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the dashboard itself; replacing it again
        // would discard that restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DashBoardFragment())
                    .commit();
        }
    }
}
