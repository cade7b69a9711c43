/*
 * Posted work that runs once the calc surface is ready: it takes the cover view out of its parent
 * so the sheet underneath shows, then reports the activity's workbook to loadTracker.onShown.
 */
package com.fenvidor.android.calc;

import android.view.View;
import android.view.ViewGroup;

import com.fenvidor.android.calc.viewer.R;

public final class CalcViewerActivity$10 implements Runnable {
	public final CalcViewerActivity activity;

	public CalcViewerActivity$10(CalcViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		View cover = this.activity.findViewById(R.id.calc_surface_cover);
		((ViewGroup) cover.getParent()).removeView(cover);
		CalcViewerActivity activity = this.activity;
		activity.loadTracker.onShown(activity.workbook);
		ViewStateManager viewState = this.activity.viewState;
	}
}
