package com.sysafen.document.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.polink.PoLinkUserInfo;

/**
 * The wizard's last page: shows the new e-mail; Next asks the account server to move the account
 * to it with its password. The server's answer ends the wizard.
 */
public class FmtNOrangeEmailResult extends FmtNChangeOrangeEmailBase {

    private String mNewEmail;
    private String mNewPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setTitle(getString(R.string.changeEmail));
        mLlOrangeEmail.setVisibility(View.GONE);
        mEtPOLEmail.setEnabled(false);
        if (mNewEmail != null)
            mEtPOLEmail.setText(mNewEmail);
        mEtPassword.setVisibility(View.GONE);
        return mView;
    }

    /** What the earlier pages took: the Orange account's password (checked there), the new e-mail and its password. */
    public void setUserInfo(String orangePassword, String email, String password) {
        mNewEmail = email;
        mNewPassword = password;
        if (mEtPOLEmail != null)
            mEtPOLEmail.setText(email);
    }

    @Override
    public void checkNextStep() {
    }

    @Override
    public boolean enableNextStep() {
        mEnableNextStep = mNewEmail != null;
        return mEnableNextStep;
    }

    @Override
    public void requestNextStep() {
        if (mListener == null || mNewEmail == null)
            return;
        mListener.OnShowLoading();
        PoLinkUserInfo.getInstance().requestModifyUserEmail(mNewEmail, mNewPassword);
    }

    @Override
    public String getEmail() {
        return mNewEmail;
    }

    @Override
    public String getPassword() {
        return mNewPassword;
    }
}
