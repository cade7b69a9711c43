/*
 * One listener receives each partner answer as a separate callback; an implementer registers
 * itself through PoLinkOrangeAMEAOperator.setOrangeResultListener.
 */
package com.privenex.common.polink.team;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;

/** Hears the Orange partner accounts' answers: sign-on, access, registration and name checks. */
public interface IOrangeResultListener {
    void OnOrangeAccessRight(int resultCode);

    void OnOrangeAccessStatus(boolean success, PoResultOrangeData result);

    void OnOrangeNameIdCheck(int resultCode);

    void OnOrangeRegist(int resultCode);

    void OnOrangeRegistExist(int resultCode);

    void OnOrangeResult(int resultCode, String message);

    /**
     * PoLinkOrangeAMEAOperator.requestSSOLogin calls this with an empty request and
     * HTTP_NOT_REACHED whenever a listener is set.
     */
    void OnSSOHttpFail(PoHttpRequestData reqData, int httpResultCode);
}
