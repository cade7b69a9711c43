/*
 * Drives OCRActivity under Robolectric through each entry type chosen by the "type" intent extra,
 * then checks the files, pixels and started activities that result. picture draws text into a PNG
 * on disk, and waitFor polls a condition while advancing the main looper, so every step that waits
 * for a fragment, dialog or background write goes through it. Each test builds the activity with
 * its extras, waits for the fragment on top of the manager, clicks views once they are shown, and
 * reads the outcome from disk, a dialog or a page's modifiedBitmap. ocrEditorOnText must run
 * before readPages, because readPages needs the editor that the first opens.
 */
package word.alldocument.edit.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnono.drawingview.DrawingView
import com.fendatec.wordoffice.fingerTap
import com.isseiaoki.simplecropview.CropImageView
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import word.alldocument.edit.App
import word.alldocument.edit.extension.getBaseDocumentFolder
import word.alldocument.edit.extension.getBaseImageFolder
import word.alldocument.edit.extension.getBaseSignatureFolder
import word.alldocument.edit.ui.adapter.SignatureAdapter
import word.alldocument.edit.ui.fragment.CameraFragment
import word.alldocument.edit.ui.fragment.EditImageFragment
import word.alldocument.edit.ui.fragment.GalleryFragment
import word.alldocument.edit.ui.fragment.GalleryImageFragment
import word.alldocument.edit.ui.fragment.OCRResultFragment
import word.alldocument.edit.ui.fragment.PreviewImageFragment
import word.alldocument.edit.ui.fragment.PreviewScannerFragment
import word.alldocument.edit.ui.fragment.SignatureFragment
import word.alldocument.edit.utils.ocr.OCRLanguage
import word.office.ads.iap_sub.PurchaseAdLibrary

/** The OCR screen by its type: a picture of text becomes a text file; gallery pictures become a PDF; a picture
 *  handed in to sign gets the signature drawn on the pad; the editor crops a page; the saved text files list and open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class OCRActivityTest {
    /**
     * Application context used for the document, image and signature folders, for intents and for
     * permission grants.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls get until it returns non-null and returns that value. Each round advances the paused
     * main looper so posted and delayed work runs, then pauses briefly in real time so work on
     * other threads can progress.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        // The deadline is 30 seconds of wall-clock time, not looper time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Runs all main-thread tasks due within the next 500 ms of Robolectric's clock, so
            // delays of up to 500 ms fire in a single round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            get()?.let { return it }
            // A short real pause between polls, so threads other than the main looper get time to
            // finish their writes.
            Thread.sleep(20)
        }
        // Reached only when get stayed null for the whole 30 seconds. The message names what was
        // awaited.
        throw AssertionError("no $what")
    }

    /**
     * Writes a 640×200 PNG, white with the text in black, to folder/name and returns that File.
     * The folder must already exist, or outputStream throws.
     */
    private fun picture(folder: String, name: String, text: String) = File(folder, name).apply {
        val bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            // Baseline y=130 with 90 px text keeps the glyphs inside the 200 px height. x=30
            // leaves a left margin.
            drawText(text, 30f, 130f, Paint().apply { color = Color.BLACK; textSize = 90f; isAntiAlias = true })
        }
        // PNG is lossless, so the quality argument of 100 has no effect.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Finds the view again on every poll and clicks it only once it is shown, so ids that belong
     * to fragments added later are found rather than causing a null dereference.
     */
    private fun OCRActivity.click(id: Int) =
        waitFor("view $id") { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

    /** The OCR screen's editor on a picture of "HELLO 42", as the camera hands it its capture. */
    private fun ocrEditorOnText(): OCRActivity {
        // "type_ocr" starts the flow at CameraFragment.
        val activity = Robolectric.buildActivity(OCRActivity::class.java, Intent(app, OCRActivity::class.java).putExtra("type", "type_ocr")).setup().get()
        waitFor("camera") { activity.supportFragmentManager.fragments.lastOrNull() as? CameraFragment }
        // The camera is bypassed: the editor is opened directly on a one-path list.
        EditImageFragment.open(activity, arrayListOf(picture(app.cacheDir.path, "text.png", "HELLO 42").path))
        val editor = waitFor("editor") { activity.supportFragmentManager.fragments.lastOrNull() as? EditImageFragment }
        // Waits until the single page fragment has decoded its bitmap, because saving before that
        // leaves no page to read.
        waitFor("page") { editor.childFragmentManager.fragments.filterIsInstance<PreviewImageFragment>().singleOrNull()?.modifiedBitmap }
        return activity
    }

    /** Saves in the editor and returns the text that the OCR result shows. */
    private fun OCRActivity.readPages(): String {
        click(R.id.tvSave)
        waitFor("result") { supportFragmentManager.fragments.lastOrNull() as? OCRResultFragment }
        // Returns as soon as ed_result exists, with whatever text it holds at that moment.
        return waitFor("text") { findViewById<EditText>(R.id.ed_result)?.text?.toString() }
    }

    @Test
    fun pictureOfTextIsReadIntoATextFile() {
        val activity = ocrEditorOnText()
        val text = activity.readPages()
        // The read text is passed as the assertion message, so a failure shows what was
        // recognized.
        assertTrue(text, text.contains("HELLO"))
        // tv_save on the result screen opens the file-name dialog.
        activity.click(R.id.tv_save)
        val dialog = waitFor("name dialog") { ShadowDialog.getLatestDialog() }
        dialog.findViewById<EditText>(R.id.ed_file_name).setText("scan")
        dialog.findViewById<View>(R.id.tv_save_ok).performClick()

        // The typed name gets ".txt" in the base document folder. length() is 0 for a file that is
        // missing as well as for one that is empty, so both cases keep the poll going.
        val saved = waitFor("text file") { File(app.getBaseDocumentFolder(), "scan.txt").takeIf { it.length() > 0 } }
        assertTrue(saved.readText().contains("HELLO"))
        // The saved path must also be handed to the media scanner.
        waitFor("media scan") { ShadowMediaScannerConnection.getSavedPaths().takeIf { saved.path in it } }
    }

    @Test
    fun theLanguagePickedInTheEditorReadsThePages() {
        val activity = ocrEditorOnText()
        val label = activity.findViewById<TextView>(R.id.tv_selected_language)
        // English is the language selected before any pick.
        assertEquals("English", label.text.toString())
        activity.click(R.id.ln_pick_language)
        val dialog = waitFor("language list") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val list = dialog.findViewById<RecyclerView>(R.id.rv_ocr_language)
        // Waits until the adapter holds one row per OCRLanguage constant.
        waitFor("languages") { list.adapter?.itemCount?.takeIf { it == OCRLanguage.values().size } }
        // A 360×8000 size lays out every row at once, so the Korean row has a bound holder without
        // scrolling. With a shorter list, findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 8000)
        // Relies on the rows following the enum's declaration order, so the row position equals
        // the constant's ordinal.
        list.findViewHolderForAdapterPosition(OCRLanguage.KOREAN.ordinal)!!.itemView.performClick()
        // Picking a row shows the language's native name on the label and dismisses the dialog.
        assertEquals("한국어", label.text.toString())
        assertTrue(!dialog.isShowing)

        // The Korean recognizer reads the page, so the Latin words are not read.
        val text = activity.readPages()
        assertTrue(text, !text.contains("HELLO"))
    }

    @Test
    fun savedTextFilesAreListedAndOneOpens() {
        // The folder may not exist yet in a fresh sandbox, so mkdirs runs before the write.
        val saved = File(app.getBaseDocumentFolder(), "notes.txt").apply { parentFile!!.mkdirs(); writeText("HELLO") }
        // A non-text file in the same folder. The later count of exactly 1 shows that it is left
        // out of the list.
        File(app.getBaseDocumentFolder(), "other.pdf").writeText("x")
        // "type_ocr_text" opens the list of saved text files.
        val activity = Robolectric.buildActivity(OCRActivity::class.java, Intent(app, OCRActivity::class.java).putExtra("type", "type_ocr_text")).setup().get()
        val list = waitFor("saved files") { activity.findViewById<RecyclerView>(R.id.rv_ocr_item)?.takeIf { it.adapter?.itemCount == 1 } }
        // No window lays views out under Robolectric, so measure and layout are called by hand
        // before any holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity stays null until the click starts an activity. The started intent's
        // data path must be the file's own path.
        assertEquals(saved.path, waitFor("opened file") { shadowOf(activity).nextStartedActivity }.data?.path)
    }

    @Test
    fun galleryPicturesBecomeAPdf() {
        // All-files access on the shared storage volume that the gallery asks for.
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        // The storage root is registered before the permission is granted, and both happen before
        // the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Both pictures go into the base image folder, which the gallery reads.
        picture(app.getBaseImageFolder(), "a.png", "ONE")
        picture(app.getBaseImageFolder(), "b.png", "TWO")
        val activity = Robolectric.buildActivity(OCRActivity::class.java, Intent(app, OCRActivity::class.java).putExtra("type", "type_image_to_pdf")).setup().get()
        val gallery = waitFor("gallery") { activity.supportFragmentManager.fragments.lastOrNull() as? GalleryFragment }
        // childCount counts laid-out rows, so 2 means both pictures are loaded and bound.
        val list = waitFor("pictures") {
            gallery.childFragmentManager.fragments.filterIsInstance<GalleryImageFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.rv_image)?.takeIf { it.childCount == 2 }
        }
        // Clicking both rows selects both pictures. Confirm then passes them on to the editor.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        activity.click(R.id.tv_confirm)

        val editor = waitFor("editor") { activity.supportFragmentManager.fragments.lastOrNull() as? EditImageFragment }
        // One page fragment per picture, each with its bitmap decoded.
        waitFor("pages") { editor.childFragmentManager.fragments.filterIsInstance<PreviewImageFragment>().takeIf { it.size == 2 && it.all { page -> page.modifiedBitmap != null } } }
        activity.click(R.id.tvSave)
        // For this type, saving in the editor leads to a preview instead of an OCR result.
        waitFor("preview") { activity.supportFragmentManager.fragments.lastOrNull() as? PreviewScannerFragment }
        activity.click(R.id.tv_save_preview)
        val dialog = waitFor("name dialog") { ShadowDialog.getLatestDialog() }
        dialog.findViewById<EditText>(R.id.ed_file_name).setText("pictures")
        dialog.findViewById<View>(R.id.tv_save_ok).performClick()

        val pdf = waitFor("pdf") { File(app.getBaseDocumentFolder(), "pictures.pdf").takeIf { it.length() > 0 } }
        // Loading can throw while the PDF is still being written. runCatching turns that into
        // null, so the poll retries. use closes the document. The expected page count is one per
        // picture.
        assertEquals(2, waitFor("pdf pages") { runCatching { PDDocument.load(pdf).use { it.numberOfPages } }.getOrNull() })
    }

    @Test
    fun aSignatureDrawnOnThePadGoesOnThePage() {
        PurchaseAdLibrary.setEnableSub(app, true) // the test's own purchase: signing is for subscribers
        // A fresh 640×200 page passed in through the "path" extra of the sign type.
        val path = picture(app.cacheDir.path, "page.png", "PAGE").path
        val activity = Robolectric.buildActivity(OCRActivity::class.java, Intent(app, OCRActivity::class.java)
            .putExtra("type", "type_scanner_sign").putExtra("path", path)).setup().get()
        val editor = waitFor("editor") { activity.supportFragmentManager.fragments.lastOrNull() as? EditImageFragment }
        // The page fragment is kept so that its bitmap can be checked after signing.
        val page = waitFor("page") { editor.childFragmentManager.fragments.filterIsInstance<PreviewImageFragment>().singleOrNull()?.takeIf { it.modifiedBitmap != null } }
        // btnSign opens the signature pad dialog.
        activity.click(R.id.btnSign)

        val pad = waitFor("pad") { ShadowDialog.getLatestDialog() }
        val drawing = pad.findViewById<DrawingView>(R.id.drawing_view)
        // A 300×200 pad holds the whole stroke: y=100 and x from 20 to 280.
        drawing.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        drawing.layout(0, 0, 300, 200)
        // One horizontal stroke at y=100 through x=20, 150 and 280, so pixel (150,100) lies on its
        // path.
        fun stroke() {
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 280f)) {
                drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
            }
        }
        // The colour button opens the swatches; a swatch closes them and the pen takes its colour.
        val swatches = pad.findViewById<View>(R.id.ln_sign_color)
        pad.findViewById<View>(R.id.iv_sign_color).performClick()
        assertTrue(swatches.isShown)
        pad.findViewById<View>(R.id.iv_sign_color_orange).performClick()
        assertEquals(View.GONE, swatches.visibility)
        // The pixel on the stroke must equal this resource colour exactly.
        val orange = app.getColor(R.color.sign_orange)
        stroke()
        assertEquals(orange, drawing.drawingBitmap.getPixel(150, 100))
        // Erase wipes the pad and takes confirm back until the next stroke.
        pad.findViewById<View>(R.id.iv_erase).performClick()
        // After erase the stroke's pixel is fully transparent again.
        assertEquals(Color.TRANSPARENT, drawing.drawingBitmap.getPixel(150, 100))
        assertTrue(!pad.findViewById<View>(R.id.tv_signal_confirm).isEnabled)
        stroke()
        // Confirm is pressed only after the second stroke, so the saved signature and the page
        // both carry that stroke.
        pad.findViewById<View>(R.id.tv_signal_confirm).performClick()

        // Exactly one PNG in the signature folder, written by this confirm.
        assertEquals(1, File(app.getBaseSignatureFolder()).listFiles()!!.count { it.name.endsWith(".png") })
        // The stroke lands on the right of the page, where the picture was white, in the colour picked.
        val signed = page.modifiedBitmap!!
        // Counts the columns in the right third of the page that hold any pixel whose red and blue
        // match orange, ignoring green. On a 640-wide page that is columns 426 to 639.
        val inked = (signed.width * 2 / 3 until signed.width).count { x ->
            (0 until signed.height).any { y -> signed.getPixel(x, y).let { Color.red(it) == Color.red(orange) && Color.blue(it) == Color.blue(orange) } }
        }
        assertTrue("inked columns $inked", inked > 0)
    }

    @Test
    fun aSavedSignatureRemovedFromTheListTakesItsOwnFile() {
        PurchaseAdLibrary.setEnableSub(app, true) // the test's own purchase: signing is for subscribers
        // Three signature PNGs named ANN, BEN and CAT. Their paths are kept in that order.
        val saved = listOf("ANN", "BEN", "CAT").map { picture(app.getBaseSignatureFolder(), "$it.png", it).path }
        val path = picture(app.cacheDir.path, "page.png", "PAGE").path
        val activity = Robolectric.buildActivity(OCRActivity::class.java, Intent(app, OCRActivity::class.java)
            .putExtra("type", "type_scanner_sign").putExtra("path", path)).setup().get()
        val editor = waitFor("editor") { activity.supportFragmentManager.fragments.lastOrNull() as? EditImageFragment }
        // Hands the view to fingerTap once it is shown with a non-zero width. It returns only
        // after the view is no longer pressed, so the tap has been fully handled.
        fun tap(view: View) {
            fingerTap(waitFor("view ${view.id} drawn") { view.takeIf { it.isShown && it.width > 0 } })
            waitFor("tap on view ${view.id} handled") { view.takeIf { !it.isPressed } }
        }
        tap(activity.findViewById(R.id.btnSign))
        // The list button on the pad brings up SignatureFragment among the editor's child
        // fragments.
        tap(waitFor("pad") { ShadowDialog.getLatestDialog() }.findViewById(R.id.iv_sign_list))
        val list = waitFor("saved signatures") {
            editor.childFragmentManager.fragments.filterIsInstance<SignatureFragment>().singleOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.rv_signature)?.takeIf { it.childCount == 3 }
        }
        // The signatures that the rows show, top down.
        fun shown() = (0 until list.childCount).map { (list.adapter as SignatureAdapter).currentList.getOrNull(list.getChildLayoutPosition(list.getChildAt(it))) }
        // The top row's remove, then delete: that row's file alone goes, and the rows show the others.
        var left = saved
        // Two rounds, taking three signatures down to two and then to one.
        for (round in 1..2) {
            // The top row's path is read before that row is removed.
            val top = shown().first()!!
            tap(list.getChildAt(0).findViewById(R.id.fr_remove_signature))
            tap(waitFor("confirm") { ShadowDialog.getLatestDialog() }.findViewById(R.id.tv_confirm_delete))
            // Subtracting removes that one path and keeps the order of the rest.
            left = left - top
            // Both sides keep the order of saved, so exactly the files still in left must exist on
            // disk.
            assertEquals(left, saved.filter { File(it).exists() })
            // Rows are compared sorted, and only once the removal animation has ended.
            waitFor("rows $left") { list.takeIf { !it.isAnimating && shown().sortedBy { row -> row } == left.sorted() } }
        }
    }

    @Test
    fun cropCutsThePageToTheFrameAndBackLeavesTheCrop() {
        val path = picture(app.cacheDir.path, "crop.png", "CROP").path
        val activity = Robolectric.buildActivity(OCRActivity::class.java, Intent(app, OCRActivity::class.java)
            .putExtra("type", "type_scanner_sign").putExtra("path", path)).setup().get()
        val editor = waitFor("editor") { activity.supportFragmentManager.fragments.lastOrNull() as? EditImageFragment }
        val page = waitFor("page") { editor.childFragmentManager.fragments.filterIsInstance<PreviewImageFragment>().singleOrNull()?.takeIf { it.modifiedBitmap != null } }
        // Waits until the crop view has its drawable, because the crop points below are derived
        // from its size and matrix.
        val frame = waitFor("picture") { page.requireView().findViewById<CropImageView>(R.id.crop_image_view).takeIf { it.drawable != null } }

        // Back in crop mode leaves the mode and keeps the editor and its page.
        activity.click(R.id.btnCrop)
        // Entering crop mode enables the crop frame.
        assertTrue(editor.isCropMode && frame.isEnabled)
        // Back while in crop mode only leaves crop mode.
        activity.onBackPressed()
        assertTrue(!editor.isCropMode && !frame.isEnabled)
        assertTrue(activity.findViewById<View>(R.id.ln_toolbar).isShown)
        // The editor is still the top fragment, so back did not pop it.
        assertEquals(editor, activity.supportFragmentManager.fragments.lastOrNull())

        // The frame's top left corner dragged to the top middle: done keeps the right half of the page.
        activity.click(R.id.btnCrop)
        // Two points in image coordinates, the top-left corner and the top middle, mapped in place
        // through imageMatrix into view coordinates.
        val from = floatArrayOf(0f, 0f, frame.drawable.intrinsicWidth / 2f, 0f).also { frame.imageMatrix.mapPoints(it) }
        // Each action is paired with an index into from: down at the first point, then move and up
        // at the second.
        for ((action, i) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 2, MotionEvent.ACTION_UP to 2)) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, from[i], from[i + 1], 0))
        }
        activity.click(R.id.iv_done)
        // The source ratio is 3.2 (640/200), so a width below 2.5 × height appears only after the
        // crop.
        val cropped = waitFor("cropped page") { page.modifiedBitmap?.takeIf { it.width < it.height * 2.5f } }
        // The right half of 640×200 is 320×200, a ratio of 1.6, and that ratio holds even if the
        // bitmap was scaled.
        assertEquals(1.6f, cropped.width.toFloat() / cropped.height, 0.1f)
        assertTrue(!editor.isCropMode && activity.findViewById<View>(R.id.ln_toolbar).isShown)
    }
}
