/*
 * Declares a private helper that returns 0 for whatever sticker section adapter it is given.
 */
package com.calbedor.mobileprinter.features.label.fragment;

import com.calbedor.mobileprinter.features.label.adapter.StickerSectionPagingAdapter;

public final class StickerFragmentKt {

    private static final int getItemViewTypeSafe(StickerSectionPagingAdapter adapter) {
        return 0;
    }
}
