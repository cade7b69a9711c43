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
import com.privenex.CommonContext;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafCopyThread;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;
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

import java.io.File;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements
											 ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener,
											 TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener,
											 UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener
{
	private UxTextEditorActivity	m_oTextEditorActivity = null;

	// 메세지 관련
	private CommunicationMessage				mMessage	= null;   	// 메세지 관련 바인더
	private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener = null;	// 공지사항 관련

	private String mFileName = "";
	private UxUserPatternHelper	m_oUserPatternHelper = null;
	private Handler	mUiHandler = null;
	protected TextView actionBarTitle;

	private ImageButton menuFavorite = null;
	private String m_strRestoreOriginalFilePath;
	private UiTextEditorSaveManager mSaveManager;

	//SAVE 관련 변수
	private boolean mIsAutoSaveMode;
	private boolean misSaveAs;
	private SAVETYPE mSaveType;
	private EditCtrl mEditText;

	/************************************************************
	 * Save Listener
	 ************************************************************/

	public UiTextEditorSaveListener mSaveListener = new UiTextEditorSaveListener() {
		@Override
		public boolean isChanged() {
			return mEditText.isChanged();
		}

		@Override
		public void finishActivity() {
			if (!showEditorFinishAd()) {
				finish();
			}
		}

		@Override
		public void requestFocus() {
			mEditText.requestFocus();
		}

		@Override
		public void saveTextInfo(String strPassword) {
			mEditText.saveTextInfo(strPassword);
		}

		@Override
		public void onTempSaveComplete(boolean isAutoSaveMode, boolean isSaveAs, SAVETYPE saveType) {
			// The engine output is copied onto the document path on the shared thread pool, and
			// results go to mUiHandler. The flags are kept for use after the copy.
			SafCopyThread t =new SafCopyThread(mEngineSavePath, m_strFilePath, m_strFilePath, mUiHandler);
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

			mIsAutoSaveMode = isAutoSaveMode;
			misSaveAs = isSaveAs;
			mSaveType = saveType;
		}

		@Override
		public void onSaveComplete(boolean isAutoSaveMode, boolean isSaveAs, SAVETYPE saveType) {
			uploadBookMark();

			// auto save에 의한 저장은 "Saved to path" 토스트를 띄우지 않음
			if(!isAutoSaveMode)	{
					mEditText.setChanged(false);
					String path = null;

					// A restored file saved in place reports its original path. Otherwise the
					// first non-null of upload path, current path and the file's folder is used,
					// or null if all are null.
					if (mSaveManager.isRestoreFile() && !isSaveAs)
						path = m_strRestoreOriginalFilePath;
					else
						path = getServiceData().getUploadPath() != null ? getServiceData().getUploadPath(): getCurrentPath() != null ? getCurrentPath() : getFilePath() != null ? FmFileUtil.getPath(getFilePath()) : null;

					showSavePathToast(path);

			}

			if( m_oUserPatternHelper != null )
				m_oUserPatternHelper.setUserPattern( UxUserPatternHelper.UserPatternMode.Save_All, 12 );

			updateUndoRedoOptionMenu();

			actionBarTitle.setText(FmFileUtil.getFileName(m_strFilePath));
			if(mIsPhone)
				setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));

			// Message 5 hides the soft keyboard after 300 ms.
			mKeypadHandler.sendEmptyMessageDelayed(5, 300);

			// The undo/redo menu is refreshed a second time only outside TTS and search modes.
			if ( mEditText.hasAnyUndoRedo() )
				if ( isTTSMode() == false && getSearchMode() == false )
					updateUndoRedoOptionMenu();

			// usage log
			mServiceInterface.sendUsageDocSaved(mSaveMode, m_strFilePath);

			if (saveType == SAVETYPE.SavingThenUpload){
				// 저장 후 업로드.
				if (getServiceData().isSharedMyFile()) {
					m_isSharedFileSaved = true;
				}

				// When no upload is started, the follow-up runs here: favorite button, one-time
				// tooltip and clearing the saving type.
				if(!getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()))
				{
					if (isSaveAs)
						getServiceData().setStarredDataTime(0L);
					checkShowFavoriteButton();
					if (misSaveToPoDriveInbox && menuFavorite != null && menuFavorite.getVisibility() == View.VISIBLE){
						String key = getPackageName() + "_preferences";

						// The favorite tooltip is shown at most once. The stored click count is
						// bumped right after it appears.
						if (PoLinkUserInfo.getInstance().getUserData().level != 5)
						{
							int nFavoriteClickCnt = PreferencesUtil.getAppPreferencesInt(UxTextEditorActivity.this, key, "FavoriteIconClicCount", 0);
							if (nFavoriteClickCnt <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
								showToolTip(menuFavorite, null, 2, false);
								PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, key, "FavoriteIconClicCount", nFavoriteClickCnt + 1);
							}
						}
						misSaveToPoDriveInbox = false;
					}
					m_eSavingType = SAVETYPE.None;
				}
			} else if (saveType == SAVETYPE.SavingUploadAndClose) {
				//저장(업로드) 후 문서 닫기
				if(!getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()))
				{
					if (isSaveAs)
						getServiceData().setStarredDataTime(0L);
					checkShowFavoriteButton();
					m_eSavingType = SAVETYPE.None;

					// 읽은 위치 저장
					if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0 &&
							(getServiceData().isShared() == false || getServiceData().isMyFile() == true))
						getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());

					// Autosave 된 복제본 파일 삭제
					mSaveManager.deleteAutoSavedFile();

				} else {
					// An upload is in progress, so the pending save type is kept instead of being
					// cleared.
					m_eSavingType = saveType;
				}

				// The activity finishes here only when no finish ad was shown.
				if (!showEditorFinishAd()) {
					finish();
				}
			} else if (saveType == SAVETYPE.SavingThenClose) {
				// 저장 후 닫기.
				if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0 &&
						(getServiceData().isShared() == false || getServiceData().isMyFile() == true))
					getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());

				if( getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage )
				{
					FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath));
					getServiceInterface().setLastAccessTime(fileItem, FmOperationMode.LocalStorage);
				}

				// Autosave 된 복제본 파일 삭제
				mSaveManager.deleteAutoSavedFile();


				if (!showEditorFinishAd()) {
					finish();
				}
			} else if(saveType == SAVETYPE.SavingThenEmail)	{
				if (getServiceData().isSharedMyFile()) m_isSharedFileSaved = true;
				sendEmail();
			}

			// A save-as copy belongs to the user, so it becomes an owned and editable file.
			if (isSaveAs) {
				getServiceData().setMyFile(true);
				setEditable(true);
			}

			checkShareIcon();

			// The save mode is reset to 0 after every completed save, whatever its type.
			setSaveMode(0);
		}

		@Override
		public void onSaveError(int result) {
			if(m_oUserPatternHelper != null)
				m_oUserPatternHelper.setUserPattern( UxUserPatternHelper.UserPatternMode.Save_Failed, 12 );
		}

		@Override
		public void onStartSaveProcess(String path, boolean isExcel, boolean isSaveAs, boolean isSaveBeforeSecurity) {
			// The auto-save timer is stopped for the save and restarted afterwards, so an
			// auto-save cannot start while this save runs.
			EvAutoSaveProc.getInstance().TimerOff();
			mEditText.saveProcess(CommonContext.getApplicationContext(), path, isExcel, isSaveAs, isSaveBeforeSecurity);
			EvAutoSaveProc.getInstance().initializeTimer();
		}

		@Override
		public void onSaveProgress(boolean flag) {
			mEditText.setLoadingProgress(flag);
			// Hiding the progress indicator also runs the close preparation with false.
			if(!flag) {
				mEditText.prepareDocumentClose(false);
			}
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
		public void onChangeFilePath(String path) {
			m_strFilePath = path;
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
			return PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(), getServiceData().getFileRevision(), m_strFilePath);
		}

		@Override
		public void onChangeFielName(String fileName) {
			// The stored name always gets a ".txt" suffix added.
			mFileName = fileName + ".txt";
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
			// Empty text is replaced by a single space, so a save never writes zero characters.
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
			return isTempFileModified();
		}

		@Override
		public void onResetTempFileChanged() {
			getEditCtrl().onTempSave();
		}

		@Override
		public void setSaveMode(int value) {
			mSaveMode = value;
		}
	};

	/************************************************************
	 * Keypad Show/Handler
	 ************************************************************/
	Handler mKeypadHandler = new Handler() {
		public void handleMessage(Message msg)
		{
			// Message 4 shows the keypad only when editable. Message 5 always hides it. Any other
			// message, or 4 when not editable, hides it unless the file is new.
			if(msg.what == 4 && getEditable()){
				showSoftKeyboard();
			}
			else if(msg.what == 5 || mSaveManager.isNewFile() == false){
				hideSoftKeyboard();
			}
		}
	};

	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener()
	{
		@Override
		public void onPoLinkPushReceived( PoLinkHttpPushData oPushData )
		{
			// A non-numeric badge count makes parseInt throw.
			if( mMessage != null && oPushData.pushType.equals("MESSAGE") == true )
			{
				if(TextUtils.isEmpty(oPushData.BadgeCount) == false)
					setBadgeCount(Integer.parseInt(oPushData.BadgeCount));

				int updatetime = PoLinkMessagePref.getLastGroupUpdatedTime();
				PoLinkMessageReqData reqdata = new PoLinkMessageReqData(18, 5);
				reqdata.addParam("p", 1);
				reqdata.addParam("c", 100);
				// The range runs from the last group update time up to now, in seconds, with page
				// 1 and up to 100 items.
				reqdata.addParam("maxt", (int)(System.currentTimeMillis()/1000));
				reqdata.addParam("mint", updatetime);
				reqdata.addParam("i", true);
				PoLinkMessageManager.getInstance().requestGroupAPI(reqdata);

			}
			else if ( oPushData.pushType.equals("ENDPDFCONVERT") == true ) {
				// A missing result defaults to an empty string, so it counts as a failure.
				final boolean isSuccess = oPushData.extras.getString("result", "").equals("SUCCESS");
				String pdfName = oPushData.extras.getString("pdfName");
				String extension = oPushData.extras.getString("ext");
				String message = isSuccess ? getString(R.string.noticeCompletePDFtoOffice, pdfName, extension) :
						getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName, extension);
				Dialog dlg = DlgFactory.createDefaultDialog(UxTextEditorActivity.this, getString(R.string.pdfToOfficeAlert),
						0,
						message,
						getString(R.string.confirm),
						getString(com.google.sample.castcompanionlibrary.R.string.cancel),
						"",
						false,
						new DialogListener(){

							@Override
							public void onClickDialogItem(boolean bPositive, boolean bCheck, boolean bSelected, int nValue) {
								if(bPositive)
								{
									openMessageFragment(0);
								}
								if(isSuccess){
									DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bPositive);
								} else {
									DocumentLogManager.getInstance().recordConversionFailPopUpClick(bPositive);
								}
							}

						});
				// Dismissing the dialog by any route records a page log.
				dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						DocumentLogManager.getInstance().recordPageLog();
					}
				});
				dlg.show();
				// Show events are logged after show(), separately for success and failure.
				if(isSuccess){
					DocumentLogManager.getInstance().recordConversionComplatePopUpShow();
				} else {
					DocumentLogManager.getInstance().recordConversionFailPopUpShow();
				}
			}
		}
	};

	private final DialogListener mNotVerifyDialogListener = new DialogListener() {

		@Override
		public void onClickDialogItem(boolean bPositive, boolean bCheck, boolean bSelected, int nValue) {
			if(bPositive)
			{
				sendVerifyMail();
			}
		}
	};
}
