package com.calbedor.mobileprinter.fragment;

import ads.NetworkMonitor;
import com.calbedor.mobileprinter.network.PrintableApi;

import s2.d;

/**
 * Builds PrintableViewModel from two providers, which are resolved fresh on each get call.
 */
public final class PrintableViewModel_Factory implements d {
    private final d networkMonitorProvider;

    private final d printableApiProvider;

    @Override
    public PrintableViewModel get() {
        return newInstance((NetworkMonitor) networkMonitorProvider.get(), (PrintableApi) printableApiProvider.get());
    }

    private PrintableViewModel_Factory(d networkMonitorProvider,
                                      d printableApiProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
        this.printableApiProvider = printableApiProvider;
    }

    public static PrintableViewModel_Factory create(
            d networkMonitorProvider,
            d printableApiProvider) {
        return new PrintableViewModel_Factory(networkMonitorProvider, printableApiProvider);
    }

    /**
     * Direct construction without providers, for callers that already hold the dependencies.
     */
    public static PrintableViewModel newInstance(NetworkMonitor networkMonitor,
                                                PrintableApi printableApi) {
        return new PrintableViewModel(networkMonitor, printableApi);
    }
}
