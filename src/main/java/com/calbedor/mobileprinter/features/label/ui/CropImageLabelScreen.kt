/*
 * Lets the user crop a picked image to a label shape and turns the crop into a printable label
 * sheet. onCreate inflates the layout and calls getData, which reads the intent extras and sets
 * the crop panel's shape and aspect ratio. Pressing next shows a wait dialog and runs
 * goToPreviewPrint off the main thread. That method crops and reshapes the image, renders the
 * sheet, caches it and opens the preview. It needs the template that getData stored, and closes
 * the screen if there is none.
 */
package com.calbedor.mobileprinter.features.label.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calbedor.mobileprinter.core.common.CropSheetUtils
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.core.model.TypeLabel
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActivityCropImageLabelBinding
import com.calbedor.mobileprinter.imageedittor.imagezoom.ImageViewTouch
import com.calbedor.mobileprinter.ui.PreviewActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropImageLabelScreen : BaseActivity(){
    /**
     * Assigned only inside goToPreviewPrint; being lateinit, reading it before then throws.
     */
    lateinit var mainBitmap: Bitmap
    lateinit var mainImage: ImageViewTouch
    private lateinit var binding: ActivityCropImageLabelBinding
    private var templateItem: LabelTemplateItem? = null


    /**
     * getParcelableExtra with a class argument exists only from API 33, so getData falls back to
     * the older form on earlier versions.
     */
    private fun getData() {
        val dataImage = intent.getStringExtra("oipewqoie")
        templateItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("label_template", LabelTemplateItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<LabelTemplateItem>("label_template")
        }
        val dataTypeLabel = intent.getStringExtra("type_label")

        // A null or empty path leaves the panel without an image.
        if (dataImage!= null && dataImage.isNotEmpty()){
            val bitmap = BitmapFactory.decodeFile(dataImage)
            binding.cropPanel.setImageBitmap(bitmap)
        }
        // The type string sets only the crop frame; the output shape is chosen later from the
        // template's typeLabel. Unknown strings leave the panel's settings unchanged.
        if (dataTypeLabel!= null ){
            when (dataTypeLabel) {
                "RECTANGLE" -> {
                    binding.cropPanel.cropShape = CropImageView.CropShape.RECTANGLE
                    if (templateItem != null){
                        binding.cropPanel.setFixedAspectRatio(true)
                        // Inches are scaled by 100 and truncated, so a 2.5 by 1.0 inch label gives
                        // 250:100, and 1.125 becomes 112. Without a template the ratio is neither
                        // fixed nor set here.
                        binding.cropPanel.setAspectRatio(
                        (templateItem!!.labelWidthIn * 100).toInt(),
                        (templateItem!!.labelHeightIn * 100).toInt()
                        )
                    }
                }

                "SQUARE" -> {
                    binding.cropPanel.cropShape = CropImageView.CropShape.RECTANGLE
                    // SQUARE and ROUND ignore the template and always lock to 1:1.
                    binding.cropPanel.setAspectRatio(1, 1)
                    binding.cropPanel.setFixedAspectRatio(true)
                }

                "ROUND" -> {
                    binding.cropPanel.cropShape = CropImageView.CropShape.OVAL
                    binding.cropPanel.setAspectRatio(1, 1)
                    binding.cropPanel.setFixedAspectRatio(true)
                }

                "OVAL" -> {
                    binding.cropPanel.cropShape = CropImageView.CropShape.OVAL
                    // OVAL fixes the ratio even without a template, but then sets no ratio here.
                    binding.cropPanel.setFixedAspectRatio(true)
                    if (templateItem!=null){
                        binding.cropPanel.setAspectRatio(
                        (templateItem!!.labelWidthIn * 100).toInt(),
                        (templateItem!!.labelHeightIn * 100).toInt()
                        )
                    }

                }
                else -> {}
            }
        }
    }


    private suspend fun goToPreviewPrint() =
        withContext(Dispatchers.Default) {
            val item = templateItem

            // Every later step reads the template, so a missing one ends the screen with a toast.
            if (item == null) {
                withContext(Dispatchers.Main) {
                    hidePleaseWaitDialog()
                    Toast.makeText(
                        this@CropImageLabelScreen,
                        "Template is missing. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
                return@withContext
            }

            // The wait dialog stays up for at least 700 ms. If the work took 250 ms, delay(450)
            // runs; if it took 900 ms, remain is -200 and nothing waits.
            val startMs = SystemClock.uptimeMillis()
            val minDialogMs = 700L

            try {
                val cropResult: Bitmap? = binding.cropPanel.getCroppedImage()

                val tiledBitmap: Bitmap? = withContext(Dispatchers.Default) {
                    // A null crop makes tiledBitmap null, so nothing is saved or opened and the
                    // user stays on this screen.
                    cropResult?.let { cropped ->
                        mainBitmap = when (item.typeLabel) {
                            TypeLabel.RECTANGLE,
                            TypeLabel.SQUARE -> CropSheetUtils.centerCropToAspect(cropped, item.aspect)
                            else ->
                                CropImage.toOvalBitmap(cropped)
                        }

                        // Lay out the label sheet at 300 dpi
                        CropSheetUtils.renderLabelSheet(
                            cropped = mainBitmap,
                            template = item,
                            dpi  = 300
                        )
                    }
                }

                if (tiledBitmap != null) {
                    val outUri = CropSheetUtils.saveImageToCache(
                        this@CropImageLabelScreen,
                        tiledBitmap,
                        fileName = "label_sheet.webp"
                    )

                    val elapsed = SystemClock.uptimeMillis() - startMs
                    val remain = minDialogMs - elapsed
                    if (remain > 0) delay(remain)

                    withContext(Dispatchers.Main) {
                        hidePleaseWaitDialog()
                        startActivity(Intent(this@CropImageLabelScreen, PreviewActivity::class.java).apply {
                            putExtra("preview_file_type", "image")
                            putExtra("preview_file_url", outUri.toString())
                        })
                    }
                }
            } finally {
                // Hides the dialog on every path, including a null crop or a thrown exception. A
                // thrown exception still reaches the launching coroutine.
                withContext(Dispatchers.Main) { hidePleaseWaitDialog() }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropImageLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getData()

        binding.btnNext.setOnClickListener {
            // The dialog is shown on the main thread before the coroutine starts, so it is visible
            // during the crop work.
            showPleaseDialog()
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    goToPreviewPrint()
                }
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
