/*
 * Provides one argument-free navigation action, reusing the action id that
 * FragmentSelectLabelTemplateDirections also exposes.
 */
package com.calbedor.mobileprinter.features.label.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R

class FragmentTextLabelDirections private constructor() {
  public companion object {
    public fun actionToLabelsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_labels_fragment)
  }
}
