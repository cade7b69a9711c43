/*
 * Click handler for a RewardDialog that reports to the dialog's activity as a
 * SimpleActionCallback. That activity must implement it or be null; otherwise the cast throws.
 */
package com.fendatec.editor.dialog

import android.view.View
import com.fendatec.wordoffice.listener.SimpleActionCallback

class DocumentProvidePasswordClickListener(
    private val dialog: RewardDialog,
    private val classId: Int,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (classId) {
            0 -> {
                (dialog.activity as SimpleActionCallback?)?.onFailure("")
                dialog.dismiss()
            }

            else -> {
                // Other classIds submit the typed text, and an empty field leaves the dialog open
                // without reporting.
                if (!dialog.mBinding?.edtAuthor?.text?.toString().isNullOrEmpty()) {
                    (dialog.activity as SimpleActionCallback?)?.onSuccess(
                        dialog.mBinding?.edtAuthor?.text?.toString() ?: ""
                    )
                    dialog.dismiss()
                }
            }
        }
    }

}
