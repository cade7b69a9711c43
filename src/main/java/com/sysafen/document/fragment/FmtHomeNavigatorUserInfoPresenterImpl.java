/*
 * Fills the navigator's user-info area from the shared PoLinkUserInfo singleton.
 * setUserInfoProfile pushes either guest or name-and-email data to the view. getUserPortrait picks
 * a drawable id by account tier and passes it on.
 */
package com.sysafen.document.fragment;

import android.graphics.drawable.Drawable;

import com.privenex.common.polink.PoLinkUserInfo;
import com.officedocument.word.docx.document.viewer.R;

public class FmtHomeNavigatorUserInfoPresenterImpl implements FmtHomeNavigatorUserInfoPresenter {

	private FmtHomeNavigatorUserInfoView mFmtHomeNavigatorUserInfoView;
	private FmtHomeNavigatorUserInfoModel mFmtHomeNavigatorUserInfoModel;
	
	public FmtHomeNavigatorUserInfoPresenterImpl( FmtHomeNavigatorUserInfoView fmtHomeNavigatorUserInfoView ) {
		this.mFmtHomeNavigatorUserInfoView = fmtHomeNavigatorUserInfoView;
		this.mFmtHomeNavigatorUserInfoModel = new FmtHomeNavigatorUserInfoModel( this );
	}
	
	@Override
	public void setUserInfoProfile() {
		PoLinkUserInfo sPoLinkUserInfo = PoLinkUserInfo.getInstance();

		// Guests get the generic profile. Otherwise the full name comes from the user data record
		// and the email from its own getter.
		if( sPoLinkUserInfo.isGuestUser() ) {
			mFmtHomeNavigatorUserInfoView.onSetGuestUserInfoProfile();
		} else {
			mFmtHomeNavigatorUserInfoView.onSetUserInfoProfile(sPoLinkUserInfo.getUserData().fullName, sPoLinkUserInfo.getUserEmail());
		}
	}

	@Override
	public Drawable getUserPortrait() {
		// Tiers are tested in the order Pro, Smart, B2B, so a user matching several gets the first
		// match's drawable. For example, a Smart user who is not Pro gets thumbnail_photo_smart,
		// and anyone matching no tier gets thumbnail_photo_basic.
		if( PoLinkUserInfo.getInstance().isProServiceUser() ) {
			return PoLinkUserInfo.getInstance().getUserPortrait( R.drawable.thumbnail_photo_pro );
		} else if( PoLinkUserInfo.getInstance().isSmartServiceUser() ) {
			return PoLinkUserInfo.getInstance().getUserPortrait( R.drawable.thumbnail_photo_smart );
		} else if( PoLinkUserInfo.getInstance().isB2BUser() ) {
			return PoLinkUserInfo.getInstance().getUserPortrait( R.drawable.thumbnail_photo_pro );	// B2B 사용자 공통 Pro 아이콘 설정.
		} else {
			return PoLinkUserInfo.getInstance().getUserPortrait( R.drawable.thumbnail_photo_basic );
		}
	}

}
