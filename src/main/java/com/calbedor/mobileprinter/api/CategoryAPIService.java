package com.calbedor.mobileprinter.api;

import com.calbedor.mobileprinter.item.CategoryAPI;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryAPIService {

    CategoryAPIService categoryAPIService= new Retrofit.Builder().baseUrl("https://content-home.example/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(CategoryAPIService.class);

    @GET("api/webcontent/contenthome")
    Call<CategoryAPI> mCategory(@Query("appId") String appId, @Query("item") int item);

}
