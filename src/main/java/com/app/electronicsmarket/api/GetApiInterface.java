/*
 * Declares Retrofit calls for catalog data. Each sends a form-encoded POST to a relative path
 * under the base URL and returns raw Gson JSON: a JsonArray, except getSlider, which returns a
 * JsonObject. The @Field strings are the parameter names on the wire, so renaming a Java parameter
 * leaves the request unchanged, but editing an annotation string changes it.
 */
package com.app.electronicsmarket.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetApiInterface {

    @FormUrlEncoded
    @POST("api/getViewType")
    Call<JsonArray> getViewType(@Field("dealerCode") String dealerCode);


    @FormUrlEncoded
    @POST("api/maincategory")
    Call<JsonArray> getDealerCategory(@Field("catFor") String catFor);


    @FormUrlEncoded
    @POST("api/subcategory")
    Call<JsonArray> getAllSubCate(@Field("maincat") String maincatname);


    @FormUrlEncoded
    @POST("api/getProducts")
    Call<JsonArray> getAllCEFProduct(@Field("catid") String catid, @Field("subcatid") String subcatid, @Field("view_type") String view_type);


    @FormUrlEncoded
    @POST("api/getProductsByProductCategory")
    Call<JsonArray> callgetAllProductApi(@Field("catid") String catid, @Field("procat") String procat);

    @FormUrlEncoded
    @POST("api/target")
    Call<JsonArray> calltargetapi(@Field("dealerCode") String dealerCode);

    @FormUrlEncoded
    @POST("api/slider")
    Call<JsonObject> getSlider(@Field("banner_cat") String banner_cat);

}
