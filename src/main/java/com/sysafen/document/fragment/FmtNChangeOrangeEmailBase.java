/*
 * Builds in code the shared vertical form that every page of the e-mail change wizard uses, and
 * leaves to each subclass how the page decides it may go on and what Next does. onCreateView
 * creates every field the subclasses touch, so subclasses call super first and then hide or fill
 * fields. The Orange e-mail label is filled from mEmail only at creation, so setEmail has to come
 * before the view is built. A single text watcher on both edit fields calls checkNextStep on every
 * change, and that is where a page tells the listener whether Next is enabled.
 */
package com.sysafen.document.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.officedocument.word.docx.document.viewer.R;

/**
 * A page of the Orange e-mail change wizard: a title, the Orange account's e-mail, the new
 * e-mail with its level's title, and a password. Each page says when it may go on
 * (enableNextStep, told to the wizard through checkNextStep) and what Next does (requestNextStep).
 */
public abstract class FmtNChangeOrangeEmailBase extends Fragment {

    /** How a page drives its wizard. */
    public interface ChangeOrangeEmailListener {
        void OnChangeState(boolean enable);

        void OnNextStep();

        void OnShowLoading();

        void OnHideLoading();

        void OnSendAccountRequest(String email);

        void OnResult(int result);
    }

    protected Activity mActivity;
    protected View mView;
    protected TextView mTvTitle;
    protected LinearLayout mLlOrangeEmail;
    protected TextView mTvOrangeEmail;
    protected TextView mTvPOLEmailTitle;
    protected EditText mEtPOLEmail;
    protected EditText mEtPassword;
    protected ChangeOrangeEmailListener mListener;
    /**
     * Holds the last result of a subclass's enableNextStep and stays false until one sets it.
     */
    protected boolean mEnableNextStep = false;
    protected String mEmail;
    protected String mUserId;
    protected String mNameId;

    public void setListener(ChangeOrangeEmailListener listener) { mListener = listener; }

    public void setEmail(String email) { mEmail = email; }

    public void setUserId(String userId) { mUserId = userId; }

    public void setNameId(String nameId) { mNameId = nameId; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Turns 24 density-independent pixels into pixels. On a 2.0 density screen, 24 × 2.0 gives
        // 48 px on each side, and the cast drops any fraction.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        mTvTitle = new TextView(mActivity);
        // A bare size is taken in scaled pixels, so the title follows the user's font size
        // setting.
        mTvTitle.setTextSize(24);
        mLlOrangeEmail = new LinearLayout(mActivity);
        mTvOrangeEmail = new TextView(mActivity);
        // mEmail is read only here, so a setEmail call after this does not change the label.
        mTvOrangeEmail.setText(mEmail);
        mLlOrangeEmail.addView(mTvOrangeEmail);
        mTvPOLEmailTitle = new TextView(mActivity);
        mEtPOLEmail = new EditText(mActivity);
        mEtPOLEmail.setHint(R.string.string_login_email_hint);
        mEtPOLEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEtPassword = new EditText(mActivity);
        mEtPassword.setHint(R.string.password);
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke in either field, so the enable state follows the text as
                // it is typed.
                checkNextStep();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEtPOLEmail.addTextChangedListener(watcher);
        mEtPassword.addTextChangedListener(watcher);
        layout.addView(mTvTitle);
        layout.addView(mLlOrangeEmail);
        layout.addView(mTvPOLEmailTitle);
        layout.addView(mEtPOLEmail);
        layout.addView(mEtPassword);
        // Kept so that subclasses can return this same layout after calling super.
        mView = layout;
        return mView;
    }

    protected void setTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void showValidPasswordWarning() {
        // setError shows the message on the password field, and requesting focus brings that field
        // forward for correction.
        mEtPassword.setError(getString(R.string.inputValidPWForm));
        mEtPassword.requestFocus();
    }

    public abstract void checkNextStep();

    public abstract boolean enableNextStep();

    public abstract void requestNextStep();

    public abstract String getEmail();

    public abstract String getPassword();
}
