/*
 * Takes every splash step from its parent unchanged; the annotation only turns off one lint check.
 */
package com.fendatec.wordoffice.business.splash;

import android.annotation.SuppressLint;

@SuppressLint("CustomSplashScreen")
public class SplashEditPDFActivity extends SplashEditActivity {
}
