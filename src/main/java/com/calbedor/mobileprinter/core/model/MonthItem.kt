package com.calbedor.mobileprinter.core.model

/**
 * One month chip of the calendar screen.
 */
data class MonthItem(val month: Month)

/** The twelve months, January first. */
fun getMonthItems(): List<MonthItem> = Month.entries.map { MonthItem(it) }
