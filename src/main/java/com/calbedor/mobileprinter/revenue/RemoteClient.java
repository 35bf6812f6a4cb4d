package com.calbedor.mobileprinter.revenue;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each call builds a new Retrofit instance, so callers should keep the returned service rather
 * than calling again per request.
 */
public class RemoteClient {

  public static AdRevenueService createAdRevenueRetrofit() {
    // The base URL must end with a slash so relative endpoint paths append after api/ instead of
    // replacing it.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl("https://api.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    AdRevenueService retrofitService = retrofit.create(AdRevenueService.class);
    return retrofitService;
  }

  public static IAPService createIAPRetrofit() {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl("https://api.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    IAPService retrofitService = retrofit.create(IAPService.class);
    return retrofitService;
  }
}
