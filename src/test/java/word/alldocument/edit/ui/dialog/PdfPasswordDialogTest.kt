package word.alldocument.edit.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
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
        activity.showOptionDialog(MyDocument(pdf.path), null, object : OptionClickListener {
            override fun onShare(path: String) {}
            override fun onDelete(doc: MyDocument) = false
            override fun onFavorite(doc: MyDocument) {}
            override fun onInformation(path: String) {}
            override fun onCreateShortcut(path: String) {}
            override fun onRestore(doc: MyDocument) {}
        }, false)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ln_info_password).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.ed_pass_1).setText("secret123")
        dialog.findViewById<EditText>(R.id.ed_pass_2).setText("secret123")
        dialog.findViewById<View>(R.id.tv_set_pass).performClick()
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
}
