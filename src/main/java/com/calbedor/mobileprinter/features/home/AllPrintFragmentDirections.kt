/*
 * Supplies ready-made NavDirections for seven navigation actions. Each factory wraps a single
 * action id in an ActionOnlyNavDirections, so none of them carries arguments and each result can
 * go straight to a NavController's navigate call.
 */
package com.calbedor.mobileprinter.features.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R

/**
 * The private constructor keeps the class from being instantiated, so callers reach it only
 * through the companion factories.
 */
class AllPrintFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new object. The current destination must define the action id, or
     * navigate fails at runtime.
     */
    fun actionAllPrintToScan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_to_scan)

    fun actionAllPrintFragmentToPosterPrinter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_fragment_to_poster_printer)

    fun actionAllPrintToPrintable(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_to_printable)

    fun actionAllPrintFragmentToMultiplePhotoPrinter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_fragment_to_multiple_photo_printer)

    fun actionAllPrintFragmentToEmailTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_fragment_to_emailTutorialFragment)

    fun actionAllPrintFragmentToFramePrinter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_fragment_to_frame_printer)

    fun actionAllPrintFragmentToLabelsPrinter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_all_print_fragment_to_labels_printer)
  }
}
