/*
 * Fills App.imageLoader from an ImageLoader provider, and injectMembers asks the provider each
 * time it runs. The static injectImageLoader assigns a ready value directly, so App.imageLoader
 * must stay reachable from this package.
 */
package com.calbedor.mobileprinter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import coil.ImageLoader;

/**
 * A generated, injectable {@link dagger.MembersInjector}.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private App_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(App instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static MembersInjector<App> create(Provider<ImageLoader> imageLoaderProvider) {
    return new App_MembersInjector(imageLoaderProvider);
  }

  public static void injectImageLoader(App instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
