package com.fendatec.wordoffice.business.splash.cover;

import android.annotation.SuppressLint;

import com.fendatec.wordoffice.business.splash.SplashEditActivity;

/**
 * Adds nothing to SplashEditActivity; only the class identity differs.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashEditPDF1Activity extends SplashEditActivity {
}
