package com.privenex.office.common;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.tutorial.TutorialView;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.USBStorageScanner;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPopupMenuHelper;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiWikiDictionary;
import com.sysafen.officemanager.actioncontrol.uicontrol.word.UiTextToSpeechPanel;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;
import java.util.Timer;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity
        implements ActionBar.OnMenuVisibilityListener,
        UDM.USER_DEFINE_MESSAGE,
        UxSdCardHandler,
        DialogShareSelectListener,
        poCloudPrintManager.OnPrintListener,

        OnGestureDetectEventListener,

        UxPageScroller.OnPageScrollListener,
        CommunicationMessage.CommunicationMessageListener,
        com.privenex.office.evengine.E.EV_EDITOR_TYPE,
        GestureStateTracer.GestureStateListener,
        RibbonProvider.OnRibbonContentShowHideChangeListener,
        UiUnitView.OnCommandListener, RewardedAdFreeController.RewardedAdFreeListener {

    protected CommunicationMessage mMessage;

    private final int OPEN_AUTO_FULL_MODE_TIME = 1000;

    /**
     * The trailing "/" lets a file name be appended directly to this path.
     */
    private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";

    //////////////////////////////////////////////////////////////////////////
    // Document View Member var.
    /////////////////////////////////////////////////////////////////////////
    protected ViewSwitcher mViewSwitcher = null;
    protected UxSurfaceView m_oSurfaceView = null;

    protected UiTextToSpeechPanel m_oTTSSelectPanel = null;

    protected int m_nViewMode = -1;
    protected int m_nStartViewMode = -1;
    protected String m_sPoDrivePath = null;
    protected String m_sOwnerName = null;
    protected String m_sFileId = null;
    protected String m_sOpenSearchKey = null;

    protected String m_tmpSaveFolderPath = null; // android 사용. 최초 문서의 저장 경로.

    protected boolean m_bPreviewTempFile = false;

    protected boolean m_bGuideFile = false;

    protected boolean m_bOpenFileSetZoom = false;

    private int m_nNewPptType = -1;

    /* 문서 열기 Retry 수행 및 에러 코드 저장용 변수 */
    private boolean mRetryOpenDocument = false;
    protected int mOpenErrorCode = 1;

    /* vDict */
    protected int mCodePage = 0;

    public FILE_OPTION m_nFileOption = FILE_OPTION.OPTION_NONE;

    protected boolean m_bLoadCompleted = false;	// CoCoreEventListner의 listener가 호출 되었을때,

    //////////////////////////////////////////////////////////////////////////
    // Document Object Member Var.
    //////////////////////////////////////////////////////////////////////////
    protected ICoDocViewerCB m_oViewerCB = null; // 개별 사용하는 클래스 인스턴스.
    private ActionMode m_oImageCropMode = null;

    /**
     * The core interface is taken at field initialisation, before onCreate, so it is available to
     * every lifecycle method.
     */
    protected CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance(); // 공통 단말에서 사용
    protected UxGestureDetector m_oGestureDetector = null;
    protected AppCompatProgressDialog mProgressDialog	= null;
    protected DocumentOpenProgress mDocumentOpenProgressDialog = null;
    public Handler m_oHandler = null; // 공통으로 처리 할 event handler
    public boolean m_bLoadComplete = false;

    protected boolean mFindeStatus = false;

    // Selection 상태 값 저장, Ribbon Tab 전환 처리를 위해 Selection을 종료하려면 사용자의 선택 확인이 필요함.
    protected boolean mSelectionStatus = false;

    public boolean m_bBackpressLock = false;
    protected UiMessageDialog m_oMsgDialog = null;		// 메세지 다이얼로그.
    public boolean m_bProcessingError = false;			// 프로세싱 에러.
    private boolean m_bIsEngineInProgress = false;		// 엔진 쓰레드 통신 중.
    public boolean m_bReplaceAll = false;
    protected String m_szAutoSavePath = null;
    protected boolean m_bDeletedFile = false;

    UiWikiDictionary m_oWikiDic = null;						// 디비 검색 다이얼로그.
    /////////////////////////////////////////////////////////////////////////
    // UI member var.
    /////////////////////////////////////////////////////////////////////////
    private long mInterfaceHandleAddress = 0L;
    private boolean mIsInit = false;

    protected String mTempPath = "";

    protected IClipboardHelper m_oClipBoard = null;
    protected UiPopupMenuHelper m_oinsertPopupMenuHelper = null;

    public UxUserPatternHelper m_oUserPatternHelper = null;
    public boolean m_bPassword = false;

    protected boolean mProtectedDoc = false;

    private String mPrintDir = null;

    protected int m_nMemoID = -1;
    protected boolean m_bMemoText = false;
    protected boolean m_bAddMemoText = false;
    protected boolean m_bHyperLink = false;
    protected boolean m_bAutoHyperLink = false;
    protected boolean m_bBookMarkHyperLink = false;
    protected boolean m_bPhoneNumber= false;
    protected boolean m_bChangeCase= false;
    protected EV.HYPER_LINK_EDITOR m_bHyperlinkInfo = null;

    protected AppCompatProgressDialog mPDFExportProgressDialog = null;
    private Timer m_oObjectToastTimer = null;

    // 템플릿으로 문서 열기 수행 시 문서 저장 회피를 위한 변수
    protected boolean m_bFormatTemplateFile = false;

    public boolean mIsShowDrawingPanel = false;
    protected boolean mIsPause = false;
    /** Variables for Pen Drawing */
    int mPenDrawNumber = 0;
    boolean mIsPenDrawNumberSetting = false;

    protected View.OnClickListener mActionBarMenuClickListener = null;
    protected View.OnLongClickListener mActionBarMenuLongClickListener = null;

    protected LinearLayout mActionBarIconlay = null;

    protected ImageButton menuDrawingMode = null, menuTalks = null,		// Exclusive common menu
        menuMobileViewMode = null, ibFavorite = null, menuShare = null, menuSharee = null, menuSharev = null;
    protected RelativeLayout mediaRouteButtonContainer = null;

    protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;
    protected TextView tvBadgeCount = null;

    ////////////////////////////////////////////////////////////////////////////////////////
    // 첫 검색여부
    ////////////////////////////////////////////////////////////////////////////////////////
    public boolean misFirstFind = true;

    ////////////////////////////////////////////////////////////////////////////////////////
    // PivotTable 처리를 위해 Mobile 뷰 모드 저장 변수
    ////////////////////////////////////////////////////////////////////////////////////////
    protected boolean misKeepMobileViewMode = false;

    ////////////////////////////////////////////////////////////////////////////////////////
    protected int mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();    // 기본값은 일반보기 모드(Normal view).
    /**
     * View modes are kept as UI_VIEW_MODE ordinals. Comparisons must use ordinal(), and reordering
     * that enum changes what stored values mean.
     */
    protected int mOriginalViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();

    /* 동일 어플에서 ViewMode 전환 시(노멀, 전체, 노트 등...), 호출되는 OnCreate() 재정의*/
    protected boolean mReserveChangeScreen = false;

    /* 문서 오픈 속도 체크 로그 */
    private long mDocumentOpenStartTime = 0L;

    // selection 컨트롤 돋보기 관련
    protected boolean misActionMode = false;
    /*
     * check if restore action bar
     */
    protected boolean mActionModeRestoreActionBar = false;

    protected int mEditSymbolMask= 0;

    //////////////////////////////Tutorial/////////////////////////////////////////////////
    protected ETutorialType mTutorialType = ETutorialType.Unknown;
    protected TutorialView mTutorialView = null;

    protected boolean mHidedForPivot = false;
    protected boolean mPostponeFullMode = false;

    private boolean mIsTruncated = false;

    protected UxCoreStatusHelper m_oCoreStatusHelper = null;

    private boolean mIsPostResumeRedraw = false;

    public USBStorageScanner mUsbStorageScanner = null;

    private boolean mIsNotShowZoomRate = false;

    /*
     * manage current page value except slide note
     */
    protected int mCurrentPageExceptSlide = -1;

    protected Bundle mSavedInstanceState = null;

    /**
     * Mail로 완료된 PDF 전송 관련 변수
     */
    protected boolean m_bEmailSendingMode = false;
    String m_strEmailPDFPath = null;

    private final int EVENT_PROCESS_TIME = 150;
    private long m_nZoomTime = 0;
    private int m_nAxisValue = 0;

    /**
     * set if Engine is in progress
     */
    protected void setEngineInProgress(boolean b) {
        // This only records the flag. Callers set it around engine thread communication, and
        // isEngineInProgress() reads it back.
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

    public boolean isInlinePopupShowing()
    {
        // This check is null-safe. It reports false when no inline popup has been created, so
        // callers need not test mInlinePopup themselves.
        if( mInlinePopup == null )
            return false;
        else
            return mInlinePopup.isShow();
    }

    /**
     * hide() is called only while the popup is showing. Calling this when it is already hidden or
     * absent does nothing.
     */
    public void dismissInlinePopup()
    {
        if(isInlinePopupShowing())
            mInlinePopup.hide();
    }

    /**
     * 이메일 실등록 alert 다이얼로그 리스너
     */
    private final DialogListener mNotVerifyDialogListener = new DialogListener() {

        // Only the left button sends the verification mail. The other button and cancel close the
        // dialog without further action.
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
     * 메시지 및 PDF 변환 완료 push 수신 리스너
     */
    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

        @Override
        public void onPoLinkPushReceived(PoLinkHttpPushData data) {
            // The null check on mMessage guards only the MESSAGE branch. When mMessage is null, a
            // MESSAGE push is not handled here and falls through to the ENDPDFCONVERT test, which
            // fails, so nothing happens. ENDPDFCONVERT is handled whether or not mMessage is set.
            if (mMessage != null && data.pushType.equals("MESSAGE"))
            {
                // An absent or empty badge count leaves the current badge as it is, but the
                // message request below is still sent.
                if (!TextUtils.isEmpty(data.BadgeCount))
                {
                    setBadgeCount(Integer.parseInt(data.BadgeCount));
                }
                // The request covers the span from the stored last group update time up to now.
                int lastGroupUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();
                PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 5);
                reqData.addParam("p", 1);
                reqData.addParam("c", 100);
                // Milliseconds divided by 1000 give whole seconds, dropping the remainder. For
                // example, 12,345 ms becomes 12.
                reqData.addParam("maxt", (int) (System.currentTimeMillis() / 1000L));
                reqData.addParam("mint", lastGroupUpdatedTime);
                reqData.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
            }
            else if (data.pushType.equals("ENDPDFCONVERT"))
            {
                // A missing result defaults to "", which does not equal "SUCCESS". So a push
                // without a result shows the failure text and logs a failure instead of throwing.
                final boolean isSuccess = data.extras.getString("result", "").equals("SUCCESS");
                String pdfName = data.extras.getString("pdfName");
                String ext = data.extras.getString("ext");
                // Both texts take the same two arguments: the PDF name and the format derived from
                // ext. Only the string resource differs.
                String message = isSuccess
                        ? UxDocViewerBase.this.getString(R.string.noticeCompletePDFtoOffice, pdfName,
                        PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext))
                        : UxDocViewerBase.this.getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName,
                        PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext));
                Dialog dialog = DlgFactory.createDefaultDialog(UxDocViewerBase.this,
                        UxDocViewerBase.this.getString(R.string.notice_setting_title), 0, message,
                        UxDocViewerBase.this.getString(R.string.confirm),
                        UxDocViewerBase.this.getString(com.google.sample.castcompanionlibrary.R.string.cancel), "",
                        false, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bLeftButton, boolean bCheck,
                            boolean bCancel, int nCount) {
                        // Only the left (confirm) button opens the message screen. The click is
                        // logged for either button.
                        if (bLeftButton)
                        {
                            UxDocViewerBase.this.openMessageFragment();
                        }
                        // isSuccess is final so this listener can read it. It picks which of the
                        // paired conversion log events is recorded.
                        if (isSuccess)
                            DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bLeftButton);
                        else
                            DocumentLogManager.getInstance().recordConversionFailPopUpClick(bLeftButton);
                    }
                });
                // The page log is recorded on every dismiss, whatever button or cancel closed the
                // dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        DocumentLogManager.getInstance().recordPageLog();
                    }
                });
                dialog.show();
                // The popup-show event is logged after show(), so it is recorded only once the
                // dialog has been asked to appear.
                if (isSuccess)
                    DocumentLogManager.getInstance().recordConversionComplatePopUpShow();
                else
                    DocumentLogManager.getInstance().recordConversionFailPopUpShow();
            }
        }
    };

    public boolean mScrollUp = false;
    private boolean mIsFling = false;
    protected Handler mActionbarHideHandler = null;

    /**
     * This sets the inherited action bar hide message id to 1 before any lifecycle callback runs.
     */
    public UxDocViewerBase() {
        ACTIONBAR_HIDE_MESSAGE = 1;
    }

    public UiWikiDictionary getWikiDictionary(){
        return m_oWikiDic;
    }

    /**
     * This has the same effect as dismissInlinePopup(). It checks null and the shown state inline
     * instead of going through isInlinePopupShowing().
     */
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
     * getIdentifier returns 0 when the platform has no such dimen. In that case the height is
     * reported as 0 rather than failing.
     */
    private int getStatusBarHeight()
    {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Only a positive resource id is looked up, so an id of 0 never reaches
        // getDimensionPixelSize.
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
     * This is the first step after loading completes. It runs the core's VML mode check through
     * the shared instance.
     */
    protected void onLoadCompleteFirstStep() {
        CoCoreFunctionInterface.getInstance().checkVMLMode();
    }
}
