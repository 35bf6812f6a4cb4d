/*
 * Shows a five-step tutorial for printing an email attachment, pairing each title with its
 * description and a slice of one shared Lottie animation. onCreateViewHolder inflates each row and
 * stores the parent's context. onBindViewHolder fills in the texts and, once the animation's
 * composition has loaded, limits playback to the seconds assigned to that position.
 * chunkingLottieAnimation turns those seconds into a progress range by dividing millisecond bounds
 * by the composition's duration. The titles and body lists are matched by index, so they must stay
 * in the same order.
 */
package com.calbedor.mobileprinter.core.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ViewEmailTutorialItemBinding

class EmailTutorialAdapter : RecyclerView.Adapter<EmailTutorialAdapter.ViewHolder>() {


    /**
     * Holds the bound row views, so binding only sets the texts and the animation range.
     */
    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val binding = ViewEmailTutorialItemBinding.bind(itemView)
        var title = binding.title
        var desc = binding.desc
        var lottie = binding.lottieAnim
    }

    private lateinit var context: Context
    private var titles = listOf(
        "Open Email",
        "Find Attachment",
        "Share Your File",
        "Send to Mobile Print",
        "Print Your File",
    )
    private var body = listOf(
        "Find email with attachment you'd like to print using your email client",
        "Scroll to the bottom of th email and tap on an attachment to open a preview",
        "Tap on the three dots in the top right to open the sharing menu",
        "Find the Copy to MobilePrint button in the menu and tap on it",
        "in the app, tap the button on the document preview page to print it"
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The range is set inside the composition-loaded callback because converting seconds to
        // progress needs the duration, which exists only once the composition is loaded. For
        // example, position 2 plays seconds 7.5 to 10. A position outside 0 to 4 gets no range.
        holder.lottie.addLottieOnCompositionLoadedListener {
            when (position) {
                0 -> {
                    chunkingLottieAnimation(holder.lottie, it, 0f, 4f)
                }
                1 -> {
                    chunkingLottieAnimation(holder.lottie, it, 4.5f, 7f)
                }
                2 -> {
                    chunkingLottieAnimation(holder.lottie, it, 7.5f, 10f)
                }
                3 -> {
                    chunkingLottieAnimation(holder.lottie, it, 11f, 15f)
                }
                4 -> {
                    chunkingLottieAnimation(holder.lottie, it, 16f, 20f)
                }
            }
        }
        // Both lists use the same position, and getItemCount keeps the position below the shorter
        // list's size.
        holder.title.text = titles[position]
        holder.desc.text = body[position]

    }


    @SuppressLint("ResourceAsColor")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // The temporary LinearLayout only supplies layout parameters for the row's root view. With
        // attachToRoot set to false the row is not added to it, and RecyclerView attaches the row
        // itself.
        val item = layoutInflater.inflate(
            R.layout.view_email_tutorial_item,
            LinearLayout(context),
            false
        )
        return ViewHolder(item)
    }

    // Plays only the part of the animation between the given seconds
    private fun chunkingLottieAnimation(
        view: LottieAnimationView,
        composition: LottieComposition,
        from: Float,
        to: Float
    ) {

        // The composition's duration is in milliseconds, so the second bounds are scaled to
        // milliseconds before dividing. For a 20000 ms composition, seconds 4.5 to 7 become
        // progress 0.225 to 0.35.
        val duration = (composition.duration)
        val startMs = from * 1000
        val endMs = to * 1000

        val minProgress = startMs / duration
        val maxProgress = endMs / duration

        view.setMinAndMaxProgress(minProgress, maxProgress)
        view.playAnimation()
    }

    /**
     * Both lists hold five entries, so the count is 5.
     */
    override fun getItemCount(): Int = titles.size.coerceAtMost(body.size)
}
