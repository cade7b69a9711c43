/*
 * Handles a click on a conflict dialog view: classId 0 only closes the dialog, while any other
 * value reports success to the dialog's callback first.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View
import com.fendatec.wordoffice.listener.SimpleActionCallback

class ConflictDialogClickListener(
    private val dialog: ConflictDialog,
    private val classId: Int
) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        when (classId) {
            0 -> dialog.dismiss()
            else -> {
                (dialog.conflictCallback as SimpleActionCallback).onSuccess(true)
                dialog.dismiss()
            }
        }
    }
}
