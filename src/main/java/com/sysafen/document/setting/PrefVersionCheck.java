/*
 * Settings row that puts a progress spinner right of its title, which callers show and hide with
 * showLoading and hideLoading. onBindView inflates a new spinner each time and replaces any tagged
 * spinner left in the row. The two methods act on the most recently bound spinner and do nothing
 * before the first bind.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.officedocument.word.docx.document.viewer.R;

public class PrefVersionCheck extends Preference {
	
	private ProgressBar mPbUpdateCheck;

	private static final String SPINNER_TAG = "pref_progress_versioncheck";

	public PrefVersionCheck(Context context)
	{
		super(context);
	}
	
	public PrefVersionCheck(Context context, AttributeSet attr)
	{
		super(context, attr);
	}
	
	public PrefVersionCheck(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		
		View rootView = view.findViewById(android.R.id.title);		
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The new spinner takes its visibility from the inflated layout, not from any earlier
		// spinner, so a rebind does not keep a shown state.
		mPbUpdateCheck = (ProgressBar)inflater.inflate( R.layout.pref_progress_versioncheck, null );

		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		rlParam.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
		rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mPbUpdateCheck.setLayoutParams(rlParam);
		mPbUpdateCheck.setTag(SPINNER_TAG);

		ViewGroup parent = (ViewGroup)rootView.getParent();
		// Only direct children are checked, counting down so that removals do not skip the next
		// index.
		for (int i = parent.getChildCount() - 1; i >= 0; i--)
		{
			if (SPINNER_TAG.equals(parent.getChildAt(i).getTag()))
			{
				parent.removeViewAt(i);
			}
		}
		parent.addView( mPbUpdateCheck );
	}
	
	public void showLoading()
	{
		if(mPbUpdateCheck != null)
		{
			mPbUpdateCheck.setVisibility( View.VISIBLE );
		}
	}
	
	public void hideLoading()
	{
		if(mPbUpdateCheck != null)
		{
			mPbUpdateCheck.setVisibility( View.GONE );
		}
	}
}
