package com.fendatec.wordoffice.business.editimage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.scanner.ScanSteps
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Editing a scanned page: the editor's Crop opens CropImageActivity on the page, and the page comes back
 *  as cropped and turned there. */
@RunWith(RobolectricTestRunner::class)
class CropImageActivityTest {
    @Test
    fun pageCroppedAgainComesBackTurned() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "page.png")
        picture.outputStream().use {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, CameraActivity::class.java).putExtra("action_key", "scan_to_pdf").setData(Uri.fromFile(picture))
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        ScanSteps.waitFor("crop") { (activity.supportFragmentManager.fragments.lastOrNull() as? CropImageFragment)?.mCroppedImages?.takeIf { it.isNotEmpty() } }
        activity.findViewById<View>(R.id.btn_Done).performClick()
        val editor = ScanSteps.waitFor("page") { (activity.supportFragmentManager.fragments.lastOrNull() as? EditImageScannerFragment)?.takeIf { it.currentChildImage?.modifiedBitmap != null } }
        val page = editor.currentChildImage!!
        val before = page.modifiedBitmap!!

        editor.requireView().findViewById<View>(R.id.btnCrop).performClick()
        val toCrop = ScanSteps.waitFor("crop screen") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(CropImageActivity::class.java.name, toCrop.intent.component?.className)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, toCrop.intent).setup().get()
        ScanSteps.waitFor("picture") { crop.findViewById<View>(R.id.progressBar).takeIf { !it.isShown } }
        crop.findViewById<View>(R.id.btnRotateRight).performClick()
        crop.findViewById<View>(R.id.btn_Done).performClick()
        ScanSteps.waitFor("crop done") { crop.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(toCrop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        ScanSteps.waitFor("turned page") { page.modifiedBitmap?.takeIf { it !== before } }
        assertEquals(1, page.curRotateCount)
        assertEquals(before.height to before.width, page.modifiedBitmap!!.width to page.modifiedBitmap!!.height)
    }
}
