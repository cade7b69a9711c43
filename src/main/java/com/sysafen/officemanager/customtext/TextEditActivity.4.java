package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.accessory.MouseHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.control.EditGestureDetector;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorTTS;
import com.sysafen.sub.document.action.Action;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.common.kinesis.log.ADLogRecorder;
import com.zaldavan.push.PushNotificationManager;
import com.zaldavan.util.EditorUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class TextEditActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE
        , DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener
        , TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener
        , UiTextEditorQuickScrollListener, UiTextEditorTTSListener
        , RewardedAdFreeController.RewardedAdFreeListener {

	private static String TEXT_BUF_FILE = "/sdcard/textbuf";
	private static String PATH_LINELIST = "/sdcard/Print_lineList";
	private Activity mContext;

	// View
	protected View mActionBarView;
	private EditCtrl mEditText;
	private UiTextFindCallback mCallback;
	private ScrollView m_svEdit;
	private View m_viewInScroll;
	private boolean mIsAutoSaveMode;
	private UiInlinePopup mInlinePopup;

	// Menu
	private ImageButton menuUndo, menuRedo;
	private ImageButton menuTalk;
	private ImageButton menuShare;
	private boolean m_bProcessingError = false;

	// Manager
	private UiTextEditorSaveManager mSaveManager;
	private UiTextEditorSearchManager mSearchManager;
    private UiTextEditorTTS mTTS;
	protected RibbonProvider mRibbonProvider;

	// Variable
	private long m_nUpdateTime;
    private long mStarredTime;
	private String m_strRestoreOriginalFilePath;
	private boolean misSaveAs;
	private boolean m_bBeforeChange = false;
	private SAVETYPE mSaveType;
	private boolean m_bKeyboard = false;
	private boolean m_bResumed = false;

	// PoDrive File Info
	protected String m_sPoDrivePath = null;
	protected String m_sOwnerName = null;
	protected String m_sFileId = null;

	private Locale m_oLocaleType = null;

	private Handler mUiHandler = null;

	// Talk+
	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

	private CommunicationMessage mMessage;

	//Rewarded Ad Free
	private RewardedAdFreeController mRewardAdFreeController;

	private boolean m_bBackpressLock = false;

	private EditGestureDetector m_EditGestureDetector = null;

    @Override
	public void onMenuVisibilityChanged(boolean isVisible) {

		// popBackStackImmediate() pops synchronously, so the count drops on every pass. With the
		// asynchronous popBackStack() the count would not change inside the loop and it would
		// never end.
		while (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStackImmediate();
		}
	}

	private void initControls() {
		FrameLayout.LayoutParams paramScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout lView = new LinearLayout(this);
		lView.setLayoutParams(paramScroll);
		LinearLayout.LayoutParams paramInScroll = new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_viewInScroll = new View(this);
		m_viewInScroll.setBackgroundColor(0xF3F3F3);
		m_viewInScroll.setLayoutParams(paramInScroll);
		lView.addView(m_viewInScroll);

		m_svEdit = (ScrollView) findViewById(R.id.svEdit);
		m_svEdit.addView(lView);

		// The scroll view consumes all touches itself
		m_svEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning true stops the ScrollView's own onTouchEvent from running, so the user
				// cannot drag it. It moves only when code scrolls it.
				return true;
			}
		});

		mEditText = (EditCtrl)findViewById(R.id.et_main);
		mEditText.setEditControllLitener(mEditCtrlLitener);
		m_EditGestureDetector = new EditGestureDetector(this, mEditText);

		mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mEditText.initialize(this, m_EditGestureDetector);
		mEditText.newInfo();
		mEditText.setOnKeyPreImeListener(this);

		mInlinePopup = new UiInlinePopup(this, mEditText);

		setOnMouseRightButtonClickListener(mEditText, new MouseHandler.OnMouseRightButtonClickListener() {

			@Override
			public boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent event) {
				mEditText.onMouseRightButtonClick(x, y);
				return true;
			}
		});

		mUiHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == -1555)			// 파일 저장이 완료 되었다는 메시지 처리 부분
				{
					// arg1 == 0 means the save succeeded. Any other value is a failure.
					if( msg.arg1 == 0 )			// 파일 저장 성공
						mSaveListener.onSaveComplete(mIsAutoSaveMode, misSaveAs, mSaveType);
					else										// 파일 저장 실패
					{
						showToast(getString(R.string.string_common_filesave_resultmsg_error), Toast.LENGTH_SHORT);
						// On failure the engine's output file is removed and the path cleared, so
						// a later step does not pick up a partial file.
						File mEngineFile = new File(mEngineSavePath);
						if(mEngineFile.exists() == true)
							mEngineFile.delete();
						mEngineSavePath = null;
					}
				}
			}
		};
	}

	private void setValueFromIntent() {
		Bundle bundle = getIntent().getExtras();
		m_nUpdateTime = bundle.getLong("key_updatetime");
		setFileId(bundle.getString("file_id"));
		setFilePath(bundle.getString("key_filename"));
		m_nDocExtensionType = bundle.getInt("file_type");
		m_bExcuteByOtherApp = bundle.getBoolean("by_other_app", false);
		m_sPoDrivePath = bundle.getString("key_PoDrivePath");
		m_sOwnerName = bundle.getString("ownerName");
		m_sFileId = bundle.getString("file_id");
        mStarredTime = bundle.getLong("starredTime");

		if (bundle.getBoolean("open_restore_file", false) == true)
		{
			setFileId(bundle.getString("restore_file_id", null));
			m_strRestoreOriginalFilePath = bundle.getString("restore_original_path", null);
			mSaveManager.setRestoreFilePath(m_strFilePath);
		}

		// Editing is allowed only for the user's own file, not a version preview, and only while
		// usage is not exceeded.
		if (getServiceData().isMyFile() && !getServiceData().isVersionPreviewFile())
		{
			if(isUsageExceeded())
				setEditable(false);
			else
				setEditable(true);
		}
		else
			setEditable(false);

		// The text listener and the search key are set before openFile(), which runs last.
		setEditTextChangedListener();
		if (mSearchManager != null) {
			mSearchManager.setSearchKey(bundle.getString("search-key"));
		}
		mSaveManager.setFileInfo(
				  bundle.getBoolean("new_file", false)
				, bundle.getBoolean("web_file", false)
				, bundle.getBoolean("preview_temp_file", false)
				, bundle.getBoolean("open_restore_file", false)
				, bundle.getBoolean("restore_new_file", false)
				, m_strRestoreOriginalFilePath);
		mSaveManager.setOpenStorageType(getServiceInterface().getOpenServiceStorageType());

		openFile(m_strFilePath, false);
	}

	private void initFile() {
		// getName() of a bare name returns that same name. getDir() creates the private directory
		// if it is absent.
		String strTextPath = new File("polarisTextTmp").getName();
		File file = mContext.getDir(strTextPath, Context.MODE_PRIVATE);
		if(file.exists() == true){
			String strPath = file.getPath();
			// These fields are static, so the new paths apply to every instance. If the directory
			// is missing, the /sdcard defaults remain.
			TEXT_BUF_FILE = strPath + "/textbuf";
			PATH_LINELIST = strPath + "/Print_lineList";
		}

		// The text buffer always starts empty. A failed createNewFile() is only logged, and the
		// method carries on.
		File mFile = new File(TEXT_BUF_FILE);
		if(mFile.exists() == true)
			mFile.delete();

		try{
			mFile.createNewFile();
		}catch(IOException ie){
			ie.printStackTrace();
		}

		// The line list is deleted but not recreated here.
		mFile = new File(PATH_LINELIST);
		if(mFile.exists() == true)
			mFile.delete();
	}

	protected void setTalkPlusListener() {
		mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
			@Override
			public void onGroupNewMsgCount(int nmc, int unc) {
				setBadgeCount(nmc + unc);
			}
		};

		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);


		mPoLinkMessageCallback =  new PoLinkMessageManager.PoLinkMessageCallback() {

			@Override
			public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
			}

			@Override
			public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
				// Only resultCode 0 updates the badge. Category 18/5 reads the managers' cached
				// counts, while 18/14 reads the counts carried in the response.
				if(resData.getResult().resultCode == 0) {
					// 읽지 않은 개수 조회
					if (reqData.getAPICategory() == 18
							&& reqData.getSubAPICategory() == 5){
						int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
						int unc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

						setBadgeCount(nmc + unc);
					}
					// 토크 읽지 않은 개수 조회
					else if (reqData.getAPICategory() == 18
							&& reqData.getSubAPICategory() == 14) {
						int nmc = resData.getGroupNewMessageCountData().nmc;
						int unc = resData.getGroupNewMessageCountData().unc;

						setBadgeCount(nmc + unc);
					}
				}
			}

			@Override
			public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
			}

			@Override
			public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
			}

		};
		PoLinkMessageManager.getInstance().setPoLinkMessageCallback(mPoLinkMessageCallback);
		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		// onChangeOrientation() runs only when the orientation actually differs from the stored
		// one.
		if( m_nOrientation != newConfig.orientation){
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}
		// The first call only records the locale and does not trigger onChangeLocale().
		if (m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if(! newConfig.locale.equals(m_oLocaleType)) {
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
		}
		invalidateOptionsMenu();
		if (mMessage != null) {
			mMessage.onConfigurationChanged(newConfig);
		}
		if (mEditText != null) {
			hideInlinePopup();
		}

		// Search mode 1, or a read-only document, forces setModeChange(false). Mode 2 on an
		// editable document forces true. Any other mode leaves the current mode as it is.
		int searchMode = mSearchManager.getSearchMode();
		if (searchMode != 1 && getEditable()) {
			if (searchMode == 2) {
				setModeChange(true);
			}
		} else {
			setModeChange(false);
		}
		changeFileNameColor();
		setTitle();

		// super runs last, after the title, menu and mode have been refreshed for the new
		// configuration.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		setTitle();
		if(mCallback!=null) mCallback.onOrientationChanged(m_nOrientation);
		if (mRibbonProvider != null) {
			mRibbonProvider.onOrientationChanged(orientation);
		}
		if (mRewardAdFreeController != null) {
			mRewardAdFreeController.onConfigurationChanged();
		}
		super.onChangeOrientation(orientation);
	}

	@Override
	protected void onChangeLocale() {
		// The search action mode is finished and then restarted with the same callback after
		// onLocale(), so it is rebuilt with the new locale.
		if(mSearchManager != null && mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow()){
			  mSearchManager.getCallBack().onLocale();
			  mSearchManager.getCallBack().finish();
			  startActionMode(mSearchManager.getCallBack());
		}
		mSaveManager.onLocale();
		if (mRibbonProvider != null) {
		    mRibbonProvider.onChangeLocal(getResources().getConfiguration().locale);
		}
		super.onChangeLocale();
	}

	private void setEditTextChangedListener(){
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Pairs with beforeTextChanged(). When a deletion was already reported there, only
				// the inserted count is reported here, so the removed range is not counted twice.
				// Example: deleting 3 chars at offset 10 inside block [5,20] gives
				// changedText(s,10,3,0) first, then changedText(s,10,0,count).
				if (m_bBeforeChange) {
					mEditText.changedText(s, start, 0, count);
					m_bBeforeChange = false;
				} else {
					mEditText.changedText(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Only a net deletion (count > after) that lies wholly inside the block selection,
				// with insert enabled, is reported early, with zero characters added.
				if (mEditText.getEnableInsert() && count > after){
					if (mEditText.getBlockStartOffset() <= start && start + count <= mEditText.getBlockEndOffset()){
						m_bBeforeChange = true;
						mEditText.changedText(s, start, count, 0);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(mEditText.isChanged()){
					if(mIsTablet){
						if(menuUndo != null){
							menuUndo.setVisibility(View.VISIBLE);
						}
						if(menuRedo != null){
							menuRedo.setVisibility(View.VISIBLE);
						}
					}
					EvAutoSaveProc.getInstance().resetTimer();
				}
				updateUndoRedoOptionMenu();
			}
		});
	}

    @Override
    public boolean onEscPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }
        //Talk+ Friend 기능 수행 중
        if (mMessage != null && mMessage.isVisible()) {
            backStackMessageFragment();
            return true;
        }

		if (mRibbonProvider != null) {
			if (mRibbonProvider.onBackPressCheck()) {
				return true;
			}
		}
        return super.onEscPressed();
    }

	@Override
	public void onBackPressed() {

		if (closeDocumentDrawer())
			return;
		// Order matters. Drawer, lock, fragment back stack, message view and ribbon each consume
		// the press before any save or exit logic runs.
		if (m_bBackpressLock) {
			return;
		}
		if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack();
			return;
		}
		//Talk+ Friend 기능 수행 중
		if (mMessage != null && mMessage.isVisible()) {
			backStackMessageFragment();
			return;
		}

		if (mRibbonProvider != null) {
			if (mRibbonProvider.onBackPressCheck()) {
				return;
			}
		}
		if(mEditText != null && getEditable())
		{
			mEditText.moveToScroll();
			// When saveAsConfirm() returns true, closing is deferred: SavingThenClose lets the
			// save path finish the activity.
			if (mSaveManager.saveAsConfirm()) {
				m_eSavingType = SAVETYPE.SavingThenClose;
				return;
			}
			uploadBookMark();
		}
		if (showEditorFinishAd()) {
			return;
		} else {
			// The autosaved file is deleted only when the activity really closes, not when an ad
			// takes the press.
			mSaveManager.deleteAutoSavedFile();
			super.onBackPressed();
		}

	}

	@Override
	public void invalidateOptionsMenu() {
		// onPrepareOptionsMenu() is called directly here and again through super. The buttons are
		// created only while still null, so the repeated calls do not add listeners twice.
		if(m_oMenu != null) {
			onPrepareOptionsMenu(m_oMenu);
		}
		updateToolbarMenu();
		super.invalidateOptionsMenu();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuUndo == null) {
			// mActionBarView must already be set before the first prepare call.
			menuUndo = (ImageButton)mActionBarView.findViewById(R.id.undo);
			menuUndo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					UndoRedoProgress undo = new UndoRedoProgress(true);
					undo.start();
				}
			});

			menuUndo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					EditorUtil.showToolTip(TextEditActivity.this, view, R.string.string_contextmenu_object_undo);
					return true;
				}
			});
		}

		if (menuRedo == null) {
			menuRedo = (ImageButton)mActionBarView.findViewById(R.id.redo);
			menuRedo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					UndoRedoProgress redo = new UndoRedoProgress(false);
					redo.start();
				}
			});
			menuRedo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					EditorUtil.showToolTip(TextEditActivity.this, view, R.string.string_contextmenu_object_redo);
					return true;
				}
			});
		}

		if (menuTalk == null) {
			menuTalk = (ImageButton)mActionBarView.findViewById(R.id.beta);
			Action.actionBtnPremiumViewDoc(menuTalk);

		}

		checkShowFavoriteButton();


		if (menuShare == null) {
			menuShare = (ImageButton)mActionBarView.findViewById(R.id.ibShare);
			menuShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (isConstraintTeamFile())
						requestTeamFileProperties(2);
					else
						showShareDialog();
				}
			});
			menuShare.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					EditorUtil.showToolTip(TextEditActivity.this, view, R.string.string_common_share);
					return true;
				}
			});
			checkShareIcon();
		}

		// The stored m_oMenu is passed on, not the menu argument.
		return super.onPrepareOptionsMenu(m_oMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
    }

	public void startTTS(boolean isStart) {
		if (mTTS != null) {
			mTTS.onTTS(isStart);
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is shown only for a read-only document. The flag is cleared either way,
        // so it fires at most once per request.
        if (misNeedShowInterAd && !getEditable()) {
            PoEditorAd.showInterstitialAdWithProgress(this, false, true, ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
        }
		misNeedShowInterAd = false;

        invalidateOptionsMenu();
		if(m_bKeyboard)
		{
			// If the keyboard was showing at pause, it is requested again 700 ms after resume. The
			// flag is then reset.
			mKeypadHandler.sendEmptyMessageDelayed(4, 700);
		}
		m_bKeyboard = false;
		m_bResumed = true;

		if (mMessage != null && !mMessage.isVisible()) {
			PoLinkMessageManager.getInstance().requestNewMessageCount();	// 읽지 않은 개수 조회
		}
    }

    @Override
	public void onPause() {
    	m_bResumed = false;
		if(m_oMenu != null)
			m_oMenu.close();

		if (mTTS != null && mTTS.isTTSMode()) {
			mTTS.onPause();
		}

		// Recorded before super.onPause() so that onResume() can restore the keyboard.
		if (isShowImmKeyboard()) {
			m_bKeyboard = true;
		}
        super.onPause();

		// The autosave is fired after super.onPause().
		mSaveManager.OnAutoSaveFired();
	}

	@Override
	public void onError(int errorCode) {
		// An error only sets the flag here. Nothing is shown or undone.
		m_bProcessingError = true;
	}
}
