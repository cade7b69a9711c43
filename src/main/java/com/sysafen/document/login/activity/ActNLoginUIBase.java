/*
 * Base activity for the login screens. It makes the status bar translucent, locks phones to sensor
 * portrait, and keeps one loading dialog that subclasses show and hide while requests run.
 */
package com.sysafen.document.login.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.util.DeviceUtil;

public class ActNLoginUIBase extends ActPoAppCompatBase {

    private Dialog mDlgLoading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        screenLock();
    }

    private void screenLock(){

        // Phone 일때만, 가로형은 지원안함.
        if(DeviceUtil.isPhone(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public void showLoading(){
        try {
            // The dialog is created on first use and then reused; any exception from creating,
            // showing or dismissing it is printed and not passed on.
            if (mDlgLoading == null) mDlgLoading = DlgFactory.createLoadingDialog(ActNLoginUIBase.this, false);
            mDlgLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoadingShow() {
        // False when the dialog was never created.
        return mDlgLoading != null && mDlgLoading.isShowing();
    }

    public void hideLoading(){
        try {
            if (mDlgLoading != null && mDlgLoading.isShowing()) mDlgLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
