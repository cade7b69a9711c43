package com.fendatec.wordoffice.business.scanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.fendatec.wordoffice.business.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Scan to PDF: a picture handed to CameraActivity in "scan_to_pdf" mode goes through the crop screen, the
 *  editor and its save sheet to a one-page PDF in the app's documents folder. */
@RunWith(RobolectricTestRunner::class)
class ScanToPdfTest {
    @Test
    fun pictureBecomesOnePagePdf() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "page.png")
        picture.outputStream().use {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, CameraActivity::class.java).putExtra("action_key", "scan_to_pdf").setData(Uri.fromFile(picture))
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        assertEquals(1, ScanSteps.savePdf(activity, 1))
    }
}
