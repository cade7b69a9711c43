/*
 * Builds a test screen whose layout and button ids are looked up by resource name through
 * ToolsAll, then wires four buttons to ad actions. One button opens Main3Activity, and the other
 * three call AdsUtilV3 to load and show, only load, or only show ads for a named placement. Each
 * run of onCreate also logs one Firebase Analytics event and registers two Audience Network test
 * devices.
 */
package com.example.testexportsdk;

import com.sysafen.sub.document.init.ToolsAll;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends Activity {
    private static final String TAG = "AdsUtil";
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is resolved from the string "activity_main" at run time rather than from a
        // compiled R constant, and the button ids below are resolved the same way.
        setContentView(ToolsAll.getIdLayout(this,"activity_main"));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        findViewById(ToolsAll.findViewId(this,"btn_admob")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,Main3Activity.class));
            }
        });
        // Marks this device id as an Audience Network test device so that ad requests from it are
        // served as test requests.
        com.facebook.ads.AdSettings.addTestDevice("0eae9bb4-3e94-4dd6-9cf7-289324d3e3ed");

        findViewById(ToolsAll.findViewId(this, "btn_fan")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Loads and shows in one call, keyed by the placement name "ads_fb".
                AdsUtilV3.loadAndRunads(MainActivity.this,"ads_fb");

            }
        });

        // The event "test_log" carries one string parameter and is logged on every onCreate,
        // including when the activity is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("key1","data1");
        mFirebaseAnalytics.logEvent("test_log",bundle);

        AdSettings.addTestDevice("9053a0db-30ef-4b25-a035-db77bf5d328e");

            findViewById(ToolsAll.findViewId(this,"btn_load_ads")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Load and show are split across two buttons that share the "Home_Screen"
                    // placement name.
                    AdsUtilV3.loadAds(MainActivity.this, "Home_Screen");
                }
            });
            findViewById(ToolsAll.findViewId(this,"btn_show_ads")).setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             AdsUtilV3.runAds(MainActivity.this, "Home_Screen");
                         }
                     });
    }
}
