/*
 * Declares the callbacks a cast-capable screen implements: cast availability changes, device
 * connect and disconnect, a cast-button click, and running a file item.
 */
package com.zaldavan.statistics.chromecast;

import com.sysafen.filemanager.FmFileItem;

public interface PoChromeCastChannel {
    public static final int REQ_CHROMECAST_CONTROLLER = 234;
    void onCastAvailabilityChanged(boolean castPresent);
    void onCastDeviceDisConnected(String mediaTitle, String chromeCastDeviceName);
    void onCastDeviceConnected();

    void onClickChromCast();

    void excuteFileItem(Object excutionObject, FmFileItem fmFileItem);
}
