package com.privenex.office.common;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.WindowManager;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxDialogManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.service.PoDocErrorReportDialog;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiWikiDictionary;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler,
													DialogShareSelectListener, poCloudPrintManager.OnPrintListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener,
													CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener,
													UiUnitView.OnCommandListener, RewardedAdFreeController.RewardedAdFreeListener {

	public boolean		m_bPassword;
	protected boolean		m_bTotalLoadCompleted;
	protected boolean		m_bFormatTemplateFile;
	protected boolean		m_bPreviewTempFile;
	protected boolean		mOpenFailed;
	private	boolean			mIsTruncated;
	private	int				m_nNewPptType;

	protected boolean		m_bRestoreNewFile;
	protected String 		m_strRestoreOriginalFilePath;

	protected boolean 		m_bGuideFile;
	protected String 		m_sOpenSearchKey;
	protected AppCompatProgressDialog	mProgressDialog;
	protected AppCompatProgressDialog mPDFExportProgressDialog;
	protected DocumentOpenProgress mDocumentOpenProgressDialog;
	protected AppCompatProgressDialog mRewardedAdLoadingDlg;

	protected	CoCoreFunctionInterface	m_oCoreInterface;
	protected	UxSurfaceView 			m_oSurfaceView;
	protected	DocState			mRenderingState;
	protected	UxPageInfo				m_oPageInfo;
	protected	int						m_nViewMode;
	protected	int						m_nStartViewMode;
	protected	boolean		 			m_bLoadCompleted;
	protected	UxDialogManager			m_oDialogMgr;
	protected	UxGestureDetector		m_oGestureDetector;
	protected	ICoDocViewerCB 			m_oViewerCB;
	protected	boolean					m_bOpenFileSetZoom;
	protected	int						mOpenErrorCode;
	private		ActionMode				m_oImageCropMode;

	protected	EvViewerObjectProc		mEvViewerObjectProc;
	protected	String 					m_sPoDrivePath;
	protected	String					m_sOwnerName;
	protected	String					m_sFileId;
	private		String 					mStrTempPath;
	private		String					mStrFavoriteTempPath;

	private		String					mStrBookMarkPath;

	public		Handler					m_oHandler;

	protected	UiMessageDialog			m_oMsgDialog;
	UiWikiDictionary					m_oWikiDic;

	public			UxUserPatternHelper		m_oUserPatternHelper;

	/* internal file move option & path */
	public		enum		FILE_OPTION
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
	
	public		FILE_OPTION				m_nFileOption;
	private final	String 	DEFAULT_PATH;
	
	private GestureStateTracer mGestureStateTracer;

	protected void onLoadFail(int a_nErrorCode) {

		CMLog.e("LC", "UxDocViewerBase - onLoadFail() - a_nErrorCode : ["+a_nErrorCode+"]");

		mOpenErrorCode = a_nErrorCode;
		// a PoDrive file updated within the last minute may still be synchronizing
		if(a_nErrorCode == -1 && isDocumentinPoDrive()){
			// The update time must be within 60000 ms (one minute) of now. The viewer then closes
			// with a sync notice and skips every step below, error reporting included.
			if((System.currentTimeMillis() - m_nUpdateTime <= 60000)){
				Toast.makeText(UxDocViewerBase.this, getString(R.string.err_needs_synchronize), Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		}
		
		m_bLoadCompleted = false;
		int strID = 0;
		mRenderingState.onLoadFail();

		boolean isPasswordSet = true;
		// -41, -39 and -5 fall through into the -40/-22 branch with isPasswordSet cleared, so
		// askDocumentPassword gets false for those codes and true for -40 and -22. Both branches
		// return before mOpenFailed is set and before the -259 error message is posted.
		switch(a_nErrorCode) {
		case -41:
		case -39:
		case -5:
			isPasswordSet = false;
			// fall through
		case -40:
		case -22:
			askDocumentPassword(isPasswordSet);

			FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, a_nErrorCode, fileItem));
			return;
		// A retry prompt replaces the error message and the sync error report.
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

		// The switch gives strID a non-zero value on every path that reaches here. The message
		// carries no "CloseOrNot" key, so the -259 handler closes the viewer once the dialog is
		// answered, unless the code is 32.
		mOpenFailed = true;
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
		// Code 32 marks the document as truncated. The -259 handler treats 32 as a case that
		// leaves the viewer open after the message.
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

		int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		CMLog.e("PERMISSION", "UxDocViewerBase - showLoadingProgress() - permissionCheck : ["+ permissionCheck +"]");

		// Returning here creates neither progress dialog, so mProgressDialog and
		// mDocumentOpenProgressDialog keep whatever they held before.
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

		mProgressDialog = new AppCompatProgressDialog(UxDocViewerBase.this, DlgFactory.getDefaultAlertDialogStyle(UxDocViewerBase.this));
		mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);

		mDocumentOpenProgressDialog = new DocumentOpenProgress(UxDocViewerBase.this);
		// The progress is not shown while finishing. A BadTokenException from a window that is
		// already gone is ignored, so opening goes on without it.
		if (!isFinishing()) {
			try{
				mDocumentOpenProgressDialog.show();
			} catch(WindowManager.BadTokenException e) {
			}
		}

	}

	/**
	 * Builds the export progress without showing it. It is a 0..100 horizontal bar, and touches
	 * outside it are ignored.
	 */
	protected void createPdfExportLoadingProgress()
	{
		CharSequence title = getText(R.string.string_word_menu_pdf_export);

		mPDFExportProgressDialog = new AppCompatProgressDialog(UxDocViewerBase.this, DlgFactory.getDefaultAlertDialogStyle(UxDocViewerBase.this));
		mPDFExportProgressDialog.setTitle(title);
		mPDFExportProgressDialog.setMessage(getString(R.string.string_progress_loading));
		mPDFExportProgressDialog.setIndeterminate(false);
		mPDFExportProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		mPDFExportProgressDialog.setMax(100);

		mPDFExportProgressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch, so the cancel button is the only
	 * way for the user to close it.
	 */
	protected void showRewordedAdLoadingProgress()
	{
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
	 * Nothing is shown once the activity is finishing. Every choice closes the viewer except a
	 * report sent while the network is up.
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

	private void initMemberVariable(){
		//surface view
		m_oSurfaceView = (UxSurfaceView)this.findViewById(R.id.surface);
		m_oPageInfo = new UxPageInfo(this, m_oSurfaceView);
		m_oSurfaceView.setPageInfo(m_oPageInfo);

		mStrTempPath = FmFileDefine.ENGINE_TEMP_PATH;
		mStrFavoriteTempPath = FmFileDefine.ENGINE_FAVORITE_TEMP_PATH;
		// Stays null when no external cache directory exists, and then no bookmark directory is
		// made.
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
		//viewer callback
		m_oViewerCB = new ICoDocViewerCB(m_oSurfaceView, mEvViewerObjectProc, this);
		m_oSurfaceView.setObjectHandler(mEvViewerObjectProc);
		
		m_oWikiDic = new UiWikiDictionary(this, m_oSurfaceView);

		m_oUserPatternHelper = new UxUserPatternHelper(this);

		// Each temp path falls back to DEFAULT_PATH when makeDirectory fails for it.
		if(mStrTempPath != null){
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
		// The handler is created before the extras check, so m_oHandler is set even when the
		// activity finishes at once for missing extras.
		m_oHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				UxDocViewerBase.this.handleMessage(msg);

			}
		};

		Bundle bundle = getIntent().getExtras();
		// Without extras the viewer finishes, and every field below keeps its previous value.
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
			m_bRestoreNewFile = bundle.getBoolean("restore_new_file", false);

			/** set file id */
			setFileId(bundle.getString("restore_file_id", null));
			m_strRestoreOriginalFilePath = bundle.getString("restore_original_path", null);
		}
		else if(bundle.getBoolean("weblinkfile", false)) {
			m_nFileOption = FILE_OPTION.OPTION_WEBLINK_FILE;
		}

		m_bGuideFile = bundle.getBoolean("guide_file", false);
		// Read again outside the option chain, so m_bPreviewTempFile follows the flag even when an
		// earlier flag chose the option.
		m_bPreviewTempFile = bundle.getBoolean("preview_temp_file", false);
		m_nNewPptType = bundle.getInt("ppt_type", 0);
		m_strCurrentPath = bundle.getString("current_path");
		m_bOpenFileSetZoom = bundle.getBoolean("open_file_set_zoom", true);
		m_bExcuteByOtherApp = bundle.getBoolean("by_other_app", false);

		// "Doc_open_mode" defaults to 1. Any other value, or exceeded usage, starts and stays in
		// view mode 1. Only a value of 1 within usage gives mode 0.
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

		// Messages still queued after finish() are dropped.
		if (isFinishing()) {
			return;
		}

		Bundle oBundle = msg.getData();
		String title = getResources().getString(R.string.string_progress_app_name_version);

		switch (msg.what)
		{
		case -1318: // move to the saved reading position
			showBookMarkPosition(oBundle.getInt("readPosition"));
			break;
		case -334: // hide the action bar
			// The toggle is called only while the bar is showing, so this message only ever hides
			// it. It applies to doc type 5 or view mode 1.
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
			// Shown only while the engine is busy. Cancelling the dialog clears the
			// engine-in-progress flag.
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
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();

			// The export dialog is hidden rather than dismissed, so the same instance can be shown
			// again.
			if( mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing() )
			{
				mPDFExportProgressDialog.hide();
			}

			setEngineInProgress(false);

			if(oBundle != null)
			{
				// Missing keys default to -1 for the string id, which becomes the generic error
				// title, to -1 for CloseOrNot and to 0 for the code. Error code -7 with the
				// view-only string shows that text followed by " (-7)".
				int nStrID = oBundle.getInt("ErrorStrId", -1);
				int nCloseOrNot = oBundle.getInt("CloseOrNot", -1);
				int nErrorCode = oBundle.getInt("ErrorCode", 0);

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

				boolean isDoExecuteOnNoRenderingMode = nErrorCode == 32;
				// The viewer stays open when the sender set CloseOrNot to any value, or when the
				// code is 32.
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
				// Same cleanup as -259 without the error dialog. The options menu is refreshed
				// afterwards.
				if (mProgressDialog != null && mProgressDialog.isShowing())
				    mProgressDialog.dismiss();
				
				if( mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing() )
				{
					mPDFExportProgressDialog.hide();
				}
				setEngineInProgress(false);
				invalidateOptionsMenu();
				break;
			}
		}
	}

	public void setImageCropMode(ActionMode mode) {
		m_oImageCropMode = mode;
	}

	/**
	 * Applies the crop in the engine and drops the stored action mode before the menu is rebuilt.
	 */
	public void finishImageMaskMode() {
		m_oCoreInterface.setApplyCrop(); // apply
		m_oImageCropMode = null;
		invalidateOptionsMenu();
	}
	public void cancelImageMaskMode() {
		m_oCoreInterface.cancelApplyCrop();
	}

	public void onImageMaskMode() {
		// Crop mode is entered only when not already active. Focus goes to the surface either way.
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
}
