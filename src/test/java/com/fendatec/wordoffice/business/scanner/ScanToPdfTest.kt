package com.fendatec.wordoffice.business.scanner

import android.graphics.Color
import android.view.View
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Scan to PDF: a picture handed to CameraActivity in "scan_to_pdf" mode goes through the crop screen, the
 *  editor and its save sheet to a one-page PDF in the app's documents folder. */
@RunWith(RobolectricTestRunner::class)
class ScanToPdfTest {
    @Test
    fun pictureBecomesOnePagePdf() {
        val activity = ScanSteps.startScan(Color.BLUE)
        assertEquals(1, ScanSteps.savePdf(activity, 1))
    }

    /** The save sheet's quality bar keeps its top step for unlocked users, and its confirm refuses a bad name. */
    @Test
    fun saveSheetOffersTopQualityOnlyUnlockedAndRefusesABadName() {
        val activity: CameraActivity = ScanSteps.startScan(Color.RED)
        ScanSteps.waitFor("crop") { (activity.supportFragmentManager.fragments.lastOrNull() as? CropImageFragment)?.mCroppedImages?.takeIf { it.isNotEmpty() } }
        activity.findViewById<View>(R.id.btn_Done).performClick()
        ScanSteps.waitFor("save button") { activity.findViewById<View>(R.id.tvSave)?.takeIf { it.isShown } }.performClick()
        val sheet = ScanSteps.waitFor("save sheet") { ShadowDialog.getLatestDialog() as? BottomSaveFileScan }
        val app = RuntimeEnvironment.getApplication()

        // An unpaid user drags the bar to the top step: the premium screen opens and the bar goes back.
        val bar = sheet.mBinding!!.sbQuality
        bar.progress = 3
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(2, bar.progress)
        assertEquals(2, sheet.selectedProgress)

        // A name with a character that no file system takes is refused; the sheet stays open and writes nothing.
        sheet.mBinding!!.edFileName.setText("scan:1")
        sheet.mBinding!!.tvConfirm.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.file_name_must_not_contain_x, ":"), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        assertNull(File(activity.getExternalFilesDir(null), "documents").listFiles()?.firstOrNull { it.name.endsWith(".pdf") })
    }
}
