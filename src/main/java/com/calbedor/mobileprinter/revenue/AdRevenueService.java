/*
 * Retrofit endpoint that POSTs one AdRevenue as a JSON body.
 */
package com.calbedor.mobileprinter.revenue;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdRevenueService {
  /**
   * The path is relative to the Retrofit base URL.
   */
  @POST("ads-revenue/add")
  public Call<AdRevenue> createPost(@Body AdRevenue adRevenue);


}
