package com.privenex.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens with an action bar. A screen whose fragments bind themselves to it
 * hands each fragment its controller channel; the others hand none.
 */
public class ActPoAppCompatBase extends AppCompatActivity {

    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        return null;
    }

    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
    }
}
