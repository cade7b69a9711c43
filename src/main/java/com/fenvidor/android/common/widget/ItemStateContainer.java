package com.fenvidor.android.common.widget;

/**
 * The state of the items of an action bar, by item id: enabled, visible, selected.
 */
public interface ItemStateContainer {
    int getItemVisibility(int id);

    Object getSelected(int id);

    Boolean isEnabled(int id);

    Boolean isSelected(int id);

    void setEnabled(int id, boolean isEnabled);

    void setItemVisibility(int id, int visibility);

    void setSelected(int id, Object o);

    void setSelected(int id, boolean isSelected);
}
