/*
 * Defines string constants for the web storage services: package names under the polink namespace,
 * and the service names that other code matches against. DeviceConfig, for example, passes
 * SERVICE_NAME_GOOGLE to FmWebStorageAccount.getServiceTypeByWebStorageName to get the Google
 * Drive service type.
 */
package com.sysafen.filemanager.webstorage;

public class WebPackageManager
{
	public static final String PACKAGE_NAME_DROPBOX  = "com.sysafen.filemanager.webstorage.polink.dropbox";
	public static final String PACKAGE_NAME_GOOGLE   = "com.sysafen.filemanager.webstorage.polink.google";
	public static final String PACKAGE_NAME_BOXNET   = "com.sysafen.filemanager.webstorage.polink.boxnet";
	public static final String PACKAGE_NAME_ONEDRIVE = "com.sysafen.filemanager.webstorage.polink.onedrive";
	public static final String PACKAGE_NAME_SUGARSYNC = "com.sysafen.filemanager.webstorage.polink.sugarsync";
	public static final String PACKAGE_NAME_WEBDAV   = "com.sysafen.filemanager.webstorage.polink.webdav";
	public static final String PACKAGE_NAME_UCLOUD   = "com.sysafen.filemanager.webstorage.polink.ucloud";
	public static final String PACKAGE_NAME_FRONTIA   = "com.sysafen.filemanager.webstorage.polink.baidu";
	public static final String PACKAGE_NAME_VDISK   = "com.sysafen.filemanager.webstorage.polink.weibo";
	/**
	 * The Tencent package name has no matching service name in this class, while the Amazon
	 * service name below has no package name.
	 */
	public static final String PACKAGE_NAME_TENCENT   = "com.sysafen.filemanager.webstorage.polink.qq";
	
	/**
	 * SERVICE_NAME_GOOGLE is passed to a name-to-type lookup, so the exact text of these strings
	 * matters wherever they are used that way.
	 */
	public static final String SERVICE_NAME_DROPBOX  = "Dropbox";
	public static final String SERVICE_NAME_GOOGLE   = "Google Drive";
	public static final String SERVICE_NAME_BOXNET   = "Box";
	public static final String SERVICE_NAME_ONEDRIVE = "OneDrive";
	public static final String SERVICE_NAME_SUGARSYNC = "SugarSync";
	public static final String SERVICE_NAME_WEBDAV   = "WebDAV";
	public static final String SERVICE_NAME_UCLOUD   = "ucloud";
	public static final String SERVICE_NAME_FRONTIA  = "百度云盘";
	public static final String SERVICE_NAME_VDISK    = "微盘";
	public static final String SERVICE_NAME_AMAZON_CLOUD  = "Amazon Drive";
	
	
}
