/*
 * Drives the older main screen's create flow end to end: the create button opens a kind dialog,
 * its Word row opens a template list, and a click on the first template must start
 * OpenFileActivity. The check runs on the started intent rather than on any screen: its data path
 * must be the blank.docx copy under the cache's template folder, and that copy must be a real Word
 * package. Steps run in the order a user would take them, and the looper is idled after each click
 * that posts work.
 */
package word.alldocument.edit.ui.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.zip.ZipFile
import office.file.ui.OpenFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.MainActivity

/** The older main screen's create button: a Word document from its template is copied out and opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreateTemplateDialogTest {
    @Test
    fun wordTemplateOpensAsANewDocument() {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        // The main screen's document lists need a shared storage volume to read, and Robolectric
        // starts with none.
        ShadowEnvironment.addExternalDir(File("target/older-sdcard").absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.lottie_create).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ln_doc).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_template)
        // A list inside a dialog is not laid out here, so without this 360 by 720 pass
        // findViewHolderForAdapterPosition(0) returns null and the click fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Started intents are taken in order until one names OpenFileActivity, skipping any
        // started before it; if the queue runs out, the null ends the sequence and first throws.
        val open = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == OpenFileActivity::class.java.name }
        val file = File(open.data!!.path!!)
        assertEquals(File(activity.cacheDir, "template/blank.docx"), file)
        // A docx is a zip, so this entry shows the copy holds a document and is not empty or
        // truncated.
        assertTrue(ZipFile(file).use { it.getEntry("word/document.xml") != null })
    }
}
