/*
 * Runs once the media scanner has indexed a newly created PDF. It broadcasts "reload_create" with
 * the scanned path and the file extension, broadcasts "show_rate" and clears the stored trial
 * flag. It then either shows a confirm dialog (when the save came from a purchase) or finishes the
 * activity right away.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R

class PreviewScannerScanListener(
    private val filePath: String,
    private val fragment: PreviewScannerFragment
) :
    MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        val intent = Intent("reload_create")
        intent.putExtra("path", path)
        // The extension runs from the last dot to the end, dot included, so "/docs/scan.pdf" gives
        // ".pdf".
        intent.putExtra("ext", filePath.substring(filePath.lastIndexOf(".")))
        fragment.activity?.sendBroadcast(intent)
        fragment.requireContext().sendBroadcast(Intent("show_rate"))
        val pref = fragment.requireContext().getSharedPreferences(
            "ID_SUBSCRIPTIONS",
            Context.MODE_PRIVATE
        ).edit()
        // Clears KEY_TRIAL in the "ID_SUBSCRIPTIONS" preferences; apply writes asynchronously.
        pref.putBoolean("KEY_TRIAL", false)
        pref.apply()
        // Only the confirm button leads to ObserveFinishCallback and closes the task; cancel and
        // close just dismiss and leave the screen open.
        if (fragment.isPurchaseOnSave) {
            val context = fragment.getNonNullContext()
            val callback = ObserveFinishCallback(fragment)
            val dialog = Dialog(context, R.style.DialogStyle)
            dialog.setContentView(R.layout.dialog_confirm_delete)
            dialog.findViewById<TextView>(R.id.tv_confirm_delete).setOnClickListener {
                callback.onClickEvent(true)
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_cancel_delete).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<ImageView>(R.id.iv_close_delete).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } else {
            fragment.activity?.finish()
        }
    }
}
