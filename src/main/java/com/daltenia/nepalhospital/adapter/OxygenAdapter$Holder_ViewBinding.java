/*
 * Fills the view fields of an OxygenAdapter.Holder from its inflated row layout, and clears them
 * again under ButterKnife's Unbinder contract. The constructor resolves every field once. unbind
 * may run at most once, after which the holder's view references are null.
 */
package com.daltenia.nepalhospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltenia.nepalhospital.R;

public class OxygenAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private OxygenAdapter.Holder target;

  @UiThread
  public OxygenAdapter$Holder_ViewBinding(OxygenAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. ButterKnife
    // reports a missing or wrongly typed view using the quoted field description.
    target.hospital_rl = Utils.findRequiredViewAsType(source, R.id.hospital_rl, "field 'hospital_rl'", RelativeLayout.class);
    target.hospital_imageView = Utils.findRequiredViewAsType(source, R.id.hospital_imageView, "field 'hospital_imageView'", ImageView.class);
    target.hospital_image_progressbar = Utils.findRequiredViewAsType(source, R.id.hospital_image_progressbar, "field 'hospital_image_progressbar'", ProgressBar.class);
    target.hospital_nametv = Utils.findRequiredViewAsType(source, R.id.hospital_nametv, "field 'hospital_nametv'", TextView.class);
    target.hospital_addresstv = Utils.findRequiredViewAsType(source, R.id.hospital_addresstv, "field 'hospital_addresstv'", TextView.class);
    target.contact_ll = Utils.findRequiredViewAsType(source, R.id.contact_ll, "field 'contact_ll'", LinearLayout.class);
    target.map_ll = Utils.findRequiredViewAsType(source, R.id.map_ll, "field 'map_ll'", LinearLayout.class);
    target.hospital_contacttv = Utils.findRequiredViewAsType(source, R.id.hospital_contacttv, "field 'hospital_contacttv'", TextView.class);
    target.hospital_readmoretv = Utils.findRequiredViewAsType(source, R.id.hospital_readmoretv, "field 'hospital_readmoretv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OxygenAdapter.Holder target = this.target;
    // Reading the field into a local before nulling it lets the rest of the method clear the views
    // while this.target already marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospital_rl = null;
    target.hospital_imageView = null;
    target.hospital_image_progressbar = null;
    target.hospital_nametv = null;
    target.hospital_addresstv = null;
    target.contact_ll = null;
    target.map_ll = null;
    target.hospital_contacttv = null;
    target.hospital_readmoretv = null;
  }
}
