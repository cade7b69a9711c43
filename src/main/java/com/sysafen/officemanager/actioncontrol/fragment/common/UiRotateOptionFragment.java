/*
 * Reuses the UiResizeRotateFragment dialog with its resize and margin sections hidden, titled with
 * the rotate title.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;

public class UiRotateOptionFragment extends UiResizeRotateFragment
{
	/**
	 * Tag under which UiRotateFragment shows this dialog.
	 */
	public static final String Tag = "UiRotateOptionFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);
		// Hidden only after super has built mView and these section views.
		mResizeView.setVisibility(View.GONE);
		mMarginView.setVisibility(View.GONE);
		return mView;
	}
	
	@Override
	protected String getTitleString(Context context)
	{
		super.getTitleString(context);
		return context.getString(R.string.dialog_rotate_title);
	}
}
