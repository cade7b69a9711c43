/*
 * Runnable that writes a percentage into the shared downloadingDialog's bar and text, for example
 * "42%", but only while that dialog is showing.
 */
package word.alldocument.edit.extension

import android.widget.ProgressBar
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R

class DialogExtLambda25(private val progress: Int) : Runnable{
    override fun run() {
        if (downloadingDialog?.isShowing == true) {
            downloadingDialog?.findViewById<ProgressBar>(R.id.pb_downloading_percent)?.progress = progress
            downloadingDialog?.findViewById<TextView>(R.id.tv_downloading_percent)?.text = "$progress%"
        }
    }
}
