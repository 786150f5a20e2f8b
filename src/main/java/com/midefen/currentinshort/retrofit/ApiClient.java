/*
 * Lazily builds one Retrofit on the portal base URL with a Gson converter and hands that instance
 * to every caller; synchronized so two first calls can't build two.
 */
package com.midefen.currentinshort.retrofit;

import com.midefen.currentinshort.constant.AppConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstant.TAG_BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
