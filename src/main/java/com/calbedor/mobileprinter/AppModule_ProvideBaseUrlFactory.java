/*
 * Dagger factory for the base URL: get and provideBaseUrl ask AppModule on each call and keep no
 * value here.
 */
package com.calbedor.mobileprinter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static AppModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBaseUrl());
  }

  /**
   * Lazy holder: the one shared factory is built when create first touches this class.
   */
  public static final class InstanceHolder {
    static final AppModule_ProvideBaseUrlFactory INSTANCE = new AppModule_ProvideBaseUrlFactory();

    private InstanceHolder() {
    }
  }
}
