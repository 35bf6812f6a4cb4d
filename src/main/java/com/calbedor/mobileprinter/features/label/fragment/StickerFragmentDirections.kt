/*
 * Builds the navigation actions that leave the sticker screen. One action carries no arguments.
 * The other packs a category, a name, an optional label template and a preview flag into a Bundle
 * under fixed string keys. Callers get instances only through the companion factories, because the
 * outer class's constructor is private.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

class StickerFragmentDirections private constructor() {
  public data class ActionToSeeAllSticker(
    public val typeCategory: String,
    public val typeName: String,
    public val labelTemplate: LabelTemplateItem?,
    public val isShowPreview: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_see_all_sticker

    /**
     * A new Bundle is built on every read, so renaming a key string changes what the receiving
     * screen finds under that name.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("typeCategory", this.typeCategory)
        result.putString("typeName", this.typeName)
        // The test is on the template's class, not on the value, so a null template still takes
        // the Parcelable or Serializable branch and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
        } else {
          throw UnsupportedOperationException(LabelTemplateItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isShowPreview", this.isShowPreview)
        return result
      }
  }

  public companion object {
    public fun actionToLabelsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_labels_fragment)

    public fun actionToSeeAllSticker(
      typeCategory: String,
      typeName: String,
      labelTemplate: LabelTemplateItem?,
      isShowPreview: Boolean,
    ): NavDirections = ActionToSeeAllSticker(typeCategory, typeName, labelTemplate,
        isShowPreview)
  }
}
