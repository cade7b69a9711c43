package com.privenex.office.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.UxDialogManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.tutorial.TutorialView;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.USBStorageScanner;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFileInfoFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPopupMenuHelper;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReadOnlyRecommendDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWritePasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiWikiDictionary;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.memo.UiReviewMemoDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.sysafen.officemanager.actioncontrol.uicontrol.word.UiTextToSpeechPanel;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.customtext.UiDictionaryFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.init.LeoVirgo;
import com.officedocument.word.docx.document.viewer.R;
import java.util.Timer;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity
											implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler
														, DialogShareSelectListener, poCloudPrintManager.OnPrintListener
														, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener
														, com.privenex.office.evengine.E.EV_EDITOR_TYPE , GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener
														, RewardedAdFreeController.RewardedAdFreeListener
{
	/** Base 관련 */
	protected static final int EMPTY_DOCUMENT = 0;
	private static final String TAG = "UxDocViewerBase";
	private static UxDocViewerBase INSTANCE = null;

	/** Handler */
	// Parent Layout
	private LinearLayout m_oDocumentView;									public Handler	m_oHandler;

	// File
	public FILE_OPTION m_nFileOption;										public boolean	m_bLoadComplete = false;

	protected boolean m_bLoadCompleted;										protected boolean mFindeStatus;
	protected int mCodePage;												protected boolean mSelectionStatus;
	protected boolean m_bNewDoc;											public boolean m_bBackpressLock = false;
	protected boolean m_bRestoreNewFile;									protected UiMessageDialog m_oMsgDialog;
	protected String m_strRestoreOriginalFilePath;							public boolean m_bProcessingError = false;
	private boolean m_bIsEngineInProgress = false;
	protected boolean m_bTotalLoadCompleted;
	protected boolean m_bDeletedFile;
	protected String m_szAutoSavePath;
	protected boolean m_bFormatTemplateFile;
	protected boolean m_bGuideFile;
	protected boolean m_bOpenFileSetZoom;
	protected String m_sPoDrivePath;
	protected String m_sOwnerName;
	protected String m_sFileId;
	protected String m_sOpenSearchKey;
	private int m_nNewPptType;
	private boolean mRetryOpenDocument;
	protected int mOpenErrorCode;
	protected boolean misAlreadyReopened;
	public boolean misEngineCloseCalled;
	private final String DEFAULT_PATH;
	protected String mTempPath;
	private String mStrTempPath;
	private String mStrFavoriteTempPath;
	private String mStrBookMarkPath;
	private String mPrintDir;
	protected String m_strSavePath;
	int mSaveModeType;
	private long mDocumentOpenStartTime;
	private boolean mIsTruncated;
	protected RelativeLayout mAutoSaveProgress;

	public enum FILE_OPTION
	{
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
		OPTION_WEBLINK_FILE,
		OPTION_ZIP_TEMP_FILE
	}

	protected boolean misFirstLoadCompleted;			// 최초로 돌때 체크 하려고
	protected boolean mOpenFailed;

	// view 모드
	protected int m_nViewMode;
	protected int m_nStartViewMode;
	protected boolean misKeepMobileViewMode;
	protected int mCurrentViewMode;
	protected int mOriginalViewMode;
	protected boolean mReserveChangeScreen;
	protected ViewSwitcher mViewSwitcher;

	// Member
	protected Activity m_Activity;											public boolean m_bReplaceAll = false;
	protected CoCoreFunctionInterface m_oCoreInterface;
	protected ICoDocViewerCB m_oViewerCB;
	protected EvEditorObjectProc mEvEditorObjectProc;
	protected EvViewerObjectProc mEvViewerObjectProc;
	protected EvCaretTask m_oCaretHandler;
	protected UxDialogManager m_oDialogMgr;
	protected IClipboardHelper m_oClipBoard;
	protected UiPopupMenuHelper m_oinsertPopupMenuHelper;
	public UxUserPatternHelper m_oUserPatternHelper;
	protected UiInlinePopup mInlinePopup;
	protected CommunicationMessage mMessage;
	private View mMessage_dummy;
	protected poCloudPrintManager mPoCloudPrintManager;
	protected UiFileInfoFragment m_oFileInfoFragmentDialog;
	public UiDictionaryFragment m_oDictionaryFragment;
	UiWikiDictionary m_oWikiDic;
	private UiTextEditorBookmarkFragment mTextBookMark;
	protected UiTextToSpeechPanel m_oTTSSelectPanel;
	private ActionMode m_oImageCropMode;
	private long mInterfaceHandleAddress;
	private boolean mIsInit;
	protected Bundle mSavedInstanceState;
	private boolean mIsPostResumeRedraw;
	private boolean mIsNotShowZoomRate;
	protected int mCurrentPageExceptSlide;
	protected boolean mIsPause;
	protected boolean mHidedForPivot;
	protected boolean mPostponeFullMode;
	private Timer m_oObjectToastTimer;

	// Memo & HyperLink
	protected UiReviewMemoDialog m_oMemo;
	protected int m_nMemoID;
	protected boolean m_bMemoText;
	protected boolean m_bAddMemoText;
	protected boolean m_bHyperLink;
	protected boolean m_bAutoHyperLink;
	protected boolean m_bBookMarkHyperLink;
	protected boolean m_bPhoneNumber;
	protected boolean m_bChangeCase;
	protected EV.HYPER_LINK_EDITOR m_bHyperlinkInfo;
	public boolean misFirstFind;
	protected int mEditSymbolMask;

	// Pen drawing
	protected UiBaseDrawingToolbar mDrawingToolbar;
	public boolean mIsShowDrawingPanel;
	int mPenDrawNumber;
	boolean mIsPenDrawNumberSetting;

	// Page 관련
	protected UxSurfaceView m_oSurfaceView;
	protected UxPageInfo m_oPageInfo;

	// Gesture & Event
	protected UxGestureDetector m_oGestureDetector;
	private final int EVENT_PROCESS_TIME;
	private long m_nZoomTime;
	private int m_nAxisValue;
	public boolean mScrollUp;
	private boolean mIsFling;

	//full mode
	private static final int REWARDED_TUTORIAL_MAX_COUNT = 1; // 한번 보상형 튜토리얼 아이템

	private final int OPEN_AUTO_FULL_MODE_TIME;

	// Send change Full mode status callback
	private GestureStateTracer mGestureStateTracer;

	// Tutorial
	protected ETutorialType mTutorialType;
	protected TutorialView mTutorialView;
	protected TutorialSessionListener mTutorialListener;

	// Show Temp File
	protected boolean m_bPreviewTempFile; // 임시파일 확인
	protected String m_tmpSavePath; 	//임시 복사된 파일
	protected String m_tmpSaveFolderPath;
	/** storage content observer */
	public USBStorageScanner mUsbStorageScanner;

	// ActionBar
	protected View.OnClickListener mActionBarMenuClickListener;
	protected View.OnLongClickListener mActionBarMenuLongClickListener;
	protected LinearLayout mActionBarIconlay;
	protected ImageButton menuDrawingMode;
	protected ImageButton menuTalks;
	protected ImageButton menuMobileViewMode;
	protected ImageButton ibFavorite;
	protected ImageButton menuShare;
	protected ImageButton menuSharee;
	protected ImageButton menuSharev;
	protected RelativeLayout mediaRouteButtonContainer;
	protected TextView tvBadgeCount;
	protected boolean misActionMode;
	protected boolean mActionModeRestoreActionBar;
	protected Handler mActionbarHideHandler;
	protected final int ACTIONBAR_HIDE_MESSAGE;

	// PoLink message
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback;
	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener;

	// Rewarded ad
	protected RewardedAdFreeController mRewardAdFreeController;
	protected AppCompatProgressDialog mRewardedAdLoadingDlg;

	// Email
	protected boolean m_bEmailSendingMode;
	String m_strEmailPDFPath;

	/**
	 * Notified when a tutorial session starts and when it ends.
	 */
	public interface TutorialSessionListener
	{
		public void willStartTutorialSession();
		public void didEndTutorialSession();
	}

	/**
	 * Calls the framework back handling directly. It skips the overlay dismissal, the
	 * read-position save and the engine close that onBackPressed does.
	 */
	public void backClick(){
		super.onBackPressed();
	}

	/**
	 * @brief onBackPressed
	 */
	@Override
	public void onBackPressed()
	{
		LeoAction.LeoLog(TAG);
		// Runs on every back press while the network is connected, even when the press only closes
		// a popup or panel below.
		if(LeoVirgo.isNetworkConnected(this)) AdsUtilV3.showAds(this, "back_ads");

		CoLog.i(TAG, "onBackPressed");		
		
		// Each check below consumes the press and returns, so one press closes only the first
		// match in this order: tutorial, content panel, drawer, message fragment, ribbon state,
		// full mode. Reordering changes which one closes first.
		if ( mTutorialView != null && mTutorialView.isShown() ) {
			mTutorialView.hide();
			return;
		}

		// The inline popup is hidden without consuming the press, so the checks below still run on
		// the same press.
		hideInlinePopup();

		// 콘텐츠 패널이 열려 있으면 패널만 닫는다.
		if( hasContentPanelView() )
		{
			hideContentPanelFragment();
			return;
		}

		if(mDocDrawerLayout!=null && mDocDrawerLayout.isDrawerOpen(GravityCompat.START))
		{
			mDocDrawerLayout.closeDrawer(GravityCompat.START);
			return;
		}

		if(mMessage != null && mMessage.isVisible())
		{
			backStackMessageFragment();
			return;
		}

		if(mRibbonProvider != null)
		{
			// Stops here only when the ribbon handled the press itself.
			if(mRibbonProvider.onBackPressCheck())
				return;
		}
		// 전체 화면 모드에서 백키 클릭시 전체 화면 모드 해제
		if ( misFullMode )
		{
			setRibbonFullMode(false);
			showMenuInterface();
			return;
		}

		CMLog.d("LC", "UxDocViewerBase - onBackPressed()");

		// AutoSave 파일(poTemp) 삭제
		deleteAutoSavedFile();

		// Read position and document settings are stored only when all of these hold: the document
		// is unmodified, the file id is present and is not the literal text "null", and the id is
		// positive. A shared document also has to be the user's own. For example, "0" is skipped
		// and "12345" is saved. A non-numeric id makes Long.valueOf throw NumberFormatException.
		String fileId = getServiceData().getFileId();
		if( !isDocModified() &&  fileId != null
				&& !fileId.equalsIgnoreCase("null")
				&& Long.valueOf(fileId) > 0
					&& ! (getServiceData().isShared() &&  ! getServiceData().isMyFile() )) { // 공유 문서는 내 파일인 경우만 저장

				getServiceInterface().setReadPosition( fileId, this.getReadPosition() );
				saveDocSettingData(fileId);
		}

		// When showEditorFinishAd returns true, the engine is not closed and the activity is not
		// finished here, so that path has to finish it.
		if (!showEditorFinishAd()) {
			closeEngineUi();
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		LeoAction.LeoLog("UxDocViewerBase onActivityResult");
		// These handlers see every result, whatever the request or result code, before super and
		// before the branches below.
		LeoAction.onActivityResultRemoveAds(requestCode, resultCode, data);
		LeoAction.onActivityResultRewardAds(requestCode, resultCode, data);
		LeoAction.onActivityResultTrialFree(requestCode, resultCode, data);
		LeoAction.onActivityResultTrialFreeDiscount(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);

		if ( requestCode == 16 && resultCode == Activity.RESULT_OK )
		{
			m_oCoreInterface.sendDummyPressEvent();
		}
		else if ( requestCode == 234 && resultCode == Activity.RESULT_OK )
		{
			int nIndex = 0;
			final String fileId = data.getExtras().getString("fileId");
			// Picking the document that is already open does nothing.
			if(null!=fileId)
			{
				if(fileId.equals(getServiceData().getFileId()))
				{
					return;
				}
			}

			final FmFileItem fileItem = getServiceInterface().getFileItemById(fileId);
			// An id with no matching file item ends here without any message.
			if(null==fileItem) return;

			// The picked file is opened only when the positive button is pressed. Cancelling
			// leaves the current document open.
			DlgFactory.createDefaultDialog(this, this.getResources().getString(R.string.string_chrome_cast), nIndex
					, this.getResources().getString(R.string.string_cast_continue), this.getResources().getString(R.string.confirm)
					, this.getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel), null, true, new DialogListener() {

				@Override
				public void onClickDialogItem(boolean isPositiveButton, boolean arg1, boolean arg2, final int current) {
					if ( isPositiveButton == true )
					{
						getServiceInterface().excuteFileItem(fileItem);
					}
				}

			}).show();
		}

		else if (requestCode == 90)	// 클라우드 프린트 결과 콜백
		{
			onCloudPrintResult(resultCode);
		}
		else if(requestCode == 20) {
			PoEditorAd.showInterstitialAdWithProgress(this, false, false, ADLogRecorder.AdCategoryDetail.SHARE_DOC);
		}

		// The blocks from here on are separate ifs rather than else-ifs, so each is tested even
		// after a branch above has run.
		if(requestCode == 101)
		{
			// ribbon UI 단위를 갱신 하기 위해

			Handler delay = new Handler();
			// Posted rather than called, so the ribbon update runs after onActivityResult and
			// super have returned, on a later pass of the main loop.
			delay.post(new Runnable() {
				@Override
				public void run() {
					mRibbonProvider.updateRibbonUnitState();
				}
			});
		}

		if(requestCode == 13000)
		{
			// The favorite button is refreshed for every user, guests included. Guests skip only
			// the drive sync and the message refresh.
			checkShowFavoriteButton();
			if( PoLinkUserInfo.getInstance().isGuestUser() ) {
				return ;
			}

			// The sync lock is cleared before the sync is requested, so the request below is not
			// held back by it.
			PoLinkDriveUtil.setDriveSyncLock(this, false);
			PoLinkDriveUtil.synchronizePoDrive(this);

			PoMessagingContainerFragment message = getMessage();
			if(message != null)
			{
				message.updateCurrentScene();
			}
		}

		// Handled only on API 21 and later. Results other than RESULT_OK are dropped.
		if(requestCode == 500 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}

			Handler handler = new Handler();
			// The intent is handed on 500 ms later rather than right away. data is final so the
			// delayed Runnable can hold it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onResultScreenCapture(data);
				}
			}, 500);
		}

		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
	}

	// 문서보호 관련
	private String mReadModePassword = null;
	public boolean m_bPassword;
	protected boolean mProtectedDoc;
	private UiPasswordProtectedDialog mPasswordDialog;
	private UiWritePasswordProtectedDialog mWritePasswordDialog;
	private UiReadOnlyRecommendDialog mReadOnlyRecommendDialog;
	private final DialogListener mNotVerifyDialogListener;


	protected AppCompatProgressDialog mProgressDialog;
	protected DocumentOpenProgress mDocumentOpenProgressDialog;
	protected AppCompatProgressDialog mPDFExportProgressDialog;
	protected UxCoreStatusHelper m_oCoreStatusHelper;

	private DocState mLoadingState;
	protected DocState mRenderingState;
	private DocState mLoadFailState;
	private DocState mLoadCompletedState;
	private DocState mTotalLoadCompletedState;

}
