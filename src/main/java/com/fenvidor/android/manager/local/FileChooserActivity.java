package com.fenvidor.android.manager.local;

import android.app.FragmentManager;
import android.os.Bundle;

import com.fenvidor.android.common.app.LordedorActivity;

/**
 * Picks local files to upload: shows the file chooser, which returns the chosen paths in the
 * "filePaths" extra.
 */
public class FileChooserActivity extends LordedorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.findFragmentById(android.R.id.content) == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, new FileChooserFragment(), "FileChooserFragment").commit();
        }
    }
}
