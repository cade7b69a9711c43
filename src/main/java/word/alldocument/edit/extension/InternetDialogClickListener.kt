/*
 * Handles the two buttons of the no-internet dialog. Id 0 logs the tap, sets the static
 * `MainActivity` flag and opens the system Wi-Fi settings. Any other id closes the app's
 * activities.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics

import word.alldocument.edit.ui.activity.MainActivity

class InternetDialogClickListener(private val dialog: Dialog, private val activity: Activity, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(dialog.context)
                val bundle = Bundle()
                bundle.putString("action_name", "click_on")
                mFirebaseAnalytics.logEvent("turn_on_internet", bundle)
                Log.e("OfficeFirebaseTracking", "turn_on_internet: " + "click_on")
                MainActivity.internetRestoredFlag = true
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                // `finishAffinity()` finishes this activity and the activities below it in the
                // current task that share its affinity.
                activity.finishAffinity()
            }
        }
    }
}
