package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The quiz request sent with the content file; fileName is null when no file goes with it.
 */
@Serializable
data class RequestQuiz(
    val fileName: String?,
    val quizCreationInput: QuizCreationInput
)
