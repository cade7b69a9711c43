/*
 * Hosts the account-lookup fragments in a single FrameLayout built in code, while a presenter
 * decides which fragment to show. onCreate creates the frame, then calls the presenter's initUI
 * and initFragment, which call back onInitUI and onInitFragment to place the search fragment. When
 * that fragment reports the emails found for the device, the presenter routes to onFindAccount or
 * onFindNoAccount, and each replaces the frame's content. Choosing login returns
 * RESULT_ACCOUNT_LOGIN to the caller; choosing an email shows loading and asks the server for that
 * email's login info.
 */
package com.sysafen.document.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.document.fragment.FmtFindAccount;
import com.sysafen.document.fragment.FmtFindAccountList;
import com.sysafen.document.fragment.FmtFindAccountNoAccount;
import com.sysafen.document.login.activity.ActNLoginUIBase;
import com.sysafen.document.login.impl.PoHttpLoginEmailInfoListenerImpl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class ActFindAccount extends ActNLoginUIBase implements ActFindAccountPresenter.ActFindAccountPresenterView, FmtFindAccount.FmtFindAccountListener, FmtFindAccountList.FmtFindAccountListListener, FmtFindAccountNoAccount.FmtFindAccountNoAccountListener {

	private final static String TAG = "ActFindAccount";
	
	/**
	 * Result codes for the caller; of these, only RESULT_ACCOUNT_LOGIN is set by this class.
	 */
	public static int RESULT_ACCOUNT_REGIST_ONLY_SNS	= 1;
	public static int RESULT_ACCOUNT_LOGIN				= 2;
	public static int RESULT_ACCOUNT_NOT_EXIST			= 3;
	
	private ActFindAccountPresenter mPresenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		FrameLayout frame = new FrameLayout(this);
		// This id must match the container id used by every fragment replace call below.
		frame.setId(R.id.fragment);
		setContentView(frame);
		
		mPresenter = new ActFindAccountPresenterImpl(this);
		
		mPresenter.initUI();
		mPresenter.initFragment();
		
	} 

	@Override
	public void onInitUI()
	{
	}

	@Override
	public void onInitFragment() 
	{
		FragmentManager fm = getSupportFragmentManager();
		FmtFindAccount fment = new FmtFindAccount();
		
		// All three fragments are added under FmtFindAccount.TAG, so a lookup by that tag finds
		// whichever fragment is current.
		fm.beginTransaction().replace(R.id.fragment, fment, FmtFindAccount.TAG).commit();	
	}
	
	@Override
	public void onDeviceEmailList(ArrayList<String> arrayList) 
	{
		mPresenter.onDeviceEmailList(arrayList);
	}

	@Override
	public void onFindAccount(ArrayList<String> arrayEmail) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fment = new FmtFindAccountList();
		
		Bundle args = new Bundle();
		// The list fragment reads the emails from this argument key.
		args.putStringArrayList("KEY_EMAIL_LIST", arrayEmail);
		
		fment.setArguments(args);
		
		fm.beginTransaction().replace(R.id.fragment, fment, FmtFindAccount.TAG).commit();		
	}

	@Override
	public void onFindNoAccount() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fment = new FmtFindAccountNoAccount();
		
		fm.beginTransaction().replace(R.id.fragment, fment, FmtFindAccount.TAG).commit();
	}

	@Override
	public void onAccountList(int index) 
	{		
	}

	@Override
	public void onClickLogin() 
	{
		setResult(RESULT_ACCOUNT_LOGIN);
		finish();
	}
	
	@Override
	public void onClickAccount(String email) 
	{
		showLoading();
		
		// The answer goes to a new email-info listener bound to this activity, replacing whatever
		// listener was registered before.
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(new PoHttpLoginEmailInfoListenerImpl(this));
		PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email);
	}
	
}
