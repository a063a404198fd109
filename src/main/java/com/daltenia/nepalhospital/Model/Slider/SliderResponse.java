package com.daltenia.nepalhospital.Model.Slider;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of the slideshow path: the slides under "data".
 */
public class SliderResponse {
    @SerializedName("data")
    private ArrayList<SliderDTO> sliderDTOList;

    public ArrayList<SliderDTO> getSliderDTOList() {
        return sliderDTOList;
    }
}
