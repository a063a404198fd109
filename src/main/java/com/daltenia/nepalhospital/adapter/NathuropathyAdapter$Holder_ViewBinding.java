/*
 * Looks up each of the holder's nine views in the inflated row by id and writes it into the
 * matching holder field. unbind later clears those fields. The constructor does all binding at
 * once, and unbind may run only once, because it nulls the stored target and a second call then
 * throws.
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

public class NathuropathyAdapter$Holder_ViewBinding implements Unbinder {
  private NathuropathyAdapter.Holder target;

  @UiThread
  public NathuropathyAdapter$Holder_ViewBinding(NathuropathyAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type to exist in source. The quoted field name
    // is only used to describe the failure when the view is missing or has a different type.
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
    NathuropathyAdapter.Holder target = this.target;
    // A repeated unbind finds target already null and fails loudly instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so they are not held
    // after the row is released.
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
