/*
 * Defines the contract between the find-account screen and its presenter: the view callbacks the
 * presenter invokes, and the entry points the screen calls.
 */
package com.sysafen.document.activity;

import java.util.ArrayList;

public interface ActFindAccountPresenter 
{
	public interface ActFindAccountPresenterView
	{
		public void onInitUI();
		public void onInitFragment();
		public void onFindAccount(ArrayList<String> arrayEmail);
		public void onFindNoAccount();
	}
	
	public void initUI();
	public void initFragment();
	public void onDeviceEmailList(ArrayList<String> arrayEmail);
}
