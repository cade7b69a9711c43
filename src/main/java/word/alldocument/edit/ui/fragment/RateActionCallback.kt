/*
 * Reacts to the star value picked in the rating prompt that the settings screen opens:
 * SettingFragment passes this callback to ratingApp, and onClickEvent receives the picked value as
 * data. Low values open a feedback dialog built on the fragment's context, and higher ones start
 * the in-app review through the shared UtilsRateApp instance. Every call then logs an ev_rate_app
 * analytics event that carries the value.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.dialog.UpdateDialogClickListener
import word.alldocument.edit.utils.UtilsRateApp

class RateActionCallback(private val fragment: SettingFragment, val view: View) :
    DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        // Ratings up to 4 open the feedback dialog; any other rating starts the in-app review flow
        when (data as Float?) {
            0f, 1f, 2f, 3f, 4f -> {
                val nonNullContext = fragment.getNonNullContext()
                val dialog = Dialog(nonNullContext, R.style.DialogStyle)
                dialog.setContentView(R.layout.dialog_feedback)
                dialog.findViewById<TextView>(R.id.tv_submit_feedback)
                    .setOnClickListener(UpdateDialogClickListener(dialog, nonNullContext))
                dialog.show()
            }
            else -> {
                // UtilsRateApp.utilsRateApp is created on first use and reused on later calls.
                if (UtilsRateApp.utilsRateApp == null) {
                    UtilsRateApp.utilsRateApp = UtilsRateApp()
                }
                UtilsRateApp.utilsRateApp?.startReviewFlow(fragment.requireActivity()) {
                }
                // Writes a fixed openFileSuccessCount into the same preferences file the settings
                // screen reads its language from.
                fragment.requireContext().getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit().putLong("openFileSuccessCount", 101).apply()
            }
        }
        val context = fragment.requireContext()
        // toString gives "5.0" for 5f and "null" when data is null, and that text is what gets
        // logged as rate.
        val rate = data.toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("from", "setting")
            bundle.putString("rate", rate)
            firebaseAnalytics.logEvent("ev_rate_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
