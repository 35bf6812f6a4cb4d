/*
 * Dagger Factory that builds a DrawViewModel from a ContentRepository and a NetworkMonitor. create
 * stores the two providers. Each get() call then pulls values from them and hands them to
 * newInstance, so every call yields a new view model.
 */
package com.calbedor.mobileprinter.features.explore;

import ads.NetworkMonitor;
import com.calbedor.mobileprinter.core.data.repository.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DrawViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider networkStatusProvider;

  private DrawViewModel_Factory(Provider repositoryProvider,
      Provider networkStatusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public DrawViewModel get() {
    // The casts assume the providers return these types; any other object throws
    // ClassCastException here.
    return newInstance((ContentRepository) repositoryProvider.get(),
        (NetworkMonitor) networkStatusProvider.get());
  }

  public static DrawViewModel_Factory create(Provider repositoryProvider,
      Provider networkStatusProvider) {
    return new DrawViewModel_Factory(repositoryProvider, networkStatusProvider);
  }

  // Calls the constructor directly, with no providers involved.
  public static DrawViewModel newInstance(ContentRepository repository,
      NetworkMonitor networkStatus) {
    return new DrawViewModel(repository, networkStatus);
  }
}
