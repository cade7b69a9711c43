/*
 * Abstract base for an action bar controller that records buttons, menu items, custom views and
 * their state in one ActionItemContainer, and whose static factories all return an
 * AndroidActionbarManager. Adders forward to the container, with top-level menu items given parent
 * id 0 and submenu items given their parent's id. State queries and setters first ask
 * getItemStateContainer, which routes item types 1 to 4 to the container; for any other type,
 * queries return a default and setters do nothing. The limited, viewer and portrait-title setters
 * refresh title visibility for the current screen orientation through setActionbarTitleVisibility.
 */
package com.fenvidor.android.common.widget.actionbar;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import com.fenvidor.android.common.app.ActionFrameWorkActivity;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.ItemStateContainer;
import com.fenvidor.android.common.widget.OptionsMenuListener;
import com.fenvidor.android.common.widget.popup.AppResources;

public abstract class ActionbarManager implements IActionbarManager {

    public static final int ACTIONBAR_HOME_ID = android.R.id.home;

    /**
     * Display option bit flags that can be combined with OR; their values match the platform
     * ActionBar DISPLAY_ constants.
     */
    public static final int DISPLAY_HOME_AS_UP = 0x00000004;
    public static final int DISPLAY_SHOW_CUSTOM = 0x00000010;
    public static final int DISPLAY_SHOW_HOME = 0x00000002;
    public static final int DISPLAY_SHOW_TITLE = 0x00000008;
    public static final int DISPLAY_USE_LOGO = 0x00000001;
    /**
     * API level of Honeycomb, the platform release that introduced the action bar.
     */
    public static final int HONEYCOMB_API_LEVEL = 11;
    /**
     * Navigation mode values matching those of the platform ActionBar.
     */
    public static final int NAVIGATION_MODE_LIST = 0x00000001;
    public static final int NAVIGATION_MODE_STANDARD = 0x00000000;
    public static final int NAVIGATION_MODE_TABS = 0x00000002;
    public ActionFrameWorkActivity mActivity;
    public String mActionbarTitle = "";
    public boolean mIsLimitedMode = false;
    public boolean mIsShowActionbarTitleOnPortrait = false;
    public ActionItemContainer mItemContainer;
    public OptionsMenuListener mOptionsMenuListener;
    public boolean mShowActionbarItems = false;
    public int mUiSetType = 0;

    public boolean mIsViewerMode = false;

    public ActionbarManager(ActionFrameWorkActivity activity) {
        mActivity = activity;
        // Each manager starts with its own empty item container; the activity is kept to reach
        // resources and the current configuration.
        mItemContainer = new ActionItemContainer();
    }

    public static ActionbarManager create(ActionFrameWorkActivity activity) {
        return new AndroidActionbarManager(activity);
    }

    @Deprecated
    public static ActionbarManager create(ActionFrameWorkActivity activity, boolean isQuickOffice) {
        // Stores the activity's resources in the shared static AppResources.resources, which
        // TFPopupWindow.init reads for its popup colours; the other factories do not set it.
        AppResources.resources = activity.getResources();
        return new AndroidActionbarManager(activity);
    }

    @Deprecated
    public static ActionbarManager createTFActionbarManager(ActionFrameWorkActivity activity, int type) {
        return new AndroidActionbarManager(activity);
    }

    @Override
    public void addCustomView(int itemId, View customView) {
        mItemContainer.addCustomView(itemId, customView);
    }

    @Override
    public void addIconButton(Integer id, String titleId, Drawable icon) {
        // Without the flag, the button is registered with shouldShowAsAction false.
        mItemContainer.addIconButton(id, titleId, icon, false);
    }

    @Override
    public void addIconButton(Integer id, String titleId,
                              Drawable icon, boolean shouldShowAsAction) {
        mItemContainer.addIconButton(id, titleId, icon, shouldShowAsAction);
    }

    public void addIconButton(Integer id, String titleId,
                              Drawable icon, boolean enable, View view) {
        mItemContainer.addIconButton(id, titleId, icon, enable, view);
    }

    @Override
    public void addIconButton(Integer id, String title, Drawable icon, boolean shouldShowAsAction,
                              boolean isSupportOldStyle) {
        mItemContainer.addIconButton(id, title, icon, shouldShowAsAction, null, isSupportOldStyle);
    }

    @Override
    public void addInvisibleItem(Integer id) {
        // Id 0 is ignored, so it can never be registered as an invisible item.
        if (id == 0)
            return;
        mItemContainer.addInvisibleItem(id);
    }

    @Override
    public void addOptionsMenuItem(int id, String titleId, Drawable icon) {
        // Parent id 0 marks a top-level menu item; the submenu variants below pass the parent's id
        // instead.
        mItemContainer.addMenuItem(0, id, titleId, icon, false);
    }

    @Override
    public void addOptionsMenuItem(int id, String titleId, Drawable icon, boolean shouldShowAsAction) {
        mItemContainer.addMenuItem(0, id, titleId, icon, shouldShowAsAction);
    }

    @Override
    public void addOptionsMenuItem(int id, String titleId, Drawable icon, boolean enable, boolean isClickable) {
        // This variant passes enabled and clickable state instead of the show-as-action flag.
        mItemContainer.addMenuItem(0, id, titleId, icon, enable, isClickable);
    }

    @Override
    public void addOptionsSubMenuItem(int id, int id2, String titleId, Drawable icon) {
        mItemContainer.addMenuItem(id, id2, titleId, icon, false);
    }

    @Override
    public void addOptionsSubMenuItem(int id, int id2, String titleId,
                                      Drawable icon, boolean shouldShowAsAction) {
        mItemContainer.addMenuItem(id, id2, titleId, icon, shouldShowAsAction);
    }

    /**
     * Separators are ignored in this base class and the icon is discarded.
     */
    @Override
    public void addSeparator(Drawable icon) {
    }

    @Override
    public void addTitleIconButton(Integer id, String titleId, Drawable icon,
                                   boolean shouldShowAsAction) {
        mItemContainer.addIconButton(id, titleId, icon, shouldShowAsAction);
    }

    @Override
    public void changeOptionsMenuItemTitile(int id, String titleId) {
        mItemContainer.changeItemTitle(id, titleId);
    }

    public ItemStateContainer getItemStateContainer(int type) {
        // The container maps the id to an item type. For example, an id of type 3 gets the
        // container, while an id reported as type 0 or 5 gets null.
        int itemType = mItemContainer.getItemType(type);
        switch (itemType) {
            case 1:
            case 2:
            case 3:
            case 4:
                return mItemContainer;
        }
        return null;
    }

    @Override
    public int getItemVisibility(int id) {
        ItemStateContainer container = getItemStateContainer(id);
        if (container == null)
            return -1;
        return container.getItemVisibility(id);
    }

    @Override
    public Object getSelected(int id) {
        ItemStateContainer container = getItemStateContainer(id);
        // Unknown ids yield the Integer -1, boxed as the Object result, the same sentinel
        // getItemVisibility returns.
        if (container == null)
            return -1;
        return container.getSelected(id);
    }

    /**
     * Inflating by id does nothing in this base class.
     */
    public void inflate(int id) {
    }

    @Override
    public Boolean isEnabled(int id) {
        ItemStateContainer container = getItemStateContainer(id);
        if (container == null)
            return Boolean.valueOf(false);
        return container.isEnabled(id);
    }

    @Override
    public boolean isLimitedMode() {
        return mIsLimitedMode;
    }

    @Override
    public Boolean isSelected(int id) {
        ItemStateContainer container = getItemStateContainer(id);
        if (container == null)
            return Boolean.valueOf(false);
        return container.isSelected(id);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mOptionsMenuListener != null)
            mOptionsMenuListener.onPrepareOptionsMenu(this);
        // Always true, so the menu is shown whether or not a listener is set; the listener
        // receives this manager, not the Menu.
        return true;
    }

    @Override
    public void setEnabled(int id, boolean isEnabled) {
        ItemStateContainer container = getItemStateContainer(id);
        if(container != null) {
            container.setEnabled(id, isEnabled);
        }
    }

    @Override
    public void setIcon(int itemId, int drawableId) {
        // Resolves the resource id through the activity's resources before the drawable is stored.
        mItemContainer.setItemIcon(itemId, mActivity.getResources().getDrawable(drawableId));
    }

    @Override
    public void setIcon(int itemId, Drawable icon) {
        mItemContainer.setItemIcon(itemId, icon);
    }

    @Override
    public void setItemVisibility(int itemId, int visibility) {
        // Id 0 is skipped before any lookup, as in addInvisibleItem.
        if (itemId == 0)
            return;

        ItemStateContainer container = getItemStateContainer(itemId);
        if(container != null) {
            container.setItemVisibility(itemId, visibility);
        }
    }

    @Override
    public void setLimitedMode(boolean limited) {
        mIsLimitedMode = limited;
        // Only switching limited mode on refreshes the title; switching it off leaves visibility
        // as it was until another refresh.
        if (mIsLimitedMode)
            setActionbarTitleVisibility(mActivity.getResources().getConfiguration().orientation);
    }

    @Override
    public void setOnPrepareOptionsMenuListener(OptionsMenuListener l) {
        mOptionsMenuListener = l;
    }

    @Override
    public void setSelected(int id, Object o) {
        ItemStateContainer container = getItemStateContainer(id);
        if(container != null) {
            container.setSelected(id, o);
        }
    }

    @Override
    public void setSelected(int id, boolean isSelected) {
        ItemStateContainer container = getItemStateContainer(id);
        if(container != null) {
            container.setSelected(id, isSelected);
        }
    }

    @Override
    public void setShowActionbarTitleOnPortrait(boolean isShow) {
        // The refresh runs only on a real change, so passing the current value again does nothing.
        if (mIsShowActionbarTitleOnPortrait != isShow) {
            mIsShowActionbarTitleOnPortrait = isShow;
            setActionbarTitleVisibility(mActivity.getResources().getConfiguration().orientation);
        }
    }

    /**
     * Split mode is ignored in this base class.
     */
    @Override
    public void setSplitMode(boolean splitMode) {
    }

    @Override
    public void setTitle(int itemId, String title) {
        mItemContainer.setItemTitle(itemId, title);
    }

    @Override
    public void setUISet(int type) {
        mUiSetType = type;
    }

    @Override
    public void setViewerMode(boolean viewerMode) {
        mIsViewerMode = viewerMode;
        // As with limited mode, only switching viewer mode on refreshes title visibility.
        if (mIsViewerMode)
            setActionbarTitleVisibility(mActivity.getResources().getConfiguration().orientation);
    }
}
