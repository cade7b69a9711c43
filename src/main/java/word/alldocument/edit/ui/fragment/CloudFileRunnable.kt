/*
 * Runs on the main thread after a download has finished and decides what the user sees. After an
 * explicit download it records the file and offers a dialog to open it. After tap-to-open it opens
 * the file at once, unless a full-screen ad is still showing; opening is then left to the ad's
 * dismiss action.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView

import com.officedocument.word.docx.document.viewer.R

import java.io.File

import word.alldocument.edit.extension.openFileByFragment

import word.alldocument.edit.extension.setDownloadFile
import word.alldocument.edit.ui.dialog.PDFSaveDialogCancelListener
import word.alldocument.edit.ui.dialog.PDFSaveDialogCloseListener
import word.alldocument.edit.ui.dialog.ProgressDialogClickListener

class CloudFileRunnable(private val fragment: CloudFileFragment, private val file: File) :
    Runnable {
    override fun run() {
        // Read by the ad's dismiss action, which marks the path for deletion after a failed ad
        // only when this is already true.
        fragment.isFileDownloadCompleted = true
        if (fragment.showCompleteDialog) {
            // Records the path through setDownloadFile before the dialog appears, so it is kept
            // even if the user chooses not to open the file.
            fragment.requireContext().setDownloadFile(file.path)
            val openCallback = CloudFileOpenCallback(
                fragment,
                file
            )
            Dialog(fragment.getNonNullContext(), R.style.DialogStyle).apply {
                this.setContentView(R.layout.dialog_download_complete)
                this.findViewById<TextView>(R.id.tv_confirm_download)
                    .setOnClickListener(
                        ProgressDialogClickListener(
                            openCallback,
                            this,
                            2
                        )
                    )
                this.findViewById<TextView>(R.id.tv_cancel_download)
                    .setOnClickListener(PDFSaveDialogCancelListener(this, 1))
                this.findViewById<ImageView>(R.id.iv_close_download)
                    .setOnClickListener(PDFSaveDialogCloseListener(this, 2))
                this.show()
            }
        } else {
            // While the ad is showing, only the flag is set; the file opens when the ad is
            // dismissed successfully.
            if (fragment.isShowingAd) {
                fragment.isWaitingForAds = true
            } else {
                fragment.openFileByFragment(
                    file.path,
                    0,
                    false,
                    "cloud_open",
                    true,
                    fragment.currentDumpId ?: ""
                )
                // Marked for deletion once opened, as the ad's dismiss action also does.
                fragment.pathFileToDelete = file.path
            }
        }
    }
}
