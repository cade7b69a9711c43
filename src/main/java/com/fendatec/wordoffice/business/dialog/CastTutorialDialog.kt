package com.fendatec.wordoffice.business.dialog

import android.content.Context
import android.view.ViewGroup
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.dialog.RewardDialogDismissListener
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogTutorialCastBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R

class CastTutorialDialog(
    context: Context,
    private val liveStateCallback: SimpleActionCallback
) : BaseDialog<DialogTutorialCastBinding>(
    context,
    R.layout.dialog_tutorial_cast,
    R.style.DialogStyle
) {

    override fun bindData() {
        this.mBinding?.let { binding ->
            binding.ivCloseWifi.setOnDelayClickListener(block = {
                dismiss()
            })
            binding.btnStartMirror.setOnDelayClickListener(block = {
                // The mirror button only reports success and leaves the dialog open.
                liveStateCallback.onSuccess(this)
            })
        }
        setOnDismissListener(RewardDialogDismissListener(this, 7))
    }

    override fun getDialogName(): String = CastTutorialDialog::class.java.simpleName

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
        // The size is set after super.show() so the shown window uses it.
        val displayMetrics = this.context.resources.displayMetrics
        // On a landscape phone the height is the shorter side, so the width follows the narrow
        // edge. A 1080 px edge gives 918 px.
        val screenWidth: Int =
            if (Utilities.isLandscapePhone(this.context)) displayMetrics.heightPixels else displayMetrics.widthPixels
        val dialogWidth = screenWidth * 0.85
        window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
