/*
 * Opens the settings screen from the main screen's drawer row and clicks three of its rows in
 * turn. The language row must start SettingLanguageActivity, the rate row must show a
 * BottomRateDialog, and the feedback row must put FeedbackFragment on top.
 */
package com.fendatec.wordoffice.business.setting

import android.view.View
import com.fendatec.wordoffice.business.dialog.bottomrate.BottomRateDialog
import com.fendatec.wordoffice.business.feedback.FeedbackFragment
import com.fendatec.wordoffice.business.language.SettingLanguageActivity
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.main.StartMain.top
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings from the drawer: language opens its screen, rate shows the rating sheet, feedback its form. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @Test
    fun settingsRowsOpenTheirScreens() {
        val activity = StartMain.start()
        activity.mainFragment.requireView().findViewById<View>(R.id.ln_setting_slide).performClick()
        StartMain.idle()
        val settings = (activity.top() as SettingFragment).requireView()
        settings.findViewById<View>(R.id.ln_language).performClick()
        // The language screen is a separate activity, so it is read from the started-intent queue,
        // not the fragment stack.
        assertEquals(SettingLanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        settings.findViewById<View>(R.id.ln_rate).performClick()
        StartMain.idle()
        assertTrue(ShadowDialog.getLatestDialog() is BottomRateDialog)
        // The rating sheet is dismissed so it is not left open over the settings screen when the
        // feedback row is clicked.
        ShadowDialog.getLatestDialog().dismiss()
        settings.findViewById<View>(R.id.ln_feedback).performClick()
        StartMain.idle()
        assertTrue(activity.top() is FeedbackFragment)
    }
}
