/*
 * Turns a billing result into a message for the user and shows it in a default dialog with a
 * single OK button. makeErrorMessage maps the response code either to a string resource or to the
 * result's own message. showErrorPopup builds the dialog only when that mapping gives a non-null
 * text.
 */
package com.sysafen.document.setting.paymentpopup.fragment

import android.content.Context

import com.privenex.common.dialog.DialogListener
import com.privenex.common.dialog.DlgFactory
import com.privenex.link.billing.BillingResult
import com.officedocument.word.docx.document.viewer.R

class BillingErrorDialog {

    fun showErrorPopup(context: Context, error: BillingResult, listener: DialogListener?) {
        val errorMsg: String? = makeErrorMessage(context, error)
        // A null message comes from an unlisted code or a null result message, and in that case no
        // dialog is shown, so the listener gets nothing.
        if (null != errorMsg) {
            DlgFactory.createDefaultDialog(context, null, 0, errorMsg, context.getText(R.string.cm_btn_ok).toString(), null, null, false, listener).show()
        }
    }

    private fun makeErrorMessage(context: Context, error: BillingResult): String? {
        var msg: String? = null
        // Codes without a dedicated string fall back to the result's own message; unknown codes show nothing
        when (error.response) {
            // These two codes share one restore-failure message.
            16, 18 -> msg = context.getString(R.string.string_billing_restore_failed)
            800 -> msg = context.getString(R.string.string_billing_error_800)
            7 -> msg = context.getString(R.string.string_billing_error_already_paid)
            10 -> msg = context.getString(R.string.string_billing_error_801)
            11 -> msg = context.getString(R.string.string_billing_error_802)
            12 -> msg = context.getString(R.string.string_billing_error_804)
            14 -> msg = context.getString(R.string.string_billing_error_806)
            // For example, a response of 5 shows error.message as it is.
            3, 4, 5, 6, 8, -1000, -1001, -1002, -1003, -1004, -1006, -1007, -1008, -1009, -1010 -> msg = error.message
        }
        return msg
    }

}
