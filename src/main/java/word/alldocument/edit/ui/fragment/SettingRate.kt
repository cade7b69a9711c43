/*
 * Settings helpers that report a rate dialog's stars and open web links without crashing when
 * nothing can handle them.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.ui.dialog.DialogActionCallback

const val FROM_SETTING = "setting"

/** Shows the rate dialog; the stars chosen go to the callback. */
fun ratingApp(context: Context, from: String, view: View, callback: DialogActionCallback<Any?>) {
    Dialog(context, R.style.DialogStyle).apply {
        setContentView(R.layout.dialog_rate_feedback)
        findViewById<View>(R.id.iv_close_rate).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_not_now).setOnClickListener {
            dismiss()
            // Only the not-now button reports, after dismissing, and the rating is read at tap
            // time, so 0 stars still arrives as 0.0. The close icon reports nothing.
            callback.onClickEvent(findViewById<RatingBar>(R.id.rate_bar).rating)
        }
        show()
    }
}

/** Opens a web link in the browser. */
fun Context.openLink(url: String, from: String) {
    try {
        // NEW_TASK lets a non-activity context start the browser. If no app can open the link, the
        // exception is printed and nothing opens.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
