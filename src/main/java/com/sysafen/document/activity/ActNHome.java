/*
 * Hosts the home screen and hands nearly every lifecycle, menu, key, fragment-binding and
 * permission callback to a UIHomeController chosen in getInstanceUIController, so mController must
 * be set in onCreate before any later callback runs. onCreate checks purchases, schedules or
 * cancels a daily notification alarm, starts HTTP status monitoring, inflates the layout and
 * builds the controller from saved state or intent extras. onNewIntent reuses the existing
 * controller and only passes it the new outer-app data. Back presses go to the controller first,
 * then to a rate dialog or an exit-ads flow.
 */
package com.sysafen.document.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import bz.ip.qz.AdCenter;

import com.privenex.CommonContext;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.util.CMLog;
import com.privenex.globaldefine.annotation.FixFixFixFixFix;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.controller.UIHomeController;
import com.sysafen.document.controller.UIOrangeHomeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.sub.action.CheckPurchaseInMain;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.action.ShowBackAdsExitApp;
import com.sysafen.sub.action.ShowDialogUpdate;
import com.sysafen.sub.alarm.AlarmReceiver;
import com.sysafen.sub.dialog.DialogBackApp;
import com.sysafen.sub.dialog.DialogRemoveAds;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.init.ConfigFlurry;
import com.sysafen.sub.document.ui.dialog.RateDialog;
import com.sysafen.sub.document.utils.CountShowRemoveAds;
import com.sysafen.sub.utils.PreferencesUtils;
import com.officedocument.word.docx.document.viewer.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class ActNHome extends ActPoAppCompatBase {
    /**
     * Created once in onCreate (or in onNewIntent if still null); almost every override below
     * dereferences it without a null check.
     */
    private UIHomeController mController;

    private boolean mBackStatus;
    /**
     * Static reference to the most recently created activity, assigned in onCreate and returned by
     * getInstance.
     */
    private static ActNHome INSTANCE;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        // The purchase check and alarm setup run before super.onCreate, using only the activity as
        // a context.
        CheckPurchaseInMain.checkPurchase(this);

        /** Alarm */
        AlarmNotifi( );
        INSTANCE = this;
        LeoAction.LeoLog(PreferencesUtils.isPurchaseApp(this) + " , " + PreferencesUtils.isPurchaseRemoveAds(this));
        CMLog.d( "LC", "ActNHome() - onCreate()" );
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Setting the private ViewConfiguration flag sHasPermanentMenuKey to false on this
            // config makes the framework treat the device as having no hardware menu key, so the
            // action bar shows its overflow menu; any reflection failure is caught and ignored.
            Field  menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if( menuKeyField != null )
            {
                menuKeyField.setAccessible( true );
                menuKeyField.setBoolean( config, false );
            }
        }
        catch ( Exception e ){ e.printStackTrace(); }

        // HTTP 통신 시작
        PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();
        // Status monitoring starts on the shared HTTP interface before the layout exists.
        httpInterface.IHttpStartServiceStatusMonitor();

        Bundle appendData = null;
        UIOuterAppData outerAppData = null;

        // Passing null instead of savedInstanceState keeps the framework from restoring fragments
        // itself; the real state still reaches the controller through getInstanceUIController
        // below.
        super.onCreate( null );
        setContentView( R.layout.act_n_home );
        ShowDialogUpdate.showDialogUpdate(this);
        ActionFirebaseLogs.activity_Home(this);
        DialogBackApp.initDialog(this);
        appendData = getIntent().getExtras();
        if( appendData != null )
        {
            // The class loader must be set before reading the Parcelable, or UIOuterAppData may
            // fail to unmarshal from the extras.
            appendData.setClassLoader( UIOuterAppData.class.getClassLoader() );
            outerAppData = appendData.getParcelable( "KEY_OUTER_APP_DATA" );
        }

        // Fall back to the intent extras when there is no saved state
        if( savedInstanceState == null )
            savedInstanceState = appendData;

        // KEY_RECREATE is read from the saved state, or from the intent extras when there is none,
        // so either source can skip creating the messaging container.
        boolean bRecreate = false;
        if( savedInstanceState != null )
        {
            bRecreate = savedInstanceState.getBoolean( "KEY_RECREATE", false );
        }

        if( bRecreate == false )
        {
            // make & bind message(activity) container
            // create inbox & channel fragment
           new PoMessagingContainerFragment.Builder().setOption(1001).create();
        }

        // CommonContext is pointed at this activity here, in onNewIntent and in onResume, so it
        // refers to the current instance after each of these entry points.
        CommonContext.setFmActivity(this);

        mController = getInstanceUIController(savedInstanceState, outerAppData);
        // Runs last, after the controller exists.
        ShowBackAdsExitApp.countMainToExitApp(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (DialogRemoveAds.getBillingProcess() != null && !DialogRemoveAds.getBillingProcess().handleActivityResult(requestCode, resultCode, data)) {
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The controller sees every result after the base class has handled it.
        this.mController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent( Intent intent )
    {
        CMLog.d( "LC", "ActNHome() - onNewIntent()" );

        super.onNewIntent(intent);

        // Unlike onCreate, no class loader is set on these extras before the Parcelable is read.
        Bundle extras = intent.getExtras();
        UIOuterAppData outerAppData = null;
        if( extras != null )
            outerAppData = extras.getParcelable( "KEY_OUTER_APP_DATA" );

        CommonContext.setFmActivity(this);

        // 이미 UI가 만들어져 있기 때문에 새로 만들 필요 없다.
        // 최초 실행시에는 onCreate로 들어오고, 이후에는 바로 이곳으로 들어온다.
        if( mController == null )
            mController = getInstanceUIController(extras, outerAppData);
        else
            mController.setOuterAppData(outerAppData);

        // Runs on every new intent, whether the controller was just created or only updated.
        mController.checkAutoRestore();
    }

    @Override
    public void onResume() {
        CMLog.d( "LC", "ActNHome() - onResume()" );
        super.onResume();

        // Controller first, then the ad SDK, so both resume with the activity.
        this.mController.onResume();
        AdCenter.onResume();
        CommonContext.setFmActivity(this);
        // Ads are requested under the key back_ads_exit on every resume.
        AdsUtilV3.loadAds(this,"back_ads_exit");

    }

    @Override
    public void onPause() {
        CMLog.d( "LC", "ActNHome() - onPause()" );
        super.onPause();

        this.mController.onPause();
        AdCenter.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        this.mController.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        this.mController.onStop();
    }


    /**
     * Schedules a daily repeating RTC_WAKEUP broadcast to AlarmReceiver at the hour and minute
     * from ConfigFlurry, or cancels it when notifications are off; nothing happens below API 19.
     * Example: configured 09:00 and now 14:00, so 09:00 today has passed, one INTERVAL_DAY is
     * added and the first alarm fires tomorrow at 09:00, then daily. Seconds and milliseconds are
     * kept from the current time.
     */
    public void AlarmNotifi( ){
        try{
            AlarmManager alarm = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            Intent notificationIntent = new Intent(this, AlarmReceiver.class);
            // Request code 100 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, and
            // the same code lets cancel below match the scheduled alarm.
            PendingIntent broadcast = PendingIntent.getBroadcast(this,
                    100, notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            Calendar calendar = Calendar.getInstance();
            Log.e("LeoVirgo","Calender: currentTimeMillis: "+System.currentTimeMillis());
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, ConfigFlurry.getHour(this));
            calendar.set(Calendar.MINUTE, ConfigFlurry.getMinute(this));
            if (Build.VERSION.SDK_INT >= 19) {
                Log.e("LeoVirgo","Calender: TimeInMillis: "+calendar.getTimeInMillis());
                if(ConfigFlurry.isOpenNotifi(this)){
                    if(System.currentTimeMillis() > calendar.getTimeInMillis()){
                        calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
                        Log.e("LeoVirgo","Calender: TimeInMillis NextDay: "+calendar.getTimeInMillis());
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, broadcast);
                        Log.e("LeoVirgo","Start Alarm Next Day");
                    } else {
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, broadcast);
                        Log.e("LeoVirgo","Start Alarm");
                    }
                } else {
                    if(alarm != null){
                        alarm.cancel(broadcast);
                        Log.e("LeoVirgo","Cancel Alarm");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("LeoVirgo AlarmNotifiMain: Exception : "+e.getMessage());
        }
    }

    @Override
    protected void onPostCreate( Bundle savedInstanceState ) {
        super.onPostCreate( savedInstanceState );
    }

    @Override
    protected void onDestroy() {

        CMLog.d( "LC", "ActNHome() - onDestroy()" );

        // The controller is torn down before the billing helpers and before super.onDestroy.
        this.mController.onDestroy();

        DialogRemoveAds.onDestroyRemoveAds();
        CheckPurchaseInMain.destroyBillingProcessMain();

        super.onDestroy();
    }

    @Override
    public void finish()
    {
        CMLog.d( "LC", "ActNHome() - finish()" );

        // The controller runs its own finish steps before the activity finishes.
        this.mController.finish();

        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ){
        this.mController.onCreateOptionsMenu( menu );
        // Returning true always shows the menu the controller filled.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu ){
        this.mController.onPrepareOptionsMenu( menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ){
        return this.mController.onOptionsItemSelected( item );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        // The controller writes its entries into outState before the base class saves.
        mController.onSaveInstanceState( outState );
        super.onSaveInstanceState( outState );
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // super.onKeyUp always runs first; its result is returned only for keys that are not
        // consumed below.
        boolean bResult = super.onKeyUp(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            // Left shoulder or thumb gamepad buttons toggle the drawer; right ones toggle
            // new-document creation. Both consume the event.
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                this.mController.toggleDrawer();
                return true;
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                this.mController.toggleNewDoc();
                return true;
            case KeyEvent.KEYCODE_F3:
                // F3 refreshes the current storage only on a Chromebook and still returns the
                // super result.
                if (DeviceUtil.isChromeBook(this)) {
                    this.mController.refreshCurrentStorage(true);
                }
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                // Escape sends the whole task to the background instead of finishing the activity.
                moveTaskToBack(true);
                return true;
            default:
                break;
        }

        return bResult;
    }


    @Override
    public void startActivityForResult( Intent intent, int requestCode ) {
        super.startActivityForResult( intent, requestCode);
    }

    @Override
    public UIControllerChannel onFragmentBinded( String tag, FmtPOCloudBase fragment )
    {
        //it makes fragment's ui controll channel. And it also does communications between fragments.
        return this.mController.onFragmentBinded( tag, fragment );
    }

    @Override
    public void onFragmentUnbinded( String tag, FmtPOCloudBase fragmet )
    {
        this.mController.onFragmentUnbinded( tag, fragmet );
    }

    /**
     * super.onBackPressed is never called, so the back key never finishes the activity directly.
     * The controller takes it first (an open drawer or panel closes, the file browser goes up a
     * folder); otherwise exiting goes through the rate dialog or the exit-ads flow.
     */
    @Override
    public void onBackPressed() {
        Log.e("Count: ","onBackPressed");
        if (mController.onBackPressed())
            return;
        // The rate dialog is offered only when the count equals exactly 2. If
        // RateDialog.isShowRate then reports false, the exit-ads flow runs as well; any other
        // count goes straight to exit ads.
        if (CountShowRemoveAds.getCount(this) == 2) {
            Log.e("Count onBack: "," "+CountShowRemoveAds.getCount(ActNHome.this));
            RateDialog.showDialogRate(this, true);
            if(!RateDialog.isShowRate(this))
                ShowBackAdsExitApp.showBackAdsExitApp(this);
        } else {
            ShowBackAdsExitApp.showBackAdsExitApp(this);
            Log.e("Count onBack: ","Dialog Back App");
        }
    }

    @FixFixFixFixFix
    public void onWebDavLoginFail() {
        // Forwards the WebDAV login failure to the controller.
        this.mController.onLoginFail();
    }


    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults )
    {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        // Forwarded to the controller after the base class handles it.
        this.mController.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    //////////////////////////////////////// Controller 종류 구분 ///
    private UIHomeController getInstanceUIController(Bundle savedInstanceState, UIOuterAppData outerAppData) {

        // Picks the controller class by user level and the constructor by whether outer-app data
        // came in. Example: level 10 with outerAppData present gives the three-argument
        // UIOrangeHomeController; any other level with null data gives the two-argument
        // UIHomeController.
        UIHomeController parent;

        // 현재 사용자가 Office Orange 사용자인 경우, Orange UI(Controller) 끄집어내기 로직이 필요하다!!!
        if (PoLinkUserInfo.getInstance().getUserLevel() == 10) {
            if (outerAppData != null){
                parent = new UIOrangeHomeController(this, savedInstanceState, outerAppData);
                LeoAction.LeoLog("UIOrangeHomeController");
            }
            else
                parent = new UIOrangeHomeController(this, savedInstanceState);
        } else {
            if (outerAppData != null){
                parent = new UIHomeController(this, savedInstanceState, outerAppData);
                LeoAction.LeoLog("UIHomeController");
            }

            else
                parent = new UIHomeController(this, savedInstanceState);
        }
        return parent;
    }

    public static ActNHome getInstance(){
        // Returns INSTANCE as set by onCreate; a new object is built only if no activity has been
        // created yet.
        if(INSTANCE==null){
            INSTANCE = new ActNHome();
        }
        return INSTANCE;
    }

    public void showAds(){
    }

}
