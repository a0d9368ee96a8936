/*
 * Declares the Retrofit endpoints the keyboard reads, each returning an RxJava Observable that
 * emits the parsed response. Seven category lists come from the external-keyboard path with a
 * cat-id fixed in the annotation. Sub-category emojis pass a client-id query and search passes
 * searchkey. The full emoji set uses the fixed client-id=all query.
 */
package com.zenvovan.keyboard.network;

import com.zenvovan.keyboard.data.activites.ActivityCategoryResponse;
import com.zenvovan.keyboard.data.all.AllEmojisResponse;
import com.zenvovan.keyboard.data.brand.BrandCategoryResponse;
import com.zenvovan.keyboard.data.emotions.EmotionsCategoryResponse;
import com.zenvovan.keyboard.data.location.LocationCategoryResponse;
import com.zenvovan.keyboard.data.munchies.MunchiesCategoryResponse;
import com.zenvovan.keyboard.data.products.ProductsCategoryResponse;
import com.zenvovan.keyboard.data.search.SearchEmojiResponse;
import com.zenvovan.keyboard.data.stashtag.StashtagCategoryResponse;
import com.zenvovan.keyboard.data.subcategory.SubCategoryEmojisResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IApiMethods {

    /**
     * Because cat-id is part of the path string, each category needs its own method rather than a
     * parameter.
     */
    @GET("api.php/external-keyboard?cat-id=1")
    Observable<BrandCategoryResponse> getBrands();

    @GET("api.php/external-keyboard?cat-id=2")
    Observable<EmotionsCategoryResponse> getEmotions();

    @GET("api.php/external-keyboard?cat-id=3")
    Observable<ProductsCategoryResponse> getProducts();

    @GET("api.php/external-keyboard?cat-id=4")
    Observable<ActivityCategoryResponse> getActivites();

    @GET("api.php/external-keyboard?cat-id=5")
    Observable<MunchiesCategoryResponse> getMunchies();

    @GET("api.php/external-keyboard?cat-id=6")
    Observable<LocationCategoryResponse> getLocations();

    /**
     * Retrofit adds the client-id argument as a query parameter to this path, so
     * getSubProducts("7") asks for client-id=7.
     */
    @GET("api.php/external-keyboard?")
    Observable<SubCategoryEmojisResponse> getSubProducts(@Query("client-id") String id);

    @GET("api.php")
    Observable<SearchEmojiResponse> getSearchedItem(@Query("searchkey") String searchKey);

    @GET("api.php?client-id=all")
    Observable<AllEmojisResponse> getAllEmojis();

    /**
     * Same external-keyboard path as the other categories, with its own cat-id, parsed into a
     * StashtagCategoryResponse.
     */
    @GET("api.php/external-keyboard?cat-id=10")
    Observable<StashtagCategoryResponse> getStashtags();
}
