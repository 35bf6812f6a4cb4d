package com.calbedor.mobileprinter.features.label;

import ads.NetworkMonitor;
import com.calbedor.mobileprinter.core.data.repository.ContentRepository;

import n3.d;

/**
 * Hilt provider that builds an ArticleViewModel from a repository and a network monitor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArticleViewModel_Factory implements d {
  private final d repoProvider;

  private final d networkStatusProvider;

  // Both providers are asked for a value again on each get(), so each call yields a new view
  // model.
  private ArticleViewModel_Factory(d repoProvider,
      d networkStatusProvider) {
    this.repoProvider = repoProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public ArticleViewModel get() {
    // The casts throw ClassCastException if a provider returns a different type.
    return newInstance((ContentRepository) repoProvider.get(),
        (NetworkMonitor) networkStatusProvider.get());
  }

  public static ArticleViewModel_Factory create(d repoProvider,
      d networkStatusProvider) {
    return new ArticleViewModel_Factory(repoProvider, networkStatusProvider);
  }

  // Builds the view model directly, without the providers.
  public static ArticleViewModel newInstance(ContentRepository repo, NetworkMonitor networkStatus) {
    return new ArticleViewModel(repo, networkStatus);
  }
}
