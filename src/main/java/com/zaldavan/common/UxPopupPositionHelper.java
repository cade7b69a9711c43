package com.zaldavan.common;

import android.graphics.Rect;

/**
 * The area of the document's selected object, which the option pop-ups are placed beside, as the
 * editors set it when the selection changes.
 */
public class UxPopupPositionHelper {

	private static UxPopupPositionHelper sInstance;

	private final Rect mSelectedObjectArea = new Rect();

	public static synchronized UxPopupPositionHelper getInstance() {
		if (sInstance == null)
			sInstance = new UxPopupPositionHelper();
		return sInstance;
	}

	/** No rectangle (no object selected) empties the area. */
	public void setSelectedObjectArea(Rect area) {
		if (area == null)
			mSelectedObjectArea.setEmpty();
		else
			mSelectedObjectArea.set(area);
	}
}
