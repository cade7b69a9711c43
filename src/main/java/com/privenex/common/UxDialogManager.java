package com.privenex.common;

import android.content.res.Configuration;

/**
 * The holder of an editor's dialogs, which the editor makes when it opens and releases when it
 * ends. No editor hands it a dialog, so a change of configuration and the release have nothing to
 * lay out again or close.
 */
public class UxDialogManager {

    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void finalize() {
    }
}
