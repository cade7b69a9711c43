/*
 * Tests DocumentEditorActivity under Robolectric: each test writes a file into the app's files dir
 * and starts the editor the way the document list or an outside app would. It then builds the
 * activity from the intent that call recorded and works the DocEditorFragment in frameContainer
 * through its bindings, dialogs and the main looper. Results are read back from disk (text, PDF
 * through PDFBox, DOCX through POI) and from the dialogs, toasts and intents that appear. Some
 * tests change process-wide state such as remote config keys, billing ownership, preferences and
 * flags; the config keys are removed in finally blocks so later tests do not see them.
 */
package com.fendatec.editor.activity

import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import com.dortalor.android.sdk.IKSdkController
import com.google.ik_sdk.e.s2
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.editor.dialog.DocumentAuthorDialog
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dortalor.android.sdk.billing.IKBillingController
import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.save.DocSaveAsFragment
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.io.ByteArrayOutputStream
import android.widget.EditText
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.editor.dialog.OptionEditBottomSheet
import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.wordoffice.databinding.DialogRenameBinding
import com.fendatec.wordoffice.fingerTap
import com.fendatec.wordoffice.databinding.OptionEditBottomSheetBinding
import com.fendatec.wordoffice.databinding.DialogDocumentRequestSaveBinding
import org.robolectric.shadows.ShadowDialog
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocumentEditorActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        // Registers an external storage dir before each test, because the save screens list
        // folders under external storage and saveInFirstFolder returns a path under it.
        ShadowEnvironment.addExternalDir("storage/emulated/0")
    }

    /** Opens the file as the document list does (BaseFragment.doOpenFile). */
    private fun open(
        name: String, content: ByteArray = "hello".toByteArray(),
        start: (Uri) -> Unit = { DocumentEditorActivity.startEditor(app, it, from = "in_app_list") }
    ): DocEditorFragment {
        // The start callback gets the file: URI; tests replace it to open from another entry point
        // (convert modes, "external") or to delete the file first.
        start(Uri.fromFile(File(app.filesDir, name).apply { writeBytes(content) }))
        // startEditor is called with the application context, so the started intent is taken from
        // the application's shadow.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DocumentEditorActivity::class.java, intent).setup().get()
        // Lets the posted loading work run so the fragment reports whether the document opened.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as DocEditorFragment
    }

    /**
     * Maps each file name to the editor fragment class its extension must select; the same five
     * bytes serve every kind.
     */
    @Test
    fun eachDocumentOpensInItsEditor() {
        mapOf(
            "notes.txt" to TextEditorFragment::class, "letter.docx" to WordEditorFragment::class,
            "budget.xlsx" to ExcelEditorFragment::class, "talk.pptx" to SlideEditorFragment::class,
            "form.pdf" to PdfEditorFragment::class, "report.hwp" to LordedorEditorFragment::class,
            "essay.odt" to OpenDocumentEditorFragment::class, "novel.epub" to EbookEditorFragment::class,
        ).forEach { (name, type) ->
            val fragment = open(name)
            // The file name is the failure message, so a wrong editor names the kind that failed.
            assertEquals(name, type, fragment::class)
            // The editor must be shown, report a successful open and leave the activity running.
            assertTrue(name, fragment.isVisible && fragment.isDocOpenSuccess && !fragment.requireActivity().isFinishing)
            assertEquals(name, fragment.mBinding?.tvToolbarName?.text.toString())
        }
    }

    @Test
    fun textEditIsSavedWhenLeavingTheEditor() {
        val fragment = open("notes.txt")
        val binding = fragment.mBinding!!
        // Edit mode must be on for the document view to hold an editable text field.
        binding.btnToolbarEdit.performClick()
        // Collects the document view's direct children and demands exactly one EditText; single()
        // fails on none or on more than one.
        val text = (0 until fragment.mDocumentView!!.childCount).map { fragment.mDocumentView!!.getChildAt(it) }
            .filterIsInstance<EditText>().single()
        text.setText("hello, edited")
        binding.toolbarEdit.btnDone.performClick()
        // Leaving with unsaved edits brings up the request-save dialog instead of closing at once.
        binding.btnToolbarBack.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RequestSaveDialog
        (dialog.mBinding as DialogDocumentRequestSaveBinding).btnSaveFile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving from the dialog writes the edited text over the opened file.
        assertEquals("hello, edited", File(app.filesDir, "notes.txt").readText())
    }

    @Test
    fun protectedPdfOpensOnceTheAuthorDialogGetsItsPassword() {
        // Encrypts a two-page PDF with owner password "owner" and user password "secret"; the user
        // password is the one the dialog must accept.
        val locked = ByteArrayOutputStream().also { out ->
            PDDocument().use { it.addPage(PDPage()); it.addPage(PDPage()); it.protect(StandardProtectionPolicy("owner", "secret", AccessPermission())); it.save(out) }
        }
        val fragment = open("locked.pdf", locked.toByteArray())
        // A protected file does not open until a password is given.
        assertFalse(fragment.isDocOpenSuccess)
        // Types a password into the latest author dialog and presses its update button.
        fun answer(password: String) = (ShadowDialog.getLatestDialog() as DocumentAuthorDialog).mBinding!!.run {
            edtAuthor.setText(password); btnUpdate.performClick()
        }
        // A wrong password leaves the document unopened, with the dialog available for another
        // try.
        answer("wrong")
        assertFalse(fragment.isDocOpenSuccess)
        answer("secret")
        assertTrue(fragment.isDocOpenSuccess)
        // Two pages, as written above.
        assertEquals(2, fragment.mDocumentView!!.pageCount)
    }

    /** Picks the first folder of the save screen now on top and saves there; gives the folder. */
    private fun saveInFirstFolder(activity: FragmentActivity): File {
        // Lets the save screen be added before it is looked up as the last fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.last() as DocSaveAsFragment
        val list = screen.mBinding!!.rcvStorage
        // Polls for up to five seconds of wall time, idling the looper each pass, until the folder
        // list has items.
        val deadline = System.currentTimeMillis() + 5000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // Without measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.mBinding!!.btnFileSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The path assumes the first folder listed is Documents under external storage, which the
        // calling tests create before they open.
        return File(Environment.getExternalStorageDirectory(), "Documents")
    }

    @Test
    fun convertToPdfWritesThePdfInTheChosenFolderAndClosesTheEditor() {
        // Creates the Documents folder so the save screen has a folder to list first.
        File(Environment.getExternalStorageDirectory(), "Documents").mkdirs()
        // as the list's convert action (BaseFragment.doConvertToPDF) opens it
        val fragment = open("letter.docx") { DocumentEditorActivity.startEditor(app, it, 2) }
        fragment.mBinding!!.btnConvert.performClick()
        val folder = saveInFirstFolder(fragment.requireActivity())
        // A PDF file starts with "%PDF"; ISO-8859-1 maps each byte to one character so the header
        // reads back unchanged.
        assertTrue(File(folder, "letter.pdf").readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        // Once the conversion is saved the editor activity closes.
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun aTextDocumentConvertedToPdfCarriesItsText() {
        File(Environment.getExternalStorageDirectory(), "Documents").mkdirs()
        val fragment = open("minutes.txt", "Budget approved\nNext meeting in May".toByteArray()) { DocumentEditorActivity.startEditor(app, it, 2) }
        fragment.mBinding!!.btnConvert.performClick()
        val pdf = File(saveInFirstFolder(fragment.requireActivity()), "minutes.pdf")
        // PDFBox on Android needs its resource loader initialised before it extracts text.
        PDFBoxResourceLoader.init(app)
        // Blank lines are dropped so that only the two text lines are compared, in order.
        assertEquals(listOf("Budget approved", "Next meeting in May"), PDDocument.load(pdf).use { PDFTextStripper().getText(it) }.lines().filter { it.isNotBlank() })
    }

    @Test
    fun aPdfOpenedToConvertToWordIsWrittenAsADocxWithItsText() {
        File(Environment.getExternalStorageDirectory(), "Documents").mkdirs()
        PDFBoxResourceLoader.init(app)
        val source = ByteArrayOutputStream().also { out ->
            PDDocument().use { pdf ->
                val page = PDPage().also { pdf.addPage(it) }
                // Writes the single line "Quarterly report" in 14-point Helvetica, starting 72
                // points from the left and 700 up the page.
                PDPageContentStream(pdf, page).use { it.beginText(); it.setFont(PDType1Font.HELVETICA, 14f); it.newLineAtOffset(72f, 700f); it.showText("Quarterly report"); it.endText() }
                pdf.save(out)
            }
        }
        // as the list's convert to DOCX (BaseFragment.doConvertToDocX) opens it; the extraction is a buyer's
        AdsConstant.queryIAPData()
        // Marks "one_pay" as owned in the billing process after the purchase data is queried.
        IKBillingController.mBillingProcess!!.setOwnedForTest("one_pay")
        val fragment = open("report.pdf", source.toByteArray()) { DocumentEditorActivity.startEditor(app, it, 3) }
        // Gives the ownership change a second of looper time before the editor reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.mBinding!!.btnConvert.performClick()
        val docx = File(saveInFirstFolder(fragment.requireActivity()), "report.docx")
        // The DOCX's paragraphs, joined and trimmed, must hold just the PDF's line of text.
        assertEquals("Quarterly report", XWPFDocument(docx.inputStream()).use { it.paragraphs.joinToString("\n") { p -> p.text }.trim() })
    }

    @Test
    fun extractTextAsksForPremiumThenWritesTheTextOnceBoughtAndExportToPdfWritesThePdf() {
        File(Environment.getExternalStorageDirectory(), "Documents").mkdirs()
        val fragment = open("notes.txt")
        fragment.mBinding!!.btnToolbarEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The file tab is a child fragment of the editor and must be the only one of its kind.
        val fileTab = fragment.childFragmentManager.fragments.filterIsInstance<BottomFileFragment>().single()
        fileTab.mBinding!!.btnFileExtractText.performClick()
        // Without a purchase, extract text opens the premium screen instead of saving.
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        AdsConstant.queryIAPData()
        IKBillingController.mBillingProcess!!.setOwnedForTest("one_pay")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After ownership is set the same button goes on to the save screen.
        fileTab.mBinding!!.btnFileExtractText.performClick()
        val folder = saveInFirstFolder(fragment.requireActivity())
        // The extracted text of the five-byte source lands in Documents under the source's name.
        assertEquals("hello", File(folder, "notes.txt").readText())
        assertEquals(app.getString(com.artifex.sonui.editor.R.string.sodk_editor_mui_export_complete),
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)

        // The same tab's export to PDF writes the PDF and shows the saved message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fileTab.mBinding!!.btnFileSaveToPdf.performClick()
        saveInFirstFolder(fragment.requireActivity())
        // Walks all of external storage for the PDF; single() fails if none, or more than one, is
        // written.
        val pdf = Environment.getExternalStorageDirectory().walk().single { it.name == "notes.pdf" }
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        // The export to PDF ends with the saved message as the latest dialog.
        assertEquals(app.getString(R.string.save_successfully), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        // Both files go to the media scanner, whose completion reloads the lists.
        assertEquals(setOf(File(folder, "notes.txt").path, pdf.path),
            org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun leavingAHangulDocumentOffersOnceToSetTheAppAsDefault() {
        val config = IKSdkController.getRemoteConfigData()
        // Turns on the Hangul flow flag in the shared remote config map; it is removed in finally.
        config["flow_splash_hzl_config"] = IKRemoteConfigValue("true")
        try {
            val fragment = open("report.hwp")
            // Leaving a Hangul document shows the set-as-default offer instead of closing.
            fragment.mBinding!!.btnToolbarBack.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as BottomSetAppDefault).mBinding!!.btnMarkNow.performClick()
            // Accepting opens the system's default apps settings, and the editor stays open behind
            // it.
            assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(app).nextStartedActivity.action)
            assertFalse(fragment.requireActivity().isFinishing)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The offer is not shown again, so the second back press closes the editor.
            fragment.mBinding!!.btnToolbarBack.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.requireActivity().isFinishing)
        } finally {
            config.remove("flow_splash_hzl_config")
        }
    }

    @Test
    fun officeAiOpensItsPanelOnlyWhenTheTestFlagIsOnAndChatIsNotOpenYet() {
        // Without the test flag the AI button is not shown.
        assertFalse(open("a.docx").mBinding!!.bottomFeature.btnOfficeAi.isShown)
        // Sets the enableTestAi key for the next document only; it is removed in finally.
        s2.j["enableTestAi"] = true
        try {
            val binding = open("b.docx").mBinding!!
            binding.bottomFeature.btnOfficeAi.performClick()
            // The AI button shows the option panel, whose chat entry only answers with a toast.
            assertTrue(binding.bottomAiOption.root.isShown)
            binding.bottomAiOption.btnAiChat.performClick()
            assertEquals(app.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast())
        } finally {
            s2.j.remove("enableTestAi")
        }
    }

    @Test
    fun aDocumentGoneBeforeItOpensShowsTheErrorAndOkLeavesTheEditor() {
        // Deletes the file before the editor starts, so the URI it gets names no file.
        val fragment = open("gone.docx") { File(it.path!!).delete(); DocumentEditorActivity.startEditor(app, it, from = "in_app_list") }
        assertFalse(fragment.isDocOpenSuccess)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The open fails and an error dialog titled with the SDK's open-error string appears.
        assertEquals(app.getString(com.artifex.sonui.editor.R.string.sodk_editor_error_opening_doc), shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing OK closes the editor.
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun theToolbarOptionSheetRenamesTheOpenFileTwice() {
        // Sets the all-files access app-op to allowed for this app's uid before the rename flow
        // runs.
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        val fragment = open("minutes.txt")
        // Opens the option sheet, picks rename, types the name and confirms, idling the looper
        // between steps so the dialogs appear and the rename completes.
        fun rename(name: String) {
            fragment.requireView().findViewById<android.view.View>(R.id.btnToolbarOption).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ((ShadowDialog.getLatestDialog() as OptionEditBottomSheet).mBinding as OptionEditBottomSheetBinding).btnRename.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ((ShadowDialog.getLatestDialog() as RenameDialog).mBinding as DialogRenameBinding).apply {
                dlgEdittextText.setText(name)
                dlgEdittextConfirm.performClick()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        rename("agenda")
        // The extension is kept: the name typed becomes "agenda.txt" and the old file is gone.
        assertTrue(File(app.filesDir, "agenda.txt").exists())
        assertFalse(File(app.filesDir, "minutes.txt").exists())
        // The toolbar title follows the rename.
        assertEquals("agenda.txt", fragment.mBinding!!.tvToolbarName.text.toString())
        // The second rename starts from the renamed file.
        rename("final")
        // The second rename renames the already renamed file, so "agenda.txt" is gone too.
        assertTrue(File(app.filesDir, "final.txt").exists())
        assertFalse(File(app.filesDir, "agenda.txt").exists())
        assertEquals("final.txt", fragment.mBinding!!.tvToolbarName.text.toString())
    }

    @Test
    fun renamingKeepsTheDotsInsideTheName() {
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        val fragment = open("report.v2.txt")
        // Taps the option button through fingerTap.
        fingerTap(fragment.requireView().findViewById(R.id.btnToolbarOption))
        fingerTap(((ShadowDialog.getLatestDialog() as OptionEditBottomSheet).mBinding as OptionEditBottomSheetBinding).btnRename)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rename = (ShadowDialog.getLatestDialog() as RenameDialog).mBinding as DialogRenameBinding
        // Only the extension is taken off, and confirming the name as offered keeps the file.
        assertEquals("report.v2", rename.dlgEdittextText.text.toString())
        fingerTap(rename.dlgEdittextConfirm)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Confirming the offered name leaves "report.v2.txt" in place and creates no "report.txt".
        assertTrue(File(app.filesDir, "report.v2.txt").exists())
        assertFalse(File(app.filesDir, "report.txt").exists())
    }

    @Test
    fun aFileOpenedFromOutsideOffersToSetTheAppAsDefaultInTheFirstSession() {
        val config = IKSdkController.getRemoteConfigData()
        config["flow_splash_type"] = IKRemoteConfigValue("flow_onboard_set_df")
        // Sets the in-app session count to 1 in the shared settings preferences, which is the
        // first session.
        com.fendatec.wordoffice.repository.SharedPrefRepository.getInstance().settingPref!!.edit().putInt("keyInAppSession", 1).commit()
        try {
            // A file opened from the app's own list gets no offer.
            open("inside.pdf")
            assertFalse(ShadowDialog.getLatestDialog() is BottomSetAppDefault)
            // The same kind of file opened from outside gets the offer.
            open("outside.pdf") { DocumentEditorActivity.startEditor(app, it, "external") }
            assertTrue(ShadowDialog.getLatestDialog() is BottomSetAppDefault)
        } finally {
            config.remove("flow_splash_type")
        }
    }

    @Test
    fun leavingAPdfInTheNewOnboardingFlowOffersToSetTheAppAsDefaultOnlyOnTheCountsTurn() {
        val config = IKSdkController.getRemoteConfigData()
        config["flow_splash_type"] = IKRemoteConfigValue("flow_onboard_set_df")
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // The repository of an earlier test keeps that test's count of leaves.
        com.fendatec.wordoffice.logging.Logger.prefRepository = null
        // The finally block removes the flow key whether or not the checks pass.
        try {
            val first = open("guide.pdf")
            first.mBinding!!.btnToolbarBack.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The first leave shows the offer, and the editor waits for it.
            assertFalse(first.requireActivity().isFinishing)
            (ShadowDialog.getLatestDialog() as BottomSetAppDefault).dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            // Dismissing the offer lets the editor close.
            assertTrue(first.requireActivity().isFinishing)

            // The offer counts as a leave, so the next leave, which the count does not pick, goes straight out.
            val second = open("guide.pdf")
            second.mBinding!!.btnToolbarBack.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The next leave closes the editor at once.
            assertTrue(second.requireActivity().isFinishing)
        } finally {
            config.remove("flow_splash_type")
        }
    }
}
