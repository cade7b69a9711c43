/*
 * Click handler for a RequestSaveDialog. A classId of 0 reports onSuccess(true) to the dialog's
 * callback, and any other value reports onFailure(false); both cases then dismiss the dialog.
 */
package com.fendatec.editor.dialog

import android.view.View

class ContinueEditClickListener(
    private val dialog: RequestSaveDialog,
    private val classId: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (classId) {
            0 -> {
                dialog.callBack?.onSuccess(true)
                dialog.dismiss()
            }

            else -> {
                dialog.callBack?.onFailure(false)
                dialog.dismiss()
            }
        }
    }
}
