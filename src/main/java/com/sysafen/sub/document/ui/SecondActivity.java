/*
 * Sets a fixed layout and then asks Data.showFullAds to show a full-screen ad under the
 * "start_app" key.
 */
package com.sysafen.sub.document.ui;

import android.app.Activity;
import android.os.Bundle;

import com.sysafen.sub.document.R;
import com.sysafen.sub.document.init.Data;

public class SecondActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2);

        Data.showFullAds(SecondActivity.this, "start_app");

    }
}
