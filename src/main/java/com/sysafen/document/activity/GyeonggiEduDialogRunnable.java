/*
 * Shows on the UI thread the dialog used when the Gyeonggi token exchange returns no access token,
 * with confirm and inquire buttons, and lets GyeonggiEduDialogListener handle the press.
 */
package com.sysafen.document.activity;

import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

class GyeonggiEduDialogRunnable implements Runnable {
    final ActNLoginLogin login;

    GyeonggiEduDialogRunnable(ActNLoginLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        DlgFactory.createDefaultDialog(login, "", 0, login.getString(R.string.string_gyeonggi_edu_dlg_desc),
                login.getString(R.string.string_gyeonggi_edu_dlg_confirm), login.getString(R.string.string_gyeonggi_edu_dlg_inquire),
                "", true, new GyeonggiEduDialogListener(this)).show();
    }
}
