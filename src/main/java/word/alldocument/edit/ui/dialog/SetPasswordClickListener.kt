/*
 * Handles the set-password button. It first checks the new password and its confirmation. If both
 * pass, it copies every page of the PDF on an IO coroutine into a new encrypted file next to the
 * original. The shared isBackAllow flag is cleared while that work runs, and clicks are ignored
 * until it is set again on failure, on a wrong old password or after the media scan. A wrong old
 * password is shown on ed_pass_0 and the partial output is deleted. Success leads to a reload
 * broadcast, the callback with true and the dialog's dismissal.
 */
package word.alldocument.edit.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.itextpdf.kernel.crypto.BadPasswordException
import com.itextpdf.kernel.pdf.EncryptionConstants
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.ReaderProperties
import com.itextpdf.kernel.pdf.WriterProperties
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.hideKeyboard
import word.alldocument.edit.extension.visible

/**
 * isBackAllow is a Ref, so changes to the flag are seen by everyone holding the same reference.
 * owner only supplies the file path.
 */
class SetPasswordClickListener(
    private val dialog: Dialog,
    private val activity: Activity,
    private val isBackAllow: Ref.BooleanRef,
    private val owner: PDFPasswordDialog,
    private val isFileHasPassword: Boolean,
    private val callback: DialogActionCallback<Boolean>?,
) : View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        // Focus is cleared and the keyboard hidden on every click, even when the flag below blocks
        // the rest.
        dialog.findViewById<EditText>(R.id.ed_pass_0).clearFocus()
        dialog.findViewById<EditText>(R.id.ed_pass_1).clearFocus()
        dialog.findViewById<EditText>(R.id.ed_pass_2).clearFocus()

        activity.hideKeyboard()


        // This flag is cleared once a save starts, so clicks made before it is restored do nothing
        // beyond the focus and keyboard steps above.
        if (isBackAllow.element) {
            var isOk1 = true
            var isOk2 = true
            // The new password needs at least 8 characters
            if (dialog.findViewById<EditText>(R.id.ed_pass_1).text.toString().length < 8) {
                dialog.findViewById<EditText>(R.id.ed_pass_1).isActivated = true
                dialog.findViewById<TextView>(R.id.tv_pass_des_1).setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.color_error,
                        null
                    )
                )
                isOk1 = false
            }

            // Both checks run even when the first one fails, so each field can show its own error
            // at the same time.
            if (dialog.findViewById<EditText>(R.id.ed_pass_1).text.toString() != dialog.findViewById<EditText>(R.id.ed_pass_2).text.toString()) {
                dialog.findViewById<EditText>(R.id.ed_pass_2).isActivated = true
                dialog.findViewById<TextView>(R.id.tv_pass_des_2).setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.color_error,
                        null
                    )
                )
                isOk2 = false
            }

            val oldPass = dialog.findViewById<EditText>(R.id.ed_pass_0).text.toString()
            // newPass is read from the confirmation field, which equals ed_pass_1 once both checks
            // pass. oldPass is only used when the file already has a password.
            val newPass = dialog.findViewById<EditText>(R.id.ed_pass_2).text.toString()

            if (isOk1 && isOk2) {
                dialog.findViewById<View>(R.id.progress).visible()
                // The button label is emptied while the progress view is visible. isBackAllow
                // stays false until the work ends.
                dialog.findViewById<TextView>(R.id.tv_set_pass).text = ""
                isBackAllow.element = false

                // Exceptions not caught in the block below reach this handler. It restores the
                // progress view, button label and flag on the UI thread without showing any
                // message.
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
                    activity.runOnUiThread {
                        dialog.findViewById<View>(R.id.progress).gone()
                        dialog.findViewById<TextView>(R.id.tv_set_pass).text = activity.getString(R.string.set_password)
                        isBackAllow.element = true
                    }
                }) {
                    val writerProperties = WriterProperties()
                    val userPass = newPass.toByteArray()
                    val ownerPass = newPass.toByteArray()
                    // User and owner password are both the new password; AES-128, printing allowed
                    writerProperties.setStandardEncryption(
                        userPass,
                        ownerPass,
                        EncryptionConstants.ALLOW_PRINTING,
                        EncryptionConstants.ENCRYPTION_AES_128
                    )


                    val file = File(owner.filePath)
                    // For /docs/report.pdf the output is /docs/report_protected.pdf.
                    // FileOutputStream overwrites any existing file of that name, and the source
                    // is only opened for reading.
                    val newFileName = file.nameWithoutExtension + "_protected." + file.extension
                    val newFile = file.parent + File.separator + newFileName

                    val writer = PdfWriter(FileOutputStream(newFile), writerProperties)
                    val pdfDoc = PdfDocument(writer)
                    val reader: PdfReader
                    // For a protected file the old password is handed to the reader. Otherwise the
                    // file is opened with default reader properties.
                    if (isFileHasPassword) {
                        val password = oldPass.toByteArray()
                        val readerProperties = ReaderProperties()
                        readerProperties.setPassword(password)
                        reader = PdfReader(file.path, readerProperties)

                    } else {
                        val filePath = file.absolutePath
                        val readerProperties = ReaderProperties()
                        reader = PdfReader(filePath, readerProperties)
                    }

                    try {
                        val pdfDoc1 = PdfDocument(reader)
                        var iPage = 0
                        val nPage = pdfDoc1.numberOfPages
                        // Pages are numbered from 1. With nPage = 3 the loop copies page 1, then
                        // 2, then 3, one call each. An empty document copies nothing.
                        if (nPage > 0) {
                            do {
                                iPage += 1
                                pdfDoc1.copyPagesTo(iPage, iPage, pdfDoc)
                            } while (iPage < nPage)
                        }
                        // Closing pdfDoc writes the encrypted output to newFile.
                        pdfDoc.close()
                        pdfDoc1.close()
                        writer.close()
                        reader.close()

                    } catch (b: BadPasswordException) {
                        writer.close()
                        reader.close()
                        File(newFile).delete()
                        withContext(Dispatchers.Main) {
                            dialog.findViewById<EditText>(R.id.ed_pass_0).isActivated = true
                            dialog.findViewById<TextView>(R.id.tv_pass_des_0).text =
                                activity.getString(R.string.password_incorrect)
                            dialog.findViewById<TextView>(R.id.tv_pass_des_0).setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources,
                                    R.color.color_error,
                                    null
                                )
                            )
                            dialog.findViewById<View>(R.id.progress).gone()
                            dialog.findViewById<TextView>(R.id.tv_set_pass).text = activity.getString(R.string.set_password)
                            isBackAllow.element = true
                        }
                        // Returning skips the media scan and the callback, so the dialog stays
                        // open for another try.
                        return@launch
                    }

                    val scanFile = File(newFile)

                    // The scanner adds the new file to the media store. Its completion callback
                    // then broadcasts reload_create with the scanned path, the file extension and
                    // the type pdf_password.
                    MediaScannerConnection.scanFile(
                        activity, arrayOf(scanFile.toString()), null
                    ) { path, _ ->
                        val intent = Intent("reload_create")
                        intent.putExtra("path", path)
                        intent.putExtra("ext", scanFile.extension)
                        intent.putExtra("type", "pdf_password")
                        activity.sendBroadcast(intent)

                        isBackAllow.element = true

                        // The callback and dismissal run on the main thread, where dialog changes
                        // must happen.
                        CoroutineScope(Dispatchers.Main).launch(Dispatchers.Main) {
                            callback?.onClickEvent(true)
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

}
