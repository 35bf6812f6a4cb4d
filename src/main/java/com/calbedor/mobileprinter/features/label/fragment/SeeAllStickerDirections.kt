/*
 * Builds the navigation action that carries a category, a name, an optional LabelTemplateItem and
 * a preview flag. The companion factory returns it as NavDirections. The arguments getter flattens
 * the four fields into a new Bundle under fixed keys. It picks how to store the template by
 * checking at run time whether LabelTemplateItem is Parcelable or Serializable. equals and
 * hashCode cover all four fields.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

class SeeAllStickerDirections private constructor() {
    class SeeAllStickerAction(val typeCategory: String, val typeName: String, val labelTemplate: LabelTemplateItem?, val isShowPreview: Boolean) : NavDirections {
        override val actionId: Int
            get() = 2131296361

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("typeCategory", this.typeCategory)
                result.putString("typeName", this.typeName)
                // Parcelable is tried first, so a type that implements both is stored as
                // Parcelable. A null template passes through either cast as null.
                if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                    result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
                } else {
                    // If LabelTemplateItem is neither Parcelable nor Serializable, reading
                    // arguments throws, so navigation with this action fails instead of dropping
                    // the template.
                    if (!Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                        throw UnsupportedOperationException("${LabelTemplateItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
                }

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

            val that = other as SeeAllStickerDirections.SeeAllStickerAction
            if (this.typeCategory != that.typeCategory) {
                return false
            } else if (this.typeName != that.typeName) {
                return false
            } else {
                // labelTemplate is compared with ==, which relies on LabelTemplateItem's own
                // equals. Two null templates count as equal.
                if (this.labelTemplate != that.labelTemplate) {
                    return false
                }
                if (this.isShowPreview != that.isShowPreview) {
                    return false
                }
                return true
            }
        }

        override fun hashCode(): Int {
            var result = this.typeCategory.hashCode()
            result = 31 * result + this.typeName.hashCode()
            // In Kotlin, hashCode on a null labelTemplate yields 0, so a null template still
            // hashes. Each field is folded in as result = 31 * result + next field's hash.
            result = 31 * result + this.labelTemplate.hashCode()
            return 31 * result + this.isShowPreview.hashCode()
        }

        override fun toString(): String {
            return "ActionToSeeAllSticker(typeCategory=${this.typeCategory}, typeName=${this.typeName}, labelTemplate=${this.labelTemplate}, isShowPreview=${this.isShowPreview})"
        }
    }

    companion object {
        @JvmStatic
        fun actionToSeeAllSticker(typeCategory: String, typeName: String, labelTemplate: LabelTemplateItem?, isShowPreview: Boolean): NavDirections = SeeAllStickerDirections.SeeAllStickerAction(typeCategory, typeName, labelTemplate, isShowPreview)
    }
}
