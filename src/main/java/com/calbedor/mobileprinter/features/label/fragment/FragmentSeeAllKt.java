/*
 * Provides a package-level helper that returns 0 for any adapter, without reading it.
 */
package com.calbedor.mobileprinter.features.label.fragment;

import com.calbedor.mobileprinter.features.label.adapter.ArticlePagingAdapter;

public final class FragmentSeeAllKt {
    static final int getItemViewTypeSafe(ArticlePagingAdapter adapter) {
        return 0;
    }
}
