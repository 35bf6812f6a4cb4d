package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The quiz the server made: its questions in order. Parcelable, as it is passed to the check
 * screen.
 */
@Serializable
@Parcelize
data class ResponseQuiz(
    val quizzes: List<Quiz>
) : Parcelable
