package com.calbedor.mobileprinter.api;

import com.calbedor.mobileprinter.item.ContentDetailsListAPI;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ContentDetailsListAPIService {

    ContentDetailsListAPIService CONTENT_DETAILS_LIST_API_SERVICE = new Retrofit.Builder().baseUrl("https://content-list.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ContentDetailsListAPIService.class);

    @GET("webcontent/contenbycategory/{id}")
    Call<ContentDetailsListAPI> mContentDetailsListApiCall(@Path("id") String id);
}
