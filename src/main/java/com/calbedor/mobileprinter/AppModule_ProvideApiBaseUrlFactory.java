/*
 * Supplies the API base URL string from AppModule.INSTANCE.provideApiBaseUrl, and
 * Preconditions.checkNotNullFromProvides throws on a null result.
 */
package com.calbedor.mobileprinter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApiBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provideApiBaseUrl();
  }

  public static AppModule_ProvideApiBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideApiBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiBaseUrl());
  }

  /**
   * The factory takes no inputs, so one instance is enough. Java initializes this holder only when
   * create first reads INSTANCE, and every call to create returns that object.
   */
  public static final class InstanceHolder {
    static final AppModule_ProvideApiBaseUrlFactory INSTANCE = new AppModule_ProvideApiBaseUrlFactory();

    private InstanceHolder() {
    }
  }
}
