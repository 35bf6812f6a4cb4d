/*
 * Builds the navigation request that opens the article list for a drawing category. It carries two
 * strings, categoryDraw and categoryName. Each read of arguments puts both into a new Bundle under
 * keys equal to their names, which SeeArticlesDrawFragmentArgs reads back.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

abstract class SeeArticlesDrawDirections private constructor() {
    data class ActionToSeeArticlesDraw(
        val categoryDraw: String,
        val categoryName: String
    ) : NavDirections {
        override val actionId: Int = 2131296362

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both values are non-null Strings, so the receiver's null checks always pass for
                // bundles built here.
                result.putString("categoryDraw", this.categoryDraw)
                result.putString("categoryName", this.categoryName)
                return result
            }
    }

    companion object {
        fun actionToSeeArticlesDraw(categoryDraw: String, categoryName: String): NavDirections {
            return ActionToSeeArticlesDraw(categoryDraw, categoryName)
        }
    }
}
