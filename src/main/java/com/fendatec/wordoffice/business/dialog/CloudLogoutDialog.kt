/*
 * Confirmation dialog for signing out of a cloud account. It shows the account name and wires
 * three buttons. Confirm calls the callback with true, logs a success event and closes the dialog.
 * Cancel and the close icon only log a cancel event and close the dialog, so the callback hears
 * nothing on those paths.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.databinding.DialogConfirmLogoutBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class CloudLogoutDialog(
    context: Context,
    private val accountName: String,
    private val trackingFmName: String?,
    private val accountType: String,
    private val cloudAccountAction: CloudSimpleCallback<Any?>
) : BaseDialog<DialogConfirmLogoutBinding>(
    context,
    R.layout.dialog_confirm_logout,
    R.style.DialogStyle
) {
    override fun bindData() {
        val binding = this.mBinding
        // Every access goes through ?., so with a null binding the dialog shows no name and no
        // button handlers are set.
        binding?.tvAccLogout?.text = accountName
        // Event names take accountType as a suffix. For example, "drive" gives
        // click_logout_success_drive. The callback runs before the tracking call and the dismiss.
        binding?.tvConfirmLogout?.setOnDelayClickListener(block = {
            cloudAccountAction.onSuccess(true)
            CustomTracking.trackingScreenActive(context, trackingFmName, "click_logout_success_$accountType")
            dismiss()
        })
        binding?.tvCancelLogout?.setOnDelayClickListener(block = {
            CustomTracking.trackingScreenActive(context, trackingFmName, "click_logout_cancel_$accountType")
            dismiss()
        })
        binding?.ivCloseLogout?.setOnDelayClickListener(block = {
            CustomTracking.trackingScreenActive(context, trackingFmName, "click_logout_cancel_$accountType")
            dismiss()
        })
    }

    override fun getDialogName(): String = CloudLogoutDialog::class.java.simpleName

}
