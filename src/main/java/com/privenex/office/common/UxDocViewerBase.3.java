package com.privenex.office.common;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener,
                                                                              UxSdCardHandler, DialogShareSelectListener, poCloudPrintManager.OnPrintListener,
                                                                              OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener,
                                                                              UDM.USER_DEFINE_MESSAGE, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener,
                                                                              UiUnitView.OnCommandListener, RewardedAdFreeController.RewardedAdFreeListener
{
	/////////////////////////////////////////////////////////////////////////////////////
	// Declaration
	/////////////////////////////////////////////////////////////////////////////////////

    protected Activity m_Activity;
	protected UxSurfaceView m_oSurfaceView;	
	
	protected CoCoreFunctionInterface m_oCoreInterface = null;
	protected boolean m_bTotalLoadCompleted = false;
	protected boolean m_bLoadCompleted = false;
    protected boolean misFirstLoadCompleted = false;
	protected boolean m_bNewDoc = false;
	protected int m_nViewMode = 0;
	
	protected AppCompatProgressDialog mProgressDialog = null;
	protected DocumentOpenProgress mDocumentOpenProgressDialog = null;
	
	protected CommunicationMessage mMessage;
	private View mMessage_dummy;
    protected DocState mRenderingState;
    private UiTextEditorBookmarkFragment mTextBookMark;

	public boolean m_bBackpressLock;
	protected boolean mIsPause;
	protected boolean mReserveChangeScreen;
	protected boolean mPostponeFullMode;

	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener;

    /**
     * The block guarded by m_bLoadCompleted runs only the first time. Everything after it (title,
     * dialog dismissal, logging, message setup, push listener) runs on every call.
     */
    protected void onLoadCompleteLegacyStep(){
	    if(m_bLoadCompleted == false)
	    {
	        m_bLoadCompleted = true;
	
	        if(mReserveChangeScreen)
	        {
	            // Replays a surface change that was held back while loading, using the view's
	            // current size. mReserveChangeScreen is then cleared so it is not replayed again.
	            m_oSurfaceView.surfaceChanged(null, 0, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight() );
	            mReserveChangeScreen = false;
	        }
		    CMLog.v("NPC-6129", "UxDocViewerBase onLoadCompleteLegacyStep() - m_bLoadCompleted = true;");
	    }
	    setTitle();

	    if(null != mProgressDialog)
	    {
	    	mProgressDialog.dismiss();
	    }
	    
	    if(null != mDocumentOpenProgressDialog)
	    {
	    	mDocumentOpenProgressDialog.dismiss();
	    }
	    
	    // New and template documents get the user as author and an unknown modifier. The modified
	    // flag is then cleared so these setup calls do not leave the document marked as changed.
	    if(isNewFile() || isNewTemplateFile())
	    {
	        // 문서 수정 정보 초기화 처리
	        m_oCoreInterface.setAuthor(PoLinkUserInfo.getInstance().getUserData().fullName);
	        m_oCoreInterface.setModifiedBy(this.getResources().getString(R.string.string_file_info_Unknown));
	        m_oCoreInterface.setDocumentModified(false);	        
	    }
	
	    // Is 외부에서 문서 공유 Open or 외부링크 다운로드
	    if(	(isExcuteByOtherApp() && !isRestoreFile() ) ||
	         isExternalDownlaodDoc()
	    	)
	    {
	        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
	        FmFileDomain.instance().createOperator( this, FmOperationMode.PoLink ).initializePath( );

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
	            String path = getServiceInterface().SyncFileLocalToPoLink();
	            // An empty sync path means no upload target is set and no sync dialog is shown.
	            if( !TextUtils.isEmpty(path)) {
	                if(PoLinkUserInfo.getInstance().isGuestUser() == false)
	                {
	                    getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
	                    getServiceData().setUploadPath(path);
	                }
	
	                // The sync info dialog is shown only to non-guest users with auto-sync on and
	                // Wi-Fi-only sync off.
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
		// Opening from another app takes precedence over the new-file and storage checks when
		// choosing the inflow route.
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
		
		// Files that are neither the user's own nor PoFormat files force m_nViewMode to 1.
		if(!getServiceData().isMyFile() && !getServiceData().isPoFormatFile())
		{
			m_nViewMode = 1;
		}

    	FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
    	oFileItem.mStorageType = getServiceData().getOpenStorageType();
    	oFileItem.isMyFile = getServiceData().isMyFile();
    	oFileItem.shared = getServiceData().isShared();
    	
    	// New or template files map to "NewEdit", view mode 0 or 2 maps to "Edit", and 1 maps to
    	// "View". Any other mode leaves the task type null.
    	String strTaskType = null;
    	if(isNewFile() || isNewTemplateFile())
    		strTaskType = "NewEdit";
    	else if(getViewMode() == 0 || getViewMode() == 2)
    		strTaskType = "Edit";
    	else if(getViewMode() == 1)
    		strTaskType = "View";
    	
    	DocumentLogManager.getInstance().recordLoadCompleteLog( "FileView", oFileItem.m_strExt, strTaskType, getFileId() );
    	
    	DocumentLogManager.getInstance();
    	
    	if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
	        // A PoLink document view is reported only for cached, non-PoFormat, own files that
	        // have a non-empty file id.
	        if (getServiceData().IsFileCached() && getServiceData().isPoFormatFile() == false && TextUtils.isEmpty(getFileId()) == false && getServiceData().isMyFile()) {
				PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(getFileId(), oFileItem.m_strExt, oFileItem.getSize());
			}
		} else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage() ||
				  getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage ||
				  getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard ||
				  getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB) {
	        // Local, cloud, SD card and USB opens are reported only for non-PoFormat files.
	        if (getServiceData().isPoFormatFile() == false) {
				PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(oFileItem.m_strExt, oFileItem.getSize());
			}
		}
    	
    	SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, 1, oFileItem) );

		IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));

    	// mMessage stays null until loading completes, which is why the message handlers below
    	// check for null.
    	mMessage = new CommunicationMessage((FrameLayout) findViewById(R.id.fl_message_fragment), getSupportFragmentManager(),
				(FrameLayout) findViewById(R.id.dimlayout), this);
		mMessage.setListener(this);
		mMessage.setCurrentFileItem(oFileItem);

		mMessage_dummy = this.findViewById(R.id.message_dummy);
    	
    	// The push listener is added each time this step runs.
    	PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);

		// Core에서 받아온 파일정보를 Crash 발생시 활용할 수 있도록 OfficeUncaughtExceptionHandler
		// 의 Singleton에 파일정보를 Member Variable로 저장해놓는다.
		// (로딩되긴 로딩되었으므로 여기서 Handler에 문서 정보를 전달한다)
		OfficeUncaughtExceptionHandler.getInstance().setDocFileItem(oFileItem);
        mSpellChecker.onLoadComplete();
    }

    public void onClickPCInstall(String path) {
        // Nothing happens without a service connection. Temporary users are sent to the email
        // change screen instead of the induce screen.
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
            // The caller's path is passed on as KEY_ENTRY_PATH.
            bundle.putString("KEY_ENTRY_PATH", path);
            intent.putExtras(bundle);

            m_Activity.startActivity(intent);
        }
    }

    public void onClickNoticePage(){
        openMessageFragment(3);
    }

    public void onClickNoticeCTA(UIAnnounceData announceItem){
        // A null item and unlisted landing page codes are ignored.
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
                    // Picks the promotion page name by locale, falling back to "backtoschool.en".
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

    protected void onLoadCompleteFinalStep() {
        checkShowFavoriteButton();
        checkShareIcon();
        mRenderingState.onLoadComplete();
        // Full mode is postponed before the first tutorial starts whenever any tutorial is still
        // unseen.
        if (!isAllTutorialShown()) {
            mPostponeFullMode = true;
            startFirstTutorial();
        }
    }

	// LOADING_COMPLETE
	protected void onInitComplete( int bOk )
	{
        CMLog.e("LC", "UxDocViewerBase - onInitComplete() - EEV_ERROR_CODE : [" + bOk + "]");
        // Only codes -80 and -1 open the error report dialog. Every other code is just logged.
        if (bOk == -80 || bOk == -1)
        {
			showDocErrorReportDialog(bOk, false);
		}
	}

	// NEW_DOCUMENT
	protected void onNewDoc( int bOk )
	{
        CMLog.i("LC", "UxDocViewerBase - onNewDoc() - bOk : [" + bOk + "]");
        // The total-load flag is set before onLoadComplete runs, but m_bNewDoc is set only after
        // it returns. So the m_bNewDoc check in setDeviceResolution does not skip the load that
        // this method triggers.
        m_bTotalLoadCompleted = true;
        onLoadComplete();
		m_bNewDoc = true;
	}

    // Common
    protected final void onLoadComplete()
    {
        CMLog.i("LC", "UxDocViewerBase - onLoadComplete()");
        misFirstLoadCompleted = true;
        onLoadCompleteFirstStep();
        onLoadCompleteLegacyStep();
        onLoadCompleteFinalStep();

        if(isExternalFile() || m_bExcuteByOtherApp)
        {
            // The reward ad-free dialog is skipped when DeviceUtil.isExistMegaStudyApp is true or
            // when the intent carries the boolean extra fromPolarisViewer set to true.
            if( !DeviceUtil.isExistMegaStudyApp(m_Activity) && getIntent().getBooleanExtra("fromPolarisViewer",false) == false ) {
                showRewardAdFreeDialog(true);
            }
        }
        if(isExternalFile() || m_bExcuteByOtherApp){
            showAgreePushReceiveDialog();
        }
    }

    /**
     * Nothing happens when the bookmark is 0, when it equals the current page, or while paused.
     * Otherwise the bookmark panel is shown and auto-hidden after 5000 ms, unless the activity is
     * paused by then.
     */
    public void showBookMarkPosition(int bookmark){
        int currentPage = m_oCoreInterface.getCurrentPageNumber();

        if(bookmark != 0 && currentPage != bookmark && !mIsPause){
            // A final copy of the bookmark for the anonymous listener to capture.
            final int tempBookMark = bookmark;
            // Once inflated, the stub is replaced in the layout, so on later calls findViewById
            // returns null and it is not inflated twice.
            ViewStub stubView = (ViewStub) findViewById(R.id.stub_panel_holder);
            if(stubView != null){
                stubView.inflate();
            }
            final Fragment fragment = getFragmentManager().findFragmentByTag("TexteditorBookmark");
            final View panel = findViewById(com.privenex.akaribbon.R.id.panel);
            panel.setVisibility(View.VISIBLE);
            // The fragment is added only if none is registered under the tag. It goes on the back
            // stack so hideTextBookMark can remove it with popBackStack.
            if(fragment == null){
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
        m_oCoreInterface.movePage(6, bookmark);
        hideTextBookMark();
    }

	public void hideTextBookMark() {
		if(mTextBookMark != null && mTextBookMark.isAdded()) {
			// popBackStack pops the top entry, which is expected to be the bookmark fragment while
			// it is added.
			getFragmentManager().popBackStack();
        }
	}

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Remote Message Fragment Open, close Listener
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void OnOpenedMessageFragment() {
        adjustActionBarHeight();
        // The drawer is locked closed only while the message view is in full mode. Closing the
        // message view unlocks it.
        if(mMessage != null && mMessage.isFullMode())
            ((DrawerLayout)findViewById(R.id.doc_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void OnClosedMessageFragment() {
        adjustActionBarHeight();
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
        ((DrawerLayout)findViewById(R.id.doc_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnChangedMessageScreen() {
        onChangeZoomMode(true);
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
        // Surface drawing stays locked from the start of the open animation until
        // OnShowOpenAnimationFinish releases it.
        m_oSurfaceView.lockDrawing();
    }

    @Override
    public void OnShowOpenAnimationFinish() {
        m_oSurfaceView.releaseDrawing();
    }

    public void openMessageFragment()
    {

        // Temporary users are redirected to the email change screen, and the back-press lock is
        // cleared.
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

    /**
     * Same as the public overload, but opens the given main fragment instead of 0.
     */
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
        return (PoMessagingContainerFragment) getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    /**
	 * 공유 Activity 호출 func
	 */
	protected void showShareActivity(ArrayList<FmFileItem> fileList, int nSelectShare) {
		// fileList must hold at least one item, and only the first item is shared.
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

	/**
	 * Scales the core's frame-detection margins by screen density and writes them back. For
	 * example, density 2.0 turns a margin of 10 into 20, and density 1.5 turns 7 into 10 because
	 * the int cast truncates 10.5. New documents skip this.
	 */
	protected void setDeviceResolution(){
	     // Window detect시 참조하는 영역을 화면 density에 맞춰 조정
	     if(m_bNewDoc) return;
	     
	     EV.FRAME_DETECTION_AREA frame = m_oCoreInterface.getFrameDetectionArea();
	     DisplayMetrics metrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics( metrics );
	     
	     // m_dDeviceDIP must be set before the lines below, because it is the factor they multiply
	     // by.
	     frame.m_dDeviceDIP = metrics.density;
	     frame.m_nCtrlBoxMargin = (int)(frame.m_nCtrlBoxMargin * frame.m_dDeviceDIP);
	     frame.m_nFrameDetectionMargin = (int)(frame.m_nFrameDetectionMargin * frame.m_dDeviceDIP);
	     frame.m_nRotCtrlBoxHeight = (int)( frame.m_nRotCtrlBoxHeight * frame.m_dDeviceDIP);
	     frame.m_nSheetDetectionMargin = (int)(frame.m_nSheetDetectionMargin * frame.m_dDeviceDIP);
	     frame.m_nAdjustHandleDetectionMargin = (int)(frame.m_nAdjustHandleDetectionMargin * frame.m_dDeviceDIP);

	     m_oCoreInterface.setFrameDetectionArea(frame);
	}
}
