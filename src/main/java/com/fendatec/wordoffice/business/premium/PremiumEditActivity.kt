/*
 * Reopens the document editor when the user leaves this premium screen, either through the back
 * button or through quitActivity. A source extra of "external_signature" opens the editor in
 * signature mode, and any other source opens it normally. When storage access is granted, the
 * document's path and name are resolved from the intent URI and saved as a recent file through the
 * view model. The activity then finishes.
 */
package com.fendatec.wordoffice.business.premium

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.artifex.solib.FileUtils
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel

class PremiumEditActivity: PremiumActivity() {

    /**
     * Used only to record the opened document as a recent file.
     */
    private val documentViewModel: MyDocumentViewModel by viewModels()

    /**
     * Back presses take the same exit path, so the editor is reopened instead of simply closing
     * this screen.
     */
    override fun onBackPressed() = quitActivity()

    override fun quitActivity() {
        val uri = intent.data
        // A missing extra becomes "unknown", which takes the plain editor branch below.
        val source = intent.getStringExtra("PremiumFrom") ?: "unknown"
        if (source == "external_signature") {
            DocumentEditorActivity.startEditorSignature(this, uri, source)
        } else {
            DocumentEditorActivity.startEditor(this, uri, from = source)
        }
        // The editor is launched either way; only the recent-file entry depends on storage access.
        if (hasMyPermissions()) {
            try {
                val filePath = FileUtils.getFilePathFromContentUri(this@PremiumEditActivity, uri)
                val fileName = FileUtils.fileNameFromUri(this@PremiumEditActivity, uri)
                // A URI that cannot be resolved to both a path and a name is skipped, and any
                // exception is swallowed, so recording a recent file never blocks finishing.
                if (filePath != null && fileName != null) {
                    val document =
                        MyDocument(
                            filePath,
                            fileName
                        )
                    documentViewModel.addRecentFile(document)
                }
            } catch (e: Throwable) {
            }
        }
        // Runs after the editor launch, so this screen is removed from the back stack.
        finish()
    }

    private fun hasMyPermissions(): Boolean {
        // From API 30, all-files access is required. Older versions need both the read and the
        // write permission.
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager()
        }

        return (ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                == PackageManager.PERMISSION_GRANTED)
    }
}
