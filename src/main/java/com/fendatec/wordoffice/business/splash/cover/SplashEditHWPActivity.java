/*
 * Empty SplashEditActivity subclass that is not final, unlike the other covers here, so it can be
 * extended.
 */
package com.fendatec.wordoffice.business.splash.cover;

import android.annotation.SuppressLint;

import com.fendatec.wordoffice.business.splash.SplashEditActivity;

@SuppressLint("CustomSplashScreen")
public class SplashEditHWPActivity extends SplashEditActivity {
}
