/*
 * Serves as the base for a property edit page: a subclass builds the page view in onCreateView,
 * while onCreate and onRefresh are optional hooks that do nothing here. mType and mView are
 * package-visible and read through final getters, and the engine interface is fetched once, when
 * the page is constructed.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.privenex.office.evengine.CoCoreFunctionInterface;

public abstract class UiPropertyEditPage
{
	int mType;
	View mView;
	protected Activity mActivity;
	
	protected TabHost mTabHost;
	protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();

	protected boolean m_bShowIndentUI = true;
	protected boolean m_bInitialized = false;

	public final Activity getActivity()
	{
		return mActivity;
	}
	
	public final View getView()
	{
		return mView;
	}
	
	public final int getType()
	{
		return mType;
	}
	
	public void onCreate()
	{
	}

	public abstract View onCreateView(LayoutInflater oInflater, ViewGroup container);
	public void onRefresh()
	{
	}
}
