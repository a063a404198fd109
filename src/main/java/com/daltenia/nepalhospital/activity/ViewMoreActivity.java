/*
 * Shows one entry in detail from the intent that opened it: an HTML title rendered as styled text
 * above an image loaded with Glide.
 */
package com.daltenia.nepalhospital.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltenia.nepalhospital.R;

/**
 * The picture page: the "title" extra as HTML over the image at the "ad_image" extra.
 */
public class ViewMoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_more);
        TextView title = findViewById(R.id.view_more_title);
        ImageView image = findViewById(R.id.view_more_image);

        title.setText(Html.fromHtml(getIntent().getStringExtra("title")));
        // If the load fails, slider_error_image is shown instead; DiskCacheStrategy.SOURCE keeps
        // the downloaded original on disk for later views.
        Glide.with(this)
                .load(getIntent().getStringExtra("ad_image"))
                .error(getResources().getDrawable(R.drawable.slider_error_image))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }
}
