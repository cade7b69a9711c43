package com.fendatec.wordoffice.business.splash.cover;

import android.annotation.SuppressLint;

import com.fendatec.wordoffice.business.splash.SplashFromExternalActivity;

/**
 * Unlike the numbered variants, this class is not final and can be subclassed.
 */
@SuppressLint("CustomSplashScreen")
public class SplashEditHWPActivity extends SplashFromExternalActivity {
}
