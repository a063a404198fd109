/*
 * Fills CategoryActivity in for the therapy list. It supplies the adapter and the therapy call,
 * and it keeps that list in PrefUtils under THERAPY_RESPONSE, so an offline visit shows the last
 * list fetched online.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.TherapyAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class TherapyActivity extends CategoryActivity<TherapyAdapter> {

    @Override
    protected TherapyAdapter createAdapter() {
        return new TherapyAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getTherapy();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveTherapyList(this, list, PrefUtils.THERAPY_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getTherapyList(this, PrefUtils.THERAPY_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addTherapy(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is a static field of TherapyAdapter, shared by its instances, which marks the row
        // re-clicked on return from settings.
        return TherapyAdapter.clickedItemPosition;
    }
}
