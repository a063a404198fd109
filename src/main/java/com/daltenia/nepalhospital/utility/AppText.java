/*
 * Holds, as compile-time string constants, the server base address and the relative endpoint paths
 * the app requests.
 */
package com.daltenia.nepalhospital.utility;

public class AppText {

    /**
     * Ends with a slash while each path below has no leading slash, so appending HOSPITAL_URL
     * gives .../medical/api/hospital.
     */
    public static final String BASE_URL = "http://hospital-directory.example/medical/";
    public static final String AYURVEDA_URL = "api/ayurveda";
    public static final String HOMEOPATHIC_URL = "api/homeopathic";
    public static final String PUBLIC_HEALTH_C_URL = "api/phc";

    public static final String HOSPITAL_URL = "api/hospital";
    public static final String NATHUROPATHY ="api/nathuropathy";
    public static final String OXYGEN_URL ="api/oxygen";
    public static final String THERAPY_URL = "api/therapy";
    public static final String SLIDER_URL = "api/slideshow";
    /**
     * Unlike the other paths, this one carries a trailing slash.
     */
    public static final String FEEDBACK_URL = "api/sendMail/";

}
