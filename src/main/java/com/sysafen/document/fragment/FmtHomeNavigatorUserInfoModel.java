/*
 * Keeps a reference to the user-info presenter passed in. It stores no other data and exposes no
 * methods.
 */
package com.sysafen.document.fragment;

public class FmtHomeNavigatorUserInfoModel { 

	private FmtHomeNavigatorUserInfoPresenter mFmtHomeNavigatorUserInfoPresenter;
	
	public FmtHomeNavigatorUserInfoModel(FmtHomeNavigatorUserInfoPresenter fmtHomeNavigatorUserInfoPresenter) {
		mFmtHomeNavigatorUserInfoPresenter = fmtHomeNavigatorUserInfoPresenter;
	}
 }
