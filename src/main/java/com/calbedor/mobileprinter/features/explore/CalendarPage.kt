/*
 * Builds an A4-proportioned page bitmap in one pass. render derives the height from the requested
 * width and splits the page at its midline. It hands one half to drawPhoto and draws the title,
 * the weekday header and the day numbers into the other half. One Paint is reused for all text,
 * and its size, colour and weight change between those steps. The caller picks the width, so the
 * same layout serves small thumbnails and the full print output.
 */
package com.calbedor.mobileprinter.features.explore

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.calbedor.mobileprinter.core.model.CalendarTemplate

/**
 * Draws a calendar page on A4 (portrait): the photo, center-cropped, in one half, the month's
 * title and its grid of days (weeks starting on Sunday) in the other, in the template's colour.
 * With no photo the photo's place is a plain grey box.
 */
object CalendarPage {
    /**
     * Header columns in drawing order. Day numbers are placed in column slot % 7 below, so this
     * order and the template's first-day offset must agree on the week start.
     */
    private val WEEK_DAYS = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    fun render(template: CalendarTemplate, title: String, photo: Bitmap?, width: Int): Bitmap {
        // Integer math keeps the 210:297 ratio and rounds down. Width 210 gives 297, and width
        // 1240 gives 368280 / 210 = 1753.
        val height = width * 297 / 210
        val page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.WHITE)
        // Margins are 5% of the width, so 10.5 px at width 210.
        val margin = width / 20f
        val half = height / 2f
        // With photoOnTop the photo sits above the midline and the grid starts at the midline.
        // Otherwise the grid starts at the top margin and the photo runs from the midline down to
        // the bottom margin.
        val photoBox = if (template.photoOnTop) RectF(margin, margin, width - margin, half)
        else RectF(margin, half, width - margin, height - margin)
        val gridTop = if (template.photoOnTop) half else margin
        drawPhoto(canvas, photo, photoBox)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = template.color
            textAlign = Paint.Align.CENTER
            textSize = width / 14f
            isFakeBoldText = true
        }
        // The title baseline sits 1.5 text heights below the grid top. CENTER alignment makes
        // width / 2 the middle of the text.
        canvas.drawText("$title ${template.year}", width / 2f, gridTop + paint.textSize * 1.5f, paint)

        // Seven equal columns across the width inside the margins. At width 210 that is 189 / 7 =
        // 27 px.
        val cell = (width - 2 * margin) / 7f
        // The grid half, minus one margin and 2.5 title heights, is split into 7 rows: the weekday
        // header plus up to six weeks. At width 210: (148.5 - 10.5 - 37.5) / 7 ≈ 14.4 px.
        val rowHeight = (half - margin - paint.textSize * 2.5f) / 7f
        // Baseline of the header row, 0.7 of a row below the title block. It is computed while
        // textSize is still the title size, so this must stay before the size change.
        var y = gridTop + paint.textSize * 2.5f + rowHeight * 0.7f
        // Header and day labels use 45% of the row height.
        paint.textSize = rowHeight * 0.45f
        for (d in WEEK_DAYS.indices) {
            canvas.drawText(WEEK_DAYS[d], margin + cell * (d + 0.5f), y, paint)
        }
        // The header is drawn in the template colour and bold. Day numbers switch to dark grey,
        // not bold.
        paint.color = Color.DKGRAY
        paint.isFakeBoldText = false
        // first is used as the column offset of day 1, in the range 0..6 given the % 7 below.
        val first = template.month.getFirstDayOfWeek(template.year)
        for (day in 1..template.month.getDaysInMonth(template.year)) {
            // Each date's cell index from the start of the grid. With first = 3: day 1 is slot 3
            // (row 0, column 3), and day 5 is slot 7 (row 1, column 0).
            val slot = first + day - 1
            // The + 1 puts the first week one row below the weekday header.
            val dayY = y + rowHeight * (slot / 7 + 1)
            canvas.drawText(day.toString(), margin + cell * (slot % 7 + 0.5f), dayY, paint)
        }
        return page
    }

    /**
     * Fills the box either with the photo scaled to it or, when there is no photo, with a light
     * grey rectangle.
     */
    private fun drawPhoto(canvas: Canvas, photo: Bitmap?, box: RectF) {
        if (photo == null) {
            canvas.drawRect(box, Paint().apply { color = Color.LTGRAY })
            return
        }
        // Center-crop: the largest part of the photo with the box's aspect.
        val boxAspect = box.width() / box.height()
        // If the photo is wider than the box, full height is kept and the width is trimmed equally
        // from both sides. A 4000×3000 photo in a square box gives w = 3000 and source x from 500
        // to 3500. Otherwise full width is kept and the height is trimmed.
        val src = if (photo.width.toFloat() / photo.height > boxAspect) {
            val w = (photo.height * boxAspect).toInt()
            Rect((photo.width - w) / 2, 0, (photo.width + w) / 2, photo.height)
        } else {
            val h = (photo.width / boxAspect).toInt()
            Rect(0, (photo.height - h) / 2, photo.width, (photo.height + h) / 2)
        }
        // The filter flag smooths the scaling from the source rectangle to the box.
        canvas.drawBitmap(photo, src, box, Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
