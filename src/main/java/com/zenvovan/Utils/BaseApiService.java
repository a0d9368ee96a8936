/*
 * Declares the Retrofit GET endpoints of the emoji service, as paths resolved against the base URL
 * the Retrofit instance is built with. Every method returns an unexecuted Call<JsonObject>, so the
 * caller decides whether to run it synchronously or enqueue it, and reads the body as untyped Gson
 * JSON. The category lists differ only in the fixed cat-id written into the path. The other
 * methods append @Query arguments, which Retrofit URL-encodes and adds after any query already in
 * the path. The form endpoints also use GET, so name, email, phone and feedback travel in the
 * query string.
 */
package com.zenvovan.Utils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BaseApiService {

    // all brands
    @GET("api.php?client-id=all")
    Call<JsonObject> getAllBrands();

    // brands
    @GET("api.php?cat-id=1")
    Call<JsonObject> getBrands();

    // emotions
    @GET("api.php?cat-id=2")
    Call<JsonObject> getEmotions();

    // products
    @GET("api.php?cat-id=3")
    Call<JsonObject> getProducts();

    // activity
    @GET("api.php?cat-id=4")
    Call<JsonObject> getActivityA();

    // munchies
    @GET("api.php?cat-id=5")
    Call<JsonObject> getMunchies();

    // locations
    @GET("api.php?cat-id=6")
    Call<JsonObject> getLocation();

    // stashtag
    @GET("api.php?cat-id=10")
    Call<JsonObject> getStashtag();

    // sub products of a client
    @GET("api.php")
    Call<JsonObject> getSubProducts(@Query("client-id") String clientID);

    // search items
    @GET("api.php")
    Call<JsonObject> getSearchedItem(@Query("searchkey") String query);

    // suggest emoji
    @GET("applicationForms/suggest.php?action=send_suggest")
    Call<JsonObject> suggestEmoji(@Query("emoji") String queryData);

    // send feedback
    @GET("applicationForms/feedback.php?action=send_feedback")
    Call<JsonObject> sendFeedback(@Query("name") String name, @Query("email") String email,
                                  @Query("feedback") String feedback);

    // contact us
    @GET("applicationForms/contact.php?action=send_feedback")
    Call<JsonObject> contactUs(@Query("name") String name,
                               @Query("email") String email,
                               @Query("feedback") String feedback,
                               @Query("phone") String phone);

    //access code
    @GET("api.php?access-code=1")
    Call<JsonObject> getAccessCode();
}
