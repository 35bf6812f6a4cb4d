package com.calbedor.mobileprinter.core.model

/**
 * One label shape of the labels screen: its name, its picture and the shape it stands for.
 */
data class LabelItem(
    val name: String,
    val imageRes: Int,
    val typeLabel: TypeLabel
)
