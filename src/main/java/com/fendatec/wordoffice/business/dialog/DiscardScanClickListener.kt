/*
 * Click handler for a RequestSaveDialog: index 0 reports onSuccess(true), any other index reports
 * onFailure(true), and both close the dialog. A null callBack is skipped.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View
import com.fendatec.editor.dialog.RequestSaveDialog

class DiscardScanClickListener(private val dialog: RequestSaveDialog, private val classId: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when(classId) {
            0 -> {
                dialog.callBack?.onSuccess(true)
                dialog.dismiss()
            }
            else -> {
                dialog.callBack?.onFailure(true)
                dialog.dismiss()
            }
        }
    }

}
