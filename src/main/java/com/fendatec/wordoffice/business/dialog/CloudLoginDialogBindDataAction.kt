/*
 * Handles clicks in the cloud login dialog. A typeClick of 0 reports Google Drive to the dialog's
 * actionCallback, and any other value reports OneDrive. The dialog is then dismissed.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.wordoffice.business.cloud.CloudLoginFragmentBindViewCallback
import com.fendatec.wordoffice.model.CloudDriveType

class CloudLoginDialogBindDataAction(
    private val dialog: GoToPageDialog,
    private val typeClick: Int,
) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (typeClick) {
            // If actionCallback is null, no drive is reported, but the dialog is still dismissed.
            0 -> {
                (dialog.actionCallback as CloudLoginFragmentBindViewCallback?)?.onItemClick(
                    CloudDriveType.GOOGLE_DRIVE
                )
                dialog.dismiss()
            }
            else -> {
                (dialog.actionCallback as CloudLoginFragmentBindViewCallback?)?.onItemClick(
                    CloudDriveType.ONE_DRIVE
                )
                dialog.dismiss()
            }
        }
    }
}
