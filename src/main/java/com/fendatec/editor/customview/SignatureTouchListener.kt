/*
 * Hides the signature hint and color row whenever the signature view is touched, and enables and
 * recolors the confirm button once a touch ends.
 */
package com.fendatec.editor.customview

import android.view.MotionEvent
import android.view.View
import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.officedocument.word.docx.document.viewer.R

class SignatureTouchListener(
    private val mBinding: DialogSignatureBinding,
    private val mDialog: RewardDialog
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        mBinding.tvSignHint.gone()
        mBinding.lnSignColor.gone()

        // The confirm button changes only when the finger lifts, not during the stroke.
        if (event.action == MotionEvent.ACTION_UP) {
            mBinding.tvSignalConfirm.run {
                setTextColor(mDialog.context.resources.getColor(R.color.blue, null))
                isEnabled = true
            }
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still
        // receives it.
        return false
    }
}
