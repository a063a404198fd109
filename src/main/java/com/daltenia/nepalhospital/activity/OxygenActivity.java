/*
 * Fills CategoryActivity in for the oxygen list. It supplies the adapter and the oxygen call, and
 * it saves and reloads that list through PrefUtils under OXYGEN_RESPONSE, so the screen still
 * shows the last fetched list when offline.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.OxygenAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class OxygenActivity extends CategoryActivity<OxygenAdapter> {

    @Override
    protected OxygenAdapter createAdapter() {
        return new OxygenAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getOxygen();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveOxygenList(this, list, PrefUtils.OXYGEN_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getOxygenList(this, PrefUtils.OXYGEN_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addOxygen(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is a static field of OxygenAdapter, shared by its instances, which picks the row
        // whose map action runs again.
        return OxygenAdapter.clickedItemPosition;
    }
}
