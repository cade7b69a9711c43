/*
 * Handles the confirm tap in the language dialog. It reads which radio button is checked, writes
 * the language code into a Ref holder shared with the caller, and logs the choice to Firebase
 * Analytics. It then stores the code in private shared preferences and relaunches the app through
 * SplashActivity, finishing the current activity.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.core.content.edit

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import kotlin.jvm.internal.Ref

import word.alldocument.edit.ui.activity.SplashActivity
import word.alldocument.edit.ui.fragment.SettingFragment

class LanguageSelectClickListener(
    private val selectedLanguage: Ref.ObjectRef<String>,
    private val dialog: Dialog,
    private val fragment: SettingFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The first checked button in this order wins; if none of the five listed buttons is
        // checked, the code falls through to "hi".
        selectedLanguage.element = when {
            dialog.findViewById<RadioButton>(R.id.rb_en).isChecked -> "en"

            dialog.findViewById<RadioButton>(R.id.rb_es).isChecked -> "es"

            dialog.findViewById<RadioButton>(R.id.rb_ja).isChecked -> "ja"

            dialog.findViewById<RadioButton>(R.id.rb_ko).isChecked -> "ko"

            dialog.findViewById<RadioButton>(R.id.rb_de).isChecked -> "de"

            else -> "hi"
        }

        val context = fragment.requireContext()
        val actionName = "click_change_language_${selectedLanguage.element}"
        // Analytics failures are caught and printed, so the preference write and the restart still
        // run.
        try {
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("action_name", actionName)
            analytics.logEvent("screen_setting" + "_action", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val pre =
            fragment.requireContext().getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        // commit = true writes synchronously, so the value is stored before the new activity
        // starts and this one finishes.
        pre.edit(commit = true) {
            putString("LANGUAGE", selectedLanguage.element)
        }
        fragment.requireContext().startActivity(Intent(fragment.requireContext(), SplashActivity::class.java))
        // activity is null when the fragment is detached; in that case the new activity still
        // starts but nothing is finished.
        fragment.activity?.finish()
    }
}
