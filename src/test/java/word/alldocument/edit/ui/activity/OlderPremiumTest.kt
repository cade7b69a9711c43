package word.alldocument.edit.ui.activity

import android.os.Looper
import android.view.View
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import word.alldocument.edit.App
import word.alldocument.edit.utils.billing.BillingHelper
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * The older main screen's premium entry opens the offer; a buy there reaches the billing stand-in
 * and stays unpaid. Once the test itself owns a product, the purchase flags turn on and the main
 * screen drops its upgrade entries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OlderPremiumTest {
    @Test
    fun buyStaysUnpaidUntilAProductIsOwned() {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File("target/older-sdcard").absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The entries as the screen binds them (the app's own slider holds views under the same ids).
        fun entry(id: Int) = activity.`_$_findCachedViewById`(id)
        fun shown(id: Int) = entry(id).visibility == View.VISIBLE

        entry(R.id.ln_premium_slide).performClick()
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        offer.findViewById<View>(R.id.iv_onetime_full_monthly).performClick()
        looper.idle()
        assertFalse(PurchaseAdLibrary.isEnableSub(activity))
        assertFalse(PurchaseAdLibrary.isEnableRM(activity))
        assertTrue(shadowOf(activity.application).broadcastIntents.none { it.action == "billing_success" })
        assertTrue(shown(R.id.ln_premium) && shown(R.id.ln_remove_ads))

        val store = BillingHelper.getInstance().mBillingProcess!!
        store.setOwnedForTest("remove_ads", "inapp")
        deliverBillingSuccess(activity)
        assertTrue(PurchaseAdLibrary.isEnableRM(activity))
        assertFalse(PurchaseAdLibrary.isEnableSub(activity))
        assertEquals(View.GONE, entry(R.id.ln_remove_ads).visibility)
        assertTrue(shown(R.id.ln_premium))

        store.setOwnedForTest("sub_1_month", "subs")
        deliverBillingSuccess(activity)
        assertTrue(PurchaseAdLibrary.isEnableSub(activity) && PurchaseAdLibrary.isEnableRM(activity))
        for (id in intArrayOf(R.id.ln_premium, R.id.iv_premium, R.id.ln_premium_slide)) {
            assertEquals(View.GONE, entry(id).visibility)
        }
    }

    /** The app announces a confirmed purchase; the test hands it to the receivers registered for it. */
    private fun deliverBillingSuccess(activity: MainActivity) {
        val app = shadowOf(activity.application)
        val sent = app.broadcastIntents.lastOrNull { it.action == "billing_success" }!!
        app.getReceiversForIntent(sent).forEach { it.onReceive(activity, sent) }
        app.clearBroadcastIntents()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
