package com.fenvidor.android.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar of a file list's actions (check, exit, view modes, send, upload, delete). Its extra
 * actions, the view-mode buttons, hide in selection mode.
 */
public class FileActionMenuBar extends LinearLayout {
    public FileActionMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtMenuVisible(boolean visible) {
        View ext = findViewById(com.fenvidor.android.manager.R.id.file_menu_ext);
        if (ext != null) {
            ext.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Lays the bar out again after its buttons were shown or hidden. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
