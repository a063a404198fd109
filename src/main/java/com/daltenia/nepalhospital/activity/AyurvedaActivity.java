/*
 * Fills CategoryActivity in for the Ayurveda list. It supplies the adapter and picks the Ayurveda
 * call, and it stores and reloads that list through PrefUtils under its own key, so offline it
 * shows what the last successful fetch saved.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.AyurvedaAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class AyurvedaActivity extends CategoryActivity<AyurvedaAdapter> {

    @Override
    protected AyurvedaAdapter createAdapter() {
        return new AyurvedaAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getAyurveda();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveAyurvedaList(this, list, PrefUtils.AYURVEDA_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getAyurvedaList(this, PrefUtils.AYURVEDA_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addAyurveda(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is read from a static field of the adapter class, so it is shared by every
        // AyurvedaAdapter instance.
        return AyurvedaAdapter.clickedItemPosition;
    }
}
