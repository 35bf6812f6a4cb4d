package com.calbedor.mobileprinter;

import com.calbedor.mobileprinter.core.network.PrintableApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Creates PrintableApi from the Retrofit instance, so it shares Retrofit's base URL, client and
 * converter.
 */
public final class AppModule_ProvidePrintableApiFactory implements Provider<PrintableApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AppModule_ProvidePrintableApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrintableApi get() {
    return providePrintableApi(retrofitProvider.get());
  }

  public static AppModule_ProvidePrintableApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePrintableApiFactory(retrofitProvider);
  }

  /**
   * Rejects a null API returned by the module.
   */
  public static PrintableApi providePrintableApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePrintableApi(retrofit));
  }
}
