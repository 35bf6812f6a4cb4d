/*
 * Builds the Retrofit clients for the revenue server. Each factory call creates a new Retrofit
 * instance with a Gson converter, using the value BASE_URL holds at that moment.
 */
package com.calbedor.mobileprinter.revenue;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteClient {
  /** The revenue server (not part of this build): a setting, the system property mobileprinter.revenue.url. */
  public static String BASE_URL = System.getProperty("mobileprinter.revenue.url", "https://api.example/api/");

  /**
   * Retrofit rejects a base URL that does not end in '/', so a configured value must keep the
   * trailing slash.
   */
  public static AdRevenueService createAdRevenueRetrofit() {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    AdRevenueService retrofitService = retrofit.create(AdRevenueService.class);
    return retrofitService;
  }

  public static IAPService createIAPRetrofit() {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    IAPService retrofitService = retrofit.create(IAPService.class);
    return retrofitService;
  }
}
