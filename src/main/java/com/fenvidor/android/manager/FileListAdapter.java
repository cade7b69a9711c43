package com.fenvidor.android.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.android.manager.content.FileActionListener;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileOperator;
import com.fenvidor.android.manager.util.FavoriteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a file list, shown as a list (view modes 1 and 2) or a grid (view mode 0). In chooser
 * mode and in selection mode each row shows whether its position is in selectedItems. Hidden files
 * are left out unless showHidden is set. Where a favorite listener hears it, a file's row has a star
 * that shows whether the file is a favorite; a tap on it tells the listener.
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FileItem> items = new ArrayList<FileItem>();

    public int viewMode;
    /** Positions of the selected rows, in the order they were selected. */
    public final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
    public boolean chooserMode;
    /** Taps check rows instead of opening them. */
    public boolean selectionMode;
    public boolean showCheckBox;
    public boolean showHidden;
    public FileOperator fileOperator;
    public DataChangeListener dataChangeListener;
    public FileActionListener actionListener;
    /** Told of each change of the checked rows. */
    public FileActionListener checkListener;
    public FileActionListener favoriteListener;
    public FileActionListener thumbnailListener;
    /** The kind of file that the list shows (FileFilterMenuView's FILTER_). */
    public int mode;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; the selection is cleared, as its positions named the old rows. */
    public void setItems(List<FileItem> newItems) {
        items.clear();
        for (FileItem item : newItems) {
            if (showHidden || !item.fileInfo.isHidden()) {
                items.add(item);
            }
        }
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        selectedItems.clear();
    }

    public void addAll(List<FileItem> newItems) {
        for (FileItem item : newItems) {
            if (showHidden || !item.fileInfo.isHidden()) {
                items.add(item);
            }
        }
    }

    public void remove(FileItem item) {
        items.remove(item);
        selectedItems.clear();
    }

    public void toggleChecked(int position) {
        toggleItem(position, true);
    }

    public void setChecked(int position, boolean checked) {
        if (checked) {
            checkItem(position);
        } else {
            selectedItems.remove(Integer.valueOf(position));
            checkChanged(true);
        }
    }

    /** Checks the row, or unchecks it when it was checked; notify redraws the rows. */
    public void toggleItem(int position, boolean notify) {
        if (!selectedItems.remove(Integer.valueOf(position))) {
            selectedItems.add(position);
        }
        checkChanged(notify);
    }

    public void checkItem(int position) {
        if (!selectedItems.contains(position)) {
            selectedItems.add(position);
        }
        checkChanged(true);
    }

    private void checkChanged(boolean notify) {
        if (checkListener != null) {
            checkListener.onCheckChanged();
        }
        if (notify) {
            notifyDataSetChanged();
        }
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
        final FileItem item = getItem(position);
        if (favoriteListener != null && !chooserMode && !selectionMode && item.file != null && !item.file.isDirectory()) {
            return getStarredView(item, convertView, parent);
        }
        int layout = chooserMode && viewMode != 0 || selectionMode ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        View view = convertView;
        if (view == null || view.getTag() == null || (Integer) view.getTag() != layout) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
            view.setTag(layout);
        }
        boolean folder = item.fileInfo.isDirectory();
        ((TextView) view).setText(folder ? item.name + "/" : item.name);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(selectedItems.contains(position));
        }
        return view;
    }

    private View getStarredView(final FileItem item, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.addView(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, row, false),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(new ImageButton(context));
        }
        ((TextView) row.getChildAt(0)).setText(item.name);
        final boolean favorite = FavoriteUtils.isFavorite(context, item.file.getPath());
        ImageButton star = (ImageButton) row.getChildAt(1);
        star.setImageResource(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        star.setFocusable(false);
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteListener.onFavoriteClick(item, favorite);
            }
        });
        return row;
    }
}
