package com.calbedor.mobileprinter.core.model

/**
 * A crop ratio choice: x:y (e.g. 4:5). With no positive x and y the frame is free, unless
 * isFitImage asks for the image's own proportions; isCircle crops an oval.
 */
class AspectRatio @JvmOverloads constructor(
    val name: String,
    val x: Int = 0,
    val y: Int = 0,
    val isFitImage: Boolean = false,
    val isCircle: Boolean = false
) {
    /**
     * Fit wins over free. x=0, y=0 with isFitImage set is not free.
     */
    val isFree: Boolean
        get() = !isFitImage && (x <= 0 || y <= 0)
}
