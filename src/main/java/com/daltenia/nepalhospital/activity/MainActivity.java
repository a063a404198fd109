package com.daltenia.nepalhospital.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.fragment.DashBoardFragment;

/**
 * The launcher: shows the dashboard and asks once for the call permission that ContactAdapter
 * needs to dial.
 */
public class MainActivity extends AppCompatActivity {
    private static final int CALL_PHONE_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DashBoardFragment())
                    .commit();
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST);
        }
    }
}
