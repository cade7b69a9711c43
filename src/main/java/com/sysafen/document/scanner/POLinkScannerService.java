/*
 * Obtains a security key on demand and hands it back by broadcast. Each start command registers
 * the service as a listener on the PoLinkUserInfo singleton, then asks it to generate a key. The
 * key-generation callback or an HTTP failure sends one broadcast carrying a result code, the key
 * and two times. It then stops the service and unregisters the listener; every other callback does
 * nothing. Registration comes before the request so a reply delivered to listeners can reach this
 * service.
 */
package com.sysafen.document.scanner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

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

public class POLinkScannerService extends Service implements PoLinkUserInfo.PoLinkUserInfoListener {

    /**
     * Action and extra names that a receiver of the result broadcast must match to read the
     * values.
     */
    private final String ACTION_BROADCAST = "com.privenex.scan.view.login.receiver";
    private final String SECURITY_RESULT = "result";
    private final String SECURITY_KEY = "securityKey";
    private final String SECURITY_TIME_EXPIRE = "timeExpire";
    private final String SECURITY__TIME_REMAIN = "timeRemain";

    public POLinkScannerService() {}

    /**
     * Binding is not supported; the service only runs through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_NOT_STICKY: if the process is killed before a result arrives, the system does not
     * restart the service, so no broadcast is sent for that request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestSecurityKey();
        return START_NOT_STICKY;
    }

    public void requestSecurityKey() {
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        PoLinkUserInfo.getInstance().requestSecurityKeyGenerate();
    }

    /**
     * Broadcasts the outcome to any receiver registered for ACTION_BROADCAST, then calls stopSelf,
     * so each reply ends the service's run.
     */
    private void sendBroadCast(int result, String securityKey, long timeExpire, long timeRemain) {

        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(SECURITY_RESULT, result);
        intent.putExtra(SECURITY_KEY, securityKey);
        intent.putExtra(SECURITY_TIME_EXPIRE, timeExpire);
        intent.putExtra(SECURITY__TIME_REMAIN, timeRemain);

        sendBroadcast(intent);
        stopSelf();
    }

    @Override
    public void OnAccountResult(PoAccountResultData poAccountResultData) {}

    /**
     * On failure the broadcast carries the error code i with an empty key and zero times, so
     * receivers must check the result before using the key.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData poHttpRequestData, int i, String s) {
        sendBroadCast(i, "", 0, 0);
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData poAccountResultEmailLoginInfoData) {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType poAccountResultLandingType) {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData poAccountResultUserInfoData) {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData iPoResultData) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData poAccountResultCurrentDeviceData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList poAccountResultDeviceEmailList) {

    }

    @Override
    public void OnAccountCreateOneTimeLogin(String s) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist poAccountResultDeviceExist) {

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData poAccountResultPremiumExpiryData) {

    }

    /**
     * Passes the key data straight through; the listener is removed after the broadcast so later
     * account events no longer reach this stopped service.
     */
    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData poAccountResultData) {
        sendBroadCast(poAccountResultData.resultCode, poAccountResultData.securityKey, poAccountResultData.securityKeyExpireTime, poAccountResultData.securityKeyRemainTime);
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData poAccountResultDeviceListData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean b) {

    }




    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData poLinkUserInfoData, PoLinkUserInfoData poLinkUserInfoData1) {

    }

    @Override
    public void OnAccountResultDownLoadComplete() {

    }
}
