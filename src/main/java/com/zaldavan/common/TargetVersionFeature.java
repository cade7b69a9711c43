/*
 * Checks for one exact platform release: API 14 for isICS, and API 16 or 17 for isJB. Any other
 * level returns false.
 */
package com.zaldavan.common;

import android.os.Build;

public class TargetVersionFeature {
	
	public static final int VERSION_CODE_JELLY_BEAN = 16;
	public static final int VERSION_CODE_JELLY_BEAN_UPGRADE = 17;
	
	public static boolean isICS() {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return true;
		}
		return false;
	}
	
	public static boolean isJB() {
		if (Build.VERSION.SDK_INT == VERSION_CODE_JELLY_BEAN || Build.VERSION.SDK_INT == VERSION_CODE_JELLY_BEAN_UPGRADE) {
			return true;
		}
		return false;
	}
}
