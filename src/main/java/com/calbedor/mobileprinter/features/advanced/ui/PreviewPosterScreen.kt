/*
 * Decodes an image file whose path comes from the intent and splits it into pieces with
 * CropSheetUtils.splitBitmap. It shows those pieces in a two-column grid. Print builds a PDF from
 * the pieces and opens PreviewActivity with its path, while Cancel closes the screen.
 */
package com.calbedor.mobileprinter.features.advanced.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.core.common.CropSheetUtils
import com.calbedor.mobileprinter.core.common.PDFUtils
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActivityPreviewPosterBinding
import com.calbedor.mobileprinter.features.advanced.adapter.PreviewPosterAdapter
import com.calbedor.mobileprinter.ui.PreviewActivity

class PreviewPosterScreen : BaseActivity() {
    private lateinit var binding: ActivityPreviewPosterBinding
    private lateinit var adapter: PreviewPosterAdapter
    private lateinit var posterPieces: List<Bitmap>
    private lateinit var mainBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewPosterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the adapter is built, since posterPieces and mainBitmap are lateinit and
        // are assigned only there.
        getData()
        adapter = PreviewPosterAdapter(posterPieces)
        binding.rvPoster.layoutManager = GridLayoutManager(this, 2)
        binding.rvPoster.adapter = adapter
        binding.btnPrint.setOnClickListener {
            val pdf = PDFUtils.createPdfFromBitmap(this, posterPieces)
            // When no PDF is produced, the tap does nothing and the user stays on this screen.
            if (pdf != null) {
                val intent = Intent(this, PreviewActivity::class.java)
                intent.putExtra("preview_file_type", "pdf")
                intent.putExtra("converted_file_path", pdf.toString())
                startActivity(intent)
            }
        }
        binding.btnCancel.setOnClickListener {
            finish()
        }

    }

    private fun getData() {
        val filePath = intent.getStringExtra("oipewqoie").toString()
        // A missing extra yields the path "null". BitmapFactory.decodeFile returns null for any
        // path it cannot decode, so the !! throws and onCreate fails.
        mainBitmap = BitmapFactory.decodeFile(filePath)!!
        posterPieces = CropSheetUtils.splitBitmap(mainBitmap)
    }

}
