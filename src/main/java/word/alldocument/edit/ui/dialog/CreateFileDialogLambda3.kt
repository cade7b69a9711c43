/*
 * Click handler with the same two-mode layout as CreateFileDialogLambda2, but with different
 * targets. With classId 0 it opens OCRActivity in scanner mode once file access is granted, and
 * otherwise it asks MainActivity for access. Every other classId logs a one-time click to Firebase
 * Analytics, records billing state on App and starts an in-app purchase of one_pay.
 */
package word.alldocument.edit.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics

import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OCRActivity

public final  class CreateFileDialogLambda3(val activity: Activity, val classId: Int)
  : View.OnClickListener {
    override fun onClick(view: View) {
        when(this.classId) {
            0 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    val isPermissionGranted: Boolean = if (Build.VERSION.SDK_INT >= 30) {
                        Environment.isExternalStorageManager()
                    } else {
                        false
                    }
                    // Without all-files access nothing is opened, and a host that is not a
                    // MainActivity makes the click do nothing.
                    if (!isPermissionGranted) {
                        (activity as? MainActivity)?.requestFileAccessPermission()
                    } else {
                        // The from value tells the two access paths apart under one event name:
                        // create on API 30 and up, tool below it.
                        val analytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("action_type", "start")
                        bundle.putString("from", "create")
                        analytics.logEvent("ocr_camera", bundle)
                        // type_scanner selects the scanner mode of OCRActivity, where
                        // CreateFileDialogLambda2 sends type_ocr.
                        activity.startActivity((Intent(activity, OCRActivity::class.java)).putExtra("type", "type_scanner"))
                    }
                } else {
                    // Below API 30 both legacy storage permissions must be granted before the
                    // scanner opens.
                    val requiredPermission = arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)


                    val requiresPermission: MutableList<String> = ArrayList()
                    val permissionArray = requiredPermission
                    val permissionCount = requiredPermission.size
                    // Any single denied permission sends the user to requestFileAccessPermission instead.
                    for (index in 0 until permissionCount) {
                        val permission = permissionArray[index]
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            requiresPermission.add(permission)
                        }
                    }

                    if (requiresPermission.isNotEmpty()) {
                    (activity as? MainActivity)?.requestFileAccessPermission()
                    } else {
                    val analytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("action_type", "start")
                        bundle.putString("from", "tool")
                        analytics.logEvent("ocr_camera", bundle)
                        activity.startActivity((Intent(activity, OCRActivity::class.java)).putExtra("type", "type_scanner"))
                    }
                }
            }
            else -> {
                // Any classId other than 0 reaches this branch, which logs action_type
                // click_onetime from the one_pay_start_dialog source.
                val analytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "click_onetime")
                bundle.putString("from", "one_pay_start_dialog")
                analytics.logEvent("ev_click_cpa", bundle)
                // Billing state is recorded with the kind purchase, while the subscription branch
                // in CreateFileDialogLambda2 passes sub.
                App.getInstance().setStateBilling("dialog_one_pay_start", "onetime_full_life_time", "purchase")
                // one_pay is bought as an inapp product rather than subs. If mBillingProcess is
                // null the purchase is skipped, even though the event and billing state were
                // already recorded.
                App.getInstance().getBilling()
                    .mBillingProcess?.purchase(
                        activity,
                        null,
                        "one_pay",
                        "inapp"
                    )
            }
        }
    }
}
