/*
 * Asks for a file name in an AlertDialog titled with the folder path. It builds the local path
 * from that name, the kept extension (or .pdf when exporting) and the public Documents folder. The
 * mode, name and extension go through the saved instance state, so a re-created dialog shows the
 * same text; the host must set the listener again. OK with a name gives OnFilePathSelected; an
 * empty name, the cancel button or cancelling the dialog gives OnSaveDialogCancelDismiss.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.sysafen.filemanager.FmOperationMode;

import java.io.File;

/**
 * The save-as dialog: the user names the file, which is saved in the device's own documents
 * folder (the account's drive and web storages are not rebuilt). The chosen path goes to the
 * listener's OnFilePathSelected.
 */
public class UiFileSaveDialogFragment extends DialogFragment {

    public enum SaveMode { SAVE, SAVE_AS, EXPORT_PDF }

    public interface OnSavePathDialogListener {
        void OnFilePathSelected(SaveMode saveMode, String szUploadPath, String szLocalPath, PoServiceInterface.PoServiceStorageData storageData, int nPageMode);
        void OnSaveDialogCancelDismiss();
        void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action);

        /** The dialog went away; the save screen that only holds it has nothing to do then. */
        default void OnSaveDialogDismiss() {
        }
    }

    public static FmOperationMode INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.LocalStorage;
    public static boolean SAVE_PATH_INITIALIZED = false;

    /**
     * The mode is SAVE unless newInstance or the saved state sets another one.
     */
    private SaveMode mSaveMode = SaveMode.SAVE;
    private OnSavePathDialogListener mListener;
    /**
     * This is local storage unless the host passes other storage data, which goes on to the
     * listener unchanged.
     */
    private PoServiceInterface.PoServiceStorageData mStorageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.LocalStorage);
    private String mFileName = "";
    private String mExtension = "";
    /**
     * The cached folder; null means getFolder resolves it again on its next call.
     */
    private File mFolder;

    public static UiFileSaveDialogFragment newInstance(SaveMode saveMode) {
        UiFileSaveDialogFragment fragment = new UiFileSaveDialogFragment();
        fragment.mSaveMode = saveMode;
        return fragment;
    }

    public void setOnSaveListener(Object viewer, OnSavePathDialogListener listener) {
        mListener = listener;
    }

    /** name is a file's name or path; its extension is kept for the saved file. */
    public void setFileName(String name) {
        String fileName = new File(name).getName();
        int dot = fileName.lastIndexOf('.');
        // The name splits at its last dot, so Report.v2.docx gives Report.v2 and .docx. A name
        // whose only dot comes first, such as .notes, or a name with no dot keeps the whole name
        // and no extension.
        mFileName = dot > 0 ? fileName.substring(0, dot) : fileName;
        mExtension = dot > 0 ? fileName.substring(dot) : "";
    }

    public void setPoServiceStorageData(PoServiceInterface.PoServiceStorageData storageData) {
        mStorageData = storageData;
    }

    public void setHideStorageSpinner() {
    }

    public void setUserLevel(int level) {
    }

    public void setServiceInterface(PoServiceInterface serviceInterface) {
    }

    public void setOpenStorageType(int type) {
    }

    public void setNewDoc(boolean isNewDoc) {
    }

    public void setPoFormatPath(String path) {
    }

    public void onPropertiesResult(boolean needPermission, boolean needShare, int action) {
    }

    public void refreshFolderList() {
        // Dropping the cache makes getFolder look up the Documents folder again and create it if
        // needed.
        mFolder = null;
    }

    public void refreshFolderListForUSB() {
        refreshFolderList();
    }

    private File getFolder() {
        if (mFolder == null) {
            mFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            // mkdirs creates the folder and any missing parents when they are absent; the lookup
            // then runs only once until refreshFolderList clears the cache.
            mFolder.mkdirs();
        }
        return mFolder;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("saveMode", mSaveMode.name());
        outState.putString("fileName", mFileName);
        outState.putString("extension", mExtension);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back, or a touch outside the dialog, reports a cancel just as the cancel button does.
        super.onCancel(dialog);
        if (mListener != null)
            mListener.OnSaveDialogCancelDismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Values are restored only when the saved bundle holds a mode, which onSaveInstanceState
        // always writes. A first creation keeps the values that newInstance and setFileName set.
        if (savedInstanceState != null && savedInstanceState.getString("saveMode") != null) {
            mSaveMode = SaveMode.valueOf(savedInstanceState.getString("saveMode"));
            mFileName = savedInstanceState.getString("fileName", "");
            mExtension = savedInstanceState.getString("extension", "");
        }
        final EditText name = new EditText(requireContext());
        name.setSingleLine(true);
        name.setText(mFileName);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getFolder().getPath())
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The name is trimmed, so a name of only spaces counts as empty.
                    String fileName = name.getText().toString().trim();
                    if (mListener == null)
                        return;
                    if (fileName.isEmpty()) {
                        mListener.OnSaveDialogCancelDismiss();
                        return;
                    }
                    // For example, the name Budget with the kept extension .xlsx gives
                    // Documents/Budget.xlsx, and in EXPORT_PDF mode it gives Documents/Budget.pdf.
                    String extension = mSaveMode == SaveMode.EXPORT_PDF ? ".pdf" : mExtension;
                    String localPath = new File(getFolder(), fileName + extension).getPath();
                    // The upload path is null and the page mode is 0, since only a local path is
                    // built here.
                    mListener.OnFilePathSelected(mSaveMode, null, localPath, mStorageData, 0);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (mListener != null)
                        mListener.OnSaveDialogCancelDismiss();
                })
                .create();
    }

    /** The account's drive folders: the drive is not rebuilt, so the device folder is read again. */
    public void refreshPODriveFolderList() {
        refreshFolderList();
    }
}
