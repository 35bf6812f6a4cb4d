/*
 * Renders views, bitmaps and text onto white page-sized bitmaps at a chosen dpi, with inchToPx
 * turning inch sizes from paper values or a LabelTemplateItem into pixels. The three label-sheet
 * renderers share the same grid math: a block of cols by rows labels, with gaps only between them,
 * is centred on the page, and each cell then gets a scaled image or one line of text. The text
 * size comes from a binary search. The view renderers scale a view uniformly to fit the page, and
 * createBitmapMultiplePhoto temporarily re-lays the view out and then restores its bounds. Helpers
 * also load an image from a URL on the IO dispatcher, crop to an aspect ratio, cut a bitmap into
 * quarters and write a PNG to the cache directory.
 */
package com.calbedor.mobileprinter.core.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.net.toUri
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.core.model.TypeLabel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

object CropSheetUtils {

    /**
     * Bisects between minPx and maxPx for the largest text size at which text fits on one line
     * inside maxWidth, with height measured from ascent to descent. Eighteen halvings shrink a 90
     * px range to about 0.0003 px. lo only ever moves to a size that fit, so the result is minPx
     * when no size in range fits. paint.textSize is left at the last probed size, so the caller
     * must set the returned size itself.
     */
    private fun findBestTextSizeSingleLine(
        text: String,
        paint: Paint,
        maxWidth: Float,
        maxHeight: Float,
        minPx: Float,
        maxPx: Float
    ): Float {
        /** Kiểm tra 1 dòng fit width + height (không cho wrap) */
        fun fits(
            paint: Paint,
            text: String,
            maxWidth: Float,
            maxHeight: Float,
            size: Float
        ): Boolean {
            paint.textSize = size
            val w = paint.measureText(text)
            val fm = paint.fontMetrics
            val h = fm.descent - fm.ascent
            return w <= maxWidth && h <= maxHeight
        }

        var lo = minPx
        // When maxPx is below minPx, as when 0.9 of a short inner box is under 10, hi becomes
        // minPx + 1 so the search still has an interval and returns a size between minPx and minPx
        // + 1.
        var hi = maxOf(maxPx, lo + 1f) // đảm bảo hi >= lo
        // binary search
        repeat(18) {
            val mid = (lo + hi) / 2f
            // A fitting mid raises the floor and a failing one lowers the ceiling, which assumes
            // that measured width and height grow with text size.
            if (fits(paint, text, maxWidth, maxHeight, mid)) lo = mid else hi = mid
        }
        return lo
    }

    /**
     * Crops the centre of src to targetRatio (width over height) by trimming the longer side
     * equally at both ends. For example, a 4000x3000 source with ratio 1.0 has srcRatio 1.33, so
     * newW is 3000 and x is 500.
     */
    fun centerCropToAspect(src: Bitmap, targetRatio: Float): Bitmap {
        val w = src.width
        val h = src.height
        val srcRatio = w.toFloat() / h

        return if (srcRatio > targetRatio) {
            // rộng dư -> cắt ngang
            val newW = (h * targetRatio).toInt()
            val x = maxOf(0, (w - newW) / 2)
            Bitmap.createBitmap(src, x, 0, newW, h)
        } else {
            // cao dư -> cắt dọc
            val newH = (w / targetRatio).toInt()
            val y = maxOf(0, (h - newH) / 2)
            Bitmap.createBitmap(src, 0, y, w, newH)
        }
    }

    /**
     * Draws the view at its current laid-out size onto a white page of paperWidthIn by
     * paperHeightIn inches at dpi, scaled uniformly and centred. The view must already be laid out
     * with a non-zero size, because its width and height are the divisors of the scale.
     */
    fun createBitmapFromFrame(
        view: View,
        dpi: Int = 300,
        paperWidthIn: Float,
        paperHeightIn: Float
    ): Bitmap {
        // Kích thước pixel của bitmap đầu ra
        val targetWidthPx = inchToPx(paperWidthIn, dpi)
        val targetHeightPx = inchToPx(paperHeightIn, dpi)

        // Tạo bitmap đầu ra
        val bitmap = createBitmap(targetWidthPx, targetHeightPx)
        val canvas = Canvas(bitmap)

        // Nền trắng
        canvas.drawColor(Color.WHITE)

        // Kích thước gốc của view
        val viewWidth = view.width
        val viewHeight = view.height

        // Tính scale để view fit vào bitmap
        val scaleX = targetWidthPx.toFloat() / viewWidth
        val scaleY = targetHeightPx.toFloat() / viewHeight
        // The smaller factor makes the view fill one page dimension and leaves equal white bands
        // on the other. For example, a 1080x1920 view on a 2550x3300 page gives 2.36 and 1.72, so
        // scale is 1.72, startY is 0 and startX is about 347.
        val scale = minOf(scaleX, scaleY) // giữ tỉ lệ

        // Tính vị trí để căn giữa
        val scaledWidth = viewWidth * scale
        val scaledHeight = viewHeight * scale
        val startX = (targetWidthPx - scaledWidth) / 2
        val startY = (targetHeightPx - scaledHeight) / 2

        // Vẽ view vào canvas với scale + translate
        val count = canvas.save()
        canvas.translate(startX, startY)
        try {
            canvas.scale(scale, scale)
            view.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }

        return bitmap
    }

    /**
     * Renders the view's full content height onto a white page, not only the part that is
     * currently laid out. It re-measures the view at its current width with unlimited height and
     * lays it out at that size. It then draws the view scaled to fit inside the page minus a
     * margin on every side, and puts back the earlier bounds. Between those steps the view is laid
     * out at a size different from its on-screen one.
     */
    fun createBitmapMultiplePhoto(
        view: View,
        dpi: Int = 300,
        paperWidthIn: Float,
        paperHeightIn: Float,
        marginDp: Float = 10f
    ): Bitmap {
        val targetWidthPx = inchToPx(paperWidthIn, dpi)
        val targetHeightPx = inchToPx(paperHeightIn, dpi)

        // ✅ Quy đổi margin từ dp → px
        val marginPx = (marginDp / 160f * dpi).toInt()

        // ---- 1. Lưu layout cũ
        val oldLeft = view.left
        val oldTop = view.top
        val oldRight = view.right
        val oldBottom = view.bottom

        val oldWidth = view.width
        val oldHeight = view.height


        // ---- 2. Layout lại view theo chiều rộng hiện tại, AUTO height ----
        val availWidth = targetWidthPx - (2 * marginPx)   // trừ margin 2 bên
        val availHeight = targetHeightPx - (2 * marginPx) // trừ margin trên + dưới

        // Width stays exactly the current width while height is UNSPECIFIED, so the view measures
        // to the height its content asks for.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            oldWidth,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )

        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val viewWidth = view.measuredWidth
        // The fit scale divides the area inside the margins by this measured size. For example, a
        // 1000x4000 view on a 2550x3300 page with 18 px margins gets min(2.514, 0.816), which is
        // 0.816.
        val viewHeight = view.measuredHeight

        // ---- 3. Tính scale FIT A4, có margin ----
        val scale = minOf(
            availWidth.toFloat() / viewWidth,
            availHeight.toFloat() / viewHeight
        )

        val bitmap = createBitmap(targetWidthPx, targetHeightPx)
        val canvas = Canvas(bitmap)

        canvas.drawColor(Color.WHITE)

        // ---- 4. Căn giữa ----
        val scaledWidth = viewWidth * scale
        val scaledHeight = viewHeight * scale

        val count = canvas.save()

        // Centering uses the full page size, so on the constrained axis the offset equals the
        // margin, and on the other axis the margins come out wider.
        val translateX = (targetWidthPx - scaledWidth) / 2f
        val translateY = (targetHeightPx - scaledHeight) / 2

        canvas.translate(translateX, translateY)

        try {
            canvas.scale(scale, scale)
            view.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }

        // ---- 5. Trả layout cũ ----
        view.layout(oldLeft, oldTop, oldRight, oldBottom)

        // Re-measuring with the old size as EXACTLY specs makes measuredWidth and measuredHeight
        // match the restored bounds instead of the tall content height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(oldWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(oldHeight, View.MeasureSpec.EXACTLY)
        )

        return bitmap
    }

    /**
     * Runs Glide's blocking submit().get() on the IO dispatcher, so the suspending caller's thread
     * is not blocked. Any Exception from the load is printed and turned into null.
     */
    suspend fun getBitmapFromUrl(context: Context, imageUrl: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()   // blocking
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Truncates toward zero, so 0.333 in at 300 dpi gives 99 px, not 100.
     */
    fun inchToPx(inch: Float, dpi: Int): Int {
        return (inch * dpi).toInt()
    }

    /**
     * Fills every cell of the template's cols by rows grid with the same image, stretched to
     * exactly one label's pixel size. Its aspect ratio is kept only if cropped already matches the
     * label's. The grid block is centred on the whole page.
     */
    fun renderLabelSheet(
        cropped: Bitmap,
        template: LabelTemplateItem,
        dpi: Int = 300
    ): Bitmap {
        val pageW = inchToPx(template.paper.widthIn, dpi)
        val pageH = inchToPx(template.paper.heightIn, dpi)

        val out = createBitmap(pageW, pageH)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)

        val labelW = inchToPx(template.labelWidthIn, dpi)
        val labelH = inchToPx(template.labelHeightIn, dpi)

        val mLeft = inchToPx(template.marginLeftIn, dpi)
        val mTop = inchToPx(template.marginTopIn, dpi)
        val hGap = inchToPx(template.hGapIn, dpi)
        val vGap = inchToPx(template.vGapIn, dpi)

        // ✅ Block grid thật (cols/rows/gap)
        val gridW = template.cols * labelW + (template.cols - 1).coerceAtLeast(0) * hGap
        val gridH = template.rows * labelH + (template.rows - 1).coerceAtLeast(0) * vGap

        // ✅ Căn giữa grid trong trang
        val startX = (pageW - gridW) / 2f
        var startY = (pageH - gridH) / 2f

        // The image is scaled once outside the loop, so every cell draws the same bitmap.
        val scaled = cropped.scale(labelW, labelH)
        val paint = Paint().apply { isAntiAlias = true; isFilterBitmap = true }

        for (r in 0 until template.rows) {
            var x = startX
            for (c in 0 until template.cols) {
                canvas.drawBitmap(scaled, x, startY, paint)
                x += labelW + hGap
            }
            startY += labelH + vGap
        }

        return out
    }

    /**
     * Places one sticker in every grid cell, scaled to fit inside the label with its aspect ratio
     * kept, and centred in the cell. The grid is centred in the page area left after taking the
     * left margin off both sides and the top margin off top and bottom. If the grid fills that
     * area exactly, it starts at the margins. If it is larger, it still starts at the margins and
     * runs past the right or bottom edge.
     */
    fun renderStickerLabelSheet(
        sticker: Bitmap,
        template: LabelTemplateItem,
        dpi: Int = 300
    ): Bitmap {
        // 1) Page size
        val pageW = inchToPx(template.paper.widthIn, dpi)
        val pageH = inchToPx(template.paper.heightIn, dpi)

        val out = createBitmap(pageW, pageH)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)

        // 2) Label box
        val labelW = inchToPx(template.labelWidthIn, dpi)
        val labelH = inchToPx(template.labelHeightIn, dpi)

        // 3) Margin + gaps
        val mLeft = inchToPx(template.marginLeftIn, dpi).toFloat()
        val mTop = inchToPx(template.marginTopIn, dpi).toFloat()
        val hGap = inchToPx(template.hGapIn, dpi).toFloat()
        val vGap = inchToPx(template.vGapIn, dpi).toFloat()

        // 4) Grid size thật
        val gridW = template.cols * labelW + (template.cols - 1).coerceAtLeast(0) * hGap
        val gridH = template.rows * labelH + (template.rows - 1).coerceAtLeast(0) * vGap

        // 5) Content area
        val areaLeft = mLeft
        val areaTop = mTop
        val areaW = pageW - (mLeft * 2)
        val areaH = pageH - (mTop * 2)

        // 6) Extra margin để căn giữa trong phần dư
        val extraX = ((areaW - gridW) / 2f).coerceAtLeast(0f)
        val extraY = ((areaH - gridH) / 2f).coerceAtLeast(0f)

        // ✅ Nếu khớp thì startX/startY chính là mLeft/mTop
        val startX = areaLeft + extraX
        val startY = areaTop + extraY

        // 7) Vẽ sticker
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val stickerRatio = sticker.width.toFloat() / sticker.height.toFloat()
        val labelRatio = labelW.toFloat() / labelH.toFloat()

        val drawW: Float
        val drawH: Float
        // Comparing ratios picks the side that limits the fit: a relatively wider sticker takes
        // the full label width, and a taller one takes the full height. For example, a 1000x500
        // sticker in a 600x600 label has ratio 2 > 1, so drawW is 600 and drawH is 300.
        if (stickerRatio > labelRatio) {
            drawW = labelW.toFloat()
            drawH = sticker.height * (drawW / sticker.width)
        } else {
            drawH = labelH.toFloat()
            drawW = sticker.width * (drawH / sticker.height)
        }

        // toInt truncates the scaled size, while the offsets below centre using the unrounded
        // drawW and drawH.
        val scaledSticker = sticker.scale(drawW.toInt(), drawH.toInt())

        var y = startY
        for (r in 0 until template.rows) {
            var x = startX
            for (c in 0 until template.cols) {
                // Half of the label space the sticker leaves unused goes on each side, so the
                // sticker sits in the middle of its cell.
                val offsetX = x + (labelW - drawW) / 2f
                val offsetY = y + (labelH - drawH) / 2f
                canvas.drawBitmap(scaledSticker, offsetX, offsetY, paint)
                x += (labelW + hGap)
            }
            y += (labelH + vGap)
        }

        return out
    }

    /**
     * Outlines every label cell in light grey, as an oval for ROUND and OVAL and a rectangle for
     * SQUARE and RECTANGLE. It then writes text in each cell as a single centred line sized to
     * fill a padded inner box. Label sizes are truncated pixels, but margins and gaps stay as
     * unrounded inch-times-dpi floats. Apart from that, placement follows the same margin-area
     * centering as renderStickerLabelSheet.
     */
    fun renderTextLabelSheet(
        text: String,
        template: LabelTemplateItem,
        type: Typeface = Typeface.DEFAULT,
        textColor: Int = Color.BLACK,
        dpi: Int = 300,
        paddingInsideInch: Float = 0.2f,
    ): Bitmap {

        // -------------------------
        // 1) PAGE SIZE
        // -------------------------
        val pageW = inchToPx(template.paper.widthIn, dpi)
        val pageH = inchToPx(template.paper.heightIn, dpi)

        val out = createBitmap(pageW, pageH)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)

        // -------------------------
        // 2) LABEL BOX
        // -------------------------
        val labelW = inchToPx(template.labelWidthIn, dpi).toFloat()
        val labelH = inchToPx(template.labelHeightIn, dpi).toFloat()

        val mLeft = template.marginLeftIn * dpi
        val mTop = template.marginTopIn * dpi
        val hGap = template.hGapIn * dpi
        val vGap = template.vGapIn * dpi

        val paddingInside = inchToPx(paddingInsideInch, dpi).toFloat()

        // -------------------------
        // 3) GRID SIZE
        // -------------------------
        val gridW = template.cols * labelW + (template.cols - 1).coerceAtLeast(0) * hGap
        val gridH = template.rows * labelH + (template.rows - 1).coerceAtLeast(0) * vGap

        val extraX = max(0f, (pageW - (mLeft * 2f) - gridW) / 2f)
        val extraY = max(0f, (pageH - (mTop * 2f) - gridH) / 2f)

        val startX = mLeft + extraX
        val startY = mTop + extraY

        // -------------------------
        // 4) PAINT
        // -------------------------
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.LTGRAY
        }

        // One Paint serves all cells, and its textSize is overwritten for each cell just before
        // that cell's text is drawn.
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textAlign = Paint.Align.CENTER
            typeface = type
            isSubpixelText = true
            isLinearText = true
        }

        // -------------------------
        // 5) DRAW LABELS
        // -------------------------
        for (r in 0 until template.rows) {
            for (c in 0 until template.cols) {

                // Each cell's position is computed from its row and column index rather than from
                // a running offset.
                val left = startX + c * (labelW + hGap)
                val top = startY + r * (labelH + vGap)
                val rect = RectF(left, top, left + labelW, top + labelH)

                // ---- Vẽ viền theo hình dạng ----
                when (template.typeLabel) {
                    TypeLabel.ROUND  -> canvas.drawOval(rect, borderPaint)
                    TypeLabel.OVAL   -> canvas.drawOval(rect, borderPaint)
                    TypeLabel.SQUARE -> canvas.drawRect(rect, borderPaint)
                    TypeLabel.RECTANGLE  ->  canvas.drawRect(rect, borderPaint)
                }

                // -------------------------
                // 6) TEXT INSIDE INNER BOX
                // -------------------------
                val inner = RectF(
                    rect.left + paddingInside,
                    rect.top + paddingInside,
                    rect.right - paddingInside,
                    rect.bottom - paddingInside
                )

                // Padding can take up the whole label: 0.2 in at 300 dpi is 60 px per side, so a
                // 100 px label leaves a negative inner box. Such a cell keeps its outline but gets
                // no text.
                if (inner.width() <= 0f || inner.height() <= 0f) continue

                // ✅ SIZE CHỮ PHẢI DỰA TRÊN CHIỀU CAO 1 DÒNG (inner.height)
                val best = findBestTextSizeSingleLine(
                    text = text,
                    paint = textPaint,
                    maxWidth = inner.width(),
                    maxHeight = inner.height(),
                    minPx = 10f,
                    maxPx = inner.height() * 0.9f   // tránh font cao sát quá viền
                )
                // The search is capped at 0.9 of the inner height and floored at 10 px, so for
                // long text the inner width decides the size.
                textPaint.textSize = best


                // -------------------------
                // 7) DRAW 1 LINE CENTERED
                // -------------------------
                val fm = textPaint.fontMetrics
                // Ascent is negative and descent positive, so subtracting their mean from the box
                // centre puts the middle of the glyph band on the centre line. For example, ascent
                // -40 and descent 10 put the baseline 15 px below centerY.
                val baseline = inner.centerY() - (fm.ascent + fm.descent) / 2f

                // ✅ Vẽ một dòng, KHÔNG set width để tránh wrap
                canvas.drawText(
                    text,
                    inner.centerX(),
                    baseline,
                    textPaint
                )
            }
        }

        return out
    }

    /**
     * Writes bitmap as a PNG into the app cache directory under fileName, replacing any file with
     * that name, and returns a file Uri for it. The quality value of 100 has no effect on lossless
     * PNG. use closes the stream before the Uri is handed back.
     */
    fun saveImageToCache(context: Context, bitmap: Bitmap, fileName: String): Uri {
        val cacheDir: File = context.cacheDir
        val imageFile = File(cacheDir, fileName)

        return FileOutputStream(imageFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            imageFile.toUri()
        }
    }

    /**
     * Cuts src into four quadrants in the order top-left, top-right, bottom-left, bottom-right.
     * With odd sizes the extra pixel goes to the right and bottom pieces: a 5x3 bitmap splits into
     * widths 2 and 3 and heights 1 and 2. A width or height below 2 produces a zero-sized piece,
     * which Bitmap.createBitmap rejects.
     */
    fun splitBitmap(src: Bitmap): List<Bitmap> {
        val w = src.width
        val h = src.height

        val leftW = w / 2
        val rightW = w - leftW
        val topH = h / 2
        val bottomH = h - topH

        return listOf(
            Bitmap.createBitmap(src, 0, 0, leftW, topH),
            Bitmap.createBitmap(src, leftW, 0, rightW, topH),
            Bitmap.createBitmap(src, 0, topH, leftW, bottomH),
            Bitmap.createBitmap(src, leftW, topH, rightW, bottomH)
        )
    }
}
