package com.fenvidor.android.common.widget;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

/**
 * The action bar of an ActionFrameWorkActivity: its items (options, icon buttons, custom views)
 * by id, their state, and how the bar shows.
 */
public interface IActionbarManager extends ItemStateContainer {
    void addCustomView(int itemId, View customView);

    void addIconButton(Integer id, String titleId, Drawable icon);

    void addIconButton(Integer id, String titleId, Drawable icon, boolean shouldShowAsAction);

    void addIconButton(Integer id, String title, Drawable icon, boolean shouldShowAsAction, boolean isSupportOldStyle);

    void addInvisibleItem(Integer id);

    void addOptionsMenuItem(int id, String titleId, Drawable icon);

    void addOptionsMenuItem(int id, String titleId, Drawable icon, boolean shouldShowAsAction);

    void addOptionsMenuItem(int id, String titleId, Drawable icon, boolean enable, boolean isClickable);

    void addOptionsSubMenuItem(int id, int id2, String titleId, Drawable icon);

    void addOptionsSubMenuItem(int id, int id2, String titleId, Drawable icon, boolean shouldShowAsAction);

    void addSeparator(Drawable icon);

    void addTitleIconButton(Integer id, String titleId, Drawable icon, boolean shouldShowAsAction);

    void changeOptionsMenuItemTitile(int id, String titleId);

    boolean isLimitedMode();

    boolean onPrepareOptionsMenu(Menu menu);

    void setIcon(int itemId, int drawableId);

    void setIcon(int itemId, Drawable icon);

    void setLimitedMode(boolean limited);

    void setOnPrepareOptionsMenuListener(OptionsMenuListener l);

    void setShowActionbarTitleOnPortrait(boolean isShow);

    void setSplitMode(boolean splitMode);

    void setTitle(int itemId, String title);

    void setUISet(int type);

    void setViewerMode(boolean viewerMode);

    /** Shows the title or not for the orientation, as the modes say. */
    void setActionbarTitleVisibility(int orientation);

    /** Has the bar's items shown again with their current state. */
    void invalidate();

    /** Shows the items, which stay hidden until the document is ready. */
    void showActionbarItems();

    void setProgressIndicatorVisibility(boolean visible, int orientation);

    /** The view of the bar's home item; null where the bar shows none. */
    View findActionbarHomeItem();

    int getActionbarHeight();
}
