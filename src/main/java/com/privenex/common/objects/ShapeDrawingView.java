package com.privenex.common.objects;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The drawing toolbar's shape layer: a shape drawn by hand, with the pop-up that suggests the
 * shapes it may be.
 */
public class ShapeDrawingView extends View {

	private PopupWindow mSuggestPopup;

	public ShapeDrawingView(Context context) {
		super(context);
	}

	public boolean isShowSuggestPopup() {
		return mSuggestPopup != null && mSuggestPopup.isShowing();
	}

	public void dismissPopup() {
		if (mSuggestPopup != null)
			mSuggestPopup.dismiss();
		mSuggestPopup = null;
	}
}
