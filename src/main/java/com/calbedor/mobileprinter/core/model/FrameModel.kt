package com.calbedor.mobileprinter.core.model

/**
 * A frame of the frame chooser: its icon and the "type_frame" value that PreviewFrameScreen
 * draws it by.
 */
data class FrameModel(
    val imageRes: Int,
    val typeFrame: String
)
