/*
 * Rebuilds the container's children from scratch on every change: the header, one TextView per
 * storage from the primary list and then the secondary list, and the footer. Both data setters and
 * updateSelectState end in updateStorageList, so the rows follow the lists and their selected
 * flags. Row listeners read the listener fields only when tapped, so listeners set after the rows
 * were built still apply.
 */
package com.sysafen.document.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.UIStorageInfo;
import com.sysafen.filemanager.webstorage.Account;

import java.util.ArrayList;

/**
 * The navigator's list of storages in its container: the home entry on top, a row for each
 * storage of the two lists (the device's, then the accounts'), and the add-storage entry at the
 * bottom; the row of the storage that shows is marked.
 */
public class NavigatorListViewController {

    public interface OnStorageClickListener {
        void onStorageClick(UIStorageInfo info);
    }

    public interface OnStorageLongClickListener {
        boolean onStorageLongClick(UIStorageInfo info);
    }

    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    /**
     * Starts empty, so the constructor's first rebuild shows only the header and footer. The
     * setter keeps the caller's list itself, and updateSelectState writes selected flags into that
     * list.
     */
    private ArrayList<UIStorageInfo> mPrimaryStorageData = new ArrayList<>();
    private ArrayList<UIStorageInfo> mSecondaryStorageData = new ArrayList<>();
    private OnStorageClickListener mClickListener;
    private OnStorageLongClickListener mLongClickListener;

    public NavigatorListViewController(Activity activity, ViewGroup container) {
        mActivity = activity;
        mContainer = container;
        mHeaderView = new TextView(activity);
        mHeaderView.setText(EStorageType.Home.getResId());
        mFooterView = new TextView(activity);
        mFooterView.setText("+");
        // Fills the container at once, before any storage data arrives.
        updateStorageList();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setPrimaryStorageData(ArrayList<UIStorageInfo> list) {
        mPrimaryStorageData = list;
        updateStorageList();
    }

    public void setSecondaryStorageData(ArrayList<UIStorageInfo> list) {
        mSecondaryStorageData = list;
        updateStorageList();
    }

    public void setStorageClickListener(OnStorageClickListener listener) {
        mClickListener = listener;
    }

    public void setStorageLongClickListener(OnStorageLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void updateSelectState(EStorageType type) {
        mHeaderView.setSelected(type == EStorageType.Home);
        // For a cloud drive type, rows match by account, so two accounts of the same type are told
        // apart. Other types match by type. A cloud type whose account is null also falls back to
        // type matching.
        Account cloudAccount = type.isCloudDriveType() ? type.getCloudAccount() : null;
        for (ArrayList<UIStorageInfo> list : new ArrayList[] { mPrimaryStorageData, mSecondaryStorageData })
            for (UIStorageInfo info : list)
                info.setSelected(cloudAccount != null ? cloudAccount.equals(info.getAccount()) : info.getType() == type);
        // Rebuilding is needed because makeRow reads the selected flag only when it creates a row.
        updateStorageList();
    }

    private void updateStorageList() {
        // The header and footer views are reused on every rebuild. Removing all children first
        // keeps them from being added while they still have a parent, which would throw.
        mContainer.removeAllViews();
        mContainer.addView(mHeaderView);
        for (ArrayList<UIStorageInfo> list : new ArrayList[] { mPrimaryStorageData, mSecondaryStorageData })
            for (UIStorageInfo info : list)
                mContainer.addView(makeRow(info));
        mContainer.addView(mFooterView);
    }

    private View makeRow(UIStorageInfo info) {
        TextView row = new TextView(mActivity);
        String name = mActivity.getString(info.getType().getResId());
        // Shows the storage name, followed by a space and the account id when the storage has an
        // account.
        row.setText(info.getAccount() != null ? name + " " + info.getAccount().getId() : name);
        row.setSelected(info.isSelected());
        row.setOnClickListener(v -> { if (mClickListener != null) mClickListener.onStorageClick(info); });
        // With no long-click listener this returns false, leaving the long press unhandled.
        row.setOnLongClickListener(v -> mLongClickListener != null && mLongClickListener.onStorageLongClick(info));
        return row;
    }
}
