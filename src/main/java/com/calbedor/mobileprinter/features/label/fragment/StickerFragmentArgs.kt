/*
 * Holds the two arguments of the sticker destination and converts them to and from the two
 * containers Android passes them in. toBundle and toSavedStateHandle write labelTemplate and
 * isShowPreview under the keys the direction actions also use. fromBundle and fromSavedStateHandle
 * read them back, and they require both keys to be present and LabelTemplateItem to be Parcelable
 * or Serializable. Being a data class, it gives equality and copy over both fields.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

data class StickerFragmentArgs(
    val labelTemplate: LabelTemplateItem?,
    val isShowPreview: Boolean
) : NavArgs {
    /**
     * Mirrors the arguments getter of StickerDirections.StickerAction, so fromBundle can parse a
     * Bundle from either one.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
            result.putParcelable("labelTemplate", this.labelTemplate as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                throw UnsupportedOperationException("${LabelTemplateItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("labelTemplate", this.labelTemplate as Serializable?)
        }
        result.putBoolean("isShowPreview", this.isShowPreview)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
            // SavedStateHandle.set accepts any value, so the cast only narrows the declared type.
            // A null template is stored as an explicit null under the key.
            result.set("labelTemplate", this.labelTemplate as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                throw UnsupportedOperationException("${LabelTemplateItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.set("labelTemplate", this.labelTemplate as Serializable?)
        }
        result.set("isShowPreview", this.isShowPreview)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): StickerFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal LabelTemplateItem, a class of
            // this app, when the value is read.
            bundle.setClassLoader(StickerFragmentArgs::class.java.classLoader)
            // Only presence is checked, so a key that holds null is accepted and gives a null
            // labelTemplate.
            if (!bundle.containsKey("labelTemplate")) {
                throw IllegalArgumentException("Required argument \"labelTemplate\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                throw UnsupportedOperationException("${LabelTemplateItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped, deprecated Bundle.get returns whichever form toBundle stored, and the
            // cast recovers LabelTemplateItem from it.
            val labelTemplate = bundle.get("labelTemplate") as LabelTemplateItem?
            if (!bundle.containsKey("isShowPreview")) {
                throw IllegalArgumentException("Required argument \"isShowPreview\" is missing and does not have an android:defaultValue")
            }
            // getBoolean would return false for a missing key, which is why presence is verified
            // just above.
            val isShowPreview = bundle.getBoolean("isShowPreview")
            return StickerFragmentArgs(labelTemplate, isShowPreview)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StickerFragmentArgs {
            if (!savedStateHandle.contains("labelTemplate")) {
                throw IllegalArgumentException("Required argument \"labelTemplate\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
                throw UnsupportedOperationException("${LabelTemplateItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val labelTemplate = savedStateHandle.get<LabelTemplateItem?>("labelTemplate")
            if (!savedStateHandle.contains("isShowPreview")) {
                throw IllegalArgumentException("Required argument \"isShowPreview\" is missing and does not have an android:defaultValue")
            }
            // A key that exists but holds null passes the contains check, so the null is rejected
            // here instead of defaulting to false.
            val isShowPreview = savedStateHandle.get<Boolean>("isShowPreview")
                ?: throw IllegalArgumentException("Argument \"isShowPreview\" of type boolean does not support null values")
            return StickerFragmentArgs(labelTemplate, isShowPreview)
        }
    }
}
