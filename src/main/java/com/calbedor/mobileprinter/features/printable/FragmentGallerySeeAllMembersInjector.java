/*
 * Static helper that assigns a NotificationEnabledChecker to the fragment's networkMonitor field,
 * which must be visible in this package.
 */
package com.calbedor.mobileprinter.features.printable;

import app.util.NotificationEnabledChecker;

public abstract class FragmentGallerySeeAllMembersInjector {
    public static void injectNetworkMonitor(FragmentGallerySeeAll fragment, NotificationEnabledChecker networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }
}
