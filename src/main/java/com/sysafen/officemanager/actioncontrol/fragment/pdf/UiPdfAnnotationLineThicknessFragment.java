package com.sysafen.officemanager.actioncontrol.fragment.pdf;

import android.view.View;

import com.sysafen.officemanager.actioncontrol.fragment.common.UiLineThicknessFragment;

/**
 * The PDF annotation border palette's width: the width, in points, of the lines that the
 * annotation pen draws.
 */
public class UiPdfAnnotationLineThicknessFragment extends UiLineThicknessFragment {

	public static UiPdfAnnotationLineThicknessFragment newInstance() {
		return new UiPdfAnnotationLineThicknessFragment();
	}

	@Override
	public void onValueChange(View view, float prevValue, float newValue) {
		mCoreInterface.setPenSize(Math.round(newValue));
	}
}
