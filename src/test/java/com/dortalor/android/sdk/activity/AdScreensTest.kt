/*
 * Builds the ad SDK's full-screen activities under Robolectric with no ad loaded, clicks their
 * close views and checks that each activity finishes. One Dismissals listener is put on each
 * screen's static listener or callback field before that screen is built, and it is read after the
 * screen is destroyed. Its count goes 1, 2, 3 across the three screens, so each screen must report
 * exactly one dismiss. The house ad and lock screens only have their close paths checked.
 */
package com.dortalor.android.sdk.activity

import android.os.Looper
import android.view.View
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity
import com.dortalor.sdk.ik_sdk.listener.AdDismissListener
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad SDK's own screens open and close, though no ad loads. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    /**
     * Counts dismisses only; the show and event codes are ignored.
     */
    private class Dismissals : AdDismissListener {
        var count = 0
        override fun onAdShow(code: Int) {}
        override fun onAdEvent(code: Int) {}
        override fun onAdDismiss() {
            count++
        }
    }

    @Test
    fun interstitialAndBackUpScreensCloseOnceReportingTheDismiss() {
        val heard = Dismissals()
        // The static field is set before the activity is built, so the activity finds this
        // listener from its first callback on.
        IkmInterBackUpAdActivity.dismissListener = heard
        val inter = Robolectric.buildActivity(IkmInterBackUpAdActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, inter.get().findViewById<View>(R.id.interAd_loadingAds).visibility)
        inter.get().findViewById<View>(R.id.interAd_closeContainer).performClick()
        assertTrue(inter.get().isFinishing)
        // The count is read only after destroy, so a dismiss reported either on close or on
        // destroy is counted, while a second report would show as an extra.
        inter.destroy()
        assertEquals(1, heard.count)

        IkmOpenBackUpAdActivity.dismissListener = heard
        val open = Robolectric.buildActivity(IkmOpenBackUpAdActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, open.get().findViewById<View>(R.id.custom_close_btn).visibility)
        assertEquals(View.GONE, open.get().findViewById<View>(R.id.openAd_loadingAds).visibility)
        open.get().findViewById<View>(R.id.custom_close_container).performClick()
        assertTrue(open.get().isFinishing)
        open.destroy()
        // The same listener keeps counting, so the total after the second screen is 2.
        assertEquals(2, heard.count)

        // This screen takes its listener through adCallback rather than dismissListener.
        IKInterAdH5Activity.adCallback = heard
        val h5 = Robolectric.buildActivity(IKInterAdH5Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        h5.get().findViewById<View>(R.id.interAd_closeContainer).performClick()
        assertTrue(h5.get().isFinishing)
        h5.destroy()
        assertEquals(3, heard.count)
    }

    @Test
    fun houseAdScreenWithoutAnAdShowsOnlyItsCloseAndTheLockNoticeCloses() {
        val house = Robolectric.buildActivity(DortaLorAdActivity::class.java).setup().get()
        val close = house.findViewById<View>(R.id.interIKAd_closeContainer)
        assertEquals(View.VISIBLE, close.visibility)
        // With no ad, the web view stays GONE and only the close container is shown.
        assertEquals(View.GONE, house.findViewById<View>(R.id.webView).visibility)
        close.performClick()
        assertTrue(house.isFinishing)

        val lock = Robolectric.buildActivity(IkmASideLock::class.java).setup().get()
        lock.findViewById<View>(R.id.ikAsClose).performClick()
        assertTrue(lock.isFinishing)
    }
}
