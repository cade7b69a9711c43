package com.fenvidor.android.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import com.fenvidor.android.manager.file.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a file list, shown as a list (view modes 1 and 2) or a grid (view mode 0). In chooser
 * mode each row shows whether its position is in selectedItems.
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FileItem> items = new ArrayList<FileItem>();

    public int viewMode;
    /** Positions of the selected rows, in the order they were selected. */
    public final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
    public boolean chooserMode;
    public boolean editMode;
    public DataChangeListener dataChangeListener;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; the selection is cleared, as its positions named the old rows. */
    public void setItems(List<FileItem> newItems) {
        items.clear();
        items.addAll(newItems);
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FileItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layout = chooserMode && viewMode != 0 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        View view = convertView;
        if (view == null || view.getTag() == null || (Integer) view.getTag() != layout) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
            view.setTag(layout);
        }
        FileItem item = getItem(position);
        boolean folder = item.fileInfo.isDirectory();
        ((TextView) view).setText(folder ? item.name + "/" : item.name);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(selectedItems.contains(position));
        }
        return view;
    }
}
