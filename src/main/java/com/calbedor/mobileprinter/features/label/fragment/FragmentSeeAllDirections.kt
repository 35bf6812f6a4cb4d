/*
 * Builds the single navigation action offered here, which passes a possibly null label template
 * and a preview flag. The arguments getter checks at runtime how LabelTemplateItem can be stored
 * in a Bundle, so the storage route follows whatever interfaces that class declares.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

class FragmentSeeAllDirections private constructor() {
  public data class ActionToLabelsSticker(
    public val labelTemplate: LabelTemplateItem?,
    public val isShowPreview: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_labels_sticker

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both goes through
        // putParcelable. A null labelTemplate is still written under the same key.
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
        } else {
          // This is reached only if LabelTemplateItem implements neither interface. It then fires
          // on every read of arguments, not when the object is built.
          throw UnsupportedOperationException(LabelTemplateItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is written after the template, so it is never stored when the exception fires.
        result.putBoolean("isShowPreview", this.isShowPreview)
        return result
      }
  }

  public companion object {
    public fun actionToLabelsSticker(labelTemplate: LabelTemplateItem?, isShowPreview: Boolean):
        NavDirections = ActionToLabelsSticker(labelTemplate, isShowPreview)
  }
}
