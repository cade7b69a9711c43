/*
 * Turns the raw device email list into the masked strings shown by the list fragment. The saved
 * logout email, which it reads through the presenter each time it is needed, is left out of that
 * list. The rest are masked so that only the first one or two characters of the part before "@",
 * sometimes the last one or two, and the whole domain stay visible.
 */
package com.sysafen.document.fragment;

import java.util.ArrayList;

/**
 * 유저의 이메일 리스트를 보여주는 FmtFindAccountList 의 Model
 */

public class FmtFindAccountListModel {

    private FmtFindAccountListPresenter mFmtFindAccountListPresenter;

    private int mLogoutPosition; // 로그아웃한 이메일 포지션 값


    public FmtFindAccountListModel(FmtFindAccountListPresenter fmtFindAccountListPresenter) {
        this.mFmtFindAccountListPresenter = fmtFindAccountListPresenter;
        // -1 is the starting value; isLogoutPosition compares a position against it.
        this.mLogoutPosition = -1;
    }

    // 로그인할 계정 리스트를 블러 처리한다
    public ArrayList<String> getBlurredEmailList(ArrayList<String> emailList) {

        ArrayList<String> filteredEmailList = new ArrayList<>();

        for (int i = 0; i < emailList.size(); i++) {

            String email = emailList.get(i);

            if (!mFmtFindAccountListPresenter.getLogoutEmail().equals(email)) {
                String blurredEmail = blur(email);

                if (blurredEmail != null) {
                    filteredEmailList.add(blurredEmail);
                }
            }
        }

        return filteredEmailList;
    }

    // 받아온 계정 리스트를 규칙적으로 블러 처리한다
    private String blur(String email) {

        // 로그아웃 이메일 체크
        if (email.equals(mFmtFindAccountListPresenter.getLogoutEmail())) {
            return null; // 현재 이메일이 로그아웃한 이메일일 경우, null을 리턴
        }

        StringBuilder b = new StringBuilder();

        // k is the length of the part before "@", and it decides how many characters stay
        // readable.
        int k = email.indexOf("@");

        if (k == 1) {
            b.append("*").append(email.substring(k));

        } else if (k == 2) {
            b.append(email.charAt(0));
            b.append("*").append(email.substring(k));

        } else if (k < 6) {
            b.append(email.charAt(0));
            for (int i=0; i<k-2; ++i) {
                b.append("*");
            }
            b.append(email.substring(k-1));

        } else {
            b.append(email.substring(0, 2));
            for (int i=0; i<k-4; ++i) {
                b.append("*");
            }
            b.append(email.substring(k-2));
        }

        return b.toString();
    }

    // 이메일 포지션 값으로 로그아웃한 이메일 포지션인지 체크한다
    public boolean isLogoutPosition(int position) {

        if (position == mLogoutPosition) {
            return true;
        }
        return false;
    }
}
