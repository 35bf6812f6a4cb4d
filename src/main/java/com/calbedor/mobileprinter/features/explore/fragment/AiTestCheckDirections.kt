/*
 * Builds the navigation request that carries a quiz response to the AI test check destination.
 * Callers use actionToAiTestCheck, which wraps the quiz in ActionToAiTestCheck. The navigation
 * component then reads actionId and arguments from that object, and each read of arguments packs
 * the quiz into a new Bundle under the key "quizResponse".
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.core.data.remote.dto.ResponseQuiz
import java.io.Serializable

/**
 * The private constructor means this class cannot be instantiated, so it only serves as a holder
 * for the action type and its factory.
 */
abstract class AiTestCheckDirections private constructor() {
    data class ActionToAiTestCheck(
        val quizResponse: ResponseQuiz
    ) : NavDirections {
        override val actionId: Int = 2131296350

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // ResponseQuiz is a fixed class, so every call takes the same branch. If it
                // implements neither interface, every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {
                    result.putParcelable("quizResponse", this.quizResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ResponseQuiz::class.java)) {
                    result.putSerializable("quizResponse", this.quizResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(ResponseQuiz::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToAiTestCheck(quizResponse: ResponseQuiz): NavDirections {
            return ActionToAiTestCheck(quizResponse)
        }
    }
}
