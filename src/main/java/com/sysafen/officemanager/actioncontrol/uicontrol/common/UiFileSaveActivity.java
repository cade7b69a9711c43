/*
 * Hosts a UiFileSaveDialogFragment for the calling screen and turns its callbacks into an activity
 * result. A chosen path finishes with RESULT_OK and the path extras; a cancel finishes with
 * RESULT_CANCELED. The dialog is created once, under the tag file_save, and found again by that
 * tag after re-creation.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privenex.common.service.PoServiceInterface;

/**
 * The phone's save screen: it holds the save dialog for the file in its "Filepath" extra and
 * answers with the chosen path ("SaveMode", "uploadPath", "localPath", "storageData",
 * "PageAreaMode"), or cancelled.
 */
public class UiFileSaveActivity extends AppCompatActivity implements UiFileSaveDialogFragment.OnSavePathDialogListener {

    private UiFileSaveDialogFragment mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // On re-creation the restored dialog is found here, so the intent's file name and storage
        // data are applied only the first time.
        mDialog = (UiFileSaveDialogFragment) getSupportFragmentManager().findFragmentByTag("file_save");
        if (mDialog == null) {
            // SaveMode arrives as an ordinal; a missing extra gives 0, the first mode, SAVE.
            mDialog = UiFileSaveDialogFragment.newInstance(UiFileSaveDialogFragment.SaveMode.values()[intent.getIntExtra("SaveMode", 0)]);
            String path = intent.getStringExtra("Filepath");
            if (path != null)
                mDialog.setFileName(path);
            PoServiceInterface.PoServiceStorageData storageData = intent.getParcelableExtra("PoServiceStorageData");
            if (storageData != null)
                mDialog.setPoServiceStorageData(storageData);
            mDialog.show(getSupportFragmentManager(), "file_save");
        }
        // The listener is set again on every creation, whether the dialog is new or restored,
        // because the dialog keeps it only in a field.
        mDialog.setOnSaveListener(this, this);
    }

    public void refreshPODriveFolderList() {
        mDialog.refreshFolderList();
    }

    @Override
    public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode saveMode, String szUploadPath, String szLocalPath,
                                   PoServiceInterface.PoServiceStorageData storageData, int nPageMode) {
        Intent result = new Intent();
        // The ordinal lets the caller rebuild the mode with SaveMode.values().
        result.putExtra("SaveMode", saveMode.ordinal());
        result.putExtra("uploadPath", szUploadPath);
        result.putExtra("localPath", szLocalPath);
        result.putExtra("storageData", storageData);
        result.putExtra("PageAreaMode", nPageMode);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void OnSaveDialogCancelDismiss() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action) {
        mDialog.onPropertiesResult(needPermission, needShare, action);
    }
}
