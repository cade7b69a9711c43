package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fendatec.wordoffice.fingerDrag
import com.fendatec.wordoffice.fingerTap
import com.fendatec.wordoffice.frames
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import word.alldocument.edit.App
import word.alldocument.edit.extension.OptionClickListener
import word.alldocument.edit.extension.showOptionDialog
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.MainActivity

/** The file option sheet's password row opens the PDF password dialog; the copy that it writes needs the password typed into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PdfPasswordDialogTest {
    @Test
    fun pdfGivenAPasswordNeedsIt() {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File("target/older-sdcard").absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pdf = File(activity.cacheDir, "plain.pdf")
        PDDocument().use { it.addPage(PDPage()); it.save(pdf) }
        tapPasswordRow(activity, pdf)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.ed_pass_1).setText("secret123")
        dialog.findViewById<EditText>(R.id.ed_pass_2).setText("secret123")
        tapSetPassword(dialog)
        val out = File(activity.cacheDir, "plain_protected.pdf")
        val end = System.currentTimeMillis() + 20000
        while (out.path !in ShadowMediaScannerConnection.getSavedPaths() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val refused = try { PDDocument.load(out).close(); false } catch (e: InvalidPasswordException) { true }
        assertEquals(true, refused)
        assertEquals(1, PDDocument.load(out, "secret123").use { it.numberOfPages })
    }

    /** A finger's tap on the view where it is drawn; the press ends once the tap is handled. */
    private fun tap(view: View) {
        frames(view) { view.isShown && view.width > 0 }
        fingerTap(view)
        frames(view) { !view.isPressed }
    }

    /** The file option sheet of the PDF, and a tap on its password row; the sheet is returned. */
    private fun tapPasswordRow(activity: MainActivity, pdf: File): Dialog {
        activity.showOptionDialog(MyDocument(pdf.path), null, object : OptionClickListener {
            override fun onShare(path: String) {}
            override fun onDelete(doc: MyDocument) = false
            override fun onFavorite(doc: MyDocument) {}
            override fun onInformation(path: String) {}
            override fun onCreateShortcut(path: String) {}
            override fun onRestore(doc: MyDocument) {}
        }, false)
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.ln_info_password))
        return sheet
    }

    /** The form is longer than the window: a drag up to its button, and a tap on it. */
    private fun tapSetPassword(dialog: Dialog) {
        val form = dialog.findViewById<View>(R.id.ed_pass_2)
        fingerDrag(form, 0f, -form.rootView.height.toFloat())
        tap(dialog.findViewById(R.id.tv_set_pass))
    }

    @Test
    fun aDamagedPdfOpensNoDialogAndAWrongOldPasswordLeavesNoCopy() {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File("target/older-sdcard").absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A file that is no PDF: the app stays up and the sheet stays on top.
        val bad = File(activity.cacheDir, "bad.pdf").apply { writeText("not a pdf") }
        assertEquals(tapPasswordRow(activity, bad), ShadowDialog.getLatestDialog())

        // A wrong old password: the message shows and no copy is left beside the file.
        val pdf = File(activity.cacheDir, "locked.pdf")
        PDDocument().use { it.addPage(PDPage()); it.protect(StandardProtectionPolicy("secret123", "secret123", AccessPermission())); it.save(pdf) }
        tapPasswordRow(activity, pdf)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.ed_pass_0).setText("wrong1234")
        dialog.findViewById<EditText>(R.id.ed_pass_1).setText("newpass123")
        dialog.findViewById<EditText>(R.id.ed_pass_2).setText("newpass123")
        tapSetPassword(dialog)
        val message = dialog.findViewById<TextView>(R.id.tv_pass_des_0)
        val incorrect = activity.getString(R.string.password_incorrect)
        val end = System.currentTimeMillis() + 20000
        while (message.text.toString() != incorrect && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(incorrect, message.text.toString())
        assertEquals(listOf("bad.pdf", "locked.pdf"), activity.cacheDir.list()!!.filter { it.endsWith(".pdf") }.sorted())
    }
}
