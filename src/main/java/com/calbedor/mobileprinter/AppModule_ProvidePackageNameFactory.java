/*
 * Supplies the package name string from AppModule.INSTANCE.providePackageName, with a null check.
 * AppModule_ProvideRepositoryFactory takes a String provider as its packageName input.
 */
package com.calbedor.mobileprinter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePackageNameFactory implements Provider<String> {
  @Override
  public String get() {
    return providePackageName();
  }

  public static AppModule_ProvidePackageNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providePackageName() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePackageName());
  }

  /**
   * This holder is initialized only when create first reads INSTANCE, so every create call returns
   * that single object.
   */
  public static final class InstanceHolder {
    static final AppModule_ProvidePackageNameFactory INSTANCE = new AppModule_ProvidePackageNameFactory();

    private InstanceHolder() {
    }
  }
}
