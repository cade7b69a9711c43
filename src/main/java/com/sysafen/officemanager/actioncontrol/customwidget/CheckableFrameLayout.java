package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A grid cell in a frame that the grid's choice mode checks, shown by its activated state, which
 * its background and children draw.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return isActivated();
    }

    @Override
    public void toggle() {
        setActivated(!isActivated());
    }
}
