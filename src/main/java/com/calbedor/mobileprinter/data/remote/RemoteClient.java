/*
 * Builds the Retrofit client behind CountryService from three parts: a Gson converter with custom
 * deserializers for Country and List<Country>, an RxJava 2 call adapter so calls return
 * Observables, and an OkHttp client that logs traffic. getInstance and getCountryService each
 * build fresh objects, so nothing is cached or shared between callers.
 */
package com.calbedor.mobileprinter.data.remote;

import com.calbedor.mobileprinter.data.entity.Country;
import com.calbedor.mobileprinter.data.remote.service.CountryService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteClient {
    /**
     * Returns a new RemoteClient on every call; no single instance is kept.
     */
    public static RemoteClient getInstance() {
        return new RemoteClient();
    }

    public CountryService getCountryService() {
        return createCountryRetrofit().create(CountryService.class);
    }

    private Retrofit createCountryRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://ip-api.com/")
                .addConverterFactory(GsonConverterFactory.create(gsonCountryDeserializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideOkHttpClient())
                .build();
    }

    /**
     * Lenient mode lets Gson accept slightly malformed JSON instead of throwing.
     */
    private Gson gsonCountryDeserializer() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Country>() {
                }.getType(), new RemoteDeserializer<Country>())
                .registerTypeAdapter(new TypeToken<List<Country>>() {
                }.getType(), new RemoteListDeserializer<List<Country>>())
                .setLenient()
                .create();
    }

    private OkHttpClient provideOkHttpClient() {
        // BODY level logs headers and the full request and response bodies.
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }
}
