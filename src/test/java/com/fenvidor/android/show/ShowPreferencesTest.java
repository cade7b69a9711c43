/*
 * Opens the slide-show preference screen and checks its four entries and their default values. It
 * then clicks the second entry and confirms that the hidden-slides checkbox turns on and that the
 * static getter reads the new value back.
 */
package com.fenvidor.android.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShowPreferencesTest {

    @Test
    public void checkingHiddenSlidesIsStoredAndInkAndCommentsStartOn() {
        ShowPreferences screen = Robolectric.buildActivity(ShowPreferences.class).setup().get();
        ListView list = screen.getListView();
        ListAdapter items = list.getAdapter();
        assertEquals(4, items.getCount());
        assertFalse(ShowPreferences.getShowHiddenSlides(screen));
        assertTrue(ShowPreferences.getShowInkAnnotations(screen));
        assertTrue(ShowPreferences.getShowAllComments(screen));

        // The click goes through the list with a view taken from the adapter, so the preference
        // screen's own item handling toggles the box.
        list.performItemClick(items.getView(1, null, list), 1, items.getItemId(1));

        assertTrue(((CheckBoxPreference) items.getItem(1)).isChecked());
        // Read back through the static getter rather than the widget, so the value was stored and
        // not only shown.
        assertTrue(ShowPreferences.getShowHiddenSlides(screen));
    }
}
