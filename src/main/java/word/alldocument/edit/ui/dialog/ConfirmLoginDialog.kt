package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.utils.cloud.util.CloudDriveType

/** Asks which drive to sign in to; the chosen drive goes to the callback. */
class ConfirmLoginDialog(context: Context, private val callback: DialogActionCallback<Any?>?) :
    Dialog(context, R.style.DialogStyle) {

    /** The sheet offers both drives; [cloud] is the one the screen had selected. */
    fun initDialog(cloud: CloudDriveType) {
        setContentView(R.layout.dialog_select_login)
        findViewById<View>(R.id.tv_gg_drive_login)?.setOnClickListener { choose(CloudDriveType.GOOGLE_DRIVE) }
        findViewById<View>(R.id.tv_onedrive_login)?.setOnClickListener { choose(CloudDriveType.ONE_DRIVE) }
    }

    private fun choose(cloud: CloudDriveType) {
        dismiss()
        callback?.onClickEvent(cloud)
    }
}
