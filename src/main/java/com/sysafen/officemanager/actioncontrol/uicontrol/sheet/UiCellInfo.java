package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.graphics.Color;

/**
 * The cell border that the border panels apply next: its colour and its style, chosen by its
 * place in the border-style grid.
 */
public class UiCellInfo {

	/** The engine's line style of each place in the border-style grid, six to a row. */
	private static final int[] BORDER_STYLES = { 1, 7, 4, 3, 9, 11, 12, 10, 8, 2, 15, 20 };

	private static UiCellInfo sInstance;

	private int mBorderColor = Color.BLACK;
	private int mBorderStyleIndex = 0;

	public static synchronized UiCellInfo getInstance() {
		if (sInstance == null)
			sInstance = new UiCellInfo();
		return sInstance;
	}

	public int getBorderColor() {
		return mBorderColor;
	}

	public void setBorderColor(int color) {
		mBorderColor = color;
	}

	public int getSheetBorderStyleIndex() {
		return mBorderStyleIndex;
	}

	public void setSheetBorderStyle(int index) {
		mBorderStyleIndex = index;
	}

	public int getSheetBorderStyle() {
		return BORDER_STYLES[mBorderStyleIndex];
	}
}
