package com.calbedor.mobileprinter.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One Google Drive entry (a Drive v3 file), as listed in NetworkDriveFiles and passed to the
 * folder screen as a navigation argument. Drive sends no thumbnailLink for folders.
 */
@Serializable
@Parcelize
data class DriveFileModel(
    val id: String,
    val name: String,
    val mimeType: String,
    val thumbnailLink: String? = null
) : Parcelable
