/*
 * Looks up each view of one hospital list row by id in the source view, casts it to its widget
 * type and stores it in the matching Holder field, then later clears those fields again. The
 * constructor fills every field at once; unbind may succeed only once, because it nulls target and
 * a second call throws IllegalStateException.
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

public class HealthCampaignAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private HealthCampaignAdapter.Holder target;

  @UiThread
  public HealthCampaignAdapter$Holder_ViewBinding(HealthCampaignAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name is the label the library uses in its error when the view is missing.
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
    HealthCampaignAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind stops at the check above.
    this.target = null;

    // Dropping the view references keeps the holder from holding on to the row's views after
    // unbinding.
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
