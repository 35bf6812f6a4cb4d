/*
 * Holds an error's code, message and details, each optional and null by default.
 */
package com.calbedor.mobileprinter.fragment

data class ApiError(
    val code: String? = null,
    val message: String? = null,
    val details: String? = null
)
