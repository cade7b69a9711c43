package com.privenex.office.common;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFileInfoFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileInfoActivity;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

/**
 * Abstract base for the document viewer activities. It routes gesture events, builds the action
 * bar (icon, title, badge, share and favorite buttons), shows file info and handles action bar
 * clicks.
 */
public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener,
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
                                                                              RewardedAdFreeController.RewardedAdFreeListener
{
	private GestureStateTracer mGestureStateTracer;

	protected UxSurfaceView m_oSurfaceView;

	/* GestureDetecotr Event **/
	@Override
	public void onTouchDown() {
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
		// Indicators stay hidden for the whole pinch and come back in onScaleEnd, so these two
		// calls must stay paired.
		m_oSurfaceView.hideIndicators();
	}

	@Override
	public void onScaleEnd() {
		m_oSurfaceView.showIndicators();
	}

	@Override
	public void onGestureDetect() {
		// Spell checking is paused while a gesture runs and resumed in onGestureRelease; changing
		// one without the other leaves it stuck.
		mSpellChecker.pause();
	}
	
	@Override
	public void onGestureRelease() {
		mSpellChecker.resume();
	}

	protected ViewSwitcher mViewSwitcher;

	protected String m_sPoDrivePath;
	protected String m_sOwnerName;
	protected String m_sFileId;

	protected CoCoreFunctionInterface m_oCoreInterface;

	protected int m_nViewMode;

	protected AppCompatProgressDialog mProgressDialog;
	protected DocumentOpenProgress mDocumentOpenProgressDialog;
	protected AppCompatProgressDialog mPDFExportProgressDialog;

	protected View.OnClickListener mActionBarMenuClickListener;
	protected View.OnLongClickListener mActionBarMenuLongClickListener;

	protected LinearLayout mActionBarIconlay;
	// action bar right side icons
	protected ImageButton menuTalks;
	protected ImageButton ibFavorite;
	protected ImageButton menuShare;
	protected ImageButton menuSharee;
	protected ImageButton menuSharev;
    protected RelativeLayout mediaRouteButtonContainer;

	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback;
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

	protected TextView tvBadgeCount;
	protected UiFileInfoFragment m_oFileInfoFragmentDialog;

	protected boolean misActionMode = false;

	private boolean mIsPostResumeRedraw;

	protected void setTalkPlusListener() {
		mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {	
			@Override
			public void onGroupNewMsgCount(int nNMC, int nUNC) {
				// The badge shows the sum of both counts, e.g. 3 group messages and 2 unread items
				// show 5.
				setBadgeCount(nNMC + nUNC);
			}
		};
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
		mPoLinkMessageCallback = new PoLinkMessageManager.PoLinkMessageCallback() {			
			@Override
			public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
				// Only results with code 0 change the badge; start, failure and cancel callbacks
				// leave it as it is.
				if(resData.getResult().resultCode == 0 ) {
					// For sub-category 5 the counts are read back from the managers' cached data.
					// For sub-category 14 they come straight from the response.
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

	/**
	 * Binds the single-layout action bar. Nothing happens when actionbar_home is not found in
	 * mActionBarRootView.
	 */
	public void setViewModeActionBarIcon(){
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
			// Unlike adaptChangedActionbar, this badge adds one for a new notice. For example, a
			// notice plus 2 group messages and 1 unread item shows 4.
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
				ibBack.setImageDrawable(CommonControl.getEnableStateDrawable(this, androidx.activity.R.id.accessibility_custom_action_26));

			// mActionBarIcon is only looked up on phones. On other devices its existing value
			// decides whether the back button is hidden.
			if ( mActionBarIcon != null )
			{
				mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
				mActionBarIcon.setVisibility(View.VISIBLE);
				if( ibBack != null )
					ibBack.setVisibility(View.GONE);
			}

			// Po format files show their title without the extension.
			if(getServiceData().isPoFormatFile())
				fileName = FmFileUtil.getFilenameWithoutExt(fileName);

			mActionBarTitle.setText(setConvertTitle(fileName));
			changeFileNameColor();

			// menuTalks and menuShare are used without a null check, so the layout must contain
			// both views.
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

			checkShareIcon(menuShare);

		} // end if.
	}

	/**
	 * 즐겨찾기 버튼 표시 여부 결정. (Action Bar Popup, Ribbon Menu)
	 * Version File은 제외.
	 */
	protected void checkShowFavoriteButton()
	{
		// The favorite button is handled only in view mode 1, for non-guest users, for files that
		// are not version previews and for user levels other than 10. In all other cases the
		// button is left untouched.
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
			
			// A shared file the user does not own looks up the button in the root view, or in
			// mActionBarView when the root is null. All other files use mActionBarView.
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
			// A shared file the user does not own keeps its earlier reference.
			if(getServiceData().isMyFile() || !getServiceData().isShared()) {
				ibFavorite = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);
			}
		}

		ibFavorite.setOnClickListener(mActionBarMenuClickListener);
		ibFavorite.setOnLongClickListener(mActionBarMenuLongClickListener);

		// Restored files hide the button. Otherwise the icon shows the starred state, which is set
		// when the starred time is above 0.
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
		if( view == null )
			return;

		// The share button is always visible. It is enabled and selected only when the file is not
		// a shared folder child item.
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
		View sharedView = null;

		// Tablets always use menuShare. On phones, a file the user owns that is neither a PDF
		// viewer file nor a Po format file uses the view-mode or edit-mode share button, chosen by
		// m_nViewMode.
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
				
		// A version preview takes priority over every other action bar layout.
		if(getServiceData().isVersionPreviewFile())
		{	
			startVersionPreviewMode();
		}
		else
		{

			// Only a phone showing the user's own non-Po-format file uses the switcher. Every
			// other case uses the single layout and returns here.
			if( getServiceData().isMyFile() == false || mIsTablet == true || this.getServiceData().isPoFormatFile() == true )
			{
                setViewModeActionBarIcon();
				return;
			}
			
			//추후 정리되어야 할내용 ~~START
			mViewSwitcher = (ViewSwitcher)mActionBarRootView.findViewById(R.id.switcher);

			// View mode 0 maps to child 0 and any other mode maps to child 1. A mode other than 0
			// or 1 calls setDisplayedChild(1) again, which shows the same child.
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

			// This badge does not include the new-notice count that setViewModeActionBarIcon adds.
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
		mActionBarMenuClickListener = new View.OnClickListener(){	

			@Override
			public void onClick(View view) {
				// Clicks are dropped while the ribbon blocks top menu clicks. Long presses are not
				// gated this way.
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
		String text = getResources().getString(R.string.string_progress_saving);
		// The dialog is created once and then reused. Being cancelable lets the user dismiss it
		// with back.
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
		// An IllegalArgumentException during dismissal is logged and swallowed, and any dialogs
		// after the one that threw are left as they are. The PDF export dialog is hidden rather
		// than dismissed.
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
		File file = new File(getFilePath());

		FmFileItem fileItem = new FmFileItem(file);
		fileItem.m_strFileId = m_sFileId;
		fileItem.isMyFile = getServiceData().isMyFile();
		fileItem.shared = getServiceData().isShared();
		// The long literal makes the multiplication run in long, converting the share time to
		// milliseconds without int overflow.
		fileItem.shareCreateItem = PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L;
		// When m_sOwnerName is null the current user's full name is used. Po format files always
		// take m_sOwnerName, even when it is null.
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
		
		// The upload path takes priority; m_sPoDrivePath is used only when it is null.
		fileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();
			
		// When no positive update time is stored, the file's modification time is used, which is 0
		// for a missing file.
		if(m_nUpdateTime > 0)
			fileItem.m_nUpdateTime = m_nUpdateTime;
		else
			fileItem.m_nUpdateTime = file.lastModified();		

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
			
			// The page count is set for every type except 6. Character counts are set only for
			// types 2, 18 and 3.
			if(getDocExtensionType() != 6)
				m_oFileInfoFragmentDialog.setPageNumber(m_oCoreInterface.getPageCount());
			
			if(getDocExtensionType() == 2 || getDocExtensionType() == 18 || getDocExtensionType() == 3)
			{
				m_oFileInfoFragmentDialog.setCharacterNumber(m_oCoreInterface.getNumberOfCharactors());
				m_oFileInfoFragmentDialog.setCharacterNumberWithoutSpace(m_oCoreInterface.getNumberOfCharactorsWithoutSpace());
			}
			
			// New, template and Po format files take the author from the file item; other files
			// read it from the core.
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

		hideTextBookMark();
		hideInlinePopup();

		// The bookmark and inline popup are hidden before this check, so they close even in action
		// mode.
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
			// Constrained team files request their properties instead of opening the share dialog.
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

		// Files outside PoLink storage, and new or template files, must first be saved to the
		// drive. These paths return without changing the star.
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

		// The tooltip appears only once: the stored click count must be 0 or less and is raised
		// after showing. It is delayed by 1000 ms when isShowToolTop is true.
		if(PoLinkUserInfo.getInstance().getUserData().level != 5)
		{
			if(getServiceData().getStarredDataTime() <= 0) //등록된 경우에는 ToolTip 동작불필요~
			{
				final int count = PreferencesUtil.getAppPreferencesInt(this , getPackageName()+"_preferences", "FavoriteIconClicCount",0);
				if(count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0)
				{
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
		
		updateStarredData();
		// The log reads the starred time after updateStarredData has been called.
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
		// Always returns true, so a long press is consumed even when no tooltip is shown.
		return true;
	}
}
