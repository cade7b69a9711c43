/*
 * Lists the supported cloud services, each with a display name, an icon resource, an EStorageType
 * ordinal, the fully qualified name of its service class, and whether login uses OAuth. Each
 * constant's values are set at declaration and read only through getters, and the declaration
 * order is the order values() returns.
 */
package com.sysafen.filemanager.webstorage;

import com.privenex.common.constants.EStorageType;
import com.officedocument.word.docx.document.viewer.R;

public enum WebStoragePackageInfo
{
	GoogleDrive("Google Drive", R.drawable.pop_icon_googledrive, EStorageType.GoogleDrive.ordinal(), "com.sysafen.filemanager.webstorage.polink.google.WSGoogleService", false),
	Amazon("Amazon Drive", R.drawable.icon_amazon_n, EStorageType.AmazonCloud.ordinal(), "com.sysafen.filemanager.webstorage.polink.amazoncloud.WSACDService", true),
	Box("Box", R.drawable.pop_icon_box, EStorageType.Box.ordinal(), "com.sysafen.filemanager.webstorage.polink.boxnet.WSBoxnetService", true),
	DropBox("Dropbox", R.drawable.pop_icon_dropbox, EStorageType.DropBox.ordinal(), "com.sysafen.filemanager.webstorage.polink.dropbox.WSDropboxService", true),
	OneDrive("OneDrive", R.drawable.icon_skydrive_n, EStorageType.OneDrive.ordinal(), "com.sysafen.filemanager.webstorage.polink.onedrive.WSOneDriveService", true),
	SugarSync("SugarSync", R.drawable.icon_sugarsync_n, EStorageType.SugarSync.ordinal(), "com.sysafen.filemanager.webstorage.polink.sugarsync.WSSugarSyncService", true),
	WebDAV("WebDAV", R.drawable.pop_icon_webdav, EStorageType.WebDAV.ordinal(), "com.sysafen.filemanager.webstorage.polink.webdav.WSWebDAVService", false)
	;
	
	private String WS_NAME;
	private int WS_ICON1;
	/**
	 * Holds an ordinal, so reordering the EStorageType constants changes these numbers; compare it
	 * against an EStorageType ordinal rather than a literal.
	 */
	private int WS_CLOUD_TYPE;
	/**
	 * A class name string, returned unchanged by getWSAction.
	 */
	private String WS_ACTION;
	/**
	 * False only for GoogleDrive and WebDAV.
	 */
	private boolean WS_IS_USE_OAUTH;
	
	WebStoragePackageInfo(String ws_name, int ws_icon1, int ws_cloud_type, String ws_action, boolean ws_use_oauth)
	{
		WS_NAME = ws_name;
		WS_ICON1 = ws_icon1;
		WS_CLOUD_TYPE = ws_cloud_type;
		WS_ACTION = ws_action;
		WS_IS_USE_OAUTH = ws_use_oauth;
	}
	
	public String getWSName()
	{
		return WS_NAME;
	}
	
	public int getIconRes()
	{
		return WS_ICON1;
	}
	
	public int getCloudType()
	{
		return WS_CLOUD_TYPE;
	}
	
	public String getWSAction()
	{
		return WS_ACTION;
	}
	
	public boolean isUseOAuth()
	{
		return WS_IS_USE_OAUTH;
	}
}
