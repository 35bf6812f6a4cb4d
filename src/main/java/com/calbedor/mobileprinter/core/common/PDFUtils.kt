/*
 * Builds a PDF in the app cache directory with Android's PdfDocument, one page per bitmap in list
 * order. Each bitmap is scaled to fit inside the page minus an equal margin and centred on a
 * background colour. Page sizes are in PDF points, and the defaults are A4 at 72 points per inch.
 * Any exception during drawing or writing is printed and turns the result into null.
 */
package com.calbedor.mobileprinter.core.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

object PDFUtils {

    private const val A4_W = 595
    private const val A4_H = 842

    fun createPdfFromBitmap(
        context: Context,
        bitmaps: List<Bitmap>,
        pageWidth: Int = A4_W,
        pageHeight: Int = A4_H,
        pageMarginPx: Int = 0,          // margin từng trang (px)
        bgColor: Int = Color.WHITE      // màu nền trang (nhất là khi có margin)
    ): File? {
        return try {
            val timestamp = System.currentTimeMillis()
            // The millisecond timestamp gives calls made in different milliseconds separate file
            // names.
            val file = File(context.cacheDir, "poster_preview_$timestamp.pdf")

            val pdfDocument = PdfDocument()

            // The margin is taken off both sides of each page dimension.
            val printableW = pageWidth - pageMarginPx - pageMarginPx
            val printableH = pageHeight - pageMarginPx - pageMarginPx

            // PDF page numbers are 1-based, so they come from the list index plus one.
            bitmaps.forEachIndexed { index, bitmap ->
                val pageInfo = PdfDocument.PageInfo.Builder(
                    pageWidth,
                    pageHeight,
                    index + 1
                ).create()

                val page = pdfDocument.startPage(pageInfo)
                val canvas: Canvas = page.canvas

                // nền trang
                canvas.drawColor(bgColor)

                // scale theo printable area
                val scale = min(
                    printableW.toFloat() / bitmap.width,
                    printableH.toFloat() / bitmap.height
                )

                // The smaller of the two fit ratios is used. For example, a 1190x1000 bitmap on a
                // default page with no margin gets min(0.5, 0.842), draws at 595x500 and starts
                // 171 points from the top.
                val drawW = (bitmap.width * scale).toInt()
                val drawH = (bitmap.height * scale).toInt()

                // căn giữa trong printable area + dịch theo margin
                val left = pageMarginPx + (printableW - drawW) / 2f
                val top  = pageMarginPx + (printableH - drawH) / 2f

                val dst = RectF(left, top, left + drawW, top + drawH)
                // A null source rectangle draws the whole bitmap stretched into dst.
                canvas.drawBitmap(bitmap, null, dst, null)

                pdfDocument.finishPage(page)
            }

            FileOutputStream(file).use { out ->
                pdfDocument.writeTo(out)
            }
            // The document is closed only after writeTo has put all pages into the file.
            pdfDocument.close()

            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
