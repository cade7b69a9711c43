/*
 * Keeps the viewer's actionMode field in step with the search action mode while it is open.
 */
package com.fenvidor.android.calc;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The action mode of the viewer's search: it ends the search mode when it closes.
 */
public class ActionModeCallback implements ActionMode.Callback {
    private final CalcViewerActivity activity;

    public ActionModeCallback(CalcViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start; no menu items are added.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the system the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field leaves the viewer no reference to a mode that has closed.
        this.activity.actionMode = null;
    }
}
