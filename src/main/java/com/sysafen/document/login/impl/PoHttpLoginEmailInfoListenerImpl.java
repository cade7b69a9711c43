/*
 * Handles an account lookup result for ActFindAccount and closes that activity with a result code.
 * Only the email-login-info callback and OnHttpFail act; the rest are empty. A matching result
 * maps to one of three outcomes, social-only account, account to log in with, or account not
 * found, each followed by finish. On HTTP failure the shared error handler runs first, then
 * loading is hidden and the activity closed.
 */
package com.sysafen.document.login.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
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
import com.sysafen.document.activity.ActFindAccount;
import com.officedocument.word.docx.document.viewer.R;

public class PoHttpLoginEmailInfoListenerImpl implements PoLinkHttpInterface.OnHttpAccountResultListener {
    /**
     * Package-private activity used for toasts, setResult, hideLoading and finish.
     */
    ActFindAccount mActivity;

    public PoHttpLoginEmailInfoListenerImpl(ActFindAccount activity) {
        mActivity = activity;
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceListData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceListData) {
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData deviceInfoData) {}

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData) {
    }

    /**
     * Results for any category and subcategory pair other than 2 and 45 are ignored entirely,
     * leaving loading shown and the activity open.
     */
    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailInfo) {
        // 찾기 완료
        if (emailInfo.requestData.categoryCode == 2 && emailInfo.requestData.subCategoryCode == 45) {
            // Loading is hidden before branching, so every result code, unhandled ones included,
            // clears it.
            mActivity.hideLoading();
            // Result code 0 leads to one of the two outcomes below and 102 to the not-exist
            // outcome; any other code sets no result and only finishes.
            if (emailInfo.resultCode == 0) {
                // The social-only outcome needs isGyeonggiEdu false, no password and at least one
                // provider; the null and size checks keep get(0) from failing on an absent or
                // empty list.
                if (!emailInfo.isGyeonggiEdu && !emailInfo.hasPassword && emailInfo.socialProviderList != null && emailInfo.socialProviderList.size() > 0) {
                    // Only the first provider picks the toast: for ["google", "facebook"] the
                    // Google message shows. A first entry matching neither substring shows no
                    // toast, yet the social-only result is still set.
                    String check = emailInfo.socialProviderList.get(0);
                    if(!TextUtils.isEmpty(check)) {
                        if (check.contains("facebook")) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_129_facebook), Toast.LENGTH_LONG).show();
                        } else if (check.contains("google")) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_129_google), Toast.LENGTH_LONG).show();
                        }
                    }

                    // No data intent is attached here, unlike the login outcome.
                    mActivity.setResult(ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS);
                } else {
                    Intent retIntent = new Intent();
                    // The email travels in the intent's action field, not an extra, so the
                    // receiver must read it with getAction.
                    retIntent.setAction(emailInfo.email);
                    mActivity.setResult(ActFindAccount.RESULT_ACCOUNT_LOGIN, retIntent);
                }
            } else if (emailInfo.resultCode == 102) {
                Toast.makeText(mActivity, mActivity.getString(R.string.findPwResultFailNoExist), Toast.LENGTH_LONG).show();
                mActivity.setResult(ActFindAccount.RESULT_ACCOUNT_NOT_EXIST);
            }
            // Runs for every result code once the request matches, including codes for which no
            // setResult was made.
            mActivity.finish();
        }
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean result) {
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfo) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData resultData) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType resultData) {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String resultData) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData resultData) {
    }

    @Override
    public void OnAccountResult(PoAccountResultData accountResultData) {
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorCode, String errorMsg) {
        // The shared error handler sees every failure, unlike the success path, which filters by
        // category.
        PoLinkResponseErrorHandler.getInstance().OnHttpFail(requestData, errorCode, errorMsg);
        mActivity.hideLoading();
        mActivity.finish();
    }
}
