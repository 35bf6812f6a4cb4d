/*
 * Declares a Retrofit GET call that puts a content id into the URL path and has Gson parse the
 * JSON reply into a ContentDetailsListApiDto.
 */
package com.calbedor.mobileprinter.api;

import app.drive.ContentApi;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListApiDto;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ContentDetailsListAPIService {

    /**
     * Being an interface field, this is implicitly static and final, so the proxy is built once,
     * against ContentApi's base URL.
     */
    ContentDetailsListAPIService CONTENT_DETAILS_LIST_API_SERVICE = new Retrofit.Builder().baseUrl(ContentApi.Companion.getBASE_URL())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ContentDetailsListAPIService.class);

    /**
     * For example, id "7" requests webcontent/contenbycategory/7 relative to the base URL;
     * Retrofit URL-encodes the value.
     */
    @GET("webcontent/contenbycategory/{id}")
    Call<ContentDetailsListApiDto> mContentDetailsListApiCall(@Path("id") String id);
}
