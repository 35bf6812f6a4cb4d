/*
 * Builds the Retrofit instance from a base URL string, an OkHttpClient and a Gson, fetched from
 * three providers on each get and passed in that order to AppModule.INSTANCE.provideRetrofit. A
 * null result throws in Preconditions.checkNotNullFromProvides.
 * AppModule_ProvidePrintableApiFactory creates ContentApi from the Retrofit it produces.
 */
package com.calbedor.mobileprinter;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Gson> gsonProvider;

  private AppModule_ProvideRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Gson> gsonProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // All three inputs are read fresh on each call, and this class keeps no Retrofit between
    // calls.
    return provideRetrofit(baseUrlProvider.get(), okHttpProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRetrofitFactory(baseUrlProvider, okHttpProvider, gsonProvider);
  }

  /**
   * Callers holding all three values can call this directly and skip the providers.
   */
  public static Retrofit provideRetrofit(String baseUrl, OkHttpClient okHttp, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(baseUrl, okHttp, gson));
  }
}
