/*
 * Assembles a ContentRepository from an ArticleApi, an AppDatabase and a package name string. Each
 * is fetched from its own provider and passed to AppModule.INSTANCE.provideRepository, and a null
 * repository is rejected by Preconditions.checkNotNullFromProvides.
 */
package com.calbedor.mobileprinter;

import com.calbedor.mobileprinter.core.data.local.AppDatabase;
import com.calbedor.mobileprinter.core.data.remote.ArticleApi;
import com.calbedor.mobileprinter.core.data.repository.ContentRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRepositoryFactory implements Provider<ContentRepository> {
  private final Provider<ArticleApi> apiProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<String> packageNameProvider;

  private AppModule_ProvideRepositoryFactory(Provider<ArticleApi> apiProvider,
      Provider<AppDatabase> dbProvider, Provider<String> packageNameProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public ContentRepository get() {
    // The providers are called in the order api, db, then packageName. Getting the api can in turn
    // pull an HttpClient and a base URL, so one get may build a whole chain of objects when those
    // providers are unscoped.
    return provideRepository(apiProvider.get(), dbProvider.get(), packageNameProvider.get());
  }

  public static AppModule_ProvideRepositoryFactory create(Provider<ArticleApi> apiProvider,
      Provider<AppDatabase> dbProvider, Provider<String> packageNameProvider) {
    return new AppModule_ProvideRepositoryFactory(apiProvider, dbProvider, packageNameProvider);
  }

  /**
   * This static form takes ready values, so a caller can build the repository without providers
   * and still get the null check.
   */
  public static ContentRepository provideRepository(ArticleApi api, AppDatabase db,
      String packageName) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepository(api, db, packageName));
  }
}
