/*
 * Carries one required quiz response between navigation destinations. It writes the response into
 * a Bundle or a SavedStateHandle under the key "quizResponse", and the matching companion factory
 * reads it back. toBundle pairs with fromBundle and toSavedStateHandle pairs with
 * fromSavedStateHandle, since each pair uses the same key. Every path checks at run time whether
 * ResponseQuiz is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calbedor.mobileprinter.core.data.remote.dto.ResponseQuiz
import java.io.Serializable

data class AiTestCheckFragmentArgs(

    val quizResponse: ResponseQuiz

) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")

    fun toBundle(): Bundle {

        val result = Bundle()

        // The test is on the ResponseQuiz class, not on this instance, so the same branch is taken
        // on every call; Parcelable is tried first, so a type that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {

            result.putParcelable("quizResponse", this.quizResponse as Parcelable )

        } else if (Serializable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {

            result.putSerializable("quizResponse", this.quizResponse as Serializable)

        } else {

            throw UnsupportedOperationException(ResponseQuiz::class.java.name +

                    " must implement Parcelable or Serializable or must be an Enum.")

        }

        return result

    }


    @Suppress("CAST_NEVER_SUCCEEDS")

    fun toSavedStateHandle(): SavedStateHandle {

        val result = SavedStateHandle()

        if (Parcelable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {

            // Mirrors toBundle, so fromSavedStateHandle finds the value under the same key in the
            // same form.
            result.set("quizResponse", this.quizResponse as Parcelable )

        } else if (Serializable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {

            result.set("quizResponse", this.quizResponse as Serializable)

        } else {

            throw UnsupportedOperationException(ResponseQuiz::class.java.name +

                    " must implement Parcelable or Serializable or must be an Enum.")

        }

        return result

    }


    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): AiTestCheckFragmentArgs {

            // Sets the loader from this class before reading, so the Bundle can find the app's
            // ResponseQuiz class when it unpacks the stored value.
            bundle.classLoader = AiTestCheckFragmentArgs::class.java.classLoader

            // Stays unassigned until the checks below; every branch that does not assign it
            // throws, so it is always set by the return.
            val __quizResponse : ResponseQuiz?

            if (bundle.containsKey("quizResponse")) {

                if (Parcelable::class.java.isAssignableFrom(ResponseQuiz::class.java) ||

                    Serializable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {

                    // A key that is present but holds null passes containsKey and then fails the
                    // null check, giving IllegalArgumentException rather than the missing-argument
                    // message.
                    __quizResponse = bundle.get("quizResponse") as ResponseQuiz?

                    if (__quizResponse == null) {

                        throw IllegalArgumentException("Argument \"quizResponse\" is marked as non-null but was passed a null value.")

                    }

                } else {

                    throw UnsupportedOperationException(ResponseQuiz::class.java.name +

                            " must implement Parcelable or Serializable or must be an Enum.")

                }

            } else {

                // Presence is checked before type, so an absent key gives IllegalArgumentException
                // even when ResponseQuiz is of an unsupported type.
                throw IllegalArgumentException("Required argument \"quizResponse\" is missing and does not have an android:defaultValue")

            }

            return AiTestCheckFragmentArgs(__quizResponse)

        }

        @JvmStatic

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):

                AiTestCheckFragmentArgs {

            val __quizResponse : ResponseQuiz?

            if (savedStateHandle.contains("quizResponse")) {

                if (Parcelable::class.java.isAssignableFrom(ResponseQuiz::class.java) ||

                    Serializable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {

                    // Reads the value the same way as fromBundle, but no class loader is set
                    // first; a null stored value is rejected just below.
                    __quizResponse = savedStateHandle["quizResponse"]

                    if (__quizResponse == null) {

                        throw IllegalArgumentException("Argument \"quizResponse\" is marked as non-null but was passed a null value")

                    }

                } else {

                    throw UnsupportedOperationException(ResponseQuiz::class.java.name +

                            " must implement Parcelable or Serializable or must be an Enum.")

                }

            } else {

                throw IllegalArgumentException("Required argument \"quizResponse\" is missing and does not have an android:defaultValue")

            }

            return AiTestCheckFragmentArgs(__quizResponse)

        }

    }

}
