package com.sysafen.filemanager;

/**
 * Values shared by the file manager.
 */
public class FmFileDefine {
    public enum NetworkType { NO_CONECTION, WIFI, LTE, eHRPD, CDMA }
}
