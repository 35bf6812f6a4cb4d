package com.calbedor.mobileprinter.features.printable;

import app.util.NotificationEnabledChecker;

public abstract class PrintableFragmentMembersInjector {
    /**
     * Assigns the field directly, so networkMonitor must be accessible within this package.
     */
    public static void injectNetworkMonitor(PrintableFragment fragment, NotificationEnabledChecker networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }
}
