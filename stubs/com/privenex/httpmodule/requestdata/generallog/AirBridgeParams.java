package com.privenex.httpmodule.requestdata.generallog;

/**
 * Stand-in for the account server client's attribution values of an AirBridge log (the server is
 * not rebuilt); the app hands them on as it got them.
 */
public class AirBridgeParams {
}
