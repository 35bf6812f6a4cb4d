package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * What the quiz is made about: topic, difficulty, how many questions and the points to cover.
 */
@Serializable
data class QuizCreationInput(
    val learningTopic: String,
    val difficultyLevel: String,
    val numberQuestion: Int,
    val importantPoints: List<String>
)
