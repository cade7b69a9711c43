/*
 * Runs a document in the native engine and wraps it in the viewer's Android UI. initMemberVariable
 * reads the launch extras into the file path, file option and view mode. initEngine binds an
 * engine handle, and openDocument asks the engine to create or open the file. The engine's
 * callbacks (onLoadComplete, onLoadFail, onTotalLoadComplete, onClosedDocument) move the current
 * DocState, close progress dialogs and wire up the action bar, ribbon, message panel and push
 * listeners. Errors and progress go through m_oHandler into handleMessage. misEngineCloseCalled
 * lets back press, finish and onDestroy share one engine close, and subclasses supply the engine
 * listener, find mode, ribbon navigation and the many empty hooks near the end.
 */
package com.privenex.office.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.view.GravityCompat;
import androidx.appcompat.app.ActionBar;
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
import com.privenex.common.helpers.PhClipboardHelper;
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
import com.zaldavan.tutorial.TutorialView;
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.push.PoLinkHttpPushData;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import android.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.ViewStub;
import android.widget.FrameLayout;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import java.io.File;
import java.util.ArrayList;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.view.WindowManager;
import android.widget.Toast;
import com.privenex.common.service.PoDocErrorReportDialog;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import android.content.res.Configuration;
import android.content.res.Resources;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import com.zaldavan.common.TargetScreenDpi;
import com.privenex.office.renderingstate.DocInitState;
import com.privenex.office.renderingstate.DocLoadCompletedState;
import com.privenex.office.renderingstate.DocLoadFailState;
import com.privenex.office.renderingstate.DocLoadingState;
import com.privenex.office.renderingstate.DocTotalLoadCompletedState;
import com.privenex.office.spellchecker.SpellChecker;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.document.utils.CountShowRemoveAds;
import java.lang.reflect.Field;
import android.app.DialogFragment;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import com.privenex.CommonContext;
import com.privenex.common.CoNotification;
import com.privenex.googleservice.print.CloudPrintActivity;
import com.privenex.googleservice.print.CloudPrintDialogFragment;
import com.privenex.googleservice.print.PoPrintInfo;
import com.privenex.office.animation.AnimationDelegateEx;
import com.sysafen.sub.dialog.DialogRemoveAds;
import com.sysafen.sub.dialog.DialogRewardedAds;
import com.sysafen.sub.dialog.DialogTrialFree;
import com.sysafen.sub.dialog.DialogTrialFreeDiscount;
import android.app.FragmentManager;
import android.view.KeyEvent;
import com.sysafen.officemanager.actioncontrol.accessory.ALog;
import android.view.MenuItem;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.util.PreferencesUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileInfoActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import com.privenex.common.EvShareHalper;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReplaceOptionFragment;
import android.app.FragmentTransaction;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.MTPSyncManager;
import com.sysafen.filemanager.database.FmAutoRestoreDataBase;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiBaseContentPanelFragment;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.DocSettingData;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import androidx.annotation.RequiresApi;
import com.privenex.office.advertisement.PdfExportRewardedAdController;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, DialogShareSelectListener, poCloudPrintManager.OnPrintListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener, RewardedAdFreeController.RewardedAdFreeListener {

	/** Base 관련 */
	protected static final int EMPTY_DOCUMENT = 0;
	private static final String TAG = "UxDocViewerBase";
	private static UxDocViewerBase INSTANCE = null;

	/** Handler */
	// Parent Layout
	private LinearLayout m_oDocumentView;
    /**
     * Created in initMemberVariable. Its messages go to handleMessage, which drops them once the
     * activity is finishing; runnables posted to it run directly.
     */
    public Handler m_oHandler = null;

    /**
     * Set once from the launch extras in initMemberVariable. prepareReopenDocument and
     * resumeOpenDocument switch it to OPTION_RESTORE_FILE when an auto-save copy is reopened, and
     * clearNewFile turns the new, template and zip-temp cases back into OPTION_NONE.
     * m_bLoadComplete on the same line gates onPrepareOptionsMenu, and isReadOnly consults
     * mProtectedDoc only once it is true.
     */
    public FILE_OPTION m_nFileOption = FILE_OPTION.OPTION_NONE;										public boolean	m_bLoadComplete = false;

    /**
     * Set by onLoadCompleteLegacyStep and cleared by openDocument and onLoadFail. finish reports
     * the document closed to error reporting and usage only while it is true. onClosedDocument
     * finishes the activity when the engine closes before it became true. setTitle shows the
     * read-only label only once it is true.
     */
    protected boolean m_bLoadCompleted = false;

    protected boolean mFindeStatus = false;

    /* vDict */
    protected int mCodePage = 0;

    // Selection 상태 값 저장, Ribbon Tab 전환 처리를 위해 Selection을 종료하려면 사용자의 선택 확인이 필요함.
    protected boolean mSelectionStatus = false;
	/**
	 * Set by onNewDoc after a created document has run through onLoadComplete. setDeviceResolution
	 * returns early while it is true, so the frame margins are scaled for the first load only.
	 * m_bBackpressLock on the same line is cleared when a temporary account is sent to change its
	 * email.
	 */
	protected boolean m_bNewDoc = false;											public boolean m_bBackpressLock = false;
	/**
	 * Read from the restore_new_file extra. isRestoreNewFile also requires OPTION_RESTORE_FILE, so
	 * the flag alone means nothing.
	 */
	protected boolean m_bRestoreNewFile;
    /**
     * The error dialog built by the -259 branch of handleMessage; each error replaces the previous
     * instance.
     */
    protected UiMessageDialog m_oMsgDialog = null;
	/**
	 * Original path of a restored document, taken from the launch extras or from the saved
	 * instance state when an auto-save copy is reopened.
	 */
	protected String m_strRestoreOriginalFilePath;							public boolean m_bProcessingError = false;
	/**
	 * While true, the -290 message shows a cancelable progress dialog; cancelling it, or a -259 or
	 * -258 message, sets it back to false.
	 */
	private boolean m_bIsEngineInProgress = false;
	/**
	 * True once the whole document is loaded. initMemberVariable and onNewDoc set it at once for
	 * created documents, and onTotalLoadComplete sets it unless a page move reported truncation.
	 * While it is false, -259 errors with certain codes open the report dialog instead of the
	 * plain error, and Ctrl+S refuses to save.
	 */
	protected boolean m_bTotalLoadCompleted = false;
    protected boolean m_bDeletedFile = false;
    /**
     * Path of the auto-save copy in use. deleteAutoSavedFile removes both the file and its
     * auto-restore database row, and openDocument fills it for a restore opened without a known
     * path.
     */
    protected String m_szAutoSavePath = null;

    // 템플릿으로 문서 열기 수행 시 문서 저장 회피를 위한 변수
    protected boolean m_bFormatTemplateFile = false;

    protected boolean m_bGuideFile = false;

    /**
     * Read from open_file_set_zoom; it defaults to true when the extra is missing.
     */
    protected boolean m_bOpenFileSetZoom = false;
    protected String m_sPoDrivePath = null;
    protected String m_sOwnerName = null;
    protected String m_sFileId = null;
    protected String m_sOpenSearchKey = null;

    /**
     * -1 until initMemberVariable reads ppt_type, which defaults to 0. It is passed unchanged to
     * createNewFile.
     */
    private int m_nNewPptType = -1;

    /* 문서 열기 Retry 수행 및 에러 코드 저장용 변수 */
    private boolean mRetryOpenDocument = false;
    /**
     * Last open error code stored by onLoadFail and reset to 1 by onTotalLoadComplete.
     * askDocumentPassword picks its dialog from this field, not from its own argument.
     */
    protected int mOpenErrorCode = 1;				// 임시 파일을 강제 종료시 임시 파일 path
	/**
	 * Set once prepareReopenDocument or resumeOpenDocument has prepared or started a reopen, so
	 * resumeOpenDocument does not open the document a second time. onTotalLoadComplete clears it.
	 */
	protected boolean misAlreadyReopened = false;
	/**
	 * True once closeEngineUi has closed the engine. onCreate and initEngine reset it to false,
	 * and finish, onDestroy and closeEngineUi check it so one open document is closed once.
	 */
	public boolean misEngineCloseCalled				= false;

    /**
     * Fallback directory used when a temp, favorite, bookmark or print folder cannot be created;
     * it ends with "/".
     */
    private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";

    /**
     * Temp path handed to the engine each time the interface handle is bound; nothing here changes
     * it from the empty string.
     */
    protected String mTempPath = "";
	private String mStrTempPath;
	private String mStrFavoriteTempPath;
	private String mStrBookMarkPath;

    /**
     * Print folder path with a trailing slash, set by getPrintDir. onCloudPrintResult deletes it
     * when printing ends, which only works if the folder is empty.
     */
    private String mPrintDir = null;

	///////////////////////////////////////////////////////////////////
	// save pdf for print
	///////////////////////////////////////////////////////////////////
	protected String m_strSavePath = null;
	int mSaveModeType;

    /* 문서 오픈 속도 체크 로그 */
    private long mDocumentOpenStartTime = 0L;

    /**
     * Set by OnPageMove when a page move reports 32. onTotalLoadComplete then leaves
     * m_bTotalLoadCompleted false, so saving stays blocked for the cut-off document.
     */
    private boolean mIsTruncated = false;
	/**
	 * isAutoSaving treats this view being VISIBLE as an auto-save in progress. canSave and Ctrl+S
	 * then refuse to save.
	 */
	protected RelativeLayout mAutoSaveProgress;

	/**
	 * How the document reached the viewer. getSaveDocInfo passes the ordinal, so reordering these
	 * constants changes the numbers that consumers receive.
	 */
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
    /**
     * Set at the start of onLoadComplete and never cleared here, so it records that at least one
     * load finished.
     */
    protected boolean misFirstLoadCompleted = false;			// 최초로 돌때 체크 하려고
	protected boolean mOpenFailed;

    /**
     * -1 until initMemberVariable sets 0 or 1. isViewMode treats 1 as view mode, and
     * onLoadCompleteLegacyStep forces 1 for files that are neither the user's own nor
     * isPoFormatFile files. The load log counts 0 and 2 as edit.
     */
    protected int m_nViewMode = -1;
    /**
     * Mode the document was opened in. When it is 1, the open and password calls pass 0 instead of
     * mEditSymbolMask. Several tutorials hide the action bar only for this mode.
     */
    protected int m_nStartViewMode = -1;

    ////////////////////////////////////////////////////////////////////////////////////////
    // PivotTable 처리를 위해 Mobile 뷰 모드 저장 변수
    ////////////////////////////////////////////////////////////////////////////////////////
    protected boolean misKeepMobileViewMode = false;

    ////////////////////////////////////////////////////////////////////////////////////////
    protected int mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();    // 기본값은 일반보기 모드(Normal view).
    /**
     * Holds UI_VIEW_MODE ordinals, like mCurrentViewMode above. setMobileViewMode stores the mode
     * in use before mobile view, so restoreOriginalViewMode can go back to full width, reflow or
     * normal.
     */
    protected int mOriginalViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();

    /* 동일 어플에서 ViewMode 전환 시(노멀, 전체, 노트 등...), 호출되는 OnCreate() 재정의*/
    protected boolean mReserveChangeScreen = false;

    //////////////////////////////////////////////////////////////////////////
    // Document View Member var.
    /////////////////////////////////////////////////////////////////////////
    protected ViewSwitcher mViewSwitcher = null;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	protected Activity		m_Activity			= null;											public boolean m_bReplaceAll = false;

    /**
     * Engine singleton. initMemberVariable fetches it again, so both references point to the same
     * instance.
     */
    protected CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();	// CoCoreEventListner의 listener가 호출 되었을때,

    //////////////////////////////////////////////////////////////////////////
    // Document Object Member Var.
    //////////////////////////////////////////////////////////////////////////
    protected ICoDocViewerCB m_oViewerCB = null;
	/**
	 * The viewer and editor object handlers; getObjectHandler chooses between them by view mode.
	 * Both are built with the surface view in initMemberVariable.
	 */
	protected EvEditorObjectProc mEvEditorObjectProc;
	protected EvViewerObjectProc mEvViewerObjectProc;
	/**
	 * Created in onCreate right after initMemberVariable, because it needs the surface view. The
	 * inline popup controller reads caret availability from it.
	 */
	protected EvCaretTask m_oCaretHandler;
	protected UxDialogManager m_oDialogMgr;

    protected IClipboardHelper m_oClipBoard = null;
    protected UiPopupMenuHelper m_oinsertPopupMenuHelper = null;

    /**
     * Records open and create patterns; onLoadFail also reports failed opens through it.
     */
    public UxUserPatternHelper m_oUserPatternHelper = null;
	protected UiInlinePopup mInlinePopup;
	protected CommunicationMessage mMessage;
	private View mMessage_dummy;
	protected poCloudPrintManager mPoCloudPrintManager;
	protected UiFileInfoFragment m_oFileInfoFragmentDialog;
	/**
	 * Dictionary panel; hideDictionaryView hides it only while it is shown.
	 */
	public UiDictionaryFragment m_oDictionaryFragment;

    UiWikiDictionary m_oWikiDic = null;
	private UiTextEditorBookmarkFragment mTextBookMark;

    /**
     * Created by onContextMenuTTSSelect. onPause pauses it while it is visible,
     * onChangeOrientation passes rotations to it, and onDestroy finalizes it and drops the
     * reference.
     */
    protected UiTextToSpeechPanel m_oTTSSelectPanel = null; // 개별 사용하는 클래스 인스턴스.
    /**
     * Action mode of image cropping. onChangeLocale retitles it while it is set, and
     * finishImageMaskMode clears it.
     */
    private ActionMode m_oImageCropMode = null;						// 디비 검색 다이얼로그.
    /////////////////////////////////////////////////////////////////////////
    // UI member var.
    /////////////////////////////////////////////////////////////////////////
    private long mInterfaceHandleAddress = 0L;
    /**
     * Whether initializeEngine has run for the current handle. initEngine clears it whenever it
     * makes a new handle, so openDocument initializes the engine once per handle.
     */
    private boolean mIsInit = false;

    /**
     * Saved state kept by onRestoreInstanceState when storage permission was missing.
     * resumeOpenDocument applies it once and sets it back to null.
     */
    protected Bundle mSavedInstanceState = null;

    /**
     * Set before leaving for the file info or payment screens. onPostResume then redraws the page
     * bitmap once and clears it.
     */
    private boolean mIsPostResumeRedraw = false;

    private boolean mIsNotShowZoomRate = false;

    /*
     * manage current page value except slide note
     */
    protected int mCurrentPageExceptSlide = -1;
    /**
     * Set in onPause and cleared in onResume. Bookmark offers, their auto-hide and the
     * cast-connected handler do nothing while it is true.
     */
    protected boolean mIsPause = false;

    /**
     * Set by pivotTutorial after it hides a tutorial. actionbarShowHideByTutorial then leaves the
     * action bar alone.
     */
    protected boolean mHidedForPivot = false;
    /**
     * Set when onLoadCompleteFinalStep starts tutorials, so automatic full mode waits until they
     * are done.
     */
    protected boolean mPostponeFullMode = false;
    /**
     * Only one timer exists at a time: getNewInlinePopupTimerInstance cancels the previous one
     * before creating another, and cancelInlinePopupTimer cancels it.
     */
    private Timer m_oObjectToastTimer = null;

	// Memo & HyperLink
	protected UiReviewMemoDialog m_oMemo;

    protected int m_nMemoID = -1;
    /**
     * These flags are filled by the subclass setb... hooks. openObjectInlinePopup reads
     * m_bHyperLink and m_bMemoText to enable the popup's hyperlink and memo buttons.
     */
    protected boolean m_bMemoText = false;
    protected boolean m_bAddMemoText = false;
    protected boolean m_bHyperLink = false;
    protected boolean m_bAutoHyperLink = false;
    protected boolean m_bBookMarkHyperLink = false;
    protected boolean m_bPhoneNumber= false;
    protected boolean m_bChangeCase= false;
    protected EV.HYPER_LINK_EDITOR m_bHyperlinkInfo = null;

    ////////////////////////////////////////////////////////////////////////////////////////
    // 첫 검색여부
    ////////////////////////////////////////////////////////////////////////////////////////
    public boolean misFirstFind = true;

    /**
     * 0 unless openDocument(true) sets it to 14. The open and password calls pass it when the
     * document did not start in view mode 1.
     */
    protected int mEditSymbolMask= 0;

	// Pen drawing
	protected UiBaseDrawingToolbar mDrawingToolbar;

    public boolean mIsShowDrawingPanel = false;
    /** Variables for Pen Drawing */
    int mPenDrawNumber = 0;
    /**
     * Set the first time onPenDraw runs while the drawing toolbar shows; mPenDrawNumber is then
     * not incremented again.
     */
    boolean mIsPenDrawNumberSetting = false;
    protected UxSurfaceView m_oSurfaceView = null;
	/**
	 * Page number and zoom overlay on the surface. onDestroy kills its timer, and it must exist by
	 * then, which initMemberVariable ensures.
	 */
	protected UxPageInfo m_oPageInfo; // 공통 단말에서 사용
    /**
     * Built by setGestureDetector. onPause cancels any gesture it is tracking.
     */
    protected UxGestureDetector m_oGestureDetector = null;

    private final int EVENT_PROCESS_TIME = 150;
    /**
     * Time of the last wheel zoom. onMouseWheel applies at most one zoom per 150 ms window.
     */
    private long m_nZoomTime = 0;
    /**
     * Wheel steps accumulated between applied zooms. As an int it truncates each addition, so a
     * 0.5 step adds nothing.
     */
    private int m_nAxisValue = 0;

    /**
     * Read and cleared by scrollAfterActionbarhide. The bar is hidden only when this is true and
     * the bar is showing.
     */
    public boolean mScrollUp = false;
    private boolean mIsFling = false;

	//full mode
	private static final int REWARDED_TUTORIAL_MAX_COUNT = 1;

    private final int OPEN_AUTO_FULL_MODE_TIME = 1000;

	// Send change Full mode status callback
	private GestureStateTracer mGestureStateTracer;

    //////////////////////////////Tutorial/////////////////////////////////////////////////
    protected ETutorialType mTutorialType = ETutorialType.Unknown;
    /**
     * While it is shown, back and Esc only hide it, and actionbarShowHideAble refuses to change
     * the action bar.
     */
    protected TutorialView mTutorialView = null;
	/**
	 * Told willStartTutorialSession when startFirstTutorial actually schedules a tutorial.
	 */
	protected TutorialSessionListener mTutorialListener; // android 사용. 최초 문서의 저장 경로.

    protected boolean m_bPreviewTempFile = false; // 임시파일 확인
	/**
	 * Copy target inside m_tmpSaveFolderPath, set by OnTempPathCreate. sendEmailIntent attaches it
	 * and then resets it to null.
	 */
	protected String m_tmpSavePath;

    /**
     * Folder named after the native engine handle. onDestroy deletes it together with the files
     * directly inside it.
     */
    protected String m_tmpSaveFolderPath = null;

    public USBStorageScanner mUsbStorageScanner = null;

    /**
     * Built by setActionBarListener, which onCreate calls before adaptChangedActionbar attaches
     * these listeners to the action bar views.
     */
    protected View.OnClickListener mActionBarMenuClickListener = null;
    protected View.OnLongClickListener mActionBarMenuLongClickListener = null;

    /**
     * The icon area of the action bar. Clicks on it open document navigation on phones, and it is
     * the tooltip anchor for tablet tutorials.
     */
    protected LinearLayout mActionBarIconlay = null;

    protected ImageButton menuDrawingMode = null, menuTalks = null,		// Exclusive common menu
        menuMobileViewMode = null, ibFavorite = null, menuShare = null, menuSharee = null, menuSharev = null;
    protected RelativeLayout mediaRouteButtonContainer = null;
    /**
     * Badge view bound by the action bar setup. setBadgeCount ignores counts until it is bound.
     */
    protected TextView tvBadgeCount = null;

    // selection 컨트롤 돋보기 관련
    protected boolean misActionMode = false;
    /*
     * check if restore action bar
     */
    protected boolean mActionModeRestoreActionBar = false;
    /**
     * updateActionbar removes any pending message 1 on this handler and posts a new one 500 ms
     * later.
     */
    protected Handler mActionbarHideHandler = null;
	/**
	 * Final instance field, so the constructor gives it its value. updateActionbar posts the same
	 * literal 1.
	 */
	protected final int ACTIONBAR_HIDE_MESSAGE;

	// PoLink message
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

    /**
     * Set by setTalkPlusListener; it recomputes the badge when group API requests succeed.
     */
    protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;

    /**
     * 메시지 및 PDF 변환 완료 push 수신 리스너
     */
    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

        // Registered in onLoadCompleteLegacyStep and removed in finish. A MESSAGE push refreshes
        // the badge and asks for group updates, while an ENDPDFCONVERT push shows the conversion
        // result dialog.
        @Override
        public void onPoLinkPushReceived(PoLinkHttpPushData data) {
            // mMessage is created in onLoadCompleteLegacyStep, so message pushes that arrive
            // before the first load are dropped.
            if (mMessage != null && data.pushType.equals("MESSAGE"))
            {
                // A missing or empty badge count leaves the badge unchanged, and the group request
                // below still goes out.
                if (!TextUtils.isEmpty(data.BadgeCount))
                {
                    setBadgeCount(Integer.parseInt(data.BadgeCount));
                }
                // The request spans from the last stored group update time (mint) to the current
                // time in seconds (maxt). Category 18/5 is the request that mPoLinkMessageCallback
                // answers by recomputing the badge from the message and cowork counts.
                int lastGroupUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();
                PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 5);
                reqData.addParam("p", 1);
                reqData.addParam("c", 100);
                reqData.addParam("maxt", (int) (System.currentTimeMillis() / 1000L));
                reqData.addParam("mint", lastGroupUpdatedTime);
                reqData.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
            }
            else if (data.pushType.equals("ENDPDFCONVERT"))
            {
                // A missing result extra counts as failure, because the default value is the empty
                // string.
                final boolean isSuccess = data.extras.getString("result", "").equals("SUCCESS");
                String pdfName = data.extras.getString("pdfName");
                String ext = data.extras.getString("ext");
                String message = isSuccess
                        ? UxDocViewerBase.this.getString(R.string.noticeCompletePDFtoOffice, pdfName,
                        PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext))
                        : UxDocViewerBase.this.getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName,
                        PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext));
                // The same confirm and cancel buttons serve success and failure; only the message
                // text and the log calls differ.
                Dialog dialog = DlgFactory.createDefaultDialog(UxDocViewerBase.this,
                        UxDocViewerBase.this.getString(R.string.notice_setting_title), 0, message,
                        UxDocViewerBase.this.getString(R.string.confirm),
                        UxDocViewerBase.this.getString(com.google.sample.castcompanionlibrary.R.string.cancel), "",
                        false, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bLeftButton, boolean bCheck,
                            boolean bCancel, int nCount) {
                        // The left button opens the message panel. Either button is logged under
                        // the success or failure event.
                        if (bLeftButton)
                        {
                            UxDocViewerBase.this.openMessageFragment();
                        }
                        if (isSuccess)
                            DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bLeftButton);
                        else
                            DocumentLogManager.getInstance().recordConversionFailPopUpClick(bLeftButton);
                    }
                });
                // The page log is recorded when the dialog goes away, however it was closed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        DocumentLogManager.getInstance().recordPageLog();
                    }
                });
                dialog.show();
                if (isSuccess)
                    DocumentLogManager.getInstance().recordConversionComplatePopUpShow();
                else
                    DocumentLogManager.getInstance().recordConversionFailPopUpShow();
            }
        }
    };

	// Rewarded ad
	protected RewardedAdFreeController mRewardAdFreeController;
	/**
	 * Loading dialog for a PDF-export rewarded ad. showRewordedAdLoadingProgress builds a new one
	 * on each call.
	 */
	protected AppCompatProgressDialog mRewardedAdLoadingDlg;

    /**
     * Mail로 완료된 PDF 전송 관련 변수
     */
    protected boolean m_bEmailSendingMode = false;
    /**
     * Path of an exported PDF to send. sendEmailIntent attaches it before any temp copy and resets
     * it to null afterwards.
     */
    String m_strEmailPDFPath = null;

	/**
	 * Lets a subclass react when a tutorial session starts; only willStartTutorialSession is
	 * called in this class.
	 */
	public interface TutorialSessionListener
	{
		public void willStartTutorialSession();
		public void didEndTutorialSession();
	}

	/**
	 * Goes straight to the superclass back handling, skipping the ad, the panel checks and the
	 * engine close in onBackPressed.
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
		// Each press closes one layer, in this order: tutorial, content panel, drawer, message
		// panel, ribbon, full mode. Only when none of them is open does it save the read position
		// and zoom, delete the auto-save copy and close the engine. The back ad is requested
		// before any of these checks whenever a network is connected.
		LeoAction.LeoLog(TAG);
		if(LeoVirgo.isNetworkConnected(this)) AdsUtilV3.showAds(this, "back_ads");

		CoLog.i(TAG, "onBackPressed");		
		
		if ( mTutorialView != null && mTutorialView.isShown() ) {
			mTutorialView.hide();
			return;
		}

		// The inline popup is hidden on every press, even when a later layer consumes the key.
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

		// The read position and zoom are stored only for an unmodified document with a positive id
		// other than "null". A shared document is stored only if it is the user's own.
		String fileId = getServiceData().getFileId();
		if( !isDocModified() &&  fileId != null
				&& !fileId.equalsIgnoreCase("null")
				&& Long.valueOf(fileId) > 0
					&& ! (getServiceData().isShared() &&  ! getServiceData().isMyFile() )) { // 공유 문서는 내 파일인 경우만 저장

				getServiceInterface().setReadPosition( fileId, this.getReadPosition() );
				// Pairs with openZoomRate, which reads the stored zoom back the next time this
				// file id opens.
				saveDocSettingData(fileId);
		}

		// When showEditorFinishAd returns true, closing is left to the ad flow. Otherwise the
		// engine is closed before the superclass handles back.
		if (!showEditorFinishAd()) {
			closeEngineUi();
			super.onBackPressed();
		}
	}

	/**
	 * Ad results go to the ad helpers first, then request codes are matched. 16 sends a dummy
	 * press to the engine, 234 offers to open another file by id, 90 reports the print result, 20
	 * shows an interstitial, 101 refreshes the ribbon, 13000 refreshes the drive and messages, and
	 * 500 finishes a screen capture. 101, 13000 and 500 are tested apart from the first chain, so
	 * they run whatever matched before.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		LeoAction.LeoLog("UxDocViewerBase onActivityResult");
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
			// For code 234 with RESULT_OK the result intent must carry extras; getExtras is used
			// without a null check.
			final String fileId = data.getExtras().getString("fileId");
			// An id equal to the open document's id means there is nothing to switch to.
			if(null!=fileId)
			{
				if(fileId.equals(getServiceData().getFileId()))
				{
					return;
				}
			}

			final FmFileItem fileItem = getServiceInterface().getFileItemById(fileId);
			// Ids that the service cannot resolve stop here without a dialog.
			if(null==fileItem) return;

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
			// 90 is the request code showCloudPrintDialog passes when it starts CloudPrintActivity
			// on phones.
			onCloudPrintResult(resultCode);
		}
		else if(requestCode == 20) {
			PoEditorAd.showInterstitialAdWithProgress(this, false, false, ADLogRecorder.AdCategoryDetail.SHARE_DOC);
		}

		if(requestCode == 101)
		{
			// ribbon UI 단위를 갱신 하기 위해

			Handler delay = new Handler();
			// Posted, so the ribbon refreshes after this callback has returned.
			delay.post(new Runnable() {
				@Override
				public void run() {
					mRibbonProvider.updateRibbonUnitState();
				}
			});
		}

		// 13000 is the request code used when a guest opens the share dialog or the payment
		// screen. Guests only get the favorite button rechecked; signed-in users also unlock and
		// resynchronize the drive and refresh the open message scene.
		if(requestCode == 13000)
		{
			checkShowFavoriteButton();
			if( PoLinkUserInfo.getInstance().isGuestUser() ) {
				return ;
			}

			PoLinkDriveUtil.setDriveSyncLock(this, false);
			PoLinkDriveUtil.synchronizePoDrive(this);

			PoMessagingContainerFragment message = getMessage();
			if(message != null)
			{
				message.updateCurrentScene();
			}
		}

		// 500 is the capture permission request started by ScreenCaapture. A refusal returns; an
		// accepted capture starts 500 ms later with the result intent.
		if(requestCode == 500 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}

			Handler handler = new Handler();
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
    /**
     * Set when any password is entered, before the engine reports whether it worked.
     */
    public boolean m_bPassword = false;

    /**
     * Protected-document flag. isReadOnly, canSave, the Ctrl+S refusal and the F12 shortcut all
     * consult it.
     */
    protected boolean mProtectedDoc = false;
	/**
	 * Each of these dialogs is created once and reused. openDocument returns early while any of
	 * them is showing, because the dialog itself reopens the document.
	 */
	private UiPasswordProtectedDialog mPasswordDialog;
	private UiWritePasswordProtectedDialog mWritePasswordDialog;
	private UiReadOnlyRecommendDialog mReadOnlyRecommendDialog;

    /**
     * 이메일 실등록 alert 다이얼로그 리스너
     */
    private final DialogListener mNotVerifyDialogListener = new DialogListener() {

        // Only the left button of the not-verified dialog sends the verification mail; the other
        // buttons just close it.
        @Override
        public void onClickDialogItem(boolean bLeftButton, boolean bCheck,
                boolean bCancel, int nCount) {
            if(bLeftButton)
            {
                sendVerifyMail();
            }
        }
    };
    /**
     * Shared progress dialog reused for loading, saving, printing and team-property checks.
     * showLoadingProgress replaces it with a new instance.
     */
    protected AppCompatProgressDialog mProgressDialog	= null;
    protected DocumentOpenProgress mDocumentOpenProgressDialog = null;

    /**
     * Created once in onCreate. Callers hide it rather than dismiss it, so the same instance can
     * be shown again.
     */
    protected AppCompatProgressDialog mPDFExportProgressDialog = null;

    /**
     * canSave returns false while this is null for an existing file. Ctrl+S reads isModified from
     * it.
     */
    protected UxCoreStatusHelper m_oCoreStatusHelper = null;

	private DocState mLoadingState;
	/**
	 * The current rendering state, initialized to DocInitState in onCreate. openDocument, the
	 * password dialogs and the load callbacks call its onLoading, onLoadFail, onLoadComplete and
	 * onTotalLoadComplete.
	 */
	protected DocState mRenderingState;
	private DocState mLoadFailState;
	private DocState mLoadCompletedState;
	private DocState mTotalLoadCompletedState;

    /**
     * set if Engine is in progress
     */
    protected void setEngineInProgress(boolean b) {
        this.m_bIsEngineInProgress = b;
    }

    protected void setTutorialSessionListener( TutorialSessionListener listener ){
        this.mTutorialListener = listener;
    }
    /**
     * Check if Engine is on progress
     */
    public boolean isEngineInProgress() {
        return m_bIsEngineInProgress;
    }

    /**
     * False when the popup was never created.
     */
    public boolean isInlinePopupShowing()
    {
        if( mInlinePopup == null )
            return false;
        else
            return mInlinePopup.isShow();
    }

    public void dismissInlinePopup()
    {
        if(isInlinePopupShowing())
            mInlinePopup.hide();
    }

    /**
     * ACTIONBAR_HIDE_MESSAGE is a final instance field, so it gets its value here.
     */
    public UxDocViewerBase() {
        ACTIONBAR_HIDE_MESSAGE = 1;
    }

    public UiWikiDictionary getWikiDictionary(){
        return m_oWikiDic;
    }

    public void hideInlinePopup()
    {
        if( mInlinePopup != null ) {
            if (mInlinePopup.isShow() == true) {
                mInlinePopup.hide();
            }
        }
    }

    public void setRenderingState( DocState state)
    {
        mRenderingState = state;
    }

    /**
     * Looks the platform's status_bar_height dimension up by name. It returns 0 when the resource
     * is absent, since getIdentifier then gives 0.
     */
    private int getStatusBarHeight()
    {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public DocState getLoadingState() {
        return this.mLoadingState;
    }

    public DocState getLoadCompletedState() {
        return this.mLoadCompletedState;
    }

    public DocState getTotalLoadCompletedState() {
        return this.mTotalLoadCompletedState;
    }

    public DocState getLoadFailState() {
        return this.mLoadFailState;
    }

    /**
     * First step of onLoadComplete. It lets the engine check its VML mode before any UI work runs.
     */
    protected void onLoadCompleteFirstStep() {
        CoCoreFunctionInterface.getInstance().checkVMLMode();
    }

    /**
     * Second step of onLoadComplete and the one that turns the engine's load into app state. It
     * marks the load completed, drops the open progress, resets author info for new documents,
     * offers to sync documents from other apps, records the inflow route and view logs, and
     * creates the message panel and push listener. Message actions and message pushes before this
     * point do nothing, because mMessage does not exist yet.
     */
    protected void onLoadCompleteLegacyStep(){
	    if(m_bLoadCompleted == false)
	    {
	        m_bLoadCompleted = true;
	
	        // A rotation during loading was only reserved; it is replayed once here with the
	        // surface's current size.
	        if(mReserveChangeScreen)
	        {
	            m_oSurfaceView.surfaceChanged(null, 0, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight() );
	            mReserveChangeScreen = false;
	        }
		    CMLog.v("NPC-6129", "UxDocViewerBase onLoadCompleteLegacyStep() - m_bLoadCompleted = true;");
	    }
	    // Runs after m_bLoadCompleted is set, so a read-only document gets its label in the title.
	    setTitle();

	    if(null != mProgressDialog)
	    {
	    	mProgressDialog.dismiss();
	    }
	    
	    if(null != mDocumentOpenProgressDialog)
	    {
	    	mDocumentOpenProgressDialog.dismiss();
	    }
	    
	    if(isNewFile() || isNewTemplateFile())
	    {
	        // 문서 수정 정보 초기화 처리
	        m_oCoreInterface.setAuthor(PoLinkUserInfo.getInstance().getUserData().fullName);
	        m_oCoreInterface.setModifiedBy(this.getResources().getString(R.string.string_file_info_Unknown));
	        // Writing the author and the last editor is followed by clearing the modified flag, so
	        // the created document starts unmodified.
	        m_oCoreInterface.setDocumentModified(false);	        
	    }
	
	    // Is 외부에서 문서 공유 Open or 외부링크 다운로드
	    if(	(isExcuteByOtherApp() && !isRestoreFile() ) ||
	         isExternalDownlaodDoc()
	    	)
	    {
	        // Documents from another app (unless they are restored) and external link downloads
	        // are set up for saving to the account's drive.
	        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
	        FmFileDomain.instance().createOperator( this, FmOperationMode.PoLink ).initializePath( );

	        // An invalid name shows a dialog, and a name longer than 80 characters asks to
	        // confirm; only otherwise is the file synced to the drive.
	        if(FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath)) == false)
	        {
	            showNotAvailableFileNameDialog();
	        }
	        else if(FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80)
	        {
	            showFileLimitSaveConfirm();
	        }
	        else
	        {
	            // A non-empty path becomes the upload target for signed-in users. The sync info
	            // dialog appears only if auto sync is on and not limited to Wi-Fi.
	            String path = getServiceInterface().SyncFileLocalToPoLink();
	            if( !TextUtils.isEmpty(path)) {
	                if(PoLinkUserInfo.getInstance().isGuestUser() == false)
	                {
	                    getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
	                    getServiceData().setUploadPath(path);
	                }
	
	                if (!PoLinkUserInfo.getInstance().isGuestUser() &&
	                     getServiceInterface().getAutoSyncOption() &&
	                     getServiceInterface().getWifiOnlySyncOption() == false) {
	                    showSyncInfoDialog();
	                }
	            }
	        }
	    }
	
	    setDeviceResolution();
	
	    /* DataMining */
	    boolean isOtherStorage = !getServiceData().isMyFile();
		// The inflow route is chosen in priority order: opened by another app, then new or
		// template, then whether the file belongs to someone else.
		if(m_bExcuteByOtherApp)
		{
			getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
		}
		else
		{
			if(isNewFile() || isNewTemplateFile())
			{
				getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
			}
			else if(isOtherStorage)
			{
				getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
			}
			else
			{
				getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
			}
		}
		
		// Other users' files that are not isPoFormatFile files are forced into view mode 1.
		if(!getServiceData().isMyFile() && !getServiceData().isPoFormatFile())
		{
			m_nViewMode = 1;
		}

    	FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
    	oFileItem.mStorageType = getServiceData().getOpenStorageType();
    	oFileItem.isMyFile = getServiceData().isMyFile();
    	oFileItem.shared = getServiceData().isShared();
    	
    	String strTaskType = null;
    	// Task type for the load log: NewEdit for new or template files, Edit for view modes 0 and
    	// 2, View for 1. Any other mode leaves it null.
    	if(isNewFile() || isNewTemplateFile())
    		strTaskType = "NewEdit";
    	else if(getViewMode() == 0 || getViewMode() == 2)
    		strTaskType = "Edit";
    	else if(getViewMode() == 1)
    		strTaskType = "View";
    	
    	DocumentLogManager.getInstance().recordLoadCompleteLog( "FileView", oFileItem.m_strExt, strTaskType, getFileId() );
    	
    	DocumentLogManager.getInstance();
    	
    	// Only non-isPoFormatFile documents are reported as viewed: on drive storage only cached
    	// own files with an id, and on cloud, local, SD card or USB storage any such file.
    	if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
	        if (getServiceData().IsFileCached() && getServiceData().isPoFormatFile() == false && TextUtils.isEmpty(getFileId()) == false && getServiceData().isMyFile()) {
				PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(getFileId(), oFileItem.m_strExt, oFileItem.getSize());
			}
		} else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage() ||
				  getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage ||
				  getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard ||
				  getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB) {
	        if (getServiceData().isPoFormatFile() == false) {
				PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(oFileItem.m_strExt, oFileItem.getSize());
			}
		}
    	
    	SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, 1, oFileItem) );

		IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));

    	// The message panel is created here and nowhere else, which is why the message callbacks
    	// check mMessage for null.
    	mMessage = new CommunicationMessage((FrameLayout) findViewById(R.id.fl_message_fragment), getSupportFragmentManager(),
				(FrameLayout) findViewById(R.id.dimlayout), this);
		mMessage.setListener(this);
		mMessage.setCurrentFileItem(oFileItem);

		mMessage_dummy = this.findViewById(R.id.message_dummy);
    	
    	// Removed again in finish.
    	PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);

		// Core에서 받아온 파일정보를 Crash 발생시 활용할 수 있도록 OfficeUncaughtExceptionHandler
		// 의 Singleton에 파일정보를 Member Variable로 저장해놓는다.
		// (로딩되긴 로딩되었으므로 여기서 Handler에 문서 정보를 전달한다)
		OfficeUncaughtExceptionHandler.getInstance().setDocFileItem(oFileItem);
        // The spell checker waits until the document has loaded.
        mSpellChecker.onLoadComplete();
    }

    /**
     * Needs a service connection. Temporary accounts are sent to change their email; everyone else
     * goes to ActPOSInduce with the entry path.
     */
    public void onClickPCInstall(String path) {
        if(PoLinkServiceUtil.checkServiceConnection(m_Activity, true, true) == false)
        {
            return;
        }
        if (PoLinkUserInfo.getInstance().isUserStatusTemporary() == true)
        {
            final Intent intent = new Intent(m_Activity, ActPOSettingAccountChangeEmail.class);
            m_Activity.startActivity(intent);
        }
        else
        {
            final Intent intent = new Intent( m_Activity, ActPOSInduce.class);

            final Bundle bundle = new Bundle();
            bundle.putString("KEY_ENTRY_PATH", path);
            intent.putExtras(bundle);

            m_Activity.startActivity(intent);
        }
    }

    public void onClickNoticePage(){
        openMessageFragment(3);
    }

    /**
     * Maps an announcement's landing page number to an action: payment screens with different
     * arguments, the PC install flow, an external URL, settings, or the notice page. A null item
     * or an unlisted number does nothing.
     */
    public void onClickNoticeCTA(UIAnnounceData announceItem){
        if(announceItem!=null){
            switch(announceItem.getLandingPage()){
                case 7:
                case 27:
                    PaymentActivityLauncher.startPaymentActivity(this, 200, 2, "Announce");
                    break;
                case 9:
                    onClickPCInstall("PATH_PUSH");
                    break;
                case 10:
                    PoLinkServiceUtil.openUrlInExternalBrowser(announceItem.getLandingPageUrl(), true);
                    break;
                case 26:
                    PaymentActivityLauncher.startPaymentActivity(this, 200, 1, "Announce");
                    break;
                case 30:
                case 37:
                    showSetting(1000);
                    break;
                case 31:
                    openMessageFragment(3);
                    break;
                case 35:
                    PaymentActivityLauncher.startPaymentActivity(this, 0, 2, "Announce");
                    // Besides opening payment, case 35 logs a promotion event whose page name
                    // follows the device locale, with the .en name as the fallback.
                    String pageName = "";
                    if(DeviceUtil.isLocaleKorea(this))
                        pageName = "backtoschool.kr";
                    else if(DeviceUtil.isLocaleJapan(this))
                        pageName = "backtoschool.jp";
                    else if(DeviceUtil.isLocaleChina(this))
                        pageName = "backtoschool.cn";
                    else
                        pageName = "backtoschool.en";
                    new PoKinesisLogData().recordPromotionEvent("popup", null, pageName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs last, after the action bar is bound, so the favorite and share buttons can be checked.
     * While any tutorial has not been shown, full mode is postponed and the first pending tutorial
     * starts.
     */
    protected void onLoadCompleteFinalStep() {
        checkShowFavoriteButton();
        checkShareIcon();
        mRenderingState.onLoadComplete();
        if (!isAllTutorialShown()) {
            mPostponeFullMode = true;
            startFirstTutorial();
        }
    }

	// LOADING_COMPLETE
	protected void onInitComplete( int bOk )
	{
        // Only -80 and -1 open the error report dialog; other init results are only logged.
        CMLog.e("LC", "UxDocViewerBase - onInitComplete() - EEV_ERROR_CODE : [" + bOk + "]");
        if (bOk == -80 || bOk == -1)
        {
			showDocErrorReportDialog(bOk, false);
		}
	}

	// NEW_DOCUMENT
	protected void onNewDoc( int bOk )
	{
        // A created document has nothing left to load, so total load is marked before the shared
        // completion path runs. m_bNewDoc is set only afterwards, so setDeviceResolution inside
        // onLoadComplete still scales the frame margins this first time.
        CMLog.i("LC", "UxDocViewerBase - onNewDoc() - bOk : [" + bOk + "]");
        m_bTotalLoadCompleted = true;
        onLoadComplete();
		m_bNewDoc = true;
	}

    // Common
    protected final void onLoadComplete()
    {
        // Shared completion path for opened and created documents. The three steps run in a fixed
        // order (engine mode check, app state, buttons and tutorials); subclasses override the
        // steps, since this method is final. Documents from outside the app then get the ad-free
        // offer, unless an installed-app check or a boolean launch extra rules it out, and the
        // push consent dialog.
        CMLog.i("LC", "UxDocViewerBase - onLoadComplete()");
        misFirstLoadCompleted = true;
        onLoadCompleteFirstStep();
        onLoadCompleteLegacyStep();
        onLoadCompleteFinalStep();

        if(isExternalFile() || m_bExcuteByOtherApp)
        {
            if( !DeviceUtil.isExistMegaStudyApp(m_Activity) && getIntent().getBooleanExtra("fromPolarisViewer",false) == false ) {
                showRewardAdFreeDialog(true);
            }
        }
        if(isExternalFile() || m_bExcuteByOtherApp){
            showAgreePushReceiveDialog();
        }
    }

    /**
     * Offers a jump to the saved reading page, only for a non-zero page that differs from the
     * current one and only while not paused. The panel stub is inflated on first use, and the
     * bookmark fragment is added once, with a listener that moves to the page. The offer hides
     * itself after 5 seconds unless the activity is paused by then.
     */
    public void showBookMarkPosition(int bookmark){
        int currentPage = m_oCoreInterface.getCurrentPageNumber();

        if(bookmark != 0 && currentPage != bookmark && !mIsPause){
            final int tempBookMark = bookmark;
            // After the first inflate the stub is gone from the view hierarchy, so later lookups
            // return null and skip it.
            ViewStub stubView = (ViewStub) findViewById(R.id.stub_panel_holder);
            if(stubView != null){
                stubView.inflate();
            }
            final Fragment fragment = getFragmentManager().findFragmentByTag("TexteditorBookmark");
            final View panel = findViewById(com.privenex.akaribbon.R.id.panel);
            panel.setVisibility(View.VISIBLE);
            if(fragment == null){
                // The listener is attached only when the fragment is newly added, so a second
                // offer while it is still showing keeps the first page.
                mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener() {
                    @Override
                    public void moveToCursor() {
                        moveBookmarkPage(tempBookMark);
                    }
                });
                getFragmentManager().beginTransaction().add(com.privenex.akaribbon.R.id.panel, mTextBookMark, "TexteditorBookmark").addToBackStack(null).commit();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!mIsPause)hideTextBookMark();
                }
            }, 5000);
        }
    }

    protected void moveBookmarkPage(int bookmark){
        // Uses the same page move call, mode 6, as restoreLastViewedPage, then closes the bookmark
        // panel.
        m_oCoreInterface.movePage(6, bookmark);
        hideTextBookMark();
    }

	public void hideTextBookMark() {
		// Pops the back stack entry added by showBookMarkPosition, but only while the fragment is
		// attached, so an extra call does not pop anything.
		if(mTextBookMark != null && mTextBookMark.isAdded()) {
			getFragmentManager().popBackStack();
        }
	}

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Remote Message Fragment Open, close Listener
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void OnOpenedMessageFragment() {
        // While the message panel fills the screen, the document drawer is locked closed.
        adjustActionBarHeight();
        if(mMessage != null && mMessage.isFullMode())
            ((DrawerLayout)findViewById(R.id.doc_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void OnClosedMessageFragment() {
        // The badge shows new group messages plus unread cowork items, and the drawer is unlocked
        // again.
        adjustActionBarHeight();
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
        ((DrawerLayout)findViewById(R.id.doc_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnChangedMessageScreen() {
        onChangeZoomMode(true);
        // Full-mode message screens lock the drawer; any other message screen unlocks it.
        final DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
        if(mMessage != null && mMessage.isFullMode())
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnUpdateMessageBtn() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
    }

    @Override
    public void OnShowOpenAnimationStart() {
        // Drawing is locked for the panel's open animation and released when it ends.
        m_oSurfaceView.lockDrawing();
    }

    @Override
    public void OnShowOpenAnimationFinish() {
        m_oSurfaceView.releaseDrawing();
    }

    public void openMessageFragment()
    {

        // Temporary accounts go to the email change screen instead. Otherwise the panel opens on
        // main page 0; the private overload opens other pages, such as 3 from the notice handlers.
        // Both do nothing before mMessage exists.
        if(PoLinkUserInfo.getInstance().isUserStatusTemporary() == true)
        {
            final Intent intent = new Intent(UxDocViewerBase.this, ActPOSettingAccountChangeEmail.class);
            startActivity(intent);
            m_bBackpressLock = false;
        }
        else
        {
            if(mMessage != null) {
                mMessage.openMessageFragment(isViewMode(), 0);
            }
        }
    }

    private void openMessageFragment(int messageMainFragment) {
        if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
            final Intent intent = new Intent(UxDocViewerBase.this, ActPOSettingAccountChangeEmail.class);
            startActivity(intent);
            m_bBackpressLock = false;
        } else {
            if(mMessage != null) {
                mMessage.openMessageFragment(isViewMode(), messageMainFragment);
            }
        }
    }

    public void closeMessageFragment() {
        if(mMessage != null)
            mMessage.closeMessageFragment();
    }

    public void backStackMessageFragment() {
        if(mMessage != null) mMessage.backStackMessageFragment();
    }

    public PoMessagingContainerFragment getMessage() {
        // Finds the panel's fragment in the support fragment manager by its tag; null when it is
        // not added.
        return (PoMessagingContainerFragment) getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    /**
	 * 공유 Activity 호출 func
	 */
	protected void showShareActivity(ArrayList<FmFileItem> fileList, int nSelectShare) {
		// Only the first item is shared, so the list must not be empty. Tablets open the wrapper
		// in mode 1 and phones in mode 3.
		FmFileItem shareItem = fileList.get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_FILE_ITEM", shareItem);
        bundle.putInt("KEY_SHARE_MODE", nSelectShare);
        startActivity(
                new ActPOWrapper.Builder(this, 1)
                        .setMode(!mIsTablet ? 3 : 1)
                        .setFragmentBundle(bundle)
                        .createIntent());

	}

	protected void setDeviceResolution(){
	     // Window detect시 참조하는 영역을 화면 density에 맞춰 조정
	     if(m_bNewDoc) return;
	     
	     // Converts the engine's frame detection margins by the display density. For example, a
	     // margin of 10 on a 3.0 density screen becomes 30, with the product truncated to an int.
	     EV.FRAME_DETECTION_AREA frame = m_oCoreInterface.getFrameDetectionArea();
	     DisplayMetrics metrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics( metrics );
	     
	     frame.m_dDeviceDIP = metrics.density;
	     frame.m_nCtrlBoxMargin = (int)(frame.m_nCtrlBoxMargin * frame.m_dDeviceDIP);
	     frame.m_nFrameDetectionMargin = (int)(frame.m_nFrameDetectionMargin * frame.m_dDeviceDIP);
	     frame.m_nRotCtrlBoxHeight = (int)( frame.m_nRotCtrlBoxHeight * frame.m_dDeviceDIP);
	     frame.m_nSheetDetectionMargin = (int)(frame.m_nSheetDetectionMargin * frame.m_dDeviceDIP);
	     frame.m_nAdjustHandleDetectionMargin = (int)(frame.m_nAdjustHandleDetectionMargin * frame.m_dDeviceDIP);

	     m_oCoreInterface.setFrameDetectionArea(frame);
	}

	protected void onLoadFail(int a_nErrorCode) {

		CMLog.e("LC", "UxDocViewerBase - onLoadFail() - a_nErrorCode : ["+a_nErrorCode+"]");

		// Stored before anything else, because askDocumentPassword dispatches on this field.
		mOpenErrorCode = a_nErrorCode;
		// a PoDrive file updated within the last minute may still be synchronizing
		if(a_nErrorCode == -1 && isDocumentinPoDrive()){
			// A -1 on a drive document updated within the last 60000 ms shows a sync toast and
			// finishes instead of the normal error handling.
			if((System.currentTimeMillis() - m_nUpdateTime <= 60000)){
				Toast.makeText(UxDocViewerBase.this, getString(R.string.err_needs_synchronize), Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		}
		
		m_bLoadCompleted = false;
		int strID = 0;
		// The rendering state learns of the failure before the code decides whether to prompt for
		// a password, retry or show an error.
		mRenderingState.onLoadFail();

		boolean isPasswordSet = true;
		// -41, -39 and -5 fall through to the prompt with isPasswordSet false, while -40 and -22
		// prompt with true. -38 retries the open. -7, -33, -25 and every other code post a -259
		// error message with a matching string.
		switch(a_nErrorCode) {
		case -41:
		case -39:
		case -5:
			isPasswordSet = false;
			// fall through
		case -40:
		case -22:
			// The prompt paths report the failure and return before mOpenFailed is set.
			askDocumentPassword(isPasswordSet);

			FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, a_nErrorCode, fileItem));
			return;
		case -38:
			askRetryOpenDocument();
			return;
		case -7:
			strID = R.string.string_errmsg_view_only;
			break;
		case -33:
			strID = R.string.string_document_alreay_open;
			break;
		case -25:
			strID = R.string.string_errmsg_unsupported_encryption;
			break;
		default:
			strID = R.string.string_errmsg_cannot_open;
			break;
		}

		mOpenFailed = true;
		// strID is non-zero on every path that reaches this line, so the message is sent whenever
		// the handler exists.
		if(m_oHandler != null && strID != 0)
			m_oHandler.sendMessage(EditorUtil.createMessage(m_oHandler, -259, "ErrorStrId", strID, "ErrorCode", a_nErrorCode));

		if(m_oUserPatternHelper != null){
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, getDocExtensionType());
		}

		FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, mOpenErrorCode, fileItem));
	}

	protected void OnPageMove(int nErrorCode)
	{
		// 32 from a page move marks the document truncated, which keeps onTotalLoadComplete from
		// setting total load. The -259 handler leaves the viewer open for this code.
		if( nErrorCode == 32 && m_oHandler != null )
		{
			CMLog.d("OnPageMove","nErrorCode is " + nErrorCode);
			mIsTruncated = true;
			m_oHandler.sendMessage(EditorUtil.createMessage(m_oHandler, -259, "ErrorStrId", R.string.string_errmsg_cannot_open, "ErrorCode", nErrorCode));
		}
	}

	public UxGestureDetector getGestureDetector(){
		return m_oGestureDetector;
	}

	public UxDialogManager getDialogManager()
	{
		return m_oDialogMgr;
	}

	protected void showLoadingProgress()
	{

		// Without storage permission no progress is shown; the open is then postponed in the same
		// way by openDocument.
		int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		CMLog.e("PERMISSION", "UxDocViewerBase - showLoadingProgress() - permissionCheck : ["+ permissionCheck +"]");

		if (permissionCheck == PackageManager.PERMISSION_DENIED) {
			return;
		}

		String filePath = FmFileUtil.getFileName(getFilePath());
		if (getServiceData().isPoFormatFile()) {
			filePath = FmFileUtil.getFilenameWithoutExt(filePath);
		}
		if(filePath == null || filePath.equals("")) {
			getText(R.string.string_progress_app_name_version);
		}

		// A fresh, non-cancelable spinner replaces mProgressDialog. It is shown only later, by the
		// -290 and -284 messages.
		mProgressDialog = new AppCompatProgressDialog(UxDocViewerBase.this, DlgFactory.getDefaultAlertDialogStyle(UxDocViewerBase.this));
		mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);

		mDocumentOpenProgressDialog = new DocumentOpenProgress(UxDocViewerBase.this);
		// A window that is already gone throws BadTokenException on show; it is ignored here.
		if (!isFinishing()) {
			try{
				mDocumentOpenProgressDialog.show();
			} catch(WindowManager.BadTokenException e) {
			}
		}

	}

	protected void createPdfExportLoadingProgress()
	{
		// A horizontal bar from 0 to 100 for PDF export. It is created once in onCreate and
		// reused.
		CharSequence title = getText(R.string.string_word_menu_pdf_export);

		mPDFExportProgressDialog = new AppCompatProgressDialog(UxDocViewerBase.this, DlgFactory.getDefaultAlertDialogStyle(UxDocViewerBase.this));
		mPDFExportProgressDialog.setTitle(title);
		mPDFExportProgressDialog.setMessage(getString(R.string.string_progress_loading));
		mPDFExportProgressDialog.setIndeterminate(false);
		mPDFExportProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		mPDFExportProgressDialog.setMax(100);

		mPDFExportProgressDialog.setCanceledOnTouchOutside(false);
	}

	protected void showRewordedAdLoadingProgress()
	{
		// A new non-cancelable dialog on each call, shown while a rewarded ad for PDF export
		// loads.
		mRewardedAdLoadingDlg = new AppCompatProgressDialog(UxDocViewerBase.this, DlgFactory.getDefaultAlertDialogStyle(UxDocViewerBase.this));
		mRewardedAdLoadingDlg.setCanceledOnTouchOutside(false);
		mRewardedAdLoadingDlg.setCancelable(false);

		mRewardedAdLoadingDlg.setTitle(getString(R.string.string_word_menu_pdf_export));
		mRewardedAdLoadingDlg.setMessage(getString(R.string.pdf_export_rewarded_loading));

		mRewardedAdLoadingDlg.setPositiveButton(getString(R.string.cancel),
				(dialog, which) -> _lambda$showRewordedAdLoadingProgress$0(this, dialog, which));

		mRewardedAdLoadingDlg.show();

	}

	/**
	 * The positive button sends the report to the service, and its result returns as request 56 in
	 * onServiceResult, which finishes the activity. Without a network the positive button finishes
	 * at once. The navigation button opens the support page and finishes, and any other choice
	 * just finishes.
	 */
	protected void showDocErrorReportDialog(int errCode, boolean isPasswordFailure) {

		if (isFinishing()) {
			return;
		}

		final PoDocErrorReportDialog reportDialog = new PoDocErrorReportDialog(UxDocViewerBase.this);
		reportDialog.createDialog(errCode, isPasswordFailure, getServiceData().getFileId(), m_strFilePath);
		reportDialog.setDialogListener(new DialogListener() {
			@Override
			public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNavigation, int id) {
				if (isPositive) {
					if (!DeviceUtil.isNetworkEnable(UxDocViewerBase.this)) {
						showToast(getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT);
						// close the viewer if the network is not available when trying to report
						finish();
						return;
					}
					PoRequestDocErrorData data = reportDialog.makeDocErrorData();
					getServiceInterface().requestDocErrorReport(data);
				} else if (isNavigation) {
					PoLinkServiceUtil.openUrlInExternalBrowser(reportDialog.getFaqCustomerSupportUrl(), true);
					finish();
				} else {
					finish();
				}
			}
		});
		reportDialog.show();
	}

	/**
	 * Builds the per-document objects around the surface view, prepares the engine temp folders,
	 * then reads the launch extras into the file path, file option and view mode. It must run
	 * after setContentView, since it looks up the surface view, and before anything reads
	 * m_strFilePath or m_nViewMode. A launch without extras finishes and returns before those
	 * fields are set.
	 */
	private void initMemberVariable(){
		//surface view
		m_oSurfaceView = (UxSurfaceView)this.findViewById(R.id.surface);
		m_oPageInfo = new UxPageInfo(this, m_oSurfaceView);
		m_oSurfaceView.setPageInfo(m_oPageInfo);

		mStrTempPath = FmFileDefine.ENGINE_TEMP_PATH;
		mStrFavoriteTempPath = FmFileDefine.ENGINE_FAVORITE_TEMP_PATH;
		// Null when there is no external cache, and the bookmark folder steps below are then
		// skipped.
		mStrBookMarkPath		= getExternalCacheDir() != null ? getExternalCacheDir().getPath() + "/" + "bookmark" + "/" : null;

		//create temp directory
		if(mStrTempPath != null) {
			File f = new File(mStrTempPath);
			f.mkdirs();
		}
		if(mStrFavoriteTempPath != null) {
			File f = new File(mStrFavoriteTempPath);
			f.mkdirs();
		}
		if(mStrBookMarkPath != null) {
			File f = new File(mStrBookMarkPath);
			f.mkdirs();
		}

		//engine
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();

		//object proc
		mEvViewerObjectProc = new EvViewerObjectProc(this, m_oSurfaceView, getDocType());
		// Both object handlers and the clipboard are tied to this document's type from getDocType.
		mEvEditorObjectProc = new EvEditorObjectProc(this, m_oSurfaceView, getDocType());
		m_oClipBoard = new PhClipboardHelper(this, getDocType());
		//viewer callback
		m_oViewerCB = new ICoDocViewerCB(m_oSurfaceView, mEvViewerObjectProc, this);
		// The surface starts with the viewer handler; getObjectHandler still picks by view mode.
		m_oSurfaceView.setObjectHandler(mEvViewerObjectProc);
		
		m_oWikiDic = new UiWikiDictionary(this, m_oSurfaceView);

		m_oUserPatternHelper = new UxUserPatternHelper(this);

		if(mStrTempPath != null){
			// makeDirectory returns false when the folder still does not exist after mkdirs, and
			// the path then falls back to DEFAULT_PATH.
			if(!makeDirectory(mStrTempPath))
				mStrTempPath = DEFAULT_PATH;
		}
		if(mStrFavoriteTempPath != null){
			if(!makeDirectory(mStrFavoriteTempPath))
				mStrFavoriteTempPath = DEFAULT_PATH;
		}
		if(mStrBookMarkPath != null){
			if(!makeDirectory(mStrBookMarkPath))
				mStrBookMarkPath = DEFAULT_PATH;
		}

		m_oDialogMgr = new UxDialogManager();
		// Created on the UI thread in onCreate, so its messages are handled there and may touch
		// views.
		m_oHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				UxDocViewerBase.this.handleMessage(msg);

			}
		};

		// The bundle read here is the launch intent's extras, not the saved instance state.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}
		m_bPassword = false;
		setFilePath(bundle.getString("key_filename"));
		m_nDocExtensionType = bundle.getInt("file_type");
		m_sOpenSearchKey = bundle.getString("search-key");

		m_nUpdateTime = bundle.getLong("key_updatetime");
		m_sPoDrivePath = bundle.getString("key_PoDrivePath");
		m_sOwnerName = bundle.getString("ownerName");
		m_sFileId = bundle.getString("file_id");

		//internal file move option & path define
		if(bundle.getBoolean("new_file", false))
		{
			// The launch flags are tested in order and the first true one sets the option; with
			// none true, the option stays OPTION_NONE.
			m_nFileOption = FILE_OPTION.OPTION_NEW_FILE;
			m_bTotalLoadCompleted = true; // a new file needs no loading
		}
		else if(bundle.getBoolean("web_file", false))
		{
			m_nFileOption = FILE_OPTION.OPTION_WEB_FILE;
		}
		else if(bundle.getBoolean("external_file", false)) {
			m_nFileOption = FILE_OPTION.OPTION_EXTERNAL_FILE;
		}
		else if(bundle.getBoolean("template_file", false)) {
			m_nFileOption = FILE_OPTION.OPTION_NEW_TEMPLATE_FILE;
		}
		else if (bundle.getBoolean("preview_temp_file", false)) {
			m_nFileOption = FILE_OPTION.OPTION_ZIP_TEMP_FILE;
		}
		else if(bundle.getBoolean("open_restore_file", false)) {
			m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
			// Only a restore reads the new-file flag, the original path and a file id from the
			// extras.
			m_bRestoreNewFile = bundle.getBoolean("restore_new_file", false);

			/** set file id */
			setFileId(bundle.getString("restore_file_id", null));
			m_strRestoreOriginalFilePath = bundle.getString("restore_original_path", null);
		}
		else if(bundle.getBoolean("weblinkfile", false)) {
			m_nFileOption = FILE_OPTION.OPTION_WEBLINK_FILE;
		}

		m_bGuideFile = bundle.getBoolean("guide_file", false);
		// preview_temp_file both selects OPTION_ZIP_TEMP_FILE above and sets this flag.
		m_bPreviewTempFile = bundle.getBoolean("preview_temp_file", false);
		m_nNewPptType = bundle.getInt("ppt_type", 0);
		m_strCurrentPath = bundle.getString("current_path");
		m_bOpenFileSetZoom = bundle.getBoolean("open_file_set_zoom", true);
		m_bExcuteByOtherApp = bundle.getBoolean("by_other_app", false);

		// A Doc_open_mode other than its default 1, or an exceeded usage limit, opens in view mode
		// 1; everything else starts in mode 0.
		if (bundle.getInt("Doc_open_mode", 1) != 1 || isUsageExceeded()){
			m_nStartViewMode = 1;
			m_nViewMode = 1;
		}
		else{
			m_nStartViewMode = 0;
			// default view mode
			m_nViewMode = 0;
		}
		m_bFormatTemplateFile = bundle.getBoolean("format_template_file", false);
	}

	protected void handleMessage(Message msg){

		// Messages can arrive after finish has started; they are dropped so no dialog is shown on
		// a closing window.
		if (isFinishing()) {
			return;
		}

		Bundle oBundle = msg.getData();
		String title = getResources().getString(R.string.string_progress_app_name_version);

		switch (msg.what)
		{
		case -1318: // move to the saved reading position
			// Answer to request 52 of onServiceResult, which carries the read position stored on
			// the service.
			showBookMarkPosition(oBundle.getInt("readPosition"));
			break;
		case -334: // hide the action bar
			// -334 is the delayed message that sendNperSecondFullMode posts and
			// cancleNperSecondFullMode removes. It toggles only while the bar is showing, for doc
			// type 5 or view mode 1.
			if (getSupportActionBar().isShowing() && (getDocType() == 5 || getViewMode() == 1)) {
				actionbarShowHide();
			}
			break;
		case -261:
			oBundle.getInt("nIndex");
			break;
		case -317:
			mGestureStateTracer.detectFling();
			break;
		case -316:
			oBundle.getInt("nIndex");
			mRenderingState.showPageNumber();
			break;
		case -315:
			showZoomRate();
			break;
		case -290: // cancelable progress while the engine works
			// Shown only while the engine is still working. Cancelling the dialog just clears the
			// flag; the engine is not told.
			if(isEngineInProgress()){
				String strMsg = getResources().getString(R.string.string_progress_pleasewait);

				mProgressDialog.setTitle(title);
				mProgressDialog.setMessage(strMsg);
				mProgressDialog.setCancelable(true);
				mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						setEngineInProgress(false);
					}
				});
				mProgressDialog.show();
			}
			break;
		case -286:
			oBundle.getInt("nPageCount");
			break;
		case -284: // progress that cannot be canceled
			String strMsg = getResources().getString(R.string.string_progress_pleasewait);

			mProgressDialog.setTitle(title);
			mProgressDialog.setMessage(strMsg);
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();
			break;
		case -259: // close progress and show the error
			// Both progress dialogs are closed before the error dialog is built, so the error is
			// not hidden behind them.
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();

			if( mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing() )
			{
				mPDFExportProgressDialog.hide();
			}

			setEngineInProgress(false);

			if(oBundle != null)
			{
				int nStrID = oBundle.getInt("ErrorStrId", -1);
				int nCloseOrNot = oBundle.getInt("CloseOrNot", -1);
				int nErrorCode = oBundle.getInt("ErrorCode", 0);

				// Without ErrorStrId a generic error string is used. The text is the string plus
				// the code in parentheses, for example "<message> (-33)".
				if(nStrID == -1){
					nStrID = R.string.string_errmsg_title_error;
				}
				String strErrorMsg = getResources().getString(nStrID) + " (" + nErrorCode + ")";

				// while still loading, these errors open the error report dialog instead
				if(!m_bTotalLoadCompleted)
				{
					switch (nErrorCode) {
						case -80:
						case -6:
						case -4:
						case -3:
						case -2:
						case -1:
						case 0:
							showDocErrorReportDialog(nErrorCode, false);
							return;
					}
				}

				m_oMsgDialog = new UiMessageDialog(this, getResources().getString(R.string.string_errmsg_title_error), strErrorMsg, UiEnum.EUnitStyle.eUS_Dialog1Button);
				m_oMsgDialog.createView();
				m_oMsgDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_None, 0);

				// Unless the bundle carries CloseOrNot or the code is 32, answering the dialog
				// finishes the activity. A truncated document stays open with whatever has loaded.
				boolean isDoExecuteOnNoRenderingMode = nErrorCode == 32;
				if (nCloseOrNot == -1 && isDoExecuteOnNoRenderingMode == false) {
					/* close the viewer once the error dialog is answered */
						m_oMsgDialog.registerCommandListener(new UiUnitView.OnCommandListener() {

							@Override
							public void onCommand(UiUnitView unitView, UiEnum.EUnitCommand command, Object... userData) {
								finish();
							}
						});
				}

				m_oMsgDialog.show(true);
			}
			break;
		case -258: // close progress
		{
				if (mProgressDialog != null && mProgressDialog.isShowing())
				    mProgressDialog.dismiss();
				
				if( mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing() )
				{
					mPDFExportProgressDialog.hide();
				}
				setEngineInProgress(false);
				// The options menu is rebuilt after the engine finishes, so items can reflect the
				// new state.
				invalidateOptionsMenu();
				break;
			}
		case -269: // the engine's save ended, arg1 0 on success: a print's PDF goes to the printer
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			// m_strSavePath is cleared before printing, so a later cloudPrintProc can start again.
			// A failed save, where arg1 is not 0, only resets the saving type.
			if (m_eSavingType == SAVETYPE.ExportPDFThenPrint) {
				m_eSavingType = SAVETYPE.None;
				String strPrintPath = m_strSavePath;
				m_strSavePath = null;
				if (msg.arg1 == 0)
					showCloudPrintDialog(strPrintPath);
			}
			break;
		}
	}

	public void setImageCropMode(ActionMode mode) {
		m_oImageCropMode = mode;
	}

	/**
	 * Applies the crop and drops the action mode, so a locale change no longer retitles it.
	 */
	public void finishImageMaskMode() {
		m_oCoreInterface.setApplyCrop(); // apply
		m_oImageCropMode = null;
		invalidateOptionsMenu();
	}
	public void cancelImageMaskMode() {
		m_oCoreInterface.cancelApplyCrop();
	}

	/**
	 * Enters crop mode only when the engine is not already in it; focus returns to the surface
	 * either way.
	 */
	public void onImageMaskMode() {
		if(!m_oCoreInterface.getIsCropMode()) {
			m_oCoreInterface.setImageCropMode();
			m_oSurfaceView.invalidate();
			invalidateOptionsMenu();
		}
		m_oSurfaceView.requestFocus();
	}

	public boolean isImageMaskMode() {
		if(m_oCoreInterface.getIsCropMode() != false) {
			return true;
		}
		return false;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores what the restore side reads back: the file id (except for new files), the file
		// name, the current page and whether the rewarded ad-free dialog was showing.
		if (!isNewFile())
			outState.putString("restore_file_id", getFileId());
		outState.putString("current_file_name", FmFileUtil.getFullName(m_strFilePath));
		outState.putInt("current_page_except_slide", m_oCoreInterface.getCurrentPageNumber());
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

		// With storage permission the reopen paths are set up now and misAlreadyReopened is set.
		// Without it the bundle is kept for resumeOpenDocument.
		if (savedInstanceState != null) {
			mCurrentPageExceptSlide = savedInstanceState.getInt("current_page_except_slide", -1);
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

	/**
	 * Builds AUTO_RESTORE_PATH + base name + "." + extension of the current file, creating the
	 * folder first if needed. For "report.docx" this gives AUTO_RESTORE_PATH followed by
	 * "report.docx". Since the name comes from m_strFilePath, the same path comes back once
	 * m_strFilePath points at the restore copy.
	 */
	protected String getAutoSavePath() {
		String restorePath = FmFileDefine.AUTO_RESTORE_PATH;

		File dir = new File(restorePath);
		if(!dir.isDirectory()) {
			dir.mkdirs();
		}

		String restoreFileDetailPath = FmFileUtil.getFileName(m_strFilePath);
		String restoreName = FmFileUtil.getFilenameWithoutExt(restoreFileDetailPath);

		return String.format("%s%s.%s", FmFileDefine.AUTO_RESTORE_PATH, restoreName, FmFileUtil.getFileExtString(m_strFilePath));
	}

	protected void initEngine() {
		// Binds the engine handle for this activity. A document from another app gets its own new
		// handle in mInterfaceHandleAddress; other documents share one native handle made on first
		// use. mIsInit is cleared whenever a new handle is made, so openDocument initializes the
		// engine. An existing own handle returns early, and a retry skips all of this.
		misEngineCloseCalled = false;
		CMLog.e("LC", "UxDocViewerBase() - initEngine() - misEngineCloseCalled : ["+misEngineCloseCalled+"]");

		if (mRetryOpenDocument == false) {

			if(getInterfaceHandleAddress() != 0) {
				return;
			}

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

			// Attaches the subclass's engine listener once the handle is bound.
			setEvListener();
		}
	}

	/**
	 * When the saved file name differs from the current one, m_strFilePath moves to that name in
	 * the same folder: always for drive paths, and for local paths only if the file exists. If an
	 * auto-save copy exists for the resulting path, the document reopens as a restore of that
	 * copy, with its original path and file id from the bundle.
	 */
	protected void prepareReopenDocument(Bundle savedInstanceState) {
		CMLog.i("LC", "UxDocViewerBase() - prepareReopenDocument() - m_strFilePath1 : ["+m_strFilePath+"]");
		CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath1 : ["+m_strFilePath+"]");

		String currentFullName = FmFileUtil.getFullName(m_strFilePath);
		String changedToNewFileName = savedInstanceState.getString("current_file_name", null);
		if (!currentFullName.equals(changedToNewFileName)) {
			String changedToNewFilePath = FmFileUtil.getPath(m_strFilePath) + "/" + changedToNewFileName;
			if (changedToNewFilePath.contains("PATH://drive/")) { // 드라이브 문서인 경우
				m_strFilePath = changedToNewFilePath;
			} else if (new File(changedToNewFilePath).exists()) { // 로컬 문서인 경우
				m_strFilePath = changedToNewFilePath;
			}
		}
		
		CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath2 : ["+m_strFilePath+"]");
		String autoRestoredPath = getAutoSavePath();
		CMLog.e("devtag", "UxDocViewerBase - prepareReopenDocument() - getAutoSavePath()) : ["+autoRestoredPath+"]");
		File autoRestoreFile = new File(autoRestoredPath);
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

		// Asks the engine to create or open m_strFilePath at the surface's size. It returns
		// without opening when storage permission is missing or a password or read-only dialog is
		// still showing. The engine is initialized once per handle with a DPI picked from the
		// density bucket, cut by a quarter on phones. Existing files open with flag 4 on a retry
		// and 32 otherwise; doc type 5 opens with flag 0 and no symbol mask.
		int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck == PackageManager.PERMISSION_DENIED) {
			CMLog.e("LC", "UxDocViewerBase - openDocument() - permissionCheck : ["+permissionCheck+"]");
			return;
		} else {
			CMLog.i("LC", "UxDocViewerBase - openDocument() - bEditSymbolMask : ["+bEditSymbolMask+"]");
		}

		// The mask is only ever raised to 14 here; false keeps whatever value it already had.
		if (bEditSymbolMask)
			mEditSymbolMask = 14;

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

		if (!mIsInit) {
			// 200 is kept for density buckets not listed below.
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
				// The compound assignment keeps an int: an HDPI 240 becomes 180 and an XXHDPI 480
				// becomes 360.
				nDpi *= 0.75;
			}

			m_oCoreInterface.initializeEngine(screenWidth, screenHeight, mStrTempPath, mStrFavoriteTempPath, mStrBookMarkPath, nDpi);
			mIsInit = true;
		}

		EV.PROPERTIES property = m_oCoreInterface.getProperties();
		// No page edge is drawn; the background, edge and outline colors come from the app's
		// resources.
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
		// Cleared before the request, so onLoadCompleteLegacyStep runs its one-time block for this
		// load.
		m_bLoadCompleted = false;
		mRenderingState.onLoading();

		if(isNewFile()) {
			if(false)
				misBannerShowing = true;
			if(!mBannerWillbeShown)
				mBannerWillbeShown = true;

			// Doc type 8 takes an extra scale argument in both create and open.
			if(getDocType() == 8) {
				m_oCoreInterface.createNewFile(m_strFilePath, screenWidth, screenHeight, m_nNewPptType, nCountryLangCode, orientation, true, getScaleForNewDoc(), mEditSymbolMask, getScaleForNewDoc());
			}
			else
				m_oCoreInterface.createNewFile(m_strFilePath, screenWidth, screenHeight, m_nNewPptType, nCountryLangCode, orientation, true, getScaleForNewDoc(), mEditSymbolMask);

		} else {
			if(getDocType() == 5) {
				m_oCoreInterface.open(m_strFilePath, screenWidth, screenHeight, 0, nCountryLangCode, orientation, 0, mCodePage);
			} else {
				int nFlag = 0;

				if(mRetryOpenDocument) {
					nFlag = 4;
				}
				else {
					nFlag = 32;
				}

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
			// New, template and guide files record a create pattern; everything else records an
			// open pattern.
			boolean enable = (isNewFile() || isNewTemplateFile() || m_bGuideFile)? true:false;
			setUserPattern(enable, m_nDocExtensionType);
		}

		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		SyncErrorReportingManager.getInstance().onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, item));

		// A restore opened without a known auto-save path gets the derived one, so back press can
		// delete the copy.
		if (m_nFileOption == FILE_OPTION.OPTION_RESTORE_FILE && (m_szAutoSavePath == null || m_szAutoSavePath.isEmpty()))
			m_szAutoSavePath = getAutoSavePath();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		// Sets up the activity around one document: ads and logs, the engine handle, the layout,
		// then initMemberVariable, the caret task, the DocState objects, the action bar, the spell
		// checker, the ribbon and the rewarded ad controller. setActionBarListener must stay
		// before adaptChangedActionbar, which attaches those listeners, and the DocState objects
		// must exist before any engine callback uses mRenderingState.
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
			// Reflection sets ViewConfiguration's private sHasPermanentMenuKey to false, so the
			// overflow menu appears in the action bar even on devices with a hardware menu key.
			// Any failure is only printed.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) { menuKeyField.setAccessible(true); menuKeyField.setBoolean(config, false); }
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// full screen
		if (m_nViewMode == 1) {
			// In view mode the layout goes full screen. On phones with a navigation bar in
			// landscape, the navigation bar is not laid out hidden.
			if (Build.VERSION.SDK_INT < 16)
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			else {
				int uiOptions = DeviceUtil.hasNaviBar(this) && mIsPhone && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE) : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
		}

		// The layout must be in place before initMemberVariable looks up the surface view. Phones
		// and tablets use different layouts.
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

		// The ribbon knows whether the document is new or a template, and phones also hook up tab
		// navigation.
		mRibbonProvider = new RibbonProvider(this, getSurfaceView(), isNewFile() || isNewTemplateFile());
		mRibbonProvider.initialize(getDocType());

		// 리본 탭 변경 event.
		if (mIsPhone) {
			initRibbonTabGroupManagerEvent();
		}

		mRibbonProvider.addOnShowHideChangeListener(this);
		
		// The dialog is shown again only when the bundle marks a recreation and also records that
		// the dialog was showing.
		boolean recreateToActivate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false);
		mRewardAdFreeController = new RewardedAdFreeController(this);
		mRewardAdFreeController.setRewardedAdFreeListener(this);
		
		if (recreateToActivate && savedInstanceState.getBoolean("KEY_RECREATE_REWARDED_ADFREE", false)) {
			mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// No options menu until the document has loaded.
		if(!m_bLoadComplete) return false;

		return super.onPrepareOptionsMenu(menu);
	}

    @Override
	protected void onResume() {
        super.onResume();

        // The interstitial is shown at most once after returning in view mode; the flag is reset
        // on every resume.
        if (misNeedShowInterAd && m_nViewMode == 1) {
            PoEditorAd.showInterstitialAdWithProgress(this, false, true, ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
        }
        misNeedShowInterAd = false;

        if(!DeviceUtil.isExistMegaStudyApp(m_Activity) && 0 != 0){
		    ViewGroup adlayout = (ViewGroup)findViewById(R.id.holder_layout_word_document_view);
            docNaviAdapterNotify();
        }

        // Full mode is kept by hiding the system UI again after returning.
        if(mRibbonProvider != null && mRibbonProvider.isFullMode()){
            mRibbonProvider.hideSystemUI();
        }
        
        // engine 상태가 있을경우 engine interface 호출 필요
        if(getInterfaceHandleAddress() != 0){
        	// Points the engine back at this activity's own handle, or at the shared native one,
        	// and re-attaches the listener after returning.
        	m_oCoreInterface.setInterfaceHandleAddress(getInterfaceHandleAddress(), mTempPath);
        }else if(m_oCoreInterface.getNativeInterfaceHandle() != 0){
        	m_oCoreInterface.setInterfaceHandleAddress(m_oCoreInterface.getNativeInterfaceHandle(), mTempPath);
        }

        setEvListener();
        // New messages are counted only while the message panel is hidden.
        if( mMessage != null && !mMessage.isVisible() ){
        	PoLinkMessageManager.getInstance().requestNewMessageCount();
        }
        
        mIsPause = false;
        mSpellChecker.onActivityResume();
    }

    @Override
	protected void onPostResume() {
    	super.onPostResume();
    	// Set before leaving for file info or payment; the page bitmap is redrawn once here.
    	if(mIsPostResumeRedraw)
    	{
        	m_oCoreInterface.editPageRedrawBitmap();
        	mIsPostResumeRedraw = false;
    	}
	}

    protected void showCloudPrintDialog(final String strPrintDocPath)
    {
        // Sends the exported PDF to printing, and needs a network. Devices with native print
        // support use poCloudPrintManager with the engine's page count. Otherwise tablets show
        // CloudPrintDialogFragment (unless one is already visible), and phones start
        // CloudPrintActivity for request 90, which onActivityResult passes to onCloudPrintResult.
        CMLog.v("PRINT","UxDocViewerBase - showCloudPrintDialog() - strPrintDocPath : [" + strPrintDocPath + "]");
        
        // Print를 할려면 현재 Network환경이 필수이다.
        if (DeviceUtil.isNetworkEnable(this) == false ) {
            showToast(getString(R.string.cm_err_network_connect), Toast.LENGTH_SHORT);
            return;
        }
        
        // 가능하면 Native ClourPrint Call
        if(DeviceUtil.isSupportNativeCloudPrint()){
            PoPrintInfo printInfo = new PoPrintInfo(
                    getPrintDir(),
                    FmFileUtil.getFileNameWithPathFromPath(strPrintDocPath),
                    m_oCoreInterface.getPageCount());

                printInfo.pdfPath = strPrintDocPath;
            mPoCloudPrintManager = new poCloudPrintManager(this, printInfo, this);
            mPoCloudPrintManager.doPrint();
                return;
            }

        // PDF 파일 검사 ///////////////////////////////////////////////////////////////////////////////////
        Uri uriPdf = null;
        // A missing or unreadable file leaves uriPdf null, and the null is passed on as the data.
        File pdfFile = new File(strPrintDocPath);
        if (pdfFile.exists() && pdfFile.isFile() && pdfFile.canRead()) {
            uriPdf = Uri.fromFile(pdfFile);
        }        
        
        // 만들어진 PDF의 파일명, 확장자를 가져옴 ///////////////////////////////////////////////////////////////////
        String strFilename = FmFileUtil.getFileNameWithPathFromPath(strPrintDocPath);
        String strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FmFileUtil.getFileExtString(strPrintDocPath));
        
        if(mIsTablet){
        	DialogFragment sf = (DialogFragment) getFragmentManager().findFragmentByTag( "CloudPrintDialog");
			if(sf != null && sf.isVisible()){
				return;
			}        	
            CloudPrintDialogFragment cloudDialog = CloudPrintDialogFragment.newInstance();
            cloudDialog.setPrintData( strMimeType, strFilename, uriPdf);
            cloudDialog.show(getFragmentManager(), "CloudPrintDialog");
            
            // On tablets, dismissal counts as success and cancel as failure for
            // onCloudPrintResult.
            cloudDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					onCloudPrintResult(Activity.RESULT_OK);
				}
			});
            
            cloudDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					onCloudPrintResult(Activity.RESULT_CANCELED);
				}
			});
            
        }else{
            Intent printIntent = new Intent(UxDocViewerBase.this, CloudPrintActivity.class);
            printIntent.setDataAndType(uriPdf, strMimeType);
            printIntent.putExtra("title", strFilename);
            startActivityForResult(printIntent, 90);            
            
            // Print를 실행하는 다른앱 호출전 체크
            CommonContext.getAppPassManager().setReqOtherapp(true);
        }
    }    
	
    @Override
    public void onStop()
    {
        // Cancels a toast that is still on screen, so it does not stay after the activity stops.
        if( m_oToast != null && m_oToast.getView().isShown() == true )
            m_oToast.cancel();
        
        super.onStop();
    }

	@Override
	public void onDestroy()
	{
		// Releases the ad dialogs, closes the engine if finish did not, deletes this activity's
		// own engine handle, finalizes the TTS panel and dialog manager, releases the ribbon,
		// removes progress dialogs and deletes the temp save folder.
		LeoAction.LeoLog("UxDocViewerBase onDestroy");

        DialogRewardedAds.onDestroyRewardedAds();
        DialogRemoveAds.onDestroyRemoveAds();
        DialogTrialFree.onDestroyTrialFree();
        DialogTrialFreeDiscount.onDestroyTrialFreeDiscount();

		// - engine 상태를 file close상태로 변경 
	    if(!misEngineCloseCalled){
	    	closeEngineUi();
	    	
	    }
	        // Only a handle owned by this activity is deleted here; the shared native handle is
	        // left alone.
	        if(getInterfaceHandleAddress() != 0)
	        	m_oCoreInterface.deleteInterfaceHandle(getInterfaceHandleAddress());
	    
        if (m_oTTSSelectPanel != null)
        {
            m_oTTSSelectPanel.finalize();
            m_oTTSSelectPanel = null;
		}
		
        if(m_oDialogMgr != null)
        {
            m_oDialogMgr.finalize();
            m_oDialogMgr = null;
		}
		
		if(mRibbonProvider != null)
			mRibbonProvider.release();
		
		removeProgress();
		
		if(m_tmpSaveFolderPath != null){
			deleteDirectory(m_tmpSaveFolderPath);
		}

        m_oPageInfo.killPageInfoTimer();

		super.onDestroy();
	}
			 	
	@Override
	public void onPause()
	{
	    // Stops TTS, popups and any running gesture. The bookmark panel is hidden on the first
	    // pause only, since mIsPause stays set until onResume.
	    CMLog.i("LC", "UxDocViewerBase - onPause()");
	    
	    if ( m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible() )
	    {
	    	 // Pause 상태에서는 TTS 기능을 중지시킨다.
	        m_oTTSSelectPanel.onPause();
	    }

        if(m_oinsertPopupMenuHelper != null)
        {
            m_oinsertPopupMenuHelper.dismiss();
        }

        if ( m_oGestureDetector != null )
            m_oGestureDetector.cancelGesture();
				
        if( mIsPause == false )
        {
            hideTextBookMark();
            mIsPause = true;
        }
        
        mSpellChecker.onActivityPause();

        super.onPause();
	}
    
    @Override
    public void finish()
    {
        // Releases the engine status, reports the close only after a completed load, removes the
        // push and message-count listeners, closes the engine if needed and detaches the
        // navigation controller and crash handler. While an open animation is running, the
        // animation is cancelled and super.finish is not called.
        CMLog.i("LC", "UxDocViewerBase - finish()");
        CMLog.i("RestoreFile", "UxDocViewerBase - finish()");
        
        m_oCoreInterface.releaseEngineStatus();
        
        FmFileItem fmFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        if(m_bLoadCompleted)
        {
            // Close reports pair with the open reports in onLoadCompleteLegacyStep, so a failed
            // open sends none.
            SyncErrorReportingManager.getInstance().onDocClosed(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmFileItem));
            
            IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));
        }
            
        if ( mPushListener != null )
            PushNotificationManager.getInstance().getPushReceiverObservable().removeListener( mPushListener );

        if(mPoLinkNewMsgCountCallback != null)
        	PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
        
        CoLog.i("UxDocViewerBase", "finish");
        
        // The engine is closed here, so onDestroy sees misEngineCloseCalled set and skips closing
        // it again; onDestroy still deletes the interface handle.
        if(!misEngineCloseCalled){
            closeEngineUi();
        }
        
        if(mInlinePopup != null)
            mInlinePopup.finish();

        UiNavigationController.getInstance().setActivity(null);
        OfficeUncaughtExceptionHandler.getInstance().setDocFileItem(null);
        
        
        setResult(Activity.RESULT_OK);
        
        if(mRibbonProvider != null)
			mRibbonProvider.release();
		
        if(AnimationDelegateEx.isAnimationRunning()) {
            AnimationDelegateEx.animationCancel();
        } else {
            super.finish();
        }
    }    
    
    public void closeEngineUi()
    {
        // Idempotent: the flag makes a second call a no-op until initEngine or onCreate resets it.
        if (misEngineCloseCalled == false)
        {
            CMLog.w("LC", "UxDocViewerBase - closeEngineUi() !!!!!!!!!!!!!!!!!!!!");
            
            m_oCoreInterface.closeEngine();
            misEngineCloseCalled = true;
        }
	}
	    
	// 문서Zip Temp 폴더를 생성후 생성 여부 반환
	protected boolean makeDirectory(String strPath)
	{
	    // True when the folder exists afterwards, whether mkdirs created it or it was already
	    // there.
	    File dir = new File( strPath );
	    dir.mkdirs();
	    
        return ( dir.exists() && dir.isDirectory() ) ? true : false;
	}
	
    // 문서Zip Temp 폴더를 삭제
	protected void deleteDirectory(String strPath)
	{
		// Removes one level only: the entries directly inside, then the folder itself.
		File dir = new File(strPath);
		
		if (dir.isDirectory())
		{
			File[] files = dir.listFiles();
			for(File file : files)
			{
				file.delete();
			}
			dir.delete();
		}
	}
		
    /**
     * Shows the file name, without extension for isPoFormatFile files, prefixed with the read-only
     * label once a read-only document has loaded. Tablets only update the title when that label
     * applies; phones update it whenever the title view exists.
     */
    public void setTitle() {
        CMLog.f("NPC-6129");

        String strTitle = FmFileUtil.getFullName( m_strFilePath );
        CMLog.d("NPC-6129","UxDocViewerBase setTitle() - FIRST : strTitle : [" + strTitle + "]");
        if ( getServiceData().isPoFormatFile() )
        {
            strTitle = FmFileUtil.getFilenameWithoutExt( strTitle );
            CMLog.d("NPC-6129","UxDocViewerBase setTitle() - SECOND : strTitle : [" + strTitle + "]");
        }
        
        String strReadOnly = null;
        
        final boolean isReadOnly = isReadOnly();
        CMLog.d("NPC-6129","UxDocViewerBase setTitle() - m_bLoadCompleted : [" + m_bLoadCompleted + "], isReadOnly : [" + isReadOnly + "]");
        if (m_bLoadCompleted && isReadOnly) {
            strReadOnly = getResources().getString(R.string.string_common_title_readonly);
            CMLog.d("NPC-6129","UxDocViewerBase setTitle() - strReadOnly : [" + strReadOnly + "]");
            strTitle = strReadOnly + " " + strTitle;
            CMLog.d("NPC-6129","UxDocViewerBase setTitle() - THIRD : strTitle : [" + strTitle + "]");
        }

        if(mIsTablet){
            if(strReadOnly != null){
                CMLog.e("NPC-6129","UxDocViewerBase setTitle() - SUCCESS!!!! strTitle : [" + strTitle + "]");            
                mActionBarTitle.setText( setConvertTitle(strTitle) );
            }else{
                CMLog.e("NPC-6129","UxDocViewerBase setTitle() - WHAT THE HELL!!!! strTitle : [" + strTitle + "]");            
            }
            return;
        }

        if(mActionBarTitle != null) {
            mActionBarTitle.setVisibility(View.VISIBLE);
            mActionBarTitle.setText( setConvertTitle(strTitle) );
        }
    }
    
    
    private String setConvertTitle ( String title )
    {
        // For names the file manager rejects, everything up to and including the first colon is
        // dropped; "A:b.docx" becomes "b.docx".
        if ( FmFileUtil.isAvailableFilename( title ) == false){
            
            if ( title.contains( ":" ) )
                title = title.substring( ( title.indexOf( ":" ) + 1 ), title.length() );
        }
        
        return title;
    }
    
    public void setTitleOff() {
        if(mIsTablet) return;
        
        // Phones only; tablets keep their title.
        TextView mFileName = (TextView) findViewById(R.id.tv_file_name);
        if ( mFileName == null )
            return;
       
        mFileName.setVisibility( View.GONE );
    }
    
    public void setTitleAfterSave( String title ) {
        TextView mFileName = (TextView) findViewById(R.id.tv_file_name);
        if ( mFileName == null )
            return;
               
        mFileName.setText( title );
    }
    
    /**
     * Treats the argument as a path: m_strFilePath is replaced by it. The window title becomes the
     * text after the last "/", with the read-only label appended rather than prefixed as in
     * setTitle(). Calling it with a plain title therefore changes the document path.
     */
    @Override
    public void setTitle(CharSequence title)
    {
        m_strFilePath = title.toString();
        int i = -1;
        String strTitle = null;
        if(m_strFilePath == null)
            return;
        i = m_strFilePath.lastIndexOf('/');
        if(i == -1)
            strTitle = m_strFilePath;
        else
        	strTitle = m_strFilePath.substring(++i);
        
        String strReadOnly = getResources().getString(R.string.string_common_title_readonly);
        
        final boolean isReadOnly = isReadOnly();
        
        if (isReadOnly)
            strTitle += strReadOnly;
        
        if(strTitle != null)
            super.setTitle(strTitle);
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
    	
		// The message panel, inline popup, dialogs and rewarded ad dialog are told of the change
		// before the superclass handles it.
		if( mMessage != null && mMessage.isVisible() ){
    		mMessage.onConfigurationChanged(newConfig);
    	}
		
		dismissInlinePopup();
		
	     m_oDialogMgr.onConfigurationChanged(newConfig);

	     mRewardAdFreeController.onConfigurationChanged();
	        
		super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onChangeOrientation(int rotation) {
        // 화면 전환시 Title 값을 다시 지정해준다.
        {
            // The title is reset only while the bar is showing and the file is not an
            // isPoFormatFile file.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar.isShowing() && !getServiceData().isPoFormatFile()) {
                setTitle();
            }
        }
        
        // During loading the surface change is only reserved; onLoadCompleteLegacyStep replays it.
        if( m_bLoadCompleted == false )
            mReserveChangeScreen = true;

        if(mRibbonProvider != null)
            mRibbonProvider.onOrientationChanged(rotation);
        
        // TTS 기능이 실행 중이라면 orientation 변경을 알린다.
        if (isTTSMode())
            m_oTTSSelectPanel.changeOrientation();

        // On phones in action mode, rotation 1 marks the action bar to be kept after the action
        // mode ends; other rotations let it hide.
        if ( mIsPhone && misActionMode ) {
            if ( 1 == rotation ) {
                mActionModeRestoreActionBar = true;
            } else {
                mActionModeRestoreActionBar = false;
            }
        }

        super.onChangeOrientation(rotation);

    }

    @Override
    protected void onChangeLocale()
    {
        // Each open dialog and the crop action mode retranslate themselves, then the ribbon does
        // and the surface is laid out again.
        CoNotification.onLocale(this);

        if ( mPasswordDialog != null && mPasswordDialog.isShowing()) {
            mPasswordDialog.onLocale();
        }

        if ( mWritePasswordDialog != null && mWritePasswordDialog.isShowing()) {
            mWritePasswordDialog.onLocale();
        }
        
        if ( mReadOnlyRecommendDialog != null && mReadOnlyRecommendDialog.isShowing()) {
            mReadOnlyRecommendDialog.onLocale();
        }
        
        if ( m_oImageCropMode != null )
        {
            m_oImageCropMode.setTitle(getResources().getString(R.string.string_contextmenu_object_mask));
        }
                
        if(m_oWikiDic != null && m_oWikiDic.isShowing())
            m_oWikiDic.onLocale();
        
		if(getRibbonProvider() != null)
			getRibbonProvider().onChangeLocal(getResources().getConfiguration().locale);

		getSurfaceView().requestLayout();
		super.onChangeLocale();
    }

    public void onCloudPrintResult(int result) {
        // The print folder is deleted only when it is empty. OK toasts completion and CANCELED
        // toasts an error; other codes only clean up.
        if ( mPrintDir != null ) {
            File file = new File( mPrintDir );
            if ( file.isDirectory() )
                file.delete();
        }
        
        if ( result == Activity.RESULT_OK )
            showToast( getString(R.string.dialog_copymove_progress_complete), Toast.LENGTH_LONG );
        
        if ( result == Activity.RESULT_CANCELED )
            showToast( getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_LONG );
    }
    public String getPrintDir() {
        
        // A folder in the external cache, created if needed, with a trailing slash. If it cannot
        // be made, the fallback is DEFAULT_PATH plus another "/".
        File cacheFile = new File(getExternalCacheDir(), "polarisPrint");
        cacheFile.mkdirs();
        if (cacheFile.exists()) {
            mPrintDir = cacheFile.getPath();
        } else {
            mPrintDir = DEFAULT_PATH;
        }
        
        mPrintDir += "/";
        return mPrintDir;
    }

    public void showTitleProgress(boolean show) {
        setProgressBarIndeterminateVisibility( show );
    }

    public UxSurfaceView getSurfaceView() {
        return m_oSurfaceView;
    }

    public int getViewMode() {
        return m_nViewMode;
    }
    
    @Override
    public boolean isViewMode(){
        return getViewMode() == 1;
    }

	public int getStartViewMode() {
	    return m_nStartViewMode;
	}

	public void setStartViewMode(int viewMode) {
	    m_nStartViewMode = viewMode;
	}

    public SAVETYPE getSaveType() {
        return m_eSavingType;
    }

    /**
     * saveDocument, saveDocumentAs and saveDocumentForPrint differ only in the save mode set
     * before the engine call: 1, 2 and 6.
     */
    public void saveDocument(Context context, String strSaveName) {
        setSaveMode(1);
        m_oCoreInterface.saveDocument( context, strSaveName );
    }
    
    protected void saveDocumentAs(Context context, String strSaveName)
    {
        setSaveMode(2);
        m_oCoreInterface.saveDocument( context, strSaveName );
    }
    
    protected void saveDocumentForPrint( Context context, String strSaveName )
    {
        setSaveMode(6);
        m_oCoreInterface.saveDocument( context, strSaveName );
    }
    
	public boolean isRestoreFile() {
		return m_nFileOption == FILE_OPTION.OPTION_RESTORE_FILE;
	}

	public boolean isRestoreNewFile() {
		return (isRestoreFile() && m_bRestoreNewFile);
	}
	
	@Override
	public boolean isNewTemplateFile() {
		return m_nFileOption == FILE_OPTION.OPTION_NEW_TEMPLATE_FILE;
	}

    @Override
    public boolean isNewFile() {
        return m_nFileOption == FILE_OPTION.OPTION_NEW_FILE;
    }
	public boolean isZipTempFile() {
	    return m_nFileOption == FILE_OPTION.OPTION_ZIP_TEMP_FILE;
	}

    public boolean isGuideFile() {
        return m_bGuideFile;
    }

    public void setGuideFile(boolean isGuideFile) {
        this.m_bGuideFile = isGuideFile;
    }

    public boolean isWebFile() {
        return m_nFileOption == FILE_OPTION.OPTION_WEB_FILE;
    }

    public boolean isExternalFile() {
        return m_nFileOption == FILE_OPTION.OPTION_EXTERNAL_FILE;
    }

    public boolean isWeblinkFile()
    {
        return m_nFileOption == FILE_OPTION.OPTION_WEBLINK_FILE;
    }

	public boolean isReadOnly()
	{
		// New and template documents are never read-only. Other users' files, isPoFormatFile files
		// and version previews always are. Otherwise it follows mProtectedDoc, but only once
		// m_bLoadComplete is true.
		if( this.isNewFile() || this.isNewTemplateFile() )
		{
			CMLog.w("NPC-6129", "UxDocViewerBase isReadOnly() - isNewFile() == true || isNewTemplateFile() == true ");
			return false;
		}
		
		if( this.getServiceData().isMyFile() == false || this.getServiceData().isPoFormatFile() || this.getServiceData().isVersionPreviewFile() )
			return true;

		
		if(m_bLoadComplete == true)
			return mProtectedDoc ? true : false;

		return false;
	}
	
	public void clearNewFile()
	{
		// Turns a new, template or zip-temp document into an ordinary one, so a later SAVE in
		// onNavigationItemSelected writes in place instead of opening the save dialog.
		if( this.isNewFile() || this.isNewTemplateFile() || this.isZipTempFile() )
			m_nFileOption = FILE_OPTION.OPTION_NONE;
	}
	
	public void setSearchMode(boolean find_Status)
	{
		mFindeStatus = find_Status;
	}
	
	public void setSelectionMode(boolean selection_Status)
	{
		mSelectionStatus = selection_Status;
	}
	
	public boolean getSearchMode()
	{
		return mFindeStatus;
	}
	
	public boolean getSelectionMode()
	{
		return mSelectionStatus;
	}

	public UDM.SaveDocInfo getSaveDocInfo()
	{
		// Snapshot of the file option ordinal, open path, doc type and direct-saving ability.
		UDM.SaveDocInfo stInfo = new UDM.SaveDocInfo();
		
		stInfo.nFileOption = m_nFileOption.ordinal();
		stInfo.szOpenPath = m_strFilePath;
		stInfo.nDocType = m_nDocExtensionType;
		stInfo.isEnableDirectSaving = getServiceInterface().isEnableDirectSaving();
		
		return stInfo;
	}

	public String getSavePath()
	{
		return m_strSavePath;
	}
	
	public boolean processCommonShortcutKey(View view, int action, int keyCode, int metaState, boolean longPressed)
	{
		// Handles keys shared by every editor and returns true when consumed. While the ribbon's
		// shortcut letters are revealed, A, D, F, H, I, L, P, R, T and V run that letter's
		// shortcut on key up. Ctrl+P prints, Ctrl+S saves through file menu items, F12 opens Save
		// As for protected documents, and Back or Esc leave the revealed state or full mode.
		boolean bConsumed = false;
		
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_ESCAPE:
			{
				// The first key up only hides the revealed shortcuts. Otherwise, outside mode 0,
				// it leaves full mode and shows the menus.
				if ( action == KeyEvent.ACTION_UP && mRibbonProvider.isShortcutRevealed() == true )
				{
					mRibbonProvider.revealShortcut(false);
					
					bConsumed = true;
				}
				else
				{
					if(action == KeyEvent.ACTION_UP) {
						mRibbonProvider.revealShortcut(false);
					}

					if ( getViewMode() != 0 && misFullMode )
					{
						setRibbonFullMode(false);
						showMenuInterface();
						
						bConsumed = true;
					}
				}
			}	break;
			
			case KeyEvent.KEYCODE_A:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						// Alt alone skips the shortcut; plain A, Shift+Alt+A or Ctrl+Alt+A run
						// "A". The key is consumed whenever shortcuts are revealed.
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("A");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_D:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("D");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_F:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("F");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_H:
			{
				CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_H");
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_H - isShortcutRevealed()");
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("H");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_I:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("I");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_L:
			{
				CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_L");
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_L - isShortcutRevealed()");
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("L");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_P:
			{
				if ( ((metaState & KeyEvent.META_CTRL_ON) != 0) )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						// Runs every file menu item of type PRINT and consumes the key even when
						// there is none.
						int nSize = mCurrentItemArray.size();
						for ( int nIndex = 0; nIndex<nSize; nIndex++ )
						{
							if ( mCurrentItemArray.get(nIndex).getType() == FUNCTION.PRINT )
							{
								onNavigationItemSelected(view, nIndex);
							}
						}
					}
					
					mRibbonProvider.revealShortcut(false);
					
					bConsumed = true;
				}
				else if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("P");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_R:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("R");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_S:
			{
				// Only Ctrl+S is handled; a failed save shows a toast and leaves the key unconsumed
				if ( ((metaState & KeyEvent.META_CTRL_ON) != 0) )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						ALog.e( "++ SAVE-------" );
						// Refusals are checked in this order: still loading, protected, guide or
						// someone else's file, auto-saving, unmodified. A refusal breaks out
						// unconsumed and keeps the shortcuts revealed. A canSave failure that none
						// of these covers, such as exceeded usage, falls through silently and
						// still consumes the key.
						if (canSave() && isTotalLoadCompleted()) {
							int nSize = mCurrentItemArray.size();
							for ( int nIndex = 0; nIndex<nSize; nIndex++ ) {
								if ( mCurrentItemArray.get(nIndex).getType() == FUNCTION.SAVE )
								{
									onNavigationItemSelected(view, nIndex);
								}
							}
						} else if ( !isTotalLoadCompleted() ) {
							Toast.makeText(this, getString(R.string.save_failed_document_loading), Toast.LENGTH_SHORT).show();
							break;
						} else if ( mProtectedDoc || isGuideFile() || !getServiceData().isMyFile()) {
							Toast.makeText(this, getString(R.string.save_failed_unavailable_document), Toast.LENGTH_SHORT).show();
							break;
						} else if ( isAutoSaving() ) {
							Toast.makeText(this, getString(R.string.save_failed_during_create_recovery), Toast.LENGTH_SHORT).show();
							break;
						} else if ( m_oCoreStatusHelper.isModified() == false ) {
							Toast.makeText(this, getString(R.string.save_failed_not_modified), Toast.LENGTH_SHORT).show();
							break;
						}
						
						mRibbonProvider.revealShortcut(false);
					}
					
					bConsumed = true;
				}
				
			}	break;
			
			case KeyEvent.KEYCODE_T:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("T");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_V:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("V");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_F1:
			{
				mRibbonProvider.revealShortcut(false);
				
				bConsumed = true;
			}	break;
			
			case KeyEvent.KEYCODE_F12:
			{
				mRibbonProvider.revealShortcut(false);
				
				// Save As runs only on key down and only for protected documents, though the key
				// is always consumed.
				if ( action == KeyEvent.ACTION_DOWN && mProtectedDoc == true )
				{
					int nSize = mCurrentItemArray.size();
					for ( int nIndex = 0; nIndex<nSize; nIndex++ )
					{
						if ( mCurrentItemArray.get(nIndex).getType() == FUNCTION.SAVE_AS )
						{
							onNavigationItemSelected(view, nIndex);
						}
					}
				}
				
				bConsumed = true;
			}	break;
			
			default:
				{
					// Any other key above KEYCODE_SOFT_RIGHT, except Alt, hides revealed shortcuts
					// without being consumed.
					if ( mRibbonProvider.isShortcutRevealed() == true
							&& keyCode != KeyEvent.KEYCODE_ALT_LEFT
							&& keyCode != KeyEvent.KEYCODE_ALT_RIGHT
							&& keyCode > KeyEvent.KEYCODE_SOFT_RIGHT )
					{
						mRibbonProvider.revealShortcut(false);
					}
					
				}	break;
		}
		
		return bConsumed;
	}
	
	public boolean processShortcutKey(final View view, int action, int keyCode, int metaState)
	{
		if ( processCommonShortcutKey(view, action, keyCode, metaState, false) == true )
			return true;
		
		return false;
	}
	
	private void askDocumentPassword(final boolean isRetry)
	{
		if(isFinishing())
			return ;
		// Dispatches on mOpenErrorCode, not on the argument: -40 and -39 ask for the write
		// password, -22 and -5 for the read password, and -41 offers read-only. Other codes show
		// nothing.
		switch(mOpenErrorCode)
		{
		case -40:	
		case -39:
			onWritePasswordProcess(isRetry);
			break;
		case -22:
		case -5:
			onReadPasswordProcess(isRetry);
			break;
		case -41:
			onReadOnlyRecommendProcess();
			break;
		}
	}

	private void onReadPasswordProcess(final boolean isRetry)
	{
		// The dialog is created once; later failures show it again in retry mode unless it is
		// already visible.
		if(mPasswordDialog == null) {
			mPasswordDialog = new UiPasswordProtectedDialog( this, isRetry );
			mPasswordDialog.setOnPasswordEnterListener( new UiPasswordProtectedDialog.OnPasswordAskedDialogListener() {

				@Override
				public void onPasswordEntered(final String passoword) {
					m_bPassword = true;

					// The password is passed as the read password with open mode 1.
					if ( m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath, passoword, null, 1, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath, passoword, null, 1, mEditSymbolMask );

					// Kept so the write-password and read-only dialogs can send the read password
					// along with their own choice.
					mReadModePassword = passoword;
					mRenderingState.onLoading();

					FmFileItem fmItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
					SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmItem) );
				}

				@Override
				public void onCanceled() {
					// Cancelling closes the engine, and the engine's close callback then finishes
					// the activity because loading never completed.
					closeEngineUi();
				}
			} );
			mPasswordDialog.show();
		}
		else
		{
			if(!mPasswordDialog.isShowing()) {
				mPasswordDialog.reTry(isRetry);
				mPasswordDialog.show();
			}
		}
	}

	private void onReadOnlyRecommendProcess()
	{
		if(mReadOnlyRecommendDialog == null) {
			mReadOnlyRecommendDialog = new UiReadOnlyRecommendDialog(this);
			mReadOnlyRecommendDialog.setReadOnlyRecommendListener( new UiReadOnlyRecommendDialog.OnReadOnlyRecommendDialogListener()	{
				@Override
				public void onReadOnly() {
					// Both choices reopen with the stored read password: mode 4 for read-only, 5
					// otherwise.
					if(m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword(m_strFilePath, mReadModePassword, null, 4, 0);
					else
						m_oCoreInterface.openWithPassword(m_strFilePath, mReadModePassword, null, 4, mEditSymbolMask);
				}

				@Override
				public void onNotReadOnly() {
					if(m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, null, 5, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, null, 5, mEditSymbolMask );
				}

				@Override
				public void onCanceled()	{
					closeEngineUi();
				}
			} );
			mReadOnlyRecommendDialog.show();
		} else if(!mReadOnlyRecommendDialog.isShowing())	{
			mReadOnlyRecommendDialog.show();
		}
	}

	private void onWritePasswordProcess(final boolean isRetry)
	{
		if(mWritePasswordDialog == null ) {
			mWritePasswordDialog = new UiWritePasswordProtectedDialog( this, isRetry );
			mWritePasswordDialog.setOnWritePasswordEnterListener( new UiWritePasswordProtectedDialog.OnWritePasswordAskedDialogListener() {

				@Override
				public void onPasswordEntered(final String passoword) 	{
					m_bPassword = true;

					// The write password goes second, after the stored read password; mode 2 opens
					// for editing and mode 3, below, read-only.
					if ( m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath,mReadModePassword, passoword, 2, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath,mReadModePassword, passoword, 2, mEditSymbolMask );

					mRenderingState.onLoading();
					FmFileItem fmItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
					SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmItem) );
				}

				@Override
				public void onCanceled() {
					closeEngineUi();
				}

				@Override
				public void onPasswordEnteredReadOnly(final String passoword) {
					m_bPassword = true;

					if ( m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, passoword, 3, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, passoword, 3, mEditSymbolMask );

					mRenderingState.onLoading();
					FmFileItem fmItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
					SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmItem) );
				}
			} );
			mWritePasswordDialog.show();
		} else {
			if(!mWritePasswordDialog.isShowing()) {
				mWritePasswordDialog.reTry(isRetry);
				mWritePasswordDialog.show();
			}
		}
	}


	private void askRetryOpenDocument()
	{
		// The flag stays true, so later openDocument calls use flag 4 and initEngine skips its
		// handle setup.
		mRetryOpenDocument = true;
		openDocument(false);
	}
	
	public void onClosedDocument()
	{
		CoLog.i("UxDocViewerBase","onClosedDocument");
		CMLog.e( "LC", "UxDocViewerBase - onClosedDocument() - misEngineCloseCalled : [" + misEngineCloseCalled + "]" );

		// Finishes only when the engine closes before the load completed and finish has not run
		// yet; a close after a normal load leaves the activity open.
		if ( m_bLoadCompleted == false && m_bFinishCalled == false )
			finish();
	}

	public void setInterfaceHandleAddress(long address) {
		// Non-zero only for documents opened by another app. onResume rebinds it and onDestroy
		// deletes it.
		mInterfaceHandleAddress = address;
	}

	public long getInterfaceHandleAddress() {
		return mInterfaceHandleAddress;
	}

	public void setUserPattern(final boolean isCreate, final int category) {
		// A create pattern for new, template and guide files, an open pattern otherwise, as
		// openDocument decides.
		if(isCreate) {
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, category);
		} else {
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, category);
		}
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		if (getSurfaceView() != null) {
			// The surface is laid out again because an action mode changes the space above it.
			getSurfaceView().requestLayout();
		}
		return super.startActionMode(callback);
	}

	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {

		// Pops every back stack entry of the platform fragment manager, which also removes the
		// bookmark and replace panels that were added with addToBackStack.
		FragmentManager manager = getFragmentManager();
		while(manager.getBackStackEntryCount() > 0) {
			manager.popBackStackImmediate();
		}
		super.onMenuVisibilityChanged(isVisible);
	}

	public boolean isShowingDrawingToolbar() {
		return (mDrawingToolbar != null && mDrawingToolbar.isShowing()) ? true : false;
	}

	protected void changeActionBarMode()
	{
		if ( mViewSwitcher == null )
			return;
	}

	/* GestureDetecotr Event **/
	@Override
	public void onTouchDown() {
		// Touch and fling events feed mGestureStateTracer, which isGesutreFling and the -317
		// message also use.
		mGestureStateTracer.detectTouchDown();
	}

	@Override
	public void onTouchUp() {
		mGestureStateTracer.detectTouchUp();
	}

	@Override
	public void onFling() {
		mGestureStateTracer.detectFling();
	}

	@Override
	public void onScaleBegin() {
		// Page indicators are hidden during a pinch and shown again when it ends.
		m_oSurfaceView.hideIndicators();
	}

	@Override
	public void onScaleEnd() {
		m_oSurfaceView.showIndicators();
	}

	@Override
	public void onGestureDetect() {
		// Spell checking pauses while a gesture is detected and resumes on release.
		mSpellChecker.pause();
	}
	
	@Override
	public void onGestureRelease() {
		mSpellChecker.resume();
	}

	protected void setTalkPlusListener() {
		// The new-message count callback sets the badge to group messages plus unread cowork
		// items. finish removes it again.
		mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {	
			@Override
			public void onGroupNewMsgCount(int nNMC, int nUNC) {
				setBadgeCount(nNMC + nUNC);
			}
		};
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
		mPoLinkMessageCallback = new PoLinkMessageManager.PoLinkMessageCallback() {			
			@Override
			public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
				// Only successful requests update the badge: 18/5 recomputes it from the managers'
				// data and 18/14 takes the counts from the response.
				if(resData.getResult().resultCode == 0 ) {
					if(reqData.getAPICategory() == 18 && reqData.getSubAPICategory() == 5) {
						int nMC = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
						int nTNC = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
						
						setBadgeCount(nMC+nTNC);
					} else if( reqData.getAPICategory() == 18 && reqData.getSubAPICategory() == 14) {
						int nMC = resData.getGroupNewMessageCountData().nmc;
						int nTNC = resData.getGroupNewMessageCountData().unc;
						setBadgeCount(nMC+nTNC);
					}
				}
			}

			@Override
			public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
			}

			@Override
			public void onGroupAPIRequestFail(PoLinkMessageReqData msgReqData, PoLinkMessageResData resData) {
			}

			@Override
			public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
			}
		};
		PoLinkMessageManager.getInstance().setPoLinkMessageCallback(mPoLinkMessageCallback);
	}

	public void setViewModeActionBarIcon(){
		// Binds the single action bar layout used for other users' files, tablets, the PDF viewer
		// and isPoFormatFile files. A new notice counts as one more badge item in this layout.
		mActionBarView = (LinearLayout)mActionBarRootView.findViewById(R.id.actionbar_home);

		if(mActionBarView  != null)
		{
			mActionBarIconlay = (LinearLayout)mActionBarView.findViewById(R.id.actionbar_icon_lay);
			if(mIsPhone)
				mActionBarIcon = (ImageButton)mActionBarView.findViewById(R.id.actionbar_icon);			
			mActionBarTitle = (TextView)mActionBarView.findViewById(R.id.actionbar_title);					

			/**
			 * 배지 카운트 알림
			 */
			tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
			int MessageCount = 0;
			if( PoLinkServiceUtil.isNewNotice(this) == true ){
				MessageCount++;
			}
			
			int groupMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int unreadCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
			
			String fileName = FmFileUtil.getFullName(m_strFilePath);
			
			/**
			 * 배지 카운트 알림 개수 
			 */		
			setBadgeCount(MessageCount+groupMsg+unreadCount);

			// Tooltip 저장 아이콘 Click
			mActionBarIconlay.setOnClickListener(mActionBarMenuClickListener);
			mActionBarIconlay.setOnLongClickListener(mActionBarMenuLongClickListener);

			ImageButton ibBack = (ImageButton)mActionBarIconlay.findViewById(R.id.actionbar_icon_back);

			if ( ibBack != null )
				ibBack.setImageDrawable(CommonControl.getEnableStateDrawable(this, com.zaldavan.uilibrary.R.drawable.abc_ic_ab_back_mtrl_am_alpha));

			if ( mActionBarIcon != null )
			{
				// When the document icon exists it replaces the back arrow.
				mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
				mActionBarIcon.setVisibility(View.VISIBLE);
				if( ibBack != null )
					ibBack.setVisibility(View.GONE);
			}

			if(getServiceData().isPoFormatFile())
				fileName = FmFileUtil.getFilenameWithoutExt(fileName);

			mActionBarTitle.setText(setConvertTitle(fileName));
			changeFileNameColor();

			menuTalks = (ImageButton)mActionBarView.findViewById(R.id.beta);
			menuTalks.setOnClickListener(mActionBarMenuClickListener);
			menuTalks.setOnLongClickListener(mActionBarMenuLongClickListener);

			mediaRouteButtonContainer = (RelativeLayout) mActionBarView.findViewById(R.id.rlMediaRoute);
			if(mediaRouteButtonContainer != null) {
				mediaRouteButtonContainer.setVisibility(View.VISIBLE);
			}
			mActionBarView.findViewById(R.id.media_route_menu_item);

			menuShare = (ImageButton)mActionBarView.findViewById(R.id.ibShare);
			menuShare.setOnClickListener(mActionBarMenuClickListener);
			menuShare.setOnLongClickListener(mActionBarMenuLongClickListener);

			// The share button is enabled or disabled here from whether the file sits in a shared
			// folder.
			checkShareIcon(menuShare);

		} // end if.
	}

	/**
	 * 즐겨찾기 버튼 표시 여부 결정. (Action Bar Popup, Ribbon Menu)
	 * Version File은 제외.
	 */
	protected void checkShowFavoriteButton()
	{
		// Only view mode 1 shows the star, and never for guests, version previews or user level
		// 10. The button is first looked up in the root action bar for others' shared files and in
		// mActionBarView otherwise. Own or unshared files look it up again on later calls. Restore
		// files hide it, and a positive starred time shows the selected icon.
		if(m_nViewMode != 1)
			return;
			
		if(PoLinkUserInfo.getInstance().isGuestUser())
			return;
		
		if (getServiceData().isVersionPreviewFile())
			return;

		if(PoLinkUserInfo.getInstance().getUserData().level == 10)
			return;
		
		if(ibFavorite == null)
		{
			View actionBarView = mActionBarRootView;
			
			if(!getServiceData().isMyFile() && getServiceData().isShared()) {
				if(mActionBarRootView != null) {
					actionBarView = mActionBarRootView;
				}
				else {
					actionBarView = mActionBarView;
				}
			}
			else {
				actionBarView = mActionBarView;
			}
			
			ibFavorite = (ImageButton)actionBarView.findViewById(R.id.ibSetFavorite);
		}
		else //ActionBar가 재생성되어 즐겨찾기 버튼이 이전 자원을 가르키는 경우가 있으므로 체크한다.
		{
			if(getServiceData().isMyFile() || !getServiceData().isShared()) {
				ibFavorite = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);
			}
		}

		ibFavorite.setOnClickListener(mActionBarMenuClickListener);
		ibFavorite.setOnLongClickListener(mActionBarMenuLongClickListener);

		if(!isRestoreFile() )
		{
			ibFavorite.setVisibility(View.VISIBLE);
			
			if(getServiceData().getStarredDataTime() > 0)
			{
				ibFavorite.setImageResource(R.drawable.fileinfo_favorite_selected);
			}
			else
			{
				ibFavorite.setImageResource(R.drawable.fileinfo_favorite);
			}
		}
		else
		{
			ibFavorite.setVisibility(View.GONE);
		}
	}
	
	protected void checkShareIcon(View view)
	{
		// Null views are ignored. A non-null view is always made visible, but disabled and
		// unselected for items inside a shared folder.
		if( view == null )
			return;

		if(getServiceData().isSharedFolderChildItem())
		{
			view.setVisibility(View.VISIBLE);
			view.setEnabled(false);
			view.setSelected(false);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
			view.setEnabled(true);
			view.setSelected(true);
		}

		docNaviAdapterNotify();
	}
	
	protected void checkShareIcon()
	{
		// Tablets share from menuShare. Phones use the edit or view share button for the user's
		// own non-PDF, non-isPoFormatFile documents and menuShare otherwise.
		View sharedView = null;

		if(mIsTablet)
			sharedView = menuShare;
		else
		{
			if(getServiceData().isMyFile() && !(this instanceof UxPdfViewerActivity) && !getServiceData().isPoFormatFile())
			{
				if(m_nViewMode == 1)
					sharedView = menuSharev;
				else
					sharedView = menuSharee;
			}
			else
				sharedView = menuShare;
		}

		checkShareIcon(sharedView);	
	}
	
	/**
	 * ActionBar 변경 모드에 따른 Custom View를 Attatch한다.
	 */
	public void adaptChangedActionbar(){
				
		// Version previews start their own mode. Others' files, tablets, the PDF viewer and
		// isPoFormatFile files use the single-layout bar. The rest switch the ViewSwitcher to
		// child 0 for mode 0 and child 1 otherwise, then bind that child's icon, title, badge and
		// favorite button.
		if(getServiceData().isVersionPreviewFile())
		{	
			startVersionPreviewMode();
		}
		else
		{

			if( getServiceData().isMyFile() == false || mIsTablet == true || this instanceof UxPdfViewerActivity || this.getServiceData().isPoFormatFile() == true )
			{
                setViewModeActionBarIcon();
				return;
			}
			
			//추후 정리되어야 할내용 ~~START
			mViewSwitcher = (ViewSwitcher)mActionBarRootView.findViewById(R.id.switcher);

			if(mViewSwitcher.getDisplayedChild() != m_nViewMode)
				mViewSwitcher.setDisplayedChild(m_nViewMode == 0 ? 0 : 1);

			mActionBarView = mViewSwitcher.getChildAt(m_nViewMode == 0 ? 0 : 1);

			if(m_nViewMode == 0)
			{
				mActionBarIconlay = (LinearLayout)mActionBarView.findViewById(R.id.eactionbar_icon_lay);
				mActionBarIcon = (ImageButton)mActionBarView.findViewById(R.id.eactionbar_icon);
				mActionBarTitle = (TextView)mActionBarView.findViewById(R.id.eactionbar_title);
			}
			else
			{
				mActionBarIconlay = (LinearLayout)mActionBarView.findViewById(R.id.vactionbar_icon_lay);
				mActionBarIcon = (ImageButton)mActionBarView.findViewById(R.id.vactionbar_icon);
				mActionBarTitle = (TextView)mActionBarView.findViewById(R.id.vactionbar_title);
			}
			//추후 정리되어야 할내용 ~~END

			setTitle();

			if ( mActionBarIcon != null )
				mActionBarIcon.setImageDrawable(getDocumentFormatIcon());

			tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
			int groupMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int unreadCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
			setBadgeCount(groupMsg+unreadCount);

			changeFileNameColor();

			// Tooltip 상단 아이콘   클릭
			mActionBarIconlay.setOnClickListener(mActionBarMenuClickListener);
			mActionBarIconlay.setOnLongClickListener(mActionBarMenuLongClickListener);

            mediaRouteButtonContainer = (RelativeLayout) mActionBarView.findViewById(R.id.rlMediaRoute);
            if(mediaRouteButtonContainer != null) {
                mediaRouteButtonContainer.setVisibility(View.VISIBLE);
            }

			mActionBarView.findViewById(R.id.media_route_menu_item);

			// Favorite 버튼 On/Off 판단 및 위치 처리
			checkShowFavoriteButton();
		}
	}
	
	/**
	 * toolbar popup 사용시 사용되는 item click listener
	 */
	protected void setActionBarListener(){
		// Clicks are dropped while the ribbon says top menu clicks should be prevented. Long
		// presses always report consumed.
		mActionBarMenuClickListener = new View.OnClickListener(){	

			@Override
			public void onClick(View view) {
				if( !mRibbonProvider.shouldTopMenuClickBePrevented() )
					onActionBarMenuSelected(view);				
			}
		};

		// long click listener
		mActionBarMenuLongClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return onActionBarMenuLongPressed( view );
			}
			
		};
	}

	/**
	 *  저장 progress를 보여준다
	 */
	protected void showSavingProgress()
	{
		// Reuses the shared progress dialog, creating it only when it is missing, and makes it
		// cancelable.
		String text = getResources().getString(R.string.string_progress_saving);
		if( mProgressDialog == null )
		{
			mProgressDialog = new AppCompatProgressDialog(this,
                    DlgFactory.getDefaultAlertDialogStyle(this));
		}			
				
		mProgressDialog.setMessage(text);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}
	
	/**
	 *  progress를 제거한다
	 */
	protected void removeProgress()
	{
		// Dismissing a dialog whose window is already detached throws IllegalArgumentException; it
		// is caught and logged.
		try
		{
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			
			if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
			{
				mPDFExportProgressDialog.hide();
			}
			
			if(mDocumentOpenProgressDialog != null && mDocumentOpenProgressDialog.isShowing())
				mDocumentOpenProgressDialog.dismiss();
		}
		catch (IllegalArgumentException e) {
			CMLog.e("LC", e.getMessage());
		}
	}
	
	public void showDocInfo()
	{
		// Builds the file item for the info screen. The owner falls back to the user's full name,
		// except that isPoFormatFile files always keep m_sOwnerName. The drive path prefers the
		// upload path, and the update time prefers the launch value over the file's last-modified
		// time.
		File file = new File(getFilePath());

		FmFileItem fileItem = new FmFileItem(file);
		fileItem.m_strFileId = m_sFileId;
		fileItem.isMyFile = getServiceData().isMyFile();
		fileItem.shared = getServiceData().isShared();
		fileItem.shareCreateItem = PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L;
		if(m_sOwnerName == null)
			fileItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
		else
			fileItem.ownerName = m_sOwnerName;

		if(getServiceData().isPoFormatFile())
		{
			fileItem.ownerName = m_sOwnerName;
		}
		
		fileItem.m_nSize = getDocSize();
		fileItem.m_strSize = null;
		
		fileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();
			
		if(m_nUpdateTime > 0)
			fileItem.m_nUpdateTime = m_nUpdateTime;
		else
			fileItem.m_nUpdateTime = file.lastModified();		

		// Phones open UiFileInfoActivity and redraw the page on return. Tablets show
		// UiFileInfoFragment with counts read from the engine: page count except for extension
		// type 6, character counts only for types 2, 18 and 3.
		if(mIsPhone)
		{
			Intent intent = new Intent(getApplicationContext(), UiFileInfoActivity.class);	
			intent.putExtra("fileItem", fileItem);
			intent.putExtra("isPoFormatFile", getServiceData().isPoFormatFile());
			intent.putExtra("PoFormatPath", getServiceData().getPoFormatPath());
			intent.putExtra("isNewFile", isNewFile());
			intent.putExtra("isRestoreFile", isRestoreFile());
			intent.putExtra("isTemplateFile", isNewTemplateFile());
			intent.putExtra("docExtensionType", getDocExtensionType());
			startActivity(intent);
			mIsPostResumeRedraw = true;
		}
		else
		{
			m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(fileItem, true,
                    getServiceData().isPoFormatFile(), getServiceData().getPoFormatPath());
			
			if(getDocExtensionType() != 6)
				m_oFileInfoFragmentDialog.setPageNumber(m_oCoreInterface.getPageCount());
			
			if(getDocExtensionType() == 2 || getDocExtensionType() == 18 || getDocExtensionType() == 3)
			{
				m_oFileInfoFragmentDialog.setCharacterNumber(m_oCoreInterface.getNumberOfCharactors());
				m_oFileInfoFragmentDialog.setCharacterNumberWithoutSpace(m_oCoreInterface.getNumberOfCharactorsWithoutSpace());
			}
			
			if(isNewFile() || isNewTemplateFile() || getServiceData().isPoFormatFile())
				m_oFileInfoFragmentDialog.setAuthor(fileItem.ownerName);
			else
				m_oFileInfoFragmentDialog.setAuthor(m_oCoreInterface.getAuthor());
			m_oFileInfoFragmentDialog.setWordNumber(m_oCoreInterface.getNumberOfWords());
			m_oFileInfoFragmentDialog.setTitle(m_oCoreInterface.getTitle());
			m_oFileInfoFragmentDialog.setLastEditor(m_oCoreInterface.getModifiedBy());
			m_oFileInfoFragmentDialog.setNewDocument(isNewFile());
			m_oFileInfoFragmentDialog.setRestoredDocument(isRestoreFile());
			
			m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	protected void onActionBarMenuSelected( View actionBarSubView ){

		// Open panels close first, and nothing else happens during action mode.
		hideTextBookMark();
		hideInlinePopup();

		if(misActionMode)
			return;

		if(mActionBarIconlay == actionBarSubView)
		{
			if(mIsPhone)
				showDocNavigation();
		}
		// beta button clicked..
		else if(menuTalks == actionBarSubView)
		{
			LeoAction.actionBtnPremiumViewDoc(menuTalks);
		}
		else if(actionBarSubView.getId() == R.id.ibSetFavorite)
		{
			setFavorite(actionBarSubView);
		}
		else if(menuShare == actionBarSubView)
		{
			// Team-constrained files fetch team properties first; action 2 then opens the share
			// dialog in OnTeamPropertiesResult.
			if(isConstraintTeamFile())
			{
				requestTeamFileProperties(2);
			}
			else		
			{
				showShareDialog();
			}
		}
	}

	private void setFavorite(View v) {
		final View view = v;
		
		if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown())
			ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);

		// A favorite needs the file in the account's drive storage, so other storage and new files
		// get the save-to-drive prompt, or the usage warning when usage is exceeded.
		if(getServiceData().getTargetStorageData().getServiceStorageType() != PoServiceStorageType.PoLink ||
		   isNewFile() || isNewTemplateFile())
		{
			if(isUsageExceeded())
			{
				showUsageExceedWarningDialog();
				return;
			}

			showSaveToPoDriveConfirm();
			return;
		}

		// For users other than level 5, starring an unstarred file with no PC office installs
		// shows a tooltip; the click count in preferences keeps it to one showing.
		if(PoLinkUserInfo.getInstance().getUserData().level != 5)
		{
			if(getServiceData().getStarredDataTime() <= 0) //등록된 경우에는 ToolTip 동작불필요~
			{
				final int count = PreferencesUtil.getAppPreferencesInt(this , getPackageName()+"_preferences", "FavoriteIconClicCount",0);
				if(count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0)
				{
					// If a tooltip is already showing, the new one waits 1 second.
					if(UiTooltipHelper.isShowToolTop()){
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								showToolTip(view, null, 2, false);
								PreferencesUtil.setAppPreferencesInt(UxDocViewerBase.this , getPackageName()+"_preferences", "FavoriteIconClicCount", count+1);
							}
						}, 1000);
					}else{
						showToolTip(view, null, 2, false);
						PreferencesUtil.setAppPreferencesInt(UxDocViewerBase.this , getPackageName()+"_preferences", "FavoriteIconClicCount", count+1);
					}
				}
			}
		}
		
		// updateStarredData, a subclass hook, changes the star; the log then records the starred
		// state read after it.
		updateStarredData();
		DocumentLogManager.getInstance().recordStarClickLog(getServiceData().getStarredDataTime() > 0? true : false);
	}
	
	protected boolean onActionBarMenuLongPressed( View view ){
		if( mActionBarIconlay == view){
			if( mIsPhone ) {
                EditorUtil.showToolTip(this, view, R.string.string_ribbon_document_menu);
            }
		} else if(menuTalks == view ){
            EditorUtil.showToolTip(this, view, R.string.string_common_communication);						
		} else if(ibFavorite == view){
            EditorUtil.showToolTip(this, view, getString(R.string.starredlist));
		} else if(menuShare == view){
            EditorUtil.showToolTip(this, view, R.string.string_common_share);
		}
		return true;
	}

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // The action bar is shown during action mode, and whether it was visible before is
        // remembered. The dummy view under a non-full message panel is made invisible and set back
        // to GONE when the mode ends.
        misActionMode = true;
        mActionModeRestoreActionBar = getSupportActionBar().isShowing();
        getSupportActionBar().show();

        if( mMessage != null && mMessage.isVisible() && !mMessage.isFullMode() && mMessage_dummy != null ) {
            mMessage_dummy.setVisibility( View.INVISIBLE );
        }
        // Word documents (doc type 2) never pass action mode to the ribbon; other types do when
        // isActionModeSendRibbon allows it.
        if(mRibbonProvider != null && getDocType() != 2 && isActionModeSendRibbon()){
            mRibbonProvider.onActionModeStart();
        }
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        misActionMode = false;
        // Hidden again only if it was hidden when the mode started, or a rotation changed that in
        // onChangeOrientation.
        if(mActionModeRestoreActionBar == false) {
            getSupportActionBar().hide();
        }
        if( mMessage_dummy != null ) {
            mMessage_dummy.setVisibility( View.GONE );
        }
        hideReplaceFragment();
        if(mRibbonProvider != null && getDocType() != 2 && isActionModeSendRibbon()){
            mRibbonProvider.onActionModeFinish();
        }
        super.onActionModeFinished(mode);
    }

    public void onPenDraw(){
		// Counts one drawing: the number rises only while the drawing toolbar shows and only the
		// first time.
		if(!mIsPenDrawNumberSetting){
			if(mDrawingToolbar != null && mDrawingToolbar.isShowing()){
				mPenDrawNumber++;
	            mIsPenDrawNumberSetting = true;
	        }
		}
    }
    public Uri getDocumentUri(){
        return getDocumentUri(m_strFilePath);
    }

    public Uri getDocumentUri(String path){
        // Null for empty paths and for files that are missing, not regular or unreadable.
        if(path != null && !path.isEmpty()){
            File file = new File(path);
            if ( file.exists() && file.isFile() && file.canRead() ) {
                return FmFileUtil.getUriFromFile(this, file);
            }
        }
        return null;
    }

    public void sendFile(){
        FmFileUtil.onAttachFile(this,m_strFilePath);
    }

    public void toggleSpellChecker() {
        // The enabled state is stored through SpellChecker.setEnabled, and only switching on shows
        // a toast.
        if(mSpellChecker.isRunning()) {
            SpellChecker.setEnabled(this, false);
            mSpellChecker.stop();
        }
        else {
            SpellChecker.setEnabled(this, true);
            mSpellChecker.start();
            Toast.makeText(this, R.string.document_spellchecker_turned_on_message, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isSupportSpellChecker() {
        return SpellChecker.isSupportSpellChecker(this);
    }

    public boolean isSpellCheckerRunning() {
        return mSpellChecker.isRunning();
    }

	public void showPageNumber() {
		if (canDisplayPageIndicator()) {
			this.m_oPageInfo.setPageInfoTimer(1);
		}
	}
	public void showZoomRate() {
		this.m_oPageInfo.setPageInfoTimer(2);
	}
	public void showPdfExportDialog(){
        // Records the export mode before the save dialog opens.
        mSaveModeType = UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal();
		showSaveDialog(UiFileSaveDialogFragment.SaveMode.EXPORT_PDF);
	}
	
	public void toSendAnywhere() {
		// After 500 ms the file is sent if it is readable. The last argument is true only for
		// users who see ads: not marked do-not-show and with no ad-free time left.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				File file = new File(m_strFilePath);
		        Uri uri = null;
		        if ( file.exists() && file.isFile() && file.canRead() ) {
		            uri = Uri.fromFile(file);
		        }
		        if(uri != null){
		            PplSendAnywhere.send(UxDocViewerBase.this, (new Uri[]{uri}), 20000, 
		                    PoLinkUserInfo.getInstance().isAdDoNotShowUser()||PoLinkServiceUtil.isRemainAdFreeTime(m_Activity)?false:true);
		        }
			}
		}, 500);
	}
	
	public void sendEmail(){
        // Nothing is sent when the document file cannot be read.
        Uri uri = getDocumentUri();
        ArrayList<Uri> urilist = null;
        if(uri != null) {
            urilist = new ArrayList<Uri>();
            urilist.add(uri);
		    EvShareHalper.shareEmail(this, urilist);
        }
	}

	public void sendEmailIntent() {
		// Attachment order: the exported PDF, then the temp save copy, then for new files the
		// document itself, else a fresh copy in the temp folder. All email state is reset
		// afterwards, whether or not anything was attached.
		Uri uri = null;

		if(m_strEmailPDFPath != null){
			uri = getDocumentUri(m_strEmailPDFPath);
		}else if( m_tmpSavePath != null ){
			uri = getDocumentUri(m_tmpSavePath);
		}

		// Nothing saved for sending: attach the document itself
		if(uri == null){
			if(m_nFileOption == FILE_OPTION.OPTION_NEW_FILE){			
				uri = getDocumentUri();
			}else{
				// Copy the document into the temporary folder and attach the copy
				if(m_tmpSavePath == null)
					OnTempPathCreate();
                // OnTempPathCreate has just set m_tmpSavePath, so the copy lands in the folder
                // named after the engine handle.
                FmFileUtil.copyFile(new File(m_strFilePath), new File(m_tmpSavePath), null);
				uri = getDocumentUri(m_tmpSavePath);
			}
		}
		
		ArrayList<Uri> urilist = null;
		if(uri != null) {
            urilist = new ArrayList<Uri>();
		    urilist.add(uri);
			EvShareHalper.shareEmail(this, urilist);
		}
		
		// reset
		m_eSavingType = SAVETYPE.None;
		m_bEmailSendingMode = false;
		m_strEmailPDFPath = null;
		m_tmpSavePath = null;
	}
	
	public void openObjectInlinePopup(boolean animate) {
		openObjectInlinePopup(animate, false);
	}

	public void openObjectInlinePopup(boolean animate, boolean isTapFunction) {
		// The hyperlink and memo buttons are enabled from the current flags; call
		// updateEnabledObjectInlinePopupButtons first to refresh them.
		mInlinePopup.enableObjectState(1, m_bHyperLink);
		mInlinePopup.enableObjectState(0, m_bMemoText);
		
		int iSelectedType = -1;
		if( isTapFunction ){
			iSelectedType = UiInlineFunction.InlineType.VIEWER_TAP_FUNCTION.ordinal();
		}
		else{
			// Map the engine object type to an inline popup type
			int iObjType = mEvViewerObjectProc.getObjectType();
			// Maps the engine's object type to a popup type. Unlisted types leave -1, and create
			// then decides whether anything is shown.
			switch( iObjType ){
				case 4:
				case 16:
					iSelectedType = UiInlineFunction.InlineType.VIEWER_TABLE_VIDEO.ordinal();	
					break;
				case 5:
				case 6:
				case 7:
				case 8:
				case 10:
				case 11:
				case 12:
				case 15:
				case 17:
				case 18:
				case 25:
				case 96:
				case 196:
				case 512:
					iSelectedType = UiInlineFunction.InlineType.VIEWER_OBJECT.ordinal();
					break;
				case 1:
				case 3:
					iSelectedType = UiInlineFunction.InlineType.VIEWER_TEXTMARK.ordinal();
					break;
				default:
					break;
			}		
		}
		
		if( mInlinePopup.create( iSelectedType ) ) {
			mInlinePopup.show(animate, isTapFunction);
		}
	}
	
	public void updateEnabledObjectInlinePopupButtons() {
		// Each setter is a subclass hook that refreshes one of the flags read by
		// openObjectInlinePopup.
		setbMemoText();
		setbHyperLink();
		setbAddMemoText();		
		setbChangeCase();
        setbPhoneNumber();
	}
	
	public void updateEnabledObjectInlinePopupButtonsByPoint(int x, int y) {
		setbMemoTextByPoint(x, y);
		setbHyperLinkByPoint(x, y);
	}
	
	public boolean getbMemoText() {
		return m_bMemoText;
	}
	
	public int getHasMemoId() {
		return m_nMemoID;
	}

    public boolean getbHyperLink() {
		return m_bHyperLink;
	}
    
	public boolean getbAutoHyperLink() {
		return m_bAutoHyperLink;
	}
	
	public boolean isBookmarkHyperLink(){
		return m_bBookMarkHyperLink;
	}

    public boolean getbPhoneNumber() {
        return m_bPhoneNumber;
    }

    public boolean getbChangeCaseText() {
        return m_bChangeCase;
    }
    
	public void setHyperLinkInInfo(EV.HYPER_LINK_EDITOR bHyperlinkInfo) {
		m_bHyperlinkInfo = bHyperlinkInfo;
	}
	public EV.HYPER_LINK_EDITOR getHyperLinkInfo() {
		return m_bHyperlinkInfo;
	}

	public Rect getSurfaceRect() {
		Rect rect = new Rect();
		m_oSurfaceView.getGlobalVisibleRect(rect);
		return rect;
	}
	
	public void onTotalLoadComplete() {
		// Resets the open error to 1, marks total load unless the document was truncated, and asks
		// for the stored read position. That answer travels as request 52, then message -1318,
		// then showBookMarkPosition. It then advances the rendering state and jumps to a page
		// saved before recreation.
		CMLog.i("LC", "UxDocViewerBase - onTotalLoadComplete()");

		mOpenErrorCode = 1;

		CMLog.d("onTotalLoadComplete", "mIsTruncated is " + mIsTruncated );
		if(mIsTruncated == false) {
			m_bTotalLoadCompleted = true;
		}

		// Only a positive numeric id counts, and shared files only when they are the user's own,
		// the same rule onBackPressed uses when saving.
		if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0) {
            if(!getServiceData().isShared() || getServiceData().isMyFile()){
            	getServiceInterface().requestReadPosition(getServiceData().getFileId());
            }
		}
		
		mRenderingState.onTotalLoadComplete();
		
		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		item.mStorageType = getServiceData().getOpenStorageType();
		SyncErrorReportingManager.getInstance().onDocTotalLoadCompleted( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, item) );
		
		misAlreadyReopened = false;
		restoreLastViewedPage();
		// Remembers as 1 or 0 whether content usage was already exceeded when the document opened.
		misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;
	} // page to move to after loading, -1 if none

	protected void restoreLastViewedPage() {
		// mCurrentPageExceptSlide holds the page saved by onSaveInstanceState, or -1. The move
		// uses page mode 6, and the value is cleared so it applies once.
		if (mCurrentPageExceptSlide != -1) {
			m_oCoreInterface.movePage(6, mCurrentPageExceptSlide);
			mCurrentPageExceptSlide = -1;
		}
	}

	public boolean isTotalLoadCompleted() {
		return m_bTotalLoadCompleted;
	}


	public boolean isFirstLoadCompleted() {
		return misFirstLoadCompleted;
	}

	protected boolean isShowingIme() {
		// Hides the soft keyboard when it is active and accepting text for the focused view. It
		// returns true only if hideSoftInputFromWindow hid it.
		InputMethodManager inputMgr = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		boolean ret = false;		
		View currentFocus = getCurrentFocus();
		if( inputMgr != null && currentFocus != null){
			if(inputMgr.isActive() && inputMgr.isAcceptingText()){
				ret = inputMgr.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);				
			}	
		}
		return ret;
	} 
	
	@Override
	public boolean onEscPressed() {

		// Esc closes one layer per press like onBackPressed, then releases a selection: caret mark
		// mode 4 for object type 3, all selected objects otherwise. It then leaves header or
		// footer editing before the superclass handles the key.
		if (mTutorialView != null && mTutorialView.isShown()) {
			mTutorialView.hide();
			return true;
		}

		hideInlinePopup();

		if(hasContentPanelView()) {
			hideContentPanelFragment();
			return true;
		} else if(mMessage != null && mMessage.isVisible()){
			backStackMessageFragment();
			return true;
		} else if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck()){
		    return true;
        } else if(getObjectHandler().getObjectType() != 0) {
			if(getObjectHandler().getObjectType() == 3){
				m_oCoreInterface.caretMark( 4, 0 );
			}else{
				m_oCoreInterface.releaseAllSelectedObject();
			}

			return true;
		}

		// Leave header/footer editing
		int eEditMode = m_oSurfaceView.getHedaerFooterEditMode();
		if (eEditMode == 67108864 || eEditMode == 134217728) {
			m_oCoreInterface.setHeaderFooterNavigation(2);
			m_oSurfaceView.updateCaretPos();
			return true;
		}

		return super.onEscPressed();
	}

	public Timer getNewInlinePopupTimerInstance() {
		// The previous timer is cancelled, so at most one inline popup timer runs.
		if( m_oObjectToastTimer != null)
			m_oObjectToastTimer.cancel();

		m_oObjectToastTimer = new Timer();
		return m_oObjectToastTimer;
	}

	public void cancelInlinePopupTimer() {
		dismissInlinePopup();
		if( m_oObjectToastTimer != null)
			m_oObjectToastTimer.cancel();
	}

	public UiInlinePopup getInlinePopup() {
		return mInlinePopup;
	}

	public EvVideoPlayerHelper.VideoStatus getPlayVideoStatus() {
		return EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING;
	}

	public EvObjectProc getObjectHandler(){
		// View mode 1 uses the viewer object handler and any other mode the editor one.
		return isViewerMode() ? mEvViewerObjectProc : mEvEditorObjectProc;
	}
	
	public boolean isViewerMode() {
        return (getViewMode() == 1);
    }

	@Override
	public boolean onShortcutKeyClick(int keyCode, int kcEventType, int metaState){
		if(processShortcutKey(null, keyCode, kcEventType, metaState)) return true;
		return super.onShortcutKeyClick(keyCode, kcEventType, metaState);
	}

	@Override
	public boolean onMouseWheel(View view, float axisValue) {
		// With Ctrl held, wheel steps add up and change the zoom by 1000 per step at most every
		// 150 ms, clamped to the engine's range. At 10000 with a step of 2 and a maximum of 30000,
		// the zoom becomes 12000. Without Ctrl the event is not consumed.
		if(KeyboardHandler.isCtrlPressed()){
			m_nAxisValue += axisValue;
			if(System.currentTimeMillis() - m_nZoomTime > 150){
				int minzoom = m_oCoreInterface.getMinZoomRatio();
				int maxzoom = m_oCoreInterface.getMaxZoomRatio();

				int zoomlevel = m_oCoreInterface.getCurrentZoomRatio() + (m_nAxisValue*1000);
				zoomlevel = zoomlevel > maxzoom ? maxzoom : zoomlevel;
				zoomlevel = zoomlevel < minzoom ? minzoom : zoomlevel;
				m_oCoreInterface.setZoom(zoomlevel);
				m_nZoomTime = System.currentTimeMillis();
				m_nAxisValue = 0;
			}
			return true;
		}

		return false;
	}

	@Override
	public boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent e) {
		// Right clicks are handled only on the document surface and are never reported consumed.
		if(view.equals(m_oSurfaceView))
			m_oSurfaceView.onMouseRightButtonClick(x, y, e);
		
		return false;
	}
	
	public void hideDictionaryView(){
		if(m_oDictionaryFragment != null && m_oDictionaryFragment.isShown()){
			m_oDictionaryFragment.showDictionary(false);
		}
	}

	public void OnTempPathCreate()
	{
		// Sets m_tmpSavePath once: ENGINE_TEMP_PATH plus the native handle number as a folder,
		// created if missing, plus the current file name. Handle 123456 and "/x/a.docx" give
		// ENGINE_TEMP_PATH + "123456/a.docx".
		if(m_tmpSavePath != null)
			return;
		
		int lastIndex = m_strFilePath.lastIndexOf(java.io.File.separator);
		String strTempPath = m_strFilePath.substring(lastIndex+1);	
		
		if(m_tmpSavePath == null){
			m_tmpSaveFolderPath = FmFileDefine.ENGINE_TEMP_PATH + m_oCoreInterface.getNativeInterfaceHandle();				
			File dir = new File(m_tmpSaveFolderPath);
			if(!dir.exists()){
				dir.mkdirs();
			}
			m_tmpSavePath = m_tmpSaveFolderPath+java.io.File.separator+strTempPath;
		}
	}

	public boolean isFormatTemplateFile()
	{
		return m_bFormatTemplateFile;
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down closes an open tooltip before the touch is dispatched.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && UiTooltipHelper.isShowToolTop()){
            CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
            UiTooltipHelper.hideToolTip((int)ev.getX(), (int)ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showReplaceFragment() {
        // Reuses the existing fragment or makes one, inflates its stub on first use, and adds it
        // to the back stack unless it is already visible. commitAllowingStateLoss lets this run
        // even after state was saved.
        Fragment f = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if (f == null)
            f = new UiReplaceOptionFragment();

        ViewStub replace_stub = (ViewStub) findViewById(R.id.stub_panel_holder_for_replace);
        if (replace_stub != null) {
            replace_stub.inflate();
        }

        if( f.isVisible() == false ){
            m_Activity.getFragmentManager().beginTransaction().add(R.id.replace_panel, f, "UiReplaceOptionFragment")
                    .addToBackStack("UiReplaceOptionFragment").commitAllowingStateLoss();
        }

        if(mIsPhone){
            mRibbonProvider.showReplace(true);
        }
    }

    public void hideReplaceFragment() {
        Fragment f = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if(f != null &&  f.isVisible()== true ) {
            m_Activity.getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }

        if(mIsPhone){
        	// In view mode the ribbon is not told that the replace panel closed.
        	if(!isViewMode())
        		mRibbonProvider.showReplace(false);
        }
    }

    public void updateReplaceFragment(boolean isEnableFindReplace, boolean isCursorIn) {
        UiReplaceOptionFragment replace_panel = (UiReplaceOptionFragment) m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if( replace_panel != null && replace_panel.isVisible() ){
            // Replace is enabled only when find/replace is enabled and the cursor is inside the
            // matched text.
            replace_panel.updateUI(isEnableFindReplace, isEnableFindReplace && isCursorIn);
        }
    }


    /**
     * Ordinals are stored in mCurrentViewMode. canDisplayPageIndicator relies on NORMAL_VIEW and
     * FULL_WIDTH coming first.
     */
    public enum UI_VIEW_MODE { NORMAL_VIEW, FULL_WIDTH, TEXT_REFLOW, MOBILE_VIEW };

	public void deleteAutoSavedFile() {
		CMLog.e("LC", "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
		// Deletes the copy and its auto-restore database row; an empty or null path does nothing.
		if(m_szAutoSavePath != null && m_szAutoSavePath.length() > 0)
		{
			CMLog.f("RestoreFile");
			CMLog.i("RestoreFile", "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
			File oFile = new File(m_szAutoSavePath);
			if(oFile.exists())
			{
				oFile.delete();
			}

			FmAutoRestoreDataBase.getInstance().deleteAutoRestoreDoc(this, m_szAutoSavePath);
		}
	}

	public void setFullWidthView(boolean enabled) {

		// Full width and text reflow exclude each other: enabling one turns the other off first.
		// The same setNoMarginViewMode call enters and leaves full width, so it is made only on an
		// actual change; enabling twice calls it once.
		if ( enabled ) {
			if ( getCurrentViewMode() != UI_VIEW_MODE.FULL_WIDTH.ordinal() ) {
				setTextReflow(false);
				m_oCoreInterface.setNoMarginViewMode();
			}
		}
		else {
			if ( getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal() ) {
				m_oCoreInterface.setNoMarginViewMode();
			}
		}

		if ( enabled )
			mCurrentViewMode = UI_VIEW_MODE.FULL_WIDTH.ordinal();
		else {
			if ( getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal() )
				mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
		}
	}

	public void setTextReflow(boolean enabled){

		// Same scheme as setFullWidthView: leaving full width first, then the engine call only
		// when the mode actually changes.
		if ( enabled ) {
			if ( getCurrentViewMode() != UI_VIEW_MODE.TEXT_REFLOW.ordinal() ) {
				setFullWidthView(false);
				m_oCoreInterface.setWordReflowTextMode(enabled);
			}
		} else {
			if ( getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal() ) {
				m_oCoreInterface.setWordReflowTextMode(enabled);
			}
		}

		if ( enabled )
			mCurrentViewMode = UI_VIEW_MODE.TEXT_REFLOW.ordinal();
		else {
			if ( getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal() )
				mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
		}

	}

	public void setMobileViewMode(boolean enabled) {
		// Entering mobile view turns off viewer drawing (except for extension type 3), the pen
		// button and any active drawing, remembers the current mode and leaves full width. Leaving
		// restores the remembered mode and re-enables drawing.
		if ( enabled ) {
			if (getDocExtensionType() != 3) {
				m_oCoreInterface.setViewerDrawingShow(false);
			}

			//모바일 보기 중에는 펜 버튼 동작 안함
			if( menuDrawingMode != null )
				menuDrawingMode.setEnabled(false);

			//펜 사용 중이면 펜 정지
			if(isShowingDrawingToolbar())
				onStopDrawing();

			mOriginalViewMode = getCurrentViewMode();

			if ( !isMobileViewMode() ) {

				if ( isFullWidthViewMode() )
					setFullWidthView(false);

				mCurrentViewMode = UI_VIEW_MODE.MOBILE_VIEW.ordinal();

				m_oCoreInterface.setWordMobileViewMode(enabled);
                if (menuMobileViewMode != null)
                    menuMobileViewMode.setSelected(true);
			}
		}
		else {
			if ( isMobileViewMode() ) {
				m_oCoreInterface.setWordMobileViewMode(enabled);

				restoreOriginalViewMode();

				if (menuMobileViewMode != null)
					menuMobileViewMode.setSelected(false);

				if(isShowPenDraw())
					m_oCoreInterface.setViewerDrawingShow(true);

				//모바일 보기 해제 시 펜 버튼 다시 활성화
				if( menuDrawingMode != null )
					menuDrawingMode.setEnabled(true);
			}
		}
	}

	protected int getCurrentViewMode() {
		return mCurrentViewMode;
	}

	protected int getOriginalViewMode() {
		return mOriginalViewMode;
	}

	public boolean isNormalViewMode() {
		return getCurrentViewMode() == UI_VIEW_MODE.NORMAL_VIEW.ordinal() ;
	}

	public boolean isReflowTextMode() {
		return getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal() ;
	}

	public boolean isFullWidthViewMode() {
		return getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal() ;
	}

	public boolean isMobileViewMode() {
		return getCurrentViewMode() == UI_VIEW_MODE.MOBILE_VIEW.ordinal() ;
	}

	protected boolean isKeepMobileViewMode() {
		return misKeepMobileViewMode;
	}

	protected void restoreOriginalViewMode() {

		// Full width and reflow are restored by enabling them again; a normal original turns both
		// off.
		if ( getOriginalViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal() )
			setFullWidthView(true);
		else if ( getOriginalViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal() )
			setTextReflow(true);
		else if ( getOriginalViewMode() == UI_VIEW_MODE.NORMAL_VIEW.ordinal() ) {
			setFullWidthView(false);
			setTextReflow(false);
			mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
		}
	}

	///////////////////////////////////////////////////////////////////
	// PoShare
	///////////////////////////////////////////////////////////////////
	protected void showShareDialog() {

		// 공유 서비스 중에는 공유 처리가 되지 않도록 막는다.
		if ( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
			Toast.makeText( this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
			return;
		}

		// Blocked while the service is in management. Shares the isPoFormatFile path when there is
		// one, with the file's target storage type. A service-specific flag sends the file
		// straight to mail attach, and guests get the dialog with request code 13000, which
		// onActivityResult handles on return.
		FmtPOShare.ShareFragmentType eType = FmtPOShare.ShareFragmentType.MAIN;
		String szSharePath = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
		FmFileItem element = FmFileUtil.makeFileItem( new File( szSharePath), getFileId(), getServiceData().getTaskId() );
		element.shared = mServiceInterface.isShared();
		element.isMyFile = mServiceInterface.isMyFile();
		element.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());

		ArrayList<FmFileItem> markListItem = new ArrayList<>();
		markListItem.add( element );

        if( getServiceInterface().isOrangeDMFI() )
            onClickShareItem( DialogShareSelectListener.SHARETYPE.MAILATTACH, markListItem );
        else if ( PoLinkUserInfo.getInstance().isGuestUser() ) {
			POShareMgr.getInstance().requestShowShareDlg( this, eType, markListItem, this, true, 13000 );
		}
		else {
			POShareMgr.getInstance().requestShowShareDlg( this, eType, markListItem, this);
		}

	}

	@Override
	public void onClickShareItem( DialogShareSelectListener.SHARETYPE eType, ArrayList<FmFileItem> m_arrMarkListItem) {

		// Unverified users must verify before sharing or group sharing, and before sending a link
		// unless the file is shared with public authority 1. Verified SENDLINK falls out of this
		// switch into the one below.
		if ( PoLinkUserInfo.getInstance().isUserStatusUnVerified() ) {
			switch ( eType )
			{
				case IMPROVEDSHARE: // 공유하기
				case GROUPSHARE: // 그룹 공유하기
					DlgFactory.createNotVerifyDialog( this, mNotVerifyDialogListener ).show();
					return;
				case SENDLINK:
					FmFileItem element = m_arrMarkListItem.get(0);
					if ( element.shared == false || ( element.shared && element.publicAuthority != 1) ) {
						DlgFactory.createNotVerifyDialog( this, mNotVerifyDialogListener ).show();
						return;
					}
			}
		}

		// GROUPSHARE has no action here once the user is verified.
		switch ( eType ) 
		{
			case IMPROVEDSHARE: // 공유하기
				showShareActivity( m_arrMarkListItem, 0 );
				break;
			case SENDLINK: // 링크 보내기
				showShareActivity( m_arrMarkListItem, 1 );
				break;
			case MAILATTACH: // 메일 첨부하기
				sendEmail();
				break;
			case SAVETOPODRIVE: // 내 드라이브에 저장하기
				showSaveToPoDriveConfirm();
				break;
			
			case SENDANYWHERE:
				toSendAnywhere();
				break;
		}
	}

	public void showContentPanelFragment(UiBaseContentPanelFragment pnlFragment) {
		// init content stub
		ViewStub oContentPanel = ((ViewStub)findViewById(R.id.stub_content_panel_bottom));
		// The panel is added only when none exists yet, so a second call leaves the first panel in
		// place.
		if(oContentPanel != null) {
			oContentPanel.inflate();
		}

		// createState and add fragment
		if(!hasContentPanelView()){
			FragmentManager oFM = getFragmentManager();
			FragmentTransaction oFT = oFM.beginTransaction();
			oFT.add(R.id.panel_holder, pnlFragment, UiBaseContentPanelFragment.class.getSimpleName());
			oFT.commit();
		}
	}

	protected void hideContentPanelFragment() {
		// Callers check hasContentPanelView first; without a panel, remove would receive null.
		FragmentManager oFM = getFragmentManager();
		FragmentTransaction oFT = oFM.beginTransaction();
		Fragment oContentPanelFragment = oFM.findFragmentByTag(UiBaseContentPanelFragment.class.getSimpleName());
		oFT.remove(oContentPanelFragment);
		oFT.commit();
	}

	protected boolean hasContentPanelView() {
		FragmentManager oFM = getFragmentManager();
		Fragment oContentPanelFragment = oFM.findFragmentByTag(UiBaseContentPanelFragment.class.getSimpleName());

		return oContentPanelFragment !=null;
	}


	///////////////////////////////////////////////////////////////////
	// CloudPrint
	///////////////////////////////////////////////////////////////////
	public void cloudPrintProc() {
		// Exports the document to the print folder as "<name>.pdf" with the ExportPDFThenPrint
		// type, and the -269 message later prints it. Nothing starts while m_strSavePath already
		// holds a path.
		CMLog.v("PRINT", "UxDocViewerBase - cloudPrintProc()");

		if (m_strSavePath == null) {
			m_eSavingType = SAVETYPE.ExportPDFThenPrint;
			String szTitle = getResources().getString(R.string.string_common_mainmenu_print);
			String szMessage = getResources().getString(R.string.string_print_ready);

			if (mProgressDialog == null) {
				mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
			}

			mProgressDialog.setTitle(szTitle);
			mProgressDialog.setMessage(szMessage);
			mProgressDialog.show();

			//프린터 클릭시 펜 저장
			m_oCoreInterface.setPenSave(true);

			m_strSavePath = getPrintDir() + EditorUtil.getFileNameWithoutExtension(m_strFilePath) + ".pdf";
			saveDocumentForPrint(this, m_strSavePath);
		}
	}

    @Override
    public boolean isDocModified() {
        return m_oCoreInterface.isModified();
    }

    @Override
    public long getDocSize() {
        // 0 when the file item cannot be made.
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath));
        if(oFileItem == null)
            return 0;

        return oFileItem.m_nSize;
    }

    ///////////////////////////////////////////////////////////////////
	// ChromeCast
	///////////////////////////////////////////////////////////////////
	protected boolean showCastInfoDialog() {

		// Shows a one-button notice, with text depending on the account type, only when the
		// service says the sync info popup is due.
		if(!getServiceInterface().isShowSyncInfoPopup())
			return false;

		String msg = getString(R.string.string_auto_synchronize_info);
		if ( PoLinkUserInfo.getInstance().isOrangeUser() )
			msg = getString(R.string.orange_string_auto_synchronize_info);
        else if( PoLinkUserInfo.getInstance().isOrangeProUser() )
            msg = getString(R.string.orange_auto_synchronize_info);
		DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_notice,
				msg,
				getString(R.string.cm_btn_ok), null, null, false, null).show();
		return true;
	}

	@Override
	public void onCastDeviceConnected() {
		if(mIsPause)
			return;

		if(getServiceInterface().compareDocToPoLink()) {
			String szSharePath = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
			FmFileItem element = FmFileUtil.makeFileItem( new File( szSharePath), getFileId(), getServiceData().getTaskId() );
			element.mStorageType = FmStorageType.POLINK;
		}
	}

	///////////////////////////////////////////////////////////////////
	// Etc
	///////////////////////////////////////////////////////////////////
	public void showMenuInterface() {

		// Tablets hide the menus by putting the ribbon in full mode and phones by hiding the
		// action bar; subclasses hear about it through notifyIntoFullMode.
		setRibbonFullMode(false);

		if ( mIsPhone )
			showActionbar();

		notifyIntoFullMode(false);
	}

	public void hideMenuInterface() {

		if ( mIsTablet )
			setRibbonFullMode(true);
		else
			hideActionbar();

		notifyIntoFullMode(true);
	}

	@Override
	public int getReadPosition() {
		return m_oCoreInterface.getCurrentPageNumber();
	}

	public int getZoomRate() {
		// In zoom mode 3 the ratio is returned; in other modes the mode number itself.
		return m_oCoreInterface.getZoomMode() == 3 ? m_oCoreInterface.getCurrentZoomRatio() : m_oCoreInterface.getZoomMode();
	}

	// 서비스 메시지 처리
	@Override
	public void onServiceResult(int requestCode, Object... result) {
		// 56 answers the error report: 768 shows the copy error toast, 0xffffffff (the int -1)
		// shows no toast, and anything else shows success or network failure; the activity then
		// finishes. 43 refreshes the star when needed, 53 refreshes the title after a save, and 52
		// forwards the read position to the handler.
		super.onServiceResult(requestCode, result);

		switch (requestCode) {

			case 56: {
				boolean bSucess = (Boolean) result[0];
				int nErr = (Integer) result[1];

				// 저장시 디스크 공간 부족 토스트
				if (nErr == 768) {
					showToast(getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT);
				} else if (nErr != 0xffffffff) {
                    int resId = bSucess ? R.string.sucees_doc_error_report : R.string.cm_err_network_fail;
                    showToast(resId, Toast.LENGTH_SHORT);
                }
				finish();
				break;
			}

			case 43: {
				if(mShouldUpdateStarred)
					updateStarredData();
				break;
			}

			case 53: {
				if(mIsTablet)
					mActionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
				else
					setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));

				break;
			}

			case 52: {
				int nPage = (Integer)result[0];
				Message msg = EditorUtil.createMessage(m_oHandler, -1318, "readPosition", nPage);
				m_oHandler.sendMessage(msg);
				break;
			}
		}
	}

	public boolean canDisplayPageIndicator() {
		// True for NORMAL_VIEW and FULL_WIDTH only.
		return getCurrentViewMode() <= UI_VIEW_MODE.FULL_WIDTH.ordinal();
	}

	public void setBadgeCount(int nBadgeCount) {

		if (tvBadgeCount == null)
			return;

		// Counts below 1 hide the badge and counts above 99 show "99+": 150 shows "99+" and 7
		// shows "7".
		if (nBadgeCount < 1) {
			tvBadgeCount.setVisibility(View.GONE);
		} else if (nBadgeCount > 99) {
			tvBadgeCount.setVisibility(View.VISIBLE);
			tvBadgeCount.setText("99+");
		} else {
			tvBadgeCount.setVisibility(View.VISIBLE);
			tvBadgeCount.setText(String.valueOf(nBadgeCount));
		}
	}

	//=========================================== FULL_VIEW_MODE START ==================================================//
	///모든 상황에서 0.5 초후 리본을 처리 시킨다.
	public void updateActionbar() {
		// Any pending message 1 is removed before a new one is posted, so rapid calls produce one
		// update 500 ms after the last.
		if (!actionbarShowHideAble())
			return;

		CMLog.e("FULL_VIEW_MODE", "updateActionbar");
		mActionbarHideHandler.removeMessages(1);
		mActionbarHideHandler.sendEmptyMessageDelayed(1, 500);
	}

	///사용자가 터치하지 않아도
	///상단이나 중단에 있었을때 최초에 리본이 hide 되지 않게 처리하기 위해서
	///스크롤된 후에만 최초에 hide 시켜준다.
	///리본상태가 변경될때는 updateActionbar 로 작업한다.
	///mTutorial이 show 상테이면
	///최초에 리본 hide 하지 말고
	///스크롤 후에만 hide 시킨다.
	public void scrollAfterActionbarhide() {
		// The bar hides only when it is showing and a scroll up was recorded. The flag is cleared
		// on every call that passes the check.
		if (!actionbarShowHideAble())
			return;

		CMLog.e("FULL_VIEW_MODE", "scrollAfterActionbarhide,  mScrollUp = "+mScrollUp);
		if (getSupportActionBar().isShowing() && mScrollUp) {
			setRibbonFullMode(true);
			hideMenuInterface();
		}
		mScrollUp = false;
	}

	public boolean actionbarShowHideAble() {
		// False in mode 0, during action mode, while a tutorial shows and while the ribbon
		// animates.
		if (getViewMode() == 0 || misActionMode)
			return false;

		if (mTutorialView != null && mTutorialView.isShown()) {
			CMLog.e("FULL_VIEW_MODE", "mTutorialView show");
			return false;
		}

		if (getRibbonProvider() != null &&getRibbonProvider().isRibbonAnimationPlaying()) {
			CMLog.e("FULL_VIEW_MODE", "isRibbonAnimationPlaying");
			return false;
		}
		return true;
	}

	public void actionbarShowHide(float firstX, float secondX) {
		if (!actionbarShowHideAble())
			return;

		EV.SCROLLINFO_EDITOR info = m_oCoreInterface.getScrollInfo();

		if (misActionMode || getViewMode() == 0)
			return;
		// A move with firstX greater than secondX enters full mode, except for doc type 3 outside
		// continuous mode. The reverse at the top of the document (nCurPosY ≤ 0) and outside fit
		// mode leaves full mode or just resets the document's y position.
		if (firstX > secondX && !mRibbonProvider.isFullMode()) {
			if ( getDocType() != 3 || m_oCoreInterface.isContinuousMode() ) {
				setRibbonFullMode(true);

				if( getDocType()== 2 )
					setFlingFlag(false);
			}

		}else if (firstX < secondX && mRibbonProvider.isFullMode() && info.nCurPosY <= 0 && !mRibbonProvider.isFitMode() ) {
			setRibbonFullMode(false);

			// Tablets, and phones for any doc type other than 5, also reset the document's y
			// position when leaving full mode.
			if ( mIsTablet || m_nDocType != 5 ) {
				mRibbonProvider.resetDocY(true);
			}
		}else if(firstX < secondX && !mRibbonProvider.isFullMode() && info.nCurPosY <= 0 && !mRibbonProvider.isFitMode()){
			mRibbonProvider.resetDocY(true);
		}
	}

	public void actionbarShowHide() {
		if (!actionbarShowHideAble())
			return;
		if (mRibbonProvider.isFullMode()) {
			setRibbonFullMode(false);
		} else {
			setRibbonFullMode(true);
		}
	}

	protected void setRibbonFullMode(boolean full) {
		// A visible message panel mirrors the ribbon's full mode.
		if (mMessage != null && mMessage.isVisible()) {
			mMessage.setRibbonFullMode(full);
		}
		mRibbonProvider.setFullMode(full);
	}

	//=========================================== FULL_VIEW_MODE END ====================================================//

	///////////////////////////////////////////////////////////////////
	// CloudPrint
	///////////////////////////////////////////////////////////////////

	protected void updateDatabase() {
		// Registers the saved file with the media database, opening and releasing its instance
		// around the update.
		MTPSyncManager.createDataBaseInstance(this);
		MTPSyncManager.updateFileCreated(m_strSavePath);
		MTPSyncManager.releaseDataBaseInstance();
	}

	public void changeScreen(int screenType, int x, int y) {
		CoCoreFunctionInterface.getInstance().changeScreen(screenType, x, y);
	}



	///////////////////////////////////////////////////////////////////
	// Ribbon
	///////////////////////////////////////////////////////////////////
	public RibbonProvider getRibbonProvider(){
		return mRibbonProvider;
	}

	private void initRibbonTabGroupManagerEvent() {
		initRibbonTabNavigationBarEvent();
	}
	public boolean isTTSMode(){
		if(m_oTTSSelectPanel == null)
			return false;
		else
			return m_oTTSSelectPanel.isTTSMode();
	}
	public void onContextMenuTTSSelect() {
		//reflow 모드가 아닐때만 적용시킨다.
		if (! isReflowTextMode())
			m_oCoreInterface.setZoomMode(1);

		// Outside reflow mode the zoom mode is set to 1 first; a new panel is created on every
		// call.
		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, true);
		m_oTTSSelectPanel.show(true);
		m_oTTSSelectPanel.initialize();

		getSurfaceView().requestLayout();
	}

	protected void pivotTutorial() {

		if(mTutorialView == null || mTutorialType == ETutorialType.Unknown) return;

		if(!mTutorialView.isShown()) return;

		// Hides a showing tutorial. Only the cast and favorite hints are shown again; the others
		// stay hidden.
		mTutorialView.hide();

		mHidedForPivot = true;

		switch(mTutorialType){
			case EDITOR_DOCUMENT_FUNCTION:
				break;
			case EDITOR_REWARD_ADFREE_GUIDE:
				break;
			case EDITOR_EDIT_MODE_CHANGE:
				break;
			case CHROME_CAST:
				showTutorialForChromeCast();break;
			case EDITOR_FAVORITE_GUIDE:
				showTutorialForFavorite();break;
		}
	}

	protected void startFirstTutorial() {
		// Shows at most one tutorial per call, in priority order: cast, document function, edit
		// mode change, rewarded ad-free (once, and only if the user chose not to see the dialog
		// again), favorite. It needs the action bar visible, and the listener is told only when
		// one was scheduled.
		CMLog.d("tutorial", "UxDocViewerBase - startFirstTutorial() - START");

		if (!getSupportActionBar().isShowing()) {
			CMLog.e("tutorial", "UxDocViewerBase - startFirstTutorial() - getSupportActionBar().isShowing() : false");
			return;
		}

		boolean bTutorialShown = false;

		if (!ETutorialType.CHROME_CAST.isTutorialShown()) {
			bTutorialShown = showTutorialForChromeCast();
		} else if (!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()) {
			bTutorialShown = showTutorialDocumentFunction();
		} else if (!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()) {
			bTutorialShown = showTutorialEditModeChange();
		} else if (!ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.isTutorialMaxShown(1) && RewardedAdData.isDoNotShowAgain(this)) {

			bTutorialShown = showTutorialRewardADfreeFunction(true);
		} else if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
			bTutorialShown = showTutorialForFavorite();
		}

		if ( mTutorialListener != null && bTutorialShown ) {
			mTutorialListener.willStartTutorialSession();
		}
	}

	protected boolean isAllTutorialShown(){

		// Same list as startFirstTutorial; the rewarded hint counts as shown after one showing.
		if(!ETutorialType.CHROME_CAST.isTutorialShown() || !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() ||
				!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown() || !ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown() ||
				!ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.isTutorialMaxShown(1)){
			return false;
		}
		return true;

	}

	protected boolean showTutorialForFavorite(){

		final ImageButton favoriteButton = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);

		// Falls back to exceptionFavoriteTutorial when the star is missing or hidden or the
		// document is in mode 0. Otherwise the tooltip appears after 500 ms and is marked shown
		// only then.
		if(favoriteButton == null || (favoriteButton != null && !favoriteButton.isShown()) || getViewMode() == 0){

			CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null ? true : false) + "] " + " getViewMode() : " + getViewMode());

			exceptionFavoriteTutorial();

			return false;
		}


		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

				ViewGroup rootView;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
				}
				Resources res = getResources();
				String title = res.getString(R.string.starred_tutorial);

				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, favoriteButton, null, rootView, Gravity.BOTTOM, 2, title, textColor, bgColor, true, mIsPhone, 0, getViewMode() == 1);
				ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {
					}

					@Override
					public void onToolTipClosed() {
					}
				});
			}
		}, 500);

		return true;
	}

	private void actionbarShowHideByTutorial() {

		// On phones, except for doc type 3, the bar toggles 500 ms later for documents opened in
		// view mode that were not hidden for a pivot.
		boolean hide = (mIsPhone && getDocType() != 3) ? true : false;

		if (getSupportActionBar().isShowing() && m_nStartViewMode == 1 && mHidedForPivot == false && hide) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					actionbarShowHide();
				}
			}, 500);
		}
	}

	protected boolean showTutorialDocumentFunction(){

		View finalDocFunctionIcon;
		// Phones point at the action bar icon and hand over to the next tutorial if it is hidden.
		// Tablets point at the icon area with an edge margin: the tooltip margin in view mode
		// except for doc type 5, otherwise the ribbon tab height.
		if (mIsPhone) {
			finalDocFunctionIcon = mActionBarIcon;
			if (mActionBarIcon != null && !mActionBarIcon.isShown()) {

				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + (mActionBarIcon.isShown()) + "]");

				exceptionDocumentFunctionTutorial();

				return false;
			}
		} else {
			finalDocFunctionIcon = mActionBarIconlay;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

				final int pEdgeMargin;
				ViewGroup rootView;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
					pEdgeMargin = 0;
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
					if (m_nViewMode != 0 && getDocType() != 5) {
						pEdgeMargin = (int) UxDocViewerBase.this.getResources().getDimension(R.dimen.tooltip_edge_margin);
					} else {
						pEdgeMargin = (int) UxDocViewerBase.this.getResources().getDimension(R.dimen.ribbon_tab_height);
					}
				}
				Resources res = getResources();
				String title = res.getString(R.string.document_fucntion_tooltip_msg);
				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, finalDocFunctionIcon, null, rootView, Gravity.BOTTOM, 0, title, textColor, bgColor, true, mIsPhone, pEdgeMargin, getViewMode() == 1);
				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {
					}

					@Override
					public void onToolTipClosed() {

						mTutorialType = ETutorialType.Unknown;

					}
				});
			}
		}, 500);
		return true;
	}

	protected boolean showTutorialEditModeChange(){

		final TextView editChangeIcon = (TextView) mActionBarView.findViewById(R.id.change_edit_mode);

		// Skipped when the edit mode button is missing or hidden, in mode 0, or for read-only
		// documents, which cannot switch to editing.
		if(editChangeIcon == null || (editChangeIcon != null && !editChangeIcon.isShown()) || getViewMode() == 0 || isReadOnly()){

			CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon null : [" + (editChangeIcon == null ? true : false) + "] " + "getViewMode() : " + getViewMode() +"isReadOnly " + isReadOnly());

			exceptionEditModeChangeTutorial();

			return false;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

				ViewGroup rootView;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
				}

				Resources res = getResources();
				String title = res.getString(R.string.edit_mode_change_tooltip_msg);

				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, editChangeIcon, null, rootView, Gravity.BOTTOM, 1, title, textColor, bgColor, true, mIsPhone, 0, getViewMode() == 1);
				ETutorialType.EDITOR_EDIT_MODE_CHANGE.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {
					}

					@Override
					public void onToolTipClosed() {

						mTutorialType = ETutorialType.Unknown;

					}
				});


			}
		}, 500);
		return true;
	}

	/**
	 * Shows the rewarded ad-free tooltip; records it as shown when bRecord is set.
	 */
	protected boolean showTutorialRewardADfreeFunction(final boolean bRecord){

		if(0 != 0)
			return false;

		// Same anchor and margin rules as showTutorialDocumentFunction; a hidden phone icon hands
		// over to exceptionDocumentFunctionTutorial.
		final View finalDocFunctionIcon;
		if (mIsPhone) {
			finalDocFunctionIcon = mActionBarIcon;
			if (mActionBarIcon != null && !mActionBarIcon.isShown()) {

				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + (mActionBarIcon.isShown()) + "]");

				exceptionDocumentFunctionTutorial();

				return false;
			}
		} else {
			finalDocFunctionIcon = mActionBarIconlay;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

				ViewGroup rootView;
				int pEdgeMargin;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
					pEdgeMargin = 0;
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
					pEdgeMargin = (m_nViewMode != 0 && getDocType() != 5) ? (int) UxDocViewerBase.this.getResources().getDimension(R.dimen.tooltip_edge_margin) : (int) UxDocViewerBase.this.getResources().getDimension(R.dimen.ribbon_tab_height);
				}
				Resources res = getResources();
				String title = res.getString(R.string.reward_adfree_tooltip_msg);
				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, finalDocFunctionIcon, null, rootView, Gravity.BOTTOM, 0, title, textColor, bgColor, true, mIsPhone, pEdgeMargin, getViewMode() == 1);
				if (bRecord) {
					ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.setTutorialShown();
				}
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {

					}

					@Override
					public void onToolTipClosed() {
						mTutorialType = ETutorialType.Unknown;
					}
				});
			}
		}, 500);
		return true;

	}

	final void exceptionChromeCastTutorial(){

		CMLog.d("tutorial", "exceptionChromeCastTutorial()");

		// Fallback when the cast hint cannot show: the next unshown tutorial in
		// startFirstTutorial's order, or, when none are left, actionbarWillHide for documents
		// opened in view mode.
		if(!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()){

			showTutorialDocumentFunction();

		}else if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){

			showTutorialEditModeChange();

		}else if (!ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.isTutorialMaxShown(1) && RewardedAdData.isDoNotShowAgain(this)) {

			showTutorialRewardADfreeFunction(true);

		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){

			showTutorialForFavorite();

		} else {

			if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
				actionbarWillHide();
			}
		}
	}

	private void exceptionDocumentFunctionTutorial(){

		CMLog.d("tutorial", "exceptionDocumentFunction()");

		// Same fallback scheme, starting from the edit mode hint.
		if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){

			showTutorialEditModeChange();

		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){

			showTutorialForFavorite();

		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
			actionbarWillHide();
		}
	}

	private void exceptionEditModeChangeTutorial(){

		CMLog.d("tutorial", "exceptionDocumentFunction()");

			if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){

			showTutorialForFavorite();

		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
			actionbarWillHide();
		}
	}


	private void exceptionFavoriteTutorial(){

		CMLog.d("tutorial", "exceptionFavoriteTutorial()");
		if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
			actionbarWillHide();
		}
	}

	private DialogListener getPremiumDialogListener(UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType) {
		// For PDF export only the confirm flag upgrades. Other dialogs upgrade on OK and log a
		// close event on cancel.
		if (messageType == UiPremiumFrameLayout.PremiumFrameLayoutMessageType.PDF_Export) {
			return (isClickOK, isClickCancel, isConfirm, info) -> {
				if (isConfirm)
					goUpgrade(messageType);
			};
		} else {
			return (isClickOK, isClickCancel, isConfirm, info) -> {
				if (isClickOK)
					goUpgrade(messageType);
				if (isClickCancel) {
					recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType), "Close");
					recordPageEvent();
				}
			};
		}
	}

	private void goUpgrade(UiPremiumFrameLayout.PremiumFrameLayoutMessageType type) {

		// Users of one account type go to a category page. Everyone else logs the payment action
		// and opens payment (guests with request 13000), and the page is redrawn on return.
		if (PoLinkUserInfo.getInstance().isOrangeFreeUser()) {
			PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
		} else {

			recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(type), "Payment");
			if(PoLinkUserInfo.getInstance().isGuestUser()){
				PaymentActivityLauncher.startPaymentActivity(this, 13000, 2, "FileView");
			} else {
				PaymentActivityLauncher.startPaymentActivity(this, 0, 2, "FileView");
			}
			mIsPostResumeRedraw = true;
		}
	}

	private void showSetting(int setting) {
		// Opens settings at the reserved view with CLEAR_TOP, for result 1000; the announcement
		// handlers pass 1000 as the view too.
		Intent intent = new Intent(m_Activity, ActPOSetting.class);
		intent.putExtra("EXTRA_RESERVED_VIEW", setting);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		m_Activity.startActivityForResult(intent, 1000);
	}

	protected void showPdfExportRewardedADErrorPopup() {
		String  title 			= getString(R.string.pdf_export_rewarded_fail_title);
		String  msg 			= getString(R.string.pdf_export_rewarded_fail_content);
		String	sBtnOK 			= getString(R.string.close);
		int		icon 			= R.drawable.popup_ico_warning;

		DlgFactory.createCustomDialog(m_Activity, title, icon, msg, sBtnOK, null, null, false, null).show();;
	}

	/**
	 * Schedules the switch to full view mode after the given delay.
	 */
	private void sendNperSecondFullMode(int time){

		// Never on tablets or for phone doc type 3. For doc type 5 or view mode it posts -334,
		// which handleMessage turns into an action bar toggle after the delay.
		CMLog.e("FULL_VIEW_MODE", "sendNperSecondFullMode mIsTablet "+ mIsTablet+ ", Slide ? "+ (getDocType() == 3) + ", PDF? " + (getDocType() == 5) + ", View mode ?"+ (getViewMode() == 1) +", ActionbarShow? " + getSupportActionBar().isShowing());
		if(mIsTablet == true || (mIsPhone == true && getDocType() == 3)){

			return;
		}

		if(getDocType() == 5 || getViewMode() == 1){

			m_oHandler.sendEmptyMessageDelayed(-334, time);
		}

	}

	protected void cancleNperSecondFullMode(){

		// Removes a pending -334 so the action bar stays as it is.
		m_oHandler.removeMessages(-334);

	}

	public void changePagesOnPrint(final ArrayList<Integer> selectedPages) {
		// Exports only the chosen pages to the print PDF path; a list [2, 5] becomes an int array
		// of length 2. The export is posted to the handler, so it runs after the current callback.
		m_strSavePath = getPrintDir() + EditorUtil.getFileNameWithoutExtension(m_strFilePath) + ".pdf";
		CMLog.e("PRINT", "UxDocViewerBase - changePagesOnPrint() - m_strSavePath : [" + m_strSavePath + "]");
		m_eSavingType = SAVETYPE.SavingThenChangePrintPage;

		m_oHandler.post(new Runnable() {
			@Override
			public void run() {

				int[] pages = new int[selectedPages.size()];
				for (int i=0; i<pages.length; i++) {
					pages[i] = selectedPages.get(i);
				}

				m_oCoreInterface.exportPDF(m_strSavePath, pages.length, pages, 1);
			}
		});
	}

	/**************************************************************
	 * Applies the zoom rate stored in the document settings
	 * without showing the zoom rate toast.
	 **************************************************************/
	protected void openZoomRate() {

		// Only stored settings with a positive zoom rate are applied. The zoom rate toast is
		// suppressed while the zoom is set.
		if(!isNewFile()) {

			String strFileId = getServiceData().getFileId();
			if(strFileId != null && !strFileId.equalsIgnoreCase("null") && Long.valueOf(strFileId)> 0) {

				DocSettingData data = getServiceInterface().getDocSettingData(strFileId);
				if(data == null)
					return;

				if(data.getZoomRate() > 0) {

					int zoomRate 	= data.getZoomRate();

					setNotShowZoomRate(true);

					CoCoreFunctionInterface.getInstance().setZoom(zoomRate);

					if(getDocType() != 2 ) {
						m_oCoreInterface.setScroll(4, 0, 0, 0, 0);
					}

					setNotShowZoomRate( false );
				}

				CMLog.e("SyncZoomRate", "getZoomMode = " + data.getZoomMode() + "  getZoomRate = " + data.getZoomRate() );
			}
		}
	}

	protected void saveDocSettingData(String strFileId) {
		// Stores the zoom mode and ratio under the file id; openZoomRate applies only the rate.
		DocSettingData data = new DocSettingData();
		data.setZoomMode(m_oCoreInterface.getZoomMode());
		data.setZoomRate(m_oCoreInterface.getCurrentZoomRatio());

		getServiceInterface().setDocSettingData(strFileId, data);
	}

	protected boolean isAutoSaving() {
		// Auto-save counts as running while its progress view is visible.
		return mAutoSaveProgress != null && mAutoSaveProgress.getVisibility() == View.VISIBLE;
	}

	protected boolean canSave(){

		// Checks in order: not the user's own file, protected or guide document give false. New,
		// template and restore documents give true even when unmodified. Otherwise the result is
		// false without a status helper, while auto-saving or over usage, true after a failed
		// cloud upload, and else whether the document is modified.
		if(!getServiceData().isMyFile())
			return false;

		if(mProtectedDoc)
			return false;

		if(isGuideFile())
			return false;

		if( !getServiceData().isMyFile())
			return false;

		if(isNewFile() || isNewTemplateFile() || isRestoreFile()) {
			return true;
		}else{
			if(m_oCoreStatusHelper == null)
				return false;

			if(isAutoSaving()){
				return false;
			}

			if(isUsageExceeded()){
				return false;
			}

			if(getServiceData().IsCloudUploadFail()){
				return true;
			}

			return m_oCoreStatusHelper.isModified();
		}
	}

	public void hideMemo() {
		// Without a memo dialog, documents other than type 2 deactivate the engine's memo with -1.
		if (m_oMemo != null)
			m_oMemo.hide();
		else if (getDocType() != 2)
			m_oCoreInterface.setMemoActivated(-1);
	}

	public void saveAndhideMemo() {
		if (m_oMemo != null) {
			m_oMemo.setMemo();
			m_oMemo.hide();
		}
	}

	public void onMemoBackpressedForPhone() {
		// Needs a memo dialog; it is created by showMemo or addMemo.
		m_oMemo.onBackPressed();
	}

	public void showMemo() {

		// The keyboard is hidden and the dialog is created on first use.
		EditorUtil.hideIme(this, m_oSurfaceView.getWindowToken());
		if (m_oMemo == null)
			m_oMemo = createMemo();
		m_oMemo.show(false);
	}

	public void addMemo() {

		EditorUtil.hideIme(this, m_oSurfaceView.getWindowToken());
		if (m_oMemo == null)
			m_oMemo = createMemo();
		m_oMemo.addNewMemo();
	}

	protected UiReviewMemoDialog createMemo() {
		// Subclasses can override this to use another memo layout.
		return new UiReviewMemoDialog(this, R.layout.p7_memo);
	}

	public boolean isMemoShowing() {
		if (m_oMemo == null)
			return false;

		return m_oMemo.isShowing();
	}
    public enum GestureStatus
    {
        Viewer,
        Editor,
        FreeDraw,
        Panning,
    }

    public abstract void startFindMode(boolean starting);

	public abstract void setEvListener();

    protected abstract void initRibbonTabNavigationBarEvent();

    /** The modes that a viewer or editor has no detector of its own for (panning): the plain scroll and zoom gestures. */
    public void setGestureDetector(GestureStatus status) {
        // Each call builds a new detector around the viewer object handler and hands it to the
        // surface view.
        m_oGestureDetector = new UxGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
        m_oSurfaceView.setGestureHandler(m_oGestureDetector);
    }

    /** The file menu's items. */
    @Override
    public boolean onNavigationItemSelected(View view, int position) {
        // SAVE on a new or template document goes through the save dialog; other documents save in
        // place at m_strFilePath. Team-constrained files first fetch team properties with actions
        // 2, 4 and 3, which OnTeamPropertiesResult maps back to share, send and link. Unknown
        // types return false.
        switch (mCurrentItemArray.get(position).getType()) {
            case SAVE:
                if (isNewFile() || isNewTemplateFile()) {
                    showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
                } else {
                    m_strSavePath = m_strFilePath;
                    saveDocument(this, m_strSavePath);
                }
                return true;
            case SAVE_AS:
                showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE_AS);
                return true;
            case EXPORT_PDF:
                showPdfExportDialog();
                return true;
            case SHARE:
                if (isConstraintTeamFile())
                    requestTeamFileProperties(2);
                else
                    showShareDialog();
                return true;
            case SEND_DOC:
                if (isConstraintTeamFile())
                    requestTeamFileProperties(4);
                else
                    sendFile();
                return true;
            case SEND_LINK:
                if (isConstraintTeamFile())
                    requestTeamFileProperties(3);
                else
                    sendShareLink();
                return true;
            case SEND_FILE:
                sendEmailIntent();
                return true;
            case PRINT:
                cloudPrintProc();
                return true;
            case DOC_INFO:
                showDocInfo();
                return true;
            case COMMENT:
                showComment();
                return true;
            case ADD_TO_SHORTCUT:
                addToShortcut();
                return true;
            case REMOVE_ADVER:
                showRewardAdFreeDialog(false);
                return true;
            case INTRODUCE_ADVENCED_FEATURE:
                showPurchaseDialog(0);
                return true;
            default:
                return false;
        }
    }

    /** The save dialog: a save or save-as writes the document to the chosen path, an export its PDF. */
    @Override
    protected void showSaveDialog(final UiFileSaveDialogFragment.SaveMode saveMode) {
        // The tag "file_save" lets refreshPODriveFolderList find the dialog again.
        UiFileSaveDialogFragment dialog = UiFileSaveDialogFragment.newInstance(saveMode);
        dialog.setFileName(m_strFilePath);
        notifyRestoreSaveDialog(dialog);
        dialog.show(getSupportFragmentManager(), "file_save");
    }

    @Override
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
        // The chosen local path becomes m_strSavePath. Export writes a PDF with a page count of 0
        // and an empty page array. Save and save-as both go through saveDocumentAs, and cancelling
        // resets m_eSavingType.
        dialog.setOnSaveListener(this, new UiFileSaveDialogFragment.OnSavePathDialogListener() {
            @Override
            public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode saveMode, String szUploadPath, String szLocalPath,
                                           PoServiceInterface.PoServiceStorageData storageData, int nPageMode) {
                m_strSavePath = szLocalPath;
                if (saveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PDF)
                    m_oCoreInterface.exportPDF(szLocalPath, 0, new int[0], 1);
                else
                    saveDocumentAs(UxDocViewerBase.this, szLocalPath);
            }

            @Override
            public void OnSaveDialogCancelDismiss() {
                m_eSavingType = SAVETYPE.None;
            }

            @Override
            public void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action) {
            }
        });
    }

    /** The account's drive is not rebuilt (no one is signed in), so there is no inbox: the user picks a place. */
    @Override
    protected void requestSaveToPoDriveInbox() {
        showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
    }


	protected int getTutorialBGColor() {
		return 0;
	}

	protected int getTutorialLineColor() {
		return 0;
	}

	public EvCaretTask getCaretTask() {
		return m_oCaretHandler;
	}

	public ObjectInlinePopupController getObjectInlinePopupController() {
		// A new controller on every call; it keeps no state of its own.
		return new ObjectInlinePopupController(mInlinePopup);
	}

	/**
	 * Places and opens the object inline popup. The constructor argument is not stored, so the
	 * outer activity's mInlinePopup is used.
	 */
	public class ObjectInlinePopupController {
		public ObjectInlinePopupController(UiInlinePopup inlinePopup) {
		}

		public boolean show(boolean isClick, boolean isShowKeyBoard) {
			return show(isClick, isShowKeyBoard, false, 0, 0);
		}

		/**
		 * Without a given position: with no object, a click returns false, otherwise the caret
		 * position or, without a caret, the surface center is used. With an object, the midpoint
		 * of its range is used, so (100,40) to (300,80) gives (200,60). isShowKeyBoard becomes the
		 * animate flag and isGivenPosition the tap flag of openObjectInlinePopup.
		 */
		public boolean show(boolean isClick, boolean isShowKeyBoard, boolean isGivenPosition, int nPositionX, int nPositionY) {
			int nObjectType = getObjectHandler().getObjectType();

			// 위치가 주어지지 않은 경우 캐럿, 화면 중앙 또는 개체 중앙을 사용한다.
			if (isGivenPosition == false) {
				if (nObjectType == 0) {
					if (isClick == true) {
						return false;
					}

					if (m_oCaretHandler.isCaretEnable()) {
						EV.CARET_INFO info = m_oCoreInterface.getCaretInfo();
						nPositionX = info.nX;
						nPositionY = info.nY;

					} else {
						android.graphics.Rect rect = getSurfaceRect();
						nPositionX = rect.left + rect.width() / 2;
						nPositionY = rect.top + rect.height() / 2;
					}
				} else {
					EvObjectProc.OBJECT_INFO info = getObjectHandler().getObjectInfo();
					nPositionX = (info.startRangePoint.x + info.endRangePoint.x) / 2;
					nPositionY = (info.startRangePoint.y + info.endRangePoint.y) / 2;
				}
			}

			getObjectHandler().setTouchPosition(nPositionX, nPositionY);
			openObjectInlinePopup(isShowKeyBoard, isGivenPosition);
			return true;
		}
	}

	/**
	 * 리본이 가려졌을경우 패널그림자가 보일수있도록 한다.
	 */
	public void updatePanelShadowVisible(){
		// Phone UI only, and the view is optional in the layout.
		if(!RibbonProvider.isUiTypePhone())
			return;

		View panelShadow = findViewById(R.id.panel_shadow_bottom);
		if(panelShadow != null)
			panelShadow.setVisibility(View.VISIBLE);
	}

	public boolean isPremiumUserOrLGplan() {
		return PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser();
	}

	/**
	 *  resume 시에 저장되어있는 임시파일과 원본파일 경로를 설정한다.
	 */
	@Override
	protected void resumeOpenDocument() {
		// Reopens after a permission grant, unless a reopen was already set up.
		CMLog.e("PERMISSION", "UxDocViewerBase - resumeOpenDocument() - misAlreadyReopened : [" + misAlreadyReopened + "]");
		// 이미 오픈시도한 적이 있을 경우, 기존 파일경로를 항상 유지한다
		if (!misAlreadyReopened) {
			CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath : [" + m_strFilePath + "]");

			// A bundle kept by onRestoreInstanceState without permission is applied here: an
			// existing auto-save copy becomes the restore source. The bundle is then dropped, so
			// this runs once.
			if(mSavedInstanceState != null) {
				String autoRestoreFilePath = getAutoSavePath();
				CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - getAutoSavePath()) : [" + autoRestoreFilePath + "]");
				File autoRestoreFile = new File(autoRestoreFilePath);
				if(autoRestoreFile.exists()) {
					CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - autoRestoreFile.exists()");
					m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
					m_strFilePath = autoRestoreFilePath;
					m_szAutoSavePath = autoRestoreFilePath;
					m_strRestoreOriginalFilePath = mSavedInstanceState.getString("restore_original_path",null);
					CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
					CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strRestoreOriginalFilePath : [" + m_strRestoreOriginalFilePath + "]");
				}
				mSavedInstanceState = null;
			}

			// misAlreadyReopened keeps later resumes from opening the document again.
			showLoadingProgress();
			openDocument(false);
			misAlreadyReopened = true;
		}
	}

	public void setPostResumeRedraw() {
		mIsPostResumeRedraw = true;
	}

	public UxPageInfo getPageInfo() {
		return m_oPageInfo;
	}
	public boolean isGesutreFling(){
		return mGestureStateTracer.isGestureFling();
	}

	protected void setNotShowZoomRate(boolean isShow) {
		mIsNotShowZoomRate = isShow;
	}
	protected boolean isNotShowZoomRate() {
		return mIsNotShowZoomRate;
	}

	@Override
	public void showBanner() {
		// No banner in mode 0. While the drawing toolbar shows, the banner appears only if the
		// toolbar is about to hide, and that flag is consumed.
		if(getViewMode() == 0)
			return;

		if(isShowingDrawingToolbar()) {
			if(!mDrawingToolbarWillbeHide)
				return;
			else
				mDrawingToolbarWillbeHide = false;
		}
	    super.showBanner();
    }

	public void setFlingFlag(boolean isFling) {
		mIsFling = isFling;
	}

	public boolean getFilingFlag() {
		return mIsFling;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// The ribbon gets the current system UI visibility flags each time focus returns.
			int nNavigationBarVisibility = getWindow().getDecorView().getSystemUiVisibility();
			mRibbonProvider.onWindowFocusChanged(nNavigationBarVisibility);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public boolean isConstraintTeamFile() {
		// B2B 사용자가 아니면 항상 false
		if (!PoLinkUserInfo.getInstance().isB2BUser())
			return false;

		// Even for B2B users, new and template documents are not constrained.
		if (isNewFile() || isNewTemplateFile() )
			return false;

		//  TeamSpace에서 가져오는지 여부 체크
		return getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink);
	}

	public void showLoading(String strTitle, String strMsg, boolean isCancelable) {
		// Reuses the shared progress dialog, creating it only if missing.
		if(mProgressDialog == null)
			mProgressDialog = new com.com.infraware.office.link.appcompat.AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		mProgressDialog.setTitle(strTitle);
		mProgressDialog.setMessage(strMsg);
		mProgressDialog.setCancelable(isCancelable);
		mProgressDialog.show();
	}

	public void hideLoading() {
		if(mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	public void cancelRevealShortcut() {
		mRibbonProvider.revealShortcut(false);
	}

	@Override
	public void removeFocusFromDocument() {
		CMLog.v("KEYBOARD", "UxDocViewerBase - removeFocusFromDocument()");
		// Removes the surface's focus so key events reach the ribbon; onAltLongPress gives it
		// back.
		m_oSurfaceView.setFocusable(false);
		m_oSurfaceView.setFocusableInTouchMode(false);
	}

	@Override
	public void onAltLongPress() {
		CMLog.w("KEYBOARD", "UxDocViewerBase - onAltLongPress()");
		m_oSurfaceView.setFocusable(true);
		m_oSurfaceView.setFocusableInTouchMode(true);
		m_oSurfaceView.requestFocus();
		// 100 ms after focus returns, the ribbon reveals its shortcut letters, which
		// processCommonShortcutKey then handles.
		m_oHandler.postDelayed(() -> mRibbonProvider.revealShortcut(true), 100);
	}

    @Override
    public void onDisMissDlg() {}

	public void sendShareLink() {};

	@Override
	public void excuteFileItem(Object object, FmFileItem fmFileItem) {};

	protected void actionbarWillHide() {

	};

	public void setbMemoText() {

	}

	public void setbHyperLink() {

	}

	public void setbMemoTextByPoint(int x, int y) {

	}

	public void setbHyperLinkByPoint(int x, int y) {

	}

	public void setbAddMemoText() {

	}

	public void notifyIntoFullMode(boolean isFullMode) {

	}

	public void showCursor() {

	}

	public void onSheetViewTouched(MotionEvent event) {

	}

	public void onUpdateBitMap() {

	}

	public void onLongPress(int x, int y) {

	}

	public void sendDummyEvent() {

	}

	@Override
	public void onRibbonContentShowHideChange( boolean bShown ){

	}

	public void onUpdateRuler() {

	}

	public void notifyWillPageMove() {

	}

	public void savingCloseAfterCreateThumbnail(){

	}

	public boolean resumeVideo(int mediaSessionID, int type) {
		return false;
	}
	public boolean pausePlayVideo(int mediaSessionID, int type) {
		return false;
	}
	public boolean playVideo(int rectType, int surfaceType, EvObjectProc objectProc, Rect evRect, String strPath){
		return false;
	}
	public String getCurrentVideoPath() { return null; }
	public void removeVideoView() {}

	public boolean isPrint() {
		return false;
	}

	public void onDraw(Canvas canvas, Bitmap bitmapSurface){

	}

	/**
	 * Default true, so leaving mobile view turns viewer drawing back on.
	 */
	public boolean isShowPenDraw() {
		return true ;
	}

	@Override
	public void onPageScrollFinished() {

	}

	public void doneImageMaskMode() {

	}

	public void cancelTextMark() {

	}

	@Override
	public void closedAdDlg() {

	}

	public void setbChangeCase() {

	}

	public void setbPhoneNumber() {

    }

	public boolean isModeChangeAvailable(){
		return true;
	}


	public void showActionbar() {

	}

	public void hideActionbar() {

	}

	public void showHyperLinkInViewerMode() {

	}

	public void showMemoInViewerMode() {

	}

	public void OnSeekListResult(int nType, int nIndex, String strText, int nStartPos, int nEndPos) {

	}

	public void showPremiumDialog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType type) {
		// The type is ignored; every premium dialog opens the purchase screen and logs the PDF
		// premium click.
		LeoAction.actionIntentPurchaseMain(m_Activity);
		ActionFirebaseLogs.clickFunctionPremiumPDF(m_Activity);
	}


	protected boolean isActionModeSendRibbon() {
		return true;
	}

	protected void updateStarredData() { };
	protected void onStopDrawing(){ }

	/**
	 * Returns true by default, so startFirstTutorial counts the cast hint as shown.
	 */
	protected boolean showTutorialForChromeCast() { return true; }

	protected int getScaleForNewDoc() { return 0; }

	protected void OnTextToSpeachString(String str) {
		// Does nothing without a TTS panel.
		if (m_oTTSSelectPanel != null)
			m_oTTSSelectPanel.speechString(str);
	}

	public void requestTeamFileProperties(int nServiceAction) {
		// Offline, the cached permissions answer at once. Online, a non-cancelable loading dialog
		// stays until OnTeamPropertiesResult hides it.
		if (!DeviceUtil.isNetworkEnable(this)) {
			// 네트워크가 없을 경우 저장해둔 권한 사용.
			boolean bExternalFilePermission = getServiceInterface().getCacheExternalFilePermission();
			boolean bExternalSharePermission = getServiceInterface().getCacheExternalSharePermission();
			OnTeamPropertiesResult(bExternalFilePermission, bExternalSharePermission, nServiceAction);
			return;
		}

		showLoading("", getString(R.string.string_progress_loading), false);
		mServiceInterface.requestGetTeamProperties(nServiceAction);
	}

	@Override
	public void OnTeamPropertiesResult(boolean bExternalFilePermission, boolean bExternalSharePermission, int nServiceAction) {
		hideLoading();

		// Both permissions are required. Action 2 opens the share dialog, 3 sends the link and 4
		// sends the file; other actions do nothing.
		if ( bExternalFilePermission && bExternalSharePermission ) {
			if( nServiceAction == 2 ){
				showShareDialog();
			}else if( nServiceAction == 3 ){
				sendShareLink();
			}else if( nServiceAction == 4 ){
				sendFile();
			}
		} else {
			// 공유 권한이 없는 경우
			showTeamFileNotShareDialog();
		}
	}

	private void showTeamFileNotShareDialog() {
		DlgFactory.createDefaultDialog(this, null, 0,
				getString(R.string.team_plan_block_share),
				getString(R.string.confirm), null, null, false, null).show();
	}

	protected void onChangeZoomMode(boolean bZoomMode) {};

	@Override
	public void onPrintSucceed() {
		CMLog.i("PRINT", "UxDocViewerBase - onPrintSucceed()");
		// A successful print is followed by an interstitial ad.
		PoEditorAd.showInterstitialAdWithProgress(this, false, false, ADLogRecorder.AdCategoryDetail.PRINT);
	}

	@Override
	public void onPrintFailed() {
		CMLog.e("PRINT", "UxDocViewerBase - onPrintFailed()");
	}

	@Override
	public void onPrintCancelled() {
		CMLog.i("PRINT", "UxDocViewerBase - onPrintCancelled()");
	}

	@Override
	protected void onInterstitialAdClosed() {
		// The ad-free offer follows every closed interstitial.
		showRewardAdFreeDialog(true);
	}

	@Override
	protected void showRewardAdFreeDialog(boolean isCanceledOnTouchOutside) {
		try {
			// A window that is already gone throws BadTokenException; it is printed and otherwise
			// ignored.
			mRewardAdFreeController.showRewardAdRemoveDialog(this, isCanceledOnTouchOutside);
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public static void _lambda$handleRewardedStatus$4(UxDocViewerBase documentViewerBase, PdfExportRewardedAdController.PdfExportRewardStatus status, boolean isFullShowed, boolean isNeverShowedInAMonth, boolean isClicked, int refreshCount) {
	}

	private static void _lambda$showRewordedAdLoadingProgress$0(UxDocViewerBase documentViewerBase, DialogInterface dialogInterface, int i) {
	}

	protected void handleRewardedStatus(PdfExportRewardedAdController.PdfExportRewardStatus status) {
	}

	@Override
	public void onRewardedSuccess() {
		// The superclass success handling runs only while ad-free time remains.
		if (PoLinkServiceUtil.isRemainAdFreeTime(this)) {
			super.onRewardedSuccess();
		}

		// The toast shows the reward time divided by 60; a stored 1800 shows as 30.
		Toast.makeText(this, getString(R.string.success_reward_adfree, RewardedAdData.getRemoveAdTime(this) / 60), Toast.LENGTH_LONG).show();
	}

	// Tutorial
	@Override
	public void onClosedRewardedDlg(boolean isFirst) {
		// 다이얼로그를 처음 닫은 경우 광고 제거 기능에 대한 튜토리얼 출력하기
		if (isFirst) {
			// Passes false, so this showing does not count toward the one-time limit that
			// startFirstTutorial checks.
			showTutorialRewardADfreeFunction(false);
		}
	}

	/**
	 * Closes the ribbon contents on phones, then after 500 ms asks for screen capture permission.
	 * The result comes back as request 500 in onActivityResult.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void ScreenCaapture() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		if (mIsPhone) {
			// Phone에서는 Ribbon Tab Bar를 닫는다.
			mRibbonProvider.showRibbonContents(false);
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				MediaProjectionManager mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
				if (mProjectionManager != null) {
					Intent captureIntent = mProjectionManager.createScreenCaptureIntent();
					startActivityForResult(captureIntent, 500);
				}
			}
		}, 500);
	}

	/**
	 * Mirrors the display into a one-image RGBA ImageReader at the real screen size, then saves
	 * the first frame as a JPEG in a folder under the public Pictures directory.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void onResultScreenCapture(Intent data) {
		MediaProjectionManager mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		if (mProjectionManager == null) {
			return;
		}

		MediaProjection mediaProjection = mProjectionManager.getMediaProjection(Activity.RESULT_OK, data);

		// 기기의 실제 해상도를 얻어온다
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getRealSize(size);

		int width = size.x;
		int height = size.y;
		// The virtual display uses the real size and density, so the captured frame matches the
		// physical screen.
		int density = getResources().getDisplayMetrics().densityDpi;

		ImageReader mInstanceImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
		VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay(getString(com.privenex.link.R.string.app_name), width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mInstanceImageReader.getSurface(), null, null);

		mInstanceImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
			@Override
			public void onImageAvailable(ImageReader imageReader) {
				Image image = imageReader.acquireLatestImage();
				if (image != null) {
					FileOutputStream out = null;
					try {
						// The listener, projection and display are released on the first frame, so
						// only one capture is taken.
						imageReader.setOnImageAvailableListener(null, null);
						mediaProjection.stop();
						virtualDisplay.release();

						Image.Plane[] planes = image.getPlanes();
						ByteBuffer buffer = planes[0].getBuffer();
						int pixelStride = planes[0].getPixelStride();
						int rowStride = planes[0].getRowStride();
						// Rows may be padded. With width 1080, pixelStride 4 and rowStride 4352,
						// the padding is 32 bytes, so the temporary bitmap is 1080 + 8 pixels wide
						// and is then cropped back to 1080.
						int rowPadding = rowStride - pixelStride * width;

						Bitmap captureBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
						captureBitmap.copyPixelsFromBuffer(buffer);
						captureBitmap = Bitmap.createBitmap(captureBitmap, 0, 0, width, height);
						image.close();

						String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Office Editor";

						File file = new File(dirName);
						if (!file.isDirectory()) {
							file.mkdirs();
						}

						if (file.exists() && file.isDirectory()) {
							// Names the file "capture-" plus the time as yyyyMMdd_HHmmss, so
							// captures taken in different seconds do not collide.
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

							String fileName = dateFormat.format(new Date());
							String filePath = dirName + File.separator + "capture-" + fileName + ".jpg";

							out = new FileOutputStream(filePath);
							captureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.flush();

							String strTempName = dirName + " " + getString(R.string.cm_Screencapture);
							Toast.makeText(getBaseContext(), strTempName, Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						// Any failure while writing shows the save error toast; the image, reader
						// and stream are still closed in finally.
						Toast.makeText(getBaseContext(), R.string.string_common_filesave_resultmsg_error, Toast.LENGTH_LONG).show();
						e.printStackTrace();
					} finally {
						image.close();
						imageReader.close();
						try {
							if (out != null) {
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}, null);
	}

	/** The open save dialog reads its folder again (after a storage permission was granted). */
	public void refreshPODriveFolderList() {
		androidx.fragment.app.Fragment dialog = getSupportFragmentManager().findFragmentByTag("file_save");
		if (dialog instanceof UiFileSaveDialogFragment)
			((UiFileSaveDialogFragment) dialog).refreshFolderList();
	}

	/** The commands of the editors' ui units: each editor handles its own, so the viewer has none left. */
	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... params) {
	}

	/** A guest's switch to sign-in from the message panel: sign-in is not rebuilt, so the document stays as it is. */
	@Override
	public void onSwapGuestLogin() {
	}
}
