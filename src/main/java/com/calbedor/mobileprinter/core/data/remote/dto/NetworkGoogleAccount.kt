/*
 * Decodes an account profile with kotlinx.serialization, mapping snake_case keys to camelCase.
 * Decoding fails if email, id or verifiedEmail is missing.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkGoogleAccount(
    val email: String,
    @SerialName("given_name")
    val givenName: String?,
    val id: String,
    val name: String?,
    val picture: String?,
    @SerialName("verified_email")
    val verifiedEmail: Boolean,
)
