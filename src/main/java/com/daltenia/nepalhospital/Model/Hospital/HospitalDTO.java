package com.daltenia.nepalhospital.Model.Hospital;

/**
 * One hospital or clinic of a category list, as the API sends it and PrefUtils keeps it.
 */
public class HospitalDTO {
    private String name;
    private String address;
    private String contact;
    private String image;
    private String ad_image;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getImage() {
        return image;
    }

    public String getAd_image() {
        return ad_image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
