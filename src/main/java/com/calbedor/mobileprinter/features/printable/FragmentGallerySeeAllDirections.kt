/*
 * Offers the single navigation action from the gallery see-all screen back to the gallery, and it
 * carries no arguments.
 */
package com.calbedor.mobileprinter.features.printable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R

class FragmentGallerySeeAllDirections private constructor() {
  public companion object {
    public fun actionGalleryDetailsToGallery(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gallery_details_to_gallery)
  }
}
