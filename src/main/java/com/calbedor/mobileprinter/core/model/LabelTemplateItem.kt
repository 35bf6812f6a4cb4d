/*
 * Describes one label sheet layout in inches: a rows-by-cols grid with label size, margins, gaps,
 * corner radius, paper and preview drawable. It also holds four fixed catalogs, one per label
 * shape. Catalog entries pass arguments by position, so the numbers after Paper.A4 are left
 * margin, top margin, horizontal gap, vertical gap and corner radius. Display helpers build a
 * title from the per-sheet count and a subtitle from the size, which trimFrac writes as mixed
 * fractions.
 */
package com.calbedor.mobileprinter.core.model

import android.content.Context
import android.os.Parcelable
import com.calbedor.mobileprinter.R
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

@Parcelize
data class LabelTemplateItem(
    val id: String,
    val typeLabel: TypeLabel,
    val rows: Int,
    val cols: Int,
    val labelWidthIn: Float,
    val labelHeightIn: Float,
    val paper: Paper = Paper.A4,
    val marginLeftIn: Float = 0.25f,
    val marginTopIn: Float = 0.5f,
    val hGapIn: Float = 0.125f,
    val vGapIn: Float = 0.0f,
    val cornerRadiusIn: Float = 0.0f,
    val imageRes: Int
) : Parcelable {
    /**
     * Width over height, e.g. 4 / 3.33 ≈ 1.2 for rect_6 and exactly 1 for round and square items.
     */
    val aspect: Float get() = labelWidthIn / labelHeightIn
    val perSheet: Int get() = rows * cols

    /** 例：楕円 2.5 x 4.25 → "2-1/2 x 4-1/4" */
    fun sizeText(): String = "${trimFrac(labelWidthIn)} x ${trimFrac(labelHeightIn)}"
}

/**
 * Splits the value into its truncated whole part and the remainder, then matches the remainder to
 * a known fraction, e.g. 2.625 gives i=2, f=0.625 and "2-5/8"; a zero whole part drops the prefix.
 */
private fun trimFrac(v: Float): String {
    val i = v.toInt()
    val f = v - i.toFloat()
    // A remainder that matches no fraction falls to the else branch, which prints two decimals and
    // strips trailing zeros and then the dot, so 1.2 gives "1.20" and then "1.2".
    return when {
        abs(f - 0f) < .001 -> i.toString()
        abs(f - .25f) < .001 -> if (i == 0) "1/4" else "$i-1/4"
        // Thirds use a wider 0.01 tolerance than the 0.001 elsewhere because catalog sizes are
        // written as 3.33 or .6667; 3.33 gives f≈0.33 and "3-1/3".
        abs(f - .3333f) < .01 -> if (i == 0) "1/3" else "$i-1/3"
        abs(f - .50f) < .001 -> if (i == 0) "1/2" else "$i-1/2"
        abs(f - .625f) < .001 -> if (i == 0) "5/8" else "$i-5/8"
        abs(f - .6667f) < .01 -> if (i == 0) "2/3" else "$i-2/3"
        abs(f - .75f) < .001 -> if (i == 0) "3/4" else "$i-3/4"
        else -> "%.2f".format(v).trimEnd('0').trimEnd('.')
    }
}

/** 表示ヘルパ（メイン行: 1シートあたりの枚数 / サブ: サイズ表記） */
fun LabelTemplateItem.displayTitle(context: Context): String =
    "${perSheet} ${context.getString(R.string.brand_sheet)}"
fun LabelTemplateItem.displaySubTitle(): String = sizeText()

/**
 * In every catalog entry rows times cols equals the count in its id, e.g. 10 x 3 = 30 for rect_30,
 * and that count is what displayTitle shows. Width comes before height, so rect_6_3.33x4 is 4 wide
 * and 3.33 tall, and it is the only entry with a nonzero corner radius.
 */
val labelTemplateRectangle = listOf(
    LabelTemplateItem("rect_6_3.33x4", TypeLabel.RECTANGLE, 3, 2, 4f, 3.33f, Paper.A4, 0.1875f, 0.5f, 0.125f, 0.125f, 0.06f, R.drawable.folder_rect6),
    LabelTemplateItem("rect_8_2x3", TypeLabel.RECTANGLE, 4, 2, 3f, 2f, Paper.A4, 0.5f, 0.5f, 0.2f, 0.2f, 0.0f, R.drawable.folder_rect8),
    LabelTemplateItem("rect_10_1.5x2.75", TypeLabel.RECTANGLE, 5, 2, 2.75f, 1.5f, Paper.A4, 0.5f, 0.5f, 0.2f, 0.2f, 0.0f, R.drawable.folder_rect10),
    LabelTemplateItem("rect_14_1.33x4", TypeLabel.RECTANGLE, 7, 2, 4f, 1.33f, Paper.A4, 0.1875f, 0.5f, 0.125f, 0.125f, 0.0f, R.drawable.folder_rect14),
    LabelTemplateItem("rect_20_0.75x3.5", TypeLabel.RECTANGLE, 10, 2, 3.5f, 0.75f, Paper.A4, 0.5f, 0.5f, 0.125f, 0.125f, 0.0f, R.drawable.folder_rect20),
    LabelTemplateItem("rect_30_1x2.625", TypeLabel.RECTANGLE, 10, 3, 2.625f, 1f, Paper.A4, 0.1875f, 0.5f, 0.125f, 0.06f, 0f, R.drawable.folder_rect30),
    LabelTemplateItem("rect_60_0.67x1.75", TypeLabel.RECTANGLE, 15, 4, 1.75f, .6667f, Paper.A4, 0.25f, 0.5f, 0.125f, 0.06f, 0f, R.drawable.folder_rect60),
    LabelTemplateItem("rect_80_0.5x1.75", TypeLabel.RECTANGLE, 20, 4, 1.75f, 0.5f, Paper.A4, 0.25f, 0.5f, 0.125f, 0.06f, 0f, R.drawable.folder_rect80)
)

/**
 * Every round entry has equal width and height, so its aspect is 1.
 */
val labelTemplateRound = listOf(
    LabelTemplateItem("round_4_3.5", TypeLabel.ROUND, 2, 2, 3.5f, 3.5f, Paper.A4, 0.5f, 0.5f, 0.25f, 0.25f, 0f, R.drawable.folder_round4),
    LabelTemplateItem("round_6_3", TypeLabel.ROUND, 3, 2, 3f, 3f, Paper.A4, 0.5f, 0.5f, 0.25f, 0.25f, 0f, R.drawable.folder_round6),
    LabelTemplateItem("round_9_2.5", TypeLabel.ROUND, 3, 3, 2.5f, 2.5f, Paper.A4, 0.3f, 0.5f, 0.2f, 0.2f, 0f, R.drawable.folder_round9),
    LabelTemplateItem("round_12_2", TypeLabel.ROUND, 4, 3, 2f, 2f, Paper.A4, 0.5f, 0.5f, 0.2f, 0.2f, 0f, R.drawable.folder_round12),
    LabelTemplateItem("round_20_1.5", TypeLabel.ROUND, 5, 4, 1.5f, 1.5f, Paper.A4, 0.5f, 0.5f, 0.15f, 0.15f, 0f, R.drawable.folder_round20),
    LabelTemplateItem("round_30_1.25", TypeLabel.ROUND, 6, 5, 1.25f, 1.25f, Paper.A4, 0.5f, 0.5f, 0.12f, 0.12f, 0f, R.drawable.folder_round30),
    LabelTemplateItem("round_80_0.75", TypeLabel.ROUND, 10, 8, 0.75f, 0.75f, Paper.A4, 0.4f, 0.4f, 0.08f, 0.08f, 0f, R.drawable.folder_round80)
)

/**
 * oval_6 is the only portrait entry, with width 2.5 below height 4.25 and a 1.5 vertical gap;
 * oval_8's 3.33 width prints as "3-1/3 x 2".
 */
val labelTemplateOval = listOf(
    LabelTemplateItem("oval_6_2.5x4.25_portrait", TypeLabel.OVAL, 2, 3, 2.5f, 4.25f, Paper.A4, 0.2f, 0.5f, 0.2f, 1.5f, 0.0f, R.drawable.folder_oval6),
    LabelTemplateItem("oval_8_2x3.33", TypeLabel.OVAL, 4, 2, 3.33f, 2f, Paper.A4, 0.4f, 0.5f, 0.18f, 0.12f, 0.0f, R.drawable.folder_oval829),
    LabelTemplateItem("oval_10_1.5x3", TypeLabel.OVAL, 5, 2, 3f, 1.5f, Paper.A4, 0.4f, 0.5f, 0.18f, 0.12f, 0.0f, R.drawable.folder_oval10),
    LabelTemplateItem("oval_18_1.5x2.5", TypeLabel.OVAL, 6, 3, 2.5f, 1.5f, Paper.A4, 0.34f, 0.45f, 0.16f, 0.12f, 0.0f, R.drawable.folder_oval18),
    LabelTemplateItem("oval_24_1x2", TypeLabel.OVAL, 8, 3, 2f, 1f, Paper.A4, 0.35f, 0.45f, 0.14f, 0.1f, 0.0f, R.drawable.folder_oval24)
)

/**
 * Square entries have equal sides; 0.75 prints as "3/4" because its whole part is zero.
 */
val labelTemplateSquare = listOf(
    LabelTemplateItem("square_4_4x4", TypeLabel.SQUARE, 2, 2, 4f, 4f, Paper.A4, 0.125f, 0.5f, 0.25f, 0.25f, 0f, R.drawable.folder_square4),
    LabelTemplateItem("square_6_3x3", TypeLabel.SQUARE, 3, 2, 3f, 3f, Paper.A4, 0.5f, 0.5f, 0.25f, 0.25f, 0f, R.drawable.folder_square6),
    LabelTemplateItem("square_9_2.5x2.5", TypeLabel.SQUARE, 3, 3, 2.5f, 2.5f, Paper.A4, 0.3f, 0.5f, 0.2f, 0.2f, 0f, R.drawable.folder_square9),
    LabelTemplateItem("square_12_2x2", TypeLabel.SQUARE, 4, 3, 2f, 2f, Paper.A4, 0.5f, 0.5f, 0.2f, 0.2f, 0f, R.drawable.folder_square12),
    LabelTemplateItem("square_20_1.5x1.5", TypeLabel.SQUARE, 5, 4, 1.5f, 1.5f, Paper.A4, 0.45f, 0.45f, 0.15f, 0.15f, 0f, R.drawable.folder_square20),
    LabelTemplateItem("square_80_0.75x0.75", TypeLabel.SQUARE, 10, 8, 0.75f, 0.75f, Paper.A4, 0.4f, 0.4f, 0.08f, 0.08f, 0f, R.drawable.folder_square80)
)
