package com.sysafen.document.controller;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.globaldefine.annotation.FixFixFixFixFix;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.setting.ActPOSettingWebView;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.util.FileUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.announce.UIAnnounceList;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * This controller drives the home screen. It receives callbacks from drives, HTTP requests, cloud
 * login, notifications and the home fragments, and turns them into storage switches, dialogs and
 * list updates.
 */
public class UIHomeController
	extends IUIController
	implements PermissionManager.PermissionInterface
	, PoLinkLifecycleListener.ApplicationBackgroundStateListener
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
    , RewardedAdFreeController.RewardedAdFreeListener
    , FmtHomeFileBrowser.FmtHomeFileBrowserListener
    , FmtHomeFileBrowser.FmtHomeZipFileListener
    , FmtHomeNavigator.FmtHomeNavigatorListener
    , FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener
    , FmtHomeScreen.FmtHomeScreenListener
    , ActNHomeActionBarMgr.ActNHomeActionBarListener
    , PoRssNewNotice.OnPoRssNoticeResultListener
    , AutoRestoreUtil.OnRestoreListener

{
    /**
     * Push type 23 sends the announcement result to a web view instead of the notice list.
     */
    private int                      mPushType = 0;
    private Dialog                   mAutoRestoreDialog = null;
    private FmFileItem               mFileItemForConfirm = null;
    private ActNHomeActionBarMgr     mActionBarMgr;
    private AppCompatProgressDialog  mExtractProgressDialog;
    private final CloudLoginManager  mCloudLoginManager;

    /**
     * This flag is cleared when a share is canceled or a file no longer exists.
     */
    private boolean mNeedToRefresh = false;
    /**
     * This flag is cleared when a request with subCategoryCode 3 fails.
     */
    private boolean misEnableNotify = false;


    @Override
    public void OnHttpAnnounceResult(PoAnnounceResultData data)
    {
        if (data.resultCode == 0)
        {
            if (data.list == null)    return;

            UIAnnounceList announceList = new UIAnnounceList();
            // Push type 23 shows only the first entry's announcement in a web view. It adds
            // nothing to announceList and does not call showAppNotice.
            if (mPushType == 23)
            {
                // 특정 공지를 웹뷰로 표시
                String announcement = data.list.get(0).announcement;
                if (!TextUtils.isEmpty(announcement))
                {
                    Intent intent = new Intent(mActivity, ActPOSettingWebView.class);
                    intent.putExtra(ActPOSettingWebView.KEY_URLTYPE, ActPOSettingWebView.URLTYPE.URLTYPE_NOTICE.toString());
                    intent.putExtra(ActPOSettingWebView.KEY_SPECIFIC_ANNOUNCEMEN, announcement);
                    mActivity.startActivity(intent);
                }
            }
            else
            {
                for (PoAnnounceResultData.AnnouncementDTO dto : data.list)
                {
                    UIAnnounceData announceData = new UIAnnounceData();
                    announceData.setType(dto.type);
                    announceData.setId(dto.id);
                    announceData.setStartDate(dto.startDate);
                    announceData.setStartTime(dto.startTime);
                    announceData.setEndDate(dto.endDate);
                    announceData.setEndTime(dto.endTime);
                    announceData.setAnnouncement(dto.announcement);
                    announceData.setTitle(dto.title);
                    announceData.setLaddingPage(dto.landingPage);
                    announceData.setLandingPageUrl(dto.landingPageUrl);
                    announceList.addAnnounce(announceData);
                }
                showAppNotice(announceList.getList());
            }
        }
        else if (data.requestData.subCategoryCode == 3)
        {
            if (data.resultCode == 1800)
            {
                showAnnounceCouponExpired();
            }
            else if (data.resultCode == 1003)
            {
                DlgFactory.createDefaultDialog(
                        mActivity,
                        null,
                        0,
                        mActivity.getResources().getString(R.string.announce_web_result_1003),
                        mActivity.getResources().getString(R.string.confirm),
                        null,
                        null,
                        true,
                        null).show();
            }
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int result)
    {
        // A failure with subCategoryCode 1 is ignored. Code 3 only turns notify off, without an
        // error dialog. Every other code goes to the shared error handler.
        if (requestData.subCategoryCode == 1)    return;

        if (requestData.subCategoryCode == 3)
            misEnableNotify = false;
        else
            PoLinkResponseErrorHandler.getInstance().handleHttpError(CommonContext.getFmActivity(), result);
    }

    private void showZipExtractProgress()
    {
        // The dialog is built once and reused, so its title and message are set only on the first
        // call.
        if (mExtractProgressDialog == null)
        {
            mExtractProgressDialog = new AppCompatProgressDialog(mActivity, DlgFactory.getDefaultAlertDialogStyle(mActivity));
            mExtractProgressDialog.setTitle(mActivity.getText(R.string.string_progress_app_name_version));
            mExtractProgressDialog.setMessage(mActivity.getText(R.string.string_filemanager_context_extract_with_filename));
        }
        mExtractProgressDialog.show();
    }

    /**
     * 이벤트가 발생한 Drive로부터, 파일 리스트를 위해, 받은 메시지
     * @param drive 이벤트가 발생한 Drive(PODrive의 하위클래스)
     * @param msgType 메시지 종류
	 * @param obj	메시지에 필요한 정보를 가지고 있는 Object
     */
	@Override
	public void sendDriveMsg(final PODrive drive, int msgType, Object obj)
    {
        // A 1002 message from the drive being shown resets the view to local FileBrowser storage
        // with an empty stack. 1002 has no case in the switch below, so it then also reaches
        // super.sendDriveMsg.
        if (drive.getStorageType().equals(getUIStatus().getStorageType()) && (msgType == 1002))
        {
            mStatus.setStorageType(EStorageType.FileBrowser);
            mStatus.clearStorageStack();

            if (getFileBrowser() != null) openFileBrowser(false);
        }

		switch (msgType)
		{
		case 1000:
		case 1001:
		case 1003:
            updateHomeUserData();
			break;

        case 1004:
            mFileItemForConfirm = (FmFileItem) obj;
            showFileOpenConfirmDialog(drive, mFileItemForConfirm);
            break;

        case 1005:
            Log.i("KJS", "sendDriveMsg : MSG_SHARE_CANCELED");
            // If the file info panel is open, closing the drawers is enough. Otherwise the
            // no-authority dialog is shown and the progress indicator is hidden. Both paths clear
            // mNeedToRefresh.
            if (getFileInfo() != null) {
                closeDrawer();
                closeRightDrawer();
            } else {
                DlgFactory.createDefaultDialog(
                        mActivity,
                        mActivity.getString(R.string.noAuthority),
                        Gravity.NO_GRAVITY,
                        mActivity.getString(R.string.failCancelShareOrDeletedDoc),
                        mActivity.getString( android.R.string.ok),
                        null,
                        null,
                        false,
                        null).show();

                hideProgress();
            }

            mNeedToRefresh = false;
            
            break;

        case 1006:
            Log.i("KJS", "sendDriveMsg : MSG_FILE_NOT_EXIST");
            DlgFactory.createDefaultDialog(
                    mActivity,
                    mActivity.getString(R.string.noAuthority),
                    Gravity.NO_GRAVITY,
                    mActivity.getString(R.string.failCancelShareOrDeletedDoc),
                    mActivity.getString( android.R.string.ok),
                    null,
                    null,
                    false,
                    null).show();

            mNeedToRefresh = false;

            break;

        case 1008:
            executeZipPreview(((FmFileItem) obj).getAbsolutePath());
            break;
        case 1007:
            String errMsg = mActivity.getString(R.string.bc_err_different_password);
            Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
            {
                mExtractProgressDialog.dismiss();
            }

            break;
        case 1009: {
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())    mExtractProgressDialog.dismiss();
            // The sync lock is released before synchronizePoDrive runs. Both steps wait 2000 ms
            // after the extract dialog is dismissed.
            mHandler.postDelayed((new Runnable() {
                @Override
                public void run() {
                    PoLinkDriveUtil.setDriveSyncLock(CommonContext.getApplicationContext(), false);
                    PoLinkDriveUtil.synchronizePoDrive(mActivity);
                }
            }), 2000);
            break;
        }
        case 1010:
        {
            showPasswordDialog();
            break;
        }
        case 1022:
        {
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
            {
                mExtractProgressDialog.dismiss();
            }
            Toast.makeText(mActivity, mActivity.getString(R.string.string_common_msg_dialog_message_error), Toast.LENGTH_SHORT).show();
            // Of the extract errors, only 1022 leaves zip mode. 1007 and 1011 keep it open after
            // the toast.
            onZipModeFinished();
            break;
        }
        case 1011:
        {
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
            {
                mExtractProgressDialog.dismiss();
            }
            Toast.makeText(mActivity, mActivity.getString(R.string.string_errmsg_unsupported_encryption), Toast.LENGTH_SHORT).show();
            break;
        }
		default:
			super.sendDriveMsg(drive, msgType, obj);
			break;
		}
	}

	/** 이벤트가 발생한 Drive로부터, 파일 리스트 정보를 받을 때 사용
	 * @param drive 이벤트가 발생한 Drive(PODrive의 하위클래스)
	 * @param list 가져온 파일 리스트
	 */
	@Override
	public void sendFileList(PODrive drive, ArrayList<FmFileItem> list) {
        // The list is applied only when it comes from the drive whose storage type is on screen,
        // so results from other drives do not replace it.
        if (drive.getStorageType().equals(getUIStatus().getStorageType()))
		{
            updateFileInfoData(list);

			if  ( getFileBrowser() != null )
			{
				FileListSectionListAdapter.HeaderSection[] array = FileUtil.getHeaderSections(list, getUIStatus().getStorageType(), true);
				getFileBrowser().updateFileList(list, array);
                updateToolbar();
			}

			if ( getFolderChooser() != null && mStatus.getTargetStorageStack().size() > 0 ) // folder chooser 가 열려 있음
			{
				PODrive targetDrive = mHelper.getDrive(getUIStatus().getTargetStorageType() );
				// Returning here also skips the Home refresh and the HideHomeProgressLoding call
				// at the end of the method.
				if( targetDrive == null )
					return;
				// The folder chooser always reloads the top of the target storage stack, which is
				// its last element.
				int result = targetDrive.requestExcute(mActivity, mStatus.getTargetStorageStack().get(mStatus.getTargetStorageStack().size() - 1));
				if( result == 0 )
				{
					ArrayList<FmFileItem> targetList = targetDrive.getFileList();
					FileListSectionListAdapter.HeaderSection[] array = FileUtil.getHeaderSections(targetList, getUIStatus().getTargetStorageType(), true);
					getFolderChooser().updateFileList(targetList, targetDrive.getCurrentPath());
				}
			}
		}

        // Home storage is refreshed from any drive's list. If the sending drive is itself Home,
        // updateFileInfoData runs in both blocks.
        if (getUIStatus().getStorageType() == EStorageType.Home)
        {
            updateFileInfoData(list);
            updateHomeUserData();
            updateHomeFileData(drive);
        }

        // The home loading indicator is hidden for every drive's list, whether or not it matched
        // the visible storage.
        HideHomeProgressLoding();
	}

    @Override
    public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> list)
    {
        if (mActionBarMgr != null)
        {
            mActionBarMgr.onWebSearchResult(list);
        }
    }

    @Override
    public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> list)
    {
        if (isMessageShow())        getMessage().updateCurrentScene();

        if (getFileInfo() != null)
        {
            FmFileItem fileItem = getFileInfo().getFileItem();
            // For the user's own file, only the share info is refreshed. For a shared file, the
            // right panel closes when that file's id is in the canceled list.
            if (fileItem.isMyFile)
                getFileInfo().refreshShareInfo();
            else
            {
                for (FmFileItem item : list)
                {
                    if (fileItem.m_strFileId.equals(item.m_strFileId))
                        closeRightPanel();
                }
            }
        }
    }

    @Override
	public void sendShareLoadMore(PODrive drive, int msg)
	{
		FmtHomeFileBrowser fileBrowser = getFileBrowser();
		if ( fileBrowser != null ) fileBrowser.onShareLoadMore();
	}

	@Override
	public void sendShareLoadComplete(PODrive drive, int msg)
	{
        FmtHomeFileBrowser fileBrowser = getFileBrowser();
        if ( fileBrowser != null ) fileBrowser.onShareLoadComplete();
	}

    @Override
    public void sendNeedUpdate(PODrive drive, boolean bLocalFilesUpdated)
    {
        // Only updates to local files trigger a refresh. Other updates are ignored.
        if (bLocalFilesUpdated == true)
        {
            refreshCurrentStorage(true);
        }
    }


	@Override
    public void onChooserFolderCreated(String strCurrentPath)
    {
        PODrive drive = mHelper.getDrive( getUIStatus().getStorageType() );

        // The storage is refreshed only during a move or copy, and only when the new folder was
        // created in the drive's current path.
        if( (getUIStatus().getCmdType().equals(EFileCommand.MOVE) || getUIStatus().getCmdType().equals(EFileCommand.COPY)) &&
                 drive.getCurrentPath().equals(strCurrentPath) )
            refreshCurrentStorage(false);
    }

    // OnLoginNotifyListener
    @Override
    public boolean OnLoginNotify(String connectCloudStorage, int result, String url)
    {
        // Without a navigator nothing happens. The method returns false on every path.
        if( getNavigator() == null )    return false;

        getNavigator().updateStorageList();
        if( getNavigatorMini() != null )    getNavigatorMini().updateUI();

        EStorageType eType = null;
        // The display name is mapped to a storage type. An unknown name leaves eType null, so only
        // the storage list updates above take effect.
        if     	(connectCloudStorage.equals("Dropbox"))          eType = EStorageType.DropBox;
        else if (connectCloudStorage.equals("Box"))              eType = EStorageType.Box;
        else if (connectCloudStorage.equals("OneDrive"))         eType = EStorageType.OneDrive;
        else if (connectCloudStorage.equals("ucloud"))           eType = EStorageType.ucloud;
        else if (connectCloudStorage.equals("WebDAV"))           eType = EStorageType.WebDAV;
        else if (connectCloudStorage.equals("SugarSync"))        eType = EStorageType.SugarSync;
        else if (connectCloudStorage.equals("百度云盘"))          eType = EStorageType.Frontia;
        else if (connectCloudStorage.equals("微盘"))              eType = EStorageType.Vdisk;
        else if (connectCloudStorage.equals("Amazon Drive"))     eType = EStorageType.AmazonCloud;

        if(  eType!=null )
        {
            Account account = new Account(result, url, null);
            if(!mCloudLoginManager.checkAccount(connectCloudStorage, account, false))
                return false;

            // This repeats the mapping above once the account check has passed. Its only extra
            // effect is the Amazon Drive guide preference flag.
            if     (connectCloudStorage.equals("Dropbox"))          eType = EStorageType.DropBox;
            else if(connectCloudStorage.equals("Box"))              eType = EStorageType.Box;
            else if(connectCloudStorage.equals("ucloud"))           eType = EStorageType.ucloud;
            else if(connectCloudStorage.equals("OneDrive"))         eType = EStorageType.OneDrive;
            else if(connectCloudStorage.equals("WebDAV"))           eType = EStorageType.WebDAV;
            else if(connectCloudStorage.equals("SugarSync"))        eType = EStorageType.SugarSync;
            else if(connectCloudStorage.equals("百度云盘"))          eType = EStorageType.Frontia;
            else if(connectCloudStorage.equals("微盘"))              eType = EStorageType.Vdisk;
            else if(connectCloudStorage.equals("Amazon Drive"))
            {
                eType = EStorageType.AmazonCloud;
                PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", IPOCardData.CardViewType.AMAZONCLOUD_GUIDE.toString(), true);
            }

            if( eType != null )
            {
                // The account is attached before loadDrive so the drive is loaded with it. The
                // storage is then recorded as the last one accessed.
                eType.setCloudAccount(account);
                loadDrive(eType);
                recordCloudStorageLoginEvent(eType);
                EStorageType.setLastAccessStorage(eType);
            }
            openFileBrowser(false);
            getNavigator().updateStorageSelectState();
        }
        return false;
    }

    // OnLoginNotifyListener
    @Override
    public boolean OnGoogleLoginNotify(String url)
    {
        if( getNavigator() == null )    return false;

        getNavigator().updateStorageList();
        if( getNavigatorMini() != null )    getNavigatorMini().updateUI();

        Account account=null;
        int result = -1;
        ArrayList<String> wsNameList = WebStorageAPI.getInstance().WSNameList;

        int listSize = wsNameList.size();
        // The account id is the index of "Google Drive" in WSNameList. If that name is absent, the
        // login is dropped.
        for (int i = 0; i < listSize; i++)
        {
            String name = wsNameList.get(i);
            if (name.equals("Google Drive"))
            {
                result = i;
                break;
            }
        }
        if (result < 0)
            return false;

        account = new Account(result, url, null);
        if( !mCloudLoginManager.checkAccount("Google Drive", account, false) )
            return false;

        EStorageType.GoogleDrive.setCloudAccount(account);

        // The switch to Google Drive runs 1000 ms later on a new Handler. The login event below is
        // recorded immediately, before the switch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStatus.setStorageType(EStorageType.GoogleDrive);
                loadDrive(EStorageType.GoogleDrive);
                openFileBrowser(false);
                getNavigator().updateStorageSelectState();
            }
        }, 1000);

        recordCloudStorageLoginEvent(EStorageType.GoogleDrive);
        return false;
    }

    private void recordCloudStorageLoginEvent(EStorageType eType)
    {
        PoHomeLogMgr.getInstance().recordClickEvent(
                "ImportExternalStorage",
                "",
                PoHomeLogMgr.getInstance().getCloudStorageLogName(eType));
    }

    @Override
    @FixFixFixFixFix
    public void onLoginFail()
    {
        // The last storage is reopened, except that a missing or Home entry falls back to local
        // FileBrowser.
        EStorageType lastStorage = EStorageType.getLastAccessStorage();
        if (lastStorage == null || lastStorage.equals(EStorageType.Home))
            lastStorage = EStorageType.FileBrowser;

        loadDrive(lastStorage);
        try
        {
            // If opening the browser throws, the current activity is cast to ActNHome and receives
            // onWebDavLoginFail.
            openFileBrowser(false);
        }
        catch (Exception e)
        {
			((ActNHome)CommonContext.getLifecycleListener().getCurrentActivity()).onWebDavLoginFail();
        }
    }

    @Override
    protected void errorResult(int errCode)
    {
        // The base handling runs first. Code 12 also hides the browser's loading view, and codes
        // -42 and 2 go back to local FileBrowser storage.
        super.errorResult(errCode);
        switch (errCode)
        {
            case 12:
                if (getFileBrowser() != null)
                    getFileBrowser().hideLoading();
                break;

            case -42:
            case 2:
                loadDrive(EStorageType.FileBrowser);
                openFileBrowser(false);
                break;
        }
    }

    @Override
    protected void showSaveDriveSnackBar(boolean bStarred)
    {
        // The home screen gets the snackbar before the file browser does. If neither is present,
        // no snackbar is shown.
        if (bStarred)
        {
            if (getHomeScreen() != null)
                getHomeScreen().showMoveToStarredSnackBar();
            else if (getFileBrowser() != null)
                getFileBrowser().showMoveToStarredSnackBar();
        }
        else
        {
            if (getHomeScreen() != null)
                getHomeScreen().showMoveToInboxSnackBar();
            else if (getFileBrowser() != null)
                getFileBrowser().showMoveToInboxSnackBar();
        }
    }

    public void checkAutoRestore() {
        // This keeps a second restore dialog from opening while one is already showing.
        if (mAutoRestoreDialog != null && mAutoRestoreDialog.isShowing()) {
            return;
        }

        File autoRestoreFile = AutoRestoreUtil.getRestoreFile(mActivity);

        // autosave파일이 있으면 대화상자 띄움.
        if (autoRestoreFile != null) {
            // The dialog is created only when a restore file exists, and this controller receives
            // its restore callbacks.
            mAutoRestoreDialog = AutoRestoreUtil.createAutoRestoreDlg(autoRestoreFile, mActivity, this);
            mAutoRestoreDialog.show();
        }
    }

    private boolean hasAutoRestoreFile() {

        return AutoRestoreUtil.hasRestoreFiles(mActivity);

    }

    private boolean hasCrashFileToUserConfirm() {
        SyncErrorReportingData reportDataObj = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
        if(reportDataObj == null) {
            return false;
        }
        // A report without a file name is marked as not confirmed and saved back before the check
        // below.
        if(TextUtils.isEmpty(reportDataObj.fileName)) {
            reportDataObj.userConfirmed = false;
            SyncErrorReportingManager.getInstance().setUserConfirm(reportDataObj);
        }
        // The result is true only for a crash that is not already set to upload.
        return reportDataObj.crashed && !reportDataObj.shouldUpload;
    }
}
