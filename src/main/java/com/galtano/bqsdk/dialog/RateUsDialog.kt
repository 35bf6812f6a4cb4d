/*
 * Shows a five-star rating dialog. The stars play an intro animation once when the dialog is
 * built, and after that a tap on a star picks a rating. Star taps and setInitialRating both go
 * through applyRating, which stores currentRating, swaps the star drawables and calls
 * updateTextsAndButton to refresh the caption and the rate button. animateStars pulses the stars
 * one after another. When the sequence ends, it redraws them from whatever currentRating holds at
 * that moment, so a tap made during the animation is kept. The rate button passes a positive
 * rating to OnSubmitRatingListener and closes the dialog.
 */
package com.galtano.bqsdk.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.Window
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BgsdkDialogRateCenterStyleBinding
import com.galtano.bqsdk.ui.StarView
import kotlin.math.min

class RateUsDialog(
    context: Context,
    private val onSubmitRatingListener: OnSubmitRatingListener
) : Dialog(context) {

    /**
     * Declared above the init block so the binding is already inflated when init runs, since
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val binding: BgsdkDialogRateCenterStyleBinding =
        BgsdkDialogRateCenterStyleBinding.inflate(LayoutInflater.from(context))

    private var currentRating: Int = 0
    private var isAnimating = false
    private var hasAnimatedOnInit = false

    /**
     * Built on first use, which is in setupListeners; the star at index i stands for rating i + 1.
     */
    private val stars: List<StarView> by lazy {
        listOf(
            binding.star1,
            binding.star2,
            binding.star3,
            binding.star4,
            binding.star5
        )
    }

    fun interface OnSubmitRatingListener {
        fun onSubmitRating(rating: Int)
    }

    init {
        setupWindow()
        setupListeners()


        // Starts the one-time intro with rating 0, so the caption shows its 0 text and the button
        // starts disabled.
        applyRating(0, animate = true)
    }

    private fun setupWindow() {
        // Must come before setContentView, because Android rejects window feature requests once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Clears the dialog's default window background so only the layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setupListeners() {
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                // Taps never animate; tapping the third star (index 2) sets rating 3.
                applyRating(index + 1, animate = false)
            }
        }

        binding.btnRate.setOnClickListener {
            // updateTextsAndButton also disables the button at rating 0, and this check keeps a
            // zero rating from ever being submitted.
            if (currentRating > 0) {
                onSubmitRatingListener.onSubmitRating(currentRating)
                dismiss()
            }
        }
    }

    fun setInitialRating(rating: Int) {
        // Takes the non-animated path, so currentRating and the drawables change at once; if the
        // intro is still running, its end handler then shows this rating.
        applyRating(rating)
    }

    private fun applyRating(rating: Int, animate: Boolean = false) {

        // Clears any scale or rotation left by animateStars before the drawables change.
        stars.forEach {
            it.scaleX = 1f
            it.scaleY = 1f
            it.rotation = 0f
            it.rotationY = 0f
        }

        // This branch runs at most once, guarded by hasAnimatedOnInit, and it always animates all
        // five stars whatever rating is passed; later calls with animate=true fall through to the
        // plain branch.
        if (animate && !hasAnimatedOnInit) {

            stars.forEach { it.setImageResource(R.drawable.unselected_star) }
            hasAnimatedOnInit = true
            animateStars(5)
        } else {
            currentRating = rating
            stars.forEachIndexed { index, star ->
                star.setImageResource(
                    if (index < rating) R.drawable.selected_star
                    else R.drawable.unselected_star
                )
            }
        }
        // Runs on both branches, so currentRating is set from rating here even on the animated
        // path.
        updateTextsAndButton(rating)
    }

    private fun animateStars(rating: Int) {
        isAnimating = true
        val animators = mutableListOf<Animator>()
        val unselectedColor =
            binding.root.context.getColor(R.color.star_unselected_tint)
        val selectedColor =
            binding.root.context.getColor(R.color.star_selected_tint)

        stars.forEach { star ->
            star.setImageResource(R.drawable.unselected_star)
            star.colorFilter = PorterDuffColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP)
            star.scaleX = 1f
            star.scaleY = 1f
            star.rotation = 0f
            star.rotationY = 0f
        }

        // At most the first four stars get the plain pulse; the fifth gets its own animation below
        val animateCount = min(rating, stars.size).coerceAtMost(4) - 1

        // For rating 5, animateCount is min(5, 5) capped at 4, minus 1, which gives 3. Stars 0 to
        // 3 each get a 400 ms pulse (200 ms up, 200 ms down) while their tint fades over 200 ms;
        // for rating 2, only stars 0 and 1 are animated.
        for (index in 0..animateCount) {
            val star = stars[index]

            val scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                star,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
            ).setDuration(200)
            val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                star,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
            ).setDuration(200)

            val thuddingScaleAnim = AnimatorSet().apply {
                playSequentially(scaleUp, scaleDown)
            }
            val starColorAnim = star.animateColor(unselectedColor, selectedColor, 200)
            animators.add(AnimatorSet().apply {
                playTogether(thuddingScaleAnim, starColorAnim)
            })
        }


        // The fifth star gets a slower effect: a 500 + 500 ms pulse, one full turn and a 1000 ms
        // tint fade, all played together.
        if (rating >= 5 && stars.size >= 5) {
            val star5 = stars[4]
            val scaleUp5 = ObjectAnimator.ofPropertyValuesHolder(
                star5,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
            ).setDuration(500)
            val scaleDown5 = ObjectAnimator.ofPropertyValuesHolder(
                star5,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
            ).setDuration(500)
            val thuddingScaleAnim5 = AnimatorSet().apply {
                playSequentially(scaleUp5, scaleDown5)
            }
            val dribbleAnim5 = ObjectAnimator.ofFloat(star5, "rotation", 0f, 360f).setDuration(1000)
            val starColorAnim5 = star5.animateColor(unselectedColor, selectedColor, 1000)

            animators.add(AnimatorSet().apply {
                playTogether(thuddingScaleAnim5, dribbleAnim5, starColorAnim5)
            })

        }

        // Playing the per-star sets in sequence makes the stars light up one after another; for
        // rating 5 the whole run lasts about 4 × 400 + 1000 = 2600 ms.
        AnimatorSet().apply {
            playSequentially(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // Reads currentRating when the animation ends, so a star tapped during the
                    // intro is what stays shown; the filters and transforms are reset so the
                    // drawables show untinted.
                    if (currentRating > 0) {
                        stars.forEachIndexed { index, star ->
                            star.setImageResource(
                                if (index < currentRating) R.drawable.selected_star
                                else R.drawable.unselected_star
                            )
                            star.colorFilter = null
                            star.scaleX = 1f
                            star.scaleY = 1f
                            star.rotation = 0f
                            star.rotationY = 0f
                        }
                    } else {
                        stars.forEach { star ->
                            star.setImageResource(R.drawable.unselected_star)
                            star.colorFilter = null
                            star.scaleX = 1f
                            star.scaleY = 1f
                            star.rotation = 0f
                            star.rotationY = 0f
                        }
                    }
                }
            })
        }.start()
    }

    private fun updateTextsAndButton(rating: Int) {
        currentRating = rating
        // Rating 0 and ratings of 5 or more share the same caption, and negative values fall to
        // else and clear the text.
        binding.tvBestWeCanGet.text = when (rating) {
            0 -> "The best we can get :)"
            1 -> "Not great…"
            2 -> "Could be better"
            3 -> "It’s okay :)"
            4 -> "We’re happy you like it!"
            in 5..Int.MAX_VALUE -> "The best we can get :)"
            else -> ""
        }

        // A rating of 5 or more changes only the button label; enabling the button, and dimming it
        // to 40% alpha when disabled, depend only on whether rating is positive.
        binding.btnRate.text = if (rating >= 5) "Rate on Google" else "Rate Now"
        binding.btnRate.isEnabled = rating > 0
        binding.btnRate.alpha = if (rating > 0) 1f else 0.4f
    }
}
