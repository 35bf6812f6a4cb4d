/*
 * Describes the navigation action from the calendar screen to photo replacement, packing the
 * chosen template into the argument bundle under the key calendar_photo. Callers get an instance
 * through the companion factory, since the outer class's constructor is private.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.CalendarTemplate
import java.io.Serializable

class CalendarFragmentDirections private constructor() {
    data class ActionToReplacePhoto(val calendarPhoto: CalendarTemplate) : NavDirections {
        override val actionId: Int = R.id.action_to_replace_photo

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This type check runs each time arguments is read. Parcelable is tried first and
                // Serializable second; if the template type implements neither, the getter throws
                // instead of returning a bundle.
                if (Parcelable::class.java.isAssignableFrom(CalendarTemplate::class.java)) {
                    result.putParcelable("calendar_photo", this.calendarPhoto as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CalendarTemplate::class.java)) {
                    result.putSerializable("calendar_photo", this.calendarPhoto as Serializable)
                } else {
                    throw UnsupportedOperationException(CalendarTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        fun actionToReplacePhoto(calendarPhoto: CalendarTemplate): NavDirections =
            ActionToReplacePhoto(calendarPhoto)
    }
}
