/*
 * Failure callback: shows the sth_wrong_check_internet message as a short toast on the activity,
 * then dismisses the dialog, without changing any billing or subscription state.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.widget.Toast
import com.officedocument.word.docx.document.viewer.R

class DialogEventExtKtShowInAppDialog1066(val activity: Activity, val dialog: Dialog) : () -> Unit {

    override fun invoke() {
        Toast.makeText(activity, activity.getString(R.string.sth_wrong_check_internet), Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}
