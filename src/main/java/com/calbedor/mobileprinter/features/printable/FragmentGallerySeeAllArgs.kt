/*
 * Carries two required string arguments, typeCategory and typeName, for a navigation destination,
 * and converts them to and from a Bundle or a SavedStateHandle under the same two keys. The to*
 * methods write both values. The from* factories read them back and throw IllegalArgumentException
 * when a key is absent or maps to null, so an instance they return has both values non-null.
 */
package com.calbedor.mobileprinter.features.printable

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FragmentGallerySeeAllArgs(
    val typeCategory: String,
    val typeName: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("typeCategory", this.typeCategory)
    result.putString("typeName", this.typeName)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("typeCategory", this.typeCategory)
    result.set("typeName", this.typeName)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): FragmentGallerySeeAllArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.setClassLoader(FragmentGallerySeeAllArgs::class.java.classLoader)
      val __typeCategory : String?
      if (bundle.containsKey("typeCategory")) {
        __typeCategory = bundle.getString("typeCategory")
        if (__typeCategory == null) {
          throw IllegalArgumentException("Argument \"typeCategory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeCategory\" is missing and does not have an android:defaultValue")
      }
      // typeCategory is checked first, so when both keys are absent the exception names
      // typeCategory and typeName is never examined.
      val __typeName : String?
      if (bundle.containsKey("typeName")) {
        __typeName = bundle.getString("typeName")
        if (__typeName == null) {
          throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeName\" is missing and does not have an android:defaultValue")
      }
      return FragmentGallerySeeAllArgs(__typeCategory, __typeName)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FragmentGallerySeeAllArgs {
      val __typeCategory : String?
      if (savedStateHandle.contains("typeCategory")) {
        __typeCategory = savedStateHandle.get<String?>("typeCategory")
        if (__typeCategory == null) {
          throw IllegalArgumentException("Argument \"typeCategory\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeCategory\" is missing and does not have an android:defaultValue")
      }
      val __typeName : String?
      if (savedStateHandle.contains("typeName")) {
        __typeName = savedStateHandle.get<String?>("typeName")
        if (__typeName == null) {
          throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeName\" is missing and does not have an android:defaultValue")
      }
      return FragmentGallerySeeAllArgs(__typeCategory, __typeName)
    }
  }
}
