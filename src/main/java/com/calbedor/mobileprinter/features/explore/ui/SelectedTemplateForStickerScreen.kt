/*
 * Lets the user pick a square label template for a sticker passed in the launching intent, then
 * renders the sticker image onto that template and opens a preview of the result. onCreate reads
 * the intent through getData, fills a two-column grid of templates and enables the Next button
 * once one is chosen. Next shows a wait dialog and runs goToPrint off the main thread. goToPrint
 * downloads the bitmap, renders the sheet and caches it as a file, then hides the dialog and
 * starts PreviewActivity with the cached file's URI.
 */
package com.calbedor.mobileprinter.features.explore.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.core.common.CropSheetUtils
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.core.model.labelTemplateSquare
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActivitySelectTemplateForStickerBinding
import com.calbedor.mobileprinter.features.label.adapter.LabelTemplateAdapter
import com.calbedor.mobileprinter.ui.PreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectedTemplateForStickerScreen : BaseActivity() {
    private lateinit var binding: ActivitySelectTemplateForStickerBinding
    private lateinit var sticker: ArticleItemEmbedded
    private lateinit var listTemplate: List<LabelTemplateItem>
    private lateinit var adapter: LabelTemplateAdapter
    /**
     * Null until the adapter reports a tap; goToPrint stops early while it is still null.
     */
    var selectedLabelTemplate: LabelTemplateItem? = null

    /**
     * The getParcelableExtra overload that takes a class is only available from API 33, so older
     * releases use the untyped one.
     */
    private fun getData() {
        // The trailing !! throws if the intent has no "sticker" extra, so callers must always
        // supply one.
        sticker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "sticker",
                ArticleItemEmbedded::class.java
            )
        } else {
            intent.getParcelableExtra<ArticleItemEmbedded>("sticker")
        }!!

        listTemplate = labelTemplateSquare
    }

    suspend fun goToPrint() {
        val printStartTime = SystemClock.uptimeMillis()
        val bitmap = CropSheetUtils.getBitmapFromUrl(this, sticker.fileUrl)

        // If no template is chosen or the download gave no bitmap, this block yields null, and the
        // elvis branch hides the dialog and returns without opening the preview.
        val filePath = withContext(Dispatchers.IO) {
            selectedLabelTemplate?.let {
                if (bitmap != null) {
                    CropSheetUtils.renderStickerLabelSheet(bitmap, it, 300)
                } else {
                    null
                }
            }
        } ?: run {
            withContext(Dispatchers.Main) {
                hidePleaseWaitDialog()
            }
            return
        }

        val filePathUri = CropSheetUtils.saveImageToCache(
            this,
            filePath,
            "label_sheet.webp"

        )

        // Keeps the dialog up for about 700 ms at least: work taking 250 ms leaves 450 ms to wait,
        // while work taking 900 ms gives a negative value and no delay.
        val elapsedTaskTime = SystemClock.uptimeMillis() - printStartTime
        val remainingTime = 700L - elapsedTaskTime

        if (remainingTime > 0) {
            delay(remainingTime)
        }

        // goToPrint is called on the IO dispatcher, so the dialog and activity calls switch back
        // to the main thread here.
        withContext(Dispatchers.Main) {
            hidePleaseWaitDialog()
            val intent = Intent(
                this@SelectedTemplateForStickerScreen,
                PreviewActivity::class.java
            )
            intent.putExtra("preview_file_type", "image")
            intent.putExtra(
                "preview_file_url",
                filePathUri.toString()
            )
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectTemplateForStickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getData()

        // The callback stores the tapped template and enables Next, so printing uses whichever
        // template was tapped last.
        adapter = LabelTemplateAdapter(this, listTemplate) { template ->
            selectedLabelTemplate = template

            binding.btnNext.isEnabled = true
        }

        binding.rvLabelTemplateList.layoutManager = GridLayoutManager(this, 2)
        binding.rvLabelTemplateList.adapter = adapter

        Log.d("CheckSticker", "onCreate: $sticker")
        binding.btnNext.setOnClickListener {
            // The launch runs on the main thread, so the dialog shows first; the network and
            // rendering work then moves to IO, and the job is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                showPleaseDialog()
                withContext(Dispatchers.IO) {
                    goToPrint()
                }
            }
        }


        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
