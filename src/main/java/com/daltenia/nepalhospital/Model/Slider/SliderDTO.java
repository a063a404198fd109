package com.daltenia.nepalhospital.Model.Slider;

/**
 * One slide: an HTML title and the location of its image.
 */
public class SliderDTO {
    private String title;
    private String location;

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }
}
