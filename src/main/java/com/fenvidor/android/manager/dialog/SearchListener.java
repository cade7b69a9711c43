package com.fenvidor.android.manager.dialog;

/** Told the text that the user searches for. */
public interface SearchListener {
    void search(String query);
}
