package com.daltenia.nepalhospital.Retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltenia.nepalhospital.utility.AppText;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the API at AppText.BASE_URL. The system property
 * "nepalhospital.base_url" points it at another server, such as the stand-in in stubs/.
 */
public class RetrofitApiClient {
    public static final String BASE_URL_PROPERTY = "nepalhospital.base_url";

    public RetrofitApiClient(Context context) {
        // The callers hand in their context; building the client needs none.
    }

    public Retrofit getAdapter() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, AppText.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screens on the main thread, as the views they touch need.
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
