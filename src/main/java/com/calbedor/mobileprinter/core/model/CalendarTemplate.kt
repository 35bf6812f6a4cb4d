package com.calbedor.mobileprinter.core.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * A calendar page template for one month of a year: a photo and the month's grid of days, the
 * photo above or below the grid, drawn in the template's colour.
 */
@Parcelize
data class CalendarTemplate(
    val id: String,
    val month: Month,
    val year: Int,
    val photoOnTop: Boolean,
    val color: Int
) : Parcelable

/** The fixed templates offered for a month of the current year. */
fun getFixedTemplatesForMonth(month: Month): List<CalendarTemplate> {
    // The year is read from the device clock on every call, so lists built before and after New
    // Year differ.
    val year = Calendar.getInstance().get(Calendar.YEAR)
    // Ids are the month's name plus _1 to _4, unique only within one month. The first two put the
    // photo on top.
    return listOf(
        CalendarTemplate("${month.name}_1", month, year, true, Color.parseColor("#1085E5")),
        CalendarTemplate("${month.name}_2", month, year, true, Color.parseColor("#E53935")),
        CalendarTemplate("${month.name}_3", month, year, false, Color.parseColor("#2E7D32")),
        CalendarTemplate("${month.name}_4", month, year, false, Color.parseColor("#F57C00"))
    )
}
