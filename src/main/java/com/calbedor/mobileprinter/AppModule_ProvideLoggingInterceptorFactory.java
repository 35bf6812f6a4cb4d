/*
 * Dagger factory for the OkHttp logging interceptor; get forwards to provideLoggingInterceptor,
 * which asks AppModule on each call and throws NullPointerException if it returns null.
 */
package com.calbedor.mobileprinter;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  public static AppModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoggingInterceptor());
  }

  /**
   * Holder class, so create always returns the same factory, built on first use by the JVM's class
   * initialization.
   */
  public static final class InstanceHolder {
    static final AppModule_ProvideLoggingInterceptorFactory INSTANCE = new AppModule_ProvideLoggingInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
