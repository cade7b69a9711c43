/*
 * Stores an action bar's items by id in a LinkedHashMap, each with its type, parent menu id,
 * title, icon, show-as-action flag and state, so iteration follows add order. Every add method
 * goes through put, and the ItemStateContainer getters and setters read and change the stored
 * state. For an id with no item, each setter does nothing and each getter returns its no-item
 * value.
 */
package com.fenvidor.android.common.widget.actionbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvidor.android.common.widget.ItemStateContainer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The items of an action bar by id, in the order they were added, with their state. Item types:
 * 1 an options menu item, 2 an icon button, 3 a custom view, 4 an invisible item.
 */
public class ActionItemContainer implements ItemStateContainer {

    /** One item of the bar. */
    public static class Item {
        public final int type;
        public final int parentId;
        public String title;
        public Drawable icon;
        public boolean showAsAction;
        public boolean enabled = true;
        public boolean clickable = true;
        public int visibility = View.VISIBLE;
        /**
         * Starts as Boolean.FALSE; isSelected is true only while this holds Boolean.TRUE, so any
         * other object stored here reads as not selected.
         */
        public Object selected = Boolean.FALSE;
        public View view;

        Item(int type, int parentId) {
            this.type = type;
            this.parentId = parentId;
        }
    }

    public final Map<Integer, Item> items = new LinkedHashMap<>();

    /**
     * Every add replaces any item already under the id with a fresh one, resetting its state to
     * enabled, clickable, visible and unselected; the LinkedHashMap keeps the first position of a
     * re-added id.
     */
    private Item put(int type, int parentId, int id, String title, Drawable icon, boolean showAsAction) {
        Item item = new Item(type, parentId);
        item.title = title;
        item.icon = icon;
        item.showAsAction = showAsAction;
        this.items.put(id, item);
        return item;
    }

    public void addCustomView(int itemId, View customView) {
        // Custom views are always shown as actions, with neither a title nor an icon.
        put(3, 0, itemId, null, null, true).view = customView;
    }

    public void addIconButton(Integer id, String title, Drawable icon, boolean shouldShowAsAction) {
        put(2, 0, id, title, icon, shouldShowAsAction);
    }

    public void addIconButton(Integer id, String title, Drawable icon, boolean enable, View view) {
        // This form always shows the button as an action; beyond the title and icon, it sets only
        // the enabled flag and the view.
        Item item = put(2, 0, id, title, icon, true);
        item.enabled = enable;
        item.view = view;
    }

    public void addIconButton(Integer id, String title, Drawable icon, boolean shouldShowAsAction, View view,
                              boolean isSupportOldStyle) {
        put(2, 0, id, title, icon, shouldShowAsAction).view = view;
    }

    public void addInvisibleItem(Integer id) {
        // Type 4 items start GONE and are never shown as actions.
        put(4, 0, id, null, null, false).visibility = View.GONE;
    }

    public void addMenuItem(int parentId, int id, String title, Drawable icon, boolean shouldShowAsAction) {
        put(1, parentId, id, title, icon, shouldShowAsAction);
    }

    public void addMenuItem(int parentId, int id, String title, Drawable icon, boolean enable, boolean isClickable) {
        // Items added with enabled and clickable flags are never shown as actions.
        Item item = put(1, parentId, id, title, icon, false);
        item.enabled = enable;
        item.clickable = isClickable;
    }

    public void changeItemTitle(int id, String title) {
        setItemTitle(id, title);
    }

    /** The type of the item; 0 when there is none. */
    public int getItemType(int id) {
        Item item = this.items.get(id);
        return item == null ? 0 : item.type;
    }

    public void setItemIcon(int id, Drawable icon) {
        Item item = this.items.get(id);
        if (item != null) {
            item.icon = icon;
        }
    }

    public void setItemTitle(int id, String title) {
        Item item = this.items.get(id);
        if (item != null) {
            item.title = title;
        }
    }

    @Override
    public int getItemVisibility(int id) {
        Item item = this.items.get(id);
        // -1 marks a missing id, a value that differs from every View visibility constant.
        return item == null ? -1 : item.visibility;
    }

    @Override
    public Object getSelected(int id) {
        Item item = this.items.get(id);
        return item == null ? null : item.selected;
    }

    @Override
    public Boolean isEnabled(int id) {
        Item item = this.items.get(id);
        return item != null && item.enabled;
    }

    @Override
    public Boolean isSelected(int id) {
        Item item = this.items.get(id);
        return item != null && Boolean.TRUE.equals(item.selected);
    }

    @Override
    public void setEnabled(int id, boolean isEnabled) {
        Item item = this.items.get(id);
        if (item != null) {
            item.enabled = isEnabled;
        }
    }

    @Override
    public void setItemVisibility(int id, int visibility) {
        Item item = this.items.get(id);
        if (item != null) {
            item.visibility = visibility;
        }
    }

    @Override
    public void setSelected(int id, Object o) {
        Item item = this.items.get(id);
        if (item != null) {
            item.selected = o;
        }
    }

    @Override
    public void setSelected(int id, boolean isSelected) {
        // Boxes the flag, so getSelected then returns a Boolean that isSelected can match.
        setSelected(id, Boolean.valueOf(isSelected));
    }
}
