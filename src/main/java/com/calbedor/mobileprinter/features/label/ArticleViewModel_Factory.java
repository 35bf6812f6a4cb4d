/*
 * Dagger Factory that builds an ArticleViewModel from a ContentRepository and a NetworkMonitor.
 * create stores the two providers. Each get() call then pulls values from them and hands them to
 * newInstance, so every call yields a new view model.
 */
package com.calbedor.mobileprinter.features.label;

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
public final class ArticleViewModel_Factory implements Factory {
  private final Provider repoProvider;

  private final Provider networkStatusProvider;

  private ArticleViewModel_Factory(Provider repoProvider,
      Provider networkStatusProvider) {
    this.repoProvider = repoProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public ArticleViewModel get() {
    // The casts assume the providers return these types; any other object throws
    // ClassCastException here.
    return newInstance((ContentRepository) repoProvider.get(),
        (NetworkMonitor) networkStatusProvider.get());
  }

  public static ArticleViewModel_Factory create(Provider repoProvider,
      Provider networkStatusProvider) {
    return new ArticleViewModel_Factory(repoProvider, networkStatusProvider);
  }

  // Calls the constructor directly, with no providers involved.
  public static ArticleViewModel newInstance(ContentRepository repo, NetworkMonitor networkStatus) {
    return new ArticleViewModel(repo, networkStatus);
  }
}
