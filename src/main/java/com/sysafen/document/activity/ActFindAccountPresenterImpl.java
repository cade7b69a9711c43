/*
 * Passes the screen's setup calls straight back to the view and decides, from the device's email
 * list, whether the account list or the no-account screen is shown.
 */
package com.sysafen.document.activity;

import java.util.ArrayList;

public class ActFindAccountPresenterImpl implements ActFindAccountPresenter {

	private ActFindAccountPresenterView mActFindAccountPresenterView;
	
	public ActFindAccountPresenterImpl(ActFindAccountPresenterView actFindAccountPresenterView)
	{
		mActFindAccountPresenterView = actFindAccountPresenterView;
	}
	
	@Override
	public void initUI() {
		mActFindAccountPresenterView.onInitUI();
	}

	@Override
	public void initFragment() 
	{		
		mActFindAccountPresenterView.onInitFragment();
	}

	@Override
	public void onDeviceEmailList(ArrayList<String> arrayEmail) {
		// A null or empty list shows the no-account screen; one or more emails show the list
		// screen with the same list.
		if ( arrayEmail != null && arrayEmail.size() > 0 )
		{
			mActFindAccountPresenterView.onFindAccount(arrayEmail);
		}
		else
		{
			mActFindAccountPresenterView.onFindNoAccount();
		}
			
	}
	
}
