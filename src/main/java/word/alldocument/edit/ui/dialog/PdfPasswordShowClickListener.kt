/*
 * Opens a full-screen password dialog for a PDF from a document options sheet. It first probes the
 * file with iText to learn whether the file is already encrypted. It shows the old-password row
 * only in that case, then wires watchers on the three password fields, the eye toggles, the back
 * button and the set-password button. The protection flag, the shared hasDefaultPassword holder
 * and the path wrapper are passed to those listeners.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.itextpdf.kernel.crypto.BadPasswordException
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.ReaderProperties
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordedor.office.BackClickListener
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import kotlin.jvm.internal.Ref

import word.alldocument.edit.extension.DialogButtonClickListener
import word.alldocument.edit.extension.PasswordDialogClickListener
import word.alldocument.edit.extension.PasswordEnableWatcher
import word.alldocument.edit.extension.PasswordFieldOneWatcher
import word.alldocument.edit.extension.PasswordFieldTwoWatcher
import word.alldocument.edit.extension.ShowOptionCallback
import word.alldocument.edit.extension.setVisible
import word.alldocument.edit.model.MyDocument

class PdfPasswordShowClickListener(
    private val document: MyDocument,
    private val activity: Activity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pdfPasswordDialog = PDFPasswordDialog(document.path)
        val show = ShowOptionCallback(dialog)
        // Starts true and is shared by reference with the set-password and back listeners, so a
        // change made by one is seen by the other.
        val hasDefaultPassword = Ref.BooleanRef()
        hasDefaultPassword.element = true

        val passwordDialog = Dialog(activity, R.style.DialogFullScreen)
        passwordDialog.setContentView(R.layout.fragment_set_password)

        val file = File(pdfPasswordDialog.filePath)
        // The reader is created before the try so that finally can close it on every path,
        // including the early return.
        val reader = PdfReader(file.absolutePath, ReaderProperties())

        // Only BadPasswordException counts as protected. Other read errors leave onClick and no
        // dialog is shown.
        val isPasswordProtected = try {
            // Opening without a password succeeds only for an unencrypted file; the document is
            // closed at once because only the outcome is needed.
            PdfDocument(reader).close()
            false
        } catch (e: BadPasswordException) {
            e.printStackTrace()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            reader.close()
        }

        passwordDialog.findViewById<LinearLayout>(R.id.ln_old_password)
            .setVisible(isPasswordProtected)
        // The set button starts disabled before any watcher is attached, so taps on it do nothing
        // until something enables it.
        passwordDialog.findViewById<TextView>(R.id.tv_set_pass).isEnabled = false

        passwordDialog.findViewById<EditText>(R.id.ed_pass_0).addTextChangedListener(
            PasswordEnableWatcher(
                isPasswordProtected, passwordDialog
            )
        )

        passwordDialog.findViewById<EditText>(R.id.ed_pass_1).addTextChangedListener(
            PasswordFieldOneWatcher(
                isPasswordProtected, passwordDialog, activity
            )
        )

        passwordDialog.findViewById<EditText>(R.id.ed_pass_2).addTextChangedListener(
            PasswordFieldTwoWatcher(
                isPasswordProtected, passwordDialog, activity
            )
        )

        passwordDialog.findViewById<ImageView>(R.id.iv_eye_1)
            .setOnClickListener(PasswordDialogClickListener(passwordDialog, 6))

        passwordDialog.findViewById<ImageView>(R.id.iv_eye_2)
            .setOnClickListener(DialogButtonClickListener(passwordDialog, 4))

        // Receives everything gathered above, including the callback built from the options sheet
        // that was passed into this listener.
        passwordDialog.findViewById<TextView>(R.id.tv_set_pass).setOnClickListener(
            SetPasswordClickListener(
                passwordDialog,
                activity,
                hasDefaultPassword,
                pdfPasswordDialog,
                isPasswordProtected,
                show
            )
        )

        passwordDialog.findViewById<ImageView>(R.id.iv_pass_back)
            .setOnClickListener(BackClickListener(hasDefaultPassword, passwordDialog))

        passwordDialog.show()
    }
}
