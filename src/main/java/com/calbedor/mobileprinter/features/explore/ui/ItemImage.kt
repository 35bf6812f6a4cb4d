/*
 * Immutable value holding an image's id, title and url; equality and hashing compare all three.
 */
package com.calbedor.mobileprinter.features.explore.ui

data class ItemImage(
    val id: String,
    val title: String,
    val url: String
)
