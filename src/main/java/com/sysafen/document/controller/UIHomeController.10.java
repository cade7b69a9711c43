package com.sysafen.document.controller;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.data.UIHomeDialog;
import com.sysafen.document.data.UIHomeDialogQueue;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Home screen controller that receives callbacks from storage, account, payment, push and fragment
 * sources and turns them into dialogs, navigation and toolbar updates.
 */
public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface
    , PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxSdCardHandler
    , PoLinkPreloadInfo.PreloadInfoListener, PoLinkProductInfo.PoLinkProductInfoListener
    , PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkAdGroupInfoListener
    , PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult
        , CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener
        , PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener
        , PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener, PoLinkHttpInterface.OnHttpPaymentResultListener
        , PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener
        , RewardedAdFreeController.RewardedAdFreeListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener
        , FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener
        , FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener
        , ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener
        , AutoRestoreUtil.OnRestoreListener
{
    private static final String TAG = UIHomeController.class.getSimpleName();

    private AppCompatProgressDialog mExtractProgressDialog              = null;

    private Toolbar                 mToolbar;

    private ActNHomeActionBarMgr    mActionBarMgr;

    private DlgPOAnnounce           mDlgAnnounce;
    private UIAnnounceData          mAnnounceData;

    private String                  mStrClickType                       = null;
    private String                  mStrRewardContent                   = null;

    private int                     mPushType                           = 0;

    /**
     * Holds home dialogs deferred while a tutorial is showing, replayed by showQueuedDialogs.
     */
    private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();

    /**
     * Offers to send a crashed document's error report when the manager has one waiting for the
     * user's answer. With none waiting it returns at once.
     */
    private void checkCrashFile() {

        final SyncErrorReportingData reportingData = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
        if (reportingData == null) { return; }

        String docName = "";

        // A report without a file name is saved as not confirmed before the crash check runs. The
        // dialog below can still appear, with an empty document name.
        if(TextUtils.isEmpty(reportingData.fileName)) {
            reportingData.userConfirmed = false;
            SyncErrorReportingManager.getInstance().setUserConfirm(reportingData);
        }

        if(reportingData.crashed && reportingData.shouldUpload == false) {
            docName = reportingData.fileName;

            Dialog dlg = DlgFactory.createCustomDialog(mActivity,
                    mActivity.getString(R.string.string_filemanager_crash_doc_confirm_title),
                    R.drawable.popup_ico_warning,
                    mActivity.getString(R.string.string_filemanager_crash_doc_confirm_message, docName),
                    mActivity.getString(R.string.string_filemanager_context_sendfiles),
                    mActivity.getString(com.google.sample.castcompanionlibrary.R.string.cancel),
                    null, false,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean isConfirm, boolean isNeutral, boolean isClose, int nType) {
                            // Any click, including close, sets shouldUpload, so this report no
                            // longer meets the condition for showing the dialog. Only confirm and
                            // neutral also save the choice.
                            reportingData.shouldUpload = true;
                            if (isConfirm) {
                                reportingData.userConfirmed = true;
                                SyncErrorReportingManager.getInstance().setUserConfirm(reportingData);
                            } else if(isNeutral) {
                                reportingData.userConfirmed = false;
                                SyncErrorReportingManager.getInstance().setUserConfirm(reportingData);
                            }
                        }
                    }
            );

            // Not cancelable, so the back key cannot close the prompt without one of its buttons.
            dlg.setCancelable(false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            dlg.show();

        }
    }

    @Override
    public void OnRestore(FmFileItem targetFileItem) {
        PODrive drive = mHelper.getDrive(EStorageType.SDCard);
        drive.requestExcute(mActivity, targetFileItem);
    }

    @Override
    public void OnSaveRestoreFile(FmFileItem fileItem) {

        ArrayList<FmFileItem> saveItemList = new ArrayList<FmFileItem>();
        saveItemList.add(fileItem);

        String strDescPath;
        // Guests copy into the local recovery path through the SD card folder chooser. Signed-in
        // users copy into the drive Recovery folder through the link chooser. The path and chooser
        // type must stay paired.
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            strDescPath = FmFileDefine.PO_LINK_GUEST_RECOVERY_PATH;
        } else {
            strDescPath = "PATH://drive/Recovery/";
        }

        PODrive drive = mHelper.getDrive(EStorageType.SDCard);
        if(!PoLinkUserInfo.getInstance().isGuestUser()) {
            drive.requestCopyFile(EStorageType.LinkFolderChooser, saveItemList, strDescPath);
        } else {
            drive.requestCopyFile(EStorageType.SdcardFolderChooser, saveItemList, strDescPath);
        }
    }

    @Override
    public void onNotificationClick(int pushType, int messageIdx) {
        // Push types 5 and 23 open the announce dialog. Other types request the list without
        // showing it.
        boolean isShowAnnounce = (pushType == 5 || pushType == 23) ? true : false;
        // Kept for later use, and 0 until the first notification click.
        mPushType = pushType;
        requestAnnounceList(isShowAnnounce, messageIdx);
    }

    @Override
    public void onSdCardStatusChanged(boolean isMount) {
        // sd 카드, usb 카드일 경우 상태에 따라 마운트 or 언마운트
        if(isMount && (getUIStatus().getStorageType() == EStorageType.ExtSdcard || getUIStatus().getStorageType() == EStorageType.USB)) {
            if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                onClickStorage(EStorageType.Recent, null, false);
            } else {
                onClickHomeScreen();
                updateToolbar();
            }
        }

        // Navigator 에서도 업데이트.
        new Handler().postDelayed(()->{
            if(getNavigator() != null) {
                getNavigator().updateStorageList();
            }
        }, 2000);
    }

    @Override
    public void OnPaymentResult(PoResultPaymentData result) {
        // Only successful results for sub-category 5 are handled, and only the first history entry
        // is read, after the size check below guards get(0).
        if (result.resultCode != 0 || result.requestData.subCategoryCode != 5) { return; }
        if (result.paymentHistoryList.size() < 1) { return; }

        PoPaymentHistoryData paymentHistoryData = result.paymentHistoryList.get(0);

        if (!paymentHistoryData.status.equals("VALID")) { return; }
        if (PoLinkUserInfo.getInstance().isOrangeUser()) { return; }

        // Both reward branches need a non-empty click type that is not UPGRADE_BY_PAYMENT. While
        // mStrClickType is still null, every valid payment falls through to the plain payment
        // branch.
        if (paymentHistoryData.orderId.contains("LGPLAN") == true && !TextUtils.isEmpty(mStrClickType)
                && !mStrClickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString())) { // lgplan 일 경우

            mStrRewardContent = mActivity.getString(R.string.upgrade_preload_by_reward);
            mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString();

            // The preload reward replaces any pending coupon reward, so the coupon user action is
            // deleted on the server.
            PoLinkHttpInterface.getInstance().IHttpUserActionDelete(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString());

        } else if(paymentHistoryData.currency.equals("CPN") && paymentHistoryData.gateType.equals("COUPON") && // 쿠폰일 경우
                !TextUtils.isEmpty(mStrClickType) && !mStrClickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString())) {
            // A coupon without a product type leaves the click type and reward text unchanged and
            // shows nothing.
            if(paymentHistoryData.productType == null) {
                return;
            }

            boolean bIsMonth = PoLinkServiceUtil.isPaymentHistoryMonth(paymentHistoryData.productType);
            int month = PoLinkServiceUtil.getPaymentHistoryPeriod(paymentHistoryData.productType);

            if(month > 0) {
                if(bIsMonth) {
                    // A month count that divides evenly by 12 is shown in years. For example, 24
                    // months shows as 2 years, while 18 months stays as 18 months.
                    if(month >= 12 && month % 12 == 0) {
                        if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_year, month/12);
                        } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_year, month/12);
                        }
                    } else {
                        if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_month, month);
                        } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_month, month);
                        }
                    }
                } else {
                    // When the period is not month-based, the value is passed straight into the
                    // year string, so 1 means one year.
                    if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                        mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_year, month);
                    } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                        mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_year, month);
                    }
                }
            } else {
                if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                    mStrRewardContent = mActivity.getString(R.string.pro_coupon_reward);
                } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                    mStrRewardContent = mActivity.getString(R.string.smart_coupon_reward);
                }
            }

            mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString();


        } else { // 쿠폰과 홈에 의한 결제 외의 결제

            mStrRewardContent = mActivity.getString(R.string.upgrade_reward);
            mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString();

            return;
        }

        // No reward text means no dialog, for example when the user is neither a Pro nor a Smart
        // service user.
        if(TextUtils.isEmpty(mStrRewardContent)) {
            return;
        }

        showRewardDialog(mStrClickType, mStrRewardContent, true);
    }

    @Override
    public void OnPaymentPreloadInfo(PoPaymentPreloadInfoData result) {
        // The banner is refreshed only on success and only while the navigation is visible.
        if(result.resultCode == 0) {
            if(isNavigationShow()) {
                getNavigator().updateInduceLevelBanner();
            }
        }
    }



    private void showWelcomePremiumPage(){
        // A destroyed activity cannot start another one, so nothing happens.
        if (mActivity.isDestroyed()) { return; }
        int userLevel = -1;

        // The welcome page appears only on a change from level 1 to level 8 or 9. Storing the new
        // level afterwards means it shows once. For example, before 1 and now 9 shows the page and
        // sets before to 9, so the next call does nothing.
        if (PoLinkUserInfo.getInstance().getBeforeLevelToChangeLevel() == 1) {
            userLevel = PoLinkUserInfo.getInstance().getUserLevel();
            if (userLevel == 9 || userLevel == 8) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPro", PoLinkUserInfo.getInstance().isProServiceUser());
                bundle.putBoolean("isNewPurchaser", true);

                Intent intent = new ActPOWrapper.Builder(mActivity, 5).setMode(0).setFragmentBundle(bundle).createIntent();

                mActivity.startActivity(intent);

                PoLinkUserInfo.getInstance().setBeforeLevelToChangeLevel(userLevel);
            }
        }
    }

    private void showAnnounceCouponExpired(){
        PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo", "EventExpire");
        Dialog dialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.premiumServiceEventExpiredTitle),
                R.drawable.popup_ico_warning, mActivity.getString(R.string.premiumServiceEventExpiredDescription),
                mActivity.getString(R.string.showPremiumService), mActivity.getString(R.string.close), null, true, (isConfirm, isNeutral, isClose, nType) -> {
                    if (isConfirm) {
                        // Without a service connection the tap does nothing more, and no action is
                        // logged.
                        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
                            return;
                        }
                        PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 2, "UpgradeInfo");

                        PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "EventExpire", "Payment");
                    } else {
                        PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "EventExpire", "Close");
                    }
                }
        );
        // The back key cancels the dialog, so that path records a page event instead of the Close
        // action.
        dialog.setOnCancelListener(dialogInterface -> {
            PoHomeLogMgr.getInstance().recordPageEvent();
        });
        dialog.show();
    }

    public void showAppNotice(ArrayList<UIAnnounceData> announce) {

        // 복원파일 있는 경우 무조건 리턴.
        if(AutoRestoreUtil.hasRestoreFiles(mActivity)) {
            return;
        }

        if(announce != null && announce.size() > 0) {
            // Only the last announcement in the list is shown.
            UIAnnounceData announceData = announce.get(announce.size()-1);
            // While a permission prompt is up, the announcement is only remembered in
            // mAnnounceData, not queued.
            if (PermissionManager.getInstance().isShowing()){
                mAnnounceData = announceData;
                return;
            }
            if(isTutorialShow() || willTutorialShow()){
                Log.d("JIDOGOON", "showAppNotice exit");
                Log.d("JIDOGOON", "isTutorialShow = " + isTutorialShow());
                Log.d("JIDOGOON", "willTutorialShow = " + willTutorialShow());
                // The whole list is queued so showQueuedDialogs can replay it once the tutorial is
                // gone.
                mHomeDialogQueue.offer(new UIHomeDialog(announce));
                return;
            }
            // Failures while building or showing the dialog are only printed and never reach the
            // caller.
            try {
                // Announcements marked do-not-show-again are skipped silently.
                if (announceData != null && !announceData.isDoNotShowAgain()) {
                    mAnnounceData = announceData;
                    mDlgAnnounce = (DlgPOAnnounce) DlgFactory.createAnnounceDialog(mActivity, announceData, new DlgPOAnnounce.DlgPoAnnounceListener() {
                        @Override
                        public void onDismiss() {
                            PoHomeLogMgr.getInstance().recordPageEvent();
                        }
                        @Override
                        public void onClickPCInstall(String url) {
                            onClickPcConnect(url);
                        }
                        @Override
                        public void onClickNoticePage() {
                            openMessageNotice(3);
                        }
                        @Override
                        public void onClickNoticeCTA() {
                            UIAnnounceData data = mDlgAnnounce.getAnnounceData();
                            if(data != null) {
                                switch(data.getLandingPage()) {
                                    case 7 :
                                    case 27 :
                                        openUpgradePage(2);
                                        break;
                                    case 9 :
                                    case 21 :
                                        onClickPcConnect("PATH_PUSH");
                                        break;
                                    case 10 :
                                        PoLinkServiceUtil.openUrlInExternalBrowser(data.getLandingPageUrl(), true);
                                        break;
                                    case 26 :
                                        openUpgradePage(1);
                                        break;
                                    case 30 :
                                    case 37 :
                                        showSetting(1000);
                                        break;
                                    case 31 :
                                        openMessageNotice(3);
                                        break;
                                    case 35 :
                                        openUpgradePage(2);
                                        // This landing page also logs a promotion event, with a
                                        // title chosen by locale and English as the fallback.
                                        String title = null;
                                        if(DeviceUtil.isLocaleKorea(mActivity)) {
                                            title = "backtoschool.kr";
                                        } else if(DeviceUtil.isLocaleJapan(mActivity)) {
                                            title = "backtoschool.jp";
                                        } else if(DeviceUtil.isLocaleChina(mActivity)) {
                                            title = "backtoschool.cn";
                                        } else {
                                            title = "backtoschool.en";
                                        }
                                        new PoKinesisLogData().recordPromotionEvent("popup", null, title);
                                        break;
                                    case 39 :
                                        openUpgradePage(0);
                                        break;
                                }
                            }
                            // The dialog is dismissed after every CTA tap, including landing pages
                            // that have no case here.
                            mDlgAnnounce.dismiss();
                        }
                    });
                    mDlgAnnounce.show(mActivity.getSupportFragmentManager(), DlgPOAnnounce.TAG);
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }

    @Override
    public void showQueuedDialogs(){
        // Queued dialogs stay deferred while a tutorial is showing or about to show.
        if(isTutorialShow() || willTutorialShow()){
            Log.d("JIDOGOON","showQueuedDialogs exit");
            Log.d("JIDOGOON","isTutorialShow = " + isTutorialShow());
            Log.d("JIDOGOON","isTutorialShow = " + willTutorialShow());
            return;
        }
        if(mHomeDialogQueue.size() < 1) {
            return;
        }
        // The loop walks a cloned iterator because the handlers can offer to the same queue while
        // it runs, as showAppNotice does when a tutorial comes back.
        Iterator queueIter = mHomeDialogQueue.getCloneIterator();
        UIHomeDialog headDialog = null;
        while(queueIter.hasNext()) {
            headDialog = (UIHomeDialog) queueIter.next();
            switch (headDialog.mDialogType) {
                case CRASH:
                    // A queued crash entry carries no data. The pending report is fetched again
                    // from the manager.
                    checkCrashFile();
                    break;
                case ANNOUNCEMENT:
                    showAppNotice(headDialog.mAnnounceList);
                    break;
                case COUPON_EXPIRED:
                    showDowngradeInfo(headDialog.mAccountResultPremiumExpireData);
                    break;
                case REWARD:
                    showRewardDialog(headDialog.mClickType, headDialog.mRewardContent);
                    break;
                case REVIEW:
                    showReviewDialog();
                    break;
            }
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void updateToolbar() {
        mActionBarMgr.updateActionBar();
    }

    private void launchLandingPageFromIntent(String landingPage) {

        // Null or empty landing pages, like unknown ones, are ignored.
        if(TextUtils.isEmpty(landingPage)) {
            return;
        }

        switch(landingPage) {
            case "purchase.pro" :
                PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 2, "Push");
                break;
            case "purchase.smart" :
                PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 1, "Push");
                break;
            case "purchase.adfree" :
                PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 0, "Push");
                break;
            case "setting" :
                Intent intent = new Intent(mActivity, ActPOSetting.class);
                mActivity.startActivityForResult(intent, 1000);
                break;
        }
    }

    private void showPasswordDialog() {
        // The extract progress is closed first so it does not cover the password prompt.
        if(mExtractProgressDialog != null) {
            mExtractProgressDialog.dismiss();
        }
        DlgFactory.createPasswordInputDialog(mActivity
                , mActivity.getResources().getString(R.string.bc_msg_input_password)
                , mActivity.getResources().getString(R.string.confirm)
                , mActivity.getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel)
                , (isConfirm, isNeutral, input) -> {
                    if(isConfirm){
                        int errCode = mHelper.getDrive(mStatus.getStorageType()).requestZipFileByPassword(input);
                        // Only result 18 reopens the extract progress. Any other code leaves it
                        // closed.
                        if(errCode == 18){
                            showZipExtractProgress();
                        }
                    }
                }).show();
    }

}
