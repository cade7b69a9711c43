package word.alldocument.edit.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import word.alldocument.edit.extension.openInBuiltInAds

/** The trial offer's close icon: closes the offer, then shows the full-screen ad. */
class SubCloseClickListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.openInBuiltInAds("open_sub") { }
    }
}
