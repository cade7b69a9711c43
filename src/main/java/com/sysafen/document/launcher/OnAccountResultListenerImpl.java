/*
 * Listens for account HTTP results through two listener interfaces at once, and acts only on a
 * successful resend of the verification mail. In that case it shows a verify-mail dialog and
 * finishes the held activity once the dialog is dismissed. Every other callback, including HTTP
 * failure, is empty, so those results cause no change here.
 */
package com.sysafen.document.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.service.PoLinkAccountHttpOperator;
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

public class OnAccountResultListenerImpl implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, PoLinkHttpInterface.OnHttpAccountResultListener{

    /**
     * Serves both as the dialog's context and as the screen closed after the dialog, so it must
     * still be alive when the result arrives.
     */
    private Activity mActivity;

    public OnAccountResultListenerImpl(Activity activity)
    {
        mActivity = activity;
    }

    /**
     * Failures are ignored, so a failed resend request gives the user no feedback from this
     * listener.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorType, String requestCategory) {

    }

    @Override
    public void OnAccountResult(PoAccountResultData data) {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String oneTimeLoginKey) {

    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean complete) {

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data) {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData data) {

    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {

    }

    @Override
    public void OnAccountResendMailAuth(PoAccountResultData data) {

        // verify mail resent successfully
        if(data.requestSubCategory.equals("resendverifymail") &&  data.resultCode == 0) {
            Dialog dlg = DlgFactory.createVerifyMailDialog(mActivity);

            // Finishing in the dismiss handler closes the activity only after the user has seen
            // the confirmation, not as soon as the result arrives.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mActivity.finish();
                }
            });
            dlg.show();

        }

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {

    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType data) {

    }
}
