package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.EvShareHalper;
import com.zaldavan.common.UDM;
import com.zaldavan.common.dialog.DialogListener;
import com.zaldavan.common.dialog.DlgFactory;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.httpmodule.httpapi.PoLinkHttpInterface;
import com.zaldavan.ppl.sendanywhere.PplSendAnywhere;
import com.zaldavan.util.DeviceUtil;
import com.zaldavan.util.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextEditActivity extends UxOfficeBaseActivity
		implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, 
		UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener
{
	private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.jpeg";
	private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_crop_temp.jpeg";
	
	private boolean	m_bResumed			= false;

	// hides the cursor and builds the drawing cache, or restores the cursor and clears the cache
	private void setScreenSetting(boolean oautorotate)
	{
		if (oautorotate)
		{
			mEditText.setCursorVisible(false);
			
			if(!mEditText.isDrawingCacheEnabled()){
				mEditText.setDrawingCacheEnabled(true);
			}
			
			mEditText.buildDrawingCache(false);
		}
		else
		{
			// The cursor comes back only when the text is editable.
			if(getEditable()){
				mEditText.setCursorVisible(true);
			}
			
			if(mEditText.isDrawingCacheEnabled()){
				mEditText.setDrawingCacheEnabled(false);
			}
			mEditText.buildDrawingCache(true);
		}
	}
	
	private void removeScreenTempFile()
	{
		if (existFile(SCREEN_FILE_PATH))
		{
			File delFile = new File(SCREEN_FILE_PATH);
			// The delete result is ignored; a file that stays is left as it is.
			delFile.delete();
		}
		
		if (existFile(SCREEN_CROP_FILE_PATH))
		{
			File delFile = new File(SCREEN_CROP_FILE_PATH);
			delFile.delete();
		}
	}
	
	public Uri getDocumentUri()
	{
		// This returns null for a null or empty path, a missing file, a directory or an unreadable
		// file.
		if(m_strFilePath == null || m_strFilePath.isEmpty()){
			return null;
		}

		File file = new File(m_strFilePath);
		
		if(file.exists() &&  file.isFile() && file.canRead()){
			return FmFileUtil.getUriFromFile(this, file);
		}
		else{
			return null;
		}
	}


	protected void createProgressDialog()
	{
		// The dialog is built once and reused on later calls.
		if (null == m_oWebProgressDialog)
		{
			m_oWebProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
			m_oWebProgressDialog.setTitle(getText(R.string.string_progress_app_name_version));
			m_oWebProgressDialog.setMessage(getText(R.string.string_filemanager_web_uploading_files));
		}
	}

	public boolean checkResumed()
	{
		return m_bResumed;
	}


	public void showReplaceOptionMenu()
	{
		// The option menu opens only while the find callback is showing.
		if( mSearchManager != null && mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow() )
			mSearchManager.getCallBack().showOptionMenu();
	}

	public void saveAndClose()
	{
		mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
	}

	public void uploadBookMark()
	{
		mSaveManager.upLoadTextInfo();
	}

	public void showBookMarkPosition(final int bookmark)
	{
		// Nothing is shown while the caret sits at position 0.
		if(mEditText.m_nCurCaretPos == 0)
			return;

		// Fragment transactions are skipped while the activity is not resumed.
		if(!m_bResumed)
			return;

		ViewStub customShortcut = (ViewStub) mContext.findViewById(R.id.stub_panel_holder);
		if(customShortcut != null)
		{
			// Once inflated, the stub leaves the view tree, so findViewById returns null on later
			// calls. The null check stops inflate from running a second time.
			customShortcut.inflate();
		}

		Fragment fragment = mContext.getFragmentManager().findFragmentByTag("TexteditorBookmark");
		mContext.findViewById(com.zaldavan.akaribbon.R.id.panel).setVisibility(View.VISIBLE);

		// The panel fragment is added only when none with this tag exists, so repeated calls never
		// stack a second bookmark panel.
		if(fragment == null)
		{
			mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener()
			{
				@Override
				public void moveToCursor()
				{
					if(mEditText.m_strFilePath != null)
					{
						// Integer division turns the caret block into a 1-based block number. For
						// example, 7500 / 3000 + 1 gives 3, and 2999 gives 1.
						mEditText.setCurBlock(mEditText.m_nCaretBlock / 3000 + 1);
						// MoveBookMark runs on a one-thread pool, off the UI thread. Each tap
						// creates a new pool and stores it in the same field.
						m_openProgressService = Executors.newFixedThreadPool(1);
						m_openProgressService.execute(new MoveBookMark(bookmark, mEditText.m_strFilePath));
					}
					else
					{
						hideTextBookMark();
					}

				}
			});

			mContext.getFragmentManager()
					.beginTransaction()
					.add(com.zaldavan.akaribbon.R.id.panel, mTextBookMark, "TexteditorBookmark")
					.addToBackStack(null)
					.commit();
		}

		// hide the bookmark panel again after a few seconds
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if(m_bResumed)
					hideTextBookMark();
			}
		}, 5000);

	}

	public void hideTextBookMark()
	{
		// The two checks mean popBackStack only runs while the bookmark panel is attached. That
		// panel was pushed with addToBackStack, so it is popped the same way.
		if(mTextBookMark == null)
			return;

		if(!mTextBookMark.isAdded())
			return;

		mContext.getFragmentManager().popBackStack();
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		if(fragment.getTag().equals("UiReplaceOptionFragment"))
		{
			mCallback.updateLayout();
		}
	}

	private void showShareDialog()
	{
		// a file that was never saved has to be saved before it can be shared
		if(isNewFile() || isNewTemplateFile())
		{
			String message = getString(R.string.save_to_podrive_share_editor);
			if(PoLinkUserInfo.getInstance().isGuestUser())
			{
				message = getString(R.string.save_to_podrive_share_editor_guest);
			}
			showToast(message, Toast.LENGTH_LONG);
			showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
			return;
		}

		// Unsaved edits block sharing; only a toast is shown and no save is started.
		if(isModified())
		{
			showToast(getString(R.string.string_share_via_modified), Toast.LENGTH_LONG);
			return;
		}

		if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
		{
			Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
			return;
		}

		FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;
		// PO-format documents share their PO-format path instead of the edited file path.
		String filePath = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
		FmFileItem item = FmFileUtil.makeFileItem(new File(filePath), getFileId(), getServiceData().getTaskId());
		item.shared = mServiceInterface.isShared();
		item.isMyFile = mServiceInterface.isMyFile();
		item.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());

		ArrayList<FmFileItem> arrInfoList = new ArrayList<FmFileItem>();
		arrInfoList.add(item);

		// In this mode the share dialog is skipped and the file goes straight to a mail
		// attachment.
		if(getServiceInterface().isOrangeDMFI())
		{
			onClickShareItem(DialogShareSelectListener.SHARETYPE.MAILATTACH, arrInfoList);
		}
		else if(PoLinkUserInfo.getInstance().isGuestUser())
		{
			POShareMgr.getInstance().requestShowShareDlg(this, type, arrInfoList, this, true, 13000);
		}
		else
		{
			POShareMgr.getInstance().requestShowShareDlg(this, type, arrInfoList, this);
		}
	}

	@Override
	public void onClickShareItem(DialogShareSelectListener.SHARETYPE type, ArrayList<FmFileItem> list)
	{
		// unverified users have to verify their account before sharing
		if(PoLinkUserInfo.getInstance().isUserStatusUnVerified())
		{
			// For unverified users, IMPROVEDSHARE is always blocked. SENDLINK is blocked only when
			// the first item is someone else's shared file with publicAuthority 1.
			if(type == DialogShareSelectListener.SHARETYPE.IMPROVEDSHARE)
			{
				DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
				return;
			}
			else if(type == DialogShareSelectListener.SHARETYPE.SENDLINK)
			{
				// The list must hold at least one item here.
				FmFileItem item = list.get(0);
				if(!item.isMyFile && item.shared && item.publicAuthority == 1)
				{
					DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
					return;
				}
			}
		}

		switch (type)
		{
			case IMPROVEDSHARE:
				// Mode 0 is improved share and mode 1 is send link; sendShareLink also uses 1.
				showShareActivity(list, 0);
				break;
			case SENDLINK:
				showShareActivity(list, 1);
				break;
			case SENDANYWHERE:
				toSendAnywhere();
				break;
			case MAILATTACH:
				sendEmail();
				break;
			case SAVETOPODRIVE:
				showSaveToPoDriveConfirm();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onNavigationItemSelected(View item, int id)
	{
		// menu items are matched by the ordinal of their item type
		switch (mCurrentItemArray.get(id).getType().ordinal())
		{
			// The case numbers are enum ordinals. Adding or reordering constants in the item type
			// enum silently moves every action below.
			case 2:
				if(checkUsage())
				{
					doSave();
				}
				break;
			case 3:
				if(checkUsage())
				{
					// Save-as clears any pending follow-up action and uses save mode 2; doSave
					// uses mode 1.
					m_eSavingType = SAVETYPE.None;
					setSaveMode(2);
					mSaveManager.showSaveAsDialog();
				}
				break;
			case 5:
				if(isConstraintTeamFile())
				{
					requestTeamFileProperties(2);
				}
				else
				{
					showShareDialog();
				}
				break;
			case 6:
				if(isConstraintTeamFile())
				{
					requestTeamFileProperties(4);
				}
				else
				{
					sendFile();
				}
				break;
			case 8:
				CheckBox autoRestoreCheckBox = (CheckBox) item.findViewById(R.id.check);
				// This toggle is the only item that returns false. The new state is written to
				// "keyAutoRestore" at once.
				boolean blnAutoRestoreCheck = !autoRestoreCheckBox.isChecked();
				autoRestoreCheckBox.setChecked(blnAutoRestoreCheck);
				PreferencesUtil.setAppPreferencesBool(getApplicationContext(), getDefaultSharedPreferencesName(getApplicationContext()),"keyAutoRestore", blnAutoRestoreCheck);
				return false;
			case 9:
				showAbout();
				break;
			case 11:
				if(isConstraintTeamFile())
				{
					requestTeamFileProperties(3);
				}
				else
				{
					sendShareLink();
				}
				break;
			case 13:
				// The saving type is set before either branch. An unchanged local file skips
				// saving and mails right away.
				m_eSavingType = SAVETYPE.SavingThenEmail;
				if(!mSaveManager.isNewFile() && !mSaveManager.isWebFile())
				{
					if(mEditText.isChanged())
					{
						mSaveManager.startSaveProgress(m_strFilePath, false);
					}
					else
					{
						sendEmail();
					}

				}
				else
				{
					// New or web files must go through save-as. When nothing changed, only a toast
					// is shown.
					if(mEditText.isChanged())
					{
						mSaveManager.showSaveAsDialog();
					}
					else
					{
						Toast.makeText(this, getString(R.string.string_caution_not_modified), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 18:
				if(DeviceUtil.isExistMegaStudyApp(this))
				{
					Toast.makeText(this, getString(R.string.mega_study_add_cloud_toast).toString(), Toast.LENGTH_LONG).show();
				}
				else
				{
					showComment();
				}
				break;
			case 19:
				addToShortcut();
				break;
			case 21:
				showRewardAdFreeDialog(false);
				break;
			case 22:
				showPurchaseDialog(0);
				DocumentLogManager.getInstance().recordDlgPopUpEvent("UpgradeInfo", "Payment");
				break;
			default:
				break;
		}
		return true;
	}

	public void sendShareLink()
	{
		ArrayList<FmFileItem> arrInfoList = new ArrayList<FmFileItem>();
		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		item.shared = mServiceInterface.isShared();
		item.isMyFile = mServiceInterface.isMyFile();
		arrInfoList.add(item);

		showShareActivity(arrInfoList, 1);
	}


	public void startFindMode(boolean isReplace)
	{
		DocumentLogManager.getInstance().recordClickEvent("Search");

		// One callback is created lazily and reused for every find session.
		if ( mCallback == null )
		{
			mCallback = new UiTextFindCallback(this);
		}

		mSearchManager.setCallback(mCallback);
		// The action mode starts before the replace flag is applied, so the switch happens on a
		// running find mode.
		startActionMode(mSearchManager.getCallBack());

		if(isReplace)
			mCallback.onFindModeChanged(isReplace);
	}


	private UiTextEditorPreference mPreference;

	public void showPreferenceActivity()
	{
		if(mPreference != null)
			mPreference.showPreference();
	}

	public String getEncodingText()
	{
		// With no encoding chosen, the auto-detect label is shown.
		if(mCurrentEncoding == null)
			return getString(R.string.string_text_editor_encoding_auto_detect);
		else
			return mCurrentEncoding;
	}

	public UiTextEditorPreference getTextPreference()
	{
		return mPreference;
	}


	private boolean mIsActionMode = false;

	@Override
	public void onActionModeStarted(ActionMode mode)
	{
		// The flag is set before the ribbon is told and before the base class runs.
		mIsActionMode = true;
		if(mRibbonProvider != null)
		{
			mRibbonProvider.onActionModeStart();
		}
		super.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode)
	{
		mIsActionMode = false;
		if(mRibbonProvider != null)
		{
			mRibbonProvider.onActionModeFinish();
		}
		super.onActionModeFinished(mode);
	}


	@Override
	public void onTTsExecute(boolean bStartPos)
	{
		startTTS(bStartPos);
	}

	@Override
	protected void changeFileNameColor()
	{
        if(!mIsTablet)
        {
			if(actionBarTitle == null)
	            return;

			actionBarTitle.setTextColor(Color.WHITE);
        }
	}

	public void setTitle()
	{
		String fileName = FmFileUtil.getFullName(m_strFilePath);
		
		if ( !FmFileUtil.isAvailableFilename(fileName) )
		{
			if ( fileName.contains(":") )
			{
				// Only for names that fail the filename check. The part after the first ':' is
				// kept, so "a:notes.txt" becomes "notes.txt".
				fileName = fileName.substring(fileName.indexOf(":")+1, fileName.length() );
			}
		}

		// Files that aren't the user's own get the read-only label prefixed.
		if(!getServiceData().isMyFile())
		{
			fileName = getResources().getString(R.string.string_common_title_readonly) + " " +fileName;
		}

		// On tablets only the action bar title is set, and the rest of the method is skipped.
		if(mIsTablet)
		{
			actionBarTitle.setText(fileName);
			return;
		}

		TextView m_tvFileName = (TextView) findViewById(R.id.tv_file_name);
		if(m_tvFileName == null)
			return;

		if(actionBarTitle != null)
        {
			actionBarTitle.setVisibility(View.VISIBLE);
			actionBarTitle.setText(fileName);
		}

		// In landscape the separate file name view is hidden.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            m_tvFileName.setVisibility(View.GONE);
    }
	protected TextView actionBarTitle;

	public void setBadgeCount(int count)
	{
		if(tvBadgeCount == null)
			return;

		// Zero and negative counts hide the badge. 1000 shows "999+" and 42 shows "42".
		if(count < 1)
		{
			tvBadgeCount.setVisibility(View.GONE);
		}
		else if(count > 999)
		{
			tvBadgeCount.setVisibility(View.VISIBLE);
			tvBadgeCount.setText("999+");
		}
		else
		{
			tvBadgeCount.setVisibility(View.VISIBLE);
			tvBadgeCount.setText(String.valueOf(count));
		}
	}

	@Override
	public int getReadPosition()
	{
		return mEditText.getSaveCaretPos();
	}

	@Override
	public void onServiceResult(int nMsg, Object... params)
	{
		// The base class handles the message before the cases below.
		super.onServiceResult(nMsg, params);
		switch (nMsg)
		{
			case 43:
				if(mShouldUpdateStarred)
					updateStarredData();
				break;
			case 52:
				// The first parameter is taken as the bookmark as an Integer.
				showBookMarkPosition((Integer) params[0]);
				break;
			case 53:
				if(mIsTablet)
				{
					actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
				}
				else
				{
					setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
				}
				break;
			default:
				break;
		}
	}

	private void setTitleAfterSave(String fileName)
	{
		TextView m_tvFileName = (TextView) findViewById(R.id.tv_file_name);
		if(m_tvFileName == null)
			return;

		m_tvFileName.setText(fileName);
	}


	public void toSendAnywhere()
	{
		Handler handler = new Handler();
		// The file is checked only when the 500 ms delay ends. If it is then missing, not a
		// regular file or unreadable, nothing is sent.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Uri uri = null;
				File file = new File(m_strFilePath);

				if(file.exists() &&  file.isFile() && file.canRead()){
					// A plain file Uri is used here, unlike getDocumentUri, which goes through
					// FmFileUtil.getUriFromFile.
					uri = Uri.fromFile(file);
				}

				if(uri!=null) {
					// The last argument is the negation of isAdDoNotShowUser.
					PplSendAnywhere.send(TextEditActivity.this, new Uri[]{uri}, 20000, !PoLinkUserInfo.getInstance().isAdDoNotShowUser());
				}
			}
		}, 500);
	}

	public void sendEmail(){
		Uri documentUri = getDocumentUri();
		// Without a readable file, no mail is started and nothing is reported.
		if(documentUri != null)
		{
			ArrayList<Uri> mailAttachAryList = new ArrayList<Uri>();
			mailAttachAryList.add(documentUri);
			EvShareHalper.shareEmail(this, mailAttachAryList);
		}
	}


	private Activity mContext;
	private String mCurrentEncoding;
    protected TextView tvBadgeCount = null;

	private AppCompatProgressDialog m_oWebProgressDialog;

	protected RibbonProvider mRibbonProvider;

	private ExecutorService m_openProgressService;

	private UiTextEditorBookmarkFragment mTextBookMark;

	private UiTextEditorSaveManager mSaveManager;

	private UiTextEditorSearchManager mSearchManager;

	private EditCtrl mEditText;

	private UiTextFindCallback mCallback;

	@Override
	protected boolean isEnableFunctionItem(FUNCTION item)
	{
		switch (item)
		{
			case SHARE:
				// items inside a shared folder cannot be shared
				if(getServiceData().isSharedFolderChildItem())
				{
					return false;
				}
				return true;

			case PRINT:
				// Printing needs text and no unsaved edits.
				if (mEditText.getText().toString().isEmpty())
				{
					return false;
				}
					
				return !mEditText.isChanged();
				
			case SAVE:
				// Order matters: temp files can never be saved, even if new. New, restored and
				// cloud-upload-failed files can always be saved. Otherwise saving needs unsaved
				// edits.
				if(mSaveManager.isTempFile())
					return false;
				else if(mSaveManager.isNewFile() || mSaveManager.isRestoreFile())
					return true;
				else if(getServiceData().IsCloudUploadFail())
					return true;				
				else
					return ((EditCtrl) mEditText).isChanged();
		}
		return super.isEnableFunctionItem( item );
	}

	@Override
	protected boolean isVisibleFunctionItem(FUNCTION item)
	{
		switch (item)
		{
			case MAKE_DUPLICATE:
				// Guests never see the duplicate item.
				if (PoLinkUserInfo.getInstance().isGuestUser())
				{
					return false;
				}
				return super.isVisibleFunctionItem(item);
			case SHARE:
				// Share always stays visible; isEnableFunctionItem decides whether it works.
				return true;
		}

		return super.isVisibleFunctionItem( item );
	}

	private void checkShareIcon()
	{
		if (menuShare == null)
		{
			return;
		}

		// items inside a shared folder cannot be shared
		if (getServiceData().isSharedFolderChildItem())
		{
			// The icon stays visible but is disabled and unselected.
			menuShare.setVisibility(View.VISIBLE);
			menuShare.setEnabled(false);
			menuShare.setSelected(false);
		}
		else
		{
			menuShare.setVisibility(View.VISIBLE);
			menuShare.setEnabled(true);
			menuShare.setSelected(true);
		}

		docNaviAdapterNotify();
	}
	private ImageButton menuShare = null;

	private void doSave()
	{
		mSaveManager.saveFile(SAVETYPE.None);
		m_eSavingType = SAVETYPE.None;
		setSaveMode(1);
	}

	@Override
	protected void resumeOpenDocument()
	{
		CMLog.e("PERMISSION", "UxTextEditorActivity - resumeOpenDocument()");
		openFile(m_strFilePath, false);
	}

	private final DialogListener mNotVerifyDialogListener= new DialogListener()
	{
		@Override
		public void onClickDialogItem(boolean isClickPositive, boolean isServerChecked, boolean isSendButtonClick, int nTotalFileCount)
		{
			// Only the positive button sends the verification mail.
			if(isClickPositive)
				sendVerifyMail();
		}
	};
}
