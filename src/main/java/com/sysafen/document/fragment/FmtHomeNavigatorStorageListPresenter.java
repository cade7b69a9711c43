package com.sysafen.document.fragment;

import com.privenex.common.polink.UIStorageInfo;
import com.sysafen.filemanager.webstorage.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigator's storage list: the presenter hands the model's lists to the view and asks the
 * view for the accounts and the favourite state.
 */
public interface FmtHomeNavigatorStorageListPresenter {
    void updateUI();
    ArrayList<UIStorageInfo> getPrimaryStorageList();
    ArrayList<UIStorageInfo> getSecondaryStorageList();
    List<Account> loadAccount();
    boolean isFirstFavorite();
    void onLoadPrimaryStorageList();
    void onLoadSecondaryStorageList();

    interface FmtHomeNavigatorStorageListView {
        List<Account> loadAccount();
        boolean isFirstFavorite();
        void onLoadPrimaryStorageList();
        void onLoadSecondaryStorageList();
    }
}
