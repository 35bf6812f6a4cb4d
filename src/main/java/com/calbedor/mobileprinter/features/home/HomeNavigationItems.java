/*
 * Builds the home screen's five navigation entries once, in a static initializer. Each entry pairs
 * two drawable resource IDs, a label and a HomeMenuType. The static items field and getItems on
 * INSTANCE return the same shared list.
 */
package com.calbedor.mobileprinter.features.home;

import com.calbedor.mobileprinter.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HomeNavigationItems {
    public static final HomeNavigationItems INSTANCE = new HomeNavigationItems();
    public static final List<NavigationItem> items;

    static {
        List<NavigationItem> listOf;
        // The list keeps this array order, from ALL_PRINT first to FILES last, and the labels are
        // used exactly as written.
        listOf = CollectionsKt.listOf(new NavigationItem[]{new NavigationItem(R.drawable.ic_all_print, R.drawable.ic_holder_print, "All Print", HomeMenuType.ALL_PRINT), new NavigationItem(R.drawable.ic_scan, R.drawable.ic_scan_holder, "Scan", HomeMenuType.SCAN), new NavigationItem(R.drawable.ic_explorer, R.drawable.ic_explorer_holder, "Expoler", HomeMenuType.EXPLORE), new NavigationItem(R.drawable.ic_game_pad, R.drawable.ic_game_pad_holer, "Printable", HomeMenuType.PRINTABLE), new NavigationItem(R.drawable.ic_files_fill, R.drawable.ic_files_holder, "Files", HomeMenuType.FILES)});
        items = listOf;
    }

    public final List<NavigationItem> getItems() {
        return items;
    }
}
