/*
 * Builds the navigation request that hands a calendar template to the replace-photo screen.
 * actionToReplacePhoto wraps the template in ActionToReplacePhoto. Its arguments getter stores the
 * template in a new Bundle under "calendar_photo", the same key that ReplacePhotoFragmentArgs
 * reads back on the receiving side.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.core.model.CalendarTemplate
import java.io.Serializable

abstract class ReplacePhotoDirections {
    data class ActionToReplacePhoto(
        val calendarPhoto: CalendarTemplate
    ) : NavDirections {
        /**
         * The navigation component looks up the action by this id, so the literal must stay equal
         * to the action's id.
         */
        override val actionId: Int = 2131296360

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends only on CalendarTemplate's type, so it is the same on every
                // call. If the type implements neither interface, reading arguments throws instead
                // of returning a Bundle.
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
        fun actionToReplacePhoto(calendarPhoto: CalendarTemplate): NavDirections {
            return ActionToReplacePhoto(calendarPhoto)
        }
    }
}
