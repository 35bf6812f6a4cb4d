/*
 * Supplies a NetworkMonitor from AppModule.INSTANCE.provideNetworkMonitor, using a Context read
 * from ctxProvider at each get. A null result throws in Preconditions.checkNotNullFromProvides
 * rather than being returned.
 */
package com.calbedor.mobileprinter;

import android.content.Context;

import ads.NetworkMonitor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNetworkMonitorFactory implements Provider<NetworkMonitor> {
  private final Provider<Context> ctxProvider;

  private AppModule_ProvideNetworkMonitorFactory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(ctxProvider.get());
  }

  public static AppModule_ProvideNetworkMonitorFactory create(Provider<Context> ctxProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(ctxProvider);
  }

  /**
   * This static form lets a caller that already has a Context skip the provider and keep the null
   * check.
   */
  public static NetworkMonitor provideNetworkMonitor(Context ctx) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkMonitor(ctx));
  }
}
