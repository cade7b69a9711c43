package com.artifex.sonui.phoenix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.artifex.solib.ArDkLib
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.pdf.EditRibbonFragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DefaultUIActivityTest {

    private val file = File(RuntimeEnvironment.getApplication().filesDir, "report.pdf")

    /** Opens a three-page PDF that the test writes in the SDK's UI, as an intent naming the activity does. */
    private fun open(): Pair<DefaultUIActivity, PDFDocumentFragment> {
        PDDocument().use { pdf -> repeat(3) { pdf.addPage(PDPage()) }; pdf.save(file) }
        // The host app turns editing on, as it would for the SDK's UI.
        ArDkLib.getAppConfigOptions().isEditingEnabled = true
        val intent = Intent(RuntimeEnvironment.getApplication(), DefaultUIActivity::class.java).setData(Uri.fromFile(file))
        val activity = Robolectric.buildActivity(DefaultUIActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.modern_ui_container) as PDFDocumentFragment
    }

    @Test
    fun aPdfOpensInThePdfFragmentWithItsPagesAndEditRibbon() {
        val (_, fragment) = open()
        val view = fragment.requireView()
        assertTrue(fragment.mDocumentView is DocumentViewPdf)
        assertEquals(3, fragment.mDocumentView.pageCount)
        assertEquals("Page 1 of 3", view.findViewById<TextView>(R.id.pageIndication).text.toString())
        assertEquals("report.pdf", view.findViewById<TextView>(R.id.fileName).text.toString())

        assertTrue(fragment.childFragmentManager.findFragmentByTag("edit_ribbon_fragment") is EditRibbonFragment)
        val ribbon = view.findViewById<View>(R.id.editRibbon)
        assertEquals(View.INVISIBLE, ribbon.visibility)
        view.findViewById<ImageButton>(R.id.buttonToggleEditRibbon).performClick()
        assertEquals(View.VISIBLE, ribbon.visibility)
    }

    @Test
    fun shareFromTheMenuSendsACopyOfTheDocument() {
        val (activity, fragment) = open()
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonMore).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.menuOptionsScrollView).visibility)
        view.findViewById<Button>(R.id.menu_btn_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(uri.toString().endsWith("/report.pdf"))
        val shared = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(file.readBytes(), shared)
    }
}
