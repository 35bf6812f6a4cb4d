/*
 * Builds an ObjectAnimator that blends an ImageView's tint from one ARGB color to another and sets
 * each blended value as an SRC_ATOP color filter, with an optional callback when it ends.
 */
package com.galtano.bqsdk.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView

fun createColorFilterAnimator(
    iv: ImageView,
    from: Int,
    to: Int,
    duration: Long,
    end: (()->Unit)? = null
): ObjectAnimator {
    val anim = ObjectAnimator.ofInt(iv, "colorFilter", from, to).apply {
        this.duration = duration
        // ArgbEvaluator blends each channel separately; plain integer interpolation of packed
        // colors would pass through unrelated hues.
        setEvaluator(ArgbEvaluator())
        addUpdateListener { applyColorFilter(iv, it) }
        end?.let {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = it()
            })
        }
    }
    return anim
}

private fun applyColorFilter(iv: ImageView, it: ValueAnimator) {
    val mid = it.animatedValue as Int
    iv.colorFilter =
        PorterDuffColorFilter(mid, PorterDuff.Mode.SRC_ATOP)
}
