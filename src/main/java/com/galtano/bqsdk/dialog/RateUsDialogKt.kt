/*
 * Adds an ImageView helper that builds, but does not start, an animator that fades the view's
 * SRC_ATOP tint from startColor to endColor over duration milliseconds, with an optional callback
 * run when it ends.
 */
@file:JvmName("RateUsDialogKt")

package com.galtano.bqsdk.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView

fun ImageView.animateColor(
    startColor: Int,
    endColor: Int,
    duration: Long,
    onEnd: (() -> Unit)? = null
): ObjectAnimator {
    return ObjectAnimator.ofInt(
        this,
        "colorFilter",
        startColor,
        endColor
    ).apply {
        this.duration = duration
        // ArgbEvaluator blends each colour channel on its own, whereas a plain int evaluator would
        // interpolate the packed value and pass through unrelated colours.
        this.setEvaluator(ArgbEvaluator())
        this.addUpdateListener {
            val value = it.animatedValue as Int
            this@animateColor.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
        }
        onEnd?.let {
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = it()
            })
        }
    }
}
