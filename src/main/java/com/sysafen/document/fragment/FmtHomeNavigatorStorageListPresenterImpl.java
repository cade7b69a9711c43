/*
 * Presenter that links the storage list view and its model in both directions. Requests for lists
 * and reloads go to the model, while load callbacks and lookups of accounts and preferences go
 * back to the view. The view is stored before the model is built because the model's constructor
 * already calls onLoadPrimaryStorageList and onLoadSecondaryStorageList, which use mView.
 */
package com.sysafen.document.fragment;

import com.privenex.common.polink.UIStorageInfo;
import com.sysafen.filemanager.webstorage.Account;

import java.util.ArrayList;
import java.util.List;

public class FmtHomeNavigatorStorageListPresenterImpl implements FmtHomeNavigatorStorageListPresenter {

    private FmtHomeNavigatorStorageListModel mModel;
    private FmtHomeNavigatorStorageListView mView;

    public FmtHomeNavigatorStorageListPresenterImpl(FmtHomeNavigatorStorageListView view) {
        mView = view;
        mModel = new FmtHomeNavigatorStorageListModel(this);
    }

    @Override
    public void updateUI() {
        mModel.loadPrimaryStorageData();
        mModel.loadSecondaryStorageData();
    }

    @Override
    public ArrayList<UIStorageInfo> getPrimaryStorageList() {
        return mModel.getPrimaryStorageList();
    }

    @Override
    public ArrayList<UIStorageInfo> getSecondaryStorageList() {
        return mModel.getSecondaryStorageList();
    }

    @Override
    public List<Account> loadAccount() {
        return mView.loadAccount();
    }

    @Override
    public boolean isFirstFavorite() {
        return mView.isFirstFavorite();
    }

    @Override
    public void onLoadPrimaryStorageList() {
        mView.onLoadPrimaryStorageList();
    }

    @Override
    public void onLoadSecondaryStorageList() {
        mView.onLoadSecondaryStorageList();
    }
}
