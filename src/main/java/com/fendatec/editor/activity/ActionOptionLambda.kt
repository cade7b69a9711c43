package com.fendatec.editor.activity

import coil.request.RequestService
import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.model.data.MyDocument
import okio.createShortCut
import java.io.File

/**
 * classId selects the action: 0 creates a shortcut, 1 deletes, 2 renames, and any other value
 * shows file info.
 */
internal class ActionOptionLambda(
    private val fragment: DocEditorFragment,
    private val document: MyDocument,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // requireContext throws IllegalStateException if the fragment is not attached.
                val requireContext = fragment.requireContext()
                val file = File(document.path)
                createShortCut(requireContext, file)
            }
            1 -> {
                val context = fragment.requireContext()
                // This callback runs when the delete is confirmed.
                val onPositiveClick = RequestService(19, fragment, document)
                DeleteDialog(context, true, onPositiveClick).show()
            }
            2 -> {
                val context = fragment.requireContext()
                // The rename result goes back to the fragment through this handler.
                val onPositiveClick = RenameResultHandler(fragment)
                RenameDialog(context, document.displayName, onPositiveClick, 0).show()
            }
            else -> {
                val context = fragment.requireContext()
                FileInfoDialog(context, document).show()
            }
        }
    }
}
