/*
 * Builds a colour panel as a ListView with no data adapter, made only of header and footer rows:
 * the upper entries, the palette view, then the bottom entries. Subclasses fill the two entry
 * lists, give the colour the palette starts on and the kind of saved colours it lists, and act on
 * a chosen colour in onColorChanged. A tap on an entry row is mapped back to its list by position,
 * then either opens the palette's colour picker or navigates to the entry's page; a colour picked
 * in the palette arrives through OnColorChanged.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.UDM;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * A colour panel: a list of the upper entries, one row holding the colour palette (recent and
 * preset colours, the current one checked), then the bottom entries (no colour, more colours, or
 * a further page such as the line width). Subclasses give the entries, the colour in the document
 * and what a chosen colour does.
 */
public abstract class UiColorPaletteFragment extends UiCommonBaseFragment
        implements AdapterView.OnItemClickListener, UiColorPaletteView.OnColorChangedListener {

    /**
     * Page opens targetFragment and MoreColor opens the colour picker; TransparentColor has no
     * handling here beyond its page, if any, and the subclass's selection callbacks.
     */
    public enum ColorPaletteListItemType { Page, TransparentColor, MoreColor }

    /** An entry of the list: its title and icon, and the page that it opens, if any. */
    public static class ColorPaletteListItem {
        public final int titleResId;
        public final int iconResId;
        public final UiCommonBaseFragment targetFragment;
        public final ColorPaletteListItemType type;

        /**
         * Defaults the type to Page.
         */
        public ColorPaletteListItem(int titleResId, int iconResId, UiCommonBaseFragment targetFragment) {
            this(titleResId, iconResId, targetFragment, ColorPaletteListItemType.Page);
        }

        public ColorPaletteListItem(int titleResId, int iconResId, UiCommonBaseFragment targetFragment, ColorPaletteListItemType type) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.targetFragment = targetFragment;
            this.type = type;
        }
    }

    /** The opacity handed on with a colour picked from the palette, which has none of its own. */
    protected static final int NO_OPACITY = -18;

    /**
     * Set at the start of onCreateView, before getColorFromEngine is called there, since
     * subclasses read the colour through it.
     */
    protected CoCoreFunctionInterface mCoreInterface;
    protected final ArrayList<ColorPaletteListItem> upperListViewItems = new ArrayList<>();
    protected final ArrayList<ColorPaletteListItem> bottomListViewItems = new ArrayList<>();
    protected UiColorPaletteView mColorPaletteView;

    protected abstract void setUpperListViewItems(ArrayList<ColorPaletteListItem> list);

    protected abstract void setBottomListViewItems(ArrayList<ColorPaletteListItem> list);

    protected abstract void onColorChanged(UiColorPaletteView view, int selectedColor, int opacity);

    protected abstract int getColorFromEngine();

    public abstract UDM.preferenceColor getPreferenceColor();

    protected void onUpperListViewItemSelected(View view, int position) {
    }

    protected void onBottomListViewItemSelected(View view, int position) {
    }

    protected int getOpacityFromEngine() {
        return NO_OPACITY;
    }

    protected int getTransparentColorValue() {
        return Color.TRANSPARENT;
    }

    public boolean doNotUseOpacityInColorPicker() {
        return false;
    }

    /**
     * Columns of the palette's preset grid.
     */
    protected int setNumColumns() {
        return 8;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCoreInterface = CoCoreFunctionInterface.getInstance();
        // Cleared before refilling, as onCreateView runs again whenever the view is recreated and
        // the entries would otherwise double.
        upperListViewItems.clear();
        bottomListViewItems.clear();
        setUpperListViewItems(upperListViewItems);
        setBottomListViewItems(bottomListViewItems);

        mColorPaletteView = new UiColorPaletteView(getActivity());
        mColorPaletteView.setPreferenceColors(getPreferenceColor(), true);
        mColorPaletteView.getGridPreset().setNumColumns(setNumColumns());
        // Marks the document's current colour without calling OnColorChanged, so opening the panel
        // applies nothing.
        mColorPaletteView.setColorWithoutCallBack(getColorFromEngine());
        mColorPaletteView.setOnColorChangedListener(this);

        ListView list = new ListView(getActivity());
        for (ColorPaletteListItem item : upperListViewItems)
            list.addHeaderView(makeItemView(item));
        // The palette row is not selectable; it sits at position upperListViewItems.size().
        list.addHeaderView(mColorPaletteView, null, false);
        for (ColorPaletteListItem item : bottomListViewItems)
            list.addFooterView(makeItemView(item));
        // Headers and footers are added before this; with no data adapter the rows are exactly
        // those views, in the order onItemClick assumes.
        list.setAdapter(null);
        list.setOnItemClickListener(this);

        UiPremiumFrameLayout root = new UiPremiumFrameLayout(getActivity());
        root.setId(R.id.premiumFrameLayout);
        root.addView(list);
        return root;
    }

    private View makeItemView(ColorPaletteListItem item) {
        LinearLayout row = new LinearLayout(getActivity());
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(item.iconResId);
        row.addView(icon);
        TextView title = new TextView(getActivity());
        title.setText(item.titleResId);
        row.addView(title);
        return row;
    }

    /** Rows: the upper entries, the palette (at upper's size), then the bottom entries. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ColorPaletteListItem item;
        // With 2 upper and 3 bottom entries, positions 0 and 1 are upper, 2 is the palette, 3 maps
        // to bottom index 3 - 2 - 1 = 0 and 5 to 2.
        if (position < upperListViewItems.size()) {
            item = upperListViewItems.get(position);
            onUpperListViewItemSelected(view, position);
        } else if (position > upperListViewItems.size()) {
            int bottom = position - upperListViewItems.size() - 1;
            item = bottomListViewItems.get(bottom);
            onBottomListViewItemSelected(view, bottom);
        } else {
            // The palette row's own clicks are handled inside the palette view.
            return;
        }
        // The subclass hook runs first, then the entry's type decides: the picker for MoreColor,
        // else its page when it has one.
        if (item.type == ColorPaletteListItemType.MoreColor)
            mColorPaletteView.showColorPickerDialog();
        else if (item.targetFragment != null)
            UiNavigationController.getInstance().show(item.targetFragment);
    }

    @Override
    public void OnColorChanged(UiColorPaletteView picker, int color) {
        // Palette colours carry no opacity, so NO_OPACITY is passed on.
        onColorChanged(picker, color, NO_OPACITY);
    }
}
