/*
 * Supplies the three navigation actions out of the printable screen. Only the see-all action
 * carries arguments: a category and a name, written under those keys into a new Bundle on every
 * read. The all-print and scan actions carry none.
 */
package com.calbedor.mobileprinter.features.printable

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R

class PrintableFragmentDirections private constructor() {
  public data class ActionPrintableToSeeAll(
    public val typeCategory: String,
    public val typeName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_printable_to_see_all

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("typeCategory", this.typeCategory)
        result.putString("typeName", this.typeName)
        return result
      }
  }

  public companion object {
    public fun actionPrintableToSeeAll(typeCategory: String, typeName: String): NavDirections =
        ActionPrintableToSeeAll(typeCategory, typeName)

    public fun actionPrintableToAllPrint(): NavDirections =
        ActionOnlyNavDirections(R.id.action_printable_to_all_print)

    public fun actionPrintableToScan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_printable_to_scan)
  }
}
