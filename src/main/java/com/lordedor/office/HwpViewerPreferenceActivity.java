package com.lordedor.office;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lordedor.SettingHwpActivity;

/**
 * Hosts the HWP settings dialog for the viewer's settings menu item and closes with it. The
 * viewer hears each change through its preference listener.
 */
public class HwpViewerPreferenceActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (!isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            SettingHwpActivity.Companion.newInstance(null).show(getSupportFragmentManager(), "Tag");
        }
    }
}
