package com.calbedor.mobileprinter.features.printable;

import ads.NetworkMonitor;
import com.calbedor.mobileprinter.fragment.PrintableFragment;

public abstract class PrintableFragmentMembersInjector {
    /**
     * Assigns the field directly, so networkMonitor must be public.
     */
    public static void injectNetworkMonitor(PrintableFragment fragment, NetworkMonitor networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }
}
