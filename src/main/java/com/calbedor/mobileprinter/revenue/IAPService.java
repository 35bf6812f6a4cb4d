/*
 * Retrofit endpoint that POSTs one IAP as a JSON body.
 */
package com.calbedor.mobileprinter.revenue;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAPService {
  @POST("order-client/add")
  public Call<IAP> createPost(@Body IAP iap);


}
