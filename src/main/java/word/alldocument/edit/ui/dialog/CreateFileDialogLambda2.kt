/*
 * Click handler with two behaviours picked by classId. With 0 it opens OCRActivity in OCR mode,
 * but only after file access is granted. On API 30 and up that means all-files access from
 * Environment.isExternalStorageManager, and below that both legacy storage permissions. Without
 * access it calls MainActivity.requestFileAccessPermission instead. Every other classId logs a
 * click event to Firebase Analytics, records billing state on App and starts a subscription
 * purchase for a 7-day or 3-day trial product, chosen from OfficeConfigAds.dayTrial.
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
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds

import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OCRActivity

public final  class CreateFileDialogLambda2(val activity: Activity, val classId: Int)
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
                    // Without access the click only asks for it and nothing retries, so the user
                    // must tap again after granting. With as?, a host that is not a MainActivity
                    // makes the click do nothing.
                    if (!isPermissionGranted) {
                        (activity as? MainActivity)?.requestFileAccessPermission()
                    } else {
                        // Both access paths log the event ocr_camera. This one sends from=create,
                        // and the path below API 30 sends from=tool.
                        val analytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("action_type", "start")
                        bundle.putString("from", "create")
                        analytics.logEvent("ocr_camera", bundle)
                        // The type extra selects the OCRActivity mode. CreateFileDialogLambda3
                        // passes type_scanner at this point.
                        activity.startActivity((Intent(activity, OCRActivity::class.java)).putExtra("type", "type_ocr"))
                    }
                } else {
                    // Below API 30 each legacy storage permission is checked on its own, and every
                    // one not yet granted is collected.
                    val requiredPermission = arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)


                    val requiresPermission: MutableList<String> = ArrayList()
                    val permissionArray = requiredPermission
                    val permissionCount = requiredPermission.size
                    for (index in 0 until permissionCount) {
                        val permission = permissionArray[index]
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            requiresPermission.add(permission)
                        }
                    }

                    // Example: with READ granted but WRITE denied the list holds one entry, so OCR
                    // does not start and access is requested.
                    if (requiresPermission.isNotEmpty()) {
                        (activity as MainActivity).requestFileAccessPermission()
                    } else {
                        val analytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("action_type", "start")
                        bundle.putString("from", "tool")
                        analytics.logEvent("ocr_camera", bundle)
                        activity.startActivity((Intent(activity, OCRActivity::class.java)).putExtra("type", "type_ocr"))
                    }
                }
            }
            else -> {
                // Every classId other than 0 runs this purchase branch, and it records
                // from=one_pay_start_dialog with action_type click_sub_year.
                val analytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "click_sub_year")
                bundle.putString("from", "one_pay_start_dialog")
                analytics.logEvent("ev_click_cpa", bundle)
                // Billing state is set on App before purchase is called on either trial branch.
                App.getInstance().setStateBilling("dialog_one_pay_start", "onetime_full_sub_year", "sub")
                // The value is null when either the dayTrial object or its field is null, and null
                // falls through to the 3-day branch.
                val dayTrial: Long? = OfficeConfigAds.instance.dayTrial?.dayTrial
                // Only exactly 7 picks the 7-day product. For example, 7 gives
                // free_trial_7_days_fixed, while 3, 14 or null give free_trial_3_days_fixed.
                if (dayTrial != null && dayTrial.toLong() == 7L) {
                    // The product is bought as subs. A null mBillingProcess skips the call, but
                    // dayTrialProductId below is still set.
                    App.getInstance().getBilling()
                        .mBillingProcess?.purchase(
                            activity,
                            null,
                            "free_trial_7_days_fixed",
                            "subs"
                        )
                        // The chosen trial product id is kept on App after purchase has been
                        // called.
                        App.getInstance().dayTrialProductId = "free_trial_7_days_fixed"
                } else {
                    App.getInstance().getBilling()
                        .mBillingProcess?.purchase(
                            activity,
                            null,
                            "free_trial_3_days_fixed",
                            "subs"
                        )
                    App.getInstance().dayTrialProductId = "free_trial_3_days_fixed"
                }
            }
        }
    }
}
