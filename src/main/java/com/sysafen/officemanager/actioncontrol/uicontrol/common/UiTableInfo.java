package com.sysafen.officemanager.actioncontrol.uicontrol.common;

/**
 * The table border settings that the editors start with and the pen style page changes: border
 * colour and width, and a line style for each document kind (1 Word, 6 HWP, 3 slide; -1 none).
 */
public class UiTableInfo {

	private static UiTableInfo sInstance;

	private int mBorderColor;
	private int mBorderWidth;
	private int mWordLineStyle = -1;
	private int mHwpLineStyle = -1;
	private int mSlideLineStyle = -1;

	public static synchronized UiTableInfo getInstance() {
		if (sInstance == null)
			sInstance = new UiTableInfo();
		return sInstance;
	}

	public void setBorderColor(int color) {
		mBorderColor = color;
	}

	public void setBorderWidth(int width) {
		mBorderWidth = width;
	}

	public void setWordLineStyle(int style) {
		mWordLineStyle = style;
	}

	public void setHwpLineStyle(int style) {
		mHwpLineStyle = style;
	}

	public void setSlideLineStyle(int style) {
		mSlideLineStyle = style;
	}

	/** No outline, for every kind of document. */
	public void setBorderStyleNone() {
		mWordLineStyle = mHwpLineStyle = mSlideLineStyle = -1;
	}

	public int getTableLineStyleIndex(int docType) {
		switch (docType) {
			case 1: return mWordLineStyle;
			case 6: return mHwpLineStyle;
			case 3: return mSlideLineStyle;
			default: return -1;
		}
	}
}
