package com.sysafen.officemanager.customtext;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafCopyThread;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.ponotice.PoNoticePopup;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorSaveListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.CommonContext;
import com.zaldavan.common.UDM;
import com.zaldavan.common.UxUserPatternHelper;
import com.zaldavan.common.dialog.DialogListener;
import com.zaldavan.common.dialog.DlgFactory;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceStorageType;
import com.zaldavan.push.PoLinkHttpPushData;
import com.zaldavan.push.PoLinkHttpPushReceiver;
import com.zaldavan.util.EditorUtil;
import com.zaldavan.util.PreferencesUtil;

/**
 * Text editor screen. Saving is driven through mSaveManager and mSaveListener, keypad visibility
 * through mKeypadHandler, and push messages through mPushListener.
 */
public class TextEditActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener,
        UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener,
        TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener,
        UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {
    private TextEditActivity m_oTextEditorActivity;

    private boolean mIsAutoSaveMode;

    private boolean misSaveAs;

    private UxOfficeBaseActivity.SAVETYPE mSaveType;

    protected TextView actionBarTitle;

    private String m_strRestoreOriginalFilePath;

    private String mFileName = "";
    private UxUserPatternHelper m_oUserPatternHelper = null;
    private Handler mUiHandler = null;
    private ImageButton menuFavorite = null;

    private CommunicationMessage mMessage;

    private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener;

    private EditCtrl mEditText;

    private UiTextEditorSaveManager mSaveManager;

    /**
     * Bridges the save manager to this activity: state queries, engine save calls and the
     * follow-up after each save.
     */
    public UiTextEditorSaveListener mSaveListener = new UiTextEditorSaveListener() {

        @Override
        public boolean isChanged() {
            return mEditText.isChanged();
        }

        @Override
        public void finishActivity() {
            // Finishes directly only when no finish ad is shown.
            if (!showEditorFinishAd())
                finish();
        }

        @Override
        public void requestFocus() {
            mEditText.requestFocus();
        }

        @Override
        public void saveTextInfo(String filePath) {
            mEditText.saveTextInfo(filePath);
        }

        @Override
        public void onTempSaveComplete(boolean isAutoSave, boolean isSaveAs, SAVETYPE eSavingType) {
            SafCopyThread mSafCopyThread;

            // The copy runs on AsyncTask's thread pool, not the default serial executor, so it
            // does not wait behind other AsyncTasks and the UI thread returns at once.
            mSafCopyThread = new SafCopyThread(mEngineSavePath, m_strFilePath, m_strFilePath, mUiHandler);
            mSafCopyThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // This temp save's flags are kept in fields because the copy finishes after this
            // callback has returned.
            mIsAutoSaveMode = isAutoSave;
            misSaveAs = isSaveAs;

            mSaveType = eSavingType;
        }

        @Override
        public void onSaveComplete(boolean isAutoSave, boolean isSaveAs, SAVETYPE eSavingType) {
            uploadBookMark();

            if (isAutoSave == false) {
                mEditText.setChanged(false);

                String strShowPath = null;
                // A restored file saved in place reports its original path rather than the cache
                // path it was written to.
                if (mSaveManager.isRestoreFile() == true && isSaveAs == false) {
                    strShowPath = m_strRestoreOriginalFilePath;
                } else {
                    // Fallback order: upload path, then current folder, then the folder of the
                    // file path.
                    if (getServiceData().getUploadPath() != null) {
                        strShowPath = getServiceData().getUploadPath();
                    } else if (getCurrentPath() != null) {
                        strShowPath = getCurrentPath();
                    } else if (getFilePath() != null) {
                        strShowPath = FmFileUtil.getPath(getFilePath());
                    }
                }

                showSavePathToast(strShowPath);
            }

            if (m_oUserPatternHelper != null) {
                m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 12);
            }

            updateUndoRedoOptionMenu();

            actionBarTitle.setText(FmFileUtil.getFileName(m_strFilePath));

            if (mIsPhone) {
                setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
            }

            // Message 5 hides the soft keyboard 300 ms later, after the save UI has settled.
            mKeypadHandler.sendEmptyMessageDelayed(5, 300);

            if (mEditText.hasAnyUndoRedo()) {
                if (!(isTTSMode() || getSearchMode())) {
                    updateUndoRedoOptionMenu();
                }
            }

            mServiceInterface.sendUsageDocSaved(mSaveMode, m_strFilePath);
            // The saving type decides the follow-up step: upload, upload and close, close, or
            // email.
            if (eSavingType == SAVETYPE.SavingThenUpload) {
                if (getServiceData().isSharedMyFile()) {
                    m_isSharedFileSaved = true;
                }
                // upload
                if (getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()) == false) {
                    if (isSaveAs == true) {
                        // A save-as makes a new file, so its starred time is reset to 0.
                        getServiceData().setStarredDataTime(0);
                    }

                    checkShowFavoriteButton();

                    if (misSaveToPoDriveInbox) {
                        if (menuFavorite != null && menuFavorite.getVisibility() == View.VISIBLE) {
                            // Users whose level is 5 never get the favorite tooltip.
                            if (PoLinkUserInfo.getInstance().getUserData().level != 5) {
                                int iClickCount = PreferencesUtil.getAppPreferencesInt(TextEditActivity.this,
                                        getPackageName() + "_preferences",
                                        "FavoriteIconClicCount", 0);
                                // The counter is raised right after the tooltip shows, so it
                                // appears at most once, and only for users with no PC Office
                                // installs.
                                if ((iClickCount <= 0) && (PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0)) {
                                    showToolTip(menuFavorite, null, 2, false);
                                    PreferencesUtil.setAppPreferencesInt(TextEditActivity.this,
                                            getPackageName() + "_preferences",
                                            "FavoriteIconClicCount", ++iClickCount);
                                }
                            }
                            // Cleared only when the favorite button was visible, so a later save
                            // can still show the tooltip.
                            misSaveToPoDriveInbox = false;
                        }
                    }
                    m_eSavingType = SAVETYPE.None;
                }
            } else if (eSavingType == SAVETYPE.SavingUploadAndClose) {
                if (getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()) == false) {
                    if (isSaveAs == true) {
                        getServiceData().setStarredDataTime(0);
                    }
                    checkShowFavoriteButton();
                    m_eSavingType = SAVETYPE.None;
                    // Read position is stored only for a real id: non-null, not the literal "null"
                    // and positive. A non-numeric id makes Long.valueOf throw
                    // NumberFormatException.
                    if ((getServiceData().getFileId() != null)
                            && (!getServiceData().getFileId().equalsIgnoreCase("null"))
                            && (Long.valueOf(getServiceData().getFileId()) > 0)) {
                        // Read position is stored only for files that are unshared or owned by the
                        // user.
                        if ((!getServiceData().isShared() || getServiceData().isMyFile())) {
                            getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                        }
                    }
                    // The auto-saved copy is dropped once the document has been saved for closing.
                    mSaveManager.deleteAutoSavedFile();
                } else {
                    // Keeps the close-after-upload type, since the upload was started rather than
                    // skipped.
                    m_eSavingType = eSavingType;
                }

                // Closes whether or not the upload started, unless a finish ad takes over.
                if (!showEditorFinishAd())
                    finish();
            } else if (eSavingType == SAVETYPE.SavingThenClose) {
                if ((getServiceData().getFileId() != null)
                        && (!getServiceData().getFileId().equalsIgnoreCase("null"))
                        && (Long.valueOf(getServiceData().getFileId()) > 0)) {
                    if ((!getServiceData().isShared() || getServiceData().isMyFile())) {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                    }
                }

                // record the last access time for local storage files only
                if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage) {
                    // Builds a file item from the saved path so its access time can be recorded.
                    FmFileItem item = FmFileUtil.makeFileItem(new java.io.File(m_strFilePath));
                    getServiceInterface().setLastAccessTime(item, FmOperationMode.LocalStorage);
                }

                // The saved file now holds the edits, so the auto-save copy is removed before
                // closing.
                mSaveManager.deleteAutoSavedFile();

                if (!showEditorFinishAd())
                    finish();
            } else if (eSavingType == SAVETYPE.SavingThenEmail) {
                if (getServiceData().isSharedMyFile()) {
                    m_isSharedFileSaved = true;
                }
                sendEmail();
            }

            // After a save-as the user owns the new file, so editing is allowed.
            if (isSaveAs) {
                getServiceData().setMyFile(true);
                setEditable(true);
            }

            checkShareIcon();
            // Save mode is reset to 0 after every completed save, whatever its type.
            setSaveMode(0);
        }

        @Override
        public void onSaveError(int what) {

            if (m_oUserPatternHelper != null) {
                m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_Failed, 12);
            }
        }

        @Override
        public void onStartSaveProcess(String filePath, boolean isTempSave, boolean isSaveAs, boolean isKeepOpen) {
            // The auto-save timer is off during the save so it cannot fire mid-save, then
            // restarted.
            EvAutoSaveProc.getInstance().TimerOff();
            mEditText.saveProcess(CommonContext.getApplicationContext(), filePath, isTempSave, isSaveAs, isKeepOpen);
            EvAutoSaveProc.getInstance().initializeTimer();
        }

        @Override
        public void onSaveProgress(boolean isTempSave) {
            mEditText.setLoadingProgress(isTempSave);
            // Only a full save prepares the document for closing. A temp save keeps it open.
            if (isTempSave == false)
                mEditText.prepareDocumentClose(false);
        }

        @Override
        public void setSelectPath(String path) {
            setSavethenUpload(path);
        }

        @Override
        public void OnSaveDialogCancleDismiss() {
            mKeypadHandler.sendEmptyMessageDelayed(5, 300);
        }

        @Override
        public void onChangeFilePath(String filePath) {
            m_strFilePath = filePath;
        }

        @Override
        public String getFileName() {
            return EditorUtil.getFileNameWithoutExtension(m_strFilePath);
        }

        @Override
        public String getFilePath() {
            return m_strFilePath;
        }

        @Override
        public String getSavePathForRestoredFile() {
            return PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(),
                    getServiceData().getFileRevision(), m_strFilePath);
        }

        @Override
        public void onChangeFielName(String newFileName) {
            // The new name is stored with ".txt" appended, e.g. "notes" becomes "notes.txt".
            mFileName = newFileName + ".txt";
        }

        @Override
        public boolean isSharedMyFile() {
            return m_oTextEditorActivity.getServiceData().isSharedMyFile();
        }

        @Override
        public boolean isEnableSave() {
            return !isFinishing();
        }

        @Override
        public void checkEmptyString() {
            // An empty editor gets a single space, so the saved text is never zero length.
            if (mEditText.length() <= 0) {
                mEditText.setText(" ");
            }
        }

        @Override
        public String getFileId() {
            return getServiceData().getFileId();
        }

        @Override
        public String getCurrentPath() {
            return m_strCurrentPath;
        }

        @Override
        public boolean getTempFileModified() {
            boolean bIsTempFileModified = isTempFileModified();
            return bIsTempFileModified;
        }

        @Override
        public void onResetTempFileChanged() {
            getEditCtrl().onTempSave();
        }

        @Override
        public void setSaveMode(int mode) {
            mSaveMode = mode;
        }
    }; // UiTextEditorSaveListener

    /**
     * Message 4 shows the keypad only while editable. Message 5 always hides it. Any other
     * message, or a 4 while not editable, hides it unless the file is new.
     */
    Handler mKeypadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4 && getEditable() == true)
                showSoftKeyboard();
            else if ((msg.what == 5) || (!mSaveManager.isNewFile()))
                hideSoftKeyboard();
        }
    };

    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {
        @Override
        public void onPoLinkPushReceived(final PoLinkHttpPushData pushData) {
            // Message pushes are ignored until mMessage exists. A non-numeric badge count makes
            // parseInt throw.
            if (mMessage != null && pushData.pushType.equals("MESSAGE")) { // 메시지 수신 -> 메시지 업데이트
                if (!TextUtils.isEmpty(pushData.BadgeCount)) {
                    setBadgeCount(Integer.parseInt(pushData.BadgeCount));
                }

                int lastTime = PoLinkMessagePref.getLastGroupUpdatedTime();
                // Asks for group updates from the last stored update time up to now. maxt is in
                // seconds, e.g. 1,700,000,000,000 ms gives 1,700,000,000.
                PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 5);
                reqData.addParam("p", 1);
                reqData.addParam("c", 100);
                reqData.addParam("maxt", (int) (System.currentTimeMillis() / 1000));
                reqData.addParam("mint", lastTime);
                reqData.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
            } else if (pushData.pushType.equals("ENDPDFCONVERT")) {

                // A missing result counts as failure, because the default "" never equals
                // "SUCCESS".
                final boolean isSuccess = pushData.extras.getString("result", "").equals("SUCCESS");
                String pdfName = pushData.extras.getString("pdfName");
                String ext = pushData.extras.getString("ext");

                String ment = getString(
                        isSuccess ? R.string.noticeCompletePDFtoOffice : R.string.noticeCompletePDFtoOfficeFailed,
                        pdfName, ext);

                Dialog dlg = DlgFactory.createDefaultDialog(TextEditActivity.this,
                        getString(R.string.pdfToOfficeAlert), 0, ment, getString(R.string.confirm),
                        getString(com.google.sample.castcompanionlibrary.R.string.cancel), "", false, new DialogListener() {
                            @Override
                            public void onClickDialogItem(boolean isConfirm, boolean isChecked, boolean isNegative,
                                                          int itemIndex) {
                                // Confirm opens the message list. The click is logged for both
                                // outcomes, whatever the button.
                                if (isConfirm) {
                                    openMessageFragment(0);
                                }
                                if (isSuccess) {
                                    DocumentLogManager.getInstance().recordConversionComplatePopUpClick(isConfirm);

                                } else {
                                    DocumentLogManager.getInstance().recordConversionFailPopUpClick(isConfirm);
                                }
                            }
                        });

                // The page log is recorded however the dialog is dismissed.
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DocumentLogManager.getInstance().recordPageLog();
                    }
                });
                dlg.show();

                // The show event is logged after the dialog is shown, split by success or failure.
                if (isSuccess) {
                    DocumentLogManager.getInstance().recordConversionComplatePopUpShow();

                } else {
                    DocumentLogManager.getInstance().recordConversionFailPopUpShow();
                }
            }
        }
    };

    private final DialogListener mNotVerifyDialogListener = new DialogListener() {

        @Override
        public void onClickDialogItem(boolean isConfirmed, boolean isChecked, boolean isCanceled,
                                      int clickedDialogButtonIndex) {
            // The verification mail is sent only on confirm. Cancel does nothing.
            if (isConfirmed) {
                sendVerifyMail();
            }
        }
    };

}
