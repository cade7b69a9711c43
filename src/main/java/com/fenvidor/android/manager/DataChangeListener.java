package com.fenvidor.android.manager;

/** Told when a file list's rows or their selection changed. */
public interface DataChangeListener {
    void onDataChanged();
}
