/*
 * Logs which button was tapped in the exit dialog, closes the dialog, then tells the dialog's
 * origin the answer through SingleActionCallback.onAction, passing true for yes and false for no.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View

import com.fendatec.wordoffice.listener.SingleActionCallback

import com.fendatec.wordoffice.tracking.CustomTracking

// kind 0 answers "yes", any other kind answers "no"
class ExitAppDialogClickListener(
    private val dialog: ExitAppDialog,
    private val kind: Int,
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        when (kind) {
            0 -> {
                CustomTracking.trackingScreenActive(dialog.context, dialog.dialogName, "click_yes")
                // The dialog is dismissed before the origin receives the answer. The cast throws
                // ClassCastException if dialog.from does not implement SingleActionCallback.
                dialog.dismiss()
                (dialog.from as SingleActionCallback).onAction(true)
            }

            else -> {
                CustomTracking.trackingScreenActive(dialog.context, dialog.dialogName, "click_no")
                dialog.dismiss()
                (dialog.from as SingleActionCallback).onAction(false)
            }
        }
    }
}
