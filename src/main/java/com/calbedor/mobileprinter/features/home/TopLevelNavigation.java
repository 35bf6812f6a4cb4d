/*
 * Defines the fixed list of top-level navigation tabs. Each tab pairs a normal drawable and its
 * "_active" variant with a label and a NavigationItemType. Tabs follow list order, which puts
 * Explore before Printable, unlike the enum's order.
 */
package com.calbedor.mobileprinter.features.home;

import com.calbedor.mobileprinter.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TopLevelNavigation {
    public static final TopLevelNavigation INSTANCE = new TopLevelNavigation();

    private TopLevelNavigation() {
    }

    public static final List<NavigationItem> navigationTab = CollectionsKt.listOf(new NavigationItem[]{
            new NavigationItem(R.drawable.ic_all_print, R.drawable.ic_all_print_active,"All Print",NavigationItemType.ALL_PRINT),
            new NavigationItem(R.drawable.ic_scan, R.drawable.ic_scan_active,"Scan",NavigationItemType.SCAN),
            new NavigationItem(R.drawable.ic_explore, R.drawable.ic_explore_active,"Explore",NavigationItemType.EXPLORE),
            new NavigationItem(R.drawable.ic_printable_nav, R.drawable.ic_printable_active,"Printable",NavigationItemType.PRINTABLE)
    });


    /**
     * Returns the shared static list, so every caller gets the same instance.
     */
    public final List<NavigationItem> getNavigationTab() {
        return navigationTab;
    }
}
