/*
 * Carries the calendar template that the replace-photo screen needs, and converts it to and from a
 * Bundle or a SavedStateHandle. Both forms use the single key "calendar_photo", which must match
 * what ReplacePhotoDirections writes. The from-methods first require the key to be present, then
 * require its value to be non-null, and only then build the args. A missing key and a null value
 * each raise IllegalArgumentException, with different messages.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calbedor.mobileprinter.core.model.CalendarTemplate
import java.io.Serializable

data class ReplacePhotoFragmentArgs(
    val calendarPhoto: CalendarTemplate
) : NavArgs {
    /**
     * Produces the same Bundle layout that ReplacePhotoDirections.arguments produces, so
     * fromBundle can read either one.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CalendarTemplate::class.java)) {
            result.putParcelable("calendar_photo", this.calendarPhoto as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalendarTemplate::class.java)) {
            result.putSerializable("calendar_photo", this.calendarPhoto as Serializable)
        } else {
            throw UnsupportedOperationException(CalendarTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle, for code that receives arguments
     * through a ViewModel.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CalendarTemplate::class.java)) {
            result.set("calendar_photo", this.calendarPhoto as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalendarTemplate::class.java)) {
            result.set("calendar_photo", this.calendarPhoto as Serializable)
        } else {
            throw UnsupportedOperationException(CalendarTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReplacePhotoFragmentArgs {
            // The bundle's class loader is set to this app's loader so that a parcelled or
            // serialized CalendarTemplate can be rebuilt when its value is read.
            bundle.setClassLoader(ReplacePhotoFragmentArgs::class.java.getClassLoader())
            // The key check runs first. A bundle that lacks the key fails with the "missing"
            // message, and a bundle that holds the key with a null value fails with the "null
            // value" message.
            if (bundle.containsKey("calendar_photo")) {
                // This condition mirrors the branch in toBundle, so any bundle that toBundle could
                // produce passes it.
                if (Parcelable::class.java.isAssignableFrom(CalendarTemplate::class.java) || Serializable::class.java.isAssignableFrom(
                        CalendarTemplate::class.java
                    )
                ) {
                    // A stored value of another type would fail this cast with a
                    // ClassCastException rather than the IllegalArgumentException below.
                    val calendarPhoto = bundle.get("calendar_photo") as CalendarTemplate?
                        ?: throw IllegalArgumentException("Argument \"calendar_photo\" is marked as non-null but was passed a null value.")
                    return ReplacePhotoFragmentArgs(calendarPhoto)
                } else {
                    throw UnsupportedOperationException(
                        CalendarTemplate::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"calendar_photo\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReplacePhotoFragmentArgs {
            // Uses the same two-step check as fromBundle, but needs no class loader because the
            // handle keeps the object itself.
            if (savedStateHandle.contains("calendar_photo")) {
                if (Parcelable::class.java.isAssignableFrom(CalendarTemplate::class.java) || Serializable::class.java.isAssignableFrom(
                        CalendarTemplate::class.java
                    )
                ) {
                    // The type argument is not checked at runtime, so a value of the wrong type
                    // surfaces later, when calendarPhoto is first used as a CalendarTemplate.
                    val calendarPhoto = savedStateHandle.get<CalendarTemplate?>("calendar_photo")
                        ?: throw IllegalArgumentException("Argument \"calendar_photo\" is marked as non-null but was passed a null value")
                    return ReplacePhotoFragmentArgs(calendarPhoto)
                } else {
                    throw UnsupportedOperationException(
                        CalendarTemplate::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"calendar_photo\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
