package com.fenvidor.android.common.widget.actionbar;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenvidor.android.common.app.ActionFrameWorkActivity;

import java.util.Map;

/**
 * The action bar manager on the platform's action bar and options menu: the items that the
 * activity's menu holds take the state kept for their ids whenever the menu is prepared, and the
 * items that the viewer added and its menu lacks are added to it.
 */
public class AndroidActionbarManager extends ActionbarManager {

    public AndroidActionbarManager(ActionFrameWorkActivity activity) {
        super(activity);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (Map.Entry<Integer, ActionItemContainer.Item> entry : mItemContainer.items.entrySet()) {
            MenuItem item = menu.findItem(entry.getKey());
            ActionItemContainer.Item state = entry.getValue();
            if (item == null && (state.type == 1 || state.type == 2) && state.parentId == 0) {
                // an item that the viewer added and its menu resource lacks goes on the platform's menu
                item = menu.add(Menu.NONE, entry.getKey(), Menu.NONE, state.title);
                item.setShowAsAction(state.showAsAction ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
            }
            if (item == null) {
                continue;
            }
            item.setEnabled(state.enabled && mShowActionbarItems);
            if (state.title != null) {
                item.setTitle(state.title);
            }
            if (state.icon != null) {
                item.setIcon(state.icon);
            }
            if (state.visibility != View.VISIBLE) {
                item.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /** In limited or viewer mode the title shows in landscape only, unless portrait asks for it. */
    @Override
    public void setActionbarTitleVisibility(int orientation) {
        ActionBar bar = mActivity.getActionBar();
        if (bar == null) {
            return;
        }
        boolean show = !(mIsLimitedMode || mIsViewerMode) || orientation == Configuration.ORIENTATION_LANDSCAPE
                || mIsShowActionbarTitleOnPortrait;
        bar.setDisplayShowTitleEnabled(show);
    }

    @Override
    public void invalidate() {
        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void showActionbarItems() {
        mShowActionbarItems = true;
        invalidate();
    }

    @Override
    public void setProgressIndicatorVisibility(boolean visible, int orientation) {
        mActivity.setProgressBarIndeterminateVisibility(visible);
    }

    @Override
    public View findActionbarHomeItem() {
        return mActivity.findViewById(android.R.id.home);
    }

    @Override
    public int getActionbarHeight() {
        ActionBar bar = mActivity.getActionBar();
        return bar == null ? 0 : bar.getHeight();
    }
}
