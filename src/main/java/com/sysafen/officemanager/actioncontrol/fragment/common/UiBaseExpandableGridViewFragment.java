/*
 * Builds an option page from an ExpandableListView whose groups are titled grids of images. In
 * onViewCreated the subclass's titles and per-group item lists are gathered into allItemList,
 * which the group adapter and each grid's image adapter then read by group index. Each non-empty
 * group has one child row holding a GridView sized to show all its rows, and a tap in that grid
 * goes to onGridItemClick with the group, the grid position and the item. Subclasses that return
 * true from hasChildClassAdapter get the lists filled but supply the list's adapter themselves.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * An option page of titled groups, each a grid of images (shapes, symbols, charts, effects): every
 * group open, a press on an image handed to onGridItemClick. Pages with their own look give their
 * own ExpandableGridAdapter (hasChildClassAdapter).
 */
public abstract class UiBaseExpandableGridViewFragment extends UiCommonBaseFragment {

    /** One image of a grid; a selection image shows as chosen. */
    protected static class GridItem {
        public final int imageResourceId;
        public final boolean isSelection;

        public GridItem(int imageResourceId, boolean isSelection) {
            this.imageResourceId = imageResourceId;
            this.isSelection = isSelection;
        }
    }

    protected Activity mActivity;
    protected View selfView;
    protected ExpandableListView expandableListView;
    protected ExpandableGridAdapter expandableGridAdapter;
    /**
     * Item lists by group index, one per title; rebuilt in onViewCreated and read directly by both
     * adapters rather than copied.
     */
    protected ArrayList<ArrayList<GridItem>> allItemList = new ArrayList<>();
    /**
     * Set in onCreate, so subclasses can use it from onViewCreated on.
     */
    protected CoCoreFunctionInterface mCoreInterface;

    protected abstract ArrayList<String> getGroupTitleStringList();

    protected abstract ArrayList<GridItem> getItemArrayAtIndex(int index);

    /**
     * Must be positive, since getChildView divides by it to count rows.
     */
    protected abstract int getColumnCount();

    protected abstract void onGridItemClick(int groupPosition, int childPosition, GridItem item);

    /**
     * True makes onViewCreated stop after filling allItemList, so no adapter is set and no group
     * is expanded here.
     */
    protected boolean hasChildClassAdapter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mCoreInterface = CoCoreFunctionInterface.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        expandableListView = new ExpandableListView(inflater.getContext());
        // No expand arrow is drawn, as every group is opened in onViewCreated.
        expandableListView.setGroupIndicator(null);
        selfView = expandableListView;
        return selfView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh list each time the view is made, so groups never pile up from an earlier view.
        allItemList = new ArrayList<>();
        // One item list per title, so group indices line up with getGroupTitleStringList.
        for (int i = 0; i < getGroupTitleStringList().size(); i++) {
            ArrayList<GridItem> items = getItemArrayAtIndex(i);
            // A null list becomes an empty one, which getChildrenCount turns into a title with no
            // grid row.
            allItemList.add(items != null ? items : new ArrayList<GridItem>());
        }
        if (hasChildClassAdapter())
            return;
        expandableGridAdapter = new ExpandableGridAdapter(view.getContext());
        expandableListView.setAdapter(expandableGridAdapter);
        // Opening every group is what shows the grids, since an ExpandableListView starts with its
        // groups collapsed.
        for (int i = 0; i < allItemList.size(); i++)
            expandableListView.expandGroup(i);
    }

    /** Each group is a title over one child row, the group's grid. */
    protected class ExpandableGridAdapter extends BaseExpandableListAdapter {
        private final Context mContext;

        public ExpandableGridAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getGroupCount() {
            return allItemList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A whole grid is a single child row; an empty group has none.
            return allItemList.get(groupPosition).isEmpty() ? 0 : 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupTitleStringList().get(groupPosition);
        }

        /** The item at a grid position of a group. */
        @Override
        public GridItem getChild(int groupPosition, int childPosition) {
            // Indexed by grid position, as the grid's click listener calls it, not by the child
            // row index, which is always 0.
            return allItemList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.group_head, parent, false);
            ((TextView) view.findViewById(R.id.textview)).setText(getGroupTitleStringList().get(groupPosition));
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.list_item_grid_layout, parent, false);
            GridView gridView = view.findViewById(R.id.gridview);
            // A new image adapter on each bind, pointing at this group's item list, so a reused
            // row view shows the right group.
            GridImageAdapter adapter = new GridImageAdapter(mContext, groupPosition);
            gridView.setNumColumns(getColumnCount());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View item, int position, long id) {
                    // The grid position becomes childPosition, so getChild returns the tapped
                    // item.
                    onGridItemClick(groupPosition, position, getChild(groupPosition, position));
                }
            });
            // Ceiling division for the row count: 10 items in 4 columns give (10 + 3) / 4 = 3
            // rows.
            int rows = (allItemList.get(groupPosition).size() + getColumnCount() - 1) / getColumnCount();
            int spacing = (int) mContext.getResources().getDimension(R.dimen.grid_item_line_spacing);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Height fixed to show every grid row at once inside the outer list, with spacing only
            // between rows: 3 rows of 96 px with 8 px spacing give 96 * 3 + 8 * 2 = 304 px.
            int height = adapter.getItemHeight() * rows + spacing * Math.max(0, rows - 1);
            // A freshly inflated row may have no layout params yet; the computed height is then
            // set either way.
            if (params == null)
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.height = height;
            view.setLayoutParams(params);
            return view;
        }
    }

    /** The images of one group, in square cells. */
    protected class GridImageAdapter extends BaseAdapter {
        private final Context mContext;
        private final ArrayList<GridItem> mItems;

        public GridImageAdapter(Context context, int groupPosition) {
            mContext = context;
            mItems = allItemList.get(groupPosition);
        }

        /** A cell's height in pixels: 48 dp. */
        public int getItemHeight() {
            // Rounded to whole pixels: at density 2.0 this gives 96, at 1.5 it gives 72.
            return Math.round(48 * mContext.getResources().getDisplayMetrics().density);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public GridItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only an ImageView is reused; any other recycled view is replaced.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
            GridItem item = mItems.get(position);
            image.setImageResource(item.imageResourceId);
            // The activated state marks the selection so a state-dependent drawable can show it.
            image.setActivated(item.isSelection);
            return image;
        }
    }
}
