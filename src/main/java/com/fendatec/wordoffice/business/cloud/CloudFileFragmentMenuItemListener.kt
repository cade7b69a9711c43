/*
 * Handles the download, rename and delete entries of a cloud document's popup menu by driving
 * CloudFileFragment and its view model. Download builds a local path under the Downloads folder
 * and either starts a download with the save prompt or, when that file already exists, shows a
 * conflict dialog first. Rename and delete ask through a dialog, then show loading and call the
 * view model. Every click returns true, including item ids that are not handled here.
 */
package com.fendatec.wordoffice.business.cloud

import android.os.Environment
import android.view.MenuItem
import android.widget.PopupMenu
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.LoadingDialog
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import kotlin.jvm.internal.Ref
import com.fendatec.wordoffice.tracking.CustomTracking
import word.alldocument.edit.extension.convertMimeToExtension

class CloudFileFragmentMenuItemListener(
    private val document: MyCloudDocument,
    private val fragment: CloudFileFragment
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download -> {
                // The target file sits in a Ref that is shared with the conflict callback.
                val file = Ref.ObjectRef<File>()
                // Only letters of the display name are kept. For example, "A.B 1" becomes "AB".
                val accountDisplayName = fragment.currentAccount?.displayName?.filter { it.isLetter() }.orEmpty()
                val folderName = accountDisplayName
                // The folder is Downloads/<GOOGLE_DRIVE value>_<letters of the display name>,
                // under external storage.
                val parentDir = "${Environment.DIRECTORY_DOWNLOADS}${File.separator}${CloudDriveType.GOOGLE_DRIVE.value}_${folderName}"

                val directory = File(Environment.getExternalStorageDirectory(), parentDir)
                directory.mkdirs()

                val filePath = directory.path
                // The local name is the document name plus the extension mapped from its MIME
                // type, cleaned by localFileName.
                file.element = File(filePath, localFileName(document.name + document.mimeType.convertMimeToExtension()))

                // Set before either path so that the finished download leads to the save prompt.
                fragment.showCompleteDialog = true
                // An existing file goes through ConflictDialog with CloudFileConflictCallback
                // instead of being downloaded directly.
                if ((file.element as File).exists()) {
                    ConflictDialog(fragment.getNonNullContext(), file.element as File, CloudFileConflictCallback(fragment, document, file)).show()
                } else {
                    fragment.downloadCloudFile(document, file.element as File, true)
                }
            }
            R.id.rename -> LoadingDialog(fragment.getNonNullContext(), document.name.orEmpty(),
                fragment.getString(com.artifex.sonui.editor.R.string.sodk_editor_rename), object : SimpleActionCallback {
                    override fun onFailure(data: Any?) {

                    }

                    // The dialog's result is the new name, and isRenaming makes the refreshed list
                    // scroll to the top.
                    override fun onSuccess(data: Any?) {
                        fragment.isRenaming = true
                        fragment.showLoading()
                        fragment.cloudNewViewModel.renameFile(
                            fragment.getNonNullContext(), OfficeApp.getCloudManager(fragment.currentCloud),
                            document, data.toString()
                        )
                    }
                }).show()
            R.id.delete -> {
                val deleteDialog = DeleteDialog(
                    fragment.getNonNullContext(),
                    false,
                    object : SimpleActionCallback {
                        override fun onFailure(exception: Any?) {
                            CustomTracking.trackingScreenActive(fragment.context, "CloudFileFragment", "delete_failure")
                        }
                        // After confirmation, loading is shown and the view model deletes the
                        // file; the list observer or the edit error observer ends the loading
                        // state.
                        override fun onSuccess(data: Any?) {
                            fragment.showLoading()
                            fragment.cloudNewViewModel.deleteFile(
                                fragment.getNonNullContext(), OfficeApp.getCloudManager(fragment.currentCloud),
                                document
                            )
                            CustomTracking.trackingScreenActive(fragment.context, "CloudFileFragment", "delete_success")
                        }
                    }
                )
                deleteDialog.show()
            }
        }
        return true
    }

    private fun localFileName(name: String): String {
        // Separators become underscores, and "." or ".." become "_" or "__"; other names,
        // including empty ones, are kept.
        val base = name.replace('/', '_').replace('\\', '_')
        return if (base == "." || base == "..") base.replace('.', '_') else base
    }
}
