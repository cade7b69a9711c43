package com.fendatec.wordoffice.business.splash.cover;

import android.annotation.SuppressLint;

import com.fendatec.wordoffice.business.splash.SplashFromExternalActivity;

/**
 * Adds nothing to SplashFromExternalActivity; only the class identity differs.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashEditSlide2Activity extends SplashFromExternalActivity {
}
