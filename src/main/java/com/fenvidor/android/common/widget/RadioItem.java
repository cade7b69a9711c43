package com.fenvidor.android.common.widget;

/** One choice of a radio list (the save-as formats): its value, icon or label resource, and text. */
public interface RadioItem {
    int getIndex();

    int getIconResId();

    String getLabel();
}
