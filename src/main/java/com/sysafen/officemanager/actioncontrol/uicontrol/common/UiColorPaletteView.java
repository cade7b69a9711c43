/*
 * Shows a palette of color swatches in two grids: preset colors loaded from a resource array, and
 * recent colors saved in SharedPreferences under one key per palette type. A tap on a swatch, or a
 * value from the picker callback, goes through setColor, which notifies the listener, records the
 * color as recent when neither grid has it, and then checks the matching swatch.
 * setPreferenceColors must run after construction and before the selection, enable or column-count
 * calls, because it assigns the recent grid, the preset adapter and m_nPosition, which those paths
 * read.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.UDM;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableFrameLayout;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R;

import java.util.ArrayList;

public class UiColorPaletteView extends LinearLayout implements AdapterView.OnItemClickListener, ColorPickerListener {
    // Grid item value that opens the color picker instead of selecting a color
    private static final int COLOR_AUTOMATIC = 1;

    /**
     * Keys inside the "recentColors" preference file, each holding a string of the form
     * "#ffrrggbb;#ffrrggbb;" with the newest entry last; table fill and sheet cell fill share one
     * key.
     */
    private static final String PREFERENCE_FONT_COLORS          = "fontColors";
    private static final String PREFERENCE_FONT_UNDER_COLORS    = "fontUnderColors";
    private static final String PREFERENCE_FONT_HIGHLIGHT_COLORS   = "fontHighlightColors";
    private static final String PREFERENCE_FILL_COLORS          = "fillColors";
    private static final String PREFERENCE_LINE_COLORS          = "lineColors";
    private static final String PREFERENCE_SHAPE_LINE_COLORS    = "shapeLineColors";
    private static final String PREFERENCE_TABLE_FILL_COLORS    = "tableFillColors";
    private static final String PREFERENCE_TABLE_LINE_COLORS    = "tableLineColors";
    private static final String PREFERENCE_IMAGE_SATURATION_COLORS    = "imageSaturationColors";
    private static final String PREFERENCE_PAGE_COLORS   = "pageLayoutColors";
    private static final String PREFERENCE_IMAGE_ADJUST_COLORS   = "imageAdjustColors";
    private static final String PREFERENCE_INK_COLORS   = "inkColors";
    private static final String PREFERENCE_SLIDE_BACKGROUND_COLORS    = "slidebackgroundColors";
    private static final String PREFERENCE_SLIDE_ANIMATION_COLORS    = "slideAnimationColors";
    private static final String PREFERENCE_PDF_ANNOT_FILL_COLORS = "anotFillColors";
    private static final String PREFERENCE_PDF_ANNOT_LINE_COLORS = "anotLineColors";
    private static final String PREFERENCES_RECENT_COLORS = "recentColors";

    /**
     * Palette type set by setPreferenceColors; it picks both the preset array and the preference
     * key that recent colors are read from and written to.
     */
    private UDM.preferenceColor m_nPosition;

    /**
     * Receives OnColorChanged from setColor only, never from setColorWithoutCallBack.
     */
    private OnColorChangedListener m_oListener = null;
    /**
     * Stays null until setPreferenceColors looks it up, so the null checks below cover calls made
     * before that point.
     */
    private GridView m_oGridRecent = null;
    private GridView m_oGridPreset = null;

    /**
     * Last selected color as a full ARGB int; 0 also makes updateRecentColorsIfNeeded skip
     * recording.
     */
    private int m_nCurrentColor = 0;
    /**
     * Static, so every palette instance shares it; setColorColumnCount overwrites it, which limits
     * the recent list to one row of the grid.
     */
    private static int maxRecentColorCount = 8;

    private Context m_oContext = null;
    private LinearLayout m_oPresetColorDivider = null;
    private View m_oView = null;

    /**
     * Created on first use by updateRecentColorsIfNeeded; it names the same file that
     * RecentColorStrategy reads.
     */
    private SharedPreferences mPreferences = null;

    /**
     * Interface definition for a callback to be invoked when a color was changed
     */
    public interface OnColorChangedListener {
        /**
         * A color has been changed.
         *
         * @param picker The picker where the color was changed.
         * @param color The new selected color.
         */
        void OnColorChanged(UiColorPaletteView picker, int color);
    }

    /**
     * Returns null until setPreferenceColors has run.
     */
    public GridView getGridRecent()
    {
        return m_oGridRecent;
    }

    public GridView getGridPreset()
    {
        return m_oGridPreset;
    }

    public UiColorPaletteView(Context context) {
        this(context, null);
    }

    public UiColorPaletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain into this one with null attributes and style 0;
     * every path ends in init.
     */
    public UiColorPaletteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Constructor that also takes a default style resource; the super call it makes needs API 21
     * or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UiColorPaletteView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    /**
     * Builds the view tree and wires only the preset grid's click listener; the recent grid gets
     * its listener later in setPreferenceColors, and only when recents are enabled.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorPalletteView);
        typedArray.getString(0);
        typedArray.recycle();
        m_oContext = context;
        // The layout is inflated without attaching and then added with addView, so m_oView keeps
        // the inflated root and later lookups of the recent grid can use it.
        LinearLayout oView = (LinearLayout)LayoutInflater.from(context).inflate(com.officedocument.word.docx.document.viewer.R.layout.custom_widget_color_palette, this, false);
        m_oGridPreset = (GridView)oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.preset_color_grid);
        DeviceUtil.isHandSet(m_oContext);
        m_oPresetColorDivider = (LinearLayout)oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.preset_color_divider);

        m_oGridPreset.setOnItemClickListener(this);

        addView(oView);

        m_oView = oView;
    }

    /**
     * Dims both grids to 30% opacity when disabled; m_oGridRecent must already be set, so call
     * this after setPreferenceColors.
     */
    public void setPaletteEnabled(boolean bEnabled){
        m_oGridRecent.setEnabled(bEnabled);
        m_oGridRecent.setFocusable(bEnabled);
        m_oGridRecent.setAlpha(bEnabled ? 1.0f : 0.3f);
        m_oGridPreset.setEnabled(bEnabled);
        m_oGridPreset.setFocusable(bEnabled);
        m_oGridPreset.setAlpha(bEnabled ? 1.0f : 0.3f);
    }

    /**
     * Besides checking a matching swatch, this can save the color as a recent entry when neither
     * grid holds it, because checkColorsInGridView falls back to updateRecentColorsIfNeeded.
     */
    public void setSelectIfPossible(int nColor) {
        m_nCurrentColor = nColor;
        checkColorsInGridView();
    }

    public int getCurrentColor() {
        return m_nCurrentColor;
    }

    /**
     * Clears both grids, then checks the first preset swatch equal to m_nCurrentColor, or failing
     * that the first recent one; if neither matches, it tries to add the color to the recents and,
     * on success, runs once more so the new entry can be checked.
     */
    private void checkColorsInGridView() {
        boolean bRet = false;
        if(m_oGridRecent != null){
            EditorUtil.clearChoice(m_oGridRecent);
        }
        if(m_oGridPreset != null){
            EditorUtil.clearChoice(m_oGridPreset);
        }
        for (int i = 0; i < m_oGridPreset.getCount(); i++) {
            // The Integer is unboxed, so this compares color values, and it compares all 32 ARGB
            // bits.
            if((Integer)m_oGridPreset.getItemAtPosition(i) == m_nCurrentColor) {
                m_oGridPreset.setItemChecked(i, true);

                // A preset match shows the recent section only when it has entries, so an empty
                // recent grid stays hidden.
                if(m_oGridRecent.getCount() > 0){
                    m_oPresetColorDivider.setVisibility(View.VISIBLE);
                    m_oGridRecent.setVisibility(View.VISIBLE);
                }
                bRet = true;
                break;
            }
        }
        if (!bRet) {
            for (int i = 0; i < m_oGridRecent.getCount(); i++) {
                if((Integer) m_oGridRecent.getItemAtPosition(i) == m_nCurrentColor) {
                    m_oGridRecent.setItemChecked(i, true);

                    m_oPresetColorDivider.setVisibility(View.VISIBLE);
                    m_oGridRecent.setVisibility(View.VISIBLE);
                    bRet = true;
                    break;
                }
            }
            if (!bRet) {
                // The second pass cannot loop: the color now appears in the stored string, so
                // updateRecentColorsIfNeeded returns false at its contains check.
                if(updateRecentColorsIfNeeded()){
                    checkColorsInGridView();
                }
            }
        }
    }

    /**
     * Clears the check state of the tapped grid and then treats the item's value as either the
     * picker trigger or a color to apply; setColor then checks the matching swatch again.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int nColor = ((Integer) adapterView.getItemAtPosition(position));
        if (adapterView.getId() == com.officedocument.word.docx.document.viewer.R.id.recent_color_grid) {
            EditorUtil.clearChoice(m_oGridRecent);
        }
        else if (adapterView.getId() == com.officedocument.word.docx.document.viewer.R.id.preset_color_grid) {
            EditorUtil.clearChoice(m_oGridPreset);

            // A preset tap hides the recent section and its divider when the recent list is empty.
            if(m_oGridRecent != null && m_oGridRecent.getCount() == 0){
                m_oPresetColorDivider.setVisibility(View.GONE);
                m_oGridRecent.setVisibility(View.GONE);
            }
        }

        // The value 1 is reserved, so a swatch whose color int is exactly 1 opens the picker
        // rather than being applied.
        if (nColor == UiColorPaletteView.COLOR_AUTOMATIC) {
            showColorPickerDialog();
        }
        else {
            setColor(nColor);
        }
    }


    /**
     * Tells the color picker to work without alpha; recents are stored opaque in any case.
     */
    @Override
    public boolean isUseAlpha() {
        return false;
    }

    public void showColorPickerDialog() {
    }

    /**
     * Picker result entry point; nType is ignored, and both grids are cleared before the shared
     * setColor path runs.
     */
    @Override
    public void onColorChanged(int nColor, int nType) {
        EditorUtil.clearChoice(m_oGridRecent);
        EditorUtil.clearChoice(m_oGridPreset);
        setColor(nColor);
    }

    /**
     * The listener hears about the color before it is saved as recent, and the grid check runs
     * last so it can see a newly added entry.
     */
    private void setColor(int nColor) {
        m_nCurrentColor = nColor;

        if (m_oListener != null) {
            m_oListener.OnColorChanged(this, m_nCurrentColor);
        }
        updateRecentColorsIfNeeded();
        checkColorsInGridView();
    }

    /**
     * Same path as setColor but without the listener callback, for setting the color
     * programmatically without echoing it back.
     */
    public void setColorWithoutCallBack(int nColor) {
        m_nCurrentColor = nColor;
        updateRecentColorsIfNeeded();
        checkColorsInGridView();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        m_oListener = listener;
    }

    /**
     * Adapter that draws each swatch and follows the palette view's own enabled state, not the
     * enabled flags that setPaletteEnabled sets on the grids.
     */
    private class UiColorAdapterExt extends UiColorAdapter {
        public UiColorAdapterExt(Context context, ColorStrategy strategy) {
            super(context, strategy);
        }

        /**
         * While the palette view is disabled, every item reports disabled, so taps on swatches are
         * not treated as clicks.
         */
        @Override
        public boolean isEnabled(int position) {
            return UiColorPaletteView.this.isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled view; a recycled view gets its drawable and
            // outline alpha reset below, so no state carries over.
            if (convertView == null) {
                convertView = (CheckableFrameLayout) LayoutInflater.from(mContext).inflate(com.officedocument.word.docx.document.viewer.R.layout.custom_widget_gridview_color_item, parent, false);
            }

            ImageView imgColor = (ImageView)convertView.findViewById(com.officedocument.word.docx.document.viewer.R.id.color);
            int nColor = mStrategy.getColor(position);

            imgColor.setImageDrawable(new ColorDrawable(nColor));

            // 77 out of 255 is about 30%, which matches the 0.3 alpha given to the outline and the
            // dimmed grids.
            if (!UiColorPaletteView.this.isEnabled()) {
                Drawable drawable = imgColor.getDrawable();
                drawable.setAlpha(77);
                imgColor.setImageDrawable(drawable);
                convertView.findViewById(com.officedocument.word.docx.document.viewer.R.id.color_outline).setAlpha(0.3f);
            } else {
                convertView.findViewById(com.officedocument.word.docx.document.viewer.R.id.color_outline).setAlpha(1.0f);
            }

            return convertView;
        }
    }

    /**
     * Configures the palette for one type; call this before any selection, enable or column-count
     * method, and call it again to switch types, since it replaces the adapters.
     */
    public void setPreferenceColors(UDM.preferenceColor nType, boolean bUseRecent){
        // m_nPosition belongs to this palette view. RecentColorStrategy reads it in
        // refresh(), so it must be assigned before the recent adapter is built below.
        m_nPosition = nType;

        int nPresetColorPosition;
        // Only font highlight and ink have their own preset arrays; every other type, including
        // unlisted ones, falls back to the font colors.
        switch (nType) {
            case FONT_COLORS:
                nPresetColorPosition = com.officedocument.word.docx.document.viewer.R.array.palette_font_colors;
                break;
            case FONT_HIGHLIGHT_COLORS:
                nPresetColorPosition = com.officedocument.word.docx.document.viewer.R.array.palette_highlight_colors;
                break;
            case INK_COLORS:
                nPresetColorPosition = com.officedocument.word.docx.document.viewer.R.array.palette_ink_colors;
                break;
            default:
                nPresetColorPosition = com.officedocument.word.docx.document.viewer.R.array.palette_font_colors;
                break;
        }

        m_oGridPreset.setAdapter(new UiColorAdapterExt(m_oContext, new UiColorAdapter.PresetColorStrategy(m_oContext, nPresetColorPosition)));
        // The recent grid is looked up even when recents are off, so later null checks pass, but
        // without an adapter updateRecentColorsIfNeeded returns false before it writes anything.
        m_oGridRecent = (GridView)m_oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.recent_color_grid);
        // The section is visible only when the stored list for this type already has entries.
        if(bUseRecent){
            m_oGridRecent.setAdapter(new UiColorAdapterExt(m_oContext, new RecentColorStrategy(m_oContext)));
            m_oGridRecent.setOnItemClickListener(this);

            if(m_oGridRecent.getCount() == 0){
                m_oPresetColorDivider.setVisibility(View.GONE);
                m_oGridRecent.setVisibility(View.GONE);
            }else{
                m_oPresetColorDivider.setVisibility(View.VISIBLE);
                m_oGridRecent.setVisibility(View.VISIBLE);
            }
        }else{
            m_oPresetColorDivider.setVisibility(View.GONE);
            m_oGridRecent.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the current color, made opaque, to this type's stored recent list and refreshes the
     * recent adapter; it returns true only when the write happened and reads back identical, which
     * tells checkColorsInGridView to search again.
     */
    private boolean updateRecentColorsIfNeeded() {

        if (m_oGridRecent == null) {
            return false;
        }

        // Zero, which is also the initial value, is never recorded.
        if (m_nCurrentColor == 0) {
            return false;
        }

        UiColorAdapterExt recentColorAdapter = (UiColorAdapterExt) m_oGridRecent.getAdapter();
        if (recentColorAdapter == null) {
            return false;
        }
        UiColorAdapterExt presetColorAdapter = (UiColorAdapterExt) m_oGridPreset.getAdapter();

        // Alpha is forced to 255, so semi-transparent colors are compared and stored as their
        // opaque form; #80ff0000 becomes 0xffff0000.
        int nRealColor = Color.argb(255, Color.red(m_nCurrentColor), Color.green(m_nCurrentColor), Color.blue(m_nCurrentColor));
        if (recentColorAdapter.hasColor(nRealColor) || presetColorAdapter.hasColor(nRealColor)) {
            return false;
        }

        // Android hands back one shared SharedPreferences object per file name within a process,
        // so RecentColorStrategy sees what is written here.
        if (mPreferences == null) {
            mPreferences = getContext().getSharedPreferences(PREFERENCES_RECENT_COLORS, Context.MODE_PRIVATE);

        }

        String sAlphaColor = null;
        String sRecentColors = null;
        // A type with no case leaves sRecentColors null; nothing is written in the put switch, the
        // read-back stays null, and the method returns false.
        switch (m_nPosition) {
            case  FONT_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_FONT_COLORS, null);
                break;
            case  FONT_UNDER_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_FONT_UNDER_COLORS, null);
                break;
            case  FILL_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_FILL_COLORS, null);
                break;
            case TABLE_FILL_COLORS :
            case SHEET_CELL_FILL_COLOR:
                sRecentColors = mPreferences.getString(PREFERENCE_TABLE_FILL_COLORS, null);
                break;
            case  LINE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_LINE_COLORS, null);
                break;
            case SHAPE_LINE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_SHAPE_LINE_COLORS, null);
                break;
            case TABLE_LINE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_TABLE_LINE_COLORS, null);
                break;
            case IMAGE_SATURATE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_IMAGE_SATURATION_COLORS, null);
                break;
            case PAGE_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_PAGE_COLORS, null);
                break;
            case IMAGE_ADJUST_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_IMAGE_ADJUST_COLORS, null);
                break;
            case SLIDE_BACKGROUND_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_SLIDE_BACKGROUND_COLORS, null);
                break;
            case SLIDE_ANIMATION_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_SLIDE_ANIMATION_COLORS, null);
                break;
            case ANNOTATION_FILL_COLOR :
                sRecentColors = mPreferences.getString(PREFERENCE_PDF_ANNOT_FILL_COLORS, null);
                break;
            case ANNOTATION_LINE_COLOR :
                sRecentColors = mPreferences.getString(PREFERENCE_PDF_ANNOT_LINE_COLORS, null);
                break;
            case INK_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_INK_COLORS, null);
                break;
        }
        // With alpha fixed at 255, the hex string always has 8 digits, for example 0xff00ff00
        // gives "ff00ff00".
        sAlphaColor = Integer.toHexString(nRealColor);
        if (sAlphaColor.equals("0")) {
            sAlphaColor = "00000000";
        }

        // This is a plain substring search over the whole stored string, not a match against
        // single entries.
        if (sRecentColors != null && sRecentColors.contains(sAlphaColor)) {
            return false;
        }

        String sColors;
        if (sRecentColors == null) {
            sColors = "#" + sAlphaColor + ";";
        }
        else {
            // split drops the trailing empty piece, so "#a;#b;" counts as 2; with a limit of 8 and
            // 8 stored entries, the first entry and its ';' are cut off and the new one is
            // appended, which keeps the count at 8.
            if (sRecentColors.split(";").length < maxRecentColorCount) {
                sColors = sRecentColors + "#" + sAlphaColor + ";";
            }
            else {
                // Drop the oldest entry and append the new one
                sColors = sRecentColors.substring(sRecentColors.indexOf(";") + 1) + "#" + sAlphaColor + ";";
            }
        }

        // Written under the same key that was read above, so the two switches must list the same
        // types with the same keys.
        SharedPreferences.Editor editor = mPreferences.edit();
        switch (m_nPosition) {
            case  FONT_COLORS :
                editor.putString(PREFERENCE_FONT_COLORS, sColors);
                break;
            case  FONT_UNDER_COLORS :
                editor.putString(PREFERENCE_FONT_UNDER_COLORS, sColors);
                break;
            case  FILL_COLORS :
                editor.putString(PREFERENCE_FILL_COLORS, sColors);
                break;
            case TABLE_FILL_COLORS :
            case SHEET_CELL_FILL_COLOR:
                editor.putString(PREFERENCE_TABLE_FILL_COLORS, sColors);
                break;
            case  LINE_COLORS :
                editor.putString(PREFERENCE_LINE_COLORS, sColors);
                break;
            case SHAPE_LINE_COLORS :
                editor.putString(PREFERENCE_SHAPE_LINE_COLORS, sColors);
                break;
            case TABLE_LINE_COLORS :
                editor.putString(PREFERENCE_TABLE_LINE_COLORS, sColors);
                break;
            case IMAGE_SATURATE_COLORS :
                editor.putString(PREFERENCE_IMAGE_SATURATION_COLORS, sColors);
                break;
            case PAGE_COLORS:
                editor.putString(PREFERENCE_PAGE_COLORS, sColors);
                break;
            case IMAGE_ADJUST_COLORS:
                editor.putString(PREFERENCE_IMAGE_ADJUST_COLORS, sColors);
                break;
            case SLIDE_BACKGROUND_COLORS:
                editor.putString(PREFERENCE_SLIDE_BACKGROUND_COLORS, sColors);
                break;
            case SLIDE_ANIMATION_COLORS:
                editor.putString(PREFERENCE_SLIDE_ANIMATION_COLORS, sColors);
                break;
            case ANNOTATION_FILL_COLOR :
                editor.putString(PREFERENCE_PDF_ANNOT_FILL_COLORS, sColors);
                break;
            case ANNOTATION_LINE_COLOR :
                editor.putString(PREFERENCE_PDF_ANNOT_LINE_COLORS, sColors);
                break;
            case INK_COLORS :
                editor.putString(PREFERENCE_INK_COLORS, sColors);
                break;
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so the
        // read-back below already sees the new string.
        editor.apply();

        // Reads the key again so the return value shows whether this type actually has a key that
        // was written.
        switch (m_nPosition) {
            case  FONT_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_FONT_COLORS, null);
                break;
            case  FONT_UNDER_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_FONT_UNDER_COLORS, null);
                break;
            case  FILL_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_FILL_COLORS, null);
                break;
            case TABLE_FILL_COLORS :
            case SHEET_CELL_FILL_COLOR:
                sRecentColors = mPreferences.getString(PREFERENCE_TABLE_FILL_COLORS, null);
                break;
            case  LINE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_LINE_COLORS, null);
                break;
            case SHAPE_LINE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_SHAPE_LINE_COLORS, null);
                break;
            case TABLE_LINE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_TABLE_LINE_COLORS, null);
                break;
            case IMAGE_SATURATE_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_IMAGE_SATURATION_COLORS, null);
                break;
            case PAGE_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_PAGE_COLORS, null);
                break;
            case IMAGE_ADJUST_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_IMAGE_ADJUST_COLORS, null);
                break;
            case SLIDE_BACKGROUND_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_SLIDE_BACKGROUND_COLORS, null);
                break;
            case SLIDE_ANIMATION_COLORS:
                sRecentColors = mPreferences.getString(PREFERENCE_SLIDE_ANIMATION_COLORS, null);
                break;
            case ANNOTATION_FILL_COLOR :
                sRecentColors = mPreferences.getString(PREFERENCE_PDF_ANNOT_FILL_COLORS, null);
                break;
            case ANNOTATION_LINE_COLOR :
                sRecentColors = mPreferences.getString(PREFERENCE_PDF_ANNOT_LINE_COLORS, null);
                break;
            case INK_COLORS :
                sRecentColors = mPreferences.getString(PREFERENCE_INK_COLORS, null);
                break;
        }

        // The recent adapter is notified only on a confirmed write, and the true result makes the
        // caller search the grids again.
        if (sColors.equals(sRecentColors)) {
            recentColorAdapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * Reads the preset grid's current column count, which setColorColumnCount also applies to the
     * recent grid.
     */
    public int getColorColumnCount() {
        return m_oGridPreset.getNumColumns();
    }

    /**
     * Sets the column count for both grids, resizes the preset grid to fit every row, and changes
     * the static recent limit for all palettes; the preset adapter must already be set by
     * setPreferenceColors.
     */
    public void setColorColumnCount(int nCount) {

        maxRecentColorCount = nCount;

        if (m_oGridRecent != null ) m_oGridRecent.setNumColumns(nCount);
        if (m_oGridPreset != null ) m_oGridPreset.setNumColumns(nCount);

        int COLOR_GRID_BETWEEN_MARGIN = m_oContext.getResources().getDimensionPixelOffset(com.sysafen.sub.R.id.expand_activities_button);
        int COLOR_GRID_VERTICAL_MARGIN = m_oContext.getResources().getDimensionPixelOffset(com.sysafen.sub.R.id.expanded_menu);

        // Rounds up so a partial last row still counts: 20 presets in 8 columns gives ceil(2.5) =
        // 3 rows.
        int rows = (int) Math.ceil((double) m_oGridPreset.getAdapter().getCount() / nCount);

        ViewGroup.LayoutParams level1Params = m_oGridPreset.getLayoutParams();
        // Height is the first offset for each row plus the second offset for each gap between
        // rows; with 3 rows that is 3 of the first and 2 of the second.
        level1Params.height = COLOR_GRID_BETWEEN_MARGIN * rows + COLOR_GRID_VERTICAL_MARGIN * (rows - 1);
        m_oGridPreset.setLayoutParams(level1Params);
    }

    /**
     * Supplies the recent grid's colors from this palette type's stored string, newest first; it
     * reads the outer view's m_nPosition on every refresh.
     */
    private class RecentColorStrategy implements UiColorAdapter.ColorStrategy {
        private ArrayList<Integer> mColors;
        private SharedPreferences mPreferences;

        /**
         * refresh runs here, so m_nPosition must already be assigned, as setPreferenceColors does
         * before it builds this adapter.
         */
        public RecentColorStrategy(Context context) {
            mColors = new ArrayList<Integer>(maxRecentColorCount);
            mPreferences = context.getSharedPreferences(PREFERENCES_RECENT_COLORS, Context.MODE_PRIVATE);
            refresh();
        }

        @Override
        public int getCount() {
            return mColors.size();
        }

        @Override
        public int getColor(int position) {
            return mColors.get(position);
        }

        /**
         * Unboxing makes this a value comparison; updateRecentColorsIfNeeded passes opaque colors,
         * and stored entries parse as opaque.
         */
        @Override
        public boolean hasColor(int color) {
            for(Integer currentColor : mColors) {
                if (currentColor == color) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reloads mColors from the key for m_nPosition, using the same key groups as
         * updateRecentColorsIfNeeded, with table and sheet cell fill sharing one.
         */
        @Override
        public void refresh() {
            String sColors = null;
            if (m_nPosition == UDM.preferenceColor.FONT_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_FONT_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.FONT_UNDER_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_FONT_UNDER_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.FILL_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_FILL_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.LINE_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_LINE_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.SHAPE_LINE_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_SHAPE_LINE_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.TABLE_FILL_COLORS || m_nPosition == UDM.preferenceColor.SHEET_CELL_FILL_COLOR) {
                sColors = mPreferences.getString(PREFERENCE_TABLE_FILL_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.TABLE_LINE_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_TABLE_LINE_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.ANNOTATION_FILL_COLOR) {
                sColors = mPreferences.getString(PREFERENCE_PDF_ANNOT_FILL_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.ANNOTATION_LINE_COLOR) {
                sColors = mPreferences.getString(PREFERENCE_PDF_ANNOT_LINE_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.INK_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_INK_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.IMAGE_SATURATE_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_IMAGE_SATURATION_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.PAGE_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_PAGE_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.IMAGE_ADJUST_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_IMAGE_ADJUST_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.SLIDE_BACKGROUND_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_SLIDE_BACKGROUND_COLORS, null);
            }
            else if (m_nPosition == UDM.preferenceColor.SLIDE_ANIMATION_COLORS) {
                sColors = mPreferences.getString(PREFERENCE_SLIDE_ANIMATION_COLORS, null);
            }

            // A missing key returns early and leaves any earlier mColors contents in place instead
            // of clearing them.
            if (sColors == null) {
                return;
            }

            // "#ffff0000;#ff00ff00;" splits into two entries; at most maxRecentColorCount of them
            // are taken, counting from the oldest.
            String[] hexColors = sColors.split(";");
            int nFor = maxRecentColorCount;
            if (nFor > hexColors.length) {
                nFor = hexColors.length;
            }

            mColors.clear();
            // Walks backwards so the newest entry comes first: stored a, b, c gives [c, b, a]. If
            // the limit has dropped to 2, only a and b are taken, giving [b, a].
            for (int i = nFor - 1; i >= 0; i--) {
                mColors.add(parseColor(hexColors[i]));
            }
        }
    }

    /**
     * Parses "#rrggbb" or "#aarrggbb" into an ARGB int and gives six-digit input full alpha; input
     * without a leading '#', or with a length other than 7, 8 or 9 that is not zero, throws
     * IllegalArgumentException.
     */
    public static int parseColor(final String color){
        if (color.charAt(0) == '#') {

            long nParsedColor;

            // The value is parsed as a long, so eight hex digits with the top bit set, such as
            // "ff000000", do not overflow before the narrowing cast.
            nParsedColor = Long.parseLong(color.substring(1), 16);

            // The zero check comes before the length check, so "#0" returns 0 even though its
            // length matches no case.
            if (nParsedColor == 0) {
                return 0;
            }

            // Seven characters means six hex digits, so alpha is set: "#ff0000" becomes
            // 0xffff0000.
            if (color.length() == 7) {
                nParsedColor |= 0x00000000ff000000;
            }
            else if (color.length() == 8) {
                nParsedColor &= 0xffffffffffffffffL;
            }
            else if (color.length() != 9) {
                throw new IllegalArgumentException("Unknown color");
            }

            // The cast keeps the low 32 bits, so "#80ff0000" becomes a negative int with alpha
            // 0x80.
            return (int)nParsedColor;
        }
        throw new IllegalArgumentException("Unknown color");
    }

    // parse alpha color to real color
    public static int parseRealColor(final String color){
        // Same rules as parseColor except in the six-digit case, where no alpha is added.
        if (color.charAt(0) == '#') {

            long nParsedColor;

            // Long parsing keeps eight-digit values with a high alpha from overflowing before the
            // cast.
            nParsedColor = Long.parseLong(color.substring(1), 16);

            if (nParsedColor == 0) {
                return 0;
            }

            // OR with zero leaves alpha at 0, so "#ff0000" gives 0x00ff0000, while parseColor
            // gives 0xffff0000.
            if (color.length() == 7) {
                nParsedColor |= 0x0000000000000000;
            }
            else if (color.length() == 8) {
                // Seven hex digits fit in 28 bits, so this mask leaves them unchanged: "#1234567"
                // gives 0x01234567.
                nParsedColor &= 0x000000000fffffff;
            }
            else if (color.length() != 9) {
                throw new IllegalArgumentException("Unknown color");
            }

            return (int)nParsedColor;
        }
        throw new IllegalArgumentException("Unknown color");
    }
}
