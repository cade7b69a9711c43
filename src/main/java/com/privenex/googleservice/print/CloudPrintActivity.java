/*
 * Stand-in for the Google Cloud Print screen (a discontinued Google service, not rebuilt). The
 * editors start it only where the platform has no print framework (before Android 4.4): it
 * answers cancelled at once.
 */
package com.privenex.googleservice.print;

import android.app.Activity;
import android.os.Bundle;

public class CloudPrintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
