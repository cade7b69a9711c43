/*
 * Shows a non-cancelable dialog in which the user enters a password and sends it to the account
 * service through the PoLinkUserInfo singleton. Init wires the text field, a press-and-hold reveal
 * button and the set button, which stays enabled only while the trimmed text is non-empty.
 * Clicking set checks the network, validates the input, disables the button, registers this dialog
 * as a listener and requests the change. A "modifyinfo" account result, or an HTTP failure with
 * sub-category 7, re-enables the button; on success the dialog shows a toast and dismisses, and
 * dismiss unregisters the listener.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class DlgPasswordSet extends Dialog implements TextWatcher, View.OnClickListener, View.OnTouchListener, PoLinkUserInfo.PoLinkUserInfoListener {

    Context mContext;
    EditText mEtPw;
    ImageButton mIbShowPw;
    Button mBtnSet;
    /**
     * Prefill value, read once in Init during onCreate, so it must be set before the dialog is
     * first shown.
     */
    String mPassword;

    public DlgPasswordSet(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setPassword(String pw) {
        mPassword = pw;
    }

    DialogListener mListener = new DialogListener() {
        @Override
        public void onClickDialogItem(boolean btPositive, boolean btNegative, boolean btndCheck, int position) {
        }
    };

    public void onCreate(Bundle p1) {
        super.onCreate(p1);

        // Must run before setContentView, because requesting a window feature after content has
        // been set throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() == null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        getWindow().setContentView(R.layout.password_set_layout);

        // Together with the empty onBackPressed, this means neither the back key nor a tap outside
        // closes the dialog; within this class, dismiss is called only after a successful result.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Init();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    public void dismiss() {
        // Unregistering before closing stops the singleton from delivering account callbacks to a
        // closed dialog.
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(DlgPasswordSet.this);
        super.dismiss();
    }

    private void Init() {
        mEtPw = (EditText) getWindow().findViewById(R.id.etPw);
        mIbShowPw = (ImageButton) getWindow().findViewById(R.id.ibShowPw);
        mBtnSet = (Button) getWindow().findViewById(R.id.btnSet);

        mEtPw.setOnClickListener(this);
        mBtnSet.setOnClickListener(this);
        // The text watcher is added before the prefill below, so setText also triggers
        // onTextChanged, which computes the same enabled state.
        mEtPw.addTextChangedListener(this);
        mIbShowPw.setOnTouchListener(this);

        if (!TextUtils.isEmpty(mPassword)) {
            mEtPw.setText(mPassword);
            // Puts the cursor after the prefilled text; for example, "abc" gives a selection at 3.
            mEtPw.setSelection(mPassword.length());
            mBtnSet.setEnabled(true);
        } else
            mBtnSet.setEnabled(false);

    }

    /**
     * Returns the raw text; unlike the value sent in onClick, it is not trimmed.
     */
    public String getEtPassword() {
        return mEtPw.getText().toString();
    }

    private void setPwShowType(int type) {
        mEtPw.setInputType(type);
        // Changing the input type can move the cursor, so it is placed back at the end of the
        // text.
        mEtPw.setSelection(mEtPw.getText().length());
    }

    /**
     * Clears any earlier error, then checks the trimmed text with PoLinkServiceUtil; on failure it
     * shows the form error, focuses the field and returns false.
     */
    private boolean checkValidInput() {
        mEtPw.setError(null); // Reset errors.
        String password = mEtPw.getText().toString().trim();

        if (!PoLinkServiceUtil.isValidPassword(getContext(), password)) {
            mEtPw.setError(getContext().getString(R.string.inputValidPWForm));
            mEtPw.requestFocus();
            return false;
        }

        return true;
    }

    private boolean isEmptyInputText() {
        // Returns true when the trimmed text has at least one character; for example, "  " gives
        // false and " a " gives true.
        if (TextUtils.isEmpty(mEtPw.getText().toString().trim()))
            return false;
        else
            return true;
    }

    @Override
    public void onClick(View p1) {
        if (p1 == mBtnSet) {
            // The network is checked before validation, so an offline click shows only the
            // connection toast.
            if (!DeviceUtil.isNetworkEnable(getContext())) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                return;
            }

            if (checkValidInput()) {
                String password = mEtPw.getText().toString().trim();
                // Disabling the button blocks repeat requests until OnAccountResult or OnHttpFail
                // enables it again.
                mBtnSet.setEnabled(false);

                // The listener is registered before the request is sent, so a quick response still
                // reaches this dialog.
                PoLinkUserInfo.getInstance().addLinkUserInfoListener(DlgPasswordSet.this);
                PoLinkUserInfo.getInstance().requestSetUserPassword(password);

                PoHomeLogMgr.getInstance().recordPopUpActionLog("SetPassword", "SetPasswordPopup", "OK");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }

    @Override
    public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Recomputed on every edit: typing "a" enables the button, and clearing the field or
        // leaving only spaces disables it.
        mBtnSet.setEnabled(isEmptyInputText());
    }

    @Override
    public void afterTextChanged(Editable p1) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the button is pressed the field uses plain text and shows the password; on release
        // or cancel, the password variation hides it again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPwShowType(InputType.TYPE_CLASS_TEXT);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPwShowType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the button's own press handling still
        // runs.
        return false;
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData data) {
    }

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData oldData, PoLinkUserInfoData newData) {
    }

    @Override
    public void OnAccountResult(PoAccountResultData data) {
        // Only "modifyinfo" results are handled, and requestSubCategory must be non-null; the
        // button is re-enabled for every code, 0 dismisses with a success toast, 103 shows the
        // incorrect-password message and any other code is formatted into the generic failure
        // text.
        if (data.requestSubCategory.equals("modifyinfo")) {
            mBtnSet.setEnabled(true);
            if (data.resultCode == 0) {
                String strMsg = getContext().getResources().getString(R.string.result_set_pw_success);
                Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                dismiss();
            } else if (data.resultCode == 103) {
                Toast.makeText(getContext(), getContext().getString(R.string.changePwFail_incorrect), Toast.LENGTH_SHORT).show();
            } else {
                String strMsg = String.format(getContext().getResources().getString(R.string.changePwFail), data.resultCode);
                Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData data, int errCode, String errMsg) {
        // Only failures with sub-category 7 re-enable the button; all others are ignored here.
        if (data.subCategoryCode == 7) {
            mBtnSet.setEnabled(true);
        }
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean isSuccess) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType data) {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String sessionKey) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) {
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {
    }
}
