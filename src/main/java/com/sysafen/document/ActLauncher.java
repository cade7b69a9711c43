/*
 * Launch screen that decides where the app goes after start-up. onCreate logs the device ABIs,
 * shows the launcher layout, binds a UIOuterDocumentLauncher to it, starts preparing the ribbon
 * view pool in the background, and 500 ms later runs pre-initialization. That step either asks for
 * data-usage consent or runs an ActLauncherThread, but only when UpdateTimeCheckUtil says it is
 * time. The thread may raise an update dialog before handing off to startNextActivity.
 * startNextActivity builds UIOuterAppData from the intent and routes to the passcode screen,
 * FmLauncherActivity, or home/login through startLauncher, sometimes first through the
 * data-network screen. Child screens report back through onActivityResult, which dispatches on
 * request code. The shared state is mLauncherTask, mIsUpdateDialogShowing, mOuterAppData and
 * mIsFmLauncher.
 */
package com.sysafen.document;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.resourcepool.RibbonResourcePoolManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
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
import com.sysafen.filemanager.FmLauncherActivity;
import com.sysafen.filemanager.FmZipManager;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.sysafen.filemanager.polink.thread.ActLauncherThread;
import com.sysafen.sub.R;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;

import java.io.File;
import java.util.Arrays;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActLauncher extends FragmentActivity
{
    /**
     * Id passed to showDialog and matched in onCreateDialog; the KEY_ constants below are the keys
     * of that dialog's argument Bundle.
     */
    static private final int DLG_APP_UPDATE = 10000;
    static private final String KEY_TITLE = "TITLE";
    static private final String KEY_DESCRIPTION = "DESCRIPTION";
    static private final String KEY_UPDATE_URL = "UPDATE_URL";
    static private final String KEY_ENABLE_CANCEL = "ENABLE_CANCEL";

    /**
     * Request codes for startActivityForResult. onActivityResult compares REQUEST_DATA_COM_NETWORK
     * as the literal 2, so that value must stay 2.
     */
    static public final int REQUEST_APPPASSCODE = 0;
    static public final int REQUEST_MULTIDOC = 1;
    static public final int REQUEST_DATA_COM_NETWORK = 2;


    /**
     * Kept because processPreAppInitialize runs from a delayed post, after onCreate has returned,
     * and still needs the bundle to detect recreation.
     */
    private Bundle mSavedInstanceState;

    /**
     * Turns the launching Intent into UIOuterAppData in makeOuterAppData; created in onCreate, so
     * it is non-null before the delayed initialization can reach it.
     */
    private PoURIParser parser;
    private UIOuterDocumentLauncher mDocumentLauncher;

    /**
     * Holds the outer data while ActNDataComNetwork is on screen, so onActivityResult can forward
     * it once that screen returns with request code 2.
     */
    private UIOuterAppData mOuterAppData;

    /**
     * The running or finished launch task. appInitialize only creates one while this is null, and
     * onRetainCustomNonConfigurationInstance hands it to the recreated activity.
     */
    private ActLauncherThread mLauncherTask;
    /**
     * True while the update dialog is up. Set on notify and on dialog creation, cleared on
     * dismiss.
     */
    private boolean mIsUpdateDialogShowing = false;
    /**
     * Set by startFmLauncherActivity so that a return from the data-network screen reopens
     * FmLauncherActivity instead of calling startLauncher; cleared once that happens.
     */
    private boolean mIsFmLauncher = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LeoAction.LeoLog("onCreate ActLauncher");

        if( getIntent() != null && getIntent().getAction() != null )
        {
            CMLog.v( "LC", "ActLauncher() - onCreate() - ACTION : [" + getIntent().getAction() + "]" );
        }
        else
        {
            CMLog.v( "LC", "ActLauncher() - onCreate() - ACTION : NULL" );
        }


        // SUPPORTED_ABIS and its 32/64-bit variants only exist from API 21, so older devices log
        // the single CPU_ABI and CPU_ABI2 fields instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CMLog.w("LC", "SUPPORTED_ABIS : " + Arrays.toString(Build.SUPPORTED_ABIS));
            CMLog.w("LC", "SUPPORTED_32_BIT_ABIS : " + Arrays.toString(Build.SUPPORTED_32_BIT_ABIS));
            CMLog.w("LC", "SUPPORTED_64_BIT_ABIS : " + Arrays.toString(Build.SUPPORTED_64_BIT_ABIS));

        }
        else
        {
            //lower than api 21
            CMLog.w("LC", "CPU_ABI : " + Build.CPU_ABI);
            CMLog.w("LC", "CPU_ABI2 : " + Build.CPU_ABI2);
        }


        super.onCreate(savedInstanceState);



        // Read by processPreAppInitialize to spot a recreation via the KEY_RECREATE flag that
        // onSaveInstanceState writes.
        mSavedInstanceState = savedInstanceState;




        CommonContext.setFmActivity(this);

        // The background-state listener removed here is installed again in startLauncher, just
        // before the next screen opens.
        CommonContext.getAppPassManager().removeApplicationBackgoundStateListener();

        // Must come before any findViewById below and before the progress-bar helpers, which all
        // look up views in this layout.
        this.setContentView(R.layout.act_launcher);



        ActionFirebaseLogs.activity_Launcher(this);
        // Paired with unlockOrientation in onDestroy, so the lock lasts exactly as long as this
        // activity.
        DeviceUtil.lockOrientation(this);

        initBanner();

        mDocumentLauncher = new UIOuterDocumentLauncher(this);
        // The document launcher lives inside rlContainer. It later receives the ribbon-ready
        // signal, back presses and web-link document launches.
        mDocumentLauncher.bindView((ViewGroup) findViewById(com.officedocument.word.docx.document.viewer.R.id.rlContainer));

        parser = new PoURIParser(this);

        //init ribbon
        (new RibbonViewPoolTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        Handler handler = new Handler();
        // The Handler is bound to the main looper because onCreate runs there, so
        // pre-initialization also runs on the main thread, 500 ms after this line.
        handler.postDelayed(() -> ActLauncher.this.processPreAppInitialize(mSavedInstanceState), 500);

        PoKinesisLogUtil.recordAppStartLog();

        PoLinkServiceUtil.saveUseLoginPref(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void finish() {
        // Removes the user-info listener that mGuestRegistListener may have set on the singleton
        // operator, so the operator no longer calls back into this finished activity.
        PoLinkGuestLoginOperator.getInstance().removeUserinfoLoadListener();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        CMLog.v( "LC", "ActLauncher() - onDestroy()" );
        super.onDestroy();

        // mDocumentLauncher is only null if onCreate did not reach its creation, hence the guard.
        if (mDocumentLauncher != null) {
            mDocumentLauncher.onDestory();
        }

        DeviceUtil.unlockOrientation(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        CMLog.v( "LC", "ActLauncher() - onSaveInstanceState() - outState : [" + outState + "]" );
        // Marks the saved state so the next onCreate takes the recreate branch in
        // processPreAppInitialize and tries to reuse the retained launcher task.
        outState.putBoolean("KEY_RECREATE", true);
        super.onSaveInstanceState(outState);
    }


    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The context is cleared before the task is handed over, so it holds no reference to the
        // instance being destroyed. When there is no task, null is returned and the next instance
        // sees null from getLastCustomNonConfigurationInstance.
        if(mLauncherTask != null) {
            mLauncherTask.setCurrentContext(null);
        }

        return mLauncherTask;
    }

    /**
     * Ribbon Task 가 종료 됨을 받는다.
     */
    private void onRibbonViewPoolTaskComplete()
    {
        // Runs from RibbonViewPoolTask.onPostExecute on the main thread once the view pool and
        // drawable cache are ready.
        if (mDocumentLauncher != null)
        {
            mDocumentLauncher.onRibbonViewPoolTaskCompleted();
        }
    }



    private void processPreAppInitialize(Bundle savedInstanceState)
    {
        // Consent comes first. If it is needed, the dialog's agree button later calls
        // processAppInitialize directly, skipping the recreate check and the BM and Kinesis
        // requests of the fresh branch.
        if( PoLinkServiceUtil.needDataUsageConfirm( getApplicationContext() ) == true )
        {
             showDataUsageDialog();
        }
        else
        {
            // Example: on a cold start savedInstanceState is null, so isRecreate is false; after a
            // rotation the bundle carries KEY_RECREATE = true, so the retained task is looked up.
            boolean isRecreate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE");

            CMLog.v( "LC", "ActLauncher() - processPreAppInitialize() - isRecreate : [" + isRecreate + "]" );

            if( isRecreate == true )
            {
                // If the retained task has already finished, it is kept as is. Then neither the
                // cancel nor the restart below runs, and nothing further starts from here.
                mLauncherTask = (ActLauncherThread) getLastCustomNonConfigurationInstance();
                // A retained task that has not finished still reports to the previous instance,
                // so it is cancelled here and a new one is started for this instance.
                if( mLauncherTask != null && mLauncherTask.getStatus() != AsyncTask.Status.FINISHED )
                {
                    finishLauncherTask();
                }
                // No usable task was retained, so initialization starts over.
                if( mLauncherTask == null )
                {
                    processAppInitialize();
                }
            }
            else
            {
                // On a fresh start the app is initialized and then the one-time server requests
                // fire. The Cognito id request is sent only for a logged-in user.
                processAppInitialize();

                PoLinkBMInfo.getInstance().requestBMInfoData();
                PoKinesisManager.getInstance().requestGetKinesisConfig();
                PoKinesisManager.getInstance().requestGetServerTime();

                if( PoLinkUserInfo.getInstance().isLogin() == true )
                {
                    PoKinesisManager.getInstance().requestGetCogniotoId();
                }
            }
        }
    }



    private void processAppInitialize()
    {
        CMLog.v( "LC", "ActLauncher() - processAppInitialize()" );
        // Order here: start the service status monitor, build the messaging container with option
        // 1001, start the launch task via appInitialize, then request product info.
        PoLinkHttpInterface.getInstance().IHttpStartServiceStatusMonitor();

        new PoMessagingContainerFragment.Builder().setOption(1001).create();

        appInitialize();

        doCheckPromotion();
    }


    private void finishLauncherTask()
    {
        CMLog.v( "LC", "ActLauncher() - finishLauncherTask()" );
        // cancel(true) is only called while the task is pending or running. The reference is
        // dropped in every case, so a later appInitialize would create a fresh task.
        if(mLauncherTask != null)
        {
            if(mLauncherTask.getStatus() == AsyncTask.Status.RUNNING || mLauncherTask.getStatus() == AsyncTask.Status.PENDING)
            {
                mLauncherTask.cancel(true);
            }

            mLauncherTask = null;
        }
    }




    private void requestFontDownloadable()
    {
        // The font set is chosen by the device locale's language code, which is also sent in the
        // global-resources request below.
        final Configuration config = getResources().getConfiguration();
        String lang = config.locale.getLanguage();

        // The listener is registered before the request is sent so the result cannot arrive
        // unheard. Every outcome ends in startNextActivity: a failure, no newer font, a download
        // error, Skip, or the end of extraction.
        PoLinkHttpInterfaceVolley.getInstance().setOnHttpGlobalResourcesListener(new PoLinkHttpInterface.OnHttpGlobalResourcesListener()
        {
            @Override
            public void OnHttpGlobalResourcesResult( PoResultResources resultData )
            {
                // Versions are stored per language. Example: language "en" gives key
                // PREF_FONT_VERSION_EN; with stored version 3, a server version of 4 triggers the
                // download and 3 does not.
                String key = "PREF_FONT_VERSION_" + lang.toUpperCase();
                int fontVersion = PreferencesUtil.getAppPreferencesInt(getApplicationContext(), "FONT_RESOURCES_PREF", key);
                if(!TextUtils.isEmpty(resultData.getFontUrl()) && resultData.getFontVersion() > fontVersion )
                {
                    String url = resultData.getFontUrl();
                    String cacheDirPath = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "fonts";
                    File cacheDir = new File(cacheDirPath);
                    cacheDir.mkdirs();

                    String path = null;
                    if( url != null && url.contains("/") )
                    {
                        // The file name is taken after the last slash. Example:
                        // ".../fonts/pack.zip" is saved as <filesDir>/fonts/pack.zip. A URL
                        // without a slash leaves path null.
                        path = cacheDir.getAbsolutePath() + "/" + url.substring(url.lastIndexOf('/') + 1);
                    }

                    initProgressbar();
                    // Effectively-final copy of path for use inside the completion lambda.
                    String savePath = path;
                    // Progress values drive mProgressBar on the main thread. An error moves on
                    // without the font. On completion the new version is stored first and then the
                    // archive is extracted.
                    mDownloadFontSub = FmDownloadFile.getDownloadObservable(url, path)
                            .onBackpressureBuffer()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    mProgressBar::setProgress,
                                    e-> startNextActivity(),
                                    ()-> {
                                        PreferencesUtil.setAppPreferencesInt(getApplicationContext(), "FONT_RESOURCES_PREF", key, resultData.mFontVersion);
                                        unzipFontFile(savePath);
                                    });
                }
                else
                {
                    startNextActivity();
                }
            }

            @Override
            public void OnHttpFail(PoHttpRequestData data, int error)
            {
                startNextActivity();
            }
        });

        if(!PoLinkHttpInterfaceVolley.getInstance().IHttpGetGlobalResource(lang))
        {
            startNextActivity();
        }
    }

    /**
     * Created lazily by initProgressbar; mDownloadFontSub is kept so the Skip button can cancel
     * the font download.
     */
    ProgressBar mProgressBar;
    Subscription mDownloadFontSub;

    final void initProgressbar()
    {
        // Only the first call sets up the views. It hides the indeterminate pbLoading, shows the
        // determinate pbProgressLoading, sets the downloading text and reveals Skip.
        if (mProgressBar == null)
        {
            ProgressBar loadingBar = (ProgressBar) findViewById(com.officedocument.word.docx.document.viewer.R.id.pbLoading);
            loadingBar.setVisibility(View.GONE);

            mProgressBar = (ProgressBar) findViewById(com.officedocument.word.docx.document.viewer.R.id.pbProgressLoading);
            mProgressBar.setVisibility(View.VISIBLE);

            TextView status = (TextView) findViewById(com.officedocument.word.docx.document.viewer.R.id.tvStatus);
            status.setText(getResources().getText(com.officedocument.word.docx.document.viewer.R.string.downloading_font));

            TextView skip = (TextView) findViewById(com.officedocument.word.docx.document.viewer.R.id.tvSkip);
            skip.setVisibility(View.VISIBLE);
            skip.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Acts only while the download is still subscribed, so a tap after completion,
                    // or a second tap, cannot start the next screen twice.
                    if (mDownloadFontSub != null && !mDownloadFontSub.isUnsubscribed())
                    {
                        mDownloadFontSub.unsubscribe();
                        startNextActivity();
                    }
                }
            });
        }
    }




    /**
     * Routing order matters: an app passcode wins even when an edit viewer is already open;
     * otherwise an open viewer sends the user to FmLauncherActivity; otherwise the link service
     * path runs.
     */
    final void startNextActivity()
    {
        UIOuterAppData outerAppData = makeOuterAppData(getIntent());
        if(checkPassCodeSetting()) {
            startAppPasscodeActivity(outerAppData);
        }
        else if(checkMultipleLaunch()) {
            startFmLauncherActivity(outerAppData);
        }
        else {
            startLinkService(outerAppData);
        }
    }



    /**
     * Extracts into a language-named folder beside the archive. Example: <filesDir>/fonts/pack.zip
     * with language "en" unpacks to <filesDir>/fonts/en/. A null zipPath returns without moving
     * on.
     */
    final void unzipFontFile(String zipPath)
    {
        if( zipPath != null )
        {
            final File zipFile = new File(zipPath);

            String language = getResources().getConfiguration().locale.getLanguage();

            final String unzipPath = (zipFile.getParent() + "/" + language + "/");

            if( unzipPath != null)
            {
                FmZipManager.instance().unzip(zipPath, unzipPath, new FmZipManager.IZipEventListener()
                {
                    @Override
                    public void onZipExtracted(FmZipManager.ZipExtractInfo info)
                    {
                        //do nothing
                    }

                    @Override
                    public void onZipEvent(int state, String path)
                    {
                        // 6 : extraction completed
                        if(state == 6)
                        {
                            // The extracted folder is recorded as the font path, then the archive
                            // is deleted, since only the extracted files are used afterwards.
                            PreferencesUtil.setAppPreferencesString(getApplicationContext(), "FONT_RESOURCES_PREF", "PREF_FONT_PATH", unzipPath);
                            try
                            {
                                zipFile.delete();
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }

                            File fontDir = new File(unzipPath);

                            for(File font : fontDir.listFiles())
                            {
                                if(font.length() == 0)
                                {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("font_name", font.getName());
                                }
                            }

                            // Rebuilds the engine's list of downloaded font file names now that
                            // the new files are on disk, before the next screen opens.
                            CoCoreFunctionInterface.getInstance(getApplicationContext()).makeDownloadFontFileNames();

                            startNextActivity();
                        }
                    }
                }
                );
            }
            else
            {
                startNextActivity();
            }
        }
    }



    @Override
    public void onBackPressed()
    {
        // The document launcher decides first; default back handling runs only when it returns
        // true. Otherwise back only works during an external download, cancelling it first, and is
        // ignored the rest of the time.
        if(mDocumentLauncher != null && mDocumentLauncher.onBackPressed()) {
            super.onBackPressed();
        }
        else {
            if(mDownloadSubscription != null && !mDownloadSubscription.isUnsubscribed()) {
                mDownloadSubscription.unsubscribe();
                super.onBackPressed();
            }
        }
    }


    private void appInitialize()
    {
        CMLog.v( "LC", "ActLauncher() - appInitialize()" );

        // Guards against a second launch task, for example when a task retained across recreation
        // is still held here.
        if( mLauncherTask == null ) {
            // When UpdateTimeCheckUtil says no check is due, the launch task is skipped and the
            // flow moves straight on.
            if(UpdateTimeCheckUtil.isUpdateTime(this))
            {
                mLauncherTask = new ActLauncherThread(this, new ActLauncherThread.LauncherThreadCallback() {
                    @Override
                    public void onLauncherThreadStart(ActLauncherThread task) {
                        Log.d("TAG_DEV1", "onLauncherThreadStart");
                        addTraceMsg("App Launch Start !");
                    }

                    @Override
                    public void onLauncherThreadFinish(ActLauncherThread task, boolean isCanceled) {

                        // Only the activity currently in front acts on the finish. If another
                        // activity is current, the callback just logs and returns.
                        if( !CommonContext.getLifecycleListener().getCurrentActivity().equals(ActLauncher.this))
                        {
                            Log.d("TAG_DEV2", "onLauncherThreadFinish (FORCE) : isCanceled - " + isCanceled);
                            return;
                        }

                        Log.d("TAG_DEV1", "onLauncherThreadFinish : isCanceled - " + isCanceled );
                        addTraceMsg("App Launch Finish !");

                        if( isCanceled == true )
                        {
                            finish();
                            return;
                        }

                        // Initializes every file operator and stores the finish time through
                        // UpdateTimeCheckUtil, the same helper that gates this task above.
                        FmFileDomain.instance().initializeAllOperator();
                        UpdateTimeCheckUtil.setUpdateCheckTime(ActLauncher.this, System.currentTimeMillis());

                        if( mIsUpdateDialogShowing == true )
                        {
                            // 메세지 창이 떠있다면 또 뛰우면 안됨
                            return;
                        }

                        onBeforeFowardNext();
                    }

                    @Override
                    public void onLauncherTaskStart(ActLauncherThread task, int taskID) {
                        // The task IDs only choose a trace label. addTraceMsg has an empty body,
                        // so only the Log.d lines produce output.
                        switch (taskID) {
                            case 1002:
                                addTraceMsg("Check App Notice ...");
                                Log.d("TAG_DEV1", "onLauncherTaskFinish : Check App Notice ...");
                                break;

                            case 1000:
                                addTraceMsg("Check Update Version ...");
                                Log.d("TAG_DEV1", "onLauncherTaskFinish : Check Update Version ...");
                                break;

                            case 1003:
                                addTraceMsg("Initialize App Data ...");
                                Log.d("TAG_DEV1", "onLauncherTaskFinish : Initialize App Data ...");
                                break;
                        }
                    }

                    @Override
                    public void onLauncherTaskStop(ActLauncherThread task, int taskID, boolean isSuccess, Bundle resultBundle) {
                        // Only notice and data-init results are traced; resultBundle is not read.
                        switch (taskID) {
                            case 1002:
                                addTraceMsg("Check App Notice " + (isSuccess ? "SUCCESS" : "FAIL"));
                                Log.d("TAG_DEV1", "onLauncherTaskStop : Check App Notice " + (isSuccess ? "SUCCESS" : "FAIL"));
                                break;

                            case 1003:
                                addTraceMsg("Initialize App Data " + (isSuccess ? "SUCCESS" : "FAIL"));
                                Log.d("TAG_DEV1", "onLauncherTaskStop : Initialize User Data " + (isSuccess ? "SUCCESS" : "FAIL"));
                                break;
                        }
                    }

                    @Override
                    public void onLauncherAppVersionUpdateNotify(ActLauncherThread task, boolean isShow) {
                        // This flag is read in onLauncherThreadFinish to hold navigation back
                        // while the update dialog shown here waits for the user.
                        mIsUpdateDialogShowing = isShow;
                        if( isShow )
                        {
                            // The update dialog gets a description, the market URL and an enabled
                            // cancel button, so dismissing it lets the launch task continue.
                            Bundle args = new Bundle();
                            args.putString( KEY_DESCRIPTION, getString( com.officedocument.word.docx.document.viewer.R.string.checkUpdateDesc ) );
                            args.putString( KEY_UPDATE_URL, PoLinkServiceUtil.getMarketUrl( ActLauncher.this ) );
                            args.putBoolean( KEY_ENABLE_CANCEL, true );
                            showDialog( DLG_APP_UPDATE, args );
                        }
                    }
                });
                // Runs on the shared thread pool rather than the serial default executor, so it
                // can overlap with RibbonViewPoolTask.
                mLauncherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                onBeforeFowardNext();
            }

        }
    }

    @SuppressWarnings("deprecation")
    private boolean isExistOuterAppdata(UIOuterAppData outerAppData)
    {
        // Outer data counts as present only when it is non-null and its action is not ACTION_NONE.
        if(outerAppData == null)
            return false;

        return outerAppData.getAction() != UIOuterAppData.ACTION_NONE;
    }

    private void startLinkService( UIOuterAppData outerAppData )
    {
        CMLog.f( "LC" );

        // needGuestRegist returns false, so this always continues to startActivity.
        if( needGuestRegist(outerAppData) == false )
        {
            startActivity(outerAppData);
        }
    }

    private void startActivity( UIOuterAppData data )
    {
        // Routing example: pref unset, isLocaleKorea true and isFirstUser true → the data-network
        // screen opens with the data stashed in mOuterAppData. Every other combination goes
        // straight to startLauncher.
        if(PreferencesUtil.getAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK") == false)
        {
            if(DeviceUtil.isLocaleKorea(this)) {
                if(PoLinkServiceUtil.isFirstUser()) {
                    mOuterAppData = data;
                    showDataComNetworkPop();
                }
                else {
                    startLauncher(data);
                }
            }
            else {
                startLauncher(data);
            }
        }
        else
        {
            startLauncher( data );
        }
    }

    private UIOuterAppData makeOuterAppData( Intent intent )
    {
        // The parser builds the base data from the intent; announcements from a finished launch
        // task are then appended.
        UIOuterAppData outerAppData = parser.makeOuterAppData( intent );

        try
        {
            // 공지사항
            if (mLauncherTask != null && mLauncherTask.getAnnounceList() != null) {
                // An exception while copying announcements is printed and swallowed, so the caller
                // still gets the parsed data, possibly with only part of the announcements.
                for (UIAnnounceData announceData : mLauncherTask.getAnnounceList().getList()) {
                    Log.d("TAG_DEV1", "[AnnounceData] " + announceData.getId() + " " + announceData.getAnnouncement() + " [" + announceData.getStartDate() +", " + announceData.getEndDate());
                    outerAppData.addAnnounceData(announceData);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return outerAppData;
    }

    @Override
    protected Dialog onCreateDialog( int id, Bundle args ) {
        // Activity's managed dialogs call this once per id and then reuse the cached Dialog on
        // later showDialog calls with the same id.
        if( id == DLG_APP_UPDATE )
        {
            final String title = args.getString( KEY_TITLE );
            final String description = args.getString( KEY_DESCRIPTION );
            final String targetURL = args.getString( KEY_UPDATE_URL );
            final boolean isCancelEnable = args.getBoolean( KEY_ENABLE_CANCEL );

            Dialog dialog = DlgFactory.createDefaultDialog( this, title, 0, description, getString( com.officedocument.word.docx.document.viewer.R.string.confirm ), isCancelEnable ? getString( com.google.sample.castcompanionlibrary.R.string.cancel ) : null, null, false, new DialogListener() {
                @Override
                public void onClickDialogItem( boolean isPosButton, boolean isNegButton, boolean isNtrButton, int listViewIndex ) {
                    // Confirm cancels the launch task, opens the market URL as intent data and
                    // finishes this screen. Any other button forwards to the next screen.
                    if( isPosButton == true ) {
                        finishLauncherTask();

                        Uri uri = Uri.parse( targetURL );
                        Intent i = new Intent();
                        i.setData(uri);
                        startActivity( i );

                        finish();
                    } else {
                        onBeforeFowardNext();
                    }
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    // When cancel is allowed, dismissing sets the task's launcher status to 1.
                    // Otherwise dismissing cancels the task and closes the screen. Either way the
                    // showing flag is cleared.
                    if( isCancelEnable == true )
                    {
                        if(mLauncherTask != null) {
                            mLauncherTask.setLauncherStatus( 1 );
                        }
                    }
                    else
                    {
                        finishLauncherTask();
                        finish();
                    }
                    mIsUpdateDialogShowing = false;
                }
            });

            // Also set here because the dialog can be built through showDialog outside
            // onLauncherAppVersionUpdateNotify.
            mIsUpdateDialogShowing = true;
            return dialog;
        }
        return super.onCreateDialog(id, args);
    }

    private boolean checkMultipleLaunch()
    {
        // An existing edit viewer in CommonContext counts as a multiple launch and routes to
        // FmLauncherActivity.
        if( CommonContext.getEditViewer() != null )
        {
            CMLog.v( "LC", "ActLauncher() - checkMultipleLaunch() - true" );
            return true;
        }
        CMLog.v( "LC", "ActLauncher() - checkMultipleLaunch() - false" );

        return false;
    }

    private boolean checkPassCodeSetting()
    {
        if(CommonContext.getAppPassManager().checkPoPasscodeSetting())
        {
            return true;
        }
        return false;
    }

    private void startAppPasscodeActivity(UIOuterAppData outerAppData)
    {
        CMLog.v( "LC", "ActLauncher() - startAppPasscodeActivity()" );
        // The passcode screen starts in the lock state. The outer data travels with it so
        // handlePassCodeResult can read it back from the result intent.
        Intent intent  = new Intent(this, ActPOPasscode.class);
        intent.putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());
        if(outerAppData != null) {
            intent.putExtra("KEY_OUTER_DATA", outerAppData);
        }
        startActivityForResult(intent, REQUEST_APPPASSCODE);
    }

    private void startFmLauncherActivity(UIOuterAppData outerAppData)
    {
        CMLog.v( "LC", "ActLauncher() - startFmLauncherActivity()" );
        // Set before the data-network check so that, if that screen opens, its result reopens
        // FmLauncherActivity instead of calling startLauncher.
        mIsFmLauncher = true;
        // The same data-network gate as startActivity; the three branches that skip it open
        // FmLauncherActivity with identical extras.
        if(PreferencesUtil.getAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK") == false)
        {
            if(DeviceUtil.isLocaleKorea(this)) {
                if(PoLinkServiceUtil.isFirstUser())
                {
                    mOuterAppData = outerAppData;
                    showDataComNetworkPop();
                }
                else {
                    Intent intent = new Intent(this, FmLauncherActivity.class);
                    intent.putExtra( "KEY_ACTLAUNCHER_CHEK", true);
                    if (outerAppData != null) {
                        intent.putExtra("KEY_OUTER_DATA", outerAppData);
                    }
                    startActivityForResult(intent, REQUEST_MULTIDOC);
                }
            }
            else {
                Intent intent = new Intent(this, FmLauncherActivity.class);
                intent.putExtra( "KEY_ACTLAUNCHER_CHEK", true);
                if (outerAppData != null) {
                    intent.putExtra("KEY_OUTER_DATA", outerAppData);
                }
                startActivityForResult(intent, REQUEST_MULTIDOC);
            }
        }
        else
        {
            Intent intent = new Intent(this, FmLauncherActivity.class);
            intent.putExtra( "KEY_ACTLAUNCHER_CHEK", true);
            if (outerAppData != null) {
                intent.putExtra("KEY_OUTER_DATA", outerAppData);
            }
            startActivityForResult(intent, REQUEST_MULTIDOC);
        }
    }


    private void showDataUsageDialog()
    {

        // The loading spinner is hidden while the consent dialog shows and made visible again on
        // agree, while initialization runs.
        final ProgressBar PbBar = (ProgressBar) findViewById( com.officedocument.word.docx.document.viewer.R.id.pbLoading);
        Dialog dialog =DlgFactory.createDefaultDialog( this, null, 0
                , getString(com.officedocument.word.docx.document.viewer.R.string.string_cta_data_usage_confirm)
                , getString( com.officedocument.word.docx.document.viewer.R.string.string_cta_data_usage_confirm_agree )
                , getString( com.officedocument.word.docx.document.viewer.R.string.string_cta_data_usage_confirm_dont_agree )
                , null,false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isPosButton, boolean isNegButton, boolean isNtrButton, int listViewIndex) {

                            if (isPosButton)
                            {
                                if(PbBar != null) {
                                    PbBar.setVisibility(View.VISIBLE);
                                }


                                // Consent is stored before initialization so needDataUsageConfirm
                                // will not ask again on later launches.
                                PoLinkServiceUtil.setDataUsageConfirm( getApplicationContext() );

                                processAppInitialize();
                            }

                            if (isNegButton) {
                                finish();
                            }

                    }
        });

        // Cancelling the dialog, for example with back, is treated like declining and closes the
        // launcher.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        dialog.show();

        if(PbBar != null) {
            PbBar.setVisibility(View.GONE);
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the PermissionManager singleton after the default handling.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == REQUEST_APPPASSCODE)
        {
            handlePassCodeResult(resultCode, data);
        }
        else if(requestCode == REQUEST_MULTIDOC)
        {
            handleMultDocResult(resultCode, data);
        }
        else if(requestCode == 300 || requestCode == 301)
        {
            // Codes 300 and 301 come from guest flows and are handled the same way.
            handleGuestResult(resultCode, data);
        }
        else if ( requestCode == 2 )
        {
            // From the data-network screen: result 2000 closes the launcher. Otherwise the
            // FmLauncher path resumes if it was pending, or the pref is saved and startLauncher
            // runs. The pref is only written on that last path.
            if(resultCode == 2000)
            {
                finish();
            }
            else if (mIsFmLauncher)
            {
                Intent intent = new Intent(this, FmLauncherActivity.class);
                intent.putExtra("KEY_ACTLAUNCHER_CHEK", true);
                if (mOuterAppData != null) {
                    intent.putExtra("KEY_OUTER_DATA", mOuterAppData);
                }
                startActivityForResult(intent, ActLauncher.REQUEST_MULTIDOC);
                mIsFmLauncher = false;
            }
            else
            {
                PreferencesUtil.setAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK", true);

                startLauncher(mOuterAppData);
            }
        }

        // Runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleGuestResult(int resultCode, Intent data) {
        // Result codes 100, 101 and 200 switch Kinesis mode and move on; any other code leaves the
        // launcher where it is.
        if (resultCode == 100 || resultCode == 101 || resultCode == 200)
        {
            PoKinesisManager.getInstance().changeMode(true);
            onBeforeFowardNext();
        }
    }

    private void handlePassCodeResult(int resultCode, Intent data)
    {
        // resultCode is used as an index into PoPasscodeResult.values(), so it must be a valid
        // ordinal of that enum.
        if(PoPasscodeDefine.PoPasscodeResult.values()[resultCode] == PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS)
        {
            if(data != null)
            {
                UIOuterAppData outerAppData = (UIOuterAppData)data.getParcelableExtra("KEY_OUTER_DATA");
                // After a successful unlock, the multiple-launch check picks between the link
                // service and FmLauncherActivity. A null result intent does nothing.
                if(checkMultipleLaunch() == false) {
                    startLinkService(outerAppData);
                    return;
                }
                startFmLauncherActivity(outerAppData);
            }
        }
        else
        {
            if(data != null)
            {
                UIOuterAppData outerAppData = (UIOuterAppData)data.getParcelableExtra("KEY_OUTER_DATA");
                // On any other result the passcode screen is shown again with the same outer data,
                // so the user cannot pass without unlocking.
                startAppPasscodeActivity(outerAppData);
            }
        }
    }

    private void handleMultDocResult(int resultCode, Intent data)
    {
        switch (resultCode)
        {
            case 100:
            case 200:
                if(data != null)
                {
                    UIOuterAppData outerAppData = (UIOuterAppData)data.getParcelableExtra( "KEY_OUTER_DATA" );
                    // The extra is read without a null check, so codes 100 and 200 expect
                    // KEY_OUTER_DATA to be present. The three document-view actions go to the
                    // document launcher; other actions take the link service path.
                    if(outerAppData.getAction() == UIOuterAppData.ACTION_DOCUMENT_VIEW || outerAppData.getAction() == UIOuterAppData.ACTION_COWORK_SHARE_DOCUMENT_VIEW || outerAppData.getAction() == UIOuterAppData.ACTION_SHARE_GROUP_DOCUMENT_VIEW)
                    {
                        mDocumentLauncher.launchWebLinkDoc(outerAppData);
                        break;
                    }
                    startLinkService(outerAppData);
                }
                break;
            // Result 300 closes the launcher. Codes other than 100, 200 and 300 are ignored.
            case 300:
                finish();
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void startLauncher( UIOuterAppData outerAppData )
    {
        PoLinkUserInfo.getInstance().setApplicationContext( CommonContext.getApplicationContext() );
        // Re-installs the background-state listener that onCreate removed, now that the launcher
        // is handing off.
        CommonContext.getAppPassManager().settingApplicationBackgoundStateListener();

        Intent intent;
        // An offline-registered guest or a logged-in user goes to home; anyone else goes to the
        // login screen, carrying KEY_USE_ORANGE_GUEST from the launch extras (false when absent).
        if( PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest( this ) || PoLinkUserInfo.getInstance().isLogin() == true )
        {
            intent = new Intent(this, ActNHome.class);
        }
        else {
            intent = new Intent(this, ActNLoginMain.class);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtra("KEY_USE_ORANGE_GUEST", bundle.getBoolean("KEY_USE_ORANGE_GUEST", false));
            }
        }

        intent.putExtra( "KEY_OUTER_APP_DATA", outerAppData );
        // The next screen opens with NEW_TASK and MULTIPLE_TASK, and this launcher finishes right
        // after starting it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity( intent );

        finish();
    }

    private void showDataComNetworkPop()
    {
        Intent intent = new Intent( this, ActNDataComNetwork.class );
        // The result arrives in onActivityResult as request code 2.
        startActivityForResult(intent, REQUEST_DATA_COM_NETWORK);
    }


    /**
     * Common forward point used by the thread finish, the update dialog, and the guest and
     * user-info callbacks.
     */
    private void onBeforeFowardNext() {
        startNextActivity();
    }


    private boolean needGuestRegist(UIOuterAppData outerAppData) {
        return false;
    }


    private final PoLinkGuestLoginOperator.GuestRegistListener mGuestRegistListener = new PoLinkGuestLoginOperator.GuestRegistListener() {
        @Override
        public void OnRegistGuestResult( PoAccountResultData resultData )
        {
            // Result code 0 marks the last login as a guest and loads user info, which forwards
            // through mUserInfoLoadListener. Any other code forwards at once; an HTTP failure does
            // nothing.
            if( resultData.resultCode == 0 )
            {
                PreferencesUtil.setAppPreferencesBool( ActLauncher.this
                        , "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true );

                PoLinkGuestLoginOperator.getInstance().setUserinfoLoadListener( mUserInfoLoadListener );
                PoLinkGuestLoginOperator.getInstance().requestLoadUserinfoLoad();
            }
            else
            {
                onBeforeFowardNext();
            }
        }

        @Override
        public void OnHttpFail(PoHttpRequestData requestData, int result)
        {

        }
    };

    private final PoLinkGuestLoginOperator.UserInfoLoadListener mUserInfoLoadListener = new PoLinkGuestLoginOperator.UserInfoLoadListener() {

        // Success and failure both move on, so a failed user-info load does not block the launch.
        @Override
        public void OnUserInfoLoad( PoAccountResultUserInfoData resultData )
        {
            onBeforeFowardNext();
        }

        @Override
        public void OnHttpFail(PoHttpRequestData requestData, int result)
        {
            onBeforeFowardNext();
        }
    };

    /**
     * Checked by onBackPressed, which cancels this download before allowing back.
     */
    private Subscription mDownloadSubscription;

    private void downloadExternalUrl(Intent intent, final UIOuterAppData outerAppData)
    {
        // Swaps the indeterminate spinner for the determinate bar and shows the web-downloading
        // text while the file downloads.
        ProgressBar loadigBar = (ProgressBar) findViewById(com.officedocument.word.docx.document.viewer.R.id.pbLoading);
        loadigBar.setVisibility(View.GONE);

        final ProgressBar mProgressBar = (ProgressBar) findViewById(com.officedocument.word.docx.document.viewer.R.id.pbProgressLoading);
        mProgressBar.setVisibility(View.VISIBLE);

        final TextView status = (TextView) findViewById(com.officedocument.word.docx.document.viewer.R.id.tvStatus);
        status.setText(getResources().getText(com.officedocument.word.docx.document.viewer.R.string.string_filemanager_web_downloading_files));

        String url = intent.getDataString();
        final File cacheDir = getCacheDir();

        if( url != null && url.contains("/") )
        {
            // Saved in the cache dir under the name after the last slash. Example:
            // ".../docs/report.docx" becomes <cacheDir>/report.docx.
            String path = cacheDir.getAbsolutePath() + "/" + url.substring(url.lastIndexOf('/') + 1);

            if(cacheDir.exists() == false) {
                cacheDir.mkdir();
            }

            final ActLauncher launcher = this;

            mDownloadSubscription = FmDownloadFile.getDownloadObservable(url, path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe(
                            mProgressBar::setProgress
                            ,e -> {
                                // A dialog is only shown while the activity is alive, since
                                // showing one on a finishing or destroyed activity fails with a
                                // window token error.
                                if (!launcher.isFinishing() &&  !launcher.isDestroyed()) {
                                    AlertDialog.Builder docErrorBuilder = new AlertDialog.Builder(launcher);
                                    docErrorBuilder.setTitle(com.privenex.link.R.string.app_name);
                                    docErrorBuilder.setIcon(com.officedocument.word.docx.document.viewer.R.drawable.p_alert_ico);
                                    docErrorBuilder.setMessage(launcher.getString(com.officedocument.word.docx.document.viewer.R.string.cm_err_network_fail));
                                    docErrorBuilder.setPositiveButton(launcher.getString(com.officedocument.word.docx.document.viewer.R.string.ok), (dialog, which) -> {
                                        launcher.finishLauncherTask();
                                        launcher.finish();
                                    });
                                    docErrorBuilder.create().show();
                                }
                            },
                            ()->{
                                //Complete
                                CharSequence text = launcher.getResources().getText(com.officedocument.word.docx.document.viewer.R.string.po_format_validation);
                                // After a finished download the status text changes and routing
                                // follows startNextActivity's order without the passcode check.
                                status.setText(text);

                                if (checkMultipleLaunch()) {
                                    launcher.startFmLauncherActivity(outerAppData);
                                } else {
                                    launcher.startLinkService(outerAppData);
                                }
                            });
        }
        else
        {
            // A null URL or one without a slash cannot be saved, so the same network-failure
            // dialog appears and its OK button closes the launcher.
            final ActLauncher launcher = this;

            String message = getString(com.officedocument.word.docx.document.viewer.R.string.cm_err_network_fail);

            AlertDialog.Builder docErrorBuilder = new AlertDialog.Builder(launcher);
            int icon = com.officedocument.word.docx.document.viewer.R.drawable.p_alert_ico;
            docErrorBuilder.setIcon(icon);
            docErrorBuilder.setTitle(com.privenex.link.R.string.app_name);
            docErrorBuilder.setMessage(message);
            docErrorBuilder.setPositiveButton(getString(com.officedocument.word.docx.document.viewer.R.string.ok), (dialog, which) -> {
                launcher.finishLauncherTask();
                launcher.finish();
            });

            docErrorBuilder.create().show();
        }
    }



    /**
     * 리본 ViewPool 과 리소스 캐시를 미리 준비한다.
     */
    private class RibbonViewPoolTask extends AsyncTask<Void, Void, Void> {
        public RibbonViewPoolTask() {
        }

        @Override
        protected void onPreExecute() {
            CMLog.i( "LC", "ActLauncher - RibbonViewPoolTask - onPreExecute()" );
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final Void... unused) {
            // Preparation holds the RibbonViewPoolManager class lock, so concurrent preparation of
            // the shared pool from another thread runs one at a time.
            synchronized (RibbonViewPoolManager.class) {
                CMLog.i( "LC", "ActLauncher - RibbonViewPoolTask - doInBackground()" );

                LayoutInflater inflater = getLayoutInflater();

                long startTime = System.currentTimeMillis();

                // Inflates the pooled ribbon views and fills the drawable cache; the elapsed
                // milliseconds are logged below.
                RibbonViewPoolManager.PrePareViewPool(inflater);
                RibbonResourcePoolManager.prepareDrawableCache(ActLauncher.this);

                CMLog.i( "LC", "RibbonView inflate time - " + (System.currentTimeMillis() - startTime) );
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void unused) {
            CMLog.i( "LC", "ActLauncher - RibbonViewPoolTask - onPostExecute()" );
            // onPostExecute runs on the main thread, so the completion hook can touch the document
            // launcher directly.
            onRibbonViewPoolTaskComplete();
        }
    }









    private void doCheckPromotion() {
        // Requests product info right after the launch task starts.
        PoLinkProductInfo.getInstance().requestProductInfo();
    }


    /**
     * Empty hook called from the launch-task callbacks; trace output currently comes only from
     * their Log.d calls.
     */
    private void addTraceMsg(String msg)
    {
    }

    /**
     * Empty hook called from onCreate before the document launcher is bound.
     */
    private void initBanner()
    {
    }

}
