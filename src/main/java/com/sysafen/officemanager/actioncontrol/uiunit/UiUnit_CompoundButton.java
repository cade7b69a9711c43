package com.sysafen.officemanager.actioncontrol.uiunit;

import android.view.View;

/** The ui unit of a button that stays selected or not (a sheet tab). */
public class UiUnit_CompoundButton extends UiUnitView {

    private final View mView;

    public UiUnit_CompoundButton(View view) {
        mView = view;
    }

    public View getNativeView() {
        return mView;
    }
}
