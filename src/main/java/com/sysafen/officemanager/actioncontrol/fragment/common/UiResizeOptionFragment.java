/*
 * Reuses the resize and rotate dialog as a size-only dialog with a page-size title, hiding its
 * rotate controls after the parent has built the layout.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;

public class UiResizeOptionFragment extends UiResizeRotateFragment {
	public static final String Tag = "UiResizeFragment";

	public UiResizeOptionFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);

		// The parent's onCreateView must already have set mRotateView and mMarginView, since both
		// are dereferenced here.
		mRotateView.setVisibility(View.GONE);
		mMarginView.setVisibility(View.GONE);
		
		return mView;
	}
	

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.dialog_page_layout_size);
	}
}
