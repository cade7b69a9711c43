/*
 * Pairs the navigator view's user-info callbacks, for a guest or a named profile, with presenter
 * calls that fill the profile and supply a portrait.
 */
package com.sysafen.document.fragment;

import android.graphics.drawable.Drawable;

public interface FmtHomeNavigatorUserInfoPresenter {
	public interface FmtHomeNavigatorUserInfoView {
		public void onSetGuestUserInfoProfile();
		public void onSetUserInfoProfile( String strUserName, String strUserEmail );
	}
	
	void setUserInfoProfile();
	Drawable getUserPortrait();
}
