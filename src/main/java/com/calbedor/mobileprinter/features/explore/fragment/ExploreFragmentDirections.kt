/*
 * Defines the navigation actions that leave the explore screen. Three of them carry no arguments
 * and are wrapped in ActionOnlyNavDirections with only their action id. The labels-sticker action
 * carries an optional template and a preview flag, which are bundled each time arguments is read.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

class ExploreFragmentDirections private constructor() {
    data class ActionToLabelsSticker(
        val labelTemplate: LabelTemplateItem?,
        val isShowPreview: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_labels_sticker

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                    // The nullable cast lets a null labelTemplate be stored as a null entry under
                    // the labelTemplate key rather than failing the cast.
                    result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                    result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
                } else {
                    throw UnsupportedOperationException(LabelTemplateItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The preview flag is written after the template branch on every read. If that
                // branch throws, no bundle is produced at all.
                result.putBoolean("isShowPreview", this.isShowPreview)
                return result
            }
    }

    companion object {
        fun actionToAiTest(): NavDirections = ActionOnlyNavDirections(R.id.action_to_ai_test)

        fun actionToCalendar(): NavDirections = ActionOnlyNavDirections(R.id.action_to_calendar)

        fun actionToLabelsSticker(labelTemplate: LabelTemplateItem?, isShowPreview: Boolean):
                NavDirections =
            ActionToLabelsSticker(labelTemplate, isShowPreview)

        fun actionToLearnDraw(): NavDirections = ActionOnlyNavDirections(R.id.action_to_learn_draw)
    }
}
