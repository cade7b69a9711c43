/*
 * Plain screen with the activity_main3 layout; AdsUtilV3.start maps its class name to the
 * start_app_lot placement under key 2.
 */
package com.example.testexportsdk;

import com.sysafen.sub.document.init.ToolsAll;
import android.app.Activity;
import android.os.Bundle;

public class Main3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(this, "activity_main3"));
    }

}
