/*
 * Describes the action from the learn-to-draw screen to its article list, passing a category
 * identifier and a display name as two string arguments.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R

class LearnToDrawFragmentDirections private constructor() {
    data class ActionToSeeArticlesDraw(
        val categoryDraw: String,
        val categoryName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_see_articles_draw

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both values are non-null strings stored under keys that match their property
                // names, so the destination reads categoryDraw and categoryName.
                result.putString("categoryDraw", this.categoryDraw)
                result.putString("categoryName", this.categoryName)
                return result
            }
    }

    companion object {
        fun actionToSeeArticlesDraw(categoryDraw: String, categoryName: String): NavDirections =
            ActionToSeeArticlesDraw(categoryDraw, categoryName)
    }
}
