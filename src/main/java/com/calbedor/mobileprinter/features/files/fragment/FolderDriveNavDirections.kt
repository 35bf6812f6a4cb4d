/*
 * Creates the action_to_folder_drive action, packing a DriveFileModel folder and an access token
 * string into the argument Bundle. The folder is stored as a Parcelable if possible, otherwise as
 * a Serializable, and the keys match those that FolderDriveFragmentArgs reads back.
 */
package com.calbedor.mobileprinter.features.files.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.DriveFileModel
import java.io.Serializable

/**
 * Các action để chuyển sang FolderDriveFragment.
 */
abstract class FolderDriveNavDirections private constructor() {

    data class ActionToFolderDrive(
        val folder: DriveFileModel,
        val accessToken: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_folder_drive

        /**
         * Building the arguments fails with UnsupportedOperationException when DriveFileModel
         * implements neither interface, so the failure shows up when the action's arguments are
         * read, not when it is created.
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
         * Only wraps both values in an ActionToFolderDrive, so no checks happen until the
         * arguments Bundle is requested.
         */
        fun actionToFolderDrive(
            folder: DriveFileModel,
            accessToken: String
        ): NavDirections = ActionToFolderDrive(folder = folder, accessToken = accessToken)
    }
}
