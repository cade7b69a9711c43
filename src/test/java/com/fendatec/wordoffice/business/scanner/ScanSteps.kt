package com.fendatec.wordoffice.business.scanner

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The scan screens after the pictures are chosen: crop, editor, save sheet, PDF. */
object ScanSteps {
    fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); get()?.let { return it }; Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /** Starts CameraActivity in "scan_to_pdf" mode on a picture of one colour, as the activity takes an incoming picture. */
    fun startScan(color: Int): CameraActivity {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "page.png")
        picture.outputStream().use {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, CameraActivity::class.java).putExtra("action_key", "scan_to_pdf").setData(Uri.fromFile(picture))
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
    }

    /** Takes the crop screen's picture on to the editor; gives the editor once [ready] holds. */
    fun toEditor(activity: CameraActivity, ready: (EditImageScannerFragment) -> Boolean): EditImageScannerFragment {
        waitFor("crop") { (activity.supportFragmentManager.fragments.lastOrNull() as? CropImageFragment)?.mCroppedImages?.takeIf { it.isNotEmpty() } }
        activity.findViewById<View>(R.id.btn_Done).performClick()
        return waitFor("page") { (activity.supportFragmentManager.fragments.lastOrNull() as? EditImageScannerFragment)?.takeIf(ready) }
    }

    /** Takes the crop screen's pictures through the editor and its save sheet; gives the PDF's page count. */
    fun savePdf(activity: CameraActivity, pictures: Int): Int {
        fun click(id: Int) = waitFor("view $id") { activity.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
        // Each screen is clicked once it holds the pictures it loads in the background.
        waitFor("crop") { (activity.supportFragmentManager.fragments.lastOrNull() as? CropImageFragment)?.mCroppedImages?.takeIf { it.size == pictures } }
        click(R.id.btn_Done)
        waitFor("pages") { (activity.supportFragmentManager.fragments.lastOrNull() as? EditImageScannerFragment)?.pageAdapter?.listId?.takeIf { it.size == pictures } }
        click(R.id.tvSave)
        val sheet = waitFor("save sheet") { ShadowDialog.getLatestDialog() as? BottomSaveFileScan }
        sheet.mBinding!!.tvConfirm.performClick()

        // Once the PDF is written the screen closes.
        waitFor("saved") { activity.isFinishing.takeIf { it } }
        val pdf = File(activity.getExternalFilesDir(null), "documents").listFiles()!!.single { it.name.endsWith(".pdf") }
        return PDDocument.load(pdf).use { it.numberOfPages }
    }
}
