/*
 * Backs two dialog families with one class, a delete confirmation and an update notice, picked by
 * classId. The first constructor always builds the delete confirmation. The second loads the
 * update layout and takes classId from the caller: 1 is the in-app notice, and any other value is
 * handled as the splash notice. moveToTrash is a shared flag whose meaning follows classId: it
 * picks remove versus permanent-delete wording, or the update wording and whether the notice can
 * be skipped. Choices come back through actionCallback, and cancel adds a report for the splash
 * case.
 */
package com.fendatec.wordoffice.business.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogConfirmDeleteBinding
import com.fendatec.wordoffice.databinding.DialogUpdateBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R

class DeleteDialog : BaseDialog<ViewDataBinding> {
    // 0: delete confirmation, 1: update notice, 2: update notice on splash
    private val classId: Int
    internal val moveToTrash: Boolean
    /**
     * Mutable, so it can be set after construction. The update constructor leaves it null, and
     * every call site uses a safe call.
     */
    internal var actionCallback: SimpleActionCallback? = null

    constructor(context: Context, moveToTrash: Boolean, actionCallback: SimpleActionCallback?) : super(context, R.layout.dialog_confirm_delete, R.style.DialogStyle) {
        classId = 0
        this.moveToTrash = moveToTrash
        this.actionCallback = actionCallback
    }

    /**
     * Here moveToTrash is not about trash: bindData uses it to choose the update wording and
     * whether the notice can be skipped.
     */
    constructor(context: Context, moveToTrash: Boolean, classId: Int) : super(context, R.layout.dialog_update, R.style.DialogStyle) {
        this.classId = classId
        this.moveToTrash = moveToTrash
    }

    override fun bindData() {
        when (classId) {
            0 -> {
                val binding = mBinding as DialogConfirmDeleteBinding?
                if (moveToTrash) {
                    binding?.tvDeleteContent?.text = context.getString(R.string.do_you_want_remove)
                    binding?.tvConfirmDelete?.text = context.getString(R.string.remove)
                } else {
                    binding?.tvDeleteContent?.text = context.getString(R.string.it_will_not_be_restore_after_deletion_nconfirm_delete)
                    binding?.tvConfirmDelete?.text = context.getString(R.string.delete)
                }
                binding?.tvConfirmDelete?.setOnDelayClickListener {
                    actionCallback?.onSuccess(true)
                    dismiss()
                }
                binding?.tvCancelDelete?.setOnDelayClickListener {
                    // Cancel and the close icon both report onFailure(true), so the caller can't
                    // tell them apart.
                    actionCallback?.onFailure(true)
                    dismiss()
                }
                binding?.ivCloseDelete?.setOnDelayClickListener {
                    actionCallback?.onFailure(true)
                    dismiss()
                }
            }
            1 -> {
                val binding = mBinding as DialogUpdateBinding?


                binding?.apply {
                    // With false, the notice just says the app is updated: Cancel is hidden, and
                    // the main button uses listener index 1 with a dismiss label.
                    if (!moveToTrash) {
                        tvCancel.setVisible(false)
                        tvUpdateContent.text = context.getString(R.string.this_ver_updated)
                        tvUpdateNow.text = context.getString(com.artifex.sonui.editor.R.string.sodk_editor_dismiss)
                        tvUpdateNow.setOnDelayClickListener(block = UpdateDialogClickListener(this@DeleteDialog, 1))
                    } else {
                        tvUpdateContent.text = context.getString(R.string.the_current_version_is_old_nplease_update_to_the_latest_version)
                        tvUpdateNow.setOnDelayClickListener(block = UpdateDialogClickListener(this@DeleteDialog, 0))
                    }
                    // Cancel uses index 2; index 0 is the one the splash branch also uses for its
                    // update button.
                    tvCancel.setOnDelayClickListener(block = UpdateDialogClickListener(this@DeleteDialog, 2))
                }
            }
            else -> {
                val binding = mBinding as DialogUpdateBinding?
                binding?.apply {
                    tvUpdateContent.text = context.getString(R.string.the_current_version_is_old_nplease_update_to_the_latest_version)
                    tvUpdateNow.setOnDelayClickListener(block = UpdateDialogClickListener(this@DeleteDialog, 0))
                    // True hides Cancel and, below, blocks back press and outside touch, so the
                    // only remaining button is update.
                    tvCancel.setVisible(!moveToTrash)
                    // A plain click listener that calls cancel(), which runs the override below
                    // and so reports onFailure(false) for classId 2.
                    tvCancel.setOnClickListener {
                        cancel()
                    }
                    setCancelable(!moveToTrash)
                }
            }
        }
    }

    /**
     * Only classId 2 reports here: onFailure(false) goes out before the dialog is cancelled. This
     * path runs for Cancel and, when the dialog is cancelable, for back press or outside touch,
     * but not for a plain dismiss().
     */
    override fun cancel() {
        when (classId) {
            2 -> {
                actionCallback?.onFailure(false)
            }
            else -> {}
        }
        super.cancel()
    }

    /**
     * Any classId other than 0 or 1 reports as the splash dialog.
     */
    override fun getDialogName(): String {
        return when (classId) {
            0 -> {
                "DeleteFileDialog"
            }
            1 -> {
                "UpdateDialog"
            }
            else -> {
                "UpdateSplashDialog"
            }
        }
    }
}
