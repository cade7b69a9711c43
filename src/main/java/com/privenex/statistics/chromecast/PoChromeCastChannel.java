/*
 * Callbacks a screen hands, via PoChromeCastReflectionAPI.registChromeCastChannel, to the
 * reflectively loaded launcher: clicks, device connects and disconnects, availability changes,
 * file items to open.
 */
package com.privenex.statistics.chromecast;

import com.sysafen.filemanager.FmFileItem;

public interface PoChromeCastChannel
{
	public static final int REQ_CHROMECAST_CONTROLLER = 234;
	
	public void onClickChromCast();
	
	public void onCastDeviceConnected();
	
	public void onCastDeviceDisConnected(String appName, String sessionId);
	
	public void onCastAvailabilityChanged(boolean castingEnabled);
	
	public void excuteFileItem(Object intent, FmFileItem fileItem);
}
