/*
 * Shows each property item as a row with a title and a summary text view, inflating the row layout
 * only when the list gives no view to reuse.
 */
package com.fenvidor.android.common.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The rows of a properties list, each in the given layout: its title and its value. */
public class PropertyAdapter extends BaseAdapter {
    private final Context context;
    private final FilePropertiesActivity activity;
    private final ArrayList<PropertyItem> items;
    private final int layoutId;

    /**
     * context is used only to inflate rows, and activity only to resolve title resources.
     */
    public PropertyAdapter(Context context, FilePropertiesActivity activity, ArrayList<PropertyItem> items, int layoutId) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must hold TextViews with the ids android.R.id.title and android.R.id.summary.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        // A text title wins over titleId. A null summary shows as empty text and any other object
        // through toString, so the formatted size that ColorValues stores later shows the same
        // way.
        PropertyItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.title)).setText(item.title != null ? item.title : activity.getString(item.titleId));
        ((TextView) view.findViewById(android.R.id.summary)).setText(item.summary == null ? "" : item.summary.toString());
        return view;
    }
}
