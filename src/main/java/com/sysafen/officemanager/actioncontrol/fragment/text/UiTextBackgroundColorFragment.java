/*
 * Builds one row per theme, each with a square swatch filled with the theme's background colour.
 * The row matching the editor's current theme is checked, and a tapped position is passed to
 * setThemePreference as the theme number. THEME_NAMES and THEME_COLORS are parallel arrays indexed
 * by theme number. The loop is bounded by THEME_NAMES, so THEME_COLORS must be at least as long.
 */
package com.sysafen.officemanager.actioncontrol.fragment.text;

import android.app.Activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The text editor's theme list: the page's background, white with black text (theme 0) or black
 * with white text (theme 1), as the edit view draws them; the editor keeps the choice.
 */
public class UiTextBackgroundColorFragment extends UiCommonListFragment {

    /** Row order is the theme number. */
    private static final int[] THEME_NAMES = { R.string.string_texteditor_theme_white, R.string.string_texteditor_theme_black };
    /**
     * Swatch fill per theme: index 0 is white and index 1 is black, matching THEME_NAMES.
     */
    private static final int[] THEME_COLORS = { Color.WHITE, Color.BLACK };

    /**
     * Assumes the navigation controller's activity is the text editor; any other activity throws
     * ClassCastException.
     */
    private UxTextEditorActivity editor() {
        return (UxTextEditorActivity) UiNavigationController.getInstance().getActivity();
    }

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        // Converts 24 dp to pixels; at a density of 2.0 each swatch is 48 × 48 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int theme = 0; theme < THEME_NAMES.length; theme++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(THEME_COLORS[theme]);
            // A 1-px grey border outlines each swatch, so the white one still has a visible edge.
            swatch.setStroke(1, Color.GRAY);
            swatch.setSize(size, size);
            UiUnit_ListControl.Item row = new UiUnit_ListControl.Item(getString(THEME_NAMES[theme]), swatch);
            // Exactly one row is checked when the editor's theme is 0 or 1; any other value checks
            // none.
            row.setChecked(editor().getPrefTheme() == theme);
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // The row position is the theme number itself.
        editor().setThemePreference(position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_texteditor_preference_theme);
    }
}
