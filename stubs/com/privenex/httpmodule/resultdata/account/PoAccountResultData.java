package com.privenex.httpmodule.resultdata.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the account server client's account result, with the fields that the app reads.
 */
public class PoAccountResultData extends com.privenex.httpmodule.resultdata.IPoResultData {
    /** A generated security key (the scanner's sign-in), its expiry and remaining time. */
    public String securityKey;
    public long securityKeyExpireTime;
    public long securityKeyRemainTime;
    /** The signed-in account's user id and level. */
    public String userId;
    public int level;
    /** The e-mail of the account that a social sign-in found or made. */
    public String email;
    /** The sign-in kinds that the account's e-mail already has (a social sign-in's answer). */
    public java.util.List<String> providerList;
    /** Whether an account holds the e-mail that was asked about. */
    public boolean exist;

    /** Reads a result that a partner's sign-in page handed on as JSON text. */
    public void parseJSONString(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        resultCode = object.getInt("resultCode");
        userId = object.optString("userId", null);
        level = object.optInt("level");
    }
}
