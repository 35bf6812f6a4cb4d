/*
 * Shows the photos from the launching intent in a list or grid, chosen by a layout extra. On
 * Print, it turns that on-screen arrangement into one image for PreviewActivity. onCreate reads
 * the extras first, then attaches the layout manager and adapter. Print shows a wait dialog and
 * renders and caches the image off the main thread. It then holds the dialog for a minimum time
 * before returning to the main thread to hide it and open the preview.
 */
package com.calbedor.mobileprinter.features.advanced.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.common.CropSheetUtils
import com.calbedor.mobileprinter.core.model.Paper
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActivityPreviewMutiplePhotoBinding
import com.calbedor.mobileprinter.features.advanced.adapter.PreviewMultiplePhotoAdapter
import com.calbedor.mobileprinter.ui.PreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewMultiplePhotoScreen : BaseActivity() {
    private lateinit var binding: ActivityPreviewMutiplePhotoBinding
    private lateinit var adapter: PreviewMultiplePhotoAdapter
    private lateinit var typeLayout: RecyclerView.LayoutManager
    private lateinit var listUri: List<Uri>
    private lateinit var photoLayout: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewMutiplePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the next lines: it assigns listUri and typeLayout, which are lateinit
        // and would throw if read while unset.
        getData()
        adapter = PreviewMultiplePhotoAdapter(listUri)
        binding.rvMultiplePhoto.layoutManager = typeLayout
        binding.rvMultiplePhoto.adapter = adapter
        binding.btnPrint.setOnClickListener {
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

    private suspend fun goToPrint(){
        val start = SystemClock.uptimeMillis()
        val renderer = CropSheetUtils
        // Draws the RecyclerView into a bitmap, passing the A4 width and height in inches and a 10
        // dp margin.
        val bitmap = renderer.createBitmapMultiplePhoto(
            view = binding.rvMultiplePhoto,
            paperWidthIn = Paper.A4.widthIn,
            paperHeightIn = Paper.A4.heightIn,
            marginDp = 10f
        )
        val uri = renderer.saveImageToCache(
            context = this@PreviewMultiplePhotoScreen,
            bitmap = bitmap,
            fileName = "multiple_photo.webp"
        )
        // Keep the wait dialog visible for at least this long
        val elapsed = SystemClock.uptimeMillis() - start
        val minLoadingTime = 700L
        // Example: if rendering and saving took 250 ms, remaining is 450 and the coroutine waits
        // 450 ms; if they took 900 ms, remaining is negative and there is no wait.
        val remaining = minLoadingTime - elapsed
        if (remaining > 0) {
            delay(remaining)
        }

        // The dialog and activity calls must happen on the main thread, so this block leaves the
        // Default dispatcher before making them.
        Dispatchers.Main.let { dispatcher ->
            withContext(dispatcher) {
                hidePleaseWaitDialog()
                val intent = Intent(this@PreviewMultiplePhotoScreen, PreviewActivity::class.java)
                intent.putExtra("preview_file_type", "image")
                intent.putExtra("preview_file_url", uri.toString())
                startActivity(intent)
            }
        }
    }
    private fun getData() {
        val intent = intent
        // The !! throws if the "uris" extra is absent.
        listUri = intent.getParcelableArrayListExtra("uris")!!
        // A missing extra becomes the string "null" here and matches no case below. Any unmatched
        // value leaves typeLayout unset, so setting the layout manager in onCreate throws.
        photoLayout = intent.getStringExtra("type_multiple_photo").toString()
        // TWO_PHOTO stacks the photos in one vertical column; the other values use grids of two or
        // three columns.
        when (photoLayout) {
            "TWO_PHOTO" -> {
                typeLayout = LinearLayoutManager(this)
            }

            "FOUR_PHOTO" -> {
                typeLayout = GridLayoutManager(this, 2)
            }

            "SIX_PHOTO" -> {
                typeLayout = GridLayoutManager(this, 2)
            }

            "NINE_PHOTO" -> {
                typeLayout = GridLayoutManager(this, 3)
            }
        }

    }
}
