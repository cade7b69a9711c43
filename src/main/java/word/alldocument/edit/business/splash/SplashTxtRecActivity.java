/*
 * Overrides nothing, so launches forward to SplashActivity tagged "external".
 */
package word.alldocument.edit.business.splash;

import android.annotation.SuppressLint;

@SuppressLint("CustomSplashScreen")
public final class SplashTxtRecActivity extends SplashEditActivity {
}
