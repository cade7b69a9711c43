/*
 * Creates a widget from the search provider with its real layout and clicks its search row. It
 * then checks where the started intent points and what the screen built from that same intent
 * shows in its root container.
 */
package com.fendatec.wordoffice.business.widget.provider

import android.appwidget.AppWidgetManager
import com.fendatec.wordoffice.business.search.SearchActivity
import com.fendatec.wordoffice.business.search.SearchFragment
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search widget's search row, as the provider binds it, opens the search screen. */
@RunWith(RobolectricTestRunner::class)
class WidgetRecentSearchProviderTest {
    @Test
    fun searchRowOpensSearchScreen() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetRecentSearchProvider::class.java, R.layout.widget_recent_search)
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.lnSearch).performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // Building SearchActivity from the captured intent rather than from a fresh one checks
        // that whatever the widget put in it still leads to SearchFragment being placed in
        // R.id.root.
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.root) is SearchFragment)
    }
}
