/*
 * Follows a scanned page from the editor's Crop button into CropImageActivity and back. The crop
 * screen is built by hand from the intent the editor sent for a result. The test turns the page
 * right once and taps Done, then hands the result back to the scan activity. The page must come
 * back with a new bitmap turned one quarter, which shows as swapped width and height.
 */
package com.fendatec.wordoffice.business.editimage

import android.graphics.Color
import android.view.View
import com.fendatec.wordoffice.business.scanner.ScanSteps
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Editing a scanned page: the editor's Crop opens CropImageActivity on the page, and the page comes back
 *  as cropped and turned there. */
@RunWith(RobolectricTestRunner::class)
class CropImageActivityTest {
    @Test
    fun pageCroppedAgainComesBackTurned() {
        val activity = ScanSteps.startScan(Color.BLUE)
        // Waits until the current page has its edited bitmap, because the crop works from that
        // bitmap.
        val editor = ScanSteps.toEditor(activity) { it.currentChildImage?.modifiedBitmap != null }
        val page = editor.currentChildImage!!
        // Kept so a later change can be told apart by object identity.
        val before = page.modifiedBitmap!!

        editor.requireView().findViewById<View>(R.id.btnCrop).performClick()
        val toCrop = ScanSteps.waitFor("crop screen") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(CropImageActivity::class.java.name, toCrop.intent.component?.className)
        // Robolectric does not start activities for a result on its own, so the crop screen is
        // built from the captured intent.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, toCrop.intent).setup().get()
        // The picture has loaded once the progress bar is no longer shown.
        ScanSteps.waitFor("picture") { crop.findViewById<View>(R.id.progressBar).takeIf { !it.isShown } }
        crop.findViewById<View>(R.id.btnRotateRight).performClick()
        crop.findViewById<View>(R.id.btn_Done).performClick()
        ScanSteps.waitFor("crop done") { crop.isFinishing.takeIf { it } }
        // Delivers the crop screen's result code and data to the scan activity as if the crop
        // screen had finished normally.
        shadowOf(activity).receiveResult(toCrop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The page counts as updated only when its bitmap is a different object from before.
        ScanSteps.waitFor("turned page") { page.modifiedBitmap?.takeIf { it !== before } }
        assertEquals(1, page.curRotateCount)
        // One quarter turn swaps the sides: a w x h page comes back h x w.
        assertEquals(before.height to before.width, page.modifiedBitmap!!.width to page.modifiedBitmap!!.height)
    }
}
