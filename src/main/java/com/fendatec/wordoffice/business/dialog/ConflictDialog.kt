/*
 * Shows one of three dialogs, chosen by the constructor: a name conflict for a cloud download
 * target, a no-internet notice, or a download progress dialog. Each constructor fixes classId, the
 * layout passed to BaseDialog, and what file and conflictCallback hold. bindData and getDialogName
 * then branch on classId and cast those two fields back to the type that constructor stored, so
 * each constructor must stay paired with its classId. Buttons report through the stored callback,
 * and most of them then dismiss the dialog.
 */
package com.fendatec.wordoffice.business.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.business.cloud.CloudFileConflictCallback
import com.fendatec.wordoffice.business.cloud.CloudFileDownloadCallback
import com.fendatec.wordoffice.business.cloud.CloudFileFragment
import com.fendatec.wordoffice.databinding.DialogConflictNameBinding
import com.fendatec.wordoffice.databinding.DialogDownloadingCloudBinding
import com.fendatec.wordoffice.databinding.DialogInternetBinding
import com.fendatec.wordoffice.extension.genFileWithExistCheck
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R
import java.io.File

class ConflictDialog : BaseDialog<ViewDataBinding> {
    // 0: file name conflict, 1: no internet, 2: cloud download progress
    private val classId: Int
    /**
     * Holds a File for classId 0 and an optional String of display text for 1 and 2. bindData
     * casts it by classId, so a value of the wrong type would throw ClassCastException there.
     */
    private val file: Any?
    internal val conflictCallback: Any?

    constructor(context: Context, file: String?, conflictCallback: SimpleActionCallback) : super(context, R.layout.dialog_internet, R.style.DialogStyle) {
        classId = 1
        this.file = file
        this.conflictCallback = conflictCallback
    }

    /** The editor's answers to the internet notice: onAllow goes on anyway, onClose gives up. */
    interface IOnClickConflict {
        fun onClose()
        fun onAllow()
    }

    /**
     * Adapts the two-method IOnClickConflict to SimpleActionCallback, mapping onSuccess to onAllow
     * and onFailure to onClose. It then delegates to the internet-notice constructor, so classId
     * becomes 1.
     */
    constructor(context: Context, file: String?, conflictCallback: IOnClickConflict) : this(context, file, object : SimpleActionCallback {
        override fun onSuccess(data: Any?) {
            conflictCallback.onAllow()
        }

        override fun onFailure(data: Any?) {
            conflictCallback.onClose()
        }
    })

    /**
     * Progress dialog with no title text: file is null, so bindData leaves the layout's own title
     * unchanged.
     */
    constructor(context: Context, conflictCallback: CloudFileDownloadCallback) : this(context, null, conflictCallback)

    constructor(context: Context, file: String?, conflictCallback: CloudFileDownloadCallback) : super(context, R.layout.dialog_downloading_cloud, R.style.DialogStyle) {
        classId = 2
        this.file = file
        this.conflictCallback = conflictCallback
    }

    constructor(context: Context, file: File, conflictCallback: CloudFileConflictCallback) : super(context, R.layout.dialog_conflict_name, R.style.DialogStyle) {
        classId = 0
        this.file = file
        this.conflictCallback = conflictCallback
    }

    override fun bindData() {
        when(classId){
            0 -> {
                // The binding is read as nullable; if it is null, every setup step below is
                // skipped through the safe calls.
                val binding = mBinding as DialogConflictNameBinding?
                val file = file as File
                binding?.tvConflictFileName?.text = file.name
                binding?.tvConflictExist?.text = context.getString(R.string.this_file_exist_in_s_folder)
                // Shows the parent folder: for /storage/Docs/a.docx this gives /storage/Docs, and
                // a path with no separator is shown whole.
                binding?.tvConflictExistPath?.text = file.path.substringBeforeLast(File.separator)
                binding?.tvConflictReplace?.setOnDelayClickListener {
                    (conflictCallback as CloudFileConflictCallback).apply {
                        // Replace keeps the target already in newFile.element and calls
                        // downloadCloudFile with true, then closes.
                        fragment.downloadCloudFile(item, newFile.element, true)
                        dismiss()
                    }
                }
                binding?.tvConflictAddPostfix?.setOnDelayClickListener {
                    (conflictCallback as CloudFileConflictCallback).apply {
                        // Swaps the target for the file genFileWithExistCheck builds from the same
                        // folder, base name and extension (a.docx gives parent, "a", ".docx"). The
                        // result is stored back into newFile.element before the download reads it.
                        newFile.element = genFileWithExistCheck(newFile.element.parent, newFile.element.nameWithoutExtension, ".${newFile.element.extension}")
                        fragment.downloadCloudFile(item, newFile.element, true)
                        dismiss()
                    }
                }
                binding?.ivConflictCancel?.setOnDelayClickListener {
                    dismiss()
                }
            }
            1 -> {
                (mBinding as DialogInternetBinding?)?.apply {
                    // The close and turn-on buttons share one listener class, told apart by index
                    // 0 and index 1.
                    ivCloseWifi.setOnDelayClickListener(ConflictDialogClickListener(this@ConflictDialog, 0))
                    (file as String?)?.let {
                        tvWifiDes.text = it
                    }
                    tvTurnOnWifi.setOnDelayClickListener(ConflictDialogClickListener(this@ConflictDialog, 1))
                }
                // Outside touches won't close this notice, so it ends only through its buttons or
                // back press.
                setCanceledOnTouchOutside(false)
            }
            else -> {
                (mBinding as DialogDownloadingCloudBinding?)?.apply {
                    (file as String?)?.let {
                        tvDownloadingTitle.text = it
                    }
                    ivDownloadingClose.setOnDelayClickListener {
                        (conflictCallback as CloudFileDownloadCallback).onCancel()
                        dismiss()
                    }
                    // Back press and outside touches are ignored, which leaves the close icon as
                    // the only way out.
                    setCancelable(false)
                }
            }
        }
    }


    /**
     * Returns a fixed name per classId; any id other than 0 or 1 reports as the progress dialog.
     */
    override fun getDialogName(): String {
        return when(classId) {
            0 -> {
                "FileConflictDialog"
            }
            1 -> {
                "InternetDialog"
            }
            else -> {
                "ProgressDialog"
            }
        }
    }
}
