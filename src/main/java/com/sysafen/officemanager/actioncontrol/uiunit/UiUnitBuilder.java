package com.sysafen.officemanager.actioncontrol.uiunit;

import android.content.Context;

/** Makes the ui units of a screen. */
public class UiUnitBuilder {

    private final Context mContext;

    public UiUnitBuilder(Context context) {
        mContext = context;
    }

    /** A dialog of the style's buttons around the layout. */
    public UiUnit_Dialog createDialog(UiEnum.EUnitStyle style, int layoutId) {
        return new UiUnit_Dialog(mContext, style, layoutId);
    }
}
