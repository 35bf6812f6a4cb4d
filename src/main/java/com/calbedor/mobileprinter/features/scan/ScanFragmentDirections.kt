/*
 * Defines the navigation actions that lead from the scan screen to the printable screen and to the
 * all-print screen, each carrying only an action id.
 */
package com.calbedor.mobileprinter.features.scan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calbedor.mobileprinter.R

class ScanFragmentDirections private constructor() {
  companion object {
    fun actionScanToPrintable(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scan_to_printable)

    fun actionScanToAllPrint(): NavDirections = ActionOnlyNavDirections(R.id.action_scan_to_all_print)
  }
}
