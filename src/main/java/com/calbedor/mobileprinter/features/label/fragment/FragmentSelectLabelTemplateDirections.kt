/*
 * Provides three navigation actions. The first goes to a sticker destination with an optional
 * template and a preview flag, the second to a text destination with a required template, and the
 * third carries no arguments. The two argument-carrying data classes build their Bundle only when
 * arguments is read, choosing Parcelable or Serializable storage from LabelTemplateItem's
 * interfaces at runtime.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

class FragmentSelectLabelTemplateDirections private constructor() {
  /**
   * It uses the same action id and keys as the sticker action in FragmentSeeAllDirections, so both
   * routes hand the destination identical arguments.
   */
  public data class ActionToLabelsSticker(
    public val labelTemplate: LabelTemplateItem?,
    public val isShowPreview: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_labels_sticker

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * Unlike the sticker action, labelTemplate is non-null here and no preview flag is sent, so the
   * destination receives only the "labelTemplate" key.
   */
  public data class ActionToLabelsText(
    public val labelTemplate: LabelTemplateItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_labels_text

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable wins when both interfaces apply. The casts are non-null because the property
        // type is non-null.
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          result.putParcelable("labelTemplate", this.labelTemplate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          result.putSerializable("labelTemplate", this.labelTemplate as Serializable)
        } else {
          // This is thrown on each read of arguments, not when the action object is created.
          throw UnsupportedOperationException(LabelTemplateItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToLabelsSticker(labelTemplate: LabelTemplateItem?, isShowPreview: Boolean):
        NavDirections = ActionToLabelsSticker(labelTemplate, isShowPreview)

    public fun actionToLabelsText(labelTemplate: LabelTemplateItem): NavDirections =
        ActionToLabelsText(labelTemplate)

    /**
     * It shares its action id with FragmentTextLabelDirections.actionToLabelsFragment, so both
     * follow the same graph action.
     */
    public fun actionToLabelsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_labels_fragment)
  }
}
