/*
 * Declares a Retrofit GET call to webcontent/contenthome with appId and item query parameters,
 * whose JSON reply Gson parses into a CategoryApiDto.
 */
package com.calbedor.mobileprinter.api;

import app.drive.ContentApi;
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryApiDto;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryAPIService {

    /**
     * Interface fields are implicitly static and final, so this client is built once, against
     * ContentApi's base URL, when the interface is first initialized.
     */
    CategoryAPIService categoryAPIService= new Retrofit.Builder().baseUrl(ContentApi.Companion.getBASE_URL())
            .addConverterFactory(GsonConverterFactory.create()).build().create(CategoryAPIService.class);

    @GET("webcontent/contenthome")
    Call<CategoryApiDto> mCategory(@Query("appId") String appId, @Query("item") int item);

}
