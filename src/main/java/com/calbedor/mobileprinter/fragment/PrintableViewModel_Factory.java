/*
 * Builds PrintableViewModel from two raw providers, one for NetworkMonitor and one for ContentApi.
 * Instances come from create, and each get call asks both providers for values and constructs a
 * new view model through newInstance.
 */
package com.calbedor.mobileprinter.fragment;

import ads.NetworkMonitor;
import app.drive.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrintableViewModel_Factory implements Factory {
    private final Provider networkMonitorProvider;

    private final Provider printableApiProvider;

    @Override
    public PrintableViewModel get() {
        // The raw provider results are cast here, so a provider yielding the wrong type fails with
        // ClassCastException at this call.
        return newInstance((NetworkMonitor) networkMonitorProvider.get(), (ContentApi) printableApiProvider.get());
    }

    private PrintableViewModel_Factory(Provider networkMonitorProvider,
                                      Provider printableApiProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
        this.printableApiProvider = printableApiProvider;
    }

    public static PrintableViewModel_Factory create(
            Provider networkMonitorProvider,
            Provider printableApiProvider) {
        return new PrintableViewModel_Factory(networkMonitorProvider, printableApiProvider);
    }

    public static PrintableViewModel newInstance(NetworkMonitor networkMonitor,
                                                ContentApi printableApi) {
        return new PrintableViewModel(networkMonitor, printableApi);
    }
}
