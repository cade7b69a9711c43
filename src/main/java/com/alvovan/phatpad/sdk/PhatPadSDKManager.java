/*
 * Exposes a handwriting engine as static native calls; its library is loaded through FeatureFlags
 * when the class initializes, before any native method can run, and recognizer options are read
 * and written as one int.
 */
package com.alvovan.phatpad.sdk;

import com.tf.common.util.FeatureFlags;

public class PhatPadSDKManager {

	static {
		FeatureFlags.loadLibrary("PhatPadFile");//$NON-NLS-1$
	}

	public native static void initData();

	public native static boolean addStroke(Object[] spot, int nspot, int width,
			int colour);

	public native static void inkErase();

	public native static String recognizeInkData(int x, boolean y, boolean z,
			boolean w);

	public native static void setRecognizerFlags(int flags);

	public native static int getRecognizerFlags();

	public native static void enableShapeRecognition(boolean enable);

}
