/*
 * Action handler for the storage explanation sheet that, once the user agrees, either starts the
 * activity's storage request flow or, for a non-zero classId, opens the app details settings
 * through the activity's own launcher, so that result lands in the same recheck and
 * requestPmsStorageCallback.
 */
package com.fendatec.wordoffice.business.camera

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * classId selects the behaviour. A value of 0 runs the normal storage request, and any other value
 * opens the app details settings screen. Nothing happens when data is false.
 */
class ShowBotSheetExplainStoragePmsCallback(
    private val activity: CameraActivity,
    private val from: String,
    private val classId: Int
) : SingleActionCallback {
    override fun onAction(data: Any?) {
        when (classId) {
            0 -> {
                // data == true is a plain equality check, so null or any non-Boolean value is
                // ignored.
                if (data == true) {
                    activity.requestStoragePms(from)
                }
            }
            else -> {
                if (data == true) {
                    // Only a launch that throws counts as failure; if the launcher is still null
                    // nothing opens and nothing is reported.
                    if ((runCatching {
                            activity.requestPmsStorageAndroidRLauncher?.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:${activity.packageName}")
                                )
                            )
                        }).isFailure
                    ) {
                        // The crash is tracked with from and a toast is posted to the main thread.
                        CustomTracking.trackingCrash(activity, from)
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

}
