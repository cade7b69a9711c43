package com.fenvidor.android.manager.dialog;

/** Told the index of the sort order that the user picked. */
public interface SortByListener {
    void onSortSelected(int which);
}
