/*
 * Declares Retrofit calls for login, password setup, password recovery and profile lookup. Login
 * and setPassword send form fields. forgotpassword posts a raw RequestBody, with Accept and
 * Content-Type passed as headers on each call. getprofile is a GET whose Authorization header
 * value the caller supplies each time.
 */
package com.app.electronicsmarket.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginAndSignup {

    @POST("api/forgotpassword")
    Call<JsonObject> callForgotpasswordApi(@Header("Accept") String accept, @Header("Content-Type") String content_type, @Body RequestBody file);


    @FormUrlEncoded
    @POST("api/login")
    Call<JsonArray> callLoginApi(@Field("dealerCode") String dealerCode, @Field("password") String password, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/setPassword")
    Call<JsonArray> setPasswordApiCall(@Field("id") String id, @Field("password") String password, @Field("deviceId") String deviceId);

    @GET("api/getprofile")
    Call<JsonObject> callGetProfile(@Header("Accept") String accept, @Header("Content-Type") String content_type, @Header("Authorization") String authorization);


}
