/*
 * Launch screen that sets its content from ToolsAll.getIdLayout with the name first_activity, then
 * passes itself to AdsUtilV3.start, which sets up ads and later opens MainActivity.
 */
package com.example.testexportsdk;

import com.sysafen.sub.document.init.ToolsAll;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class FirstActivity extends AppCompatActivity {
    private HashMap<String, String> listParamAds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(this, "first_activity"));

        AdsUtilV3.start(this, "YOUR_FLURRY_API_KEY");
    }
}
