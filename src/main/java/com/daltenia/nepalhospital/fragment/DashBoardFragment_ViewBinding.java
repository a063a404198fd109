/*
 * Binds DashBoardFragment's annotated views through ButterKnife. The constructor finds the eight
 * category LinearLayouts and the ViewPager by id in the inflated dashboard layout and writes them
 * into the fragment's package-visible fields. That direct assignment is why those fields cannot be
 * private. unbind sets all nine fields back to null.
 */
package com.daltenia.nepalhospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltenia.nepalhospital.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  @UiThread
  public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // class. A layout change that drops a tile therefore fails at bind time, inside onCreateView.
    target.llHospital = Utils.findRequiredViewAsType(source, R.id.llHospital, "field 'llHospital'", LinearLayout.class);
    target.llAmbulance = Utils.findRequiredViewAsType(source, R.id.llAmbulance, "field 'llAmbulance'", LinearLayout.class);
    target.llHealth_Organization_Homeopathic = Utils.findRequiredViewAsType(source, R.id.llHealth_Organization_Homeopathic, "field 'llHealth_Organization_Homeopathic'", LinearLayout.class);
    target.llOxygen = Utils.findRequiredViewAsType(source, R.id.llOxygen, "field 'llOxygen'", LinearLayout.class);
    target.llTherapy_Clinic = Utils.findRequiredViewAsType(source, R.id.llTherapy_Clinic, "field 'llTherapy_Clinic'", LinearLayout.class);
    target.llAyurveda_Home = Utils.findRequiredViewAsType(source, R.id.llAyurveda_Home, "field 'llAyurveda_Home'", LinearLayout.class);
    target.llPeoples_Health_Campaign = Utils.findRequiredViewAsType(source, R.id.llPeoples_Health_Campaign, "field 'llPeoples_Health_Campaign'", LinearLayout.class);
    target.llNathuropathy_Hospital = Utils.findRequiredViewAsType(source, R.id.llNathuropathy_Hospital, "field 'llNathuropathy_Hospital'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.llHospital = null;
    target.llAmbulance = null;
    target.llHealth_Organization_Homeopathic = null;
    target.llOxygen = null;
    target.llTherapy_Clinic = null;
    target.llAyurveda_Home = null;
    target.llPeoples_Health_Campaign = null;
    target.llNathuropathy_Hospital = null;
    target.viewPager = null;
  }
}
