/*
 * Builds an ArticleApi by fetching an HttpClient and a base URL string from their providers on
 * each get and passing both to AppModule.INSTANCE.provideArticleApi.
 * Preconditions.checkNotNullFromProvides throws on a null result, so it never reaches the caller.
 */
package com.calbedor.mobileprinter;

import com.calbedor.mobileprinter.core.data.remote.ArticleApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class AppModule_ProvideArticleApiFactory implements Provider<ArticleApi> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  private AppModule_ProvideArticleApiFactory(Provider<HttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ArticleApi get() {
    // The client is fetched before the URL, and this class caches neither. Whether the same
    // instances come back on each call depends on how those providers are scoped.
    return provideArticleApi(clientProvider.get(), baseUrlProvider.get());
  }

  public static AppModule_ProvideArticleApiFactory create(Provider<HttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new AppModule_ProvideArticleApiFactory(clientProvider, baseUrlProvider);
  }

  public static ArticleApi provideArticleApi(HttpClient client, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideArticleApi(client, baseUrl));
  }
}
