/*
 * Receives account HTTP results for the share manager. Only the resend-verification-mail result
 * does anything: when it succeeds, a verify-mail dialog is built from the stored context. Every
 * other account callback and OnHttpFail has an empty body, so those results are dropped.
 */
package com.sysafen.document.share.impl;

import android.content.Context;
import android.view.WindowManager;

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

/**
 * Share Manager 에서 사용되는 Account 결과 리스너;
 *
 */
public class SMHttpAccountResultListenerImpl implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, PoLinkHttpInterface.OnHttpAccountResultListener {

    // ------------------------------------------------------------------------------------------ //
    // variables
    // ------------------------------------------------------------------------------------------ //
    private Context context;

    // ------------------------------------------------------------------------------------------ //
    // Constructors
    // ------------------------------------------------------------------------------------------ //
    public SMHttpAccountResultListenerImpl(Context context) {
        // This context builds the verify-mail dialog. If its window can no longer host a dialog,
        // showing it throws the BadTokenException caught below.
        this.context = context;
    }

    // ------------------------------------------------------------------------------------------ //
    // PoLinkAccountHttpOperatorListener implements
    @Override
    public void OnAccountResendMailAuth(PoAccountResultData accountResultData) {

        try {
            // Only responses for the "resendverifymail" subcategory are handled. A null
            // requestSubCategory would throw a NullPointerException, which the catch below does
            // not cover.
            if( accountResultData.requestSubCategory.equals("resendverifymail") == true ) {
                // Only result code 0 shows the dialog; any other code is ignored without feedback.
                if(accountResultData.resultCode == 0) {
                    DlgFactory.createVerifyMailDialog(context).show();
                }
            }
        }catch (WindowManager.BadTokenException e) {
            // A BadTokenException from show() is logged and swallowed, so no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * This callback and the account callbacks after it have empty bodies.
     */
    @Override
    public void OnAccountResult(PoAccountResultData accountResultData) {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData accountResultUserInfoData) {

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData premiumExpiryData) {

    }

    @Override
    public void OnAccountResultDownLoadComplete() {

    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData accountResultData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean bPasswordCorrect) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData deviceData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceEmailList) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {

    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData) {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData iPoResultData) {

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailLoginInfoData) {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType poAccountResultLandingType) {

    }

    @Override
    public void OnAccountCreateOneTimeLogin(String s) {

    }

    // ------------------------------------------------------------------------------------------ //
    // OnHttpAccountResultListener implements;
    // ------------------------------------------------------------------------------------------ //
    @Override
    public void OnHttpFail(PoHttpRequestData poHttpRequestData, final int resultCode, String resultMessage)
    {
    }
}
