/*
 * Maps month numbers 1 to 12 to string resources and supplies the day count and the weekday of the
 * 1st that a month grid needs.
 */
package com.calbedor.mobileprinter.core.model

import androidx.annotation.StringRes
import com.calbedor.mobileprinter.R
import java.util.Calendar

enum class Month(val number: Int, @StringRes val displayName: Int) {
    JAN(1, R.string.month_jan), FEB(2, R.string.month_feb), MAR(3, R.string.month_mar),
    APR(4, R.string.month_apr), MAY(5, R.string.month_may), JUN(6, R.string.month_jun),
    JUL(7, R.string.month_jul), AUG(8, R.string.month_aug), SEP(9, R.string.month_sep),
    OCT(10, R.string.month_oct), NOV(11, R.string.month_nov), DEC(12, R.string.month_dec);

    fun getDaysInMonth(year: Int): Int = when (this) {
        FEB -> if (isLeapYear(year)) 29 else 28
        APR, JUN, SEP, NOV -> 30
        else -> 31
    }

    /**
     * Calendar months are zero-based, hence number - 1; DAY_OF_WEEK runs from 1 for Sunday to 7,
     * so subtracting 1 gives 0 to 6.
     */
    fun getFirstDayOfWeek(year: Int): Int {
        val cal = Calendar.getInstance()
        cal.set(year, number - 1, 1)
        return cal.get(Calendar.DAY_OF_WEEK) - 1 // 0=Sun,1=Mon,...,6=Sat
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 1900 is not a leap year, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    companion object {
        /**
         * Returns null for any number outside 1..12.
         */
        fun fromNumber(number: Int): Month? = entries.find { it.number == number }
    }
}
