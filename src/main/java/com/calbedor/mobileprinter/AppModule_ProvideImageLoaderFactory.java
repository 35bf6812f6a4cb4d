/*
 * Supplies a Coil ImageLoader built by AppModule.INSTANCE.provideImageLoader from the Application,
 * and rejects null with Preconditions.checkNotNullFromProvides. App_MembersInjector takes a
 * provider of this same type to fill App.imageLoader.
 */
package com.calbedor.mobileprinter;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import coil.ImageLoader;

public final class AppModule_ProvideImageLoaderFactory implements Provider<ImageLoader> {
  private final Provider<Application> appProvider;

  private AppModule_ProvideImageLoaderFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(appProvider.get());
  }

  public static AppModule_ProvideImageLoaderFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideImageLoaderFactory(appProvider);
  }

  public static ImageLoader provideImageLoader(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoader(app));
  }
}
