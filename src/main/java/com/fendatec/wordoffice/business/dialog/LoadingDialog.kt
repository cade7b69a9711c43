/*
 * One dialog class serves three layouts, and the constructor that runs picks the layout: a cloud
 * loading screen with a close callback, a progress screen with no callback, and a save file form
 * that returns the typed name. Each constructor fixes classId and stores title, content and, for
 * the first and third, the callback. bindData then switches on classId to cast mBinding to the
 * matching binding type and wire its views. The casts depend on classId matching the layout passed
 * to super, so a new mode needs a constructor, a name and a bindData branch together.
 */
package com.fendatec.wordoffice.business.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogLoadingCloudBinding
import com.fendatec.wordoffice.databinding.DialogLoadingProgressBinding
import com.fendatec.wordoffice.databinding.DialogSaveFileBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R

class LoadingDialog : BaseDialog<ViewDataBinding> {
    /** Selects the layout: 0 cloud loading, 1 loading progress, anything else save file. */
    private val classId: Int
    private var content: String? = null
    private var title: String? = null

    /**
     * A [SingleActionCallback] when [classId] is 0, a [SimpleActionCallback] when it is 2.
     */
    internal var liveStateCallback: Any? = null

    constructor(
        context: Context, title: String?, content: String?, liveStateCallback: SingleActionCallback
    ) : super(context, R.layout.dialog_loading_cloud, R.style.DialogStyle) {
        classId = 0
        this.title = title
        this.content = content
        this.liveStateCallback = liveStateCallback
    }

    constructor(
        activity: FragmentActivity, title: String?, content: String?
    ) : super(activity, R.layout.dialog_loading_progress, R.style.DialogStyle) {
        classId = 1
        this.title = title
        this.content = content
    }

    /**
     * In save mode initName is kept in title and later becomes the editable text, while content
     * fills the heading field.
     */
    constructor(
        context: Context, initName: String, content: String?, liveStateCallback: SimpleActionCallback
    ) : super(context, R.layout.dialog_save_file, R.style.DialogStyle) {
        classId = 2
        this.title = initName
        this.content = content
        this.liveStateCallback = liveStateCallback
    }

    override fun getDialogName() = when (classId) {
        0 -> "LoadingDialog"
        1 -> "LoadingProgressDialog"
        else -> "PDFSaveDialog"
    }

    override fun bindData() {
        when (classId) {
            0 -> {
                // A null title or content leaves the layout's own text in place; only non-null
                // values overwrite it.
                mBinding?.let { binding ->
                    title?.let { binding as DialogLoadingCloudBinding
                        binding.tvLoadingTitle.text = it
                    }
                    content?.let { binding as DialogLoadingCloudBinding
                        binding.tvLoadingFile.text = it
                    }
                    binding as DialogLoadingCloudBinding
                    // Closing passes null to the callback before dismissing, so the caller learns
                    // of the cancel; the cast holds because only the first constructor sets
                    // classId 0.
                    binding.ivLoadingClose.setOnDelayClickListener {
                        (liveStateCallback as SingleActionCallback).onAction(null)
                        dismiss()
                    }
                    // The dialog is not cancelable, so back press and outside touches do not close
                    // it, and the callback runs only from the close icon.
                    setCancelable(false)
                }
            }

            1 -> {
                mBinding?.let { binding ->
                    title?.let { binding as DialogLoadingProgressBinding
                        binding.tvLoadingTitle.text = it
                    }
                    content?.let { binding as DialogLoadingProgressBinding
                        binding.tvLoadingFile.text = it
                    }
                    binding as DialogLoadingProgressBinding
                    // Progress mode stores no callback, so the close icon only dismisses.
                    binding.ivLoadingClose.setOnDelayClickListener {
                        dismiss()
                    }
                    // This runs on every dismissal, whether it comes from the close icon or from
                    // the caller, and passes a screen_recycled bundle to a.a; the show listener
                    // below passes the matching screen_active bundle.
                    setOnDismissListener {
                        val bundle = Bundle()
                        bundle.putString("action_name", "screen_recycled")
                        bundle.putString("action_type", "screen_recycled")
                        bundle.putString("screen_name", "LoadingProgressDialog")
                        a.a("screen_recycled", bundle)
                    }
                    setOnShowListener {
                        val bundle = Bundle()
                        bundle.putString("action_name", "screen_active")
                        bundle.putString("action_type", "screen_active")
                        bundle.putString("screen_name", "LoadingProgressDialog")
                        a.a("screen_active", bundle)
                    }
                    setCancelable(false)
                }
            }

            else -> {
                mBinding?.let { binding ->
                    content?.let { binding as DialogSaveFileBinding
                        binding.dlgEdittextTitle.setText(it)
                    }
                    binding as DialogSaveFileBinding
                    // Here title holds initName, and it goes in the editable field so the user
                    // starts from the suggested name.
                    binding.dlgEdittextText.setText(title)
                    binding.dlgEdittextConfirm.setOnDelayClickListener {
                        (liveStateCallback as SimpleActionCallback).onSuccess(binding.dlgEdittextText.text.toString())
                        dismiss()
                    }
                    binding.dlgEdittextCancel.setOnDelayClickListener {
                        dismiss()
                    }
                }
            }
        }
    }
}
