/*
 * Fills CategoryActivity in for the health-campaign list. It supplies its adapter and the matching
 * API call, and it keeps the last fetched list in PrefUtils under HEALTH_C_RESPONSE, which
 * CategoryScreenTest reads back after an online fetch.
 */
package com.daltenia.nepalhospital.activity;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.adapter.HealthCampaignAdapter;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class HealthCampaignActivity extends CategoryActivity<HealthCampaignAdapter> {

    @Override
    protected HealthCampaignAdapter createAdapter() {
        return new HealthCampaignAdapter(getLayoutInflater(), this);
    }

    @Override
    protected Call<HospitalResponse> callList(APIServices apiServices) {
        return apiServices.getHealthCampaign();
    }

    @Override
    protected void saveList(ArrayList<HospitalDTO> list) {
        PrefUtils.saveHealthCampaignList(this, list, PrefUtils.HEALTH_C_RESPONSE);
    }

    @Override
    protected ArrayList<HospitalDTO> getSavedList() {
        return PrefUtils.getHealthCampaignList(this, PrefUtils.HEALTH_C_RESPONSE);
    }

    @Override
    protected void addList(ArrayList<HospitalDTO> list) {
        adapter.addhealthCampaign(list);
    }

    @Override
    protected int getClickedItemPosition() {
        // This is a static field on the adapter class, shared by every HealthCampaignAdapter
        // instance rather than held by this screen's adapter.
        return HealthCampaignAdapter.clickedItemPosition;
    }
}
