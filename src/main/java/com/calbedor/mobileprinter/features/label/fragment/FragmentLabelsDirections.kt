/*
 * Supplies NavDirections for two navigation actions. A data class packs a label type string into
 * its argument Bundle, and a companion factory builds the second action, which has no arguments.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R

class FragmentLabelsDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same typeLabel are equal.
   */
  public data class ActionToLabelsTemplate(
    public val typeLabel: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_labels_template

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read. The "typeLabel" key must match the argument name
        // the destination reads.
        val result = Bundle()
        result.putString("typeLabel", this.typeLabel)
        return result
      }
  }

  public companion object {
    public fun actionToLabelsTemplate(typeLabel: String): NavDirections =
        ActionToLabelsTemplate(typeLabel)

    public fun actionScanToAllPrint(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scan_to_all_print)
  }
}
