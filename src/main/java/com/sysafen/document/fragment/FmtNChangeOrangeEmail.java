/*
 * Change-email screen built on FmtNChangeOrangeEmailBase. It hides the orange email block and
 * titles the email field by the user's level. The next step is enabled only while the typed email
 * is valid, and a request checks the password before the new email is sent to the listener.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;
import com.officedocument.word.docx.document.viewer.R;

public class FmtNChangeOrangeEmail extends FmtNChangeOrangeEmailBase
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		setTitle( getString(R.string.changeEmail) );
		mLlOrangeEmail.setVisibility(View.GONE);
		setEmailTitle();
		
		return mView;
	}
	
	private void setEmailTitle()
	{
		String userLevelTitle = "";
		final int userLevel = PoLinkUserInfo.getInstance().getUserLevel();
		// Levels 1, 8 and 9 map to the basic, smart and pro titles; any other level leaves the
		// title empty.
		switch (userLevel)
		{
		case 1:
			userLevelTitle = mActivity.getString(R.string.orange_basic);
			break;
		case 8:
			userLevelTitle = mActivity.getString(R.string.payment_smart);
			break;
		case 9:
			userLevelTitle = mActivity.getString(R.string.payment_pro);
			break;
		}
		
		mTvPOLEmailTitle.setText(userLevelTitle);		
	}
	
	@Override
	public void checkNextStep()
	{
		// With no listener, mEnableNextStep is not updated either.
		if( mListener == null )
			return;
		
		boolean isEnabled = StringUtil.isValidEmail(mEtPOLEmail.getText().toString());
		// The listener is told only when validity flips, so typing that keeps a valid email valid
		// sends no repeated callbacks.
		if(mEnableNextStep != isEnabled )
		{
			mEnableNextStep = isEnabled;
			mListener.OnChangeState( mEnableNextStep );
		}
	}
	
	@Override
	public boolean enableNextStep()
	{
		// 이메일 형식에 맞는지 확인
		if( StringUtil.isValidEmail(mEtPOLEmail.getText().toString()) == true )
			mEnableNextStep = true;
		else
			mEnableNextStep = false;

		return mEnableNextStep;
	}

	@Override
	public void requestNextStep()
	{
		// A failing password shows the warning and stops here, so no account request is sent.
		if( PoLinkServiceUtil.isValidPassword(getContext(), mEtPassword.getText().toString()) == false ) {
			showValidPasswordWarning();
			return;
		}
		
		mListener.OnSendAccountRequest( mEtPOLEmail.getText().toString() );
	}

	@Override
	public String getEmail() {
		return mEtPOLEmail.getText().toString();
	}

	@Override
	public String getPassword() {
		return mEtPassword.getText().toString();
	}
}
