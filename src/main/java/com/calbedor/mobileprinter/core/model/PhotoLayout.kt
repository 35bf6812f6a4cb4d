package com.calbedor.mobileprinter.core.model

/**
 * A page layout of the multiple-photo chooser: its icons, how many photos it takes and the
 * "type_multiple_photo" value that PreviewMultiplePhotoScreen lays them out by.
 */
data class PhotoLayout(
    val imgSelectedRes: Int,
    val imgUnSelectRes: Int,
    val countPhotoSelected: Int,
    val typeMultiplePhoto: String
)
