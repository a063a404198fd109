/*
 * Binds BannerFragment's annotated views through ButterKnife. The constructor looks up the four
 * views by id in the inflated banner layout and writes them into the fragment's fields, and unbind
 * clears those fields again. findRequiredViewAsType throws when an id is missing or the view has
 * another class, so the layout and the annotations must stay in step.
 */
package com.daltenia.nepalhospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltenia.nepalhospital.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.bannerImageView, "field 'imageView'", ImageView.class);
    target.progressBarBanner = Utils.findRequiredViewAsType(source, R.id.progressBarBannerImage, "field 'progressBarBanner'", ProgressBar.class);
    target.textViewBnner = Utils.findRequiredViewAsType(source, R.id.tv_banner_text, "field 'textViewBnner'", TextView.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.imageView = null;
    target.progressBarBanner = null;
    target.textViewBnner = null;
    target.frame_layout = null;
  }
}
