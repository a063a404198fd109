/*
 * Fills CategoryActivity in for the naturopathy list. It supplies the adapter and the matching
 * call, and it keeps the list in PrefUtils under NATHUROPATHY_RESPONSE, so that when the device is
 * offline the screen shows the list saved by the last successful fetch.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.NathuropathyAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class NathuropathyActivity extends CategoryActivity<NathuropathyAdapter> {

    @Override
    protected NathuropathyAdapter createAdapter() {
        return new NathuropathyAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getNathuropathy();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveNathuropathyList(this, list, PrefUtils.NATHUROPATHY_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getNathuropathyList(this, PrefUtils.NATHUROPATHY_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addNathuropathy(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is a static field on the adapter class, shared by every NathuropathyAdapter
        // instance, which CategoryActivity reads after a settings screen returns.
        return NathuropathyAdapter.clickedItemPosition;
    }
}
