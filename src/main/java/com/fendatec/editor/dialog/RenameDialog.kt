/*
 * A dialog with two modes chosen by classId. Mode 0 inflates the rename layout and lets the user
 * edit a file name. Any other value inflates the network layout, which offers a button to turn the
 * connection on. The second constructor picks the layout and stores the name and callback, and the
 * first constructor always builds the network mode. bindData then wires the views of the binding
 * that matches the mode and reports the outcome through the callback's onSuccess or onFailure
 * before it dismisses the dialog.
 */
package com.fendatec.editor.dialog

import android.content.Context
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogInternetBinding
import com.fendatec.wordoffice.databinding.DialogRenameBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R

class RenameDialog : BaseDialog<ViewDataBinding> {
    /**
     * Receives onSuccess with the typed name in rename mode, or with an empty string in network
     * mode. Receives onFailure with an empty string when rename is cancelled. When it is null,
     * clicks still dismiss the dialog but no result is reported.
     */
    val callBack: SimpleActionCallback?
    val currentName: String?
    var classId: Int = 0
    /**
     * Always builds network mode with no name, so the description keeps its layout text. When the
     * bit with value 4 is set in flags, for example flags = 5, the callback is replaced with null
     * and the turn-on button only dismisses. With flags = 3 the callback is kept.
     */
    constructor(
        context: Context,
        callBack: SimpleActionCallback?,
        flags: Int
    ) : this(context, null, if ((flags and 4) != 0) null else callBack, 1)

    /**
     * The layout test here is classId == 1, while bindData tests classId == 0, so layout and
     * wiring agree only for the values 0 and 1.
     */
    constructor(
        context: Context,
        currentName: String?,
        callback: SimpleActionCallback?,
        classId: Int
    ) : super(context, if (classId == 1)  R.layout.dialog_internet else R.layout.dialog_rename, R.style.DialogStyle) {
        this.classId = classId
        this.currentName = currentName
        this.callBack = callback
    }

    override fun getDialogName(): String {
        return when (classId) {
            0 -> {
                "RenameDialog"
            }
            else -> {
                "InternetDialog"
            }
        }
    }

    override fun bindData() {
        when (classId) {
            0 -> {
                (mBinding as? DialogRenameBinding)?.apply {
                    // Show the name without its extension; a name without a dot is shown whole.
                    dlgEdittextText.setText(
                        currentName
                            ?.let { name ->
                                val dotIndex = name.lastIndexOf(
                                    ".",
                                    name.lastIndex,
                                    false
                                )
                                // Only the text before the last dot is kept, so "report.v2.docx"
                                // shows as "report.v2".
                                if (dotIndex > 0) name.substring(0, dotIndex) else name
                            }
                    )
                    // Blank input, such as three spaces, shows a toast and keeps the dialog open.
                    // Any other text is passed on untrimmed, and the dialog closes.
                    dlgEdittextConfirm.setOnDelayClickListener {
                        val newTitle = dlgEdittextText.text.toString()
                        if (newTitle.isNotBlank()) {
                            callBack?.onSuccess(newTitle)
                            dismiss()
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.file_name_not_empty),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // btnClear is nullable in the binding, so this wiring is skipped when the view
                    // is absent.
                    btnClear?.setOnDelayClickListener {
                        dlgEdittextText.setText("")
                    }
                    // Cancel reports a failure with an empty message, then closes the dialog.
                    dlgEdittextCancel.setOnDelayClickListener {
                        callBack?.onFailure("")
                        dismiss()
                    }
                }
            }
            else -> {
                (mBinding as? DialogInternetBinding)?.apply {
                    ivCloseWifi.setOnDelayClickListener {
                        dismiss()
                    }
                    // With no name given, the description keeps the text set in the layout.
                    if(currentName!=null)
                        tvWifiDes.text = currentName
                    tvTurnOnWifi.setOnDelayClickListener {
                        callBack?.onSuccess("")
                        dismiss()
                    }
                }
                // In network mode, touches outside the dialog no longer dismiss it. Rename mode
                // leaves this setting unchanged.
                setCanceledOnTouchOutside(false)
            }
        }
    }
}
