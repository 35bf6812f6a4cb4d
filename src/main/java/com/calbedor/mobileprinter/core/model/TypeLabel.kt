package com.calbedor.mobileprinter.core.model

/**
 * The shape of a label; its name is what the label screens pass on to the next screen.
 */
enum class TypeLabel {
    /**
     * The names are passed between screens, so renaming a constant changes what the next screen
     * receives.
     */
    RECTANGLE, ROUND, OVAL, SQUARE
}
