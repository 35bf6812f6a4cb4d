/*
 * Builds the action_to_folder_drive navigation action, which carries a folder and an access token.
 * Its Bundle uses the same keys and the same Parcelable-then-Serializable choice that
 * FolderDriveFragmentArgs.fromBundle expects on the receiving side.
 */
package com.calbedor.mobileprinter.features.files.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.DriveFileModel
import java.io.Serializable

/**
 * Các action Navigation của FolderDriveFragment.
 */
abstract class FolderDriveFragmentDirections private constructor() {

    data class ActionToFolderDrive(
        val folder: DriveFileModel,
        val accessToken: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_folder_drive

        /**
         * A fresh Bundle is built on every read of this property, and the read throws
         * UnsupportedOperationException if DriveFileModel is neither Parcelable nor Serializable.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DriveFileModel::class.java)) {
                    result.putParcelable("folder", this.folder as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DriveFileModel::class.java)) {
                    result.putSerializable("folder", this.folder as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DriveFileModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putString("accessToken", this.accessToken)
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface type rather than the data class, so callers only
         * pass it on to navigation.
         */
        fun actionToFolderDrive(folder: DriveFileModel, accessToken: String): NavDirections =
            ActionToFolderDrive(folder = folder, accessToken = accessToken)
    }
}
