package com.daltenia.nepalhospital.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

/**
 * Hands the place to the device's map app as a geo: URI: the coordinates labelled with the name,
 * or the address as the query when no coordinates came.
 */
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        String geo;
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            geo = "geo:0,0?q=" + Uri.encode(getIntent().getStringExtra("address"));
        } else {
            geo = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(name) + ")";
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
        finish();
    }
}
