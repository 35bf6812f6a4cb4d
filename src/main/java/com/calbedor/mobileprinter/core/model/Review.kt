package com.calbedor.mobileprinter.core.model

import androidx.annotation.StringRes
import com.calbedor.mobileprinter.R

/** One testimonial on the paywall's review slider: the quote (a string resource) and its author. */
data class Review(@StringRes val reviewContent: Int, val reviewPerson: String)

/** The testimonials the paywalls show, in slide order. */
val listReview: List<Review> = listOf(
    Review(R.string.paywall_review_1, "Emma W."),
    Review(R.string.paywall_review_2, "Daniel K."),
    Review(R.string.paywall_review_3, "Sofia M."),
    Review(R.string.paywall_review_4, "James R.")
)
