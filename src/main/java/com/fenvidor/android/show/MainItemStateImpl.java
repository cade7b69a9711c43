package com.fenvidor.android.show;

import com.fenvidor.android.common.widget.ItemStateContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of the show viewer's items by id, kept for any id that is given one: an item is
 * visible (0), enabled and not selected until it is set otherwise.
 */
public class MainItemStateImpl implements ItemStateContainer {

    private final Map<Integer, Integer> visibility = new HashMap<>();
    private final Map<Integer, Boolean> enabled = new HashMap<>();
    private final Map<Integer, Object> selected = new HashMap<>();

    @Override
    public int getItemVisibility(int id) {
        Integer value = this.visibility.get(id);
        return value == null ? 0 : value;
    }

    @Override
    public Object getSelected(int id) {
        return this.selected.get(id);
    }

    @Override
    public Boolean isEnabled(int id) {
        Boolean value = this.enabled.get(id);
        return value == null ? Boolean.TRUE : value;
    }

    @Override
    public Boolean isSelected(int id) {
        return Boolean.TRUE.equals(this.selected.get(id));
    }

    @Override
    public void setEnabled(int id, boolean isEnabled) {
        this.enabled.put(id, isEnabled);
    }

    @Override
    public void setItemVisibility(int id, int visibility) {
        this.visibility.put(id, visibility);
    }

    @Override
    public void setSelected(int id, Object o) {
        this.selected.put(id, o);
    }

    @Override
    public void setSelected(int id, boolean isSelected) {
        this.selected.put(id, Boolean.valueOf(isSelected));
    }
}
