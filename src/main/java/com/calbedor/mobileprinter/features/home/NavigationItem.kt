package com.calbedor.mobileprinter.features.home

/**
 * Model cho item điều hướng trong màn Home.
 */
data class NavigationItem(
    val iconRes: Int,
    val iconSelectedRes: Int,
    val label: String,
    val type: NavigationItemType
)
