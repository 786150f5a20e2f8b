/*
 * Declares one Retrofit GET request that sends email and name as query parameters and returns a
 * LoginCallBackUrl.
 */
package com.midefen.currentinshort.retrofit;

import com.midefen.currentinshort.authentication.LoginCallBackUrl;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("loginwithgplus?")
    Call<LoginCallBackUrl> LoginWithGpluse(@Query("email") String email, @Query("name") String name);

}
