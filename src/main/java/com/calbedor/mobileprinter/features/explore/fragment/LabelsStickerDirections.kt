/*
 * Builds the navigation request for the labels sticker screen. It carries an optional label
 * template and a preview flag. actionToLabelsSticker wraps both values in ActionToLabelsSticker.
 * Its arguments getter writes them into a new Bundle on each read, under the keys "labelTemplate"
 * and "isShowPreview".
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

abstract class LabelsStickerDirections private constructor() {
    data class ActionToLabelsSticker(
        val labelTemplate: LabelTemplateItem?,
        val isShowPreview: Boolean
    ) : NavDirections {
        override val actionId: Int = 2131296356

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The interface check looks only at the LabelTemplateItem class and never at the
                // value, so a null template still takes this branch.
                if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                    // The nullable cast lets a null template through, so the key is stored with a
                    // null value rather than left out.
                    result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                    result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
                } else {
                    throw UnsupportedOperationException(LabelTemplateItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This is written after the template, so it is never reached when the template
                // type forces the exception above.
                result.putBoolean("isShowPreview", this.isShowPreview)
                return result
            }
    }

    companion object {
        fun actionToLabelsSticker(labelTemplate: LabelTemplateItem?, isShowPreview: Boolean): NavDirections {
            return ActionToLabelsSticker(labelTemplate, isShowPreview)
        }
    }
}
