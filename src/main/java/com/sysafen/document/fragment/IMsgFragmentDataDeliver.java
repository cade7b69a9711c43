/*
 * Lets a fragment report a result code, optionally with a Bundle, and receive one through
 * OnFragmentResult along with the request code.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;

public interface IMsgFragmentDataDeliver {
	public static class FragmentResultCode {
		/**
		 * RESULT_OK and RESULT_CANCELED equal Activity's values; the other codes are distinct
		 * negatives.
		 */
		public static final int RESULT_NONE = -2;
		public static final int RESULT_OK = -1;
		public static final int RESULT_CANCELED = 0;
		
		public static final int RESULT_OK_SHARE_SELECT_GROUP = -101;
		public static final int RESULT_OK_SHARE_CREATE_GROUP = -102;
		
		public static final int RESULT_GROUP_LEAVE = -100;
		
	}
	
	public void setResult(int nResultCode);
	public void setResult(int nResultCode, Bundle data);
	public void OnFragmentResult(int nRequestCode, int nResultCode, Bundle data);
	
}
