/*
 * The wizard's first page hides the new e-mail title and field and keeps only the password. Next
 * is enabled once the password passes the single-argument validity check. Next re-checks with the
 * context-taking check, which shows a warning on failure and otherwise tells the listener to go
 * on.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.util.PoLinkServiceUtil;

/**
 * The wizard's first page: the Orange account's e-mail and its password, which goes on once it is
 * a valid password.
 */
public class FmtNCreateOrangeEmail extends FmtNChangeOrangeEmailBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds every field, so the title and the hiding below must follow it.
        super.onCreateView(inflater, container, savedInstanceState);
        setTitle(getString(R.string.orange_basic));
        mTvPOLEmailTitle.setVisibility(View.GONE);
        mEtPOLEmail.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void checkNextStep() {
        if (mListener == null)
            return;
        boolean isEnabled = enableNextStep();
        mListener.OnChangeState(isEnabled);
    }

    @Override
    public boolean enableNextStep() {
        // The result is stored in mEnableNextStep as well as returned, so the page keeps its last
        // decision.
        mEnableNextStep = PoLinkServiceUtil.isValidPassword(getPassword());
        return mEnableNextStep;
    }

    @Override
    public void requestNextStep() {
        if (!PoLinkServiceUtil.isValidPassword(getContext(), getPassword())) {
            showValidPasswordWarning();
            return;
        }
        mListener.OnNextStep();
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public String getPassword() {
        // Before the view exists the password is an empty string, so the validity checks never
        // receive null from here.
        return mEtPassword == null ? "" : mEtPassword.getText().toString();
    }
}
