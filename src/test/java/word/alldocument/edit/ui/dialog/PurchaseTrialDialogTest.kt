package word.alldocument.edit.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.MainActivity
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * The trial offer over the older main screen: it names the trial length (7 days with no config),
 * its trial button reaches the billing stand-in and stays unpaid, and its close icon closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PurchaseTrialDialogTest {
    @Test
    fun trialOfferStaysUnpaidAndCloses() {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File("target/older-sdcard").absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = PurchaseTrialDialog().createDialog(activity)
        dialog.show()
        val trial = dialog.findViewById<TextView>(R.id.tv_open_sub_trial)
        assertEquals("7 days free trial", trial.text.toString())

        trial.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PurchaseAdLibrary.isEnableSub(activity))
        assertTrue(shadowOf(activity.application).broadcastIntents.none { it.action == "billing_success" })
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.iv_open_sub_close).performClick()
        assertFalse(dialog.isShowing)
    }
}
