package com.zenvovan.Utils;

import com.zenvovan.keyboard.network.IApiMethods;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the emoji service at Constants.BASE_URL, read on every call.
 */
public class Connection {

    /**
     * The phone app's calls, answered as JsonObject.
     */
    public static BaseApiService getBaseApiServiceInstance() {
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BaseApiService.class);
    }

    /**
     * The keyboard's calls, answered as RxJava 2 Observables of its data classes.
     */
    public static IApiMethods getIApiMethodsInstance() {
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApiMethods.class);
    }
}
