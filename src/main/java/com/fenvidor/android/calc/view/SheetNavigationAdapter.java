/*
 * Feeds the action bar's sheet list from a title and a list of sheet names, one position per
 * sheet. The closed list shows the title joined to the chosen sheet's name, and the open list
 * shows the bare names, both in TextViews inflated from one layout resource.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The sheet list of the action bar: the closed list shows the document's name over the sheet,
 * the open list the sheets' names.
 */
public class SheetNavigationAdapter extends BaseAdapter {
    private final Context context;
    private final int resource;
    public String title;
    /**
     * Count, items and both views read these public fields on every call, so replacing them
     * changes what the list shows the next time it asks.
     */
    public List<String> sheetNames;

    public SheetNavigationAdapter(Context context, int resource, String title, List<String> sheetNames) {
        this.context = context;
        this.resource = resource;
        this.title = title;
        this.sheetNames = sheetNames;
    }

    @Override
    public int getCount() {
        return this.sheetNames.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sheetNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the recycled view when the list passes one, or else inflates the resource without
     * attaching it; the cast needs the resource's root to be a TextView.
     */
    private TextView textView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(this.resource, parent, false);
        return (TextView) view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, parent);
        // With title "Budget" and sheet "Sheet1", this reads "Budget - Sheet1".
        view.setText(this.title + " - " + this.sheetNames.get(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, parent);
        view.setText(this.sheetNames.get(position));
        return view;
    }
}
