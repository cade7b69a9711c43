package com.privenex.httpmodule.define;

/**
 * Stand-in for the account server client's request values.
 */
public class PoHTTPDefine {
    /** Where the user asked for the PC office download link by mail. */
    public enum SendEmailPcInstallType { TOOLTIP }
}
