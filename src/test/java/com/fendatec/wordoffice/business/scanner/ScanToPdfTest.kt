package com.fendatec.wordoffice.business.scanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Scan to PDF: a picture handed to CameraActivity in "scan_to_pdf" mode goes through the crop screen, the
 *  editor and its save sheet to a one-page PDF in the app's documents folder. */
@RunWith(RobolectricTestRunner::class)
class ScanToPdfTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle(); get()?.let { return it }; Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun pictureBecomesOnePagePdf() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "page.png")
        picture.outputStream().use {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, CameraActivity::class.java).putExtra("action_key", "scan_to_pdf").setData(Uri.fromFile(picture))
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        fun click(id: Int) = waitFor("view $id") { activity.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

        // Each screen is clicked once it holds the picture it loads in the background.
        waitFor("crop") { (activity.supportFragmentManager.fragments.lastOrNull() as? CropImageFragment)?.mCroppedImages?.takeIf { it.isNotEmpty() } }
        click(R.id.btn_Done)
        waitFor("pages") { (activity.supportFragmentManager.fragments.lastOrNull() as? EditImageScannerFragment)?.pageAdapter?.listId?.takeIf { it.isNotEmpty() } }
        click(R.id.tvSave)
        val sheet = waitFor("save sheet") { ShadowDialog.getLatestDialog() as? BottomSaveFileScan }
        sheet.mBinding!!.tvConfirm.performClick()

        val folder = File(app.getExternalFilesDir(null), "documents")
        val pdf = waitFor("pdf") { folder.listFiles()?.firstOrNull { it.name.endsWith(".pdf") && it.length() > 0 } }
        assertEquals(1, waitFor("pages") { runCatching { PDDocument.load(pdf).use { it.numberOfPages } }.getOrNull() })
    }
}
