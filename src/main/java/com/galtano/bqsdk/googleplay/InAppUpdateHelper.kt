package com.galtano.bqsdk.googleplay

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.galtano.bqsdk.dialog.NewUpdateDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Wraps the Play update manager (Play's fake one where the Play Store is missing); at most one
 * install-state listener is held at a time in updateListener.
 */
class InAppUpdateHelper(private val context: Context) {
    private val appUpdateManager: AppUpdateManager =
        if (hasPlayStore(context)) AppUpdateManagerFactory.create(context) else FakeAppUpdateManager(context)
    private var updateListener: InstallStateUpdatedListener? = null

    companion object {
        private const val TAG = "InAppUpdateHelper"
        private const val REQUEST_CODE_UPDATE = 100
    }

    /**
     * Kiểm tra và khởi động luồng cập nhật
     * @param activity Activity hiện tại
     * @param updateType Loại cập nhật (AppUpdateType.IMMEDIATE hoặc AppUpdateType.FLEXIBLE)
     * @param updateLauncher ActivityResultLauncher để xử lý kết quả cập nhật
     */
    fun checkForUpdate(
        activity: Activity,
        updateType: Int,
        updateLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // Update info arrives asynchronously; the dialog is shown only when an update is available
        // and the requested type is allowed.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(updateType)
                ) {
                    // Có bản cập nhật
                    Log.d(TAG, "Update available, starting update flow")
                    // The update flow starts only from the dialog's callback, so declining the
                    // dialog skips the update entirely.
                    NewUpdateDialog(context){
                        startUpdateFlow(activity, appUpdateInfo, updateType, updateLauncher)
                    }.show()

                } else {
                    Log.d(TAG, "No update available or update type not allowed")
                }
            }
            .addOnFailureListener { exception ->
                Log.e(TAG, "Failed to check for update", exception)
            }
    }

    /**
     * Hoàn tất cập nhật (dành cho flexible update)
     */
    fun completeUpdate() {
        // Meant for a flexible update once the download has finished; it installs and restarts the
        // app.
        appUpdateManager.completeUpdate()
    }

    /**
     * Đăng ký listener để theo dõi trạng thái cập nhật
     * @param onDownloadProgress Callback khi tải xuống hoặc tiến độ
     * @param onDownloadComplete Callback khi tải xuống hoàn tất
     */
    fun registerUpdateListener(
        onDownloadProgress: (progress: Int) -> Unit,
        onDownloadComplete: () -> Unit
    ) {
        // Registering again replaces the stored reference, so only the latest listener can later
        // be unregistered through unregisterUpdateListener.
        updateListener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    // Multiplying before dividing keeps the Long arithmetic exact; 512 of 2048
                    // bytes gives 25.
                    val total = state.totalBytesToDownload()
                    val progress = if (total > 0) (state.bytesDownloaded() * 100 / total).toInt() else 0
                    onDownloadProgress(progress)
                }
                // Other install statuses are ignored and trigger no callback.
                InstallStatus.DOWNLOADED -> {
                    onDownloadComplete()
                }
            }
        }
        // The listener was assigned just above, so the non-null assertion holds here.
        appUpdateManager.registerListener(updateListener!!)
    }

    /**
     * Hủy đăng ký listener
     */
    fun unregisterUpdateListener() {
        // Calling this with no registered listener does nothing; clearing the field afterwards
        // makes repeat calls harmless.
        updateListener?.let {
            appUpdateManager.unregisterListener(it)
        }
        updateListener = null
    }

    private fun startUpdateFlow(
        activity: Activity,
        appUpdateInfo: AppUpdateInfo,
        updateType: Int,
        updateLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // The options carry the same update type that was checked with isUpdateTypeAllowed.
        val appUpdateOptions = AppUpdateOptions.newBuilder(updateType).build()
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateLauncher,
                appUpdateOptions
            )
        } catch (e: IntentSender.SendIntentException) {
            // A failed intent send is only logged; no result reaches the launcher.
            Log.e(TAG, "Failed to start update flow", e)
        }
    }
}
