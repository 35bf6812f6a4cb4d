/*
 * Retrofit interface with one GET on the json path, delivered as an RxJava Observable of Country.
 */
package com.calbedor.mobileprinter.data.remote.service;

import com.calbedor.mobileprinter.data.entity.Country;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CountryService {
    @GET("json")
    Observable<Country> getCountryObservable();

}
