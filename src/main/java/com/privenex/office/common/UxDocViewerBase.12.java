package com.privenex.office.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.advertisement.PdfExportRewardedAdController;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared base for the document viewer and editor activities. It handles document reopen on resume,
 * inline popups, loading dialogs, team-file share permissions, rewarded-ad callbacks and screen
 * capture.
 */
@SuppressWarnings("deprecation")
public abstract class UxDocViewerBase extends UxOfficeBaseActivity
        implements  ActionBar.OnMenuVisibilityListener,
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
                        UiUnitView.OnCommandListener,
                        RewardedAdFreeController.RewardedAdFreeListener {
    public enum FILE_OPTION
    {
        OPTION_NONE,
        OPTION_NEW_FILE,
        OPTION_WEB_FILE,
        OPTION_NEW_TEMPLATE_FILE,
        OPTION_EXTERNAL_FILE,
        OPTION_EXPORT_PDF,
        /**
         * resumeOpenDocument sets this when it reopens from an autosave file left by an abnormal
         * exit.
         */
        OPTION_RESTORE_FILE,	// 강제종료 비정상종료처리.
        OPTION_WEBLINK_FILE,
        OPTION_ZIP_TEMP_FILE,
    }
    public enum GestureStatus
    {
        Viewer,
        Editor,
        FreeDraw,
        Panning,
    }

    public enum UI_VIEW_MODE
    {
        NORMAL_VIEW,
        FULL_WIDTH,
        TEXT_REFLOW,
        MOBILE_VIEW,
    }

    public interface TutorialSessionListener {
        void willStartTutorialSession();
        void didEndTutorialSession();
    }

	protected Activity m_Activity;
	/**
	 * Set from saved instance state when restoring, so the temp file can be tied back to its
	 * source.
	 */
	protected String m_strRestoreOriginalFilePath;	// 임시 파일을 강제 종료시 원본 파일 path
	protected String m_szAutoSavePath;				// 임시 파일을 강제 종료시 임시 파일 path
	protected boolean misAlreadyReopened = false;

	protected CoCoreFunctionInterface		m_oCoreInterface;

    protected EvCaretTask               m_oCaretHandler;
    protected UxSurfaceView 			m_oSurfaceView;

    /** Handler */
    public Handler  					m_oHandler;

	public FILE_OPTION 			        m_nFileOption;

    /** 현재 페이지 정보 */
    protected UxPageInfo                m_oPageInfo;

    /** Toggle Variables */
    private boolean                     mIsNotShowZoomRate = false;

    protected RewardedAdFreeController mRewardAdFreeController;

    private boolean mIsPostResumeRedraw;

	protected Bundle mSavedInstanceState;

    public abstract void startFindMode(boolean starting);

	public abstract void setEvListener();

    protected abstract void initRibbonTabNavigationBarEvent();

    protected abstract  void setGestureDetector(GestureStatus nGesuteTpye);

	protected int getTutorialBGColor() {
		return 0;
	}

	protected int getTutorialLineColor() {
		return 0;
	}

	protected UiInlinePopup mInlinePopup;

	public EvCaretTask getCaretTask() {
		return m_oCaretHandler;
	}

	public ObjectInlinePopupController getObjectInlinePopupController() {
		return new ObjectInlinePopupController(mInlinePopup);
	}

	public class ObjectInlinePopupController {
		public ObjectInlinePopupController(UiInlinePopup inlinePopup) {
		}

		public boolean show(boolean isClick, boolean isShowKeyBoard) {
			return show(isClick, isShowKeyBoard, false, 0, 0);
		}

		public boolean show(boolean isClick, boolean isShowKeyBoard, boolean isGivenPosition, int nPositionX, int nPositionY) {
			// Without a given position, a popup anchors at the caret, the surface centre or the
			// object centre, depending on the object type.
			int nObjectType = getObjectHandler().getObjectType();

			// 위치가 주어지지 않은 경우 캐럿, 화면 중앙 또는 개체 중앙을 사용한다.
			if (isGivenPosition == false) {
				if (nObjectType == 0) {
					// With object type 0, a click never opens the popup and returns false.
					if (isClick == true) {
						return false;
					}

					if (m_oCaretHandler.isCaretEnable()) {
						EV.CARET_INFO info = m_oCoreInterface.getCaretInfo();
						nPositionX = info.nX;
						nPositionY = info.nY;

					} else {
						android.graphics.Rect rect = getSurfaceRect();
						// Centre of the surface. Example: rect (0, 100, 1080, 1900) gives (540,
						// 1000).
						nPositionX = rect.left + rect.width() / 2;
						nPositionY = rect.top + rect.height() / 2;
					}
				} else {
					EvObjectProc.OBJECT_INFO info = getObjectHandler().getObjectInfo();
					// Midpoint of the object range. Example: start (100, 200) and end (300, 400)
					// give (200, 300).
					nPositionX = (info.startRangePoint.x + info.endRangePoint.x) / 2;
					nPositionY = (info.startRangePoint.y + info.endRangePoint.y) / 2;
				}
			}

			// The touch position must be set before the popup opens, because the popup reads it.
			getObjectHandler().setTouchPosition(nPositionX, nPositionY);
			openObjectInlinePopup(isShowKeyBoard, isGivenPosition);
			return true;
		}
	}

	/**
	 * 리본이 가려졌을경우 패널그림자가 보일수있도록 한다.
	 */
	public void updatePanelShadowVisible(){
		// Only the phone UI has this panel shadow. The view may be absent from the layout, hence
		// the null check.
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
		// The document is reopened only on the first resume. After that the existing file path is
		// kept.
		CMLog.e("PERMISSION", "UxDocViewerBase - resumeOpenDocument() - misAlreadyReopened : [" + misAlreadyReopened + "]");
		// 이미 오픈시도한 적이 있을 경우, 기존 파일경로를 항상 유지한다
		if (!misAlreadyReopened) {
			CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath : [" + m_strFilePath + "]");

			// Restore applies only when there is saved state and the autosave file still exists.
			// The document is then opened from that temp file as OPTION_RESTORE_FILE.
			if(mSavedInstanceState != null) {
				String autoRestoreFilePath = getAutoSavePath();
				CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - getAutoSavePath()) : [" + autoRestoreFilePath + "]");
				File autoRestoreFile = new File(autoRestoreFilePath);
				if(autoRestoreFile.exists()) {
					CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - autoRestoreFile.exists()");
					m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
					m_strFilePath = autoRestoreFilePath;
					m_szAutoSavePath = autoRestoreFilePath;
					// This is null when the saved state has no original path.
					m_strRestoreOriginalFilePath = mSavedInstanceState.getString("restore_original_path",null);
					CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
					CMLog.v("PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strRestoreOriginalFilePath : [" + m_strRestoreOriginalFilePath + "]");
				}
				// The saved state is cleared so it is never applied twice.
				mSavedInstanceState = null;
			}

			showLoadingProgress();
			openDocument(false);
			// Set after openDocument, so a failure thrown inside it leaves the flag false.
			misAlreadyReopened = true;
		}
	}

	public void setPostResumeRedraw() {
		mIsPostResumeRedraw = true;
	}

	public UxPageInfo getPageInfo() {
		return m_oPageInfo;
	}

	// Gesture ///////////////////////////////////////////////////////////////////////////////////////////////////////
	private GestureStateTracer mGestureStateTracer;
	public boolean isGesutreFling(){
		// mGestureStateTracer must be assigned before this is called, otherwise it throws a
		// NullPointerException.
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
		// View mode 0 never shows a banner.
		if(getViewMode() == 0)
			return;

		// While the drawing toolbar is shown, the banner appears only if the toolbar is about to
		// hide. That flag is then cleared, so it works only once.
		if(isShowingDrawingToolbar()) {
			if(!mDrawingToolbarWillbeHide)
				return;
			else
				mDrawingToolbarWillbeHide = false;
		}
	    super.showBanner();
    }

	private boolean mIsFling;

	public void setFlingFlag(boolean isFling) {
		mIsFling = isFling;
	}

	public boolean getFilingFlag() {
		return mIsFling;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// The ribbon receives the current system UI visibility flags each time focus is
			// regained.
			int nNavigationBarVisibility = getWindow().getDecorView().getSystemUiVisibility();
			mRibbonProvider.onWindowFocusChanged(nNavigationBarVisibility);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Only B2B users opening an existing file from PoLink storage get true. New files and new
	 * template files are never constrained.
	 */
	public boolean isConstraintTeamFile() {
		// B2B 사용자가 아니면 항상 false
		if (!PoLinkUserInfo.getInstance().isB2BUser())
			return false;

		if (isNewFile() || isNewTemplateFile() )
			return false;

		//  TeamSpace에서 가져오는지 여부 체크
		return getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink);
	}

	// loading progress dialog
	protected com.com.infraware.office.link.appcompat.AppCompatProgressDialog mProgressDialog;

	public void showLoading(String strTitle, String strMsg, boolean isCancelable) {
		// One dialog is created lazily and reused. Each call overwrites its title, message and
		// cancelable flag.
		if(mProgressDialog == null)
			mProgressDialog = new com.com.infraware.office.link.appcompat.AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		mProgressDialog.setTitle(strTitle);
		mProgressDialog.setMessage(strMsg);
		mProgressDialog.setCancelable(isCancelable);
		mProgressDialog.show();
	}

	public void hideLoading() {
		// Safe to call before any showLoading; it does nothing then.
		if(mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	public void cancelRevealShortcut() {
		mRibbonProvider.revealShortcut(false);
	}

	@Override
	public void removeFocusFromDocument() {
		CMLog.v("KEYBOARD", "UxDocViewerBase - removeFocusFromDocument()");
		m_oSurfaceView.setFocusable(false);
		m_oSurfaceView.setFocusableInTouchMode(false);
	}

	@Override
	public void onAltLongPress() {
		CMLog.w("KEYBOARD", "UxDocViewerBase - onAltLongPress()");
		m_oSurfaceView.setFocusable(true);
		m_oSurfaceView.setFocusableInTouchMode(true);
		m_oSurfaceView.requestFocus();
		// Shortcuts are revealed 100 ms later, after the surface has taken focus.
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
		LeoAction.actionIntentPurchaseMain(m_Activity);
		ActionFirebaseLogs.clickFunctionPremiumPDF(m_Activity);
	}


	protected boolean isActionModeSendRibbon() {
		return true;
	}

	protected void updateStarredData() { };
	protected void onStopDrawing(){ }

	protected boolean showTutorialForChromeCast() { return true; }

	protected int getScaleForNewDoc() { return 0; }

	protected void OnTextToSpeachString(String str) {

	}

	public void requestTeamFileProperties(int nServiceAction) {
		// With no network, the cached permissions are used and no loading dialog is shown.
		if (!DeviceUtil.isNetworkEnable(this)) {
			// 네트워크가 없을 경우 저장해둔 권한 사용.
			boolean bExternalFilePermission = getServiceInterface().getCacheExternalFilePermission();
			boolean bExternalSharePermission = getServiceInterface().getCacheExternalSharePermission();
			OnTeamPropertiesResult(bExternalFilePermission, bExternalSharePermission, nServiceAction);
			return;
		}

		// This dialog is dismissed in OnTeamPropertiesResult.
		showLoading("", getString(R.string.string_progress_loading), false);
		mServiceInterface.requestGetTeamProperties(nServiceAction);
	}

	@Override
	public void OnTeamPropertiesResult(boolean bExternalFilePermission, boolean bExternalSharePermission, int nServiceAction) {
		hideLoading();

		// Both permissions are required. Action 2 shows the share dialog, 3 sends a link and 4
		// sends the file. Any other value does nothing.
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
		showRewardAdFreeDialog(true);
	}

	@Override
	protected void showRewardAdFreeDialog(boolean isCanceledOnTouchOutside) {
		try {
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
		// The superclass handling runs only while ad-free time remains. The toast is shown in
		// every case.
		if (PoLinkServiceUtil.isRemainAdFreeTime(this)) {
			super.onRewardedSuccess();
		}

		// The removal time is divided by 60 for display. Example: 7200 shows 120.
		Toast.makeText(this, getString(R.string.success_reward_adfree, RewardedAdData.getRemoveAdTime(this) / 60), Toast.LENGTH_LONG).show();
	}

	// Tutorial
	@Override
	public void onClosedRewardedDlg(boolean isFirst) {
		// 다이얼로그를 처음 닫은 경우 광고 제거 기능에 대한 튜토리얼 출력하기
		if (isFirst) {
			showTutorialRewardADfreeFunction(false);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void ScreenCaapture() {
		// Runtime guard, because MediaProjection only exists from Lollipop on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		// Phones close the ribbon contents so they are left out of the capture.
		if (mIsPhone) {
			// Phone에서는 Ribbon Tab Bar를 닫는다.
			mRibbonProvider.showRibbonContents(false);
		}

		// The 500 ms delay lets the ribbon contents close before the capture permission prompt
		// appears. Request code 500 identifies the result.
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

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void onResultScreenCapture(Intent data) {
		MediaProjectionManager mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		if (mProjectionManager == null) {
			return;
		}

		// Callers pass only the data from a successful screen capture request; the result code is
		// fixed to RESULT_OK here.
		MediaProjection mediaProjection = mProjectionManager.getMediaProjection(Activity.RESULT_OK, data);

		// 기기의 실제 해상도를 얻어온다
		Point size = new Point();
		// getRealSize includes the system bars, so the capture covers the full physical screen.
		getWindowManager().getDefaultDisplay().getRealSize(size);

		int width = size.x;
		int height = size.y;
		int density = getResources().getDisplayMetrics().densityDpi;

		// The reader holds at most one image. RGBA_8888 has the same 4-byte layout that
		// copyPixelsFromBuffer expects for an ARGB_8888 bitmap.
		ImageReader mInstanceImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
		VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay(getString(com.privenex.link.R.string.app_name), width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mInstanceImageReader.getSurface(), null, null);

		mInstanceImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
			@Override
			public void onImageAvailable(ImageReader imageReader) {
				// acquireLatestImage can return null. The listener then stays attached and waits
				// for the next frame.
				Image image = imageReader.acquireLatestImage();
				if (image != null) {
					FileOutputStream out = null;
					try {
						// The listener is removed and the projection and virtual display are
						// released first, so only the first frame is saved.
						imageReader.setOnImageAvailableListener(null, null);
						mediaProjection.stop();
						virtualDisplay.release();

						Image.Plane[] planes = image.getPlanes();
						ByteBuffer buffer = planes[0].getBuffer();
						int pixelStride = planes[0].getPixelStride();
						int rowStride = planes[0].getRowStride();
						// Padding is the bytes per row beyond the visible pixels. It is 0 when
						// rowStride equals pixelStride * width.
						int rowPadding = rowStride - pixelStride * width;

						// The buffer rows may be padded, so the bitmap is made wide enough to take
						// whole rows and then cropped. Example: width 1080, pixelStride 4,
						// rowStride 4352 gives rowPadding 32, a 1088-pixel-wide bitmap, then a
						// 1080-pixel crop.
						Bitmap captureBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
						captureBitmap.copyPixelsFromBuffer(buffer);
						captureBitmap = Bitmap.createBitmap(captureBitmap, 0, 0, width, height);
						image.close();

						String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Office Editor";

						File file = new File(dirName);
						if (!file.isDirectory()) {
							file.mkdirs();
						}

						// mkdirs may fail, so the directory is checked again before writing.
						if (file.exists() && file.isDirectory()) {
							// Names are stamped to the second, so two captures in the same second
							// get the same file name.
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
						Toast.makeText(getBaseContext(), R.string.string_common_filesave_resultmsg_error, Toast.LENGTH_LONG).show();
						e.printStackTrace();
					} finally {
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
}
