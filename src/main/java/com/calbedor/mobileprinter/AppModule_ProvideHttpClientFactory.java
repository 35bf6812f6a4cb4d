/*
 * Supplies the Ktor HttpClient, the type AppModule_ProvideArticleApiFactory consumes. It is built
 * by AppModule.INSTANCE.provideHttpClient from the Context that contextProvider returns.
 */
package com.calbedor.mobileprinter;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class AppModule_ProvideHttpClientFactory implements Provider<HttpClient> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpClient get() {
    return provideHttpClient(contextProvider.get());
  }

  public static AppModule_ProvideHttpClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideHttpClientFactory(contextProvider);
  }

  public static HttpClient provideHttpClient(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpClient(context));
  }
}
