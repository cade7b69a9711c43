/*
 * Writes three solid-colour PNGs into the app's external images folder and opens the camera
 * activity straight in gallery mode. The test picks the first two rows and confirms, then lets
 * ScanSteps.savePdf take the pictures through crop, editor and save. The saved PDF must have one
 * page for each picked picture, so two.
 */
package com.fendatec.wordoffice.business.gallery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.main.MediaStoreTable
import com.fendatec.wordoffice.business.scanner.ScanSteps
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Pictures to PDF: the gallery lists the app's pictures, the two picked go through crop, editor and
 *  save sheet to a PDF with a page each. */
@RunWith(RobolectricTestRunner::class)
class GalleryToPdfTest {
    @Test
    fun pickedPicturesBecomeAPageEach() {
        val app = RuntimeEnvironment.getApplication()
        // The gallery reads MediaStore, so the test's files table is registered under its
        // authority.
        Robolectric.setupContentProvider(MediaStoreTable::class.java, MediaStore.AUTHORITY)
        val folder = File(app.getExternalFilesDir(null), "images").apply { mkdirs() }
        // Each picture is 120 x 160 and filled with one colour, so they can be told apart.
        for ((name, colour) in listOf("a.png" to Color.BLUE, "b.png" to Color.RED, "c.png" to Color.GREEN)) {
            File(folder, name).outputStream().use {
                Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // This extra opens the camera activity on its gallery instead of the camera.
        val intent = Intent(app, CameraActivity::class.java).putExtra("action_key", "open_gallery")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rv_image)
        // Picks rows 0 and 1 and leaves the third picture unpicked.
        for (row in 0..1) {
            ScanSteps.waitFor("row $row") {
                // Without a window the list never lays itself out, so each poll measures and lays
                // it out at 480 x 800 until the row's holder is bound.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 480, 800)
                list.findViewHolderForAdapterPosition(row)
            }.itemView.performClick()
        }
        activity.findViewById<View>(R.id.tv_confirm).performClick()
        // Two pictures were picked, so the PDF must have two pages.
        assertEquals(2, ScanSteps.savePdf(activity, 2))
    }
}
