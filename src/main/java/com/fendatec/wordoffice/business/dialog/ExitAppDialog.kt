package com.fendatec.wordoffice.business.dialog

import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogExitAppBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

/** Asks whether to leave the app (layout dialog_exit_app): yes or no goes to from, a SingleActionCallback. */
class ExitAppDialog(context: Context, val from: Any) :
    BaseDialog<DialogExitAppBinding>(context, R.layout.dialog_exit_app, R.style.DialogStyle) {

    override fun getDialogName(): String = "ExitAppDialog"

    override fun bindData() {
        mBinding?.tvYes?.setOnDelayClickListener(ExitAppDialogClickListener(this, 0))
        mBinding?.tvNo?.setOnDelayClickListener(ExitAppDialogClickListener(this, 1))
    }
}
