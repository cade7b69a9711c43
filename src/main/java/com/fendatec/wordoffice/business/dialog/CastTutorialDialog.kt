package com.fendatec.wordoffice.business.dialog

import android.content.Context
import android.view.ViewGroup
import com.artifex.sonui.editor.Utilities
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
    /** The editor's answers: the mirror button opens the cast settings and starts the wait. */
    interface IOnClickScreenCastTutorial {
        fun onClose()
        fun onOpenMirror()
        fun onEnjoy()
    }

    constructor(context: Context, listener: IOnClickScreenCastTutorial) : this(context, object : SimpleActionCallback {
        override fun onSuccess(data: Any?) {
            listener.onOpenMirror()
            listener.onEnjoy()
        }

        override fun onFailure(data: Any?) {
            listener.onClose()
        }
    })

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
        // Closing the dialog, by its icon or otherwise, reports a failure (the editor's onClose).
        setOnDismissListener { liveStateCallback.onFailure(this) }
    }

    override fun getDialogName(): String = CastTutorialDialog::class.java.simpleName

    override fun dismiss() {
        super.dismiss()
    }

    /** Closes the dialog when it shows; the editor calls it once the cast display is gone. */
    fun dismissDeport() {
        if (isShowing) dismiss()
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
