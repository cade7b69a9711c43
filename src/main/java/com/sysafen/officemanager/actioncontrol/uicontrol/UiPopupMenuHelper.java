/*
 * Shows a drop-down popup list below an anchor view, built from an array resource of id, icon and
 * title triples. The constructor first parses the array into a Menu, then builds a ListView backed
 * by MenuItemAdapter inside a focusable PopupWindow. A row click maps by position back to its Menu
 * item, goes to the OnMenuItemSelectListener and closes the popup. MenuItem, Menu and the adapter
 * are inner classes that share mContext, mMenu and mAdapter, so a title change on an item
 * refreshes the list directly.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.sysafen.sub.R;

import java.util.ArrayList;
import java.util.List;

public class UiPopupMenuHelper implements OnItemClickListener
{
    private ListView mListView;
    private UxDocEditorBase mContext;
    private PopupWindow mPopupWindow;
    private View mAnchor;
    private MenuItemAdapter mAdapter;
    private OnMenuItemSelectListener mListener;
    /**
     * Holds the items in array order; the adapter and onItemClick both index into it by list
     * position.
     */
    private Menu mMenu;

    /**
     * Constructor
     * @param context
     * @param anchor the view to anchor the popup menu
     * @param menuResourceId array resource ID containing sequences of menu item ID, icon drawable ID, menu item title.
     */
    public UiPopupMenuHelper( UxDocEditorBase context, View anchor, int menuResourceId )
    {
        mContext = context;
        // Parsing comes before the list is built, so the adapter has its items when the list first
        // asks for them; a malformed array throws here and no popup is made.
        mMenu = new Menu(menuResourceId);
        setupListPopupWindow(anchor);
    }

    private void setupListPopupWindow(View anchor)
    {
        mListView = new ListView(mContext);
        final int rightMargin = mContext.getResources().getDimensionPixelSize( R.id.imv_cover );
        // A single resource value pads all four sides of the list.
        mListView.setPadding( rightMargin, rightMargin, rightMargin, rightMargin );
        mAdapter = new MenuItemAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Width comes from a resource and height wraps the list; the final true makes the popup
        // focusable, so it takes input while open.
        mPopupWindow = new PopupWindow(mListView, mContext.getResources().getDimensionPixelSize(R.id.italic), LayoutParams.WRAP_CONTENT, true);
        // The background is attribute index 0 of the PopupMenuHelper styleable in the host theme;
        // the TypedArray is recycled once the drawable is read.
        TypedArray a = mContext.obtainStyledAttributes(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.styleable.PopupMenuHelper);
        Drawable bg = a.getDrawable(0);
        mPopupWindow.setBackgroundDrawable(bg);
        a.recycle();

        mAnchor = anchor;
    }

    public boolean isShow()
    {
        return mPopupWindow.isShowing();
    }

    /**
     * Show the popup menu.
     */
    public void show()
    {
        // Opens below the anchor given at construction.
        mPopupWindow.showAsDropDown(mAnchor);
    }

    /**
     * Dismiss the popup menu.
     */
    public void dismiss()
    {
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position equals the index into mMenu because the adapter serves rows in the same order,
        // and a ListView does not deliver clicks for rows the adapter reports disabled.
        if( mListener != null )
        {
            mListener.onPopupMenuItemSelected( mMenu.getItem( position ) );

        }
        // Closes the popup whether or not a listener is set.
        mPopupWindow.dismiss();
    }

    /**
     * Set the listener for receiving popup menu item selection events
     * @param listener
     */
    public void setOnMenuItemSelectListener( OnMenuItemSelectListener listener )
    {
        mListener = listener;
    }

    /**
     * The class for popup menu item
     */
    public class MenuItem
    {
        private int mId;
        private int mIcon;
        private CharSequence mTitle;
        private boolean mEnable = true;

        public MenuItem( int id, int icon, String title )
        {
            mId = id;
            mIcon = icon;
            mTitle = title;
        }

        public void setTitle( CharSequence title )
        {
            mTitle = title;
            // Notifies the adapter so that an open list redraws with the new title.
            mAdapter.notifyDataSetChanged();
        }

        public void setTitle( int resId )
        {
            setTitle(mContext.getText(resId));
        }

        public int getId()
        {
            return mId;
        }

        public void setEnable(boolean enable)
        {
            // Unlike setTitle, this does not notify the adapter, so an open list shows the change
            // only when it next redraws.
            mEnable = enable;
        }

        public boolean getEnable()
        {
            return mEnable;
        }
    }

    /**
     * The class for Menu object
     */
    public class Menu
    {
        private List<MenuItem> mItems;
        private SparseArray<MenuItem> mIdToItemMap;

        public Menu( int menuResourceId )
        {
            generateMenuItems( menuResourceId );
        }

        public boolean getEnable(int position)
        {
            return mItems.get(position).getEnable();
        }

        private void generateMenuItems( int menuResourceId )
        {
            TypedArray resources = mContext.getResources().obtainTypedArray(menuResourceId) ;

            if (resources == null)
                throw new IllegalArgumentException("menuResourceId is not a valid array resource ID");
            // The array is read as flat triples, so its length must be a multiple of three: 7
            // entries throw, while 6 entries make 2 items.
            if( resources.length() % 3 > 0 )
                throw new IllegalArgumentException("Array should be sequences of ID, icon, title");

            int nItemCount = resources.length() / 3;
            int nId;
            int nImgResId;
            String strTitle;
            MenuItem items;

            mItems = new ArrayList<MenuItem>();
            mIdToItemMap = new SparseArray<MenuItem>();
            for (int i = 0; i < nItemCount; ++i)
            {
                // Item i reads entries 3i (id), 3i+1 (icon) and 3i+2 (title); for example, item 1
                // reads entries 3, 4 and 5, and a missing id or icon reads as 0.
                nId = resources.getResourceId(i * 3 + 0, 0);
                nImgResId = resources.getResourceId(i * 3 + 1, 0);
                strTitle = resources.getString(i * 3 + 2);
                items = new MenuItem(nId, nImgResId, strTitle);
                verification( items );
                mItems.add(items);
                // Items with the same id all stay in the list, but the map keeps only the last of
                // them, so findItem returns that one.
                mIdToItemMap.put(nId, items);
            }

            // Recycled after the loop because the items keep plain values only, not the
            // TypedArray.
            resources.recycle();
        }

        private void verification( MenuItem item )
        {
            item.getId();
        }

        public MenuItem findItem( int id )
        {
            // Returns null for an id that was not in the array.
            return mIdToItemMap.get(id);
        }

        public MenuItem getItem( int index )
        {
            return mItems.get(index);
        }

        public int size()
        {
            return mItems.size();
        }
    }

    private class MenuItemAdapter extends BaseAdapter
    {
        private int mItemHeight;

        public MenuItemAdapter()
        {
            // Read once when the adapter is built, then given to every newly inflated row.
            mItemHeight = mContext.getResources().getDimensionPixelSize(R.id.blocking);
        }

        @Override
        public int getCount()
        {
            return mMenu.size();
        }

        @Override
        public MenuItem getItem(int position)
        {
            return mMenu.getItem(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Only fresh rows are inflated and sized; recycled rows keep the height set when they
            // were made.
            if( convertView == null )
            {
                convertView = LayoutInflater.from(mContext).inflate(com.officedocument.word.docx.document.viewer.R.layout.popupmenu_list_item, parent, false);
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();

                lp.height = mItemHeight;
            }

            // Icon, title and enabled state are set on every call because a recycled row may have
            // shown another item.
            MenuItem item = getItem( position );
            ImageView iv = (ImageView)convertView.findViewById(android.R.id.icon);
            iv.setImageResource(item.mIcon);

            TextView tv = (TextView)convertView.findViewById(android.R.id.text1);
            tv.setText(item.mTitle);
            // Greys out the title of a disabled item; isEnabled below also blocks its clicks.
            tv.setEnabled(item.getEnable());

            return convertView;
        }

        @Override
        public boolean isEnabled(int position)
        {
            return mMenu.getEnable(position);
        }
    }

    public interface OnMenuItemSelectListener
    {
        public void onPreparePopupMenu(Menu menu);
        /**
         * Called from onItemClick with the chosen item, before the popup closes.
         */
        public void onPopupMenuItemSelected( MenuItem item );
    }
}
