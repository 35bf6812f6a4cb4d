/*
 * Builds the OkHttpClient by fetching a Context and an HttpLoggingInterceptor from their providers
 * and handing them to AppModule.INSTANCE.provideOkHttpClient, with a null result rejected.
 * OkHttpClient is one of the three inputs that AppModule_ProvideRetrofitFactory consumes.
 */
package com.calbedor.mobileprinter;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private AppModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.contextProvider = contextProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments are fetched in constructor order, the context first and then the interceptor.
    // Neither is kept, so repeated calls depend on the providers' own scoping.
    return provideOkHttpClient(contextProvider.get(), loggingProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new AppModule_ProvideOkHttpClientFactory(contextProvider, loggingProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context, HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(context, logging));
  }
}
