/*
 * Shows each comment string as a plain one-line row and marks at most one row as activated,
 * keeping the selection only as a row index.
 */
package com.fenvidor.android.write.ni.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/** The list of the document's comments, the selected one marked. */
public class MemoArrayListAdapter extends ArrayAdapter<String> {
    /**
     * -1 matches no position, so no row is marked at first.
     */
    private int selectedPosition = -1;

    public MemoArrayListAdapter(Context context, List<String> comments) {
        super(context, android.R.layout.simple_list_item_1, comments);
    }

    /**
     * Redraws all rows so the old mark is cleared and the new one set.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * ArrayAdapter removes the first equal string, so with duplicate texts an earlier equal entry
     * goes instead.
     */
    public void remove(int position) {
        remove(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Recycled views keep their old state, so every row is set either way.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
