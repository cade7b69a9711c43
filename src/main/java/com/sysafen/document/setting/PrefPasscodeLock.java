/*
 * Settings row that places a premium badge, inflated from a layout, next to its title on each
 * bind. The badge's visibility follows mIsShowRewardedAd. setVisibleRewardedAdBadge may be called
 * before or after binding: before, the flag is applied at the next bind; after, the current badge
 * is updated at once.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privenex.CommonContext;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class PrefPasscodeLock extends Preference
{
	/**
	 * Kept because onBindView builds a new container every time, and each new one must get the
	 * last requested visibility.
	 */
	private boolean mIsShowRewardedAd;

	public PrefPasscodeLock(Context context)
	{
		super(context);
	}

	public PrefPasscodeLock(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PrefPasscodeLock(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private ViewGroup badgeContainer;
	private static final String BADGE_TAG = "pref_passcode_premium_badge";

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);

		View titleView = view.findViewById(android.R.id.title);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		badgeContainer = (ViewGroup)inflater.inflate(R.layout.pref_img_passcode_premium_badge, null);

		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// On tablets the badge sits just right of the title; on other devices it is pinned to the
		// row's right edge. In both cases it is vertically centred.
		if (DeviceUtil.isTablet(CommonContext.getApplicationContext()) == true)
		{
			rlParam.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
			rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		else
		{
			rlParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
		}

		badgeContainer.setLayoutParams(rlParam);

		ViewGroup parent = (ViewGroup)titleView.getParent();
		View oldBadge;
		// Any earlier badge with the tag is removed first, so rebinding a recycled row leaves a
		// single badge.
		while ((oldBadge = parent.findViewWithTag(BADGE_TAG)) != null)
		{
			((ViewGroup)oldBadge.getParent()).removeView(oldBadge);
		}
		badgeContainer.setTag(BADGE_TAG);
		parent.addView(badgeContainer);

		if (badgeContainer != null)
		{
			badgeContainer.setVisibility(mIsShowRewardedAd ? View.VISIBLE : View.GONE);
		}
	}

	public void setVisibleRewardedAdBadge(boolean isShow)
	{
		mIsShowRewardedAd = isShow;

		if (badgeContainer != null)
		{
			badgeContainer.setVisibility(mIsShowRewardedAd ? View.VISIBLE : View.GONE);
			badgeContainer.requestLayout();
		}
	}
}
