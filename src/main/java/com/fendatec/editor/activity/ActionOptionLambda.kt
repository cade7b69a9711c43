/*
 * Carries out one document action picked by classId when invoked; ActionOptionListener builds it
 * and hands it to the fragment's ad step as the work to run afterward. Value 0 makes a shortcut to
 * the file, 1 confirms and trashes the document, 2 asks for a new name and renames the file on
 * disk, and any other value, such as the 3 used for information, shows the file details dialog.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.extension.createShortCut
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.repository.StorageRepository
import java.io.File

internal class ActionOptionLambda(
    private val fragment: DocEditorFragment,
    private val document: MyDocument,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                val requireContext = fragment.requireContext()
                val file = File(document.path)
                createShortCut(requireContext, file)
            }
            1 -> {
                val context = fragment.requireContext()
                // This callback runs when the delete is confirmed: the document goes to the trash.
                val onPositiveClick = object : SimpleActionCallback {
                    override fun onSuccess(data: Any?) {
                        fragment.documentViewModel.moveToTrash(document)
                    }

                    // Cancelling the delete dialog does nothing, so the document stays where it
                    // is.
                    override fun onFailure(data: Any?) {}
                }
                DeleteDialog(context, true, onPositiveClick).show()
            }
            2 -> {
                val context = fragment.requireContext()
                // The new name keeps the extension; the editor goes on with the renamed file.
                val onPositiveClick = object : SimpleActionCallback {
                    override fun onSuccess(data: Any?) {
                        val file = File(document.path)
                        // The dialog gives only the base name; for example, data "notes" with the
                        // file "draft.docx" gives "notes.docx" in the same folder.
                        val renamed = File(file.parentFile, "$data.${file.extension}")
                        // An existing target is never overwritten, and if renameTo fails, the
                        // path, view model and toolbar all keep the old name.
                        if (!renamed.exists() && file.renameTo(renamed)) {
                            fragment.newUserPath = renamed.path
                            fragment.documentViewModel.currentDocument.value = StorageRepository.parseDocument(renamed)
                            // When mBinding is null the toolbar text is skipped, though the path
                            // and view model are already updated.
                            fragment.mBinding?.tvToolbarName?.text = renamed.name
                        }
                    }

                    override fun onFailure(data: Any?) {}
                }
                RenameDialog(context, document.displayName, onPositiveClick, 0).show()
            }
            else -> {
                val context = fragment.requireContext()
                FileInfoDialog(context, document).show()
            }
        }
    }
}
