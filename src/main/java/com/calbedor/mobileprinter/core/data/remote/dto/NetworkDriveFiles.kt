/*
 * Decodes a JSON object whose files array holds drive file records.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import com.calbedor.mobileprinter.core.model.DriveFileModel
import kotlinx.serialization.Serializable

@Serializable
data class NetworkDriveFiles(
    val files: List<DriveFileModel>
)
