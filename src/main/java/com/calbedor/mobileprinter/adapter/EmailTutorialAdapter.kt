/*
 * Shows a five-step email printing tutorial as RecyclerView rows of title, description and Lottie
 * animation. onBindViewHolder fills the parallel titles and body lists by position and, once the
 * animation is loaded, plays only that step's slice of it through chunkingLottieAnimation.
 */
package com.calbedor.mobileprinter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ViewEmailTutorialItemBinding

class EmailTutorialAdapter() : RecyclerView.Adapter<EmailTutorialAdapter.ViewHolder>(){
    private var titles: List<String> = listOf("Open Email","Find Attachment","Share Your File","Send to Mobile Print","Print Your File")
    private var body: List<String> = listOf("Find email with attachment you'd like to print using your email client",
    "Scroll to the bottom of th email and tap on an attachment to open a preview",
    "Tap on the three dots in the top right to open the sharing menu",
    "Find the Copy to MobilePrint button in the menu and tap on it",
    "in the app, tap the button on the document preview page to print it")
    private lateinit var context: Context

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // Positions 0 to 4 each map to a start and end time for one step; any other position
       // matches no branch and leaves the animation range unchanged.
       holder.lottie.addLottieOnCompositionLoadedListener{composition ->
           when(position){
               0 -> chunkingLottieAnimation(holder.lottie,composition,0f,4.0f)
               1 -> chunkingLottieAnimation(holder.lottie,composition,4.5f,7.0f)
               2 -> chunkingLottieAnimation(holder.lottie,composition,7.5f,10.0f)
               3 -> chunkingLottieAnimation(holder.lottie,composition,11.0f,15.0f)
               4 -> chunkingLottieAnimation(holder.lottie,composition,16.0f,20.0f)
           }
       }
        holder.title.text= titles[position];
        holder.desc.text= body[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        val rootView = LinearLayout(context)
        val view = inflater.inflate(R.layout.view_email_tutorial_item,rootView,false)
        return ViewHolder(view)
    }
    /**
     * Turns the two times into progress fractions by multiplying by 1000 and dividing by the
     * composition's length in milliseconds; for a 20000 ms composition, position 1 gives
     * 4500/20000 = 0.225 to 7000/20000 = 0.35, then playback starts within that range.
     */
    private fun chunkingLottieAnimation(v: LottieAnimationView,comp: LottieComposition, startFrameMS: Float, endFrameMS: Float) {
        val durationMultiplier = 1000
        val minF = startFrameMS * durationMultiplier / comp.duration
        val maxF = endFrameMS * durationMultiplier / comp.duration
        v.setMinAndMaxProgress(minF, maxF)
        v.playAnimation()
    }

    override fun getItemCount(): Int {
        // Both lists hold five entries, so this is 5; taking the smaller size keeps indexing into
        // titles and body in range if one list grows.
        return minOf(titles.size, body.size)
    }
    class ViewHolder(item: View): RecyclerView.ViewHolder(item){
        private val mBinding = ViewEmailTutorialItemBinding.bind(item)
        var title: TextView = mBinding.title
        var desc: TextView = mBinding.desc
        var lottie: LottieAnimationView = mBinding.lottieAnim
    }

}
