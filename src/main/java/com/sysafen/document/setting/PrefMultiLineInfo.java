/*
 * Settings row whose title may wrap over several lines instead of being cut to one; all three
 * constructors pass straight through to Preference.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PrefMultiLineInfo extends Preference
{

	public PrefMultiLineInfo(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	public PrefMultiLineInfo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PrefMultiLineInfo(Context context)
	{
		super(context);
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);

		// The bound layout may lack a standard title view, so multi-line mode is turned on only
		// when one is found.
		TextView titleView = (TextView)view.findViewById(android.R.id.title);
		if (titleView != null)
		{
			titleView.setSingleLine(false);
		}
	}

}
