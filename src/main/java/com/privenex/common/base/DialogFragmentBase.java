package com.privenex.common.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: the screen that holds one offers it the back key first.
 */
public class DialogFragmentBase extends DialogFragment {

    /** True when the dialog took the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
