package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.EvShareHalper;
import com.privenex.common.UDM;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFileInfoFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileInfoActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorQuickScroll;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements
		ActionBar.OnMenuVisibilityListener,
		UDM.USER_DEFINE_MESSAGE,
		DialogShareSelectListener,
		CommunicationMessage.CommunicationMessageListener,
		TTSListPopupWindow.TTSExecutionListener,
		EditCtrl.OnErrorListener,
		EditCtrl.OnKeyPreImeListener,
		UiTextEditorQuickScrollListener,
		UiTextEditorTTSListener,
		RewardedAdFreeController.RewardedAdFreeListener
{
	private Activity mContext;
	private EditCtrl mEditText;
	private View m_viewInScroll;
	private ScrollView m_svEdit;
	private UiTextEditorSearchManager mSearchManager;
	private UiTextFindCallback mCallback;
	private UiTextEditorBookmarkFragment mTextBookMark;
	private UiTextEditorQuickScroll mQuickScroll;
	private UiTextEditorSaveManager mSaveManager;
	private boolean m_bResumed = false;
	private AppCompatProgressDialog	m_oWebProgressDialog;
	private static final String SCREEN_FILE_PATH			= FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.jpeg";
	private static final String SCREEN_CROP_FILE_PATH		= FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_crop_temp.jpeg";
	private ExecutorService m_openProgressService;
	protected String m_sPoDrivePath = null;
	protected String m_sOwnerName = null;
	protected String m_sFileId = null;
	private long m_nUpdateTime;
	private UiFileInfoFragment m_oFileInfoFragmentDialog;

	//UI
	protected TextView tvBadgeCount = null;

	protected TextView actionBarTitle;

	private final DialogListener mNotVerifyDialogListener = new DialogListener()
	{
		@Override
		public void onClickDialogItem(boolean positive, boolean checkState1, boolean checkState2, int checkId)
		{
			if( positive == true )
				sendVerifyMail();
		}
	};

	private void showAbout()
	{
		File file = new File( this.getTextFilePath() );
		FmFileItem fileItem = new FmFileItem( file );
		fileItem.m_strFileId = m_sFileId;
		fileItem.isMyFile = getServiceData().isMyFile();
		fileItem.shared = getServiceData().isShared();
		// The multiplier is 1000L, so the seconds-to-milliseconds product is computed as a long.
		// For example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which would overflow int
		// arithmetic.
		fileItem.shareCreateItem = PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId)*1000L;
		// Falls back to the signed-in user's name when no owner name is known.
		fileItem.ownerName = m_sOwnerName == null ? PoLinkUserInfo.getInstance().getUserData().fullName : m_sOwnerName;
		fileItem.m_nSize = getDocSize();
		fileItem.m_strSize = null;
		// The service upload path wins over m_sPoDrivePath whenever it is set.
		fileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();

		// A positive stored update time wins. Otherwise the file's modification time is used,
		// which is 0 if the file does not exist.
		if(m_nUpdateTime > 0)
			fileItem.m_nUpdateTime = m_nUpdateTime;
		else
			fileItem.m_nUpdateTime = file.lastModified();

		// Phones open file info as a separate activity, and other devices show it as a dialog
		// fragment.
		if( mIsPhone == true )
		{
			final Intent intent = new Intent( this.getApplicationContext(), UiFileInfoActivity.class );
			intent.putExtra( "fileItem", fileItem );
			intent.putExtra("isPoFormatFile", false);
			intent.putExtra("PoFormatPath", "");
			intent.putExtra("isNewFile", mSaveManager.isNewFile());
			intent.putExtra("isRestoreFile", mSaveManager.isRestoreFile());
			intent.putExtra("docExtensionType", getDocExtensionType());
			this.startActivity(intent);
		}
		else
		{
			m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(fileItem, true, false, "");

			m_oFileInfoFragmentDialog.setNewDocument(mSaveManager.isNewFile());
			m_oFileInfoFragmentDialog.setRestoredDocument(mSaveManager.isRestoreFile());
			m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
		}
	}

	public void adjustEditScroll(int nOffset)
	{
		// The spacer height must be set before calcScrollPos and scrollTo. ScrollView clamps
		// scrollTo to its child's height, so a stale height would cut the jump short.
		LinearLayout.LayoutParams oParams = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
		mEditText.calcScrollHeight();
		oParams.height = mEditText.getScrollHeight();
		m_viewInScroll.setLayoutParams(oParams);

		mEditText.calcScrollPos(nOffset);

		int nScroll = mEditText.getScrollPos();
		// A scroll position of -1 means there is nothing to scroll to, so the view and the
		// quick-scroll thumb stay where they are.
		if(nScroll != -1){
			m_svEdit.scrollTo(0, nScroll);
			mQuickScroll.moveThumbByScroll();
		}
	}

	public String getTextFilePath() {
		return m_strFilePath;
	}

	public EditCtrl getEditCtrl() {
		return mEditText;
	}


	//==============================================================================
	// 그 외 기능
	//==============================================================================


	private void sendFile() {
		// Unsaved edits block attaching, because the attachment is the file on disk.
		if (isModified()) {
			Toast.makeText(this, this.getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
			return;
		}

		String filePath = this.getTextFilePath();
		FmFileUtil.onAttachFile(this, filePath);
	}

	public void toSendAnywhere() {
		Handler h = new Handler();
		// The send starts after a 500 ms delay. Only an existing, readable regular file is sent,
		// and ads are requested unless the user is flagged to not see them.
		h.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Uri targetUri = null;
				File f = new File(m_strFilePath);
				if(f.exists() && f.isFile() && f.canRead())
				{
					targetUri = Uri.fromFile(f);
				}
				if(targetUri != null)
				{
					PplSendAnywhere.send(UxTextEditorActivity.this, new Uri[]{targetUri}, 20000, !PoLinkUserInfo.getInstance().isAdDoNotShowUser());
				}
			}
		}, 500);
	}

	public void sendEmail() {

		Uri targetUri = getDocumentUri();
		if(targetUri != null){
			ArrayList<Uri> uriList = new ArrayList<>();
			uriList.add( targetUri );
			EvShareHalper.shareEmail(this, uriList);
		}
	}

	@Override
	protected boolean isEnableFunctionItem(FUNCTION eFunction) {

		switch(eFunction) {

		case PRINT:
			// Printing is off for empty text and for unsaved changes.
			if(mEditText.getText().toString().isEmpty()) {
				return false;
			} else {
				return !mEditText.isChanged();
			}

		case SAVE:
			// Order matters here. Temp files can never be saved, while new or restored files
			// always can. Otherwise a failed cloud upload allows a retry even with no edits, and
			// after that only changed text enables Save.
			if( mSaveManager.isTempFile() ) {
				return false;
			} else if(mSaveManager.isNewFile()||mSaveManager.isRestoreFile()){
				return true;
			}else{
				if(getServiceData().IsCloudUploadFail())
					return true;
				else
					return mEditText.isChanged();
			}

		case SHARE:
			// Items inside a shared folder cannot be shared from here.
			if(getServiceData().isSharedFolderChildItem() ){
				return false;
			}
			return true;

		default: break;
		}

		return super.isEnableFunctionItem(eFunction);
	}

	@Override
	protected boolean isVisibleFunctionItem(FUNCTION eFunction)
	{
		boolean isVisible;

		switch( eFunction )
		{
			case SHARE:
				isVisible = true;
				break;

			// guest doesn't support the Duplicate function
			case MAKE_DUPLICATE:
				// Guests never see Duplicate; everyone else gets the base class decision.
				isVisible = PoLinkUserInfo.getInstance().isGuestUser() ? false : super.isVisibleFunctionItem( eFunction );
				break;

			default:
				isVisible = super.isVisibleFunctionItem( eFunction );
				break;
		}

		return isVisible;
	}

	private void setScreenSetting(boolean bMode) {
		// Capture mode hides the cursor and turns on the drawing cache. Leaving it restores the
		// cursor only when the document is editable.
		if(bMode == true) {
			mEditText.setCursorVisible(false);

			if(mEditText.isDrawingCacheEnabled() == false)
				mEditText.setDrawingCacheEnabled(true);
			mEditText.buildDrawingCache(false);

		} else {
			if(getEditable() != false)
				mEditText.setCursorVisible(true);

			if(mEditText.isDrawingCacheEnabled() == true)
				mEditText.setDrawingCacheEnabled(false);
			mEditText.buildDrawingCache(true);
		}
	}

	private void removeScreenTempFile() {
		if(existFile(SCREEN_FILE_PATH)) {
			new File(SCREEN_FILE_PATH).delete();
		}
		if(existFile(SCREEN_CROP_FILE_PATH)) {
			new File(SCREEN_CROP_FILE_PATH).delete();
		}
	}

	public Uri getDocumentUri(){

		// Returns null for a null or empty path, and also when the file is not an existing
		// readable regular file.
		if(m_strFilePath == null || m_strFilePath.isEmpty()) {
			return null;
		}

		Uri targetUri = null;
		File f = new File(m_strFilePath);

		if(f.exists() && f.isFile() && f.canRead()) {
			targetUri = FmFileUtil.getUriFromFile( this, f);
		}
		return targetUri;
	}

	protected void createProgressDialog()
	{
		// The dialog is created once and reused on later calls.
		if (m_oWebProgressDialog == null)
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

	public void showReplaceOptionMenu() {
		if(mSearchManager != null) {
			if(mSearchManager.getCallBack() != null) {
				if(mSearchManager.getCallBack().isShow()) {
					mSearchManager.getCallBack().showOptionMenu();
				}
			}

		}
	}

	public void saveAndClose() {
		mSaveManager.saveAndClose( SAVETYPE.SavingUploadAndClose );
	}

	public void uploadBookMark() {
		mSaveManager.upLoadTextInfo();
	}

	public void showBookMarkPosition(final int bookmark) {
		// No panel is shown while the caret is at offset 0 or the activity is not resumed.
		if(mEditText.m_nCurCaretPos == 0 || m_bResumed == false) {
			return;
		}

		// After the first inflate the stub is replaced in the hierarchy, so later lookups return
		// null and the panel is not inflated twice.
		ViewStub stubPanel = (ViewStub)mContext.findViewById(R.id.stub_panel_holder);
		if(stubPanel != null) {
			stubPanel.inflate();
		}
		Fragment fragment = mContext.getFragmentManager().findFragmentByTag("TexteditorBookmark");
		mContext.findViewById(com.privenex.akaribbon.R.id.panel).setVisibility(View.VISIBLE);
		// The tag check keeps the bookmark fragment from being added and pushed onto the back
		// stack a second time.
		if(fragment == null) {
			mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener() {
				@Override
				public void moveToCursor() {
					if(mEditText.m_strFilePath!=null) {
						// Integer division by 3000 plus one gives a block number that starts at 1.
						// For example, m_nCaretBlock 7500 gives block 3, and anything from 0 to
						// 2999 gives block 1.
						mEditText.setCurBlock((mEditText.m_nCaretBlock / 3000) + 1);
						// A new one-thread pool is created on every bookmark jump, so MoveBookMark
						// runs off the UI thread.
						m_openProgressService = Executors.newFixedThreadPool(1);
						m_openProgressService.execute(new MoveBookMark(bookmark, mEditText.m_strFilePath));
					}else{
						hideTextBookMark();
					}
				}
			});
			mContext.getFragmentManager().beginTransaction().add(com.privenex.akaribbon.R.id.panel,mTextBookMark,"TexteditorBookmark").addToBackStack(null).commit();
		}

		// The panel hides itself after 5000 ms, but only while the activity is still resumed.
		// Popping the back stack after the state is saved would throw.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(m_bResumed) {
					hideTextBookMark();
				}
			}
		}, 5000);
	}

	public void hideTextBookMark() {
		if( mTextBookMark != null && mTextBookMark.isAdded() ) {
			// This pops the newest back stack entry. It assumes the bookmark panel added in
			// showBookMarkPosition is still on top.
			mContext.getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		if(fragment.getTag().equals("UiReplaceOptionFragment"))
			mCallback.updateLayout();
	}

	private void showShareDialog()
	{
		// New and template files must be saved first, so the save dialog opens instead of sharing.
		if( isNewFile() || isNewTemplateFile() )
		{
			String title = this.getString( R.string.save_to_podrive_share_editor );
			showToast( PoLinkUserInfo.getInstance().isGuestUser() ? this.getString( R.string.save_to_podrive_share_editor_guest ) : title, Toast.LENGTH_LONG );

			showSaveDialog( UiFileSaveDialogFragment.SaveMode.SAVE );
		}
		else
		{
			if( isModified() )
			{
				showToast( this.getString( R.string.string_share_via_modified ), Toast.LENGTH_LONG );
				return;
			}

			// Sharing is refused while the server reports a management state.
			if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() )
			{
				Toast.makeText( this, this.getString( R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
				return;
			}

			FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;

			// PO format files are shared through their PO format path rather than the text file
			// path.
			String path = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
			FmFileItem currentItem = FmFileUtil.makeFileItem( new File( path ), getFileId(), getServiceData().getTaskId() );

			currentItem.shared = mServiceInterface.isShared();
			currentItem.isMyFile = mServiceInterface.isMyFile();
			currentItem.mStorageType = getServiceData().convertServiceStorageToFmStorageType( getServiceData().getTargetStorageData().getServiceStorageType());

			ArrayList<FmFileItem> selectedItem = new ArrayList<>();
			selectedItem.add( currentItem );

			// In this mode the share dialog is skipped and the file goes straight to mail
			// attachment.
			if( getServiceInterface().isOrangeDMFI() )
			{
				this.onClickShareItem( DialogShareSelectListener.SHARETYPE.MAILATTACH, selectedItem );
			}
			else
			{
				if( PoLinkUserInfo.getInstance().isGuestUser() )
				{
					POShareMgr.getInstance().requestShowShareDlg(this, type, selectedItem, this, true, 13000);
				}
				else
				{
					POShareMgr.getInstance().requestShowShareDlg(this, type, selectedItem, this );
				}

			}
		}
	}

	@Override
	public void onClickShareItem(DialogShareSelectListener.SHARETYPE eShareType, ArrayList<FmFileItem> arShareItems)
	{
		// Unverified users get the verify-mail dialog instead of sharing. IMPROVEDSHARE is always
		// blocked. SENDLINK is blocked only for a shared file they do not own whose
		// publicAuthority is 1.
		if(PoLinkUserInfo.getInstance().isUserStatusUnVerified() )
		{
			switch (eShareType)
			{
				case SENDLINK:
				{
					// Only the first item is checked, so the list must hold at least one entry.
					FmFileItem shareItem = (FmFileItem)arShareItems.get(0);
					if(!shareItem.isMyFile && shareItem.shared && shareItem.publicAuthority == 1)
					{
						DlgFactory.createNotVerifyDialog(this,  mNotVerifyDialogListener).show();
						// Returning here skips the share action switch below.
						return;
					}
					break;
				}
				case IMPROVEDSHARE:
					DlgFactory.createNotVerifyDialog(this,  mNotVerifyDialogListener).show();
					return;
				default:
					break;
			}
		}


		switch( eShareType )
		{
			case IMPROVEDSHARE:
				showShareActivity( arShareItems, 0 );
				break;
			case SENDLINK:
				showShareActivity( arShareItems, 1 );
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
	protected void changeFileNameColor() {

		if( mIsTablet )
			return;

		if( actionBarTitle == null )
			return;

		actionBarTitle.setTextColor(Color.WHITE);

	}

	public void setTitle() {

		String title =  FmFileUtil.getFullName(m_strFilePath);

		// When the name is not a valid file name and holds a colon, everything up to the first
		// colon is dropped. For example, "x:notes.txt" becomes "notes.txt".
		if (!FmFileUtil.isAvailableFilename(title)
			&& title.contains(":"))
			title = title.substring(title.indexOf(":") + 1,title.length());

		// Files the user does not own get the read-only label in front of the name.
		if(!getServiceData().isMyFile())
			title = getResources().getString(R.string.string_common_title_readonly) + " " + title;

		if( mIsTablet )
		{
			actionBarTitle.setText(title);
			return;
		}

		TextView	oFileNameView = null;
		oFileNameView = (TextView)findViewById(R.id.tv_file_name);
		if( oFileNameView == null )
			return;

		if( actionBarTitle != null )
		{
			actionBarTitle.setVisibility(View.VISIBLE);
			actionBarTitle.setText(title);
		}

		// In landscape the separate file name view is hidden and only the action bar title
		// remains.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			oFileNameView.setVisibility(View.GONE);
		}
	}

	public void setBadgeCount( int nCnt )
	{
		if(tvBadgeCount != null)
		{
			// Counts below 1 hide the badge and counts above 999 are capped. For example, 1200
			// shows "999+".
			if(nCnt < 1)
				tvBadgeCount.setVisibility(View.GONE);
			else if(nCnt > 999)
			{
				tvBadgeCount.setVisibility(View.VISIBLE);
				tvBadgeCount.setText("999+");
			}
			else
			{
				tvBadgeCount.setVisibility(View.VISIBLE);
				tvBadgeCount.setText(String.valueOf(nCnt));
			}
		}
	}

	//==============================================================================
	// Callback Listener
	//==============================================================================
	@Override
	public int getReadPosition() {
		return mEditText.getSaveCaretPos();
	}


	@Override
	public void onServiceResult(int nMsgType, Object... arg) {
		super.onServiceResult(nMsgType, arg);

		switch( nMsgType )
		{
		case 43:
			if( mShouldUpdateStarred )
				updateStarredData();
			break;

		case 52:
			// The first argument must be an Integer, or this cast throws.
			showBookMarkPosition((Integer) arg[0]);
			break;
		case 53:
			// Tablets update the action bar title, and phones update the file name view.
			if( mIsTablet == true )
				actionBarTitle.setText( FmFileUtil.getFullName(m_strFilePath) );
			else
				setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
			break;

		}
	}

	private void setTitleAfterSave(String sTitle) {
		TextView oFileNameView = (TextView)findViewById(R.id.tv_file_name);

		if( oFileNameView == null )
			return;

		oFileNameView.setText(sTitle);
	}

	//메뉴 선택시
	@Override
	public boolean onNavigationItemSelected(View convertView, int position) {

		// menu items are identified by the ordinal of their type
		int nType = mCurrentItemArray.get(position).getType().ordinal();
		switch(nType) {

		case 5:
			if(isConstraintTeamFile())
				requestTeamFileProperties(2);
			else
				this.showShareDialog();
			return true;

		case 6:
			if(isConstraintTeamFile()) {
				requestTeamFileProperties(4);
			} else {
				sendFile();
			}
			return true;

		case 11:
			if(isConstraintTeamFile())
				requestTeamFileProperties(3);
			else
				sendShareLink();
			return true;

		case 13:
			// The saving type is set before branching, so it stays SavingThenEmail even when no
			// save is started.
			m_eSavingType = SAVETYPE.SavingThenEmail;
			// Existing local files are saved in place, then mailed. New or web files with edits go
			// through Save As, and unchanged ones only get a toast.
			if( !mSaveManager.isNewFile() && !mSaveManager.isWebFile()){
				if(mEditText.isChanged()) {
					mSaveManager.startSaveProgress(m_strFilePath, false);
				} else {
					sendEmail();
				}
			} else{
				if( mEditText.isChanged() ) {
					mSaveManager.showSaveAsDialog();
				} else {
					Toast.makeText(this, this.getString(R.string.string_caution_not_modified), Toast.LENGTH_SHORT).show();
				}
			}
			return true;

		case 2:
			if( checkUsage() )
				doSave();
			return true;

		case 3:
			if( checkUsage() )
			{
				// Clearing the saving type keeps an earlier SavingThenEmail from running after
				// this Save As.
				m_eSavingType = SAVETYPE.None;
				setSaveMode(2);
				mSaveManager.showSaveAsDialog();
			}
			return true;

		case 8:
			// This item toggles its check box and stores the auto-restore choice. It returns
			// false, unlike the other items.
			CheckBox oCheckBox = (CheckBox)convertView.findViewById(R.id.check);
			boolean isCheck = !oCheckBox.isChecked();
			oCheckBox.setChecked(isCheck);
			PreferencesUtil.setAppPreferencesBool(getApplicationContext(), getDefaultSharedPreferencesName(getApplicationContext()), "keyAutoRestore", isCheck);
			return false;

		case 9:
			this.showAbout();
			break;

		case 18:
			if(DeviceUtil.isExistMegaStudyApp(this)) {
				Toast.makeText(this, this.getString(R.string.mega_study_add_cloud_toast).toString(),Toast.LENGTH_LONG).show();
			} else {
				showComment();
			}
			break;

		case 19:
			addToShortcut();
			break;
		case 21:
		{
			showRewardAdFreeDialog( false );
			break;
		}
		case 22:
		{
			showPurchaseDialog(0);
			DocumentLogManager.getInstance().recordDlgPopUpEvent("UpgradeInfo", "Payment");
			break;
		}

		}
		return true;
	}
}
