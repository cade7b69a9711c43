/*
 * Adds nothing to ActionController and only passes the viewer's action bar manager to the
 * superclass constructor.
 */
package com.lordedor.office;

import com.fenvidor.android.common.app.ActionController;
import com.fenvidor.android.common.widget.IActionbarManager;

/**
 * The action controller of the HWP viewer.
 */
public class LordedorViewerActionController extends ActionController {
    public LordedorViewerActionController(IActionbarManager actionbarManager) {
        super(actionbarManager);
    }
}
