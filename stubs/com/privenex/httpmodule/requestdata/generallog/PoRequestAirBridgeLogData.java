package com.privenex.httpmodule.requestdata.generallog;

/**
 * Stand-in for the account server client's AirBridge log request, with the fields that the app
 * fills.
 */
public class PoRequestAirBridgeLogData {
    public String mUserId;
    public String mDeviceId;
    public AirBridgeParams mAirBridgeParams;
    public String mType;
}
