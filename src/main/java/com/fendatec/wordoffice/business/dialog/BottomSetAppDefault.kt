package com.fendatec.wordoffice.business.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.DialogSetAppDefaultBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.tracking.CustomTracking
import com.officedocument.word.docx.document.viewer.R
import java.io.File

/**
 * Offers to make the app the default reader of the kind of file just read: "mark now" opens the
 * system's default-apps settings (an app cannot make itself the default), then onAccepted runs.
 */
class BottomSetAppDefault(context: Context, val filePath: String, private val onAccepted: () -> Unit) :
    BaseBottomSheetDialog<DialogSetAppDefaultBinding>(context, R.layout.dialog_set_app_default) {

    override fun getDialogName(): String = "SetAppDefaultDialog"

    override fun bindData() {
        mBinding?.btnMarkNow?.setOnDelayClickListener {
            CustomTracking.trackingScreenActive(context, getDialogName(), "click_mark_now")
            try {
                context.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            onAccepted()
            dismiss()
        }
    }

    companion object {
        /** The kind of reader the file asks the app to be the default for: PDF, HWP, or none. */
        @JvmStatic
        fun canShowSetAppDefault(filePath: String): SetAppDefaultType = when (File(filePath).extension.lowercase()) {
            "pdf" -> SetAppDefaultType.PDF
            "hwp", "hwpx" -> SetAppDefaultType.HWP
            else -> SetAppDefaultType.NONE
        }
    }
}
