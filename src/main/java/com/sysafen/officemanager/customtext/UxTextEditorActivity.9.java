package com.sysafen.officemanager.customtext;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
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
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    private Activity mContext;
    private EditCtrl mEditText;
    private AppCompatProgressDialog m_progressDialog;
    private ExecutorService m_openProgressService;

    private UiTextEditorSaveManager mSaveManager;

    private DocumentOpenProgress mDocumentOpenProgress;

    private UiTextEditorSearchManager mSearchManager;

    private UiTextEditorBookmarkFragment mTextBookMark;

    private Handler mUiHandler = null;

    private class OpenProgress implements Runnable {
        private final int nCurCaretPos;
        private final String strFilePath;
        private boolean isLoadingCanceled = false;

        OpenProgress(int pos, String filePath, boolean isStartWarning) {
            nCurCaretPos = pos;
            strFilePath = filePath;

            // Title is the text after the last '/', e.g. "/sdcard/docs/a.txt" gives "a.txt"; a
            // path with no '/' makes lastIndexOf return -1, so the whole path is used.
            String progLb = strFilePath.substring(strFilePath.lastIndexOf("/") + 1);

            // isStartWarning picks a dialog the user can cancel, which stops loading and closes
            // the activity; otherwise a DocumentOpenProgress is shown that has no cancel handling
            // here.
            if (isStartWarning) {
                m_progressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
                m_progressDialog.setTitle(progLb);
                m_progressDialog.setMessage(mContext.getString(R.string.string_progress_loading));
                m_progressDialog.setCanceledOnTouchOutside(false);
                m_progressDialog.setCancelable(true);
                m_progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, including the normal one after loading, unless
                        // the cancel listener has already set isLoadingCanceled.
                        if(!isLoadingCanceled)
                            mEditText.prepareDocumentClose(true);
                    }
                });
                m_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // shutdownNow interrupts the loading task; isLoadingCanceled is then set
                        // so that a later dismissal skips prepareDocumentClose.
                        m_openProgressService.shutdownNow();
                        isLoadingCanceled = true;
                        ((UxTextEditorActivity)mContext).finish();
                    }
                });
                m_progressDialog.show();
            } else {
                mDocumentOpenProgress = new DocumentOpenProgress(UxTextEditorActivity.this);
                mDocumentOpenProgress.show();
            }

            // Set on the calling thread before run() starts; it is cleared on the UI thread once
            // the first block is shown.
            mEditText.setLoadingProgress(true);
        }

        private void setTextToBlock() {
            String strText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());
            // Insert is enabled only for an empty file: caret at 0, current block number equal to
            // the block count, and empty block text.
            if (nCurCaretPos == 0 &&
                    mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() &&
                    strText.equals("")) { //empty file
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }
            mEditText.setText(strText);

            if (getEditable() == true) {
                // For a caret of 0 the selection is set twice, with the same result.
                if(nCurCaretPos == 0)
                    mEditText.setSelection(0);
                try {
                    // A saved caret past the block's end, e.g. 500 in a 100-character block,
                    // throws and falls back to position 0.
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
                // In read-only mode focus is dropped 500 ms later instead of placing the caret.
                mKeypadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500);
            }
            // add Bound BlockText
            mEditText.addBoundBlockText(mEditText.getCurBlock());
            // Block bounds are set only after setText, so they match the text now in the view.
            mEditText.setCurBlockBound();
        }

        private void startFindMode() {
            // Find mode starts only when a search key is set; the callback is created once and
            // then reused.
            if (mSearchManager.getSearchKey() != null) {
                if (mSearchManager.getCallBack() == null) {
                    mSearchManager.setCallback(new UiTextFindCallback(UxTextEditorActivity.this));
                }
                UiTextFindCallback mFindCallback = mSearchManager.getCallBack();
                // The action mode is started before setFindText and find run on its callback.
                startActionMode(mFindCallback);
                mFindCallback.setFindText(mSearchManager.getSearchKey());
                mFindCallback.find(mSearchManager.getSearchKey(), true);
            }
        }

        /**
         * Posted to the UI thread because it shows dialogs and changes the options menu.
         */
        private void syncFileLocalToPoLink() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Syncing to PoLink happens only for files opened from another app with
                    // auto-sync on.
                    if (getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
                        FmFileDomain.instance().createOperator(UxTextEditorActivity.this, FmOperationMode.PoLink).initializePath();
                        // Checks run in order: an invalid name shows a dialog, a name over 80
                        // characters asks for confirmation, and only then does the sync run.
                        if (!FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath)))
                            showNotAvailableFileNameDialog();
                        else if (FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80) {
                            showFileLimitSaveConfirm();
                        } else {
                            String initPoPath = getServiceInterface().SyncFileLocalToPoLink();
                            // An empty sync path leaves the storage, upload path and icons
                            // unchanged.
                            if (!TextUtils.isEmpty(initPoPath)) {
                            	// Set the base path only when not logged in as guest.
                            	if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
                            		getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
                                    getServiceData().setUploadPath(initPoPath);
                            	}
                                checkShareIcon();
                                checkShowFavoriteButton();

                                if(!PoLinkUserInfo.getInstance().isGuestUser() && getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption())
                                {	// 스마트폰 설정 , PoLink Sync Option 에 때라 조건 부가 걸린다.
                                	showSyncInfoDialog();
                                }
                            }
                        }
                    } else if (!getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        FmFileItem mFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath));
                        getServiceInterface().setLastAccessTime(mFileItem, FmOperationMode.LocalStorage);
                    }

                    // Inflow route precedence: opened from another app, then new file, then
                    // another user's file, else the user's own file.
                    if (m_bExcuteByOtherApp){
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
                    }else if(mSaveManager.isNewFile()){    // 新規にて保存して、ここまで来た場合
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
                    }else if( !getServiceData().isMyFile() ) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
                    }else{
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
                    }
                    // Rebuilds the menu after the storage and route changes above.
                    invalidateOptionsMenu();
                }
            });
        }

        @Override
        public void run() {
            try {
                // Reads the file on the executor thread; on NegativeArraySizeException the method
                // returns without posting the UI step, so nothing below runs.
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                return; // prevent exception
            }

            // View updates must run on the UI thread.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Text is placed before the dialog is dismissed, because dismissing it
                    // triggers prepareDocumentClose(true).
                    setTextToBlock();
                    if(m_progressDialog != null && m_progressDialog.isShowing()) {
                        m_progressDialog.dismiss();
                    }
                    if(mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing()) {
                        mDocumentOpenProgress.dismiss();
                        if (m_bExcuteByOtherApp) {
                        }
                    }
                    // Stored as 1 or 0 rather than a boolean.
                    misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;
                    // Cleared after setText so that loading the text does not count as an edit.
                    mEditText.setChanged(false);
                    syncFileLocalToPoLink();
                    // The loading flag is cleared before the keypad message is sent 300 ms later.
                    mEditText.setLoadingProgress(false);
                    mKeypadHandler.sendEmptyMessageDelayed(0, 300);
                    startFindMode();
                    IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));
                    // The reward dialog is shown only for files opened by another app, when the
                    // DeviceUtil check passes and the intent extra "fromPolarisViewer" is absent
                    // or false.
                    if (m_bExcuteByOtherApp && DeviceUtil.isExistMegaStudyApp(mContext) && getIntent().getBooleanExtra("fromPolarisViewer", false) == false) {
                        showRewardAdFreeDialog(true);
                    }
                    if(m_bExcuteByOtherApp){
                    	showAgreePushReceiveDialog();
                    }
                }
            });
        }
    }

    /**
     * Reloads the buffer for a bookmark position; the loading icon and the bookmark view are
     * cleared once the block is shown.
     */
    private class MoveBookMark implements Runnable {
        private final int nCurCaretPos;
        private final String strFilePath;

        MoveBookMark(int pos, String filePath) {
            nCurCaretPos = pos;
            strFilePath = filePath;
            // Both loading flags are set before the thread runs and are cleared together on the UI
            // thread.
            mEditText.setLoadingProgress(true);
            mTextBookMark.setLodingIcon(true);
        }

        private void setTextToBlock() {

            String strText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

            if (nCurCaretPos == 0 &&
                    mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() &&
                    strText.equals("")) { //empty file
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }
            mEditText.setText(strText);

            if (getEditable() == true) {
                if(nCurCaretPos == 0)
                    mEditText.setSelection(0);
                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
                mKeypadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500);
            }
            // add Bound BlockText

            mEditText.addBoundBlockText(mEditText.getCurBlock());
            mEditText.setCurBlockBound();
        }

        @Override
        public void run() {
            try {
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                return;
            }

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTextToBlock();
                    mEditText.setLoadingProgress(false);
                    mTextBookMark.setLodingIcon(false);
                    hideTextBookMark();
                }
            });
        }
    }

    /**
     * Runs undo or redo off the UI thread behind a progress dialog that cannot be cancelled.
     */
    private class UndoRedoProgress extends Thread {
        private final boolean undo;
        private ProgressDialog pd = null;
        private int pos;

        UndoRedoProgress(boolean bUndo) {
            undo = bUndo;
            pd = new ProgressDialog(UxTextEditorActivity.this);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            if (undo) {
                pd.setMessage(UxTextEditorActivity.this.getResources().getString(R.string.string_contextmenu_object_undo));
            } else {
                pd.setMessage(UxTextEditorActivity.this.getResources().getString(R.string.string_contextmenu_object_redo));
            }
            
            // Removes the dim so the document stays visible behind the dialog.
            Window win = pd.getWindow();
            win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pd.show();

            mEditText.setLoadingProgress(true);
        }

        @Override
        public void run() {
            if (undo) {
                // A result of -1 leaves the view unchanged; any other value is passed on to
                // undoRedoViewProcess.
                pos = mEditText.undo();
            } else {
                pos = mEditText.redo();
            }
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pos != -1) {
                        mEditText.undoRedoViewProcess(pos);
                    }
                    pd.dismiss();
                    mEditText.setLoadingProgress(false);

                    // The undo and redo menu items are refreshed only when some undo or redo
                    // remains and neither TTS nor search mode is active.
                    if (mEditText.hasAnyUndoRedo() && !isTTSMode() && !getSearchMode()) {
						updateUndoRedoOptionMenu();
                    }
                }
            });
        }
    }

    /**
     * Loads the buffer off the UI thread behind a progress dialog that cannot be cancelled.
     */
    private class BufferProgress extends Thread {
        private ProgressDialog m_progressDialog = null;

        BufferProgress() {
            m_progressDialog = new ProgressDialog(UxTextEditorActivity.this);
            m_progressDialog.setCancelable(false);
            m_progressDialog.setCanceledOnTouchOutside(false);
            m_progressDialog.setMessage(getResources().getString(R.string.string_progress_loading));
            m_progressDialog.show();
            mEditText.setLoadingProgress(true);
        }

        @Override
        public void run() {
            mEditText.loadBuffer();
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    m_progressDialog.dismiss();
                    mEditText.setLoadingProgress(false);
                }
            });
        }
    }

    // Screen View Status
    private class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

	public interface SHOW_KEYPAD {
		int OPEN = 4;
		int CLOSE = 5;
	}

	public interface SAVE_ERROR_CODE {
		int SDCARD_NOT_FOUND = 1;
		int WRITE_NOT_ALLOWED = 2;
		int IOEXCEPTION = 3;
		int INTERNAL_ERROR = 4;
	}

    @Override
    public void removeFocusFromDocument() {
    }

    @Override
    public void onDisMissDlg() {
    }

    @Override
    public void onSwapGuestLogin() {
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }

    /**
     * No dialogs are created by id; every id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }
}
