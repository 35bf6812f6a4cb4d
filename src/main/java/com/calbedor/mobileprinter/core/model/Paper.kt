package com.calbedor.mobileprinter.core.model

/**
 * A sheet of paper by its size in inches.
 */
enum class Paper(val widthIn: Float, val heightIn: Float) {
    /**
     * This is 210 × 297 mm; one inch is 25.4 mm, so 210 / 25.4 ≈ 8.27.
     */
    A4(8.27f, 11.69f)
}
