/*
 * Answers the conflict dialog shown when a download target already exists: download to a newly
 * generated name, or overwrite the existing file. Both choices use the percent dialog and then the
 * completion dialog.
 */
package word.alldocument.edit.ui.fragment

import java.io.File

import kotlin.jvm.internal.Ref

import word.alldocument.edit.extension.genFileWithExistCheck
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.ui.dialog.ConflictDialog

class CloudFileConflictCallback(
    private val fragment: CloudFileFragment,
    private val itemOption: MyCloudDocument,
    private val newFile: Ref.ObjectRef<File>
) :
    ConflictDialog.ConflictDialogCallback {
    override fun onGenerateNew() {
        // The file returned by genFileWithExistCheck for the same folder, base name and extension
        // is written back into the shared reference, so its holder sees the path that was actually
        // used.
        newFile.element = genFileWithExistCheck(
            newFile.element.parent,
            newFile.element.nameWithoutExtension,
            ".${newFile.element.extension}"
        )
        CloudFileFragment.downloadCloudFile(fragment, itemOption, newFile.element, true)
    }

    override fun onReplace() {
        CloudFileFragment.downloadCloudFile(fragment, itemOption, newFile.element, true)
    }
}
