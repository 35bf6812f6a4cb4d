/*
 * Builds ContentRepositoryImpl instances from three providers that are fixed at construction.
 * create wraps the providers in a factory. Each get call pulls fresh values from the providers and
 * passes them to newInstance, which calls the constructor directly. The providers are raw, so get
 * casts their results to ArticleApi, AppDatabase and String, and a provider that returns any other
 * type fails with ClassCastException.
 */
package com.calbedor.mobileprinter.core.data.impl;

import com.calbedor.mobileprinter.core.data.local.AppDatabase;
import com.calbedor.mobileprinter.core.data.remote.ArticleApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentRepositoryImpl_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider dbProvider;

  private final Provider packageNameProvider;

  private ContentRepositoryImpl_Factory(Provider apiProvider,
      Provider dbProvider, Provider packageNameProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public ContentRepositoryImpl get() {
    // Values are fetched on every call, so whether the api, database or instance is shared depends
    // entirely on the supplied providers.
    return newInstance((ArticleApi) apiProvider.get(), (AppDatabase) dbProvider.get(),
        (String) packageNameProvider.get());
  }

  public static ContentRepositoryImpl_Factory create(Provider apiProvider,
      Provider dbProvider, Provider packageNameProvider) {
    return new ContentRepositoryImpl_Factory(apiProvider, dbProvider, packageNameProvider);
  }

  public static ContentRepositoryImpl newInstance(ArticleApi api, AppDatabase db,
      String packageName) {
    return new ContentRepositoryImpl(api, db, packageName);
  }
}
