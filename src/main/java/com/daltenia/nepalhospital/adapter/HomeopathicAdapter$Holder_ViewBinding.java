/*
 * Fills each view field of a HomeopathicAdapter.Holder from the inflated row by resource id, and
 * clears those fields again on unbind. The constructor needs a row view whose layout holds every
 * listed id with the stated widget type, because findRequiredViewAsType throws instead of
 * returning null. unbind works once: it drops the target reference, and a second call throws.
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

public class HomeopathicAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null marks that the bindings are already cleared.
   */
  private HomeopathicAdapter.Holder target;

  @UiThread
  public HomeopathicAdapter$Holder_ViewBinding(HomeopathicAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the id is missing or
    // the view has a different type.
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
    HomeopathicAdapter.Holder target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of a holder this
    // binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding drops its hold on the holder
    // even though the holder itself stays alive.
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
