package com.fenvidor.android.common.widget;

/** The find bar's options: 0 matches case, 1 finds whole words only. */
public interface OnOptionChangeListener {
    void onChangeChecked(int which, boolean isChecked);
}
