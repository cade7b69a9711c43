/*
 * Settings row that draws a radio button at its right edge and stores the checked state as a
 * persisted boolean. Each bind removes any radio buttons left in the title's parent, adds a fresh
 * one and sets it from the persisted value. setChecked updates the visible button when one is
 * bound and always persists the new value.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.privenex.util.DeviceUtil;

public class PrefRadioButton extends Preference {

	private RadioButton mRadioButton;

	public PrefRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PrefRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public PrefRadioButton(Context context)
	{
		super(context);
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		
		View titleView = view.findViewById(android.R.id.title);
		View summaryView = view.findViewById(android.R.id.summary);
		// A right padding of 40 dp keeps the summary text clear of the radio button placed at the
		// right edge.
		summaryView.setPadding(0, 0, (int) DeviceUtil.convertDpToPixel(40), 0);

		ViewGroup rowParent = (ViewGroup) titleView.getParent();
		// The loop counts down so that removing a child does not shift indices still to be
		// checked.
		for (int i = rowParent.getChildCount() - 1; i >= 0; i--)
		{
			if ( rowParent.getChildAt(i) instanceof RadioButton )
				rowParent.removeViewAt(i);
		}

		mRadioButton  = new RadioButton( getContext() );
		
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);		
		rlParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
		// The button is neither clickable nor focusable, so taps go to the row rather than
		// toggling the button directly.
		mRadioButton.setClickable(false);
		mRadioButton.setFocusable(false);
		mRadioButton.setLayoutParams(rlParam);

		boolean isChecked = getPersistedBoolean(false);
		mRadioButton.setChecked(isChecked);
		
		((ViewGroup)titleView.getParent()).addView( mRadioButton );
	}
	
	public void setChecked(boolean isChecked)
	{
		if ( mRadioButton != null )
			mRadioButton.setChecked(isChecked);
		
		persistBoolean(isChecked);
	}
	
	public boolean isChecked()
	{
		// Before any bind this returns false even if true was persisted, because the state is read
		// from the button.
		if ( mRadioButton != null )
		{
			return mRadioButton.isChecked();
		}
		
		return false;
	}
}
