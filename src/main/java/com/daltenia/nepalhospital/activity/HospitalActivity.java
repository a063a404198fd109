/*
 * Fills CategoryActivity in for the hospital list. It supplies the adapter and the hospital call,
 * and it saves and restores that list through PrefUtils under HOSPITAL_RESPONSE, so the offline
 * path can show the last fetched list.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.HospitalAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class HospitalActivity extends CategoryActivity<HospitalAdapter> {

    @Override
    protected HospitalAdapter createAdapter() {
        return new HospitalAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getHospital();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveHospitalList(this, list, PrefUtils.HOSPITAL_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getHospitalList(this, PrefUtils.HOSPITAL_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addHospital(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is a static field of the adapter class, shared by all HospitalAdapter instances,
        // which tells onActivityResult which row to re-click.
        return HospitalAdapter.clickedItemPosition;
    }
}
