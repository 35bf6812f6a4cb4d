/*
 * Feeds onboarding slides to a RecyclerView, pairing each drawable in image with the header and
 * body at the same position. A coroutine started on the main dispatcher at construction collects
 * selectedPage and copies each changed page index into previous. Each bind sets the image and
 * texts and hides the ad frame.
 */
package com.calbedor.mobileprinter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.SliderLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnBoardSlideAdapter(private val selectedPage: StateFlow<Int>) : RecyclerView.Adapter<OnBoardSlideAdapter.ViewHolder>(){
    private var image: List<Int> = listOf(R.drawable.img_onboard1,R.drawable.img_onboard2,R.drawable.img_onboard3,R.drawable.img_onboard4,R.drawable.img_onboard5)
    /**
     * Fixed at construction from image, so headers and body must hold at least as many entries
     * (five here) or binding throws.
     */
    private val itemCount = image.size
    private var headers: List<String> = listOf("Print Everything", "Printable", "Print Webpage",
        "Print Email", "Scan Document And Print")
    private var body: List<String> = listOf("You can print Ebook, document, photo...",
        "Access hundreds of free, printable crafts, cards, learning activities",
        "You can visit any website to print it",
        "You can visit gmail, icloud mail, outlook mail, zoho mail.. and print them",
        "Scan multiple pages, Scan documents, images, convert to editable PDF.")

    private lateinit var context: Context
    var previous = 0
    /**
     * The collector runs in a new CoroutineScope created here; collectLatest cancels an unfinished
     * block when a newer page value arrives.
     */
    init {
        CoroutineScope(Dispatchers.Main).launch {
            selectedPage.collectLatest { selectedPage ->
                if (selectedPage != previous) {
                    previous = selectedPage
                }
            }
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.sliderImage.setImageResource(image[position])
        holder.tvBody.text = body[position]
        holder.tvLabel.text = headers[position]
        // Hidden on every bind while still keeping its space, since INVISIBLE, unlike GONE, takes
        // part in layout.
        holder.adFullFrame.visibility = View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context;
        val inflater = LayoutInflater.from(context)
        // The new LinearLayout only supplies layout params for inflation; attachToRoot is false,
        // so the row comes back unattached for RecyclerView to add.
        val rootView = LinearLayout(context)
        val view = inflater.inflate(R.layout.slider_layout, rootView, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemCount
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val mBinding = SliderLayoutBinding.bind(itemView)
        var sliderImage :ImageView = mBinding.imgGuideLine
        var tvBody :TextView = mBinding.tvBody
        var tvLabel :TextView = mBinding.tvLabel
        var adFullFrame :ViewGroup = mBinding.adFullFrame
    }
}
