/*
 * Runs the startup screen and decides which screen the user reaches next. onCreate builds the
 * layout and fills the ribbon view pool on a background thread. Half a second later,
 * initialization starts: a data-usage consent dialog if one is needed, then an ActLauncherThread
 * if UpdateTimeCheckUtil says a check is due, with a possible update dialog. The flow ends in
 * startNextActivity, which opens the passcode screen, the file-manager launcher or home/login,
 * sometimes after a data-confirmation screen. The fields mLauncherTask, mOuterAppData,
 * mIsFmLauncher and mIsUpdateDialogShowing carry state between asynchronous callbacks and
 * onActivityResult.
 */
package com.sysafen.document;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.resourcepool.RibbonResourcePoolManager;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.activity.ActNLoginMain;
import com.sysafen.document.activity.ActPOPasscode;
import com.sysafen.document.launcher.UIOuterDocumentLauncher;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.login.activity.ActNDataComNetwork;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.util.UpdateTimeCheckUtil;
import com.sysafen.filemanager.FmDownloadFile;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmZipManager;
import com.sysafen.filemanager.FmLauncherActivity;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.sysafen.filemanager.polink.thread.ActLauncherThread;
import com.sysafen.sub.document.action.Action;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.akaribbon.viewpool.RibbonViewPoolManager;
import com.privenex.common.PermissionManager;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.log.PoKinesisLogUtil;
import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterfaceVolley;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.global.PoResultResources;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 앱 런쳐
 * 실행 될 때 최신버전 체크/인트로 배너/외부 실행 연동 등을 처리
 */
public class OfficeLauncher extends FragmentActivity {

    /**
     * Keys of the args Bundle that onLauncherAppVersionUpdateNotify builds for
     * showDialog(DLG_APP_UPDATE) and that onCreateDialog reads back; an absent key comes back as
     * null or false from the Bundle getters.
     */
    private static final String KEY_UPDATE_URL = "UPDATE_URL";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_DESCRIPTION = "DESCRIPTION";
    private static final String KEY_ENABLE_CANCEL = "ENABLE_CANCEL";

    /**
     * Request codes that onActivityResult dispatches on; codes 300 and 301 are also handled there,
     * as guest results, without a named constant.
     */
    public static final int REQUEST_APPPASSCODE    = 0;
    public static final int REQUEST_MULTIDOC        = 1;
    public static final int REQUEST_DATA_COM_NETWORK = 2;

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog; any other id falls through to
     * the superclass.
     */
    private static final int DLG_APP_UPDATE = 10000;

    /**
     * Kept so the runnable posted in onCreate can pass the saved state to processPreAppInitialize
     * 500 ms later, after onCreate has returned.
     */
    private Bundle mSavedInstanceState;
    /**
     * The initialization task, or null when none was started or finishLauncherTask dropped it;
     * appInitialize only creates a new one while this is null, and makeOuterAppData reads its
     * announce list.
     */
    private ActLauncherThread mLauncherTask;
    private UIOuterDocumentLauncher mDocumentLauncher;
    /**
     * Holds the routing data while ActNDataComNetwork is on screen, because the consent result
     * arrives in onActivityResult without it.
     */
    private UIOuterAppData mOuterAppData;
    /**
     * While true, onLauncherThreadFinish returns before routing, so the update dialog's buttons
     * decide what happens next.
     */
    private boolean mIsUpdateDialogShowing = false;
    /**
     * Set by startFmLauncherActivity so that, after the data-confirmation screen returns,
     * onActivityResult opens FmLauncherActivity rather than calling startLauncher; cleared once
     * that happens.
     */
    private boolean mIsFmLauncher = false;
    /**
     * Turns the launch Intent into UIOuterAppData; created in onCreate before the delayed
     * initialization that uses it.
     */
    private PoURIParser parser;
    /**
     * Download started by downloadExternalUrl; onBackPressed cancels it while it is still
     * subscribed.
     */
    private Subscription mDownloadSubscription;

    // For Font Download
    Subscription mDownloadFontSub;
    /**
     * Stays null until initProgressbar first runs, and the null check there uses it as a guard so
     * the view swap happens only once.
     */
    ProgressBar mProgressBar;

    /**
     * Guest registration result: on resultCode 0 it records that the last user was a guest and
     * loads the user info, whose listener then continues the launch; on any other code it
     * continues at once.
     */
    private final PoLinkGuestLoginOperator.GuestRegistListener mGuestRegistListener = new PoLinkGuestLoginOperator.GuestRegistListener() {
        @Override
        public void OnRegistGuestResult(PoAccountResultData resultData) {
            if (resultData.resultCode == 0) {
                PreferencesUtil.setAppPreferencesBool(OfficeLauncher.this, "GUEST_LOGIN_PREF",
                        "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true);
                // The listener must be set before the request so that the load result reaches
                // mUserInfoLoadListener.
                PoLinkGuestLoginOperator.getInstance().setUserinfoLoadListener(mUserInfoLoadListener);
                PoLinkGuestLoginOperator.getInstance().requestLoadUserinfoLoad();
            } else {
                onBeforeFowardNext();
            }
        }

        // An HTTP failure at this step does not call onBeforeFowardNext.
        @Override
        public void OnHttpFail(PoHttpRequestData requestData, int errCode) {}
    };

    /**
     * Both outcomes of the user-info load, success or HTTP failure, lead to the same next step, so
     * the launch does not depend on the load succeeding.
     */
    private final PoLinkGuestLoginOperator.UserInfoLoadListener mUserInfoLoadListener = new PoLinkGuestLoginOperator.UserInfoLoadListener() {
        @Override
        public void OnUserInfoLoad(PoAccountResultUserInfoData userInfoData) {
            onBeforeFowardNext();
        }

        @Override
        public void OnHttpFail(PoHttpRequestData requestData, int errCode) {
            onBeforeFowardNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Action.LeoLog("onCreate ActLauncher");

        if (getIntent() != null && getIntent().getAction() != null) {
            CMLog.v("LC", "ActLauncher() - onCreate() - ACTION : [" + getIntent().getAction() + "]");
        } else {
            CMLog.v("LC", "ActLauncher() - onCreate() - ACTION : NULL");
        }

        // SUPPORTED_ABIS and its 32/64-bit variants exist from API 21; older devices only report
        // CPU_ABI and CPU_ABI2.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CMLog.w("LC", "SUPPORTED_ABIS : " + Arrays.toString(android.os.Build.SUPPORTED_ABIS));
            CMLog.w("LC", "SUPPORTED_32_BIT_ABIS : " + Arrays.toString(android.os.Build.SUPPORTED_32_BIT_ABIS));
            CMLog.w("LC", "SUPPORTED_64_BIT_ABIS : " + Arrays.toString(android.os.Build.SUPPORTED_64_BIT_ABIS));
        } else {
            CMLog.w("LC", "CPU_ABI : " + android.os.Build.CPU_ABI);
            CMLog.w("LC", "CPU_ABI2 : " + android.os.Build.CPU_ABI2);
        }

        // The intent and ABI details above are logged before the framework restores any state.
        super.onCreate(savedInstanceState);

        // 임시저장
        mSavedInstanceState = savedInstanceState;

        // Makes this activity the current one in CommonContext and removes the background-state
        // listener; startLauncher installs it again just before leaving the launcher.
        CommonContext.setFmActivity(this);
        CommonContext.getAppPassManager().removeApplicationBackgoundStateListener();

        setContentView(R.layout.act_launcher);

        // 런처 화면의 방향을 고정한다.
        DeviceUtil.lockOrientation(this);

        // Intro Activity 배너 초기화
        initBanner();

        // The document launcher is bound to rlContainer and later receives the ribbon-pool
        // completion, back presses and web-link document launches; onDestroy releases it.
        mDocumentLauncher = new UIOuterDocumentLauncher(this);
        mDocumentLauncher.bindView((ViewGroup) findViewById(R.id.rlContainer));

        parser = new PoURIParser(this);

        // The ribbon view pool is built on the thread-pool executor so it runs in parallel with
        // initialization and not after other serial AsyncTasks.
        RibbonViewPoolTask task = new RibbonViewPoolTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // 앱초기화 프로세스 분리(어플 및 유저 정보 초기화)
        final OfficeLauncher activity = this;
        // new Handler() binds to the main looper because onCreate runs on the main thread. The
        // state is read from the field when the runnable runs, 500 ms later.
        new Handler().postDelayed(() -> activity.processPreAppInitialize(activity.mSavedInstanceState), 500);

        // Analytics Log
        PoKinesisLogUtil.recordAppStartLog();

        // The login-use preference is saved on every creation, including recreation after a
        // configuration change.
        PoLinkServiceUtil.saveUseLoginPref(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Detaches the user-info listener from the singleton so a load that completes later no
        // longer calls back into this finished activity.
        PoLinkGuestLoginOperator.getInstance().removeUserinfoLoadListener();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        CMLog.v("LC", "ActLauncher() - onDestroy()");
        super.onDestroy();
        // onDestroy can run without onCreate reaching the constructor, so the null check avoids a
        // crash in that case.
        if (mDocumentLauncher != null) {
            mDocumentLauncher.onDestory();
        }
        DeviceUtil.unlockOrientation(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        CMLog.v("LC", "ActLauncher() - onSaveInstanceState() - outState : [" + outState + "]");
        // This marker is what processPreAppInitialize reads to tell a recreation from a first
        // launch; a fresh launch has no Bundle and so reads false.
        outState.putBoolean("KEY_RECREATE", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance () {
        // The retained task's context is cleared before it is handed over, so it does not point at
        // the instance being destroyed; getLastCustomNonConfigurationInstance returns it to the
        // next instance.
        if (mLauncherTask != null) {
            mLauncherTask.setCurrentContext(null);
        }
        return mLauncherTask;
    }

    /**
     * Called on the main thread from RibbonViewPoolTask.onPostExecute; it does nothing if the
     * document launcher is already gone.
     */
    private void onRibbonViewPoolTaskComplete() {
        if (mDocumentLauncher != null) {
            // SVE에서 Renderer를 생성하는 작업에 사용될 RibbonViePool을 미리 완성하기 위한 로직
            mDocumentLauncher.onRibbonViewPoolTaskCompleted();
        }

    }

    /**
     * Consent comes first: when it is still needed, the dialog's agree button calls
     * processAppInitialize directly, so that path skips the BM info and Kinesis requests made
     * below on a normal first launch.
     */
    private void processPreAppInitialize(Bundle savedInstanceState) {
        // [CTA] 데이터 이용에 대한 사용자 동의
        if (PoLinkServiceUtil.needDataUsageConfirm(getApplicationContext())) {
            // The return leaves all initialization to the dialog's buttons.
            showDataUsageDialog();
            return;
        }

        // A null Bundle (first launch) leaves isRecreate false; the key exists only if
        // onSaveInstanceState ran.
        boolean isRecreate = false;
        if (savedInstanceState != null) {
            isRecreate = savedInstanceState.getBoolean("KEY_RECREATE");
        }

        CMLog.v("LC", "ActLauncher() - processPreAppInitialize() - isRecreate : [" + isRecreate + "]");

        // On recreation a retained task that has not finished is stopped and replaced by one bound
        // to this instance. Initialization starts over only if no task survived, as after the
        // process was killed. The BM info and Kinesis requests are never repeated on this branch.
        if (isRecreate) {
            mLauncherTask = (ActLauncherThread) getLastCustomNonConfigurationInstance();
            // A null here means no task was retained, as after the process was killed, so the full
            // initialization runs again.
            if (mLauncherTask == null) {	// 신규 프로세스로 앱초기화 시작
                processAppInitialize();
            } else if (mLauncherTask.getStatus() != AsyncTask.Status.FINISHED) {
                // When the retained task has already FINISHED, neither branch runs and
                // mLauncherTask keeps that finished task.
                finishLauncherTask();
                // finishLauncherTask has just set mLauncherTask to null, which is what lets
                // appInitialize pass its null check and start a fresh task.
                appInitialize();
            }
        } else {
            // 화면전환도 아닌 최초 실행에서만 수행
            processAppInitialize();

            // BM 정보 요청
            PoLinkBMInfo.getInstance().requestBMInfoData();

            // The Kinesis config and server time are requested on every first launch; the Cognito
            // id only when a user is logged in.
            PoKinesisManager.getInstance().requestGetKinesisConfig();
            PoKinesisManager.getInstance().requestGetServerTime();
            if (PoLinkUserInfo.getInstance().isLogin()) {
                PoKinesisManager.getInstance().requestGetCogniotoId();
            }
        }
    }

    /**
     * Starts the HTTP status monitor and builds a messaging container fragment. It then runs
     * appInitialize and finally requests product info. appInitialize may route away at once when
     * no update check is due, and the promotion request is still sent after it.
     */
    private void processAppInitialize() {
        CMLog.v("LC", "ActLauncher() - processAppInitialize()");
        // http service start
        PoLinkHttpInterface.getInstance().IHttpStartServiceStatusMonitor();

        new PoMessagingContainerFragment.Builder()
                .setOption(1001)
                .create();

        // App Initialize
        appInitialize();

        // Runs after appInitialize, so the product info request is sent even when routing has
        // already begun.
        doCheckPromotion();
    }

    /**
     * Cancels the task only while it is RUNNING or PENDING, but always sets the field to null, so
     * a FINISHED task is simply dropped and the next appInitialize creates a new one.
     */
    private void finishLauncherTask() {
        CMLog.v("LC", "ActLauncher() - finishLauncherTask()");
        if (mLauncherTask != null) {
            if (mLauncherTask.getStatus() == AsyncTask.Status.RUNNING
                    || mLauncherTask.getStatus() == AsyncTask.Status.PENDING) {
                // cancel(true) also interrupts the worker thread if the task is in doInBackground.
                mLauncherTask.cancel(true);
            }
            mLauncherTask = null;
        }
    }

    /**
     * Font Download
     */
    private void requestFontDownloadable() {
        // The locale's language code is used both for the request and for the per-language
        // preference key; for language "ko" the key is PREF_FONT_VERSION_KO.
        final String lang = getResources().getConfiguration().locale.getLanguage();
        PoLinkHttpInterface.OnHttpGlobalResourcesListener listener = new PoLinkHttpInterface.OnHttpGlobalResourcesListener() {
            @Override
            public void OnHttpGlobalResourcesResult(PoResultResources resources) {
                // The stored version of the fonts for this language, compared below with the
                // server version.
                int currentFontVersion = PreferencesUtil.getAppPreferencesInt(getApplicationContext(), "FONT_RESOURCES_PREF",
                        "PREF_FONT_VERSION_" + lang.toUpperCase());
                // A download starts only when the server sends a URL and a strictly higher
                // version; with stored version 3, a server version of 4 downloads, while 3 goes
                // straight to startNextActivity.
                if (!TextUtils.isEmpty(resources.getFontUrl())
                        && resources.getFontVersion() > currentFontVersion) {
                    String downloadUrl = resources.getFontUrl();
                    String localPath = null;
                    // Fonts live under the app's files directory; mkdirs does nothing if the
                    // directory already exists.
                    File unzipDirectory = new File(getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "fonts");
                    unzipDirectory.mkdirs();

                    // The local file name is the last URL path segment, so a URL ending in
                    // "/pack/fonts.zip" is saved as fonts/fonts.zip; a URL without a slash leaves
                    // localPath null.
                    if (downloadUrl != null && downloadUrl.contains("/")) {
                        localPath = unzipDirectory.getAbsolutePath() + "/" + downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
                    }

                    // The progress bar and skip button are shown before subscribing, so the first
                    // percent update has a view to write to.
                    initProgressbar();

                    // Copied into a final local so the completion lambda can capture it.
                    final String zipFilePath = localPath;
                    // The download runs on the io scheduler and each percent reaches the progress
                    // bar on the main thread. An error moves on without storing the version.
                    // Completion stores the new version and then unzips, and the unzip callback
                    // moves on.
                    mDownloadFontSub = FmDownloadFile.getDownloadObservable(downloadUrl, localPath)
                            .onBackpressureBuffer()
                            .subscribeOn(Schedulers.io()) // 네트워크 요청은 io 스케줄러로
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                            (percent) -> mProgressBar.setProgress((int) percent),
                            (throwable) -> {
                                // handling error
                                startNextActivity();
                            },
                            () -> {
                                // handling complete
                                // 다운로드 버전정보 저장
                                PreferencesUtil.setAppPreferencesInt(
                                        getApplicationContext(),
                                        "FONT_RESOURCES_PREF",
                                        "PREF_FONT_VERSION_" + lang.toUpperCase(),
                                        resources.mFontVersion);

                                // The version is stored before extraction begins.
                                unzipFontFile(zipFilePath);
                            });
                } else {
                    startNextActivity();
                }
            }

            @Override
            public void OnHttpFail(PoHttpRequestData requestData, int errCode) {
                // Like a failed request, an HTTP failure just continues the launch without fonts.
                startNextActivity();
            }
        };

        // The listener is set on the Volley singleton before the request so that its result is
        // delivered here.
        PoLinkHttpInterfaceVolley.getInstance().setOnHttpGlobalResourcesListener(listener);

        // A false return means no request was sent and no callback will arrive, so the flow
        // continues immediately.
        boolean isRequested = PoLinkHttpInterfaceVolley.getInstance().IHttpGetGlobalResource(lang);
        if (!isRequested) {
            startNextActivity();
        }
    }

    /**
     * Swaps the indeterminate spinner for the percentage bar, shows the font-download text and a
     * skip button; runs only while mProgressBar is still null.
     */
    final void initProgressbar() {
        if (mProgressBar == null) {
            ((ProgressBar) findViewById(R.id.pbLoading)).setVisibility(View.GONE);
            mProgressBar = findViewById(R.id.pbProgressLoading);
            mProgressBar.setVisibility(View.VISIBLE);
            TextView status = findViewById(R.id.tvStatus);
            status.setText(getResources().getText(R.string.downloading_font));
            TextView skip = findViewById(R.id.tvSkip);
            skip.setVisibility(View.VISIBLE);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip acts only on a live subscription: unsubscribing stops the download and
                    // moves on, and once the download has finished a tap does nothing, so
                    // startNextActivity is not called twice.
                    if (mDownloadFontSub != null && !mDownloadFontSub.isUnsubscribed()) {
                        mDownloadFontSub.unsubscribe();
                        startNextActivity();
                    }
                }
            });
        }
    }

    /**
     * Routes in a fixed order: the passcode screen when a passcode is set, then the file-manager
     * launcher when an edit viewer is open, otherwise the normal login/home path. The routing data
     * is rebuilt from the current intent on every call.
     */
    final void startNextActivity() {
        UIOuterAppData outerAppData = makeOuterAppData(getIntent());

        // 앱잠금 기능 적용
        // App Passcode가 설정 되었는지 판별
        if (checkPassCodeSetting()) {
            // 설정된 App Passcode 입력 화면으로 이동
            startAppPasscodeActivity(outerAppData);
        }
        // 다중 문서 실행인지 확인
        else if (checkMultipleLaunch()) {
            // 싱글톤 문서 작업이 활성화 [UI 처리 결정 필요]
            startFmLauncherActivity(outerAppData);
        }
        // 정상 런칭
        else {
            // Reached only with no passcode set and no edit viewer open.
            startLinkService(outerAppData);
        }
    }

    /**
     * Zip 풀기
     * @param zipFilePath
     */
    final void unzipFontFile(final String zipFilePath) {
        // Extracts the downloaded archive into a per-language folder next to it, records that
        // folder, deletes the archive, refreshes the downloaded font list and then continues the
        // launch.
        if (zipFilePath != null) {
            final File zipFile = new File(zipFilePath);
            final String lang = getResources().getConfiguration().locale.getLanguage();
            // For a zip in files/fonts and language "ko" this gives files/fonts/ko/.
            final String unzipPath = zipFile.getParent() + "/" + lang + "/";
            if (unzipPath != null) {
                FmZipManager.instance().unzip(zipFilePath, unzipPath, new FmZipManager.IZipEventListener() {
                    @Override
                    public void onZipEvent(int comLevel, String comMsg) {
                        // Only events with comLevel 6 trigger the follow-up; every other level is
                        // ignored, so the launch continues only from that event.
                        if (comLevel == 6) {
                            // The extraction folder is saved so later code can find the fonts for
                            // this language.
                            PreferencesUtil.setAppPreferencesString(getApplicationContext(),
                                    "FONT_RESOURCES_PREF", "PREF_FONT_PATH", unzipPath);
                            // The archive is no longer needed once extracted; any exception from
                            // deleting it is only printed.
                            try {
                                zipFile.delete();
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }

                            final File target = new File(unzipPath);
                            for (File item : target.listFiles()) {
                                if (item.length() == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("font_name", item.getName());
                                    getApplicationContext();
                                }
                            }
                            // 다운로드 서체 파일 목록 갱신
                            CoCoreFunctionInterface.getInstance(getApplicationContext()).makeDownloadFontFileNames();

                            // Continues the launch only after the font list has been refreshed.
                            startNextActivity();
                        }
                    }

                    @Override
                    public void onZipExtracted(FmZipManager.ZipExtractInfo zipExtractInfo) {
                    }
                });
            }
            else {
                startNextActivity();
            }
        }
    }

    /**
     * Back is passed to the framework only when the document launcher's onBackPressed returns
     * true, or when an active web-link download is cancelled; in any other case the press is
     * ignored.
     */
    @Override
    public void onBackPressed() {
        boolean isExit = false;

        if (mDocumentLauncher != null && mDocumentLauncher.onBackPressed()) {
            isExit = true;
        } else if (mDownloadSubscription != null && !mDownloadSubscription.isUnsubscribed()) {
            //FileManager 다운로드 파일 unsubscribe
            mDownloadSubscription.unsubscribe();
            isExit = true;
        }

        if (isExit) {
            super.onBackPressed();
        }
    }

    /* ==============================================================
    * App Initialize
    * ============================================================== */
    private void appInitialize() {
        // Does nothing while a task exists. When UpdateTimeCheckUtil reports that a check is due,
        // it starts an ActLauncherThread whose callbacks continue the flow; otherwise it continues
        // at once.
        CMLog.v("LC", "ActLauncher() - appInitialize()");

        if (mLauncherTask == null) {
            if (UpdateTimeCheckUtil.isUpdateTime(this)) {
                mLauncherTask = new ActLauncherThread(this,
                        new ActLauncherThread.LauncherThreadCallback() {

                    @Override
                    public void onLauncherThreadStart(ActLauncherThread thread) {
                        Log.d("TraceA", "onLauncherThreadStart");

                        addTraceMsg("App Launch Start !");
                    }

                    @Override
                    public void onLauncherThreadFinish(ActLauncherThread thread, boolean isCanceled) {

                        // 현재 화면이 런처가 아니면 종료하지 않고 반환한다.
                        if( CommonContext.getLifecycleListener().getCurrentActivity().equals(OfficeLauncher.this) == false ) {
                            // If another screen, such as the passcode screen, is already in front,
                            // the finish callback stops here and this launcher neither finishes
                            // nor routes.
                            Log.d("TraceB", "onLauncherThreadFinish (FORCE) : isCanceled - " + isCanceled);
                            return;
                        }

                        Log.d("TraceA", "onLauncherThreadFinish : isCanceled - " + isCanceled);

                        addTraceMsg("App Launch Finish !");
                        // A cancelled task ends the launcher instead of routing.
                        if (isCanceled) {
                            finish();
                            return;
                        }

                        //FileManager로 이동하는 경우
                        //Colud Library 초기화가 필요하므로 초기화 실행
                        FmFileDomain.instance().initializeAllOperator();
                        // The check time is recorded only after a finish that was not cancelled,
                        // so UpdateTimeCheckUtil can skip the task on later launches.
                        UpdateTimeCheckUtil.setUpdateCheckTime(OfficeLauncher.this, System.currentTimeMillis());

                        // The update dialog is up, so its buttons or its dismissal decide what
                        // happens next.
                        if (mIsUpdateDialogShowing) {
                            return;
                        }

                        onBeforeFowardNext();
                    }

                    @Override
                    public void onLauncherTaskStart(ActLauncherThread thread, int taskID) {
                        // These task ids only produce log lines; addTraceMsg has an empty body.
                        switch (taskID) {
                        case 1000:
                            addTraceMsg("Check Update Version ...");
                            Log.d("TraceA", "onLauncherTaskFinish : Check Update Version ...");
                            break;

                        case 1002:
                            addTraceMsg("Check App Notice ...");
                            Log.d("TraceA", "onLauncherTaskFinish : Check App Notice ...");
                            break;

                        case 1003:
                            addTraceMsg("Initialize App Data ...");
                            Log.d("TraceA", "onLauncherTaskFinish : Initialize App Data ...");
                            break;
                        }
                    }

                    @Override
                    public void onLauncherTaskStop(ActLauncherThread thread, int taskID, boolean result, Bundle resultParam) {
                        // Stop events are only logged; task 1000 has no stop message here.
                        switch (taskID) {
                        case 1002:
                            addTraceMsg("Check App Notice " + (result ? "SUCCESS" : "FAIL"));
                            Log.d("TraceA", "onLauncherTaskStop : Check App Notice " + (result ? "SUCCESS" : "FAIL"));
                            break;

                        case 1003:
                            addTraceMsg("Initialize App Data " + (result ? "SUCCESS" : "FAIL"));
                            Log.d("TraceA", "onLauncherTaskStop : Initialize User Data " + (result ? "SUCCESS" : "FAIL"));
                            break;
                        }
                    }

                    @Override
                    public void onLauncherAppVersionUpdateNotify(ActLauncherThread thread, boolean isUpdateNeeded) {
                        // This flag is what makes onLauncherThreadFinish hold back while the
                        // update dialog shown here waits for the user. It is set again when the
                        // dialog is created and cleared on dismiss.
                        mIsUpdateDialogShowing = isUpdateNeeded;
                        // No title is put into the Bundle, so onCreateDialog reads a null title;
                        // the cancel button is enabled and the target is the market URL.
                        if (isUpdateNeeded) {
                            Bundle args = new Bundle();
                            args.putString(KEY_DESCRIPTION, getString(R.string.checkUpdateDesc));
                            args.putString(KEY_UPDATE_URL, PoLinkServiceUtil.getMarketUrl(OfficeLauncher.this));
                            args.putBoolean(KEY_ENABLE_CANCEL, true);
                            // showDialog calls onCreateDialog only the first time this id is shown
                            // and reuses that dialog afterwards, so args from later calls do not
                            // rebuild it.
                            showDialog(DLG_APP_UPDATE, args);
                        }
                    }
                });
                // The thread-pool executor lets this task run alongside RibbonViewPoolTask instead
                // of queuing behind it.
                mLauncherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // No update check is due, so the launch moves straight to routing.
                onBeforeFowardNext();
            }
        }
    }

    /**
     * Inflates the ribbon view pool and fills the drawable cache in the background, holding the
     * RibbonViewPoolManager class lock so this preparation never overlaps other code that holds
     * the same lock. It reports to the document launcher on the main thread when done.
     */
    private class RibbonViewPoolTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            CMLog.i("LC", "ActLauncher - RibbonViewPoolTask - onPreExecute()");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            synchronized (RibbonViewPoolManager.class) {
                CMLog.i("LC", "ActLauncher - RibbonViewPoolTask - doInBackground()");
                long startTime = System.currentTimeMillis();
                // Uses this activity's layout inflater from the background thread; the elapsed
                // time is logged below.
                RibbonViewPoolManager.PrePareViewPool(getLayoutInflater());
                RibbonResourcePoolManager.prepareDrawableCache(OfficeLauncher.this);

                CMLog.i("LC", "RibbonView inflate time - " + (System.currentTimeMillis() - startTime));
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void success) {
            CMLog.i("LC", "ActLauncher - RibbonViewPoolTask - onPostExecute()");
            // onPostExecute runs on the main thread, so the document launcher is notified there.
            onRibbonViewPoolTaskComplete();
        }
    }

    /* ==============================================================
    * View Page 동작 시나리오 핸들링
    * ============================================================== */
    // 초기 인트로 혹은 레이어 등록 결과 후 시작 될 동작의 핸들링
    private void onBeforeFowardNext() {
        // Single funnel for the guest listeners, the launcher thread, the update dialog and guest
        // results; each of them continues the launch through here.
        startNextActivity();
    }

    /* ==============================================================
    * 웹링크 문서 다운로드 핸들링
    * ============================================================== */
    private void downloadExternalUrl(Intent in, UIOuterAppData outerAppData) {
        ((ProgressBar) findViewById(R.id.pbLoading)).setVisibility(View.GONE);

        // The percentage bar replaces the spinner while the linked document downloads into the
        // cache directory.
        ProgressBar downloadBar = findViewById(R.id.pbProgressLoading);
        downloadBar.setVisibility(View.VISIBLE);
        final TextView status = findViewById(R.id.tvStatus);
        status.setText(getResources().getText(R.string.string_filemanager_web_downloading_files));

        // The file to fetch is the intent's data URI as a string; it can be null when the intent
        // carries no data.
        final String downloadUrl = in.getDataString();

        final File cacheDir = getCacheDir();

        // The saved name is the last path segment, so a URL ending in "/docs/report.docx" becomes
        // cache/report.docx; without a slash an error dialog is shown instead.
        if (downloadUrl != null && downloadUrl.contains("/")) {
            String saveFile = cacheDir.getAbsolutePath() + "/" + downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }

            final OfficeLauncher activity = this;

            // Percent updates arrive on the main thread. An error shows a network alert whose OK
            // button stops the task and finishes. Completion shows validation text and routes the
            // document.
            mDownloadSubscription = FmDownloadFile.getDownloadObservable(downloadUrl, saveFile)
                    .subscribeOn(Schedulers.io()) // 네트워크 요청은 io 스케줄러로
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe(
                            (percent) -> downloadBar.setProgress((int) percent),
                            (throwable) -> {
                                // Showing a dialog for a finishing or destroyed activity fails, so
                                // the alert is skipped in that state.
                                if (!isFinishing() && !isDestroyed()) { // 종료 중이면 알림을 띄우지 않는다
                                    // 네트워크 오류 Alert 표시 후 Activity 종료
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                                    builder.setTitle(com.zaldavan.link.R.string.app_name);
                                    builder.setIcon(R.drawable.p_alert_ico);
                                    builder.setMessage(activity.getString(R.string.cm_err_network_fail));
                                    builder.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                                        finishLauncherTask();
                                        finish();
                                    });
                                    AlertDialog alertDlg = builder.create();
                                    alertDlg.show();
                                    return;
                                }
                            },
                            () -> { // handling complete
                                CharSequence validation = activity.getResources().getText(R.string.po_format_validation);
                                status.setText(validation);

                                // Completion repeats the multiple-launch check: with an edit
                                // viewer open the file-manager launcher receives the data,
                                // otherwise the normal link service path does.
                                if (checkMultipleLaunch()) {
                                    startFmLauncherActivity(outerAppData);
                                } else {
                                    startLinkService(outerAppData);
                                }
                                return;
                            });
            return;
        } else {
            // 다운로드 경로가 유효하지 않은 경우
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            // Same alert and exit as the download error path, shown at once because there is no
            // usable file name.
            builder.setIcon(R.drawable.p_alert_ico);
            builder.setTitle(com.zaldavan.link.R.string.app_name);
            builder.setMessage(getString(R.string.cm_err_network_fail));
            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                finishLauncherTask();
                finish();
            });
            android.app.AlertDialog alertDlg = builder.create();
            alertDlg.show();
        }

    }

    /* ==============================================================
    * Inner Functions
    * ============================================================== */
    /**
     * Guest 등록을 체크한다.
     *
     * @return 항상 False : 게스트 등록이 필요하지 않다.
     */
    private boolean needGuestRegist(UIOuterAppData outerAppData) {
        // Always false, so startLinkService always goes on to startActivity.
        return false;
    }

    /**
     * False for null data or ACTION_NONE; true for any other action.
     */
    private boolean isExistOuterAppdata(UIOuterAppData outAppData) {
        if (outAppData == null) {
            return false;
        }

        if (outAppData.getAction() == UIOuterAppData.ACTION_NONE) {
            return false;
        }

        return true;
    }

    private void startLinkService(UIOuterAppData outerAppData) {
        CMLog.f("LC");
        // Because needGuestRegist returns false, this always continues to startActivity.
        if (!needGuestRegist(outerAppData)) {
            startActivity(outerAppData);
        }
    }

    /**
     * Overload taking routing data, separate from Activity.startActivity(Intent). The
     * data-confirmation screen comes first only when consent is not yet stored, the locale is
     * Korea and the user is a first user; all three must hold.
     */
    private void startActivity(UIOuterAppData outerAppData) {
        // 데이터 컨피전 팝업
        if (!PreferencesUtil.getAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK")
                && DeviceUtil.isLocaleKorea(this) && PoLinkServiceUtil.isFirstUser()) {
            // 최초설치한 유저인경우는 데이터 수신 동의 팝업을 보여준 후에 서비스를 이용한다
            mOuterAppData = outerAppData;
            // The routing data is stashed first because the confirmation result returns through
            // onActivityResult.
            showDataComNetworkPop();
        } else {
            startLauncher(outerAppData);
        }
    }

    private UIOuterAppData makeOuterAppData(Intent intent) {
        // The parser result is what gets returned, with announce entries appended below.
        UIOuterAppData outerAppData = parser.makeOuterAppData(intent);

        // Any exception while copying announcements is swallowed, so routing still gets the data
        // with whatever entries were added before it.
        try {
            // Inno Announce 데이터를 전달한다.
            if (mLauncherTask != null && mLauncherTask.getAnnounceList() != null) {
                Iterator<UIAnnounceData> list = mLauncherTask.getAnnounceList().getList().iterator();
                while (list.hasNext()) {
                    UIAnnounceData announce = list.next();
                    Log.d("TraceA", "[AnnounceData] " +announce.getId() + " " + announce.getAnnouncement() + " [" + announce.getStartDate() + ", " + announce.getEndDate());

                    outerAppData.addAnnounceData(announce);
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return outerAppData;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Builds the update dialog from the args Bundle. Confirm opens the market URL and closes
        // the launcher; the other button continues the launch. Dismissing either resumes the task
        // or finishes the launcher, depending on the cancel flag.
        if (id == DLG_APP_UPDATE) {
            String title      = args.getString(KEY_TITLE);
            String desc       = args.getString(KEY_DESCRIPTION);
            final String targetURL  = args.getString(KEY_UPDATE_URL);
            final boolean isCancelEnable = args.getBoolean(KEY_ENABLE_CANCEL);

            // The negative button exists only when cancel is enabled; otherwise null is passed and
            // only confirm is offered.
            Dialog dialog= DlgFactory.createDefaultDialog(this,
                    title, 0, desc,                                             // Title, Message
                    getString(R.string.confirm),                                // action 1 (positive)
                    isCancelEnable ? getString(com.google.sample.castcompanionlibrary.R.string.cancel) : null ,          // action 2 (negative)
                    null,                                                       // Neutaral
                    false, new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean act1, boolean act2, boolean act3, int checkedCount) {
                            if (act1) {
                                // The task is stopped before leaving for the store so its finish
                                // callback does not route as well.
                                finishLauncherTask();

                                Uri uri = Uri.parse(targetURL);
                                Intent in = new Intent();
                                in.setData(uri);
                                startActivity(in);

                                finish();
                            } else {
                                // Declining the update continues the launch as if no update were
                                // needed.
                                onBeforeFowardNext();
                            }
                        }
                    });

            // Dismissal runs after either button. With cancel enabled the task is given status 1;
            // without it, dismissal ends the launcher. The showing flag is cleared in both cases.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isCancelEnable) {
                        if (mLauncherTask != null) {
                            mLauncherTask.setLauncherStatus(1);
                        }
                    } else {
                        finishLauncherTask();
                        finish();
                    }

                    mIsUpdateDialogShowing = false;
                }
            });

            // Set here as well, so the flag is true whenever the dialog is created through
            // showDialog.
            mIsUpdateDialogShowing = true;
            return dialog;

        } else {
            return super.onCreateDialog(id, args);
        }
    }

    /**
     * An edit viewer registered in CommonContext means a document is already open, which sends
     * routing to the file-manager launcher.
     */
    private boolean checkMultipleLaunch() {
            // 멀티 문서 모드 [조건 결정 필요]
            if (CommonContext.getEditViewer() != null) {
                CMLog.v("LC", "ActLauncher() - checkMultipleLaunch() - true");
                return true;
            } else {
                CMLog.v("LC", "ActLauncher() - checkMultipleLaunch() - false");
                return false;
            }
    }

    // App Passcode 설정여부 확인
    private boolean checkPassCodeSetting() {
        // App Passcode 설정 여부 확인
        if (CommonContext.getAppPassManager().checkPoPasscodeSetting()) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the passcode screen in lock state and hands over the routing data; the screen returns
     * it in KEY_OUTER_DATA to handlePassCodeResult.
     */
    private void startAppPasscodeActivity(UIOuterAppData outerAppData) {
        CMLog.v("LC", "ActLauncher() - startAppPasscodeActivity()");
        Intent intent = new Intent(this, ActPOPasscode.class);
        // The state is passed as an enum ordinal, so the passcode screen must map it back with the
        // same enum order.
        intent.putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());

        if (outerAppData != null) {
            intent.putExtra("KEY_OUTER_DATA", outerAppData);
        }
        startActivityForResult(intent, REQUEST_APPPASSCODE);
    }

    /**
     * Marks the file-manager path before a possible data-confirmation detour, so onActivityResult
     * can resume on that path.
     */
    private void startFmLauncherActivity(UIOuterAppData outerAppData) {
        CMLog.v("LC", "ActLauncher() - startFmLauncherActivity()");
        mIsFmLauncher = true;

        // 데이터 컨피전 팝업
        if (!PreferencesUtil.getAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK")
                && DeviceUtil.isLocaleKorea(this) && PoLinkServiceUtil.isFirstUser()) {
            // 최초설치한 유저인경우는 데이터 수신 동의 팝업을 보여준 후에 서비스를 이용한다
            mOuterAppData = outerAppData;
            showDataComNetworkPop();
        } else {
            // FmLauncher를 띄운다 [팝업 표시 필요]
            Intent intent = new Intent(this, FmLauncherActivity.class);
            // Marks the start as coming from this launcher; results return with REQUEST_MULTIDOC
            // to handleMultDocResult.
            intent.putExtra("KEY_ACTLAUNCHER_CHEK", true);
            if (outerAppData != null) {
                intent.putExtra("KEY_OUTER_DATA", outerAppData);
            }
            startActivityForResult(intent, REQUEST_MULTIDOC);
        }

    }

    /* ==============================================================
    * 데이터 이용 동의
    * ============================================================== */
    private void showDataUsageDialog() {
        // Agree stores consent, shows the spinner again and runs processAppInitialize. Disagree or
        // cancelling the dialog finishes the launcher.
        final ProgressBar progress = (ProgressBar) findViewById(R.id.pbLoading);

        Dialog dlg = DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.string_cta_data_usage_confirm),
                getString(R.string.string_cta_data_usage_confirm_agree),
                getString(R.string.string_cta_data_usage_confirm_dont_agree),
                null, false, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean act1, boolean act2, boolean act3,
                                                  int checkedCount) {

                        if (act1) {
                            if (progress != null) {
                                progress.setVisibility(View.VISIBLE);
                            }
                            // App Init
                            PoLinkServiceUtil.setDataUsageConfirm(getApplicationContext());
                            // Reached only after consent is stored, so a later launch does not ask
                            // again.
                            processAppInitialize();
                        }

                        if (act2) {
                            OfficeLauncher.this.finish();
                        }
                    }
                });

        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                OfficeLauncher.this.finish();
            }
        });
        // The spinner is hidden only after the dialog is shown and comes back on agree.
        dlg.show();

        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /* ==============================================================
    * Banner
    * ============================================================== */
    private void initBanner() {}

    /* ==============================================================
    * Request Permission response
    * ============================================================== */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are passed on to the shared PermissionManager after the framework has
        // seen them.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /* ==============================================================
    * Activity result
    * ============================================================== */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code. For the data-confirmation screen, result 2000 finishes the
        // launcher; otherwise the flow resumes on the file-manager path if it was marked, or else
        // stores consent and starts the login/home screen.
        if (requestCode == REQUEST_APPPASSCODE) {
            handlePassCodeResult(resultCode, data);
        }
        else if (requestCode == REQUEST_MULTIDOC) {
            handleMultDocResult(resultCode, data);
        } else if (requestCode == 300 || requestCode == 301) {
            handleGuestResult(resultCode, data);
        } else if (requestCode == REQUEST_DATA_COM_NETWORK) {
            if (resultCode == 2000) {
                finish();
            }
            else if (mIsFmLauncher) {
                // FmLauncher를 띄운다 [팝업 표시 필요]
                Intent intent = new Intent(this, FmLauncherActivity.class);
                intent.putExtra("KEY_ACTLAUNCHER_CHEK", true);
                if (mOuterAppData != null) {
                    intent.putExtra("KEY_OUTER_DATA", mOuterAppData);
                }
                startActivityForResult(intent, REQUEST_MULTIDOC);
                // Cleared so a later consent result goes to the normal path.
                mIsFmLauncher = false;
            } else {
                PreferencesUtil.setAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK", true);
                // The stashed mOuterAppData is used because this callback carries no routing data
                // of its own.
                startLauncher(mOuterAppData);
            }
        }
        // Called for every request code after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleGuestResult(int result, Intent data) {
        // Result codes 100, 101 and 200 switch Kinesis to real mode and continue the launch; any
        // other code leaves the launcher waiting.
        if (result == 100 ||
                result == 101 ||
                result == 200) {
            // 앱 실제 모드로 변경
            PoKinesisManager.getInstance().changeMode(true);
            onBeforeFowardNext();
        }
    }

    private void handlePassCodeResult(int resultCode, Intent data) {
        // 앱잠금 처리 결과 핸들링
        if (PoPasscodeDefine.PoPasscodeResult.values()[resultCode] == PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS) {
            // Without returned data on success nothing further happens.
            if (data != null) {
                UIOuterAppData outerAppData = (UIOuterAppData)data.getParcelableExtra("KEY_OUTER_DATA");
                // 다중 문서 실행인지 확인
                if (!checkMultipleLaunch()) {
                    startLinkService(outerAppData);
                }
                // 멀티 실행이라면
                else {
                    // FmLauncher를 띄운다 [팝업 표시 필요]
                    startFmLauncherActivity(outerAppData);
                }
            }
        } else if (data != null) {
            // App Passcode 처리 실패시 App Passcode 화면을 다시 표시한다.
            UIOuterAppData outerAppData = (UIOuterAppData)data.getParcelableExtra("KEY_OUTER_DATA");
            startAppPasscodeActivity(outerAppData);
        }
    }

    private void handleMultDocResult(int resultCode, Intent data) {
        // Codes 100 and 200 carry routing data back. The three document-view actions open in the
        // document launcher and anything else goes through the link service. Code 300 finishes the
        // launcher and other codes are ignored.
        if( resultCode == 100 ||
                resultCode == 200 ) {
            if( data != null ) {
                UIOuterAppData outerAppData = (UIOuterAppData)data.getParcelableExtra("KEY_OUTER_DATA");
                if( outerAppData.getAction() == UIOuterAppData.ACTION_DOCUMENT_VIEW ||
                        outerAppData.getAction() == UIOuterAppData.ACTION_COWORK_SHARE_DOCUMENT_VIEW ||
                        outerAppData.getAction() == UIOuterAppData.ACTION_SHARE_GROUP_DOCUMENT_VIEW ) {
                    mDocumentLauncher.launchWebLinkDoc(outerAppData);
                }
                else
                    startLinkService(outerAppData);
            }
        } else if (resultCode == 300) {
            finish();
        }
    }

    /**
     * Installs the background-state listener again, removed in onCreate, then opens home for a
     * logged-in user or offline-registered guest, or the login screen for anyone else, passing the
     * routing data, and closes the launcher.
     */
    private void startLauncher(UIOuterAppData outerAppData) {
        // App Passcode 설정 여부에 따라 Foreground, Background 이벤트를 처리
        PoLinkUserInfo.getInstance().setApplicationContext(CommonContext.getApplicationContext());
        CommonContext.getAppPassManager().settingApplicationBackgoundStateListener();

        // intent 생성 by Flag login or not
        Intent intent;
        // 오프라인 게스트 등록 또는 로그인 상태이면 홈으로 이동
        if (PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this) ||
                PoLinkUserInfo.getInstance().isLogin()) {
            intent = new Intent(this, ActNHome.class);
        } else {
            intent = new Intent(this, ActNLoginMain.class);
            // Get extras for integration orange guest
            Bundle extras = getIntent().getExtras();
            if( extras != null ) {
                // The guest flag is forwarded only when the launch intent has extras, defaulting
                // to false.
                intent.putExtra("KEY_USE_ORANGE_GUEST", extras.getBoolean("KEY_USE_ORANGE_GUEST",false));
            }
        }

        intent.putExtra("KEY_OUTER_APP_DATA", outerAppData);
        // NEW_TASK with MULTIPLE_TASK starts the target in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
        // The launcher finishes right after starting the next screen, so back does not return to
        // it.
        finish();
    }


    /* ==============================================================
    * 데이터 컨펌 팝업 열기
    * ============================================================== */
    private void showDataComNetworkPop() {
        Intent intent = new Intent(this, ActNDataComNetwork.class);
        // Its result arrives in onActivityResult under REQUEST_DATA_COM_NETWORK, which resumes the
        // stashed routing.
        startActivityForResult(intent, REQUEST_DATA_COM_NETWORK);
    }

    /* ==============================================================
     * Promotion 체크 - 상품 정보 요청
     * ============================================================== */
    private void doCheckPromotion() {
        // Only sends the product info request; no result is handled in this activity.
        PoLinkProductInfo.getInstance().requestProductInfo();
    }

    /* ==============================================================
    * Trace
    * ============================================================== */
    private void addTraceMsg(String msg) {}

}
