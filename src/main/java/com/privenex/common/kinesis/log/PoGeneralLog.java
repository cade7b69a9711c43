/*
 * Packages the given AirBridge parameters into a request object and passes it to the shared HTTP
 * interface singleton to be sent. User and device ids are attached only for a logged-in user with
 * a non-empty user id, so a guest or logged-out call sends the request without them.
 */
package com.privenex.common.kinesis.log;

import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.generallog.AirBridgeParams;
import com.privenex.httpmodule.requestdata.generallog.PoRequestAirBridgeLogData;
import com.privenex.util.PoLinkServiceUtil;

public class PoGeneralLog {

    public static void sendAirBridgeLog(AirBridgeParams mAirBridgeParams) {
        CMLog.i("AIR_BRIDGE", "PoGeneralLog - sendAirBridgeLog()");

        PoRequestAirBridgeLogData item = new PoRequestAirBridgeLogData();

        if(PoLinkUserInfo.getInstance().isLogin() && !TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserData().userId)) {
            item.mUserId = PoLinkUserInfo.getInstance().getUserData().userId;
            item.mDeviceId = PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext());
        }

        item.mAirBridgeParams = mAirBridgeParams;
        // The type is one fixed string, set on every request whatever the login state.
        item.mType = "utm_b64e";

        PoLinkHttpInterface.getInstance().IHttpGeneralAirBridgeLog(item);
    }

}
