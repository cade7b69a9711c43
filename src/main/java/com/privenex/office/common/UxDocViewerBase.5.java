package com.privenex.office.common;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.privenex.common.TargetScreenDpi;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.renderingstate.DocInitState;
import com.privenex.office.renderingstate.DocLoadCompletedState;
import com.privenex.office.renderingstate.DocLoadFailState;
import com.privenex.office.renderingstate.DocLoadingState;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.renderingstate.DocTotalLoadCompletedState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReadOnlyRecommendDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWritePasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.utils.CountShowRemoveAds;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.lang.reflect.Field;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements
		ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE,
		UxSdCardHandler, DialogShareSelectListener,
		poCloudPrintManager.OnPrintListener, OnGestureDetectEventListener,
		UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener,
		com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener,
		RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener,
		RewardedAdFreeController.RewardedAdFreeListener {

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	protected Activity		m_Activity			= null;
	private int		m_nNewPptType;
	// 가이드 문서 판별
	protected boolean		m_bGuideFile;
	public boolean misEngineCloseCalled				= false;
	
	protected int mCurrentPageExceptSlide;
	
	private String		mStrTempPath;
	private String		mStrFavoriteTempPath;
	private String		mStrBookMarkPath;
	protected String	mTempPath;
	protected int		m_nViewMode;
	protected int		m_nStartViewMode;
	protected Bundle mSavedInstanceState;
	
	public FILE_OPTION	m_nFileOption;

	private DocState mLoadingState;
	private DocState mLoadCompletedState;
	private DocState mTotalLoadCompletedState;
	private DocState mLoadFailState;
	protected DocState mRenderingState;

	private UiPasswordProtectedDialog mPasswordDialog;
	private UiWritePasswordProtectedDialog mWritePasswordDialog;
	private UiReadOnlyRecommendDialog mReadOnlyRecommendDialog;

	protected RewardedAdFreeController mRewardAdFreeController;
	private UiTextEditorBookmarkFragment mTextBookMark;

	protected boolean misAlreadyReopened;
	private boolean mRetryOpenDocument;
	protected int mCodePage;
	protected boolean m_bLoadCompleted;

	/**
	 * prepareReopenDocument sets OPTION_RESTORE_FILE when an auto-restore copy exists.
	 */
	public enum FILE_OPTION {
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,// 외부에서 실행되었는가
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
		OPTION_WEBLINK_FILE,
		OPTION_ZIP_TEMP_FILE
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A new file has no file id to restore, so the key is omitted and prepareReopenDocument
		// then skips setFileId.
		if (!isNewFile())
			outState.putString("restore_file_id", getFileId());
		outState.putString("current_file_name", FmFileUtil.getFullName(m_strFilePath));
		outState.putInt("current_page_except_slide", m_oCoreInterface.getCurrentPageNumber());
		// Read back in onCreate, where the reward dialog is shown again only if "KEY_RECREATE" is
		// also true.
		outState.putBoolean("KEY_RECREATE_REWARDED_ADFREE", mRewardAdFreeController != null && mRewardAdFreeController.isShowing());
		CMLog.i("LC", "UxDocViewerBase - onSaveInstanceState() - current_file_name : ["+FmFileUtil.getFullName(m_strFilePath)+"]");
		CMLog.i("LC", "UxDocViewerBase - onSaveInstanceState() - m_strFilePath : ["+m_strFilePath+"]");
		CMLog.d("devtag", "UxDocViewerBase - onSaveInstanceState() - current_file_name : ["+FmFileUtil.getFullName(m_strFilePath)+"]");
		CMLog.d("devtag", "UxDocViewerBase - onSaveInstanceState() - m_strFilePath : ["+m_strFilePath+"]");

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		CMLog.i("LC", "UxDocViewerBase() - onRestoreInstanceState() - savedInstanceState : ["+savedInstanceState+"]");
		CMLog.d("devtag", "UxDocViewerBase - onRestoreInstanceState() - savedInstanceState : ["+savedInstanceState+"]");

		if (savedInstanceState != null) {
			// Falls back to -1 when the key is absent.
			mCurrentPageExceptSlide = savedInstanceState.getInt("current_page_except_slide", -1);
			// Reopening needs storage permission. Without it the bundle is kept in
			// mSavedInstanceState so the document can be reopened later.
			int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			CMLog.w("PERMISSION", "UxDocViewerBase - onRestoreInstanceState() - permissionCheck : ["+permissionCheck+"]");
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				prepareReopenDocument(savedInstanceState);
				misAlreadyReopened = true;
			} else {
				// 권한이 없으면 나중에 다시 열 수 있도록 보관
				mSavedInstanceState = savedInstanceState;
			}
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	protected String		m_strRestoreOriginalFilePath;
	protected String		m_szAutoSavePath	= null;

	protected String getAutoSavePath() {
		String restorePath = FmFileDefine.AUTO_RESTORE_PATH;

		File dir = new File(restorePath);
		// The result of mkdirs() is ignored, so the path is returned whether or not the directory
		// could be created.
		if(!dir.isDirectory()) {
			dir.mkdirs();
		}

		String restoreFileDetailPath = FmFileUtil.getFileName(m_strFilePath);
		String restoreName = FmFileUtil.getFilenameWithoutExt(restoreFileDetailPath);

		// No separator is inserted, so the name is appended straight to AUTO_RESTORE_PATH. For
		// "/docs/report.docx" the result is AUTO_RESTORE_PATH + "report.docx".
		return String.format("%s%s.%s", FmFileDefine.AUTO_RESTORE_PATH, restoreName, FmFileUtil.getFileExtString(m_strFilePath));
	}

	protected void initEngine() {
		misEngineCloseCalled = false;
		CMLog.e("LC", "UxDocViewerBase() - initEngine() - misEngineCloseCalled : ["+misEngineCloseCalled+"]");

		// On a retry the existing engine handle and listener are kept as they are.
		if (mRetryOpenDocument == false) {

			// An already assigned handle also returns early, so setEvListener() is not called
			// again.
			if(getInterfaceHandleAddress() != 0) {
				return;
			}

			// A launch from another app gets a handle of its own. Otherwise the shared native
			// handle is created only when none exists yet.
			if (m_bExcuteByOtherApp) {
				setInterfaceHandleAddress(m_oCoreInterface.initInterfaceHandleAddress());
				mIsInit = false;
			} else {
				if (m_oCoreInterface.getNativeInterfaceHandle() == 0) {
					m_oCoreInterface.setNativeInterfaceHandle(m_oCoreInterface.initInterfaceHandleAddress());
					mIsInit = false;
				}
			}

			// 기존 handle 이 있으면 그 handle 을 사용
			if (getInterfaceHandleAddress() != 0) {
				m_oCoreInterface.setInterfaceHandleAddress(getInterfaceHandleAddress(), mTempPath);
			} else if (m_oCoreInterface.getNativeInterfaceHandle() != 0) {
				m_oCoreInterface.setInterfaceHandleAddress(m_oCoreInterface.getNativeInterfaceHandle(), mTempPath);
			}

			setEvListener();
		}
	}

	protected int		mEditSymbolMask;

	private boolean	mIsInit	= false;

	protected void prepareReopenDocument(Bundle savedInstanceState) {
		CMLog.i("LC", "UxDocViewerBase() - prepareReopenDocument() - m_strFilePath1 : ["+m_strFilePath+"]");
		CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath1 : ["+m_strFilePath+"]");

		String currentFullName = FmFileUtil.getFullName(m_strFilePath);
		String changedToNewFileName = savedInstanceState.getString("current_file_name", null);
		// The saved name differs when the document was renamed or saved under a new name before
		// recreation. The path switches to it only for a drive path or an existing local file;
		// otherwise the old path stays.
		if (!currentFullName.equals(changedToNewFileName)) {
			String changedToNewFilePath = FmFileUtil.getPath(m_strFilePath) + "/" + changedToNewFileName;
			if (changedToNewFilePath.contains("PATH://drive/")) { // 드라이브 문서인 경우
				m_strFilePath = changedToNewFilePath;
			} else if (new File(changedToNewFilePath).exists()) { // 로컬 문서인 경우
				m_strFilePath = changedToNewFilePath;
			}
		}
		
		CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath2 : ["+m_strFilePath+"]");
		// This must run after the rename step, because the restore file name is derived from the
		// current m_strFilePath.
		String autoRestoredPath = getAutoSavePath();
		CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - getAutoSavePath()) : ["+autoRestoredPath+"]");
		File autoRestoreFile = new File(autoRestoredPath);
		// An auto-restore copy takes precedence. The document reopens from it as
		// OPTION_RESTORE_FILE, and the file id is carried over when one was saved.
		if (autoRestoreFile.exists()) {
			CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - autoRestoreFile.exists()");
			m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
			m_strFilePath = autoRestoredPath;
			m_szAutoSavePath = autoRestoredPath;
			m_strRestoreOriginalFilePath = savedInstanceState.getString("restore_original_path", null);

			String getFileId = savedInstanceState.getString("restore_file_id", null);
			if (getFileId != null)
				setFileId(getFileId);
		}
	}

	/**
	 * <pre>
	 * Engine에 파일 오픈을 요청함
	 * </pre>
	 */
	protected void openDocument(boolean bEditSymbolMask) {

		int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Without storage permission this returns silently. For that case onRestoreInstanceState
		// keeps the bundle in mSavedInstanceState.
		if (permissionCheck == PackageManager.PERMISSION_DENIED) {
			CMLog.e("LC", "UxDocViewerBase - openDocument() - permissionCheck : ["+permissionCheck+"]");
			return;
		} else {
			CMLog.i("LC", "UxDocViewerBase - openDocument() - bEditSymbolMask : ["+bEditSymbolMask+"]");
		}

		if (bEditSymbolMask)
			mEditSymbolMask = 14;

		// While a password or read-only prompt is showing, this returns without sending an open
		// request, so a repeated call cannot issue a second open.
		if (mPasswordDialog != null && mPasswordDialog.isShowing()) {
			return;
		}

		if (mWritePasswordDialog != null && mWritePasswordDialog.isShowing()) {
			return;
		}

		if (mReadOnlyRecommendDialog != null && mReadOnlyRecommendDialog.isShowing()) {
			return;
		}

		m_oSurfaceView.setDocExtensionType(m_nDocExtensionType);

		int screenWidth = m_oSurfaceView.getWidth();
		int screenHeight = m_oSurfaceView.getHeight();

		// The engine is initialized only once per handle. initEngine clears mIsInit whenever it
		// creates a new handle, which makes this block run again.
		if (!mIsInit) {
			// Maps the density bucket to its nominal dpi. 200 stays when no bucket matches.
			int nDpi = 200;
			if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.LDPI)
				nDpi = 120;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.MDPI)
				nDpi = 160;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.TVDPI)
				nDpi = 213;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.HDPI)
				nDpi = 240;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XHDPI)
				nDpi = 320;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY400)
				nDpi = 400;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY420)
				nDpi = 420;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XXHDPI)
				nDpi = 480;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY560)
				nDpi = 560;
			else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XXXHDPI)
				nDpi = 640;

			if (mIsPhone) {
				// The compound assignment truncates toward zero: 480 becomes 360 and 213 becomes
				// 159.
				nDpi *= 0.75;
			}

			m_oCoreInterface.initializeEngine(screenWidth, screenHeight, mStrTempPath, mStrFavoriteTempPath, mStrBookMarkPath, nDpi);
			mIsInit = true;
		}

		EV.PROPERTIES property = m_oCoreInterface.getProperties();
		property.byPageEdgeWidth = 0;
		Resources resources = this.getResources();
		property.dwBgColor = resources.getColor(R.color.doc_bg_color);
		property.dwEdgeColor = resources.getColor(R.color.doc_edge_color);
		property.dwOutlineColor = resources.getColor(R.color.doc_outline_color);
		m_oCoreInterface.setProperties(property);

		// 세로 : 0, 가로 : 1
		int orientation = 0;
		if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = 1;
		}

		int nCountryLangCode = EditorUtil.getCurrentLocaleType(resources);
		// Both are reset before the engine call, so the state is already loading when the open
		// request is issued.
		m_bLoadCompleted = false;
		mRenderingState.onLoading();

		if(isNewFile()) {
			if(false)
				misBannerShowing = true;
			if(!mBannerWillbeShown)
				mBannerWillbeShown = true;

			if(getDocType() == 8) {
				// For doc type 8 this overload takes getScaleForNewDoc() a second time as its last
				// argument.
				m_oCoreInterface.createNewFile(m_strFilePath, screenWidth, screenHeight, m_nNewPptType, nCountryLangCode, orientation, true, getScaleForNewDoc(), mEditSymbolMask, getScaleForNewDoc());
			}
			else
				m_oCoreInterface.createNewFile(m_strFilePath, screenWidth, screenHeight, m_nNewPptType, nCountryLangCode, orientation, true, getScaleForNewDoc(), mEditSymbolMask);

		} else {
			// Doc type 5 is opened with flag 0 and no edit-symbol mask, regardless of retry or
			// start view mode.
			if(getDocType() == 5) {
				m_oCoreInterface.open(m_strFilePath, screenWidth, screenHeight, 0, nCountryLangCode, orientation, 0, mCodePage);
			} else {
				int nFlag = 0;

				// A retry opens with flag 4 and a first attempt with 32.
				if(mRetryOpenDocument) {
					nFlag = 4;
				}
				else {
					nFlag = 32;
				}

				// In start view mode 1 the edit-symbol mask is passed as 0.
				if(m_nStartViewMode == 1) {
					if(getDocType() == 8) {
						m_oCoreInterface.open(m_strFilePath, screenWidth, screenHeight, nFlag, nCountryLangCode, orientation,  0, mCodePage, getScaleForNewDoc());
					} else {
						m_oCoreInterface.open(m_strFilePath, screenWidth, screenHeight, nFlag, nCountryLangCode, orientation, 0, mCodePage);
					}
				} else {
					if(false) {
						misBannerShowing = true;
					}
					if(!mBannerWillbeShown) {
						mBannerWillbeShown = true;
					}
					if(getDocType() == 8) {
						m_oCoreInterface.open(m_strFilePath, screenWidth, screenHeight, nFlag, nCountryLangCode, orientation, mEditSymbolMask, mCodePage, getScaleForNewDoc());
					} else {
						m_oCoreInterface.open(m_strFilePath, screenWidth, screenHeight, nFlag, nCountryLangCode, orientation, mEditSymbolMask, mCodePage);
					}
				}
			}
		}

		if (m_oUserPatternHelper != null) {
			// Pattern input is enabled only for new, template or guide documents.
			boolean enable = (isNewFile() || isNewTemplateFile() || m_bGuideFile)? true:false;
			setUserPattern(enable, m_nDocExtensionType);
		}

		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		SyncErrorReportingManager.getInstance().onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, item));

		// Fills the restore path only when prepareReopenDocument has not already set it.
		if (m_nFileOption == FILE_OPTION.OPTION_RESTORE_FILE && (m_szAutoSavePath == null || m_szAutoSavePath.isEmpty()))
			m_szAutoSavePath = getAutoSavePath();
	}

	protected CoCoreFunctionInterface m_oCoreInterface;
	protected UxSurfaceView m_oSurfaceView;
	protected EvCaretTask m_oCaretHandler;
	public boolean m_bLoadComplete;

	public UxUserPatternHelper m_oUserPatternHelper;

	private LinearLayout m_oDocumentView;

	private GestureStateTracer mGestureStateTracer;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		LeoAction.LeoLog("UxDocViewerBase onCreate");
		AdsUtilV3.loadAds(this, "back_ads");
		super.onCreate(savedInstanceState);

		LeoAction.addFileToRecent(this);
		ActionFirebaseLogs.activity_detail(this);

		CountShowRemoveAds.countToShowDialog(this);

		misEngineCloseCalled = false;
		initEngine();

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Clears the framework's private permanent-menu-key flag through reflection, so the
			// action bar treats the device as having no hardware menu key. Any exception is only
			// printed and creation continues.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) { menuKeyField.setAccessible(true); menuKeyField.setBoolean(config, false); }
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// full screen
		if (m_nViewMode == 1) {
			// Below API 16 only the window flag is used. Later versions use system UI visibility
			// flags instead.
			if (Build.VERSION.SDK_INT < 16)
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			else {
				// On a phone with a navigation bar in landscape, the layout does not extend behind
				// the navigation bar. In every other case it does.
				int uiOptions = DeviceUtil.hasNaviBar(this) && mIsPhone && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE) : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
		}

		if (mIsPhone) {
			setContentView(R.layout.office_main_panel);
			LeoAction.setNativeBanner(this);
		} else {
			setContentView(R.layout.office_main_ribbon);
			LeoAction.setNativeBanner(this);
		}

		// 공통 정보 초기화
		initMemberVariable();

		m_oCaretHandler = new EvCaretTask(m_oSurfaceView);

		m_oCoreInterface.setDocumentType(m_nDocExtensionType);

		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		DocumentLogManager.getInstance().recordDocADPageViewLog((isNewFile() || isNewTemplateFile()), item.m_strExt, getFileId(), m_bExcuteByOtherApp);

		m_oDocumentView = (LinearLayout) findViewById(R.id.frame_activity_word_editor);
		getWindow().setBackgroundDrawableResource(R.color.doc_bg_color);

		if (m_nViewMode == 1 || item.getFileExtType() == 17) {
			ViewGroup holderLayout = (ViewGroup) findViewById(R.id.holder_layout_word_document_view);
		}

		// set loading view
		showLoadingProgress();

		UiNavigationController.getInstance().setActivity(this);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		// All rendering states are built before the first one is set.
		mLoadingState = new DocLoadingState(this);
		mLoadCompletedState = new DocLoadCompletedState(this);
		mTotalLoadCompletedState = new DocTotalLoadCompletedState(this);
		mLoadFailState = new DocLoadFailState(this);
		setRenderingState(new DocInitState(this));

		m_Activity = this;
		setTalkPlusListener();

		setCustomActionBar();

		mTextBookMark = new UiTextEditorBookmarkFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("docType", getDocType());
		mTextBookMark.setArguments(bundle);

		setActionBarListener();

		adaptChangedActionbar();

		createPdfExportLoadingProgress();
		setOnMouseRightButtonClickListener(m_oSurfaceView, this);

		if (mActionBarIcon != null)
			mActionBarIcon.setImageDrawable(getDocumentFormatIcon());

		setTitle();

		mSpellChecker = new SpellChecker(this);

		mGestureStateTracer = new GestureStateTracer(this);

		mRibbonProvider = new RibbonProvider(this, getSurfaceView(), isNewFile() || isNewTemplateFile());
		mRibbonProvider.initialize(getDocType());

		// 리본 탭 변경 event.
		if (mIsPhone) {
			initRibbonTabGroupManagerEvent();
		}

		mRibbonProvider.addOnShowHideChangeListener(this);
		
		boolean recreateToActivate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false);
		mRewardAdFreeController = new RewardedAdFreeController(this);
		mRewardAdFreeController.setRewardedAdFreeListener(this);
		
		if (recreateToActivate && savedInstanceState.getBoolean("KEY_RECREATE_REWARDED_ADFREE", false)) {
			mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false keeps the options menu hidden until m_bLoadComplete is set.
		if(!m_bLoadComplete) return false;

		return super.onPrepareOptionsMenu(menu);
	}
}
