/*
 * Moves the folder screen's two navigation arguments, a DriveFileModel folder and an access token
 * string, between this data class and either a Bundle or a SavedStateHandle, under the keys
 * "folder" and "accessToken". The to-methods write both keys, and the matching from-methods read
 * them back, so the key names and value forms must stay in step across each pair. How the folder
 * is stored is decided at runtime from the interfaces DriveFileModel implements, and every method
 * throws UnsupportedOperationException if it implements neither.
 */
package com.calbedor.mobileprinter.features.files.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calbedor.mobileprinter.core.model.DriveFileModel
import java.io.Serializable

/**
 * Nav arguments cho màn FolderDriveFragment.
 */
data class FolderDriveFragmentArgs(
    val folder: DriveFileModel,
    val accessToken: String
) : NavArgs {

    /**
     * Convert từ FolderDriveFragmentArgs thành Bundle để truyền qua Navigation.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a model that implements both is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DriveFileModel::class.java)) {
            result.putParcelable("folder", this.folder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriveFileModel::class.java)) {
            result.putSerializable("folder", this.folder as Serializable)
        } else {
            throw UnsupportedOperationException(
                DriveFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Stored with putString so that fromBundle can read it back with getString.
        result.putString("accessToken", this.accessToken)
        return result
    }

    /**
     * Convert từ FolderDriveFragmentArgs thành SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // The keys written here must match the ones fromSavedStateHandle checks, or reading the
        // state back throws IllegalArgumentException.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DriveFileModel::class.java)) {
            result.set("folder", this.folder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriveFileModel::class.java)) {
            result.set("folder", this.folder as Serializable)
        } else {
            throw UnsupportedOperationException(
                DriveFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.set("accessToken", this.accessToken)
        return result
    }

    companion object {
        /**
         * Tạo instance FolderDriveFragmentArgs từ Bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderDriveFragmentArgs {
            // Gives the Bundle the app's class loader so the folder value can be unmarshalled into
            // the app's own DriveFileModel class.
            bundle.classLoader = FolderDriveFragmentArgs::class.java.classLoader

            // Checking for the key first keeps two failures apart: a missing key and a key present
            // with a null value each get their own IllegalArgumentException message.
            val hasFolder: Boolean = bundle.containsKey("folder")
            val folder: DriveFileModel?
            if (!hasFolder) {
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(DriveFileModel::class.java) || Serializable::class.java.isAssignableFrom(
                        DriveFileModel::class.java
                    )
                ) {
                    // Either stored form is read through the untyped get and cast, so any other
                    // type under "folder" fails with ClassCastException.
                    folder = bundle.get("folder") as DriveFileModel?
                    if (folder == null) {
                        throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        DriveFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            val hasToken: Boolean = bundle.containsKey("accessToken")
            val token: String?
            if (!hasToken) {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            } else {
                token = bundle.getString("accessToken")
                if (token == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
                }
            }

            // The !! operators cannot fail here, because each null case has already thrown above.
            return FolderDriveFragmentArgs(folder!!, token!!)
        }

        /**
         * Tạo instance FolderDriveFragmentArgs từ SavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FolderDriveFragmentArgs {
            // Follows the same steps as fromBundle, but needs no class loader because values are
            // taken from the handle's map as they were set.
            val hasFolder: Boolean = savedStateHandle.contains("folder")
            val folder: DriveFileModel?
            if (!hasFolder) {
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(DriveFileModel::class.java) || Serializable::class.java.isAssignableFrom(
                        DriveFileModel::class.java
                    )
                ) {
                    folder = savedStateHandle.get("folder") as DriveFileModel?
                    if (folder == null) {
                        throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        DriveFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            val hasToken: Boolean = savedStateHandle.contains("accessToken")
            val token: String?
            if (!hasToken) {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            } else {
                // A value under "accessToken" that is not a String makes this cast throw
                // ClassCastException before the null check runs.
                token = savedStateHandle.get("accessToken") as String?
                if (token == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value")
                }
            }

            return FolderDriveFragmentArgs(folder!!, token!!)
        }
    }
}
