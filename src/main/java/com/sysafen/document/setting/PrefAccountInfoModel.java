/*
 * Plain holder for the account header values: name, email, registration time, level, usage,
 * capacity and a data-loaded flag, each with a getter and a setter. It keeps the presenter it was
 * built with, and the loaded flag starts false.
 */
package com.sysafen.document.setting;

public class PrefAccountInfoModel {
    private PrefAccountInfoPresenter mPresenter;

    private String mUserName;
    private String mEmail;
    private String mTimeRegist;
    private int mLevel;
    private String mUsage;
    private String mCapacity;
    private boolean mDataLoadComplete = false;

    public PrefAccountInfoModel(PrefAccountInfoPresenter presenter) {
        mPresenter = presenter;
    }

    public void setUserName(String name) {
        mUserName = name;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setTimeRegist(String timeRegist) {
        mTimeRegist = timeRegist;
    }

    public String getTimeRegist() {
        return mTimeRegist;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setUsage(String usage) {
        mUsage = usage;
    }

    public String getUsage() {
        return mUsage;
    }

    public void setCapacity(String capacity) {
        mCapacity = capacity;
    }

    public String getCapacity() {
        return mCapacity;
    }

    public void setDataLoadComplete(boolean complete) {
        mDataLoadComplete = complete;
    }

    public boolean getDataLoadComplete() {
        return mDataLoadComplete;
    }
}
