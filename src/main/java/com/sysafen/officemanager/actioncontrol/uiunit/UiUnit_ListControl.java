/*
 * Wraps a ListView whose ArrayAdapter draws each Item into a TextView, turning its flags into the
 * enabled, activated, bold and centred states and its images into compound drawables. A tap
 * reaches the command listener only once setEvent names a command other than eUC_None, with the
 * row's position as the single argument. setCustomAdapter puts another adapter on the list, while
 * getAdapter and setData keep working on the first one. The remaining setters pass straight to the
 * ListView or its layout parameters.
 */
package com.sysafen.officemanager.actioncontrol.uiunit;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A list unit: a ListView of Items (a text with an image, and a second image or value). A tap
 * on a row reports the command that setEvent ties to eUE_ItemSelected, with the row's index.
 */
public class UiUnit_ListControl extends UiUnitView {

    /** One row: its text, its image (a resource id, or a drawable) and a second image or value. */
    public static class Item {
        public String m_strName;
        /**
         * -1 means no image; getView clamps it to 0, which sets no drawable.
         */
        public int m_nImageResID = -1;
        public Drawable m_oImage;
        public int m_nSecondResID = -1;
        /**
         * A separator row can't be tapped: isEnabled is false for it whatever m_bIsEnable holds.
         */
        public boolean m_bSeparator;
        public boolean m_bIsEnable = true;
        public boolean m_bIsChecked;
        public boolean m_bIsSelected;
        public boolean m_bTextBold;
        public boolean m_bTextGravityCenter;

        /**
         * Delegates with -1, so the row gets text and no image.
         */
        public Item(String name) {
            this(name, -1);
        }

        public Item(String name, int imageResID) {
            m_strName = name;
            m_nImageResID = imageResID;
        }

        /**
         * A drawable set here takes precedence over m_nImageResID in getView.
         */
        public Item(String name, Drawable image) {
            m_strName = name;
            m_oImage = image;
        }

        public Item(String name, int imageResID, int secondResID) {
            this(name, imageResID);
            m_nSecondResID = secondResID;
        }

        /**
         * A separator has no name, so toString gives an empty string for it.
         */
        public Item(boolean separator) {
            m_bSeparator = separator;
        }

        public void setEnable(boolean enable) {
            m_bIsEnable = enable;
        }

        public boolean isEnable() {
            return m_bIsEnable;
        }

        public void setChecked(boolean checked) {
            m_bIsChecked = checked;
        }

        public boolean isChecked() {
            return m_bIsChecked;
        }

        public void setSelected(boolean selected) {
            m_bIsSelected = selected;
        }

        public boolean getSelected() {
            return m_bIsSelected;
        }

        /** The mark that a checked row shows at its end. */
        public int m_nCheckedResID;

        /**
         * The mark shows only while m_bIsChecked holds; a resource of 0 shows none.
         */
        public void setCheckedResource(int resId) {
            m_nCheckedResID = resId;
        }

        public void setTextBold(boolean bold) {
            m_bTextBold = bold;
        }

        public void setTextGravityCenter(boolean center) {
            m_bTextGravityCenter = center;
        }

        public String getName() {
            return m_strName;
        }

        @Override
        public String toString() {
            // The row's text; a null name shows as empty.
            return m_strName == null ? "" : m_strName;
        }
    }

    private final ListView mListView;
    private ArrayAdapter<Item> mAdapter;
    /**
     * Stays eUC_None, so taps stay silent, until setEvent maps item selection to a command.
     */
    private UiEnum.EUnitCommand mItemSelectCommand = UiEnum.EUnitCommand.eUC_None;

    public UiUnit_ListControl(Activity activity, int itemLayoutRes, List<Item> items) {
        mListView = new ListView(activity);
        mAdapter = new ArrayAdapter<Item>(activity, itemLayoutRes, items) {
            @Override
            public boolean isEnabled(int position) {
                // The ListView sends no click for rows that are disabled here, so a disabled or
                // separator row never reports a command.
                return getItem(position).m_bIsEnable && !getItem(position).m_bSeparator;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and a new one is a TextView built in code; a view that
                // isn't a TextView comes back untouched.
                View view = convertView != null ? convertView : new TextView(getContext());
                if (view instanceof TextView) {
                    Item item = getItem(position);
                    TextView text = (TextView) view;
                    text.setText(item.toString());
                    text.setEnabled(item.m_bIsEnable);
                    // Checked and selected rows both show as activated, so the row's state
                    // background can mark either.
                    text.setActivated(item.m_bIsChecked || item.m_bIsSelected);
                    text.setTypeface(null, item.m_bTextBold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
                    text.setGravity(item.m_bTextGravityCenter ? android.view.Gravity.CENTER : android.view.Gravity.CENTER_VERTICAL);
                    // For example, a checked item with m_nCheckedResID 0 gets no end mark, and an
                    // unchecked item never gets one.
                    int checkMark = item.m_bIsChecked ? item.m_nCheckedResID : 0;
                    // The image sits at the start and the mark at the end; this branch loads the
                    // mark as a drawable, while the other passes resource ids.
                    if (item.m_oImage != null)
                        text.setCompoundDrawablesWithIntrinsicBounds(item.m_oImage, null, checkMark != 0 ? text.getContext().getDrawable(checkMark) : null, null);
                    else
                        text.setCompoundDrawablesWithIntrinsicBounds(Math.max(item.m_nImageResID, 0), 0, checkMark, 0);
                }
                return view;
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is boxed as the single params entry, so a listener reads it as
            // (Integer) params[0].
            if (m_oCommandListener != null && mItemSelectCommand != UiEnum.EUnitCommand.eUC_None)
                m_oCommandListener.onCommand(this, mItemSelectCommand, position);
        });
    }

    public void setEvent(UiEnum.EUnitEvent event, UiEnum.EUnitCommand command) {
        // Any other event is ignored.
        if (event == UiEnum.EUnitEvent.eUE_ItemSelected)
            mItemSelectCommand = command;
    }

    public ListView getNativeView() {
        return mListView;
    }

    public ArrayAdapter<Item> getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces the rows in place; ArrayAdapter notifies the list after each change by default.
     */
    public void setData(List<Item> items) {
        mAdapter.clear();
        mAdapter.addAll(items);
    }

    public void setCustomAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public int getCheckedItemPosition() {
        return mListView.getCheckedItemPosition();
    }

    public void setChoiceMode(int choiceMode) {
        mListView.setChoiceMode(choiceMode);
    }

    public void setDividerHeight(int height) {
        mListView.setDividerHeight(height);
    }

    public void setSelector(int resId) {
        mListView.setSelector(resId);
    }

    public void setTranscriptMode(int mode) {
        mListView.setTranscriptMode(mode);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mListView.setOnScrollListener(listener);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // A list without params yet gets new ones of wrap-content height; otherwise only the width
        // changes.
        if (params == null)
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        mListView.setLayoutParams(params);
    }

    /** Makes the list as tall as all its rows, for a list inside a scrolling page. */
    public void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int height = 0;
        // Each row is built anew without a recycled view and measured with no size limit, and the
        // heights are added up.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Dividers count only between rows: 3 rows of 40 with a divider of 2 give 120 + 2 * 2 =
        // 124, and an empty list gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
