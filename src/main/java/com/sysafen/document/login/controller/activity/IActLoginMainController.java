/*
 * Abstract controller for the login main activity. getLoginMainController builds the concrete
 * class reflectively from a fixed package name and returns null if that fails. Callers then call
 * initialize, which handles the saved state and then the intent data. Subclasses supply intent
 * handling, the guest-login visibility check and the permission check, and report back through
 * LoginMainControllerListener.
 */
package com.sysafen.document.login.controller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sysafen.document.login.LoginLogWriteListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public abstract class IActLoginMainController {

    private static final String PACKAGE_NAME = "com.sysafen.document.controller.activity.";

    protected Activity mActivity;
    protected LoginMainControllerListener mListener;
    protected LoginLogWriteListener mLogWriteListener;

    // ------------------------------------------------------------------------------
    // 1. 초기화 루틴
    // ------------------------------------------------------------------------------
    /**
     * @brief 생성자
     * @param actLoginMain Activity
     */
    public IActLoginMainController(Activity actLoginMain, LoginMainControllerListener listener, LoginLogWriteListener logWriteListener) {
        mActivity = actLoginMain;
        mListener = listener;
        mLogWriteListener = logWriteListener;
    }

    /**
     * @brief Controller 생성
     */
    public static IActLoginMainController getLoginMainController(Activity actLoginMain, LoginMainControllerListener listener, LoginLogWriteListener logWriteListener) {
        IActLoginMainController mainController = null;
        try {
            // The concrete class must be named ActLoginMainController in PACKAGE_NAME and have a
            // public constructor taking exactly (Activity, LoginMainControllerListener,
            // LoginLogWriteListener) in this order.
            Class<?> loadClass = Class.forName(PACKAGE_NAME + "ActLoginMainController");
            Class<?>[] constructorArgs = new Class[] {Activity.class, LoginMainControllerListener.class ,LoginLogWriteListener.class};
            Object[] parameter = new Object[]{actLoginMain, listener, logWriteListener};

            Constructor<?> constructor = loadClass.getConstructor(constructorArgs);
            mainController = (IActLoginMainController) constructor.newInstance(parameter);

        } catch (Exception e) {
        }
        // Any exception, from a missing class, a missing constructor or a failed cast, is
        // swallowed without logging, so callers must check for null.
        return mainController;
    }

    /**
     * Saved state is handled before the intent data.
     */
    public void initialize(Bundle savedInstanceState) {
        // 외부에서 넘어온 데이터들을 핸들링
        handleSavedInstanceState(savedInstanceState);
        handleIntentData();
    }

    protected void handleSavedInstanceState(Bundle savedInstanceState)  {

        if (savedInstanceState != null) {

            savedInstanceState.getBoolean("KEY_RECREATE", false);

        }
    }

    public abstract void handleIntentData();
    public abstract boolean checkGuestLoginVisible();
    public abstract boolean checkPermission(boolean showSettingMenu);


    /**
     * Works on a copy, so the caller's list is not changed. A non-empty lastLoginEmail that is
     * already in the list is moved to the front, and one that is not in it is appended at the end.
     * For example, ["a","b","c"] with "c" gives ["c","a","b"], and with "d" it gives
     * ["a","b","c","d"]. remove drops only the first matching entry, so any duplicates stay where
     * they are.
     */
    public ArrayList<String> sortDirectLoginEmail(ArrayList<String> accountList,  String lastLoginEmail) {

        ArrayList<String> sortList = new ArrayList<String>();
        sortList.addAll(accountList);

        if (!TextUtils.isEmpty(lastLoginEmail)) {
            if (sortList.contains(lastLoginEmail)) {
                sortList.remove(lastLoginEmail);
                sortList.add(0, lastLoginEmail);
            } else {
                sortList.add(lastLoginEmail);
            }
        }

        return sortList;
    }


    // ------------------------------------------------------------------------------
    // Inner Class or Interface
    // ------------------------------------------------------------------------------
    public interface LoginMainControllerListener {
        public void onGuestLoginVisible(boolean visible);
        public void onAutoStartLogin();
    }

}
