/*
 * Supplies five onboarding slides, each with an image, a header and a body text chosen by
 * position, and hides the ad frame on every slide. Alongside this, it collects the selectedPage
 * flow on the main thread and copies each new value into previous. Collection starts when the
 * adapter is constructed. It restarts in onAttachedToRecyclerView when no active job exists, and
 * it is cancelled and cleared in onDetachedFromRecyclerView. As a result, the page is followed
 * from construction and then while the adapter is attached.
 */
package com.calbedor.mobileprinter.core.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.SliderLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardSlideAdapter(private val selectedPage: StateFlow<Int>) :
    RecyclerView.Adapter<OnBoardSlideAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SliderLayoutBinding.bind(itemView)
        var sliderImage = binding.imgGuideLine
        var tvBody = binding.tvBody
        var tvLabel = binding.tvLabel
        var adFullFrame: ViewGroup = binding.adFullFrame
    }

    private lateinit var context: Context
    private var image = listOf(
        R.drawable.guide_1,
        R.drawable.guide_2,
        R.drawable.guide_3,
        R.drawable.guide_4,
        R.drawable.guide_5,
    )
    /**
     * Last page value seen from selectedPage. It starts at 0, and in this class only the
     * collectors write it.
     */
    var previous = 0
    private var headers = listOf(
        "Print Everything",
        "Printable",
        "Print Webpage",
        "Print Email",
        "Scan Document And Print",
    )
    private var body = listOf(
        "You can print Ebook, document, photo...",
        "Access hundreds of free, printable crafts, cards, learning activities",
        "You can visit any website to print it",
        "You can visit gmail, icloud mail, outlook mail, zoho mail.. and print them",
        "Scan multiple pages, Scan documents, images, convert to editable PDF."
    )

    /**
     * Fixed at construction from the image list. The headers and body lists must hold at least as
     * many entries, since binding indexes all three by the same position.
     */
    private val itemCount = image.size

    /**
     * Keeping the job lets the detach hook cancel it and lets the attach hook tell whether a
     * collector is already running.
     */
    private var collectJob: Job? = null

    init {

        // Collecting a StateFlow never completes on its own, so this job stays active until it is
        // cancelled.
        collectJob = CoroutineScope(Dispatchers.Main).launch {
            selectedPage.collect {
                if (it != previous) previous = it
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The check isActive != true covers both a null job after detach and a cancelled one, so a
        // re-attach starts one new collector instead of a second.
        if (collectJob?.isActive != true) {
            collectJob = CoroutineScope(Dispatchers.Main).launch {
                selectedPage.collect {
                    if (it != previous) previous = it
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the reference after cancelling marks that no collector is running for the next
        // attach.
        collectJob?.cancel()
        collectJob = null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.sliderImage.setImageResource(image[position])
        holder.tvBody.text = body[position]
        holder.tvLabel.text = headers[position]
        // INVISIBLE hides the ad frame but keeps its space in the layout, unlike GONE.
        holder.adFullFrame.visibility = View.INVISIBLE

    }

    @SuppressLint("ResourceAsColor")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val item = layoutInflater.inflate(
            R.layout.slider_layout,
            LinearLayout(context),
            false
        )

        return ViewHolder(item)
    }

    override fun getItemCount(): Int = itemCount
}
