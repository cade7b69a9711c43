package com.fendatec.wordoffice.business.scanner

import android.graphics.Color
import com.fendatec.wordoffice.business.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scan to PDF: a picture handed to CameraActivity in "scan_to_pdf" mode goes through the crop screen, the
 *  editor and its save sheet to a one-page PDF in the app's documents folder. */
@RunWith(RobolectricTestRunner::class)
class ScanToPdfTest {
    @Test
    fun pictureBecomesOnePagePdf() {
        val activity = ScanSteps.startScan(Color.BLUE)
        assertEquals(1, ScanSteps.savePdf(activity, 1))
    }
}
