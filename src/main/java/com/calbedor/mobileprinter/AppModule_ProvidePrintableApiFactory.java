/*
 * Supplies the ContentApi by handing the Retrofit from retrofitProvider to
 * AppModule.INSTANCE.providePrintableApi. Preconditions.checkNotNullFromProvides throws if the
 * module returns null.
 */
package com.calbedor.mobileprinter;

import app.drive.ContentApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Creates ContentApi from the Retrofit instance, so it shares Retrofit's base URL, client and
 * converter.
 */
public final class AppModule_ProvidePrintableApiFactory implements Provider<ContentApi> {
  /**
   * The provider is read on every get, so which Retrofit is used depends on the scoping that
   * provider applies.
   */
  private final Provider<Retrofit> retrofitProvider;

  private AppModule_ProvidePrintableApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    return providePrintableApi(retrofitProvider.get());
  }

  public static AppModule_ProvidePrintableApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePrintableApiFactory(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this static form directly and still get the null
   * check.
   */
  public static ContentApi providePrintableApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePrintableApi(retrofit));
  }
}
