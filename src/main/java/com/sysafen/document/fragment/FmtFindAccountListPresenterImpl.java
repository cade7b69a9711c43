/*
 * Connects the fragment to FmtFindAccountListModel. The model gets this presenter, so the model's
 * requests for the saved email go through here to the fragment. The list it builds is sent back to
 * the fragment in one synchronous call.
 */
package com.sysafen.document.fragment;

import java.util.ArrayList;

/**
 * 유저의 이메일 리스트를 보여주는 FmtFindAccountList 의 Presenter Impl
 */

public class FmtFindAccountListPresenterImpl implements FmtFindAccountListPresenter {

    private FmtFindAccountListView mFmtFindAccountListView;
    private FmtFindAccountListModel mFmtFindAccountListModel;

    public FmtFindAccountListPresenterImpl(FmtFindAccountListView fmtFindAccountListView) {
        this.mFmtFindAccountListView = fmtFindAccountListView;
        // The model keeps this presenter and calls getLogoutEmail on it while building the list.
        this.mFmtFindAccountListModel =  new FmtFindAccountListModel(this);
    }

    @Override
    public void initAccountList(ArrayList<String> emailList) {
        // Masks and filters the list and then hands it to the view in the same call, so the view's
        // ListView must already exist.
        mFmtFindAccountListView.onInitAccountList(mFmtFindAccountListModel.getBlurredEmailList(emailList));
    }

    @Override
    public String getLogoutEmail() {
        return mFmtFindAccountListView.getLogoutEmail();
    }

    @Override
    public String getLoginString(String param) {
        return mFmtFindAccountListView.getLoginString(param);
    }

    @Override
    public boolean isLogoutPosition(int position) {
        return mFmtFindAccountListModel.isLogoutPosition(position);
    }
}
