/*
 * Shows the cell-border panel of the sheet editor. It has a grid of border-type toggles and a list
 * that opens the border color and border style pages. The grid's checked state is always rebuilt
 * from the core's current border mask, through update(), on start, after every grid tap and
 * whenever the ribbon asks isChecked. A grid tap does not change checks itself. It sends one
 * setCellProperty call through SheetBorderStyle, then re-reads the mask. The static mColorbar is
 * the color strip of the color row. It is set while that row binds and lets onColorBarBackground
 * repaint it from outside until the view is destroyed.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E.EV_BORDER_TYPE;
import com.privenex.office.evengine.E.EV_LINE_THICK;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiCellInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiSheetBorderFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener , EV_BORDER_TYPE, EV_LINE_THICK {
    private View mView;
    private GridView mGridView1;
    private ListView mListView;
    private ArrayList<BorderListItem> listItems;

    private static final int NUMBER_OF_COLUMNS = 6;

    /**
     * Static, so that onColorBarBackground can reach it without an instance. Only
     * CustomAdapter.getView sets it, for the color-palette row.
     */
    private static View mColorbar;

    /**
     * Does nothing while no color row is bound, or after onDestroyView has cleared the field.
     */
    public static void onColorBarBackground(int color) {
        if (mColorbar != null) {
            mColorbar.setBackgroundColor(color);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frame_page_word_property_format_border, container, false);

        mGridView1 = (GridView) mView.findViewById(R.id.border_1);
        mListView = (ListView) mView.findViewById(R.id.border_option_listview);
        listItems = new ArrayList<>();

        // Grid position p is treated as BorderType.values()[p] in onItemClick and update(), so the
        // drawable order in this array must follow the enum order.
        BorderArrayAdaptor adaptor =  new BorderArrayAdaptor(getActivity(), R.array.sheet_border, 6);
        mGridView1.setAdapter(adaptor);
        // Multiple choice lets several border types show as checked at once, for example CONTOUR
        // together with its four sides.
        mGridView1.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGridView1.setOnItemClickListener(this);

        // List position is used directly as an index into listItems in onItemClick, so row order
        // here is the tap order.
        listItems.add(new BorderListItem(R.string.slide_ani_emphasis_12, R.drawable.p7_rb_ico_linecolor, UiCellBorderColorPaletteFragment.newInstance()));
        listItems.add(new BorderListItem(R.string.string_border_style, R.drawable.p7_rb_ico_dash, UiCellBorderStyleFragment.newInstance()));

        CustomAdapter adapter = new CustomAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        update();
    }

    @Override
    public void onDestroyView() {
        // Drops the static reference so that no view is held after this fragment's view is gone.
        // onColorBarBackground then becomes a no-op.
        mColorbar = null;
        super.onDestroyView();
    }


    /**
     * Checks each grid cell whose mask bits are all present in the core's border mask. For
     * example, mask 0x0F checks CONTOUR, TOP, BOTTOM, LEFT and RIGHT, but not ALL, which also
     * needs 0x30.
     */
    private void update() {
        int nBorderMask = CoCoreFunctionInterface.getInstance().getFillBorderStyles().nBorderMask;
        for (BorderType borderType : BorderType.values()) {
            if (borderType.isEnable(nBorderMask)) {
                mGridView1.setItemChecked(borderType.ordinal(), true);

            } else {
                mGridView1.setItemChecked(borderType.ordinal(), false);
            }
        }

        // With mask 0, isEnable returns false for every type, including NONE, so NONE has to be
        // checked explicitly here.
        if (nBorderMask == 0) {
            mGridView1.setItemChecked(BorderType.NONE.ordinal(), true);
        }
    }

    private void updateBorderStyle() {
        UserClasses.FillBorderInfo info = CoCoreFunctionInterface.getInstance().getFillBorderStyles();
        // Maps a mask of exactly 0x2F (contour plus horizontal inside) to 0x3F, so it shows as
        // ALL. Any other mask passes through unchanged.
        int mask = info.nBorderMask == (0x0f | 0x20) ? 0x3f : info.nBorderMask;
        for (int od = 0; od < BorderType.values().length; od++) {
            if (BorderType.values()[od].isEnable(mask)) {
                mGridView1.setItemChecked(BorderType.values()[od].ordinal(), true);
            } else {
                mGridView1.setItemChecked(BorderType.values()[od].ordinal(), false);
            }
        }

        if (mask == 0) {
            mGridView1.setItemChecked(BorderType.NONE.ordinal(), true);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The fragment is the listener for both the list and the grid, so the parent id tells
        // which one was tapped.
        if (parent.getId() == R.id.border_option_listview) {
            UiCommonBaseFragment fragment = listItems.get(position).targetFragment;
            if (fragment != null) {
                UiNavigationController.getInstance().show(fragment);
            }
        } else {
            BorderStyle border = new SheetBorderStyle();
            GridView gridView = (GridView) parent;
            // NONE sends three clears, one each for ALL (0x3F), DOWN_DIAGONAL (0x40) and
            // UP_DIAGONAL (0x80). Together they cover every border bit.
            if (position == BorderType.NONE.ordinal()) {
                border.off(BorderType.ALL.ordinal());
                border.off(BorderType.DOWN_DIAGONAL.ordinal());
                border.off(BorderType.UP_DIAGONAL.ordinal());
            } else {
                // By this point the GridView has already toggled the cell's checked state, so the
                // new state decides on or off.
                if (gridView.isItemChecked(position)) {
                    border.on(position);
                } else {
                    border.off(position);
                }
            }
            // Replaces the grid checks with whatever the core now reports, so any checks not
            // backed by the mask are undone.
            update();
        }
    }

    @Override
    public String getTitleString(Activity _actv) {
        return _actv.getString(R.string.string_common_toolbar_border);
    }

    @Override
    public boolean isChecked(RibbonCommandEvent _event) {
        // mView is null before onCreateView, and update() needs mGridView1.
        if (mView != null) {
            update();
        }
        return super.isChecked(_event);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    /**
     * Bits: LEFT 0x01, TOP 0x02, RIGHT 0x04, BOTTOM 0x08, VERTICAL_INSIDE 0x10, HORIZONTAL_INSIDE
     * 0x20, then the diagonals. CONTOUR is the four outer bits, and ALL adds both inside bits but
     * neither diagonal. Declaration order is the grid order.
     */
    private enum BorderType {
        ALL(0x3F),
        CONTOUR(0x0F),
        INSIDE(0x10 | 0x20),
        NONE(0x00),
        TOP(0x02),
        BOTTOM(0x08),
        LEFT(0x01),
        RIGHT(0x04),
        HORIZONTAL_INSIDE(0x20),
        VERTICAL_INSIDE(0x10),
        DOWN_DIAGONAL(0x40),
        UP_DIAGONAL(0x80);

        int mask;

        BorderType(int mask) {
            this.mask = mask;
        }

        public int getMask() {
            return mask;
        }

        /**
         * Because anything ANDed with 0x00 is 0, the first test only matches NONE, whose mask is
         * 0, so NONE never reports as enabled. The other types need every one of their bits set in
         * the argument.
         */
        public boolean isEnable(int mask) {
            if ((mask & 0x00) == this.mask) {
                return false;
            }
            return (mask & this.mask) == this.mask;
        }
    }


    private class BorderArrayAdaptor extends RadioGridImageArrayAdaptor {
        public BorderArrayAdaptor(Activity _oContext, int _oCheckDrawableId, int _nItemCount) {
            super(_oContext, _oCheckDrawableId, _nItemCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given. Otherwise it inflates a new checkable
            // item.
            CheckableLinearLayout cvRoot = (CheckableLinearLayout) convertView;
            if (null == cvRoot) {
                cvRoot = (CheckableLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_gridview_item, parent, false);
            }
            ImageView imageView = (ImageView) cvRoot.findViewById(com.google.android.material.R.id.image);
            imageView.setImageDrawable((Drawable) getItem(position));
            // Enabled state comes from the base adaptor, and the checkable background is reapplied
            // on every bind.
            cvRoot.setEnabled(isEnabled(position));
            UiSheetBorderFragment.this.setViewBackground(cvRoot, CommonControl.getCommonCheckBackground());
            return cvRoot;
        }
    }

    /**
     * One row of the options list: a label string, an icon and the page to navigate to when
     * tapped.
     */
    protected class BorderListItem {
        public final int stringId;
        public final int imageId;
        public final UiCommonBaseFragment targetFragment;

        public BorderListItem(int stringId, int imageId, UiCommonBaseFragment targetFragment) {
            this.stringId = stringId;
            this.imageId = imageId;
            this.targetFragment = targetFragment;
        }
    }

    private interface BorderStyle {
        void on(int BorderType);
        void off(int BorderType);
    }

    /**
     * Turns a grid choice into one core call. The chosen type's mask is ORed into 0xe00, so TOP
     * gives 0xe02 and ALL gives 0xe3f.
     */
    private class SheetBorderStyle implements BorderStyle {
        @Override
        public void on(int type) {
            int flag = 0xe00;
            flag |= BorderType.values()[type].getMask();
            // Applies the style and color currently held in UiCellInfo. The color is set from the
            // core, or Color.BLACK, when the color row binds.
            CoCoreFunctionInterface.getInstance().setCellProperty(flag,
                    UiCellInfo.getInstance().getSheetBorderStyle(),
                    5,
                    UiCellInfo.getInstance().getBorderColor(),
                    0);
        }

        @Override
        public void off(int type) {
            int flag = 0xe00;
            flag |= BorderType.values()[type].getMask();

            // Clearing passes zero for style, the next argument and color, with the same flag
            // layout as on().
            CoCoreFunctionInterface.getInstance().setCellProperty(flag,
                    0,
                    0,
                    0,
                    0);

        }
    }


    private class CustomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public BorderListItem getItem(int position) {
            return listItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses the recycled row. The tag, padding and layout params are set only when a new
            // row is inflated.
            View listviewItem = convertView;
            if (listviewItem == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listviewItem = inflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
                listviewItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                listviewItem.setTag("item");
                listviewItem.setPadding(0, 0, 0, 0);
            }

            RelativeLayout layoutIcon = (RelativeLayout) listviewItem.findViewWithTag("icon_layout");
            if (layoutIcon != null) {
                layoutIcon.setVisibility(View.VISIBLE);
            }
            TextView v = (TextView) listviewItem.findViewWithTag("name");
            ImageView img = (ImageView) listviewItem.findViewWithTag("image");
            ImageView imgFolded = (ImageView) listviewItem.findViewWithTag("option");

            // getItem never returns null here, because it indexes listItems directly and fails on
            // a bad position.
            if (getItem(position) != null) {
                v.setText(getActivity().getResources().getText(getItem(position).stringId));
                img.setImageResource(getItem(position).imageId);

            }

            // Only the color-palette row shows the color strip and registers it as mColorbar.
            if (listItems.get(position).targetFragment instanceof UiCellBorderColorPaletteFragment) {
                mColorbar = listviewItem.findViewWithTag("colorbar");
                mColorbar.setVisibility(View.VISIBLE);

                UserClasses.FillBorderInfo info = CoCoreFunctionInterface.getInstance().getFillBorderStyles();
                // A stored color of 0 is shown as Color.BLACK and also written back into
                // UiCellInfo. Later on() calls therefore use black too.
                int nBColor = info.nBColor == 0 ? Color.BLACK : info.nBColor;
                UiCellInfo.getInstance().setBorderColor(nBColor);
                mColorbar.setBackgroundColor(nBColor);
            }

            imgFolded.setVisibility(View.VISIBLE);
            imgFolded.setImageResource(R.drawable.p7_pop_ico_listarrow);

            return listviewItem;
        }
    }

}
