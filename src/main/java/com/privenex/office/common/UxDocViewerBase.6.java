package com.privenex.office.common;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.CoNotification;
import com.privenex.common.UDM;
import com.privenex.common.UxDialogManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.googleservice.print.CloudPrintActivity;
import com.privenex.googleservice.print.CloudPrintDialogFragment;
import com.privenex.googleservice.print.PoPrintInfo;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.animation.AnimationDelegateEx;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPopupMenuHelper;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReadOnlyRecommendDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWritePasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiWikiDictionary;
import com.sysafen.officemanager.actioncontrol.uicontrol.word.UiTextToSpeechPanel;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.dialog.DialogRemoveAds;
import com.sysafen.sub.dialog.DialogRewardedAds;
import com.sysafen.sub.dialog.DialogTrialFree;
import com.sysafen.sub.dialog.DialogTrialFreeDiscount;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements
    ActionBar.OnMenuVisibilityListener
    ,UDM.USER_DEFINE_MESSAGE
    ,UxSdCardHandler
    ,DialogShareSelectListener
    ,poCloudPrintManager.OnPrintListener
    ,OnGestureDetectEventListener
    ,UxPageScroller.OnPageScrollListener
    ,CommunicationMessage.CommunicationMessageListener
    ,com.privenex.office.evengine.E.EV_EDITOR_TYPE
    ,GestureStateTracer.GestureStateListener
    ,RibbonProvider.OnRibbonContentShowHideChangeListener
    ,UiUnitView.OnCommandListener
    ,RewardedAdFreeController.RewardedAdFreeListener
{
    private final String DEFAULT_PATH;
    protected CoCoreFunctionInterface m_oCoreInterface;
    protected UxDialogManager m_oDialogMgr;
    protected UxGestureDetector m_oGestureDetector;
    protected UxSurfaceView m_oSurfaceView;
    
    /* Inline popup menu */
    protected UiInlinePopup mInlinePopup;
    // TTS 관련 
    protected UiTextToSpeechPanel m_oTTSSelectPanel;
    // 실행모드 (편집모드? 보기 전용?)
    protected int m_nViewMode;
    protected int m_nStartViewMode;
    // Save Type, Save Path
    protected String m_tmpSaveFolderPath;
    protected Activity m_Activity;
    
    // 최초 파일 open 옵션 (restore, new, new from template, open from web...)
    public enum FILE_OPTION{ OPTION_NONE, OPTION_NEW_FILE, OPTION_WEB_FILE, OPTION_NEW_TEMPLATE_FILE, OPTION_EXTERNAL_FILE, OPTION_EXPORT_PDF, OPTION_RESTORE_FILE, OPTION_WEBLINK_FILE, OPTION_ZIP_TEMP_FILE }
    /**
     * All the is*File() checks below compare against this single value, so at most one of them is
     * true at a time.
     */
    public FILE_OPTION m_nFileOption;
    protected boolean m_bGuideFile;
    protected boolean m_bRestoreNewFile;
    protected boolean m_bLoadCompleted;
    /**
     * Becomes true once closeEngineUi() has closed the engine. finish() and onDestroy() check it
     * to avoid a second close.
     */
    public boolean misEngineCloseCalled;
    protected String mTempPath;
    UiWikiDictionary m_oWikiDic;
    protected CommunicationMessage mMessage;
    protected RewardedAdFreeController mRewardAdFreeController;
    protected poCloudPrintManager mPoCloudPrintManager;
    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener;

    protected UxPageInfo m_oPageInfo;

    protected boolean mReserveChangeScreen;
    protected boolean mIsPause;
    protected boolean misActionMode;
    protected boolean mActionModeRestoreActionBar;

    protected UiPopupMenuHelper m_oinsertPopupMenuHelper;

    private UiPasswordProtectedDialog mPasswordDialog;
    private UiWritePasswordProtectedDialog mWritePasswordDialog;
    private UiReadOnlyRecommendDialog mReadOnlyRecommendDialog;
    private ActionMode m_oImageCropMode;

    @Override
	protected void onResume() {
        super.onResume();

        // The interstitial shows only in view mode 1. The flag is cleared either way, so one
        // request gives at most one ad on the next resume.
        if (misNeedShowInterAd && m_nViewMode == 1) {
            PoEditorAd.showInterstitialAdWithProgress(this, false, true, ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
        }
        misNeedShowInterAd = false;

        if(!DeviceUtil.isExistMegaStudyApp(m_Activity) && 0 != 0){
		    ViewGroup adlayout = (ViewGroup)findViewById(R.id.holder_layout_word_document_view);
            docNaviAdapterNotify();
        }

        if(mRibbonProvider != null && mRibbonProvider.isFullMode()){
            mRibbonProvider.hideSystemUI();
        }
        
        // engine 상태가 있을경우 engine interface 호출 필요
        if(getInterfaceHandleAddress() != 0){
        	m_oCoreInterface.setInterfaceHandleAddress(getInterfaceHandleAddress(), mTempPath);
        }else if(m_oCoreInterface.getNativeInterfaceHandle() != 0){
        	m_oCoreInterface.setInterfaceHandleAddress(m_oCoreInterface.getNativeInterfaceHandle(), mTempPath);
        }

        setEvListener();
        if( mMessage != null && !mMessage.isVisible() ){
        	PoLinkMessageManager.getInstance().requestNewMessageCount();
        }
        
        // onPause() uses this flag so hideTextBookMark() runs once per pause, not on every
        // repeated onPause().
        mIsPause = false;
        mSpellChecker.onActivityResume();
    }
    
    // onPostResume 시점에 redraw가 필요한지 여부
    private boolean mIsPostResumeRedraw = false;

    @Override
	protected void onPostResume() {
    	super.onPostResume();
    	// One-shot redraw. The flag is reset so later resumes skip the redraw until it is set
    	// again.
    	if(mIsPostResumeRedraw)
    	{
        	m_oCoreInterface.editPageRedrawBitmap();
        	mIsPostResumeRedraw = false;
    	}
	}

    protected void showCloudPrintDialog(final String strPrintDocPath)
    {
        CMLog.v("PRINT","UxDocViewerBase - showCloudPrintDialog() - strPrintDocPath : [" + strPrintDocPath + "]");
        
        // Print를 할려면 현재 Network환경이 필수이다.
        if (DeviceUtil.isNetworkEnable(this) == false ) {
            showToast(getString(R.string.cm_err_network_connect), Toast.LENGTH_SHORT);
            return;
        }
        
        // 가능하면 Native ClourPrint Call
        if(DeviceUtil.isSupportNativeCloudPrint()){
            // getPrintDir() also records mPrintDir, which onCloudPrintResult() later tries to
            // remove.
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
        // If the file is missing, not a plain file or unreadable, uriPdf stays null and is still
        // handed to the dialog or intent.
        File pdfFile = new File(strPrintDocPath);
        if (pdfFile.exists() && pdfFile.isFile() && pdfFile.canRead()) {
            uriPdf = Uri.fromFile(pdfFile);
        }        
        
        // 만들어진 PDF의 파일명, 확장자를 가져옴 ///////////////////////////////////////////////////////////////////
        String strFilename = FmFileUtil.getFileNameWithPathFromPath(strPrintDocPath);
        String strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FmFileUtil.getFileExtString(strPrintDocPath));
        
        if(mIsTablet){
        	// On tablets, a visible "CloudPrintDialog" fragment blocks a second one from being
        	// shown.
        	DialogFragment sf = (DialogFragment) getFragmentManager().findFragmentByTag( "CloudPrintDialog");
			if(sf != null && sf.isVisible()){
				return;
			}        	
            CloudPrintDialogFragment cloudDialog = CloudPrintDialogFragment.newInstance();
            cloudDialog.setPrintData( strMimeType, strFilename, uriPdf);
            cloudDialog.show(getFragmentManager(), "CloudPrintDialog");
            
            // Dismissal is reported as RESULT_OK and cancellation as RESULT_CANCELED through
            // onCloudPrintResult().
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
            // The phone path returns its outcome under request code 90.
            startActivityForResult(printIntent, 90);            
            
            // Print를 실행하는 다른앱 호출전 체크
            CommonContext.getAppPassManager().setReqOtherapp(true);
        }
    }    
	
    @Override
    public void onStop()
    {
        // A toast still on screen is cancelled before the activity stops.
        if( m_oToast != null && m_oToast.getView().isShown() == true )
            m_oToast.cancel();
        
        super.onStop();
    }

	@Override
	public void onDestroy()
	{
		LeoAction.LeoLog("UxDocViewerBase onDestroy");

        DialogRewardedAds.onDestroyRewardedAds();
        DialogRemoveAds.onDestroyRemoveAds();
        DialogTrialFree.onDestroyTrialFree();
        DialogTrialFreeDiscount.onDestroyTrialFreeDiscount();

		// - engine 상태를 file close상태로 변경 
	    if(!misEngineCloseCalled){
	    	closeEngineUi();
	    	
	        if(getInterfaceHandleAddress() != 0)
	        	m_oCoreInterface.deleteInterfaceHandle(getInterfaceHandleAddress());
	    }
	    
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
		
		// Temporary save folder contents are deleted one level deep; see deleteDirectory().
		if(m_tmpSaveFolderPath != null){
			deleteDirectory(m_tmpSaveFolderPath);
		}

        m_oPageInfo.killPageInfoTimer();

		super.onDestroy();
	}
			 	
	@Override
	public void onPause()
	{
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
				
        // Only the first pause after a resume hides the text bookmark; mIsPause is cleared again
        // in onResume().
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
        CMLog.i("LC", "UxDocViewerBase - finish()");
        CMLog.i("RestoreFile", "UxDocViewerBase - finish()");
        
        // Engine status is released before the close reports and listener removals below.
        m_oCoreInterface.releaseEngineStatus();
        
        FmFileItem fmFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        // Close reports go out only for a document that finished loading, so a failed open is
        // never reported as a closed document.
        if(m_bLoadCompleted)
        {
            SyncErrorReportingManager.getInstance().onDocClosed(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmFileItem));
            
            IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));
        }
            
        if ( mPushListener != null )
            PushNotificationManager.getInstance().getPushReceiverObservable().removeListener( mPushListener );

        if(mPoLinkNewMsgCountCallback != null)
        	PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
        
        CoLog.i("UxDocViewerBase", "finish");
        
        // The engine is closed here, so onDestroy sees misEngineCloseCalled set and skips both
        // closing and deleting the interface handle.
        if(!misEngineCloseCalled){
            closeEngineUi();
        }
        
        if(mInlinePopup != null)
            mInlinePopup.finish();

        UiNavigationController.getInstance().setActivity(null);
        OfficeUncaughtExceptionHandler.getInstance().setDocFileItem(null);
        
        
        // The result is set before super.finish() so that it reaches the caller.
        setResult(Activity.RESULT_OK);
        
        if(mRibbonProvider != null)
			mRibbonProvider.release();
		
        // While an animation is running, this call only cancels it and skips super.finish(), so
        // the activity stays open until finish() runs again.
        if(AnimationDelegateEx.isAnimationRunning()) {
            AnimationDelegateEx.animationCancel();
        } else {
            super.finish();
        }
    }    
    
    /**
     * Guarded by misEngineCloseCalled, so repeated calls from finish() and onDestroy() close the
     * engine only once.
     */
    public void closeEngineUi()
    {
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
	    File dir = new File( strPath );
	    dir.mkdirs();
	    
        return ( dir.exists() && dir.isDirectory() ) ? true : false;
	}
	
    // 문서Zip Temp 폴더를 삭제
	protected void deleteDirectory(String strPath)
	{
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
     * PO format files lose their extension. The read-only prefix is added only after loading
     * completes, e.g. "report.docx" becomes "<read-only text> report.docx".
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

        // On tablets the title is written only when the read-only prefix was added; otherwise the
        // action bar title is left as it was.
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
    
    
    /**
     * Only for names FmFileUtil rejects: everything up to and including the first ':' is dropped,
     * e.g. "abc:def.docx" becomes "def.docx".
     */
    private String setConvertTitle ( String title )
    {
        if ( FmFileUtil.isAvailableFilename( title ) == false){
            
            if ( title.contains( ":" ) )
                title = title.substring( ( title.indexOf( ":" ) + 1 ), title.length() );
        }
        
        return title;
    }
    
    public void setTitleOff() {
        if(mIsTablet) return;
        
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
     * The argument is treated as a file path and stored in m_strFilePath. The shown title is the
     * part after the last '/', e.g. "/sdcard/a/b.docx" gives "b.docx". The read-only text is
     * appended directly, with no space.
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
    	
		if( mMessage != null && mMessage.isVisible() ){
    		mMessage.onConfigurationChanged(newConfig);
    	}
		
		// The inline popup is dismissed before the dialog manager and super react to the new
		// configuration.
		dismissInlinePopup();
		
	     m_oDialogMgr.onConfigurationChanged(newConfig);

	     mRewardAdFreeController.onConfigurationChanged();
	        
		super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onChangeOrientation(int rotation) {
        // 화면 전환시 Title 값을 다시 지정해준다.
        {
            ActionBar actionBar = getSupportActionBar();
            // The title is rebuilt only while the action bar is showing, and never for PO format
            // files.
            if (actionBar.isShowing() && !getServiceData().isPoFormatFile()) {
                setTitle();
            }
        }
        
        // A screen change before loading completes is only recorded, so it can be handled after
        // the load.
        if( m_bLoadCompleted == false )
            mReserveChangeScreen = true;

        if(mRibbonProvider != null)
            mRibbonProvider.onOrientationChanged(rotation);
        
        // TTS 기능이 실행 중이라면 orientation 변경을 알린다.
        if (isTTSMode())
            m_oTTSSelectPanel.changeOrientation();

        // On phones in action mode, rotation 1 marks the action bar for restoring; any other
        // rotation clears that mark.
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

    /**
     * File.delete() removes a directory only when it is empty, so a print folder that still holds
     * files is left in place. Only RESULT_OK and RESULT_CANCELED produce a toast.
     */
    public void onCloudPrintResult(int result) {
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

    private String mPrintDir;
    /**
     * Uses "polarisPrint" under the external cache dir and falls back to DEFAULT_PATH if that
     * folder cannot be created. The result always ends in "/", e.g. ".../cache/polarisPrint/".
     */
    public String getPrintDir() {
        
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
    
    /**
     * View mode 1 is the same value onResume() checks before showing an interstitial.
     */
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

    public void saveDocument(Context context, String strSaveName) {
        // The save mode must be set before the engine call. Plain save uses 1, save-as uses 2 and
        // save-for-print uses 6.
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

	/**
	 * Needs both the restore option and m_bRestoreNewFile.
	 */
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
}
