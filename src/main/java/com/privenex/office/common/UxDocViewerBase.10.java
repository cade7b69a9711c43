package com.privenex.office.common;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.tutorial.TutorialView;
import com.privenex.util.EditorUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.MTPSyncManager;
import com.sysafen.filemanager.database.FmAutoRestoreDataBase;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiBaseContentPanelFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.word.UiTextToSpeechPanel;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, DialogShareSelectListener, poCloudPrintManager.OnPrintListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener, RewardedAdFreeController.RewardedAdFreeListener {


    public enum UI_VIEW_MODE { NORMAL_VIEW, FULL_WIDTH, TEXT_REFLOW, MOBILE_VIEW };


	public Handler m_oHandler;
	protected CoCoreFunctionInterface m_oCoreInterface = null;
	protected String m_szAutoSavePath;
	protected CommunicationMessage mMessage;

	///////////////////////////////////////////////////////////////////
	// save pdf for print
	///////////////////////////////////////////////////////////////////
	protected String m_strSavePath = null;
	protected AppCompatProgressDialog mProgressDialog;
	///////////////////////////////////////////////////////////////////

	protected TextView tvBadgeCount;
	protected ImageButton menuDrawingMode;
	protected ImageButton menuMobileViewMode;
	protected boolean mIsPause = false;

	protected boolean misActionMode = false;


	protected int mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	protected int mOriginalViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	protected boolean misKeepMobileViewMode = false;

	protected ETutorialType mTutorialType;
	protected TutorialView mTutorialView;
	protected boolean mHidedForPivot;
	private final DialogListener mNotVerifyDialogListener;
	public boolean mScrollUp;
	protected Handler mActionbarHideHandler;

	public void deleteAutoSavedFile() {
		CMLog.e("LC", "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
		// Null or empty paths are skipped. The restore database entry is removed even when the
		// file is already gone.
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

	/**
	 * Full width and text reflow exclude each other. setNoMarginViewMode is called both to turn
	 * the mode on and to turn it off, so it is only called when the state really changes; an extra
	 * call would leave the engine out of step with mCurrentViewMode.
	 */
	public void setFullWidthView(boolean enabled) {

		if ( enabled ) {
			if ( getCurrentViewMode() != UI_VIEW_MODE.FULL_WIDTH.ordinal() ) {
				// This cannot recurse back, because the disabling branch of setTextReflow never
				// calls setFullWidthView.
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

	/**
	 * Mirrors setFullWidthView: the engine call is made only on a real change, and disabling
	 * resets to NORMAL_VIEW only from TEXT_REFLOW.
	 */
	public void setTextReflow(boolean enabled){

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
		if ( enabled ) {
			// The viewer drawing is hidden in mobile view, except for extension type 3.
			if (getDocExtensionType() != 3) {
				m_oCoreInterface.setViewerDrawingShow(false);
			}

			//모바일 보기 중에는 펜 버튼 동작 안함
			if( menuDrawingMode != null )
				menuDrawingMode.setEnabled(false);

			//펜 사용 중이면 펜 정지
			if(isShowingDrawingToolbar())
				onStopDrawing();

			// The mode in effect before this call is recorded so that leaving mobile view can
			// return to it through restoreOriginalViewMode.
			mOriginalViewMode = getCurrentViewMode();

			if ( !isMobileViewMode() ) {

				// Full width is switched off before the mode becomes MOBILE_VIEW; once the mode
				// changes, setFullWidthView(false) would no longer reach the engine.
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

				// Pen drawing is shown again only if it is set to be shown.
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

	/**
	 * Called while the current mode is still MOBILE_VIEW, so enabling full width or reflow reaches
	 * the engine. For NORMAL_VIEW both setters are no-ops, so the mode is set explicitly.
	 */
	protected void restoreOriginalViewMode() {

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

		FmtPOShare.ShareFragmentType eType = FmtPOShare.ShareFragmentType.MAIN;
		// Files in the PO format are shared from their converted path instead of m_strFilePath.
		String szSharePath = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
		FmFileItem element = FmFileUtil.makeFileItem( new File( szSharePath), getFileId(), getServiceData().getTaskId() );
		element.shared = mServiceInterface.isShared();
		element.isMyFile = mServiceInterface.isMyFile();
		element.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());

		ArrayList<FmFileItem> markListItem = new ArrayList<>();
		markListItem.add( element );

        // Orange DMFI users skip the dialog and go straight to mail attachment.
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

		// Unverified users cannot use IMPROVEDSHARE or GROUPSHARE. They can use SENDLINK only when
		// the first item is already shared with publicAuthority 1. Other types continue to the
		// dispatch below.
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

		// GROUPSHARE has no case here, so for a verified user it does nothing. The second argument
		// picks the share screen: 0 for share, 1 for send link.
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
		if(oContentPanel != null) {
			oContentPanel.inflate();
		}

		// createState and add fragment
		if(!hasContentPanelView()){
			FragmentManager oFM = getFragmentManager();
			FragmentTransaction oFT = oFM.beginTransaction();
			// This tag must match the tag used by hideContentPanelFragment and
			// hasContentPanelView.
			oFT.add(R.id.panel_holder, pnlFragment, UiBaseContentPanelFragment.class.getSimpleName());
			oFT.commit();
		}
	}

	protected void hideContentPanelFragment() {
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
		CMLog.v("PRINT", "UxDocViewerBase - cloudPrintProc()");

		// A non-null m_strSavePath means a print export is already under way, so repeated taps
		// start nothing new.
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

			// Example: for a file "report.docx" the export goes to getPrintDir() + "report.pdf".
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
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath));
        // Returns 0 when no file item can be built for the path.
        if(oFileItem == null)
            return 0;

        return oFileItem.m_nSize;
    }

    ///////////////////////////////////////////////////////////////////
	// ChromeCast
	///////////////////////////////////////////////////////////////////
	protected boolean showCastInfoDialog() {

		// Returns true only when the info dialog was shown. Orange users get their own message
		// text.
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
		// Cast connection events are ignored while the activity is paused.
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

		setRibbonFullMode(false);

		if ( mIsPhone )
			showActionbar();

		notifyIntoFullMode(false);
	}

	/**
	 * Tablets hide the menus through the ribbon full mode, phones by hiding the action bar.
	 */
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
		// Zoom mode 3 returns the actual zoom ratio. Any other mode returns the mode value itself,
		// so the caller gets one int that holds either a ratio or a mode.
		return m_oCoreInterface.getZoomMode() == 3 ? m_oCoreInterface.getCurrentZoomRatio() : m_oCoreInterface.getZoomMode();
	}

	// 서비스 메시지 처리
	@Override
	public void onServiceResult(int requestCode, Object... result) {
		super.onServiceResult(requestCode, result);

		switch (requestCode) {

			case 56: {
				// result[0] must be a Boolean and result[1] an Integer; a null value fails on
				// unboxing.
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
				// The page number is passed to the handler under the key "readPosition" instead of
				// being applied here.
				Message msg = EditorUtil.createMessage(m_oHandler, -1318, "readPosition", nPage);
				m_oHandler.sendMessage(msg);
				break;
			}
		}
	}

	/**
	 * Relies on the enum order: only NORMAL_VIEW (0) and FULL_WIDTH (1) pass, so TEXT_REFLOW and
	 * MOBILE_VIEW hide the page indicator. Reordering UI_VIEW_MODE changes this result.
	 */
	public boolean canDisplayPageIndicator() {
		return getCurrentViewMode() <= UI_VIEW_MODE.FULL_WIDTH.ordinal();
	}

	public void setBadgeCount(int nBadgeCount) {

		if (tvBadgeCount == null)
			return;

		// Zero and negative counts hide the badge. Counts above 99 are capped, so 150 shows "99+"
		// and 42 shows "42".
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
		if (!actionbarShowHideAble())
			return;

		CMLog.e("FULL_VIEW_MODE", "updateActionbar");
		// Any pending hide is dropped before a new one is queued, so repeated calls within 500 ms
		// restart the delay and only one hide runs.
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
		if (!actionbarShowHideAble())
			return;

		CMLog.e("FULL_VIEW_MODE", "scrollAfterActionbarhide,  mScrollUp = "+mScrollUp);
		if (getSupportActionBar().isShowing() && mScrollUp) {
			setRibbonFullMode(true);
			hideMenuInterface();
		}
		// The flag is cleared whether or not the bar was hidden, so each scroll-up triggers at
		// most one hide.
		mScrollUp = false;
	}

	public boolean actionbarShowHideAble() {
		// View mode 0, action mode, a visible tutorial or a running ribbon animation all block
		// showing or hiding the bar.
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
		// A swipe where firstX > secondX enters full mode. The reverse swipe leaves full mode only
		// when the document is scrolled to the top (nCurPosY <= 0) and the ribbon is not in fit
		// mode.
		if (firstX > secondX && !mRibbonProvider.isFullMode()) {
			if ( getDocType() != 3 || m_oCoreInterface.isContinuousMode() ) {
				setRibbonFullMode(true);

				if( getDocType()== 2 )
					setFlingFlag(false);
			}

		}else if (firstX < secondX && mRibbonProvider.isFullMode() && info.nCurPosY <= 0 && !mRibbonProvider.isFitMode() ) {
			setRibbonFullMode(false);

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
		// The message view follows the ribbon only while it is visible. The ribbon is always
		// updated.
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
		// The database instance is created for this single update and released right after it.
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

	// TTS
	protected UiTextToSpeechPanel m_oTTSSelectPanel = null;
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

		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, true);
		m_oTTSSelectPanel.show(true);
		m_oTTSSelectPanel.initialize();

		// Requests a new layout once the TTS panel is shown, so the surface can account for it.
		getSurfaceView().requestLayout();
	}

	protected void pivotTutorial() {

		if(mTutorialView == null || mTutorialType == ETutorialType.Unknown) return;

		if(!mTutorialView.isShown()) return;

		mTutorialView.hide();

		// This marks that the tutorial was hidden by the pivot, not dismissed by the user. Only
		// the chrome cast and favorite tutorials are shown again.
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
		CMLog.d("tutorial", "UxDocViewerBase - startFirstTutorial() - START");

		// Tutorials are only started while the action bar is visible.
		if (!getSupportActionBar().isShowing()) {
			CMLog.e("tutorial", "UxDocViewerBase - startFirstTutorial() - getSupportActionBar().isShowing() : false");
			return;
		}

		boolean bTutorialShown = false;

		// Only the first tutorial not yet shown runs on each call, in this priority order. The
		// reward guide runs at most once, and only when RewardedAdData.isDoNotShowAgain is true.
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

		// The listener is told only when a tutorial was actually shown.
		if ( mTutorialListener != null && bTutorialShown ) {
			mTutorialListener.willStartTutorialSession();
		}
	}

	// listener
	protected TutorialSessionListener mTutorialListener;
}
