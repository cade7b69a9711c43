/*
 * Writes a password-protected copy of a PDF beside the original and reports the outcome through
 * the dialog that requested it. run opens the source, using the old password when
 * isFileHasPassword is set, and copies every page into a new document. That document's writer
 * holds the new password as both user and owner password. If the old password is wrong, the
 * partial copy is deleted and the dialog is put into its error state on the main thread. On
 * success the new file goes to the media scanner. The scanner's callback broadcasts a reload, then
 * runs onPasswordSet and dismisses the dialog on the main thread. Both paths set isBackAllow to
 * true.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.itextpdf.kernel.crypto.BadPasswordException
import com.itextpdf.kernel.pdf.EncryptionProperties
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.ReaderProperties
import com.itextpdf.kernel.pdf.WriterProperties
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfPasswordProtector(
    val newPassword: String,
    val filePath: String,
    val isFileHasPassword: Boolean,
    val oldPassword: String,
    val activity: Activity,
    val dialog: Dialog,
    val isBackAllow: Ref.BooleanRef,
    val onPasswordSet: () -> Unit
) {

    suspend fun run() {
        val writerProperties = WriterProperties()
        // The same UTF-8 bytes of newPassword are used for both the user and the owner password.
        val bytes = this.newPassword.toByteArray(Charsets.UTF_8)
        val bytes2 = this.newPassword.toByteArray(Charsets.UTF_8)
        val encryptionProperties: EncryptionProperties = writerProperties.encryptionProperties
        encryptionProperties.userPassword = null
        encryptionProperties.ownerPassword = null
        encryptionProperties.userPassword = bytes
        encryptionProperties.ownerPassword = bytes2
        encryptionProperties.standardEncryptPermissions = 2052
        encryptionProperties.encryptionAlgorithm = 2
        val file = File(this.filePath)
        // Example: /docs/report.pdf produces /docs/report_protected.pdf in the same folder.
        // FileOutputStream overwrites any existing file with that name.
        val str = file.nameWithoutExtension + "_protected." + file.extension
        val str2 = file.parent + File.separator + str
        val pdfWriter = PdfWriter(FileOutputStream(str2), writerProperties)
        val pdfDocument2 = PdfDocument(pdfWriter)
        val pdfReader: PdfReader
        if (this.isFileHasPassword) {
            val readerProperties = ReaderProperties()
            val bytes3 = this.oldPassword.toByteArray(Charsets.UTF_8)
            readerProperties.password = null
            readerProperties.password = bytes3
            pdfReader = PdfReader(file.path, readerProperties)
        } else {
            pdfReader = PdfReader(file.absolutePath, ReaderProperties())
        }
        try {
            // A wrong old password surfaces as BadPasswordException here, when the document is
            // opened inside the try.
            val pdfDocument = PdfDocument(pdfReader)
            val numberOfPages = pdfDocument.numberOfPages
            // Pages are copied one at a time from 1 to numberOfPages inclusive. A source with zero
            // pages skips the loop entirely.
            if (1 <= numberOfPages) {
                var i = 1
                while (true) {
                    pdfDocument.copyPagesTo(i, i, pdfDocument2)
                    if (i == numberOfPages) {
                        break
                    } else {
                        i++
                    }
                }
            }
            // Closing the target document completes the protected file, and only then are the
            // source document, writer and reader closed.
            pdfDocument2.close()
            pdfDocument.close()
            pdfWriter.close()
            pdfReader.close()
        } catch (e: BadPasswordException) {
            pdfWriter.close()
            pdfReader.close()
            // The incomplete output is removed so that no unusable protected file is left beside
            // the original.
            File(str2).delete()
            // Wrong old password: show the error state in the dialog
            withContext(Dispatchers.Main) {
                // Activating the old-password field and showing password_incorrect in the error
                // colour marks which input failed.
                dialog.findViewById<EditText>(R.id.ed_pass_0).isActivated = true
                dialog.findViewById<TextView>(R.id.tv_pass_des_0).text =
                    activity.getString(R.string.password_incorrect)
                dialog.findViewById<TextView>(R.id.tv_pass_des_0).setTextColor(
                    ResourcesCompat.getColor(activity.resources, R.color.color_error, null)
                )
                // The progress bar is hidden and the button label goes back to set_password, so
                // the dialog is ready for another attempt.
                val progress = dialog.findViewById<ProgressBar>(com.mopub.mobileads.R.id.progress)
                progress.gone()
                dialog.findViewById<TextView>(R.id.tv_set_pass).text =
                    activity.getString(R.string.set_password)
                isBackAllow.element = true
            }
            // The method returns here without scanning or broadcasting, and the dialog stays open.
            return
        }
        val file2 = File(str2)
        // The broadcast carries the scanned path, the output file's extension and the type
        // pdf_password. The callback posts its dialog and UI work to the main dispatcher.
        MediaScannerConnection.scanFile(this.activity, arrayOf(file2.toString()), null) { path, _ ->
            val intent = Intent("reload_create")
            intent.putExtra("path", path)
            intent.putExtra("ext", file2.extension)
            intent.putExtra("type", "pdf_password")
            activity.sendBroadcast(intent)
            isBackAllow.element = true
            GlobalScope.launch(Dispatchers.Main) {
                onPasswordSet.invoke()
                dialog.dismiss()
            }
        }
    }
}
