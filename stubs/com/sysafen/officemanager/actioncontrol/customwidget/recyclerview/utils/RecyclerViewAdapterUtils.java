/*
 * Stand-in for the drag-and-drop list library that the app carries under its own package: the row
 * (and its position) that a view inside a list belongs to.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAdapterUtils {

    /** The row's own view that holds the view, or null outside a list. */
    public static View getParentViewHolderItemView(View view) {
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        return parent instanceof RecyclerView ? child : null;
    }

    /** The adapter position of the row that holds the view, or RecyclerView.NO_POSITION. */
    public static int getViewHolderPosition(View view) {
        View itemView = getParentViewHolderItemView(view);
        if (itemView == null)
            return RecyclerView.NO_POSITION;
        RecyclerView list = (RecyclerView) itemView.getParent();
        return list.getChildAdapterPosition(itemView);
    }
}
