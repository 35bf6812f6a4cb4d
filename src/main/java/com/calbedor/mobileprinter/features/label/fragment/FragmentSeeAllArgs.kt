/*
 * Holds four navigation arguments and converts them to and from a Bundle and a SavedStateHandle
 * under fixed string keys. Writers and readers rely on the same key strings, so renaming a key on
 * one side breaks the round trip. Readers check the keys in order and throw
 * IllegalArgumentException on the first one that is missing, or null where null is not allowed.
 * Every key is therefore required, including labelTemplate, even though its value may be null.
 * Whether the template is stored as Parcelable or Serializable is decided at runtime from
 * LabelTemplateItem's class, and a class that is neither throws UnsupportedOperationException.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import java.io.Serializable

data class FragmentSeeAllArgs(
  val typeCategory: String,
  val typeName: String,
  val labelTemplate: LabelTemplateItem?,
  val isShowPreview: Boolean,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("typeCategory", this.typeCategory)
    result.putString("typeName", this.typeName)
    // Parcelable is tested first, so a LabelTemplateItem that implements both interfaces is stored
    // through putParcelable and the Serializable branch is not reached.
    if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
      // A null template is still written under its key, so fromBundle finds the key and accepts
      // the null.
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

  /**
   * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so
   * fromSavedStateHandle can read the result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("typeCategory", this.typeCategory)
    result.set("typeName", this.typeName)
    if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
      result.set("labelTemplate", this.labelTemplate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
      result.set("labelTemplate", this.labelTemplate as Serializable?)
    } else {
      throw UnsupportedOperationException(LabelTemplateItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isShowPreview", this.isShowPreview)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentSeeAllArgs {
      // The class loader is set before any read so that a Parcelable template can be unmarshalled
      // with this app's classes.
      bundle.classLoader = FragmentSeeAllArgs::class.java.classLoader
      val __typeCategory : String?
      if (bundle.containsKey("typeCategory")) {
        // Checking containsKey first lets a missing key and a stored null produce different error
        // messages.
        __typeCategory = bundle.getString("typeCategory")
        if (__typeCategory == null) {
          throw IllegalArgumentException("Argument \"typeCategory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeCategory\" is missing and does not have an android:defaultValue")
      }
      val __typeName : String?
      if (bundle.containsKey("typeName")) {
        __typeName = bundle.getString("typeName")
        if (__typeName == null) {
          throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeName\" is missing and does not have an android:defaultValue")
      }
      val __labelTemplate : LabelTemplateItem?
      if (bundle.containsKey("labelTemplate")) {
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java) ||
            Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          // The cast allows null, so a stored null becomes a null template, while a value of an
          // unrelated type fails the cast with ClassCastException.
          __labelTemplate = bundle.get("labelTemplate") as LabelTemplateItem?
        } else {
          throw UnsupportedOperationException(LabelTemplateItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"labelTemplate\" is missing and does not have an android:defaultValue")
      }
      val __isShowPreview : Boolean
      if (bundle.containsKey("isShowPreview")) {
        // getBoolean returns a primitive, so no null check is possible here. A value under this
        // key that is not a boolean reads as false.
        __isShowPreview = bundle.getBoolean("isShowPreview")
      } else {
        throw IllegalArgumentException("Required argument \"isShowPreview\" is missing and does not have an android:defaultValue")
      }
      return FragmentSeeAllArgs(__typeCategory, __typeName, __labelTemplate, __isShowPreview)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FragmentSeeAllArgs {
      val __typeCategory : String?
      if (savedStateHandle.contains("typeCategory")) {
        __typeCategory = savedStateHandle["typeCategory"]
        if (__typeCategory == null) {
          throw IllegalArgumentException("Argument \"typeCategory\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeCategory\" is missing and does not have an android:defaultValue")
      }
      val __typeName : String?
      if (savedStateHandle.contains("typeName")) {
        __typeName = savedStateHandle["typeName"]
        if (__typeName == null) {
          throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeName\" is missing and does not have an android:defaultValue")
      }
      val __labelTemplate : LabelTemplateItem?
      if (savedStateHandle.contains("labelTemplate")) {
        if (Parcelable::class.java.isAssignableFrom(LabelTemplateItem::class.java) ||
            Serializable::class.java.isAssignableFrom(LabelTemplateItem::class.java)) {
          __labelTemplate = savedStateHandle["labelTemplate"]
        } else {
          throw UnsupportedOperationException(LabelTemplateItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"labelTemplate\" is missing and does not have an android:defaultValue")
      }
      val __isShowPreview : Boolean?
      if (savedStateHandle.contains("isShowPreview")) {
        // The value is read as a nullable Boolean, so unlike fromBundle a stored null is visible
        // here and is rejected.
        __isShowPreview = savedStateHandle["isShowPreview"]
        if (__isShowPreview == null) {
          throw IllegalArgumentException("Argument \"isShowPreview\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isShowPreview\" is missing and does not have an android:defaultValue")
      }
      // The earlier null checks smart-cast the nullable locals, which lets them pass as the
      // constructor's non-null parameters.
      return FragmentSeeAllArgs(__typeCategory, __typeName, __labelTemplate, __isShowPreview)
    }
  }
}
