package com.daltenia.nepalhospital.Model.Hospital;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of every category path: the list under "data", as in SliderResponse.
 */
public class HospitalResponse {
    @SerializedName("data")
    private ArrayList<HospitalDTO> hospitalDTOList;

    public ArrayList<HospitalDTO> getHospitalDTOList() {
        return hospitalDTOList;
    }
}
