/*
 * Contract between the account-list fragment and its presenter: the view supplies the saved email
 * and formatted strings, and the presenter drives list setup.
 */
package com.sysafen.document.fragment;

import java.util.ArrayList;

/**
 * 유저의 이메일 리스트를 보여주는 FmtFindAccountList 의 Presenter
 */

public interface FmtFindAccountListPresenter {

    interface FmtFindAccountListView {
        void onInitAccountList(ArrayList<String> filteredEmailList);
        String getLogoutEmail();
        String getLoginString(String param);
    }


    void initAccountList(ArrayList<String> emailList);
    String getLogoutEmail();
    String getLoginString(String param);
    boolean isLogoutPosition(int position);
}
