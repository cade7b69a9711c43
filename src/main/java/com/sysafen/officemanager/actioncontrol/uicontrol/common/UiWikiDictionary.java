package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.app.Activity;

import com.privenex.office.common.UxSurfaceView;

/**
 * The look-up of a selected word, over the document's surface. No command of the editors opens it,
 * so it is never showing and a change of language has nothing to redraw.
 */
public class UiWikiDictionary {

    public UiWikiDictionary(Activity activity, UxSurfaceView surfaceView) {
    }

    public boolean isShowing() {
        return false;
    }

    public void onLocale() {
    }
}
