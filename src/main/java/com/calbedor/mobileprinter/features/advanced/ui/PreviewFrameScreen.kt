/*
 * Shows a photo inside one of several frame layouts and turns the framed result into an A4 image
 * for preview. On creation, getData picks a layout from the type_frame extra, inflates it into
 * frameContainer and starts a Coil load of the image string into the layout's image view.
 * FrameImageListener hides the shimmer when that load ends. Pressing next shows a wait dialog and
 * runs goToPrint off the main thread; it renders and saves the container, then, back on the main
 * thread, hides the dialog and opens PreviewActivity with the saved file's Uri.
 */
package com.calbedor.mobileprinter.features.advanced.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.common.CropSheetUtils
import com.calbedor.mobileprinter.core.model.Paper
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActivityPreviewFrameBinding
import com.calbedor.mobileprinter.ui.PreviewActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewFrameScreen : BaseActivity() {
    /**
     * The shimmer helpers look up their views in this inflated layout, so they need getData to
     * have run first.
     */
    private lateinit var frameView: View

    private lateinit var binding: ActivityPreviewFrameBinding
    private lateinit var mainImage : String
    private lateinit var typeFrame : String

    private fun getData(){
        typeFrame = intent.getStringExtra("type_frame").toString()
        mainImage = intent.getStringExtra("oipewqoie").toString()


        // A missing extra becomes the text "null" through toString, which matches no case; like
        // any unknown type, it gets the full-box layout.
        val layoutRes = when(typeFrame){
            "FULL_BOX" -> R.layout.frame_full_box
            "HEIGHT_PADDING" -> R.layout.frame_height_padding
            "SMALL_PADDING" -> R.layout.frame_small_padding
            "SMALL_PADDING_TEXT" -> R.layout.frame_small_padding_text
            else -> R.layout.frame_full_box
        }

        // Clearing first keeps a second call from stacking frames in the container.
        binding.frameContainer.removeAllViews()

        // Passing the container as parent without attaching gives the layout params that fit the
        // container; addView then attaches the layout once.
        frameView = layoutInflater.inflate(
            layoutRes,
            binding.frameContainer,
            false
        )
        binding.frameContainer.addView(frameView)

        // Memory and disk use the same key, so a later request for the same image string reuses
        // the cached bitmap.
        val cacheKey = "frame_$mainImage"
        val target = frameView.findViewById<ImageView>(R.id.image)
        val loader = Coil.imageLoader(target.context)

        // The second crossfade call sets the fade to 150 ms.
        val request = ImageRequest.Builder(target.context)
            .data(mainImage)
            .target(target)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(cacheKey)
            .diskCacheKey(cacheKey)
            .crossfade(true)
            .crossfade(150)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .placeholder(R.mipmap.ic_app)
            .error(R.mipmap.ic_frame)
            .fallback(R.mipmap.ic_app)
            .listener(
                FrameImageListener(
                    image = target,
                    mainImage = target,
                    screen = this,
                    hostScreen = this
                )
            )
            .build()

        loader.enqueue(request)

        // Only layouts that contain full_box_text return a view here; for the others this is null
        // and the hint is skipped.
        val recipientField = frameView.findViewById<EditText?>(R.id.full_box_text)
        recipientField?.hint = getString(R.string.addressee_name)
    }



    /**
     * The next button calls this on Dispatchers.Default, so rendering and the file write run off
     * the main thread; UI work happens only inside the final withContext.
     */
    internal suspend fun goToPrint() {
        val startTime = SystemClock.uptimeMillis()

        // 1) Render to bitmap in the current context
        val renderer = CropSheetUtils

        val bitmap = renderer.createBitmapFromFrame(
            view = binding.frameContainer,
            paperWidthIn = Paper.A4.widthIn,
            paperHeightIn = Paper.A4.heightIn

        )

        // ✅ Cache mein save karo aur Uri return karo
        val fileUri = renderer.saveImageToCache(
            context = this@PreviewFrameScreen,
            bitmap = bitmap,
            fileName = "frame_output_webp"
        )

        // 2) Max 700ms wait total (render time minus)
        val elapsed = SystemClock.uptimeMillis() - startTime
        // This pads the whole step to at least 700 ms. If rendering and saving take 250 ms, it
        // waits 450 ms; at 900 ms, remaining is negative and there is no wait.
        val remaining = 700L - elapsed
        if (remaining > 0) {
            delay(remaining)
        }

        // 3) Back to main thread -> hide dialog -> open preview
        withContext(Dispatchers.Main) {
            hidePleaseWaitDialog()

            val intent = Intent(this@PreviewFrameScreen, PreviewActivity::class.java).apply {
                putExtra("preview_file_type", "image")
                putExtra("preview_file_url", fileUri.toString())
            }
            startActivity(intent)
        }
    }



    /**
     * Both ImageView parameters receive the same target, so onStart and onError act on one view.
     */
    private class FrameImageListener(
        private val image: ImageView,
        private val mainImage: ImageView,
        private val screen: PreviewFrameScreen,
        hostScreen: PreviewFrameScreen
    ) : ImageRequest.Listener {

        /**
         * Both onError and onSuccess stop the shimmer, so it ends on either outcome; only onError
         * also swaps in the app icon.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            mainImage.setImageResource(R.mipmap.ic_app)
            screen.stopShimmer()
        }

        override fun onStart(request: ImageRequest) {
            image.setImageResource(R.mipmap.ic_app)
        }

        override fun onCancel(request: ImageRequest) {
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            screen.stopShimmer()
        }
    }

    private fun startShimmer() {
        frameView.findViewById<ShimmerFrameLayout>(R.id.shimmer)?.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    /**
     * With the ?. lookup this does nothing for layouts without a shimmer view; otherwise it hides
     * the view and stops the animation.
     */
    internal fun stopShimmer() {
        frameView.findViewById<ShimmerFrameLayout>(R.id.shimmer)?.apply {
            visibility = View.GONE
            stopShimmer()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before getData, which reads frameContainer from it.
        binding = ActivityPreviewFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getData()


        binding.btnNext.setOnClickListener {
            // The dialog appears on the main thread before the coroutine starts, and goToPrint
            // hides it; lifecycleScope cancels the job if the activity is destroyed.
            showPleaseDialog()
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    goToPrint()
                }
            }
        }

        binding.btnCancel.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
