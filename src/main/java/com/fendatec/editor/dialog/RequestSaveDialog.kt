/*
 * Five small prompts, from save and discard choices to a wifi notice, share this one class. The
 * classId chooses the layout in the super-constructor call and the branch taken in bindData and
 * getDialogName. Every wired button reports to the one SimpleActionCallback through onSuccess or
 * onFailure, with a payload that differs per mode, and then dismisses the dialog.
 */
package com.fendatec.editor.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogDiscardScanBinding
import com.fendatec.wordoffice.databinding.DialogDocumentContinueEditBinding
import com.fendatec.wordoffice.databinding.DialogDocumentRequestSaveBinding
import com.fendatec.wordoffice.databinding.DialogDownloadCompleteBinding
import com.fendatec.wordoffice.databinding.DialogWifiBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R

// classId: 0 = request save, 1 = continue edit, 2 = discard scan, 3 = download complete, 4 = wifi
class RequestSaveDialog(
    context: Context, internal val callBack: SimpleActionCallback?,
    private val classId: Int
) : BaseDialog<ViewDataBinding>(
    context,
    when (classId) {
        /**
         * Ids 1 to 4 map to their own layouts, and id 0 inflates the request-save layout through
         * the else branch.
         */
        1 -> R.layout.dialog_document_continue_edit
        2 -> R.layout.dialog_discard_scan
        3 -> R.layout.dialog_download_complete
        4 -> R.layout.dialog_wifi
        else -> R.layout.dialog_document_request_save
    },
    R.style.DialogStyle
) {


    // The caller tells the choices apart by which callback method fires and by its argument, so
    // each payload below is part of the contract with that caller.
    override fun bindData() {
        when (classId) {
            0 -> {
                (mBinding as? DialogDocumentRequestSaveBinding)?.run {
                    // Saving reports onSuccess(true), and discarding reports onFailure(false).
                    btnSaveFile.setOnDelayClickListener {
                        callBack?.onSuccess(true)
                        dismiss()
                    }
                    btnDiscard.setOnDelayClickListener {
                        callBack?.onFailure(false)
                        dismiss()
                    }
                }
            }

            1 -> {
                (mBinding as? DialogDocumentContinueEditBinding)?.apply {

                    // Both payloads are null here, so only the method called tells the caller
                    // which button was pressed.
                    btnContinue.setOnDelayClickListener {
                        callBack?.onSuccess(null)
                        dismiss()
                    }
                    btnDiscard.setOnDelayClickListener {
                        callBack?.onFailure(null)
                        dismiss()
                    }

                }
            }

            2 -> {
                (mBinding as? DialogDiscardScanBinding)?.apply {
                    // Because of the safe calls, a null view is simply left unwired.
                    tvCancel?.setOnDelayClickListener {
                        // Here cancel is the failure path and discard is the success path, and
                        // both pass 1.
                        callBack?.onFailure(1)
                        dismiss()
                    }
                    tvDiscard?.setOnDelayClickListener {
                        callBack?.onSuccess(1)
                        dismiss()
                    }
                }
            }

            3 -> {
                (mBinding as? DialogDownloadCompleteBinding)?.apply {
                    // Both text buttons report success and differ only by the string, "download"
                    // or "load". Only the close icon reports failure, with "back".
                    tvConfirmDownload?.setOnDelayClickListener {
                        callBack?.onSuccess("download")
                        dismiss()
                    }
                    tvCancelDownload?.setOnDelayClickListener {
                        callBack?.onSuccess("load")
                        dismiss()
                    }
                    ivCloseDownload?.setOnDelayClickListener {
                        callBack?.onFailure("back")
                        dismiss()
                    }
                }
            }
            else -> {
                (mBinding as? DialogWifiBinding)?.run {
                    // This mode wires a single button, which reports success with null.
                    tvTurnOnWifi.setOnDelayClickListener {
                        callBack?.onSuccess(null)
                        dismiss()
                    }
                }
            }
        }
    }

    // Any classId above 3 reports the wifi name, which matches the else branch in bindData.
    override fun getDialogName(): String {
        return when (classId) {
            0 -> "RequestSaveFileDialog"
            1 -> "ContinueEditDialog"
            2 -> "DiscardScanDialog"
            3 -> "DownloadCompleteDialog"
            else -> "InternetWifiDialog"
        }
    }
}
