package com.fendatec.editor.activity

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.wordoffice.databinding.DialogDocumentRequestSaveBinding
import org.robolectric.shadows.ShadowDialog
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentEditorActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("storage/emulated/0")
    }

    /** Opens the file as the document list does (BaseFragment.doOpenFile). */
    private fun open(name: String, content: ByteArray = "hello".toByteArray()): DocEditorFragment {
        val file = File(app.filesDir, name).apply { writeBytes(content) }
        DocumentEditorActivity.startEditor(app, Uri.fromFile(file), from = "in_app_list")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DocumentEditorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as DocEditorFragment
    }

    @Test
    fun eachDocumentOpensInItsEditor() {
        mapOf(
            "notes.txt" to TextEditorFragment::class, "letter.docx" to WordEditorFragment::class,
            "budget.xlsx" to ExcelEditorFragment::class, "talk.pptx" to SlideEditorFragment::class,
            "form.pdf" to PdfEditorFragment::class, "report.hwp" to LordedorEditorFragment::class,
        ).forEach { (name, type) ->
            val fragment = open(name)
            assertEquals(name, type, fragment::class)
            assertTrue(name, fragment.isVisible && fragment.isDocOpenSuccess && !fragment.requireActivity().isFinishing)
            assertEquals(name, fragment.mBinding?.tvToolbarName?.text.toString())
        }
    }

    @Test
    fun textEditIsSavedWhenLeavingTheEditor() {
        val fragment = open("notes.txt")
        val binding = fragment.mBinding!!
        binding.btnToolbarEdit.performClick()
        val text = (0 until fragment.mDocumentView!!.childCount).map { fragment.mDocumentView!!.getChildAt(it) }
            .filterIsInstance<EditText>().single()
        text.setText("hello, edited")
        binding.toolbarEdit.btnDone.performClick()
        binding.btnToolbarBack.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RequestSaveDialog
        (dialog.mBinding as DialogDocumentRequestSaveBinding).btnSaveFile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hello, edited", File(app.filesDir, "notes.txt").readText())
    }
}
