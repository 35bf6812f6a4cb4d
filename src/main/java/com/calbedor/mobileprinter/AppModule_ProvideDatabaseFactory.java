/*
 * Supplies an AppDatabase by passing the Context from contextProvider to
 * AppModule.INSTANCE.provideDatabase, and throws through Preconditions.checkNotNullFromProvides if
 * that returns null.
 */
package com.calbedor.mobileprinter;

import android.content.Context;

import com.calbedor.mobileprinter.core.data.local.AppDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDatabaseFactory implements Provider<AppDatabase> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * Callers that already hold a Context can call this directly and still get the same null check.
   */
  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
