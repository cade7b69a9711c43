/*
 * A phone screen that reads the file item and flags from its intent extras and shows them in a
 * UiFileInfoFragment dialog.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFileInfoFragment;

/** The document's properties on a phone: the same page as the tablets' dialog, as a screen. */
public class UiFileInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the fragment manager restores the dialog it already shows, so showing
        // it again would stack a second one.
        if (savedInstanceState != null) {
            return;
        }
        FmFileItem fileItem = getIntent().getParcelableExtra("fileItem");
        UiFileInfoFragment info = UiFileInfoFragment.newInstance(fileItem, false,
                getIntent().getBooleanExtra("isPoFormatFile", false), getIntent().getStringExtra("PoFormatPath"));
        // Flag extras that are missing read as false.
        info.setNewDocument(getIntent().getBooleanExtra("isNewFile", false));
        info.setRestoredDocument(getIntent().getBooleanExtra("isRestoreFile", false));
        info.show(getFragmentManager(), "UiFileInfoFragment");
    }
}
