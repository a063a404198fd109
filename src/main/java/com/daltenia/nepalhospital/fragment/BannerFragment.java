/*
 * Shows one slider item as a page of the dashboard's image pager. onCreateView inflates the banner
 * layout and binds its four views through BannerFragment_ViewBinding. onViewCreated then renders
 * the item's title as HTML and loads its image with Glide. It also makes the whole frame open
 * ViewMoreActivity with that item. The item comes only from the two-argument constructor, so an
 * instance made through the empty constructor shows no content and ignores taps.
 */
package com.daltenia.nepalhospital.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltenia.nepalhospital.Model.Slider.SliderDTO;
import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;

public class BannerFragment extends Fragment {

    @BindView(R.id.progressBarBannerImage)
    ProgressBar progressBarBanner;

    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;

    @BindView(R.id.bannerImageView)
    ImageView imageView;

    @BindView(R.id.tv_banner_text)
    TextView textViewBnner;
    private final String TAG = BannerFragment.class.getSimpleName();
    /**
     * Slider item shown by this page, or null when the fragment was built through the empty
     * constructor.
     */
    private SliderDTO sliderItemDTO;
    private int position;

    public BannerFragment() {
        // Required empty public constructor
    }

    /**
     * Lint flags fragment constructors with parameters, and this annotation silences that check.
     * The values are kept only in fields, not in the arguments bundle, so a fragment rebuilt by
     * the system has neither.
     */
    @SuppressLint("ValidFragment")
    public BannerFragment(int pos, SliderDTO slider) {
        this.position = pos;
        this.sliderItemDTO = slider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar is set GONE here and again in both Glide callbacks, and no line in this
        // class makes it visible.
        progressBarBanner.setVisibility(View.GONE);
        if (sliderItemDTO != null) {
            // Html.fromHtml turns markup in the title into styled text instead of showing the tags
            // literally.
            textViewBnner.setText(Html.fromHtml(sliderItemDTO.getTitle()));
            // The error drawable replaces the image when loading fails. DiskCacheStrategy.SOURCE
            // keeps the downloaded original on disk for later loads of the same location.
            Glide.with(getActivity())
                    .load(sliderItemDTO.getLocation())
                    .error(getContext().getResources()
                            .getDrawable(R.drawable.slider_error_image))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBarBanner.setVisibility(View.GONE);
                            // Returning false leaves the failure to Glide, which then puts the
                            // error drawable into imageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBarBanner.setVisibility(View.GONE);
                            // Returning false lets Glide set the loaded drawable on imageView
                            // itself.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }

        frame_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fragment recreated through the empty constructor has no slider item
                if (sliderItemDTO == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), ViewMoreActivity.class);
                // The raw title is passed, not the HTML-rendered text, with the image location
                // under "ad_image".
                intent.putExtra("title", sliderItemDTO.getTitle());
                intent.putExtra("ad_image", sliderItemDTO.getLocation());
                startActivity(intent);
            }
        });
    }


}
