/*
 * Keeps a process-wide record of the screen's density bucket and measures the top offset of an
 * activity's visible window area. setDensityDpi must run before getDensityDpi returns anything
 * other than null.
 */
package com.zaldavan.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class TargetScreenDpi {
	
	/**
	 * Public and static, so all callers share it; it stays null until setDensityDpi meets a listed
	 * density.
	 */
	public static DPI_MODE mDensityDpi = null;
	
	private static final int DPI_120 = 120;
	private static final int DPI_160 = 160;
	private static final int DPI_213 = 213;
	private static final int DPI_320 = 320;
	private static final int DPI_240 = 240;
	private static final int DPI_400 = 400;
	private static final int DPI_420 = 420;
	private static final int DPI_480 = 480;
	private static final int DPI_560 = 560;
	private static final int DPI_640 = 640;
	
	
	public enum DPI_MODE{
		LDPI, MDPI, HDPI, TVDPI, 
		XHDPI, DENSITY400, DENSITY420, XXHDPI, DENSITY560, XXXHDPI
	}
	
	public static DPI_MODE getDensityDpi(){
		return mDensityDpi;
	}

	public TargetScreenDpi(){}
	
	public static void setDensityDpi(Context context){
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		
		// Only exact matches count; for example, 440 dpi hits no case and leaves mDensityDpi as it
		// was.
		switch (metrics.densityDpi) {
		case DPI_120:			
			mDensityDpi = DPI_MODE.LDPI;
			break;

		case DPI_160:			
			mDensityDpi =  DPI_MODE.MDPI;
			break;
			
		case DPI_213:
			mDensityDpi =  DPI_MODE.TVDPI;
			break;
			
		case DPI_240:
			mDensityDpi =  DPI_MODE.HDPI;
			break;
			
		case DPI_320:
			mDensityDpi =  DPI_MODE.XHDPI;
			break;
			
		case DPI_400:
			mDensityDpi =  DPI_MODE.DENSITY400;
			break;
			
		case DPI_420:
			mDensityDpi =  DPI_MODE.DENSITY420;
			break;
			
		case DPI_480:
			mDensityDpi =  DPI_MODE.XXHDPI;
			break;
			
		case DPI_560:
			mDensityDpi =  DPI_MODE.DENSITY560;
			break;
			
		case DPI_640:
			mDensityDpi =  DPI_MODE.XXXHDPI;
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Returns the top of the window's visible display frame, clamped at 0; a null activity also
	 * gives 0.
	 */
	public static int isStatusBar(Activity activity){
		if(activity == null){
			return 0;
		}
		Rect climRect = new Rect();

		Window window = activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(climRect);
		if( climRect.top < 0)
			climRect.top = 0;

		return climRect.top;
	}
}
