package com.daltenia.nepalhospital.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Slider.SliderDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Every method here uses the default SharedPreferences file. Each list is one JSON string stored
 * under the key passed in. A save and its get must use the same key, and two lists saved
 * under one key overwrite each other.
 */
public class PrefUtils {
    public static final String SHARED_PREF_SONG_BANG = "nepal_hospital";
    public static final String SLIDER_RESPONSE = "slider_response";
    public static final String AYURVEDA_RESPONSE = "ayurveda_response";
    public static final String HEALTH_C_RESPONSE = "healrh_c_response";
    public static final String HOMEOPATHIC_RESPONSE = "homeopathic_response";
    public static final String HOSPITAL_RESPONSE = "hospital_response";
    public static final String NATHUROPATHY_RESPONSE = "nathuropathy_response";
    public static final String OXYGEN_RESPONSE = "oxygen_response";
    public static final String THERAPY_RESPONSE = "therapy_response";


    public static final String FIRST_TIME_RUN = "first_time_run";

    /**
     * Save the condition for first time run .
     * @param context
     * @param isFirstime
     */
    public static void saveFirstRun(Context context, String isFirstime) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is kept as a String, so callers compare text such as "true", not a boolean.
        editor.putString(FIRST_TIME_RUN, isFirstime);
        // commit writes synchronously before returning; its success result is ignored.
        editor.commit();
    }

    /**
     * To know whether the app is first time running or not.
     * @param context
     * @return
     */
    public static String isFirstRun(Context context){
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns "true" until saveFirstRun has stored a value.
        return preferences.getString(FIRST_TIME_RUN, "true");
    }

    /**
     * To set the slider List in Shared Prefences.
     * @param context
     * @param sliderList
     * @param key
     */
    public static void saveSliderList(Context context, ArrayList<SliderDTO> sliderList, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        // Gson maps by field name, so renaming a SliderDTO field leaves lists saved earlier
        // without that value when read back. A null list is stored as the text null.
        String jsonText = gson.toJson(sliderList);
        editor.putString(key, jsonText);
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get already sees the new list.
        editor.apply();
    }

    /**
     * to get the Slider list that has benn saved in shared prefences.
     * @param context
     * @param key
     * @return
     */
    public static ArrayList<SliderDTO> getSliderList(Context context, String key) {
        SharedPreferences settings;
        ArrayList<SliderDTO> list;
        settings = PreferenceManager.getDefaultSharedPreferences(context);
        // When nothing was saved under this key, s is null and Gson returns null, so callers must
        // handle a null list.
        String s = settings.getString(key, null);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<SliderDTO>>() {
        }.getType();
        list = gson.fromJson(s, type);
        return list;
    }

    /***
     * to set the Ayurveda list in shared prences
     */
    public static void saveAyurvedaList(Context context, ArrayList<HospitalDTO> list, String key){
        // Same storage as saveSliderList but with HospitalDTO items. All seven HospitalDTO
        // categories share this JSON form, so only the key tells them apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText =  gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /**
     * to get the Ayurveda list in shared prences
     */
    public static ArrayList<HospitalDTO> getAyurvedaList(Context context, String key){

        // Returns null when nothing is stored under the key. Every HospitalDTO getter works the
        // same way, so any of them can read any category's key.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {}.getType();
        list = gson.fromJson(s, type);

        return list;
    }

    /***
     * to set the HealthCampaign list in shared prences
     */
    public static void saveHealthCampaignList(Context context, ArrayList<HospitalDTO> list, String key) {
        // Same JSON storage as saveAyurvedaList; only the key keeps this list apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText = gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /***
     * to get the HealthCampaign list in shared prences
     */

    public static ArrayList<HospitalDTO> getHealthCampaignList(Context context, String key) {

        // Returns null if the key holds nothing.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {
        }.getType();
        list = gson.fromJson(s, type);

        return list;
    }

    /***
     * to set the Homeopathic list in shared prences
     */
    public static void saveHomeopathicList(Context context, ArrayList<HospitalDTO> list, String key){
        // Same JSON storage as saveAyurvedaList; only the key keeps this list apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText =  gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /***
     * to get the Homeopathic list in shared prences
     */
    public static ArrayList<HospitalDTO> getHomeopathicList(Context context, String key){

        // Returns null if the key holds nothing.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {}.getType();
        list = gson.fromJson(s, type);

        return list;
    }

    /***
     * to set the Hospital list in shared prences
     */
    public static void saveHospitalList(Context context, ArrayList<HospitalDTO> list, String key){
        // Same JSON storage as saveAyurvedaList; only the key keeps this list apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText =  gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /***
     * to get the Hospital list in shared prences
     */
    public static ArrayList<HospitalDTO> getHospitalList(Context context, String key){

        // Returns null if the key holds nothing.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {}.getType();
        list = gson.fromJson(s, type);

        return list;
    }

    /**
     * to set the Nathuropathy in shared prences
     * @param context
     * @param list
     * @param key
     */
    public static void saveNathuropathyList(Context context, ArrayList<HospitalDTO> list, String key){
        // Same JSON storage as saveAyurvedaList; only the key keeps this list apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText =  gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /**
     * to get the Nathuropathy in shared prences
     * @param context
     * @param key
     * @return
     */
    public static ArrayList<HospitalDTO> getNathuropathyList(Context context, String key){

        // Returns null if the key holds nothing.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {}.getType();
        list = gson.fromJson(s, type);

        return list;
    }

    /**
     * to set the Oxygen in shared prences
     * @param context
     * @param list
     * @param key
     */
    public static void saveOxygenList(Context context, ArrayList<HospitalDTO> list, String key){
        // Same JSON storage as saveAyurvedaList; only the key keeps this list apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText =  gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /**
     * to get the Oxygen in shared prences
     * @param context
     * @param key
     * @return
     */
    public static ArrayList<HospitalDTO> getOxygenList(Context context, String key){

        // Returns null if the key holds nothing.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {}.getType();
        list = gson.fromJson(s, type);

        return list;
    }


    /**
     * to set the Therapy in shared prences
     * @param context
     * @param list
     * @param key
     */
    public static void saveTherapyList(Context context, ArrayList<HospitalDTO> list, String key){
        // Same JSON storage as saveAyurvedaList; only the key keeps this list apart.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonText =  gson.toJson(list);
        editor.putString(key, jsonText);
        editor.apply();
    }

    /**
     * to get the Therapy in shared prences
     * @param context
     * @param key
     * @return
     */
    public static ArrayList<HospitalDTO> getTherapyList(Context context, String key){

        // Returns null if the key holds nothing.
        SharedPreferences settings;
        ArrayList<HospitalDTO> list;

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        String s = settings.getString(key, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HospitalDTO>>() {}.getType();
        list = gson.fromJson(s, type);

        return list;
    }

}
