/*
 * Fills CategoryActivity in for the homeopathic list. It supplies the adapter and the homeopathic
 * call, and it saves and restores that list with PrefUtils under HOMEOPATHIC_RESPONSE, so the
 * offline path shows the list from the last successful fetch.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.HomeopathicAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class HomeopathicActivity extends CategoryActivity<HomeopathicAdapter> {

    @Override
    protected HomeopathicAdapter createAdapter() {
        return new HomeopathicAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getHomeopathic();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveHomeopathicList(this, list, PrefUtils.HOMEOPATHIC_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getHomeopathicList(this, PrefUtils.HOMEOPATHIC_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addHomeopathic(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is a static field of HomeopathicAdapter, shared across its instances, which
        // CategoryActivity uses to find the row to re-click.
        return HomeopathicAdapter.clickedItemPosition;
    }
}
