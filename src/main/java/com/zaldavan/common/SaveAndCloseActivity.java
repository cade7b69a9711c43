/*
 * Saves the document open in the editing viewer, then finishes with a result for the caller.
 * onCreate takes the viewer from CommonContext and reads its save info. It then either saves
 * straight to the opened path or first asks for a target path, through a dialog fragment on
 * tablets or UiFileSaveActivity on phones. Both routes register an onSaveListener with the core
 * engine before calling saveDocument. The engine's OnSaveDoc result is handled on the UI thread:
 * code 1 starts the upload, shows the path toast and returns RESULT_OK, and any other code opens a
 * close-or-cancel dialog.
 */
package com.zaldavan.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.saf.SafHelper;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoServiceExecutor;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.util.DeviceUtil;
import com.privenex.common.UDM;

/**
 * Acts as the PoDocInfoInterface for the PoServiceExecutor built in onCreate, and as the path
 * listener for the tablet save dialog.
 */
public class SaveAndCloseActivity extends AppCompatActivity implements PoDocInfoInterface, com.privenex.office.evengine.E.EV_ERROR_CODE, UiFileSaveDialogFragment.OnSavePathDialogListener {
    /**
     * The viewer that owns the document; every document query and the save call go through it, and
     * onCreate finishes the activity before any use if it is null.
     */
    private UxDocViewerBase m_oViewer = null;
    private CoCoreFunctionInterface m_oCoreInterface = null;
    private LinearLayout m_oMainLayout = null;
    /**
     * The viewer's save info; its szOpenPath is overwritten with the real engine target (a temp
     * path or the chosen path) before saving, and onSaveSuccess passes it to startUpload.
     */
    private UDM.SaveDocInfo m_oDocumentInfo = null;
    private UiFileSaveDialogFragment m_oFileSaveDialog;
    private PoServiceInterface mServiceInterface;
    private UiMessageDialog m_oMessageDialog = null;
    private String m_szInitDir = null;
    private Toast m_oToast = null;
    /**
     * The progress dialog of the running save; showSavingProgress replaces it, and both save
     * outcomes dismiss it.
     */
    private ProgressDialog mProgressDlg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty full-screen layout gives the activity a window to host its dialogs; no other
        // views are added to it.
        m_oMainLayout = new LinearLayout(this);
        m_oMainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(m_oMainLayout);

        // Only a UxDocViewerBase can be saved; any other activity, or none, leaves m_oViewer null,
        // and the activity finishes with RESULT_CANCELED.
        Activity viewerAct = CommonContext.getEditViewer();
        if (viewerAct instanceof UxDocViewerBase) {
            m_oViewer = (UxDocViewerBase) viewerAct;
        }
        if (m_oViewer == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        m_oCoreInterface = CoCoreFunctionInterface.getInstance();

        // A null save info cancels the same way, so doSave never runs without m_oDocumentInfo.
        m_oDocumentInfo = initSaveDocInfo();
        if (m_oDocumentInfo == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // The executor gets this activity both as context and as its document-info source, which
        // is why the PoDocInfoInterface methods below forward to the viewer.
        mServiceInterface = new PoServiceExecutor(this, this);

        doSave();
    }

    private UDM.SaveDocInfo initSaveDocInfo() {
        UDM.SaveDocInfo saveDocInfo = m_oViewer.getSaveDocInfo();

        if( saveDocInfo == null){
            return null;
        }

        // External and web files have no usable local folder, so the start directory falls back to
        // the file manager root; other files start in the folder of szOpenPath.
        if(saveDocInfo.nFileOption != UxDocViewerBase.FILE_OPTION.OPTION_EXTERNAL_FILE.ordinal() &&
                saveDocInfo.nFileOption != UxDocViewerBase.FILE_OPTION.OPTION_WEB_FILE.ordinal()){
            m_szInitDir = FmFileUtil.getPath(saveDocInfo.szOpenPath);
        } else {
            m_szInitDir = FmFileDefine.ROOT_FILE_MANAGER_PATH;
        }

        return saveDocInfo;
    }

    private void doSave(){
        // When isEnableDirectSaving is set, the document is saved to its current path with no
        // prompt; otherwise the user picks a path starting from szOpenPath.
        if(m_oDocumentInfo.isEnableDirectSaving){
            requestSave();
        } else {
            showSaveDialog(m_oDocumentInfo.szOpenPath);
        }
    }

    private void requestSave() {

        // Save mode 1 marks a direct save, and OnFilePathSelected sets 2; onSaveSuccess hands this
        // mode to startUpload.
        m_oViewer.setSaveMode(1);
        showSavingProgress();
        // The listener must be set before saveDocument so the engine's OnSaveDoc result reaches
        // this activity; only the editor slot is filled, the rest are null.
        m_oCoreInterface.setListener(null, new onSaveListener(), null, null, null, null);
        // Restored files and files on a "PATH://" storage are saved to a temporary path first, then uploaded.
        if (m_oViewer.isRestoreFile() || (m_oViewer.getCurrentPath() != null && m_oViewer.getCurrentPath().contains("PATH://"))) {
            // The temp path is written back into szOpenPath, so the upload in onSaveSuccess reads
            // from the file the engine just wrote.
            m_oDocumentInfo.szOpenPath = PoLinkFileUtil.makeEngineSaveTempPath(FmFileUtil.getFileNameWithPathFromPath(m_oDocumentInfo.szOpenPath));
            m_oViewer.saveDocument(this, m_oDocumentInfo.szOpenPath);
        }
        else {
            m_oViewer.saveDocument(this, m_oDocumentInfo.szOpenPath);
        }
    }

    protected void showSavePathToast(final String szUploadPath) {
        if (szUploadPath == null) {
            return;
        }

        // Converts the path to its display form; storages other than PoLink get their storage name
        // put in front, and a trailing separator is stripped from the joined text.
        String szSavePath = PoLinkConvertUtils.convertToPoLinkPath(this, szUploadPath);
        PoServiceInterface.PoServiceStorageData storageData = m_oViewer.getServiceData().getTargetStorageData();
        String perfix = "";
        if (storageData.getServiceStorageType() != PoServiceStorageType.PoLink) {
            perfix = storageData.getServiceStorageType().getStorageName();
        }

        String szFinalSavePath = FmFileUtil.getRidOfLastPathSeperator(perfix + szSavePath);
        String szMsg = getString(R.string.string_save_path, szFinalSavePath);

        // Cloud storages show no toast; only non-cloud targets display the save path.
        if (!storageData.getServiceStorageType().isCloudStorage()) {
            m_oToast = Toast.makeText(this, szMsg, Toast.LENGTH_SHORT);
            m_oToast.show();
        }
    }

    /**
     * Dismisses any earlier dialog first so that only one progress dialog is ever on screen. It is
     * not cancelable, so the user cannot leave while the engine is still writing.
     */
    private void showSavingProgress() {
        if( mProgressDlg != null ) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }

        mProgressDlg = new ProgressDialog(this);

        String szAppName = getString(R.string.string_progress_app_name_version);
        mProgressDlg.setTitle(szAppName);
        mProgressDlg.setMessage(getString(R.string.string_progress_saving));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
    }

    /**
     * Tablets get an in-place dialog fragment. Phones open UiFileSaveActivity, and its answer comes
     * back as request code 71 in onActivityResult. Storage is fixed to PoLink, with the storage
     * spinner hidden.
     */
    protected void showSaveDialog(final String szFilePath) {
        PoServiceInterface.PoServiceStorageData storageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
        if(DeviceUtil.isTablet(this)){
            m_oFileSaveDialog = UiFileSaveDialogFragment.newInstance(UiFileSaveDialogFragment.SaveMode.SAVE);
            m_oFileSaveDialog.setHideStorageSpinner();
            m_oFileSaveDialog.setUserLevel(PoLinkUserInfo.getInstance().getUserData().level);
            m_oFileSaveDialog.setPoServiceStorageData(storageData);
            m_oFileSaveDialog.setFileName(szFilePath);
            m_oFileSaveDialog.show(getSupportFragmentManager(), "file_save");
            m_oFileSaveDialog.setOnSaveListener(m_oViewer, this);
            m_oFileSaveDialog.setServiceInterface(mServiceInterface);
            // The open storage type goes over as an ordinal, the same int that the phone route
            // sends as the openStorage extra.
            m_oFileSaveDialog.setOpenStorageType(mServiceInterface.getOpenServiceStorageType().ordinal());
            m_oFileSaveDialog.setNewDoc(m_oViewer.isNewFile());
            m_oFileSaveDialog.setPoFormatPath(m_oViewer.getServiceData().getPoFormatPath());
        } else {
            Intent oIntent = new Intent(getApplicationContext(), UiFileSaveActivity.class);
            oIntent.putExtra("PoServiceStorageData", storageData);
            oIntent.putExtra("SaveMode", UiFileSaveDialogFragment.SaveMode.SAVE.ordinal());
            oIntent.putExtra("Filepath", szFilePath);
            oIntent.putExtra("FileId", m_oViewer.getServiceData().getFileId());
            oIntent.putExtra("UserLevel", PoLinkUserInfo.getInstance().getUserData().level);
            oIntent.putExtra("docextensionType", m_oViewer.getDocExtensionType());
            oIntent.putExtra("hideStorageSpinner", true);
            oIntent.putExtra("isNewDoc", m_oViewer.isNewFile());
            oIntent.putExtra("POFormatPath", m_oViewer.getServiceData().getPoFormatPath());
            oIntent.putExtra("openStorage", mServiceInterface.getOpenServiceStorageType().ordinal());
            startActivityForResult(oIntent, 71);
        }
    }

    /**
     * Picks the path for the toast in this order: the service's upload path, the path stored for
     * the viewer's file id, then the folder of the save path when DeviceUtil.isOverLollipop()
     * holds and that path lies on the SD card, and finally the viewer's current path.
     */
    private void onSaveSuccess() {
        String uploadPath = null;
        if( m_oViewer.getServiceData().getUploadPath() != null){
            uploadPath =  m_oViewer.getServiceData().getUploadPath();
        } else {
            uploadPath =  m_oViewer.getServiceData().getFilePath(m_oViewer.getFileId());
            if (uploadPath == null){
                if( DeviceUtil.isOverLollipop() && FmFileDefine.SD_CARD_PATH() != null &&
                        m_oViewer.getSavePath() != null && m_oViewer.getSavePath().startsWith(FmFileDefine.SD_CARD_PATH()) ){
                    uploadPath =  FmFileUtil.getPath(m_oViewer.getSavePath());
                } else {
                    uploadPath =  m_oViewer.getCurrentPath();
                }
            }
        }

        showSavePathToast(uploadPath);
        // The upload source is szOpenPath as set by requestSave or OnFilePathSelected, together
        // with the save mode chosen there.
        m_oViewer.getServiceInterface().startUpload(m_oDocumentInfo.szOpenPath, m_oViewer.getServiceData().getUploadPath(), m_oViewer.getSaveMode());
        // The dialog is dismissed before finish() so it is not left attached to a finishing window.
        mProgressDlg.dismiss();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode saveMode, final String szSavePath, final String szUploadPath, final PoServiceInterface.PoServiceStorageData storageData, int nPageMode) {
        // Mode 2 marks a save to a chosen path; szSavePath is recorded on the viewer, while the
        // engine writes to szUploadPath, which also becomes szOpenPath for onSaveSuccess.
        m_oViewer.setSaveMode(2);
        showSavingProgress();
        m_oViewer.setSavethenUpload(szSavePath);
        // The chosen storage becomes the target storage, which showSavePathToast later reads for
        // its prefix and its cloud check.
        m_oViewer.getServiceData().setTargetStorageData(storageData);
        m_oCoreInterface.setListener(null, new onSaveListener(), null, null, null, null);
        m_oDocumentInfo.szOpenPath = szUploadPath;
        m_oViewer.saveDocument(this, szUploadPath);
    }

    @Override
    public void OnSaveDialogCancelDismiss() {
        // setResult is never called on this route, so the caller receives the platform default,
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void OnTeamPropertiesResult(boolean isNewDoc, boolean isStarred, int nNotiFeatures) {
        // Only the tablet fragment can take the properties result; on phones m_oFileSaveDialog
        // stays null, so the call does nothing.
        if(m_oFileSaveDialog != null){
            m_oFileSaveDialog.onPropertiesResult(isNewDoc, isStarred, nNotiFeatures);
        }

    }

    public void refreshPODriveFolderList() {
        if (m_oFileSaveDialog != null) {
            m_oFileSaveDialog.refreshPODriveFolderList();
        }
    }

    @Override
    public void OnSaveDialogDismiss() {

    }

    /**
     * Only OnSaveDoc does any work; the other EditorListener callbacks are empty, and the
     * thumbnail bitmap callback returns null.
     */
    public class onSaveListener implements EvListener.EditorListener {
        @Override
        public void OnUndoOrRedo(boolean bUndoOrRedo, int nAction, int[] pages) {
        }

        @Override
        public void OnModifiedDoc() {

        }

        @Override
        public void OnNewDoc(int ret) {
        }

        @Override
        public void OnSaveDoc(final int ret) {

            // The result is posted with runOnUiThread because handling it shows dialogs and
            // finishes the activity, which must happen on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {

                    // 1 is the only success code; any other value, for example 0 or a negative
                    // code, dismisses the progress dialog and opens the failure dialog.
                    if (ret != 1) {

                        mProgressDlg.dismiss();


                        String szMsg = getString(R.string.string_common_filesave_resultmsg_error) + "( " + ret + ")";


                        m_oMessageDialog = new UiMessageDialog(SaveAndCloseActivity.this, getString(com.zaldavan.link.R.string.app_name), getString(R.string.string_common_filesave_resultmsg_error) + getString(R.string.string_error_continue_anyway),  UiEnum.EUnitStyle.eUS_Dialog2Button);
                        m_oMessageDialog.createView();

                        // Close maps to RESULT_OK, so the caller continues anyway; Cancel maps to
                        // RESULT_CANCELED. Either choice finishes the activity.
                        m_oMessageDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Multiple_Close, 0);
                        m_oMessageDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_Multiple_Cancel, 0);
                        m_oMessageDialog.registerCommandListener(new UiUnitView.OnCommandListener() {

                            @Override
                            public void onCommand(UiUnitView oView, UiEnum.EUnitCommand eUnitCommand, Object... oParams) {

                                if (eUnitCommand == UiEnum.EUnitCommand.eUC_Multiple_Close) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (eUnitCommand == UiEnum.EUnitCommand.eUC_Multiple_Cancel) {
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            }
                        });

                        m_oMessageDialog.show(true);
                    } else {
                        // onSaveSuccess dismisses the progress dialog itself before finishing.
                        onSaveSuccess();
                    }
                }
            });
        }

        @Override
        public void OnEditOrViewMode(int mode, int flag) {

        }

        @Override
        public void OnIMEInsertMode() {
        }

        @Override
        public void OnInsertTableMode() {
        }

        @Override
        public void OnBookMarkEditorMode() {
        }

        @Override
        public void OnInsertFreeformShapes() {
        }

        @Override
        public void OnCoreNotify(int nNotifyCode) {

        }

        @Override
        public void OnCoreNotify2(int nNotifyCode, int nNotifyExCode) {
        }

        @Override
        public void OnChangeScreenEnd() {
        }

        @Override
        public void OnHidAction(int nActionCode) {
        }

        @Override
        public void OnGetThumbnailPreview() {
        }

        @Override
        public Bitmap OnGetThumbnailPreviewBitmap(int _scale_width, int _scale_height, int _org_width, int _org_height, Bitmap.Config _scale_config, int _pageNum) {
            return null;
        }

        @Override
        public void OnFlickingEnd() {
        }

        @Override
        public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY points) {
        }

        @Override
        public void OnEditCopyCut(int doc_type, int obj_type, int obj_id, String path, String uti, String parm3, int parm4, String parm5) {
        }

        @Override
        public void OnDrawPreviewThumbnail(int org_width, int org_height, int scale_width, int scale_height, Bitmap.Config config, int pixelscalefactor,
                                           byte[] buf) {
        }
    }



    /**
     * Document queries are answered by the viewer, so the service executor sees the viewer's
     * document and not this activity.
     */
    @Override
    public String getFilePath() {
        return m_oViewer.getFilePath();
    }

    /**
     * Setters here are ignored; this activity keeps no document state of its own.
     */
    @Override
    public void setFilePath(String filePath) {

    }

    @Override
    public int getDocExtensionType() {
        return m_oViewer.getDocExtensionType();
    }

    @Override
    public String getFileId() {
        return m_oViewer.getServiceData().getFileId();
    }

    @Override
    public void setFileId(String fileId) {

    }

    @Override
    public boolean isExternalDownlaodDoc() {
        return m_oViewer.isExternalDownlaodDoc();
    }

    @Override
    public void setExternalDownloadDoc(boolean isDownloadDoc) {

    }

    @Override
    public void setExcuteByOtherApp(boolean execute) {

    }

    @Override
    public boolean isExcuteByOtherApp() {
        return m_oViewer.isExcuteByOtherApp();
    }

    @Override
    public void setCurrentPath(String szPath) {
    }

    @Override
    public String getCurrentPath() {
        return m_oViewer.getCurrentPath();
    }

    @Override
    public boolean isDocModified() {
        return m_oViewer.isDocModified();
    }

    @Override
    public long getDocSize() {
        return m_oViewer.getDocSize();
    }

    @Override
    public boolean isNewFile() {
        return m_oViewer.isNewFile();
    }

    @Override
    public boolean isNewTemplateFile() {
        return m_oViewer.isNewTemplateFile();
    }

    @Override
    public void setStarredTime(long mTime) {

    }

    @Override
    public String getEditorId() {
        return m_oViewer.getEditorId();
    }

    /**
     * 300 and 400 return from the external SD card and USB write-permission requests. On success,
     * the open save dialog's folder list is refreshed. 71 returns from UiFileSaveActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300 :
                if(!ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data)){
                    SafHelper.showNeedToExtSDCardWritePermission(this ,true);
                } else if(m_oFileSaveDialog != null){
                    m_oFileSaveDialog.refreshFolderList();
                }
                break;

            case 400 :
                if(!ExtStorageUtils.takeUSBUriPersistPermission(this, resultCode, data)){
                    SafHelper.showNeedToUSBWritePermission(this ,true);
                } else if(m_oFileSaveDialog != null){
                    m_oFileSaveDialog.refreshFolderListForUSB();
                }
                break;

            case 71 :
                // The phone activity sends its choice back in extras: SaveMode comes back as an
                // ordinal and is mapped through values(), and the storage arrives as a parcelable.
                if(resultCode == RESULT_OK){
                    Bundle bundle = data.getExtras();
                    OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")], bundle.getString("uploadPath"), bundle.getString("localPath"), (PoServiceInterface.PoServiceStorageData)bundle.getParcelable("storageData"), bundle.getInt("PageAreaMode"));
                } else if(resultCode == RESULT_CANCELED){
                    OnSaveDialogCancelDismiss();
                }
                break;
        }
    }
}
