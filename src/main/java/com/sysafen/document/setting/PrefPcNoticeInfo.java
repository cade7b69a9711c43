/*
 * Settings row with a notice badge beside its title, whose visibility comes from a stored app
 * preference rather than from earlier view state. The badge shows while the boolean
 * PREF_KEY_POS_START in PC_INSTALL_PREF is false or missing, and hides once it is true. onBindView
 * rebuilds the badge on every bind, updateNewFlag rereads the preference for the current badge,
 * and hideNewFlag hides it without changing the stored value.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privenex.util.PreferencesUtil;
import com.officedocument.word.docx.document.viewer.R;

public class PrefPcNoticeInfo extends Preference
{
	protected ImageView mIvNewNotice;
	private static final String BADGE_TAG = "pref_pc_notice_new_badge";

	public PrefPcNoticeInfo(Context context)
	{
		super(context);
	}
	
	public PrefPcNoticeInfo(Context context, AttributeSet attr)
	{
		super(context, attr);
	}
	
	public PrefPcNoticeInfo(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);

		View rootView = view.findViewById(android.R.id.title);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		mIvNewNotice  = (ImageView)inflater.inflate(R.layout.pref_img_notice_new, null);
		
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		rlParam.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
		rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mIvNewNotice.setLayoutParams(rlParam);
		
		// A missing key reads as the default false, which is negated to true, so the badge is
		// VISIBLE until the key is stored as true.
		boolean bIsNewNotice = !PreferencesUtil.getAppPreferencesBool( getContext(), "PC_INSTALL_PREF", "PREF_KEY_POS_START", false);
		mIvNewNotice.setVisibility(bIsNewNotice ? View.VISIBLE : View.GONE);
		
		ViewGroup parent = (ViewGroup)rootView.getParent();
		View oldBadge;
		// Earlier tagged badges are removed, so a recycled row ends up with exactly one.
		while ((oldBadge = parent.findViewWithTag(BADGE_TAG)) != null)
		{
			((ViewGroup)oldBadge.getParent()).removeView(oldBadge);
		}
		mIvNewNotice.setTag(BADGE_TAG);
		parent.addView(mIvNewNotice);
	}
	
	public void updateNewFlag()
	{
		boolean bIsNewNotice = !PreferencesUtil.getAppPreferencesBool( getContext(), "PC_INSTALL_PREF", "PREF_KEY_POS_START", false);
		
		
		if (mIvNewNotice != null)
			mIvNewNotice.setVisibility(bIsNewNotice ? View.VISIBLE : View.GONE);
	}
	
	public void hideNewFlag()
	{
		if (mIvNewNotice != null)
			mIvNewNotice.setVisibility(View.GONE);
	}
}
