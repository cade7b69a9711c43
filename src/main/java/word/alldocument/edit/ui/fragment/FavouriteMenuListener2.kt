/*
 * Handles popup-menu clicks for a favourite document (classId 0) or for a cloud file shown in
 * CloudFileFragment (classId 1). In the cloud case the item id picks the action: rename opens a
 * name dialog wired to CloudFileRenameCallback, delete opens a DeleteDialog bound to
 * CloudFileDeleteCallback, and download builds a target file under the Downloads folder and then
 * either asks how to settle a name clash or starts the download. The fields first and second hold
 * different types depending on the constructor, and every click returns true.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import java.io.File
import word.alldocument.edit.extension.convertMimeToExtension
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.dialog.PDFSaveDialogCancelListener
import word.alldocument.edit.ui.dialog.PDFSaveDialogCloseListener
import word.alldocument.edit.ui.dialog.PDFSaveDialogConfirmListener
import word.alldocument.edit.ui.dialog.DeleteDialog

class FavouriteMenuListener2: PopupMenu.OnMenuItemClickListener {
    private val classId: Int
    private val first: Any
    private val second: Any

    /**
     * The arguments come in the opposite order to the other constructor, so first is the document
     * here and the fragment there.
     */
    constructor(document: MyCloudDocument, fragment: CloudFileFragment) {
        this.classId = 1
        this.first = document
        this.second = fragment
    }

    constructor(fragment: FavouriteFragment, doc: MyDocument) {
        this.classId = 0
        this.first = fragment
        this.second = doc
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.classId) {
            // The favourite branch ignores the item id: any item takes the document off the
            // favourites.
            0 -> {
                ((this@FavouriteMenuListener2).first as FavouriteFragment).documentViewModel.addFavorite(
                    ((this@FavouriteMenuListener2).second as MyDocument).path, false
                )
            }
            else -> {
                val document = this@FavouriteMenuListener2.first as MyCloudDocument
                val fragment = this@FavouriteMenuListener2.second as CloudFileFragment
                val idBtn = item.itemId
                // The rename dialog opens with the document's current name already filled in;
                // confirming goes through PDFSaveDialogConfirmListener with
                // CloudFileRenameCallback as its handler.
                if (idBtn == R.id.rename) {
                    val startName = document.name
                    val title = fragment.getString(R.string.sodk_editor_rename)
                    val context = fragment.getNonNullContext()
                    val onSave = CloudFileRenameCallback(fragment, document)
                    val dialog = Dialog(context, R.style.DialogStyle)
                    dialog.setContentView(R.layout.dialog_save_pdf)
                    dialog.findViewById<TextView>(R.id.tv_save_pdf_title).text = title
                    dialog.findViewById<EditText>(R.id.ed_file_name).setText(startName)
                    dialog.findViewById<TextView>(R.id.tv_save_ok)
                        .setOnClickListener(PDFSaveDialogConfirmListener(dialog, onSave, context))
                    dialog.findViewById<TextView>(R.id.tv_save_cancel)
                        .setOnClickListener(PDFSaveDialogCancelListener(dialog, 0))
                    dialog.findViewById<ImageView>(R.id.iv_save_close)
                        .setOnClickListener(PDFSaveDialogCloseListener(dialog, 0))
                    dialog.show()
                } else if (idBtn == R.id.delete) {
                    DeleteDialog(false)
                        .createDialog(
                            fragment.getNonNullContext(),
                            CloudFileDeleteCallback(fragment, document)
                        ).show()
                } else if (idBtn == R.id.download) {
                    // The target File sits in an ObjectRef, which is handed as a holder to
                    // CloudFileConflictCallback.
                    val file = Ref.ObjectRef<File>().apply {
                        // The folder is Downloads/google-drive_ plus only the letters of the
                        // account's display name; "Ann Lee 2" gives google-drive_AnnLee, and with
                        // no account the suffix is empty.
                        val displayName = fragment.currentAccount?.displayName.orEmpty()
                        var letters = displayName.filter { it.isLetter() }
                        element = File(
                            Environment.getExternalStorageDirectory(),
                            "${Environment.DIRECTORY_DOWNLOADS}${File.separator}google-drive_${letters}"
                        )
                        element.mkdirs()
                        // The file name is the document name plus the extension derived from its
                        // mime type, kept to a single path component by localFileName.
                        element = File(element.path, localFileName("${document.name}${document.mimeType.convertMimeToExtension()}"))
                    }
                    // The flag is set before both branches, so it is on whether the download
                    // starts now or after the conflict dialog.
                    fragment.showCompleteDialog = true
                    // When a file of that name already exists, the dialog shows its name and
                    // parent folder; replace and add-postfix each dismiss the dialog and then call
                    // onReplace or onGenerateNew.
                    if (file.element.exists()) {
                        val existingFile = file.element
                        val context = fragment.getNonNullContext()
                        val onConflict = CloudFileConflictCallback(fragment, document, file)
                        val conflictDialog = Dialog(context, R.style.DialogStyle)
                        conflictDialog.setContentView(
                            LayoutInflater.from(context).inflate(R.layout.dialog_conflict_name, null)
                        )
                        conflictDialog.findViewById<TextView>(R.id.tv_conflict_file_name).text = existingFile.name
                        conflictDialog.findViewById<TextView>(R.id.tv_conflict_exist).text =
                            context.getString(R.string.this_file_exist_in_s_folder)
                        conflictDialog.findViewById<TextView>(R.id.tv_conflict_exist_path).text =
                            existingFile.path.substringBeforeLast(File.separator)
                        conflictDialog.findViewById<TextView>(R.id.tv_conflict_replace)
                            .setOnClickListener { conflictDialog.dismiss(); onConflict.onReplace() }
                        conflictDialog.findViewById<TextView>(R.id.tv_conflict_add_postfix)
                            .setOnClickListener { conflictDialog.dismiss(); onConflict.onGenerateNew() }
                        conflictDialog.findViewById<ImageView>(R.id.iv_conflict_cancel)
                            .setOnClickListener(PDFSaveDialogCloseListener(conflictDialog, 1))
                        conflictDialog.show()
                    } else {
                        fragment.downloadCloudFile(document, file.element, true)
                    }
                }
            }
        }
        return true
    }

    /**
     * Keeps a name from leaving the target folder: separators become underscores, so "a/b.docx"
     * gives "a_b.docx", and the names "." and ".." become "_" and "__".
     */
    private fun localFileName(name: String): String {
        // The second replace matters only where the platform separator is not '/'.
        val single = name.replace('/', '_').replace(File.separatorChar, '_')
        return if (single == "." || single == "..") single.replace('.', '_') else single
    }
}
