/*
 * Shows a preview of one sticker passed in the launching intent and then either sends the user on
 * to choose a label template or builds a printable label sheet from it. getData reads the sticker,
 * its type text and an optional template, and onCreate needs the first two before it fills the
 * views and loads the sticker image with Coil behind a shimmer. The Next button branches on
 * whether a template arrived. goToPrint downloads the image, renders and caches the sheet, keeps
 * the wait dialog up for a minimum time, then opens the generic preview with the cached file's
 * URI.
 */
package com.calbedor.mobileprinter.features.label.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.request.CachePolicy
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActvityPreviewStickerBinding
import com.calbedor.mobileprinter.features.explore.ui.SelectedTemplateForStickerScreen
import com.calbedor.mobileprinter.ui.PreviewActivity
import com.calbedor.mobileprinter.core.common.CropSheetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewStickerScreen : BaseActivity() {

    private lateinit var binding: ActvityPreviewStickerBinding


    /**
     * Assigned only when the matching extras exist, so reading these with a missing extra throws
     * an uninitialized-property error.
     */
    private lateinit var mainSticker: ArticleItemEmbedded
    private lateinit var mainTypeSticker: String
    /**
     * Null sends Next to template selection, and a value sends it to sheet rendering.
     */
    var templateItem: LabelTemplateItem? = null

    /**
     * getParcelableExtra with a class argument exists only from API 33, so older releases use the
     * untyped lookup.
     */
    private fun getData() {
        val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("sticker", ArticleItemEmbedded::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<ArticleItemEmbedded>("sticker")
        }
        val typeSticker = intent.getStringExtra("type_sticker")
        val template = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("label_template", LabelTemplateItem::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<LabelTemplateItem>("label_template")
        }
        templateItem = template
        item?.let { mainSticker = it }
        typeSticker?.let { mainTypeSticker = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActvityPreviewStickerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        getData()
        // Relies on getData having run just above, since both lateinit fields are read here.
        binding.tvTextSticker.text = mainTypeSticker

        val urlSticker = mainSticker.fileUrl
        // The same key serves the memory and disk caches, so an article with id 42 is cached as
        // "article_42" whatever its URL.
        val idSticker = "article_" + mainSticker.id
        binding.ivSticker.load(urlSticker) {
            diskCachePolicy(CachePolicy.ENABLED)
            memoryCachePolicy(CachePolicy.ENABLED)
            networkCachePolicy(CachePolicy.ENABLED)
            memoryCacheKey(idSticker)
            diskCacheKey(idSticker)
            crossfade(true)
            // This later call sets the fade to 150 ms.
            crossfade(150)
            placeholder(R.drawable.place_holder_paper)
            error(R.drawable.icons_damaged)
            fallback(R.drawable.place_holder_paper)

            // onStart swaps in the placeholder and starts the shimmer, and both the success and
            // error callbacks stop it again.
            listener(onStart = {
                Log.d("ArticleAdapter", "🔄 Start load id=${mainSticker.id}")
                startShimmer()
                binding.ivSticker.setImageResource(R.drawable.place_holder_paper)
            }, onSuccess = { _, result ->
                Log.d(
                    "ArticleAdapter", "✅ Success id=${mainSticker.id} (dataSource=${result.dataSource})"
                )
                stopShimmer()
            }, onError = { _, result ->
                Log.e(
                    "ArticleAdapter",
                    "❌ Error load id=${mainSticker.id}: ${result.throwable.message}"
                )
                binding.ivSticker.setImageResource(R.drawable.place_holder_paper)
                stopShimmer()
            })
        }

        binding.btnNext.setOnClickListener {
            // Without a template the sticker is forwarded for the user to pick one, and with a
            // template the sheet is built here directly.
            if (templateItem == null) {
                val intent = Intent(this@PreviewStickerScreen,SelectedTemplateForStickerScreen::class.java)
                intent.putExtra("sticker", mainSticker)
                startActivity(intent)
                hidePleaseWaitDialog()
            } else {
                // The dialog is shown on the main thread inside the coroutine before the heavy
                // work moves to Default.
                lifecycleScope.launch {
                    showPleaseDialog()
                    withContext(Dispatchers.Default) {
                        goToPrint()
                    }
                }
            }
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    suspend fun goToPrint() {

        // Taken before the download so the minimum dialog time covers download, rendering and
        // saving together.
        val t0 = SystemClock.uptimeMillis()
        val minShowMs = 700L

        val bitmap = CropSheetUtils.getBitmapFromUrl(this, mainSticker.fileUrl)
        // renderStickerLabelSheet runs on Default and renders at 300 dpi. It only runs when both the loaded
        // bitmap and the template are present, otherwise sheet is null.
        val sheet = withContext(Dispatchers.Default) {
            bitmap?.let { b ->
                templateItem?.let { item ->
                    CropSheetUtils.renderStickerLabelSheet(b, item, dpi = 300)
                }
            }
        }
        // When the bitmap fails to load or templateItem is null, this hides the wait dialog and
        // returns without opening the preview.
        if (sheet == null) {
            withContext(Dispatchers.Main) { hidePleaseWaitDialog() }
            return
        }
        // The returned URI is what the preview screen later opens.
        val uri = CropSheetUtils.saveImageToCache(
            this, sheet, "label_sheet.webp"
        )
        // Giữ dialog ít nhất minShowMs
        val elapsed = SystemClock.uptimeMillis() - t0
        // If the work took 250 ms, remain is 450 and the delay tops it up to 700 ms, while after
        // 900 ms remain is negative and no delay happens.
        val remain = minShowMs - elapsed
        if (remain > 0) delay(remain)

        // Hiding the dialog and starting the activity are UI calls, so they run on Main.
        withContext(Dispatchers.Main) {
            hidePleaseWaitDialog()
            val intent = Intent(this@PreviewStickerScreen, PreviewActivity::class.java)
            intent.putExtra("preview_file_type", "image")
            // The URI is passed as a string together with the "image" type so the preview knows
            // how to show it.
            intent.putExtra("preview_file_url", uri.toString())
            startActivity(intent)
        }


    }

    /**
     * The layout is made visible before the animation starts so the shimmer can be seen.
     */
    private fun startShimmer() {
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
    }

    /**
     * The animation is stopped before the layout is hidden.
     */
    private fun stopShimmer() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }
}
