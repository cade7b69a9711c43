/*
 * Application subclass that sets up shared subsystems in a fixed order when the process starts and
 * tears part of them down in onTerminate. CommonContext is initialized first because later steps
 * read its application context and lifecycle listener. The HTTP module is configured with the
 * server type from POCloudConfig, and every PoLinkHttpInterface URL is then derived from that same
 * type. Push broadcasts travel from PoLinkHttpPushReceiver to PoLinkHttpPushDispatcher and into
 * PushNotificationManager. The class itself receives OnWillNotify for pushes and
 * onBecameForeground for foreground moves, and forwards both to analysis calls.
 */
package com.privenex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.advertisement.PoAdLogUtils;
import com.privenex.common.CoLog;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.adapter.PoKinesisAdapter;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.dex.SecDexLoader;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.nativecrashhandler.NativeCrashHandler;
import com.privenex.fileopenReporting.FileOpenReportingManager;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.common.PoHttpLogger;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.link.kinesis.common.KinesisCommconContext;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.privenex.push.PoLinkHttpPushDispatcher;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.useragent.POLinkUserAgent;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PoServerDomainUtil;
import com.sysafen.filemanager.PoAutoSyncLogUtils;
import com.sysafen.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.sysafen.filemanager.polink.PoLinkGlobalStatusChangeHandler;
import com.sysafen.filemanager.webstorage.WebStorageRegister;

public class AppPOCloudBase extends Application implements PoLinkLifecycleListener.ApplicationBackgroundStateListener,
        SecDexLoader.OnSecDexLoadedListener, PushNotificationManager.PushNotificationManagerListener {

    public static String TAG = "AppPOCloudBase";

    // App Context
    protected static Context mAppContext = null;

    // WebStorage listener resister
    protected WebStorageRegister mWebStorageRegister;

    // PoLink status chanege listener resister
    protected PoLinkGlobalStatusChangeHandler mPoLinkStatusRegister;

    /**
     * Created and registered in onCreate and unregistered in onTerminate, so it lives for the
     * whole process.
     */
    protected GlobalBroadcastReceiverRegister mGlobalBroadcastReceiverRegister;

    @Override
    public void onCreate() {
        Log.i("KJS", "[AppPOCloudBase] onCreate()");
        CMLog.d("LC", "AppPOCloudBase() - onCreate()");
        super.onCreate();

        // Held statically as the application context, so it outlives any activity.
        mAppContext = getApplicationContext();

        // Must run before the next line, because getLifecycleListener returns null until
        // initialize has created the listener.
        CommonContext.initialize(mAppContext);
        // Foreground and background callbacks only arrive after that same listener is registered
        // for activity lifecycle callbacks further down.
        CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);

        // HttpModule 초기화
        HttpCommonContext.setup(HttpCommonContext.Options.create().setApplicationContext(mAppContext)
                .setServerType(POCloudConfig.getServerType(mAppContext))
                .setCustomServerUrl(POCloudConfig.getCustomServerUrl(mAppContext)));

        // kinesis 초기화
        KinesisCommconContext.setContext(this);

        // Log 설정 업데이트
        PoHttpLogger.getInstance().checkOuterLogEnabler();
        // Each logger re-reads its own outside enable switch, so log output can change without a
        // rebuild.
        CoLog.checkOuterLogEnabler();
        CMLog.checkOuterLogEnabler();

        PoSyncLogUtils.checkOuterLogEnabler();
        PoAutoSyncLogUtils.checkOuterLogEnabler();
        PoAdLogUtils.checkOuterLogEnabler();

        // web Storage Broatcast recevier setting
        mWebStorageRegister = new WebStorageRegister(mAppContext);

        // The register both builds and registers its receivers, and onTerminate undoes this with
        // unregistGlobalBroadcastRecevier.
        mGlobalBroadcastReceiverRegister = new GlobalBroadcastReceiverRegister(mAppContext);
        mGlobalBroadcastReceiverRegister.registerGlobalBroadcastRecevier();

        PushNotificationManager.setContext(mAppContext);
        // The receiver is registered on the application context with its own intent filter. The
        // dispatcher is then set as both its receive listener and the push manager's observable,
        // so each received push reaches PushNotificationManager through the dispatcher.
        m_oPoLinkHttpPushReceiver = new PoLinkHttpPushReceiver();
        getApplicationContext().registerReceiver(m_oPoLinkHttpPushReceiver, m_oPoLinkHttpPushReceiver.getIntentFilter());
        m_oPoLinkHttpPushListener = new PoLinkHttpPushDispatcher();
        m_oPoLinkHttpPushReceiver.setReceiveListener(m_oPoLinkHttpPushListener);
        PushNotificationManager.getInstance().setPushReceiverObservable(m_oPoLinkHttpPushListener);

        // The adapter gets this Application as its context, and this class becomes the manager
        // listener that receives OnWillNotify.
        PushNotificationManager.getInstance().setPushNotificationAdapter(new PoPushNotificationAdapter(this));
        PushNotificationManager.getInstance().setPushNotificationManagerListener(this);

        // Only the main process creates the status handler; in any other process
        // mPoLinkStatusRegister stays null, which is why onTerminate checks it for null.
        if (PoLinkServiceUtil.isMainProcess(mAppContext)) {
            mPoLinkStatusRegister = new PoLinkGlobalStatusChangeHandler(mAppContext);
            mPoLinkStatusRegister.initialize();
        }

        // User Agent 설정
        POLinkUserAgent poLinkUserAgent = new POLinkUserAgent(this);
        // The user agent must be set on the HTTP interface before any request goes out.
        PoLinkHttpInterface.getInstance().setUserAgent(poLinkUserAgent);
        // All six URLs come from HttpCommonContext.getServerType(), so HttpCommonContext.setup
        // must already have run with the POCloudConfig server type.
        PoLinkHttpInterface.getInstance().setServerUrl(
                PoServerDomainUtil.getTargetServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getTargetApiServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getTargetAnalysisServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getTargetUploadServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getTargetDownloadServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getTargetUpdateServerUrl(HttpCommonContext.getServerType()));

        // The Kinesis developer and config URLs follow the same server type as the main URLs.
        PoLinkHttpInterface.getInstance().setKinesisUrl(
                PoServerDomainUtil.getKinesisDeveloperServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getKinesisConfigServerUrl(HttpCommonContext.getServerType()));

        PoLinkHttpInterface.getInstance().setVMemoServerUrl(PoServerDomainUtil.getTargetVMemoUploadServerUrl(HttpCommonContext.getServerType()),
                PoServerDomainUtil.getTargetVMemoDownloadServerUrl(HttpCommonContext.getServerType()));

        // Init ErrorReportingManager
        SyncErrorReportingManager.initialize(mAppContext);
        // Reporting managers are initialized after the server URLs are set.
        FileOpenReportingManager.initialize(mAppContext);

        IPoUsageManager.initialize(mAppContext);

        // Init native crash handler
        if (POCloudConfig.getServerType(CommonContext.getApplicationContext()) == HttpDefine.PoHttpServerType.PRODUCTION_SERVER) {
            // Native crash capture is registered only when the configured server type is
            // PRODUCTION_SERVER; for every other server type it is skipped.
            NativeCrashHandler nativeCrashHandler = new NativeCrashHandler();
            nativeCrashHandler.registerForNativeCrash(this);
        }

        // uncaughtException handler
        Thread.setDefaultUncaughtExceptionHandler(OfficeUncaughtExceptionHandler.getInstance());

        // App History ++
        POCloudConfig.addLaunchCount(mAppContext);

        // Activity Lifecycle Listener (어플리케이션 포키그라운드 판단용) 등록
        registerActivityLifecycleCallbacks(CommonContext.getLifecycleListener());

        // The Kinesis adapter receives this Application as its context.
        PoKinesisManager.getInstance().setKinesisAdapter(new PoKinesisAdapter(this));

        PplSendAnywhere.init(mAppContext);

        Log.i("KJS", "[AppPOCloudBase] initializeApp");
        Log.i("KJS", "[AppPOCloudBase] fetchConfig");
        Context context = mAppContext;
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on real devices this
     * teardown does not run.
     */
    @Override
    public void onTerminate() {
        Log.i("KJS", "[AppPOCloudBase] onTerminate()");
        CMLog.d("LC", "AppPOCloudBase() - onTerminate()");

        PplSendAnywhere.shutdown();

        // The listener is cleared before the receiver is unregistered, so no broadcast can reach
        // the dispatcher in between.
        m_oPoLinkHttpPushReceiver.setReceiveListener(null);
        getApplicationContext().unregisterReceiver(m_oPoLinkHttpPushReceiver);

        // Throws UnsupportedOperationException if CommonContext was never initialized; it also
        // unregisters the network receiver.
        CommonContext.terminate();

        if (mPoLinkStatusRegister != null) {
            mPoLinkStatusRegister.terminate();
        }
        // Detaches the dispatcher from the push manager, matching the setPushReceiverObservable
        // call in onCreate.
        PushNotificationManager.getInstance().setPushReceiverObservable(null);

        mWebStorageRegister.release();

        mGlobalBroadcastReceiverRegister.unregistGlobalBroadcastRecevier();

        super.onTerminate();
    }

    /**
     * Static, so the receiver and dispatcher created in onCreate are shared by all users of this
     * class.
     */
    private static PoLinkHttpPushDispatcher m_oPoLinkHttpPushListener;
    private static PoLinkHttpPushReceiver m_oPoLinkHttpPushReceiver;
    public void addPoPushReceiver(PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener oPoLinkHttpPushListener) {
    }
    public void removePoPushReceiver(PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener oPoLinkHttpPushListener) {
    }

    /**
     * A push is reported only when extras carry a non-empty "peId". That value is parsed with
     * Integer.valueOf, so "42" is sent as 42 with the current user id, while a non-numeric value
     * throws NumberFormatException.
     */
    @Override
    public void OnWillNotify(Bundle extras) {
        // #. Kinesis 설정 - 푸시 수신
        if (!TextUtils.isEmpty(extras.getString("peId"))) {
            String oAnalysisId = extras.getString("peId");
            PoLinkHttpInterface.getInstance().IHttpAnalysisPushReceived(Integer.valueOf(oAnalysisId), PoLinkUserInfo.getInstance().getUserData().userId);
        }
    }

    /**
     * Runs on every move to the foreground, not only the first launch, so each return to the app
     * is reported as a launch.
     */
    @Override
    public void onBecameForeground(Activity activity) {
        // #. CrashAnalysis 설정 - 어플리케이션 포그라운드 이동
        PoLinkHttpInterface.getInstance().IHttpAnalysisApplicationLaunched();
    }

    @Override
    public void onBecameBackground(Activity activity) {}

    private void initInMobiSDK(){
    }

    @Override
    public void OnSecDexLoaded() {

    }
}
