package com.sysafen.officemanager.customtext;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.WindowManager;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.common.dialog.DlgFactory;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceInterface;
import com.zaldavan.common.service.PoServiceStorageType;
import com.zaldavan.datamining.PoDataMiningEnum;
import com.zaldavan.usage.IPoUsageManager;
import com.zaldavan.util.DeviceUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class TextEditActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    private EditCtrl mEditText;
    private Handler mUiHandler = null;
    private Activity mContext;
    private DocumentOpenProgress mDocumentOpenProgress;
    private AppCompatProgressDialog m_progressDialog;
    private ExecutorService m_openProgressService;

    private UiTextEditorSearchManager mSearchManager;
    private UiTextEditorSaveManager mSaveManager;

    //Background 에서 File Open 시 진행 화면
    private class BufferProgress extends Thread {
        private ProgressDialog m_progressDialog = null;

        /**
         * The dialog is built and shown here, so this must be constructed on the UI thread. Only
         * run() works in the background.
         */
        BufferProgress() {
            m_progressDialog = new ProgressDialog(TextEditActivity.this);
            m_progressDialog.setCancelable(false);
            m_progressDialog.setCanceledOnTouchOutside(false);
            m_progressDialog.setMessage(getResources().getString(R.string.string_progress_loading));
            m_progressDialog.show();

            mEditText.setLoadingProgress(true);
        }

        public void run() {
            mEditText.loadBuffer();
            mUiHandler.post(new Runnable() {
                public void run() {
                    m_progressDialog.dismiss();
                    mEditText.setLoadingProgress(false);
                }
            });

        }
    }

    //File Open 시 진행화면
    private class OpenProgress implements Runnable {
        private boolean isLoadingCanceled = false;
        private final int nCurCaretPos;
        private final String strFilePath;

        OpenProgress(int pos, String filePath, boolean sharedFile) {
            nCurCaretPos = pos;
            strFilePath = filePath;
            // Takes the text after the last slash, e.g. "/sdcard/a.txt" gives "a.txt". A path with
            // no slash stays whole, because -1 + 1 = 0.
            String displayFileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            // Only the shared-file dialog has a cancel path that stops the loader and finishes the
            // activity.
            if (sharedFile) {
                m_progressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
                m_progressDialog.setTitle(displayFileName);
                m_progressDialog.setMessage(mContext.getString(R.string.string_progress_loading));
                m_progressDialog.setCanceledOnTouchOutside(false);
                m_progressDialog.setCancelable(true);
                m_progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The successful load also dismisses this dialog, so this runs with the
                        // flag still false and calls prepareDocumentClose(true) then too.
                        if (!isLoadingCanceled)
                            mEditText.prepareDocumentClose(true);
                    }
                });
                m_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // shutdownNow interrupts the loading task. The flag is set so the dismiss
                        // that follows a cancel skips prepareDocumentClose.
                        m_openProgressService.shutdownNow();
                        isLoadingCanceled = true;
                        ((TextEditActivity) mContext).finish();
                    }
                });
                m_progressDialog.show();
            } else {
                mDocumentOpenProgress = new DocumentOpenProgress(TextEditActivity.this);
                mDocumentOpenProgress.show();
            }

            // Cleared again in the posted runnable once the text is in place.
            mEditText.setLoadingProgress(true);
        }

        private void setTextToBlock() {
            String strSetText;

            strSetText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

            // Insert mode is enabled only for an empty document: caret 0, current block equal to
            // the block count, and empty block text.
            if (nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() && strSetText.equals("")) {
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }

            mEditText.setText(strSetText);

            if (getEditable()) {
                if (nCurCaretPos == 0)
                    mEditText.setSelection(0);

                // The saved caret can be past the end of this block's text. In that case it falls
                // back to 0.
                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
                // Without edit rights, focus is cleared after 500 ms instead of placing the caret.
                mKeypadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500);
            }

            // The bound text is added before the bound is set from the current block.
            mEditText.addBoundBlockText(mEditText.getCurBlock());
            mEditText.setCurBlockBound();
        }

        //파일 오픈 하자 마자 검색할 경우
        private void startFindMode() {
            // Runs only when a search key was handed in. An existing find callback is reused.
            if (mSearchManager.getSearchKey() != null) {
                if (mSearchManager.getCallBack() == null)
                    mSearchManager.setCallback(new UiTextFindCallback(TextEditActivity.this));

                UiTextFindCallback findCallback = mSearchManager.getCallBack();
                startActionMode(findCallback);
                findCallback.setFindText(mSearchManager.getSearchKey());
                findCallback.find(mSearchManager.getSearchKey(), true);
            }
        }

        private void syncFileLocalToPoLink() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    //Local -> Polaris 자동 저장 On 일 경우 Background에서 Upload 실행 (외부 연동된 파일인 경우에만)
                    if (getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
                        FmFileDomain.instance().createOperator(TextEditActivity.this, FmOperationMode.PoLink).initializePath();

                        // An invalid name, or a file name longer than 80 characters, gets a dialog
                        // instead of an upload.
                        if (!FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath))) {
                            showNotAvailableFileNameDialog();
                        } else if (FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80) {
                            showFileLimitSaveConfirm();
                        } else {
                            String tempUploadPath = getServiceInterface().SyncFileLocalToPoLink();
                            // An empty upload path leaves the share and favorite buttons
                            // unchanged.
                            if (!TextUtils.isEmpty(tempUploadPath)) {
                                // Guest users get no target storage or upload path, but the icons
                                // are still rechecked.
                                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                                    getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
                                    getServiceData().setUploadPath(tempUploadPath);
                                }
                                checkShareIcon();
                                checkShowFavoriteButton();

                                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                                    // The sync info dialog is shown only when auto sync is on and
                                    // sync is not limited to Wi-Fi.
                                    if (getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption()) {
                                        showSyncInfoDialog();
                                    }
                                }
                            }
                        }
                    } else if (!getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        // Local에서 바로 열때 FileHistory Save
                        FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath));
                        getServiceInterface().setLastAccessTime(item, FmOperationMode.LocalStorage);
                    }

                    // Inflow route priority: opened from another app, then new file, then another
                    // user's file, then the user's own file.
                    if (m_bExcuteByOtherApp) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
                    } else if (mSaveManager.isNewFile()) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
                    } else if (!getServiceData().isMyFile()) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
                    } else {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
                    }

                    invalidateOptionsMenu();
                }
            });
        }

        @Override
        public void run() {
            // The file is read on the executor thread. All view updates are posted to mUiHandler
            // below.
            try {
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                return;
            }

            mUiHandler.post(new Runnable() {
                public void run() {
                    setTextToBlock();

                    // Only one of the two dialogs was created, so both are checked before
                    // dismissing.
                    if (m_progressDialog != null && m_progressDialog.isShowing())
                        m_progressDialog.dismiss();

                    if (mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing()) {
                        mDocumentOpenProgress.dismiss();

                        if (m_bExcuteByOtherApp) {
                        }
                    }

                    // Usage-exceeded state at open time is stored as 1 or 0.
                    misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;

                    // Marked unchanged after setText, so the loaded text does not count as an
                    // edit.
                    mEditText.setChanged(false);

                    syncFileLocalToPoLink();

                    mEditText.setLoadingProgress(false);
                    mKeypadHandler.sendEmptyMessageDelayed(0, 300);

                    startFindMode();

                    IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));

                    // MegaStudy 앱 사용자 대상 Ad Free 유도 팝업
                    if (m_bExcuteByOtherApp && DeviceUtil.isExistMegaStudyApp(mContext) && !getIntent().getBooleanExtra("fromPolarisViewer", false)) {
                        showRewardAdFreeDialog(true);
                    }

                    // 푸시 알림 수신 여부 동의 팝업
                    if (m_bExcuteByOtherApp) {
                        showAgreePushReceiveDialog();
                    }
                }
            });
        }
    }

    private class UndoRedoProgress extends Thread {
        private int pos;
        private ProgressDialog pd = null;
        private final boolean undo;

        UndoRedoProgress(boolean unDo) {
            undo = unDo;
            pd = new ProgressDialog(TextEditActivity.this);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);

            if (undo) pd.setMessage(getResources().getString(R.string.string_contextmenu_object_undo));
            else
                pd.setMessage(getResources().getString(R.string.string_contextmenu_object_redo));

            // The dim flag is cleared so the text stays visible behind the undo/redo dialog.
            pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pd.show();
            mEditText.setLoadingProgress(true);
        }

        public void run() {
            // Undo and redo run off the UI thread. A returned position of -1 means there is
            // nothing to redraw.
            if (undo) pos = mEditText.undo();
            else
                pos = mEditText.redo();
            mUiHandler.post(new Runnable() {
                public void run() {
                    if (pos != -1) {
                        mEditText.undoRedoViewProcess(pos);
                    }
                    pd.dismiss();
                    mEditText.setLoadingProgress(false);

                    // The menu is refreshed only outside TTS and search modes.
                    if (mEditText.hasAnyUndoRedo() && !isTTSMode() && !getSearchMode())
                        updateUndoRedoOptionMenu();
                }
            });


        }
    }

    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    //Error Code
    public interface SAVE_ERROR_CODE {
        int SDCARD_NOT_FOUND = 1;
        int WRITE_NOT_ALLOWED = 2;
        int IOEXCEPTION = 3;
        int INTERNAL_ERROR = 4;
    }

    //Key Pad 상태
    public interface SHOW_KEYPAD {
        /**
         * These values overlap SAVE_ERROR_CODE (INTERNAL_ERROR is also 4), so codes from the two
         * interfaces must not be compared with each other.
         */
        int OPEN = 4;
        int CLOSE = 5;
    }

}
