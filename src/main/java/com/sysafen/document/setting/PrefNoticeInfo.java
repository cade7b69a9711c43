/*
 * Settings row that adds a small notice badge image to the right of its title each time the row is
 * bound. Whether the badge shows is held only by the current ImageView, so onBindView copies it
 * onto the fresh copy, and showNewFlag and hideNewFlag act on whichever copy was bound last. A
 * listener set with setOnBindViewListener is called after every bind, once the badge is in place.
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

import com.officedocument.word.docx.document.viewer.R;

public class PrefNoticeInfo extends Preference {

	private OnBindViewListener mBindViewListener;
	private ImageView mIvNewNotice;
	private static final String BADGE_TAG = "pref_notice_new_badge";

	public PrefNoticeInfo(Context context)
	{
		super(context);
	}
	
	public PrefNoticeInfo(Context context, AttributeSet attr)
	{
		super(context, attr);
	}
	
	public PrefNoticeInfo(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}
	
	public void setOnBindViewListener(OnBindViewListener listener) {
		mBindViewListener = listener;
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		
		View rootView = view.findViewById(android.R.id.title);		
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		// Before the first bind there is no earlier badge, so the new one starts hidden; after
		// that the old badge's visibility is carried over, so a rebind keeps a shown flag.
		boolean isVisible = false;
		if (mIvNewNotice != null)
		{
			isVisible = (mIvNewNotice.getVisibility() == View.VISIBLE);
		}

		mIvNewNotice  = (ImageView)inflater.inflate(R.layout.pref_img_notice_new, null);
		
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		rlParam.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
		rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mIvNewNotice.setLayoutParams(rlParam);
		
		mIvNewNotice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		
		ViewGroup parent = (ViewGroup)rootView.getParent();
		View oldBadge;
		// Rows can be recycled, so every earlier badge with this tag is removed first; without
		// this, each bind would stack another badge beside the title.
		while ((oldBadge = parent.findViewWithTag(BADGE_TAG)) != null)
		{
			((ViewGroup)oldBadge.getParent()).removeView(oldBadge);
		}
		mIvNewNotice.setTag(BADGE_TAG);
		parent.addView(mIvNewNotice);
		
		if (mBindViewListener != null)
		{
			mBindViewListener.onBind();
		}
	}
	
	public void hideNewFlag()
	{
		if(mIvNewNotice != null)
			mIvNewNotice.setVisibility(View.GONE);
	}
	
	public void showNewFlag()
	{
		if (mIvNewNotice != null)
			mIvNewNotice.setVisibility(View.VISIBLE);
	}
	
	public interface OnBindViewListener {
		void onBind();
	}
}
