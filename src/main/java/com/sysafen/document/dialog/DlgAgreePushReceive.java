/*
 * Shows a non-cancelable prompt asking the user to turn on notices. isShouldShowDlg decides
 * whether the prompt should appear, and createDialog sets the title and button actions, so call it
 * before show. The settings button opens either the in-app notice settings or the system
 * notification settings for this app, through the activity's startActivityForResult with the
 * request codes below, so results arrive in that activity's onActivityResult. If its checkbox is
 * ticked, the close button stores a timestamp that hides the prompt for seven days.
 */
package com.sysafen.document.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.setting.ActPOSettingNoticeSetting;
import com.officedocument.word.docx.document.viewer.R;

public class DlgAgreePushReceive extends Dialog {

    private Button mBtnAdFree;
    private CheckBox mBtnCheckbox;
    private Button mBtnClose;
    private TextView mTvTitle;
    public DlgRewardAdFree.DlgRewardAdFreeListener mListener;
    /**
     * Request codes passed to startActivityForResult by launchSettingPush; the host activity
     * matches on them.
     */
    public static final int REQ_SETTING_PUSH = 3130;
    public static final int REQ_SETTING_PUSH_SYSTEM = 4120;

    @NonNull
    private Activity mActivity;
    public DlgAgreePushReceive(@NonNull Activity activity  ) {
        super(activity);
        mActivity = activity;
        // The title feature must be requested before setContentView, because Android rejects it
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dlg_agree_push);
        // The transparent background lets the layout's own shape show; the width is fixed at 358dp
        // and the height wraps the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) DeviceUtil.convertDpToPixel(358), WindowManager.LayoutParams.WRAP_CONTENT);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnAdFree = (Button) findViewById(R.id.btn_1);
        mBtnCheckbox = (CheckBox) findViewById(R.id.btn_2);
        mBtnClose = (Button) findViewById(R.id.btn_3);
        // Back and outside touches don't close the dialog, so it closes only through its buttons.
        setCancelable(false);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Returns this so the caller can chain show().
     */
    public DlgAgreePushReceive createDialog() {

        mTvTitle.setText(Html.fromHtml(getContext().getString(R.string.agree_push_receive_title) ) );
        mBtnAdFree.setOnClickListener((view -> {
            // Runs before dismiss, using mActivity as the source of the result-bearing launch.
            this.launchSettingPush();
            dismiss();

            Bundle bundle = new Bundle();
            bundle.putString("TEXT","MOVE");

            getContext();
        }));
        mBtnClose.setOnClickListener((view -> {

            if(mBtnCheckbox.isChecked()){
                // isShouldShowDlg compares against this stored time.
                PreferencesUtil.setAppPreferencesLong(getContext(),"POLink_NOTICE_ANNOUNCE_pref","KEY_DO_NOT_SHOW_ONE_WEEK",System.currentTimeMillis());
                Bundle bundle = new Bundle();
                bundle.putString("TEXT","DAY7");

                getContext();
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("TEXT","HIDE");
                getContext();
            }

            dismiss();
        }));

        return this;
    }

    /**
     * Checks in order: a premium user is never shown the prompt, and neither is a user inside the
     * seven-day window. If system notifications are off it returns true; if they are on, it
     * returns true only when the in-app notice preference is "ANNOUNCE_OFF".
     */
    public boolean isShouldShowDlg(){


        /*프리미엄 사용자는 표시 안함*/
        if( PoLinkUserInfo.getInstance().isPremiumServiceUser() ){
            return  false;
        }

        /*구글 빌링 장애는 표시 안함*/
        Boolean mIsGooglePlayBilling = Boolean.valueOf("");

        if(! mIsGooglePlayBilling){
            return false;
        }


        /*공지 받기 거부한 7일 이내 사용자는 표시 안함*/
        long curTime = System.currentTimeMillis();
        long lastTime = PreferencesUtil.getAppPreferencesLong(getContext(),"POLink_NOTICE_ANNOUNCE_pref","KEY_DO_NOT_SHOW_ONE_WEEK",0);
        // 604,800,000 ms fits in an int. With no stored time, lastTime defaults to 0, so the
        // difference is large and the prompt is not suppressed.
        long sevenDay = 7 * 24 * 60 * 60 * 1000;

        if( (curTime - lastTime) < sevenDay ){

            return false;
        }

        boolean isAreNotificationsEnebled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();

        /*시스템 알림을 거부한 사용자는 표시*/
        if(!isAreNotificationsEnebled){

            return true;
        } else {
            String isNoticeOFF = PreferencesUtil.getAppPreferencesString(getContext(),"POLink_NOTICE_ANNOUNCE_pref","CHECK_NOTICE_ANNOUNCE");

            if( isNoticeOFF.equals("ANNOUNCE_OFF") ){

                Bundle bundle = new Bundle();
                bundle.putString("TEXT","LOOK");
                getContext();
                return true;
            }
            return false;
        }
    }

    /**
     * The in-app preference is checked first; if it is not off and system notifications are
     * enabled, nothing is launched.
     */
    private void launchSettingPush(){

        String isNoticeOFF = PreferencesUtil.getAppPreferencesString(getContext(),"POLink_NOTICE_ANNOUNCE_pref","CHECK_NOTICE_ANNOUNCE");

        if( isNoticeOFF.equals("ANNOUNCE_OFF") ){

            Intent in = new Intent(getContext(),ActPOSettingNoticeSetting.class);
            mActivity.startActivityForResult(in,REQ_SETTING_PUSH);
            return;
        }
        boolean isAreNotificationsEnebled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if( !isAreNotificationsEnebled ){


            final Intent mIntent = new Intent();
            mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Sets both the "app_package"/"app_uid" extras and the key that
            // Settings.EXTRA_APP_PACKAGE names, so the app's notification page can be found from
            // either.
            mIntent.putExtra("app_package", getContext().getPackageName());
            mIntent.putExtra("app_uid", getContext().getApplicationInfo().uid);
            mIntent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
            mActivity.startActivityForResult(mIntent,REQ_SETTING_PUSH_SYSTEM);
            return;
        }
    }

}
