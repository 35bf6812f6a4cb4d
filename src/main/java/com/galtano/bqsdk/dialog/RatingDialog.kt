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
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BgsdkDialogRateCenterStyleBinding

class RatingDialog(
    context: Context,
    private val listener: OnRatingSubmitListener
) : Dialog(context) {

    // Notifies when user hits "Rate Now" or "Rate on Google"
    fun interface OnRatingSubmitListener {
        fun onRatingSubmitted(rating: Int)
    }

    // Holds the currently selected rating
    private var selectedRating = 0
    private var animating = false
    // Ensures the intro star animation is only played once
    private var starsPrimed = false

    private val binding = BgsdkDialogRateCenterStyleBinding.inflate(LayoutInflater.from(context))

    /**
     * Lazily built list of the star ImageViews.
     */
    private val starViews by lazy { buildStarViews() }

    init {
        // The window is set up before any views are touched, so the requested no-title feature is
        // still allowed.
        setupWindow()
        // Hook up the stars and the rate button
        bindClickListeners()

        // Initialize with no rating and play the intro animation
        setRating(0, animate = true)
    }

    /**
     * Collects the star ImageViews from the binding.
     */
    private fun buildStarViews(): List<ImageView> {
        return listOf(
            binding.star1,
            binding.star2,
            binding.star3,
            binding.star4,
            binding.star5
        )
    }

    /**
     * Binds click listeners for each star and the “Rate Now/on Google” button.
     */
    private fun bindClickListeners() {
        starViews.forEachIndexed { index, v ->
            v.setOnClickListener { onStarClick(index, it) }
        }
        binding.btnRate.setOnClickListener { onRateClick(it) }
    }

    /**
     * Configures the Dialog’s window:
     * - Removes the default “title bar” so we can draw our own card.
     * - Uses a transparent background.
     */
    private fun setupWindow() {
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Without a transparent background the default window frame would show around the card
        // layout.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Called whenever the user taps a star: sets the rating to index+1 (1…5)
     * and updates stars, label and button without animation.
     */
    private fun onStarClick(starIndex: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        // Converts the zero-based star index to a rating from 1 to 5.
        val newRating = starIndex + 1  // 1..5
        setRating(newRating, animate = false)
    }

    /**
     * Fired when the user taps either “Rate Now” (for < 5⭐) or “Rate on Google” (for 5⭐).
     * We only call the listener if actually selectedRating > 0, then dismiss the dialog.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRateClick(view: View) {
        // The button is disabled at rating 0, but this check also keeps a zero rating from ever
        // reaching the listener.
        if (selectedRating > 0) {
            listener.onRatingSubmitted(selectedRating)
            dismiss()
        }
    }

    /**
     * Fills (or unfills) stars [0 .. newRating - 1], or on the first animated call
     * plays the intro animation instead, and then updates:
     *  - TextView label
     *  - “Rate” button text and enabled/disabled state (with alpha change)
     */
    private fun setRating(newRating: Int, animate: Boolean) {
        // Resets any scale or rotation left by an earlier animation, so a tap during the intro
        // does not leave a star mid-bounce or rotated.
        starViews.forEach { iv ->
            // Restore any previous rotation/scale
            iv.scaleX = 1f
            iv.scaleY = 1f
            iv.rotation = 0f
            iv.rotationY = 0f
        }
        // The intro plays only on the first animated call. Later calls, animated or not, go to the
        // else branch and set the stars straight from newRating.
        if (animate && !starsPrimed) {
            // Start with outlines only
            starViews.forEach { it.setImageResource(R.drawable.unselected_star) }

            // Set before the animation starts, so a second animated call made while the intro is
            // still running does not restart it.
            starsPrimed = true
            // Then run the building animation:
            animateStars(5)
        } else {
            selectedRating = newRating
            starViews.forEachIndexed { idx, iv ->
                iv.setImageResource(if (idx < newRating) R.drawable.selected_star else R.drawable.unselected_star)
            }
        }

        // Update “Rate Now/on Google” button text
        val buttonText = if (newRating >= 5) "Rate on Google" else "Rate Now"
        binding.btnRate.text = buttonText

        // Enable or disable button instantly
        val enabled = newRating > 0
        binding.btnRate.isEnabled = enabled

        // Adjust alpha so it looks grayed when disabled
        binding.btnRate.alpha = if (enabled) 1.0f else 0.4f
        // This also writes selectedRating. On the intro call that sets it to 0 even though the
        // else branch, which would set it, was skipped.
        updateLabels(newRating)
    }

    /**
     * Stores the rating and updates the label text for it.
     */
    private fun updateLabels(newRating: Int) {
        selectedRating = newRating

        val tvBestWeCanGet = binding.tvBestWeCanGet

        // Map rating to text
        val text = when (newRating) {
            0 -> "The best we can get :)"
            1 -> "Not great…"
            2 -> "Could be better"
            3 -> "It’s okay :)"
            4 -> "We’re happy you like it!"
            in 5..Int.MAX_VALUE -> "The best we can get :)"
            else -> ""
        }
        tvBestWeCanGet.text = text
    }

    /**
     * Animates the stars one after another with a color transition to the selected tint:
     *   first min(lastRating, 4) stars: quick grow/shrink (200 ms each)
     *   fifth star (lastRating >= 5): grow/shrink, full rotation and color (1000 ms)
     *
     * When done, the stars show the final state for the current rating.
     */
    private fun animateStars(lastRating: Int) {
        animating = true

        val durationFastGrow    = 200L // quick small grow/shrink
        val durationPacMan      = 1000L // rotation and color of the last star
        val scaleMed = 1.2f

        val animations = mutableListOf<Animator>()
        val colorUnselected = binding.root.context.getColor(R.color.star_unselected_tint)
        val colorSelected   = binding.root.context.getColor(R.color.star_selected_tint)

        // Every star starts as an outline with the unselected tint, so the color animators have a
        // known starting color.
        starViews.forEach { v ->
            v.setImageResource(R.drawable.unselected_star)
            v.colorFilter = PorterDuffColorFilter(colorUnselected, PorterDuff.Mode.SRC_ATOP)
            v.scaleX = 1f; v.scaleY = 1f; v.rotation = 0f; v.rotationY = 0f
        }

        // Picks indices 0 to min(lastRating, size) - 1, capped at 3, so at most the first four
        // stars bounce; with lastRating 5 this gives 0..3. With lastRating 0 the range is 0..-1
        // and no star bounces.
        for (i in 0..(lastRating.coerceAtMost(starViews.size) - 1).coerceAtMost(3)) {
            val iv = starViews[i]
            // Quick “bounce”: 1.0→maxScale→1.0 over durationFastGrow ms each way.
            val grow = ObjectAnimator.ofPropertyValuesHolder(
                iv,
                PropertyValuesHolder.ofFloat("scaleX", 1f, scaleMed),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scaleMed)
            ).setDuration(durationFastGrow)
            val shrink = ObjectAnimator.ofPropertyValuesHolder(
                iv,
                PropertyValuesHolder.ofFloat("scaleX", scaleMed, 1f),
                PropertyValuesHolder.ofFloat("scaleY", scaleMed, 1f)
            ).setDuration(durationFastGrow)
            val scaleSet = AnimatorSet().apply { playSequentially(grow, shrink) }

            // Color filter from unselected→selected
            val toSelect = createColorFilterAnimator(iv, colorUnselected, colorSelected, durationFastGrow)
            // Scale and color run together
            val withSwap = AnimatorSet().apply {
                // The color change takes 200 ms while the bounce takes 400 ms, so the tint is
                // complete halfway through the bounce.
                playTogether(scaleSet, toSelect)
            }
            animations += withSwap
        }

        // --    Last star (only when lastRating >= 5): pop + full rotation + color transition
        if (lastRating >= 5 && starViews.size >= 5) {
            val idx4 = 4
            val iv4 = starViews[idx4]
            // The grow and shrink take 500 ms each, which adds up to the same 1000 ms as the
            // rotation and the color change.
            val drouldScale = 1.2f
            val growBig2 = ObjectAnimator.ofPropertyValuesHolder(
                iv4,
                PropertyValuesHolder.ofFloat("scaleX", 1f, drouldScale),
                PropertyValuesHolder.ofFloat("scaleY", 1f, drouldScale)
            ).setDuration(500)
            val shrinkBig2 = ObjectAnimator.ofPropertyValuesHolder(
                iv4,
                PropertyValuesHolder.ofFloat("scaleX", drouldScale, 1f),
                PropertyValuesHolder.ofFloat("scaleY", drouldScale, 1f)
            ).setDuration(500)
            val scaleBigSet2 = AnimatorSet().apply { playSequentially(growBig2, shrinkBig2) }

            val rotateBig2 = ObjectAnimator.ofFloat(iv4, "rotation", 0f, 360f)
                .setDuration(durationPacMan)

            val pacManAnim = createColorFilterAnimator(iv4, colorUnselected, colorSelected, 1000)
            val wrapPac = AnimatorSet().apply {
                playTogether(scaleBigSet2, rotateBig2,pacManAnim)
            }
            animations += wrapPac
        }

        // Combine all into a single AnimatorSet
        AnimatorSet().apply {
            // Each star's set runs after the previous one ends: 4 × 400 ms of bounces, then 1000
            // ms for the fifth star, about 2.6 s in all.
            playSequentially(animations)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    // When done, show the final state for the current rating
                    if (selectedRating > 0) {
                        // selectedRating is read when the animation ends, not when it starts, so a
                        // star tapped during the intro decides the final state. The tint from the
                        // color animator is cleared so the drawables show unfiltered.
                        starViews.forEachIndexed { i, iv ->
                            iv.setImageResource(
                                if (i < selectedRating) R.drawable.selected_star else R.drawable.unselected_star)
                            iv.colorFilter = null
                            iv.scaleX = 1f; iv.scaleY = 1f; iv.rotation = 0f; iv.rotationY = 0f
                        }
                    }
                    else
                    {
                        starViews.forEach { iv ->
                            iv.setImageResource(R.drawable.unselected_star)
                            iv.colorFilter = null
                            iv.scaleX = 1f; iv.scaleY = 1f; iv.rotation = 0f; iv.rotationY = 0f
                        }

                    }
                }
            })
            start()
        }
    }

}
