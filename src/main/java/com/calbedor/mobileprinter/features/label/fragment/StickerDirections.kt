/*
 * Carries an optional LabelTemplateItem and a preview flag as a navigation action. The companion
 * factory creates it. Its arguments Bundle uses the same "labelTemplate" and "isShowPreview" keys
 * that StickerFragmentArgs.fromBundle reads back. The storage form of the template is chosen at
 * run time from the interfaces LabelTemplateItem implements.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

class StickerDirections private constructor() {
    class StickerAction(val labelTemplate: LabelTemplateItem?, val isShowPreview: Boolean) : NavDirections {
        override val actionId: Int
            get() = 2131296356

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable wins over Serializable. When LabelTemplateItem implements neither,
                // the getter throws UnsupportedOperationException instead of returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                    result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                        throw UnsupportedOperationException("${LabelTemplateItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
                }

                // The flag is always written, even when it is false, because the reading side
                // treats a missing "isShowPreview" key as an error.
                result.putBoolean("isShowPreview", this.isShowPreview)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || this::class.java != other::class.java) {
                return false
            }

            val that = other as StickerDirections.StickerAction
            if (this.labelTemplate != that.labelTemplate) {
                return false
            } else if (this.isShowPreview != that.isShowPreview) {
                return false
            } else {
                return true
            }
        }

        override fun hashCode(): Int {
            // A null template hashes to 0, so a null template with isShowPreview true gives 31 * 0
            // + 1231 = 1231.
            val result = this.labelTemplate.hashCode()
            return 31 * result + this.isShowPreview.hashCode()
        }

        override fun toString(): String {
            return "ActionToLabelsSticker(labelTemplate=${this.labelTemplate}, isShowPreview=${this.isShowPreview})"
        }
    }

    companion object {
        @JvmStatic
        fun actionToLabelsSticker(labelTemplate: LabelTemplateItem?, isShowPreview: Boolean): NavDirections = StickerDirections.StickerAction(labelTemplate, isShowPreview)
    }
}
