/*
 * Click handler for a RequestSaveDialog: index 0 reports onSuccess(true) and closes, while any
 * other index only closes without calling back.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View
import com.fendatec.editor.dialog.RequestSaveDialog

class DownloadCompleteClickListener(private val dialog: RequestSaveDialog, private val classId: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (classId) {
            0 -> {
                dialog.callBack.onSuccess(true)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
