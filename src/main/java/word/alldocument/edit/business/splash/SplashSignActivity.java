/*
 * Forwards the launch to SplashActivity like its parent, tagged with source "external_signature".
 */
package word.alldocument.edit.business.splash;

import android.annotation.SuppressLint;

@SuppressLint("CustomSplashScreen")
public final class SplashSignActivity extends SplashEditActivity {
    @Override
    public String getSource() {
        return "external_signature";
    }
}
