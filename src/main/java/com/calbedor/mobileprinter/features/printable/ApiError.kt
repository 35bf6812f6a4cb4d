/*
 * Holds one failed request's code, message and details, each nullable.
 */
package com.calbedor.mobileprinter.features.printable

data class ApiError(
    val code: String?,
    val message: String?,
    val details: String?
)
