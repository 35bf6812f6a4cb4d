package com.calbedor.mobileprinter.model

import android.graphics.Typeface

/**
 * A font the user can pick for text: its display name and the loaded typeface (null when the font
 * could not be loaded, which draws in the default typeface).
 */
data class TextFont(val name: String, val typeface: Typeface?)
