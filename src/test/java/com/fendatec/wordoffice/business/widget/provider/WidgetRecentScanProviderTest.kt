/*
 * Checks the scan widget through Robolectric's AppWidgetManager shadow: a widget instance is
 * created from the provider with its real layout, its bound button is clicked, and the activity
 * that the application was asked to start is read back.
 */
package com.fendatec.wordoffice.business.widget.provider

import android.appwidget.AppWidgetManager
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The scan widget's scan button, as the provider binds it, opens the camera in its scanner mode. */
@RunWith(RobolectricTestRunner::class)
class WidgetRecentScanProviderTest {
    @Test
    fun scanButtonOpensTheScanner() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetRecentScanProvider::class.java, R.layout.widget_recent_scan)
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.btnScan).performClick()

        // nextStartedActivity returns and removes the latest start request, which here is the
        // intent sent by the click's pending intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        assertEquals("scanner", intent.getStringExtra("action_key"))
    }
}
