package com.sysafen.document.controller;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.activity.ActNLoginMain;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.dialog.DlgReqAuthority;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.setting.ActPOSettingGeneralSync;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.ShareProperty;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, PoLinkLifecycleListener.ApplicationBackgroundStateListener
																, UxSdCardHandler
																, PoLinkPreloadInfo.PreloadInfoListener
																, PoLinkProductInfo.PoLinkProductInfoListener
																, PoLinkUserAction.PoLinkUserActionListener
																, PoLinkUserInfo.PoLinkAdGroupInfoListener
																, PoLinkUserInfo.PoLinkPaymentListener
																, ITeamPlanResultListener
																, PoLinkMessageManager.PoLinkNewMsgCountResult
																, CloudLoginManager.OnLoginNotifyListener
																, PoLinkHttpInterface.OnHttpAnnounceResultListener
																, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener
																, PoLinkHttpInterface.OnHttpInAppMediaListener
																, PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener
																, PoLinkHttpInterface.OnHttpPaymentResultListener
																, PoLinkHttpInterface.OnHttpSendMailResultListener
																, PoNotificationReceiver.NotificationClickListener
																, RewardedAdFreeController.RewardedAdFreeListener ///< 광고 제거
                                                                , FmtHomeFileBrowser.FmtHomeFileBrowserListener ///< file 브라우저 custom event 처리
                                                                , FmtHomeFileBrowser.FmtHomeZipFileListener
																, FmtHomeNavigator.FmtHomeNavigatorListener ///< file 브라우저 Navigator event 처리
																, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener
																, FmtHomeScreen.FmtHomeScreenListener ///< fileBrowser의 메인 메뉴 처리
																, ActNHomeActionBarMgr.ActNHomeActionBarListener  ///< ActNHomeActionBar 의 터치 처리
																, PoRssNewNotice.OnPoRssNoticeResultListener
																, AutoRestoreUtil.OnRestoreListener
{
	private int mPage = 0;
	private Dialog mSyncDocjumpDialog = null;
	private Dialog mLargeDocDialog;
	private ActNHomeActionBarMgr mActionBarMgr;
	private UIAnnounceData mAnnounceData;
	private FrameLayout mDimLayout;

	private void showLargeDocGuideDialog()
	{
		// 자동복구 확인창이 있는 경우 creaate 하지 않는다
		if(hasAutoRestoreFile())
		{
			return;
		}

		if( mLargeDocDialog != null && mLargeDocDialog.isShowing() )
		{
			return;
		}
		// 와이파이 상태가 아닌 경우에만
		if(!PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("KeyautoSynchronizeWifiOnly", false) == false)
		{
			return;
		}


		// 와이파이 네트워크활성화 상태인 경우
		if(DeviceUtil.isNetworkWIFIEnable(mActivity))
		{
			return;
		}

		// 초대용량문서를 업로드 가능하도록 이미 설정한 경우
		if( PoLinkDriveUtil.isAllowUploadBigSize(mActivity) == true)
		{
			return;
		}

		// 대용량 문서가 있는경우
		boolean isthere = PoLinkDriveUtil.hasUploadBigSizeFile(mActivity);
		if (isthere == false)
		{
			return;
		}

		// Positive opens the sync settings, negative chains into the sync-jump dialog, and neutral
		// allows large uploads and syncs at once. Every choice dismisses this dialog.
		mLargeDocDialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.large_capacity_title), R.drawable.popup_ico_warning, mActivity.getString(R.string.large_capacity_content), mActivity.getString(R.string.wifi_setting), mActivity.getString(R.string.login_page_jump), mActivity.getString(R.string.another_account_login_continue), true
		, (positive, negative, neutral, index) ->
		{
			if(positive)
			{		// 동기화 설정 화면으로 이동
				mActivity.startActivity(new Intent(mActivity, ActPOSettingGeneralSync.class));
			}
			else if( negative )
			{		// 동기화 문서 다이얼로그로 이동
				showSynDocJumpDialog();
			}
			else
			{		// 기타 셀룰러를 통해 문서 동기화 요청
				PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
				PoLinkDriveUtil.synchronizePoDrive(mActivity);
			}
			// The field is assigned before show(), so it refers to this dialog when the callback
			// runs.
			mLargeDocDialog.dismiss();
		});

		mLargeDocDialog.show();
	}

	private void showSynDocJumpDialog()
	{
		// 자동복구 확인창이 있는 경우 creaate 하지 않는다
		if(hasAutoRestoreFile())
		{
			return;
		}

		if( mSyncDocjumpDialog != null && mSyncDocjumpDialog.isShowing() )
		{
			return;
		}

		// Either button starts a sync. Only the negative button also allows large uploads first,
		// so that sync includes them.
		mSyncDocjumpDialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.sync_jump_title), R.drawable.popup_ico_warning, mActivity.getString(R.string.sync_jump_content), mActivity.getString(R.string.confirm), mActivity.getString(com.google.sample.castcompanionlibrary.R.string.cancel), null, true
		, (positive, negative, neutral, index) ->
		{

			if(negative)
			{
				PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
			}
			PoLinkDriveUtil.synchronizePoDrive(mActivity);
			mSyncDocjumpDialog.dismiss();
		});

		mSyncDocjumpDialog.show();
	}

	private List<Account> loadAccount() {
		// Accounts are regenerated before being read, so the list matches the database.
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
		List<Account> result = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
		return result;
	}

	private void goWriteReview() {
		String package_name = PoLinkServiceUtil.getMarketUrl(mActivity.getApplicationContext());
		Intent intent = new Intent();
		// The intent carries only the market URL as data and no explicit action.
		intent.setData(Uri.parse(package_name));
		mActivity.startActivity(intent);
	}

	private void dimFileBrowser(boolean enable) {
		if ( mDimLayout != null )
		{
			if ( enable == true ) {
				mDimLayout.setVisibility(View.VISIBLE);
				// 딤 영역의 터치를 소비한다
				mDimLayout.setOnClickListener(v -> {
				});
			} else {
				mDimLayout.setVisibility(View.GONE);
				mDimLayout.setOnClickListener(null);
			}
		}

		if ( enable == true ) {
			lockLeftPanel(true);
		} else {
			// Undimming leaves the left panel locked while the message panel is in full mode.
			if (isMessagePanelFullMode() == true)
			{
				lockLeftPanel(true);
			}
			else
			{
				lockLeftPanel(false);
			}
		}
	}

	@Override
	public void onClickCommunication()
	{
		AppCompatActivity activity = mActivity;
		LeoAction.actionIntentPurchaseMain(activity);
		ActionFirebaseLogs.clickBtnMenuPremium(activity);
	}

	private void moveToTargetPath(String targetPath)
	{
		PODrive drive = getDrive(EStorageType.FileBrowser);

		FmFileItem fileItem = drive.requestGetFolderItem(FmFileUtil.addPathDelemeter(targetPath));
		// Stops before any navigation when the target folder is missing or hidden.
		if (fileItem == null || fileItem.hide)
		{
			return;
		}

		if (targetPath.contains("PATH://drive/"))
		{
			targetPath = targetPath.replace("PATH://drive/", "/");
        }

		StringTokenizer token = new StringTokenizer(targetPath, "/");
		ArrayList<String> list = new ArrayList<String>();
		String path = "PATH://drive/";
		list.add(path);

		FmFileItem newTargetFile = null;
		String tmpStr = null;

		// 루트부터 대상 폴더까지의 경로를 차례로 만든다
		while (true == token.hasMoreElements())
		{
			tmpStr = token.nextElement().toString();
			path += (tmpStr + "/");
			list.add(path);
		}

		boolean hasNullPath = false;
		for (String targetpath : list)
		{
			if (TextUtils.isEmpty(targetpath))
			{
				hasNullPath = true;
			}
		}

		if (!hasNullPath)
		{
			// Each level from the root down is opened in order, and the file list is sent after
			// every open that returns 0. A level that fails is skipped and the loop goes on to the
			// next one.
			for (String targetpath : list)
			{
				newTargetFile = drive.requestGetFolderItem(targetpath);

				if (newTargetFile != null && drive.requestExcute(mActivity, newTargetFile) == 0)
				{
					sendFileList(drive, drive.getFileList());
				}
			}
		}
	}

	@Override
	protected void switchPoDriveTargetFolder(EStorageType newStorageType, FmFileItem targetFolderItem)
	{
		// Storage Type 변경
		loadDrive(newStorageType);

		openFileBrowser(false);

		// 루트 폴더 변경
		PODrive drive = mHelper.getDrive(newStorageType);
		drive.setRootItem(targetFolderItem);

		mStatus.setIsSwichedStarredToPoDrive(true);
	}

	private FmFileItem convertCoworkGetToFmFileItem(PoResultCoworkGet obj)
	{
		PoCoworkWork work = obj.work;

		FmFileItem item = null;
		item = PoLinkDBManager.getInstance(mActivity).getPoDriveFile(work.fileInfo.id);

		// A file already in the local PO Drive database is reused and only its share fields are
		// overwritten.
		if( item != null )
		{
			item.shared = true;
			item.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
			// Long.parseLong throws NumberFormatException when the share id is not numeric.
			item.shareId = Long.parseLong(work.id);
			item.ownerName = work.owner.name;
		}
		else
		{
			item = new FmFileItem();
			item.m_bIsFolder = false;
			item.shared = true;
			item.m_strFileId = work.fileInfo.id;
			item.m_strName = FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
			item.m_strExt = FmFileUtil.getFileExtString(work.fileInfo.name);
			item.m_nSize = work.fileInfo.size;
			item.lastRevision = work.fileInfo.revision;
			// Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000. The 1000L makes
			// the product a long.
			item.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
			item.setExtType(item.m_strExt);

			if (work.id != null && !TextUtils.isEmpty(work.id)) {
				item.shareId = Long.parseLong(work.id);
			}

			if (work.owner != null) {
				item.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
				item.m_strAccountId = work.owner.id;
				item.ownerName = work.owner.name;
			} else {
				item.isMyFile = false;

				item.ownerName = "";
				item.m_strAccountId = "";
			}
		}
		return item;
	}

	private boolean isShareValidUser(PoResultCoworkGet obj)
	{
		String userEmail = PoLinkUserInfo.getInstance().getUserEmail();

		PoCoworkWork work = obj.work;

		if (work == null || TextUtils.isEmpty(work.id))
		{
			return false;
		}

		// A work with publicAuthority 0 and attendees admits only a listed attendee, matched by
		// email ignoring case. Every other case, including 0 with an empty list, admits the user.
		if (work.publicAuthority == 0 && obj.attendanceList.size() > 0)
		{
			for (PoCoworkAttendee attend : obj.attendanceList)
			{
				if (userEmail.equalsIgnoreCase(attend.email))
				{
					return true;
				}
			}

			return false;
		}

		if (work.publicAuthority == 1 || work.publicAuthority == 2)
		{
			return true;
		}

		return true;
	}

	@Override
	public void onGroupNewMsgCount(int notice, int msg)
	{
		// 신규 공지사항이 있는경우
		if (PoLinkServiceUtil.isNewNotice(mActivity))
		{
			// An unread announcement counts as one extra notice.
			notice += 1;
		}

		if (mActionBarMgr == null)
		{
			return;
		}

		// Orange pro users see the notice count alone. Others see notices plus team messages, e.g.
		// 2 + 1 notices and 3 messages show 6.
		if (PoLinkUserInfo.getInstance().isOrangeProUser())
		{
			mActionBarMgr.setNewMessageCount(notice);
		}
		else
		{
			// 팀 메시지 + 공지사항 /  공지사항
			mActionBarMgr.setNewMessageCount(notice + msg);
		}
	}

	private void checkLandingData(int landingId, String param)
	{
		Log.d("UIHomeController" , "LandingId = " + landingId);
		// Landing is ignored while the permission request UI is showing.
		if (PermissionManager.getInstance().isShowing() == true)
		{
			return;
		}

		Intent intent = null;
		// A pending auto-restore file blocks the settings and sign-up landings so they do not
		// cover the restore prompt.
		File file = AutoRestoreUtil.getRestoreFile(mActivity);

		switch(landingId)
		{
			// Intro 화면연결
			case 1:
				intent = new Intent(mActivity, ActPOSInduce.class);
				break;

			// B2B users get no upgrade or payment page here. Cases 7, 22, 27 and 26 make no such
			// check.
			case 2:
				if (!PoLinkUserInfo.getInstance().isB2BUser())
				{ openUpgradePage(1); }
				break;

			case 3:
				if (!PoLinkUserInfo.getInstance().isB2BUser())
				{ PaymentActivityLauncher.startPaymentActivity(mActivity, 0, 2, "FileBrowser"); }
				break;

			case 7:
			case 22:
			case 27:
				openUpgradePage(2);
				break;

			case 8:
				showACDRegistDialog();
				break;

			case 9:
				// PC연결
				onClickPcConnect("PATH_PUSH");
				break;

			case 26:
				openUpgradePage(1);
				break;

			case 30:
				if(file == null)
				{ showSetting(1000); }
				break;

			case 31:
				openMessageNotice(3);
				break;

			case 32:
				if(file == null)
				{ showSetting(3000); }
				break;

			case 33:
				// 회원가입에 연결한다
				if( !CommonContext.isEditViewerRunning() && file == null )
				{
					// The 1 ms timer posts the sign-up screen and finish() to the main thread
					// after this call has returned.
					Observable.timer(1L, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(result -> {
								mActivity.startActivity(new Intent(mActivity, ActNLoginMain.class));
								mActivity.finish();
							});
				}
				break;

			case 39:
				openUpgradePage(0);
				break;

			default:
				break;
		}

		if(intent != null)
		{ mActivity.startActivity(intent); }
	}

	private void openUpgradePage(int page)
	{
		// mPage is kept for the product-info callback registered below, which decides which
		// upgrade page to open.
		mPage = page;
		PoLinkProductInfo.getInstance().addLinkPromotionInfoListener(this);
		PoLinkProductInfo.getInstance().requestProductInfo();
		showLoadingProgress();
	}

	private void startACDRegist()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&openid.pape.max_auth_age=0&openid.return_to=https%3A%2F%2Fwww.amazon.com%2Fclouddrive%3F_encoding%3DUTF8%26ref_%3Dcd_auth_home&pageId=photos_authportal_us&ref_=cd_home_newuser"));
		mActivity.startActivity(intent);
	}

	@Override
	public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData result)
	{
		PoResultTeamInfoVo myTeamInfo = result.externalInfo.mMyTeam;
		PoResultTeamInfoVo ownerTeamInfo = result.externalInfo.mFileOwnerTeam;

		boolean isAlive = false;

		// Plans count as the same team only when both team infos exist and their ids match.
		// Otherwise failure message 1029 is sent.
		if (myTeamInfo != null && ownerTeamInfo != null)
		{
			if (myTeamInfo.teamId == ownerTeamInfo.teamId)
			{
				isAlive = true;
			}
		}

		if (isAlive)
		{
			if(PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet)
			{
				PoResultCoworkGet coworkObj = (PoResultCoworkGet)PoLinkTeamOperator.getInstance().object;
				DialogFragment df = DlgFactory.createRequestShareAuthorityDialog(mActivity, convertCoworkGetToFmFileItem(coworkObj), new DlgReqAuthority.ReqAtuhorListener()
				{
					@Override
					public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState reqAtuhorState, boolean isTeamPlan)
					{
						PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(reqAtuhorState, isTeamPlan);
					}

					@Override
					public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState reqAtuhorState, boolean isTeamPlan, boolean isChecked, boolean isSuccess)
					{
						PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(reqAtuhorState, isTeamPlan, isChecked, isSuccess);
					}
				});
				df.show(mActivity.getSupportFragmentManager(), null);
			}
			else if(PoLinkTeamOperator.getInstance().object instanceof ShareProperty)
			{
				FmFileItem validateShareItem = mStatus.getShareVaildateItem();
				if (validateShareItem != null)
				{
					// The pending share item is marked validated before it is executed again.
					validateShareItem.isValidatedShareFile = true;
					excuteFileItem(null, validateShareItem);
				}
				else
				{
					sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1006, null);
				}

				if(getFileInfo() != null)
				{
					ShareProperty shareOb = (ShareProperty) PoLinkTeamOperator.getInstance().object;
					getFileInfo().setShareProperty(shareOb);
				}
				mStatus.setShareVaildateItem(null);
			}
			else
			{
				sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1006, null);
				mStatus.setShareVaildateItem(null);
			}
		}
		else
		{
			sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1029, null);
			mStatus.setShareVaildateItem(null);
		}

		// The shared operator object and its listener are cleared on every path, success or
		// failure, so a later request does not see stale state.
		PoLinkTeamOperator.getInstance().object = null;
		PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
	}

	@Override
	public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int errorCode)
	{
		// Clears the same shared state as the success path, so a failed request leaves nothing
		// pending.
		PoLinkTeamOperator.getInstance().object = null;
		PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
		return;
	}

	private boolean checkUsage()
	{
		CMLog.f("BANNER");
		// Returns false only when content usage is exceeded and the user level is 1, 3, 6 or 8.
		if (PoLinkUserInfo.getInstance().isContentUsageExceed())
		{
			int level = PoLinkUserInfo.getInstance().getUserData().level;

			if (level == 1 || level == 3 || level == 8 || level == 6)
			{
				AppCompatActivity a = mActivity;
				return false;
			}
		}

		return true;
	}

	public void toggleNewDoc()
	{
		// The home screen takes precedence when both it and the file browser exist.
		if (getHomeScreen() != null)
		{
			getHomeScreen().toggleNewDoc();
		}
		else if (getFileBrowser() != null)
		{
			getFileBrowser().toggleNewDoc();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
	}

	@Override
	public void onPermissionsResult(PermissionInfo permissionInfo)
	{
		// For request 0 a pending announcement is shown only once the permission UI has closed.
		// Success for request 0 is not dispatched.
		if ( permissionInfo.what == 0) {
			if ( PermissionManager.getInstance().isShowing() == false ) {
				if ( mAnnounceData != null ) {
					showAppNotice(new ArrayList<UIAnnounceData>());
				}
			}

			if ( permissionInfo.result == 1) {
				onPermissionResultFail(permissionInfo);
			}
		} else {
			// Other requests dispatch result 0 as success and 1 as failure. Any other result is
			// ignored.
			if ( permissionInfo.result == 0) {
				onPermissionResultSuccess(permissionInfo);
			} else if ( permissionInfo.result == 1) {
				onPermissionResultFail(permissionInfo);
			}
		}
	}

	private void onPermissionResultSuccess(PermissionInfo permissionInfo)
	{
		hidePermissionSnackBar();

		// Only request 2 is retried, reopening the storage with the type, account and flag saved
		// in the request.
		switch (permissionInfo.what) {
			case 2:
				onClickStorage(permissionInfo.storageType, (Account)permissionInfo.obj1, permissionInfo.bArg1);
				break;
			default:
				break;
		}
	}
}
