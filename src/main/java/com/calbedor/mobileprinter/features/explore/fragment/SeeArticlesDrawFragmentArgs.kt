/*
 * Holds the two string arguments of the article-list screen, categoryDraw and categoryName. It
 * converts them to and from a Bundle or a SavedStateHandle. Both readers check categoryDraw before
 * categoryName. For each key they require it to be present and then require it to be non-null. Any
 * failure raises IllegalArgumentException naming the first argument that failed.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SeeArticlesDrawFragmentArgs(
    val categoryDraw: String,
    val categoryName: String
) : NavArgs {
    /**
     * Produces the same layout as SeeArticlesDrawDirections.arguments, so the two sides stay
     * interchangeable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryDraw", this.categoryDraw)
        result.putString("categoryName", this.categoryName)
        return result
    }

    /**
     * The indexing assignment calls SavedStateHandle.set, storing each string under the same key
     * that toBundle uses.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["categoryDraw"] = this.categoryDraw
        result["categoryName"] = this.categoryName
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeeArticlesDrawFragmentArgs {
            // The class loader is set here as well, even though both values are plain Strings.
            bundle.setClassLoader(SeeArticlesDrawFragmentArgs::class.java.getClassLoader())
            // Example of the check order: a bundle with only "categoryName" fails here with the
            // categoryDraw message, and one with only "categoryDraw" fails at the categoryName
            // check below.
            if (bundle.containsKey("categoryDraw")) {
                // getString also returns null when the key holds a non-String value, so a wrongly
                // typed value is reported here as a null value.
                val categoryDraw = bundle.getString("categoryDraw")
                    ?: throw IllegalArgumentException("Argument \"categoryDraw\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("categoryName")) {
                    val categoryName = bundle.getString("categoryName")
                        ?: throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
                    return SeeArticlesDrawFragmentArgs(categoryDraw, categoryName)
                } else {
                    throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryDraw\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SeeArticlesDrawFragmentArgs {
            if (savedStateHandle.contains("categoryDraw")) {
                // Unlike getString, this get does not check the type at runtime, so a non-String
                // value is not caught until it is used as a String.
                val categoryDraw = savedStateHandle.get<String>("categoryDraw")
                    ?: throw IllegalArgumentException("Argument \"categoryDraw\" is marked as non-null but was passed a null value")
                if (savedStateHandle.contains("categoryName")) {
                    val categoryName = savedStateHandle.get<String>("categoryName")
                        ?: throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value")
                    return SeeArticlesDrawFragmentArgs(categoryDraw, categoryName)
                } else {
                    throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryDraw\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
