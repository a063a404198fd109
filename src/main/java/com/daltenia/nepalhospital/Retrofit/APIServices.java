/*
 * Declares one GET call per screen: the slideshow, decoded as SliderResponse, and seven category
 * lists, each decoded as HospitalResponse. Paths come from AppText constants and resolve against
 * the base URL RetrofitApiClient sets.
 */
package com.daltenia.nepalhospital.Retrofit;

import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.Model.Slider.SliderResponse;
import com.daltenia.nepalhospital.utility.AppText;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIServices {

    @GET(AppText.SLIDER_URL)
    Call<SliderResponse> getSlider();

    /**
     * All category calls share one response type, which lets CategoryActivity fetch, save and show
     * any of them the same way.
     */
    @GET(AppText.HOSPITAL_URL)
    Call<HospitalResponse> getHospital();

    @GET(AppText.AYURVEDA_URL)
    Call<HospitalResponse> getAyurveda();

    @GET(AppText.HOMEOPATHIC_URL)
    Call<HospitalResponse> getHomeopathic();

    @GET(AppText.PUBLIC_HEALTH_C_URL)
    Call<HospitalResponse> getHealthCampaign();

    @GET(AppText.NATHUROPATHY)
    Call<HospitalResponse> getNathuropathy();

    @GET(AppText.OXYGEN_URL)
    Call<HospitalResponse> getOxygen();

    @GET(AppText.THERAPY_URL)
    Call<HospitalResponse> getTherapy();
}
