package com.calbedor.mobileprinter.core.model

import androidx.annotation.StringRes
import com.calbedor.mobileprinter.R

/**
 * A learning topic the AI test can be made for.
 */
data class ContentTopic(@StringRes val content: Int)

/** The topics offered on the AI test screen. */
fun getContentTopics(): List<ContentTopic> = listOf(
    ContentTopic(R.string.topic_math), ContentTopic(R.string.topic_science),
    ContentTopic(R.string.topic_history), ContentTopic(R.string.topic_language),
    ContentTopic(R.string.topic_other)
)
