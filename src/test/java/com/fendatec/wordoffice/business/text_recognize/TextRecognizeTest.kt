/*
 * Drives the OCR flow end to end under Robolectric with native graphics. A picture of black text
 * on white is written as a PNG and opened in the camera screen. It then goes through the crop
 * screen, the page editor and the result dialog, and is saved once the test marks a purchase as
 * owned. Each hand-off between screens is asynchronous, so every step goes through waitFor, which
 * advances the main looper and polls until the next fragment, text or file exists. Both the text
 * on screen and the saved file must contain the drawn words.
 */
package com.fendatec.wordoffice.business.text_recognize

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dortalor.android.sdk.billing.IKBillingController
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** OCR: a picture handed to CameraActivity in "text_recognize" mode is cropped, read by the text
 *  recognizer, shown on the result screen, and saved by a buyer as a text file under the name typed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognizeTest {
    /**
     * Polls get for up to 60 seconds, advancing the main looper clock by one second before each
     * try so posted and delayed work runs; the first non-null value is returned, and a timeout
     * fails with the name given, e.g. "no crop".
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); get()?.let { return it }; Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun pictureWordsAreShownAndSavedAsText() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "words.png")
        // White is filled first because a new ARGB_8888 bitmap starts transparent; the 120 px text
        // sits on a baseline at y 190 inside the 300 px height, and PNG at quality 100 keeps the
        // pixels lossless.
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText("HELLO WORLD", 40f, 190f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 120f })
        }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, CameraActivity::class.java).putExtra("action_key", "text_recognize").setData(Uri.fromFile(picture))
        // setup() runs create, start and resume, so the activity has read the intent before the
        // waits begin.
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()

        // The wait ends only when the crop fragment is the last one added and its cropped image
        // list is non-empty, so Done is tapped after cropping has produced something.
        waitFor("crop") { (activity.supportFragmentManager.fragments.lastOrNull() as? CropImageFragment)?.mCroppedImages?.takeIf { it.isNotEmpty() } }
        activity.findViewById<View>(R.id.btn_Done).performClick()
        // The page editor counts as ready only when its adapter exists and holds page ids; a null
        // adapter or an empty list keeps the wait going.
        val editor = waitFor("pages") { (activity.supportFragmentManager.fragments.lastOrNull() as? EditImageOcrFragment)?.takeIf { it.pageAdapter?.listId?.isNotEmpty() == true } }
        editor.requireView().findViewById<View>(R.id.tvSave).performClick()

        // The result screen is a child fragment inside the dialog tagged "fileFilterDialog", so it
        // is looked up in the dialog's child fragment manager rather than in the activity's own
        // fragments.
        val result = waitFor("result") {
            (activity.supportFragmentManager.findFragmentByTag("fileFilterDialog") as? OcrResultDialog)
                ?.childFragmentManager?.fragments?.firstOrNull() as? PreviewTextRecognizeFragment
        }
        // The text is taken only once the field is non-empty, since recognition fills it later;
        // the whole text is the assert message, so a failure shows what was read.
        val shown = waitFor("text") { result.view?.findViewById<EditText>(R.id.ed_result)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(shown, shown.contains("HELLO WORLD"))

        // Saving is for buyers: the purchase is the test's own.
        AdsConstant.queryIAPData()
        // The billing process must exist once the query has run; !! throws at once otherwise.
        IKBillingController.mBillingProcess!!.setOwnedForTest("one_pay")
        result.requireView().findViewById<View>(R.id.tv_finish).performClick()
        // The name dialog is the latest dialog that is showing; the name typed there becomes
        // words.txt under documents in the app's external files folder, as the check below
        // expects.
        val nameDialog = waitFor("name dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        nameDialog.findViewById<EditText>(R.id.dlg_edittext_text).setText("words")
        nameDialog.findViewById<View>(R.id.dlg_edittext_confirm).performClick()
        val txt = File(app.getExternalFilesDir(null), "documents/words.txt")
        // Saving runs asynchronously, so the file counts only once it has content, not merely once
        // it exists.
        waitFor("txt") { txt.takeIf { it.length() > 0 } }
        assertTrue(txt.readText().contains("HELLO WORLD"))
    }
}
