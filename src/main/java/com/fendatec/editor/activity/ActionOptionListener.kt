/*
 * Handles the editor's document option menu. Most handlers wrap the work in an ActionOptionLambda
 * or ConvertLambda and pass it to showInterAdsReadFileScript, which runs it after the ad step.
 * Favorite, share and merge act at once without that step. Rename first checks storage access and
 * shows a toast when it is missing, and set password only goes on for an existing PDF.
 */
package com.fendatec.editor.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.business.password.SetPasswordFragment
import android.os.Bundle
import com.fendatec.wordoffice.utils.IntentHelper
import com.officedocument.word.docx.document.viewer.R
import java.io.File

internal class ActionOptionListener(
    private val fragment: DocEditorFragment,
    private val document: MyDocument,
) {
    fun onConvertToDocx() {
        fragment.showInterAdsReadFileScript(
            actionScreen = "list_file_convert_docx",
            actionAfterAds = ConvertLambda(fragment, document, 1),
        )
    }

    fun onConvertToPDF() {
        fragment.showInterAdsReadFileScript(
            actionScreen = "list_file_convert_pdf",
            actionAfterAds = ConvertLambda(fragment, document, 0),
        )
    }

    fun onCreateShortcut() {
        fragment.showInterAdsReadFileScript(
            ActionOptionLambda(fragment, document, 0),
        )
    }

    fun onDelete() {
        fragment.showInterAdsReadFileScript(
            ActionOptionLambda(fragment, document, 1),
        )
    }

    fun onFavorite() {
        fragment.documentViewModel.changeFavorite(document)
    }

    fun onInformation() {
        // 3 falls into ActionOptionLambda's else branch, which shows the info dialog.
        fragment.showInterAdsReadFileScript(
            ActionOptionLambda(fragment, document, 3),
        )
    }

    fun onRename() {
        val context = fragment.requireContext()
        // From API 30 only all-files access counts; below it both the write and read permissions
        // must be granted, so if either is missing the rename is blocked.
        val hasWriteExternalPermission: Boolean = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (hasWriteExternalPermission) {
            fragment.showInterAdsReadFileScript(
                ActionOptionLambda(fragment, document, 2),
            )
        } else {
            Toast.makeText(fragment.requireContext(), R.string.can_t_perform_this_action_because_you_did_not_grant_permission_to_the_sd_card, Toast.LENGTH_LONG)
                .show()
        }
    }

    fun onSetPassword() {
        val path: String = document.path
        val exists = File(path).exists()
        if (exists) {
            // An existing file that is not a PDF gets no password screen and no message.
            if (path.isPdfFile()) {
                // The password screen opens on the document, as from the document list.
                fragment.showInterAdsReadFileScript("list_file_set_password") {
                    fragment.addFragment(SetPasswordFragment().apply {
                        arguments = Bundle().apply { putString("keyPath", path) }
                    }, true)
                }
            }
        } else {
            // The existence check comes before the PDF check, so a missing file of any type shows
            // this toast.
            Toast.makeText(fragment.context, fragment.getStringNonNull(R.string.file_no_exist), Toast.LENGTH_SHORT).show()
        }
    }

    fun onShare() {
        fragment.onShare()
    }

    /** Opens the merge tool, as the tools tab does. */
    fun onMergePDF() {
        IntentHelper.actionMergePdf(fragment.requireContext(), "option_edit_merge_pdf")
    }
}
