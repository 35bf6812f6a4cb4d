/*
 * Lists the four tab kinds that TopLevelNavigation assigns to its navigation items.
 */
package com.calbedor.mobileprinter.features.home;

public enum NavigationItemType {
    ALL_PRINT,
    SCAN,
    PRINTABLE,
    EXPLORE;
}
