/*
 * Thin pass-through that hands out the CountryService observable unchanged, so callers depend on
 * the repository rather than on the Retrofit service.
 */
package com.calbedor.mobileprinter.data.repository;

import com.calbedor.mobileprinter.data.entity.Country;
import com.calbedor.mobileprinter.data.remote.service.CountryService;

import io.reactivex.Observable;

public class CountryRepository {
    private CountryService service;

    public static CountryRepository getInstance(CountryService service) {
        return new CountryRepository(service);
    }

    /**
     * Leaves service null; getCountryObservable then throws NullPointerException.
     */
    public CountryRepository() {
    }

    public CountryRepository(CountryService service) {
        this.service = service;

    }

    public Observable<Country> getCountryObservable() {
        return service.getCountryObservable();
    }

}
