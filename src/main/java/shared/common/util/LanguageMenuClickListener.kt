package shared.common.util

import android.content.Context
import android.content.Intent
import android.view.View
import word.alldocument.edit.ui.activity.SplashActivity
import word.alldocument.edit.ui.language.LanguageActivity

/** The language screen's check button: stores the selected language, as the settings' language dialog does, and starts again from the splash. */
class LanguageMenuClickListener(private val activity: LanguageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val language = activity.languages.getOrNull(activity.selectedPosition) ?: return
        activity.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("LANGUAGE", language.data.code).commit()
        activity.startActivity(Intent(activity, SplashActivity::class.java))
        activity.finish()
    }
}
