/*
 * Read-only holder, filled once by the constructor, for a cached-or-not flag, the absolute cache
 * folder path and an isNewVersionCacheType flag.
 */
package com.sysafen.filemanager.driveapi;

public class PoCacheFileInfo {
	private boolean isFileCached = false;
	/**
	 * The empty default is always overwritten by the constructor with whatever path is passed,
	 * including null.
	 */
	private String  absoluteCachePath = "";	// Cache Folder 

	private boolean isNewVersionCacheType = false; 
	
	public PoCacheFileInfo(boolean isCachedFile, String strAbsoluteCachePath, boolean isNewCacheType) {
		isFileCached = isCachedFile;
		absoluteCachePath = strAbsoluteCachePath;
		
		isNewVersionCacheType = isNewCacheType;
	}
	
	public boolean isFileCached(){ 
		return isFileCached;
	}
	
	public boolean isNewVersionCacheType() {
		return isNewVersionCacheType;
	}
	
	public String getAbsoluteCachePath(){	// Cache Folder 
		return absoluteCachePath;
	}
}
