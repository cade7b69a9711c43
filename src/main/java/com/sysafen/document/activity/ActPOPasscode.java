/*
 * Shows a four-digit passcode screen whose behaviour depends on the state passed in the launching
 * intent: unlocking the app, removing the passcode, changing it, or setting a new one with a
 * second, confirming entry. Number pad taps arrive through onClickNumpad, which collects digits in
 * mPassArray and fills the matching dot images. A fourth digit hands the joined string to
 * OnPasscodeResult, which compares it with the stored passcode or with the first entry, then
 * either moves mCurrentState on or opens a message dialog. On API 23 and up, a fingerprint
 * callback can stand in for the digits in the lock and remove states. Every exit goes through
 * finish(), which returns mResultCode's ordinal as the activity result, and the entered digits,
 * first entry and open dialog are kept across recreation through the saved bundle.
 */
package com.sysafen.document.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.ActLauncher;
import com.sysafen.document.adapter.PasscodeNumAdapter;
import com.sysafen.document.setting.fingerprint.FingerprintPasscode;
import com.sysafen.document.setting.fingerprintUiHelper.FingerprintUiHelper;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.sysafen.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActPOPasscode extends AppCompatActivity implements PoLinkUserInfo.PoLinkUserInfoListener, PasscodeNumAdapter.NumPadClickListener{

    /**
     * Pad positions are compared against the id passed to onClickNumpad: 9 cancels, 11 deletes the
     * last digit, and any other id is taken as a digit and appended as its decimal text.
     */
    final int NUMPAD_CANCEL_ID = 9;
    final int NUMPAD_DELETE_ID = 11;
    /**
     * After this many wrong entries in the lock or change states, the logout dialog is shown and
     * each later key press first needs a service connection.
     */
    final int MAX_FAIL_COUNT = 5;

    // UI
    Activity mActivity;
    FingerprintPasscode mFingerprintPasscode;
    /**
     * Replaced in InitUI by the state from the intent, then changed by OnPasscodeResult as a set
     * or change flow moves between its first and confirming entries.
     */
    PoPasscodeDefine.PoPasscodeState mCurrentState = PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK;

    private TextView mTvText;
    private ImageView mIvIcon;
    /**
     * The four dots, one per digit; index i shows whether digit i has been entered.
     */
    private final ImageView [] mPassImage = new ImageView[4];

    private int mFailCount = 0;
    /**
     * True for two seconds after the first back press in the lock state, so that a second press
     * within that window closes the whole task.
     */
    private boolean mBackStatus;
    private Dialog mDlgMeesage;
    /**
     * Digits entered so far, as strings, at most four; this list is saved in onSaveInstanceState
     * and replaced on recreation.
     */
    private ArrayList<String>   mPassArray = new ArrayList<>();
    private final List<Integer> mNumpadArray = new ArrayList<>();
    /**
     * Sent by finish() as the result code; static, so every instance of this activity reads and
     * writes the same value.
     */
    static PoPasscodeDefine.PoPasscodeResult mResultCode;

    // 재활성화 처리
    private String mInPutPass;
    /**
     * Type of the last dialog built by showMessageDialog, with -1 until one is shown, so an open
     * dialog can be rebuilt after recreation.
     */
    private int mDlgType = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_po_passcode);
        // Registered here and removed in onDestroy, so OnAccountResult can react to the logout
        // requested from dialog 102.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);

        // InitUI must run before the restore below, because it fills mPassImage and sets
        // mCurrentState, which the restored dots and dialog depend on.
        InitUI();
        initBannerAd();

        /*
         * 재활성화 처리
         */
        boolean isRecreate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false);
        if (isRecreate)
        {
            // onSaveInstanceState always writes this list whenever it writes KEY_RECREATE, so it
            // is present here; each restored digit's dot is refilled by index.
            mPassArray = savedInstanceState.getStringArrayList("KEY_PASS_ARRAY");
            mInPutPass = savedInstanceState.getString("KEY_INPUT_PASS");

            for (int index = 0; index < mPassArray.size(); index++)
                mPassImage[index].setImageResource(R.drawable.passcode_input_s);

            // Rebuilds the same dialog type that was open, so, for example, a pending "passcode
            // set" confirmation still appears after a rotation.
            if (savedInstanceState.getBoolean("KEY_DLG_MESSAGE_SHOW", false))
                showMessageDialog(savedInstanceState.getInt("KEY_DLG_MESSAGE_TYPE"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fingerprint listening runs only while the screen is in the foreground and only in the
        // two states where InitUI created mFingerprintPasscode; OnPasscodeResult never moves away
        // from those states, so the object exists here when the API and preference checks pass.
        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK
                || mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK)
        {
            boolean fingerprintEnabled = PreferencesUtil.getAppPreferencesBool(this, "FINGERPRINT_ENABLE_PREF", "KEY_FINGERPRINT_ENABLE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintEnabled) {
                mFingerprintPasscode.startListening();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so listening stops whenever the activity leaves the foreground.
        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK
                || mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK)
        {
            boolean fingerprintEnabled = PreferencesUtil.getAppPreferencesBool(this, "FINGERPRINT_ENABLE_PREF", "KEY_FINGERPRINT_ENABLE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintEnabled) {
                mFingerprintPasscode.stopListening();
            }
        }
    }

    private void InitUI() {
        mActivity = this;

        final Intent intent = getIntent();
        // The intent carries the state as an enum ordinal under STATE_ACTION; without that extra
        // the screen acts as the app lock.
        mCurrentState = PoPasscodeDefine.PoPasscodeState.values()[intent.getIntExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal())];

        // The default result covers leaving without success: a removal screen reports the removal
        // as cancelled, and any other screen reports that nothing was set.
        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK)
            mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_SETTING_CLEAR_CANCEL;
        else
            mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_NOT_SETTING;

        mTvText = findViewById(R.id.tv_passcode);
        final GridView gvNumpad = findViewById(R.id.grid_number_pad);
        this.mIvIcon = findViewById(R.id.iv_passcode_icon);
        mBannerContainer = findViewById(R.id.line_banner);
        // Phones are locked to portrait; other devices keep their usual orientation handling.
        if (DeviceUtil.isPhone(mActivity))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Lock, remove and change screens first ask for the existing passcode, while the set
        // screens ask for a new one.
        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK
                || mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK
                || mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_CHANGE_PASS)    //Enter Password
            mTvText.setText(getResources().getText(R.string.inputpass));
        else    //Input New Password
            mTvText.setText(getResources().getText(R.string.inputNewpass));
        mPassImage[0] = findViewById(R.id.iv_passcode_input1);
        mPassImage[1] = findViewById(R.id.iv_passcode_input2);
        mPassImage[2] = findViewById(R.id.iv_passcode_input3);
        mPassImage[3] = findViewById(R.id.iv_passcode_input4);

        final TypedArray array = getResources().obtainTypedArray(com.example.testexportsdk.R.attr.bottomSheetDialogTheme);
        // Each entry's resource id, or 0 if it has none, is copied in order into mNumpadArray,
        // which the adapter receives to build the pad.
        for (int i = 0 ; i < array.length() ; i++) {
            final int id = array.getResourceId(i, 0);
            mNumpadArray.add(id);
        }
        array.recycle();
        final PasscodeNumAdapter adapter = new PasscodeNumAdapter(mActivity, R.layout.list_item_numpad, mCurrentState, mNumpadArray, this);
        // Only the lock and remove states offer fingerprint input; everywhere else, the icon is
        // the plain lock image.
        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK || mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK) // input Passcode
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mFingerprintPasscode = new FingerprintPasscode(mActivity, mIvIcon, mTvText, new FingerprintUiHelper.Callback() { // 지문 결과 받기
                    @TargetApi(23)
                    @Override
                    public void onAuthenticated() {

                        // On success in the lock state, all four dots are filled, and then a 1 ms
                        // timer runs the stop and finish on the main thread instead of inside this
                        // callback, returning RESULT_PASS_SUCCESS.
                        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK)  //Enter Password
                        {
                            for (int i = 0; i < mPassImage.length; i++)
                                mPassImage[i].setImageResource(R.drawable.passcode_input_s);

                            Observable.timer(1, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(tick -> {
                                        mFingerprintPasscode.stopListening();
                                        mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS;
                                        mActivity.finish();
                                    });
                        } else if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK) {   //Cancel Password
                            for (int i = 0; i < mPassImage.length; i++)
                                mPassImage[i].setImageResource(R.drawable.passcode_input_s);

                            Observable.timer(1, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(tick -> {
                                        mFingerprintPasscode.stopListening();

                                        POAppPassPreferenceUtil.setAppPasscodeSetting(mActivity, false);
                                        mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_SETTING_CLEAR;

                                        showMessageDialog(104);
                                    });
                        }
                    }

                    @TargetApi(23)
                    @Override
                    public void onError(int code) {

                        // Only code 7 is handled, by stopping and restarting listening; every
                        // other error code is ignored.
                        switch (code) {
                            case 7:
                                mFingerprintPasscode.stopListening();
                                // Start listening again
                                mFingerprintPasscode.startListening();
                        }
                    }

                    @TargetApi(23)
                    @Override
                    public void onHelp(int code) {
                    }
                });

                boolean fingerprintEnabled = PreferencesUtil.getAppPreferencesBool(this, "FINGERPRINT_ENABLE_PREF", "KEY_FINGERPRINT_ENABLE");
                // When fingerprint use is off in preferences, the plain lock icon replaces
                // whatever FingerprintPasscode set up.
                if (!fingerprintEnabled) {
                    mIvIcon.setBackgroundResource(R.drawable.passcode_lock);
                }
            } else {
                mIvIcon.setBackgroundResource(R.drawable.passcode_lock);
            }
        } else
            mIvIcon.setBackgroundResource(R.drawable.passcode_lock);

        gvNumpad.setAdapter(adapter);
    }


    @Override
    public void onClickNumpad(final View v, final int id) {
        // Once the failure limit is reached, every key press is ignored with a toast until a
        // service connection is available.
        if (mFailCount >= MAX_FAIL_COUNT) {
            if (!PoLinkServiceUtil.checkServiceConnection(ActPOPasscode.this, true, true)) {
                Toast.makeText(getApplicationContext(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // With four digits already held, input is ignored until a dialog's OK button or a state
        // change clears mPassArray.
        if (mPassArray.size() >= 4)
            return;
        switch(id)
        {
            case NUMPAD_CANCEL_ID:
                OnPasscodeCancel();
                break;
            case NUMPAD_DELETE_ID:
                // After removal, size() is the index of the dot that was just emptied; for
                // example, with three digits, deleting leaves size 2 and clears mPassImage[2].
                if (mPassArray.size() == 0)
                    return;
                mPassArray.remove(mPassArray.size()-1);
                mPassImage[mPassArray.size()].setImageResource(R.drawable.passcode_input_n);
                break;
            default:
                mPassArray.add(String.valueOf(id));
                mPassImage[mPassArray.size()-1].setImageResource(R.drawable.passcode_input_s);
                break;
        }

        // A fourth digit triggers the check; for example, pressing 1, 2, 3 and 4 passes "1234" to
        // OnPasscodeResult.
        if (mPassArray.size() == 4)
        {
            final StringBuilder builder = new StringBuilder();
            for (String data : mPassArray) {
                builder.append(data);
            }
            OnPasscodeResult(builder.toString());
        }
    }

    /*
     * Passcode Cancel (취소 시)
     */
    private void OnPasscodeCancel() {

        // The lock state has no case here, so the cancel key does nothing on the lock screen;
        // leaving that screen goes through onBackPressed instead.
        switch(mCurrentState)
        {
            case STATE_PASS_INIT:
            case STATE_PASS_INIT_REENTER:
            {
                mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_NOT_SETTING;
                finish();
            }
            break;
            case STATE_PASS_UNLOCK:
            case STATE_CHANGE_PASS:
            case STATE_CHANGE_PASS_INIT:
            case STATE_CHANGE_PASS_INIT_REENTER:
            {
                mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_SETTING_CLEAR_CANCEL;
                finish();
            }
            break;
        }
    }

    /*
     * Passcode State 에 따른 동작
     */
    private void OnPasscodeResult(String curPassCode) {

        // Set and change flows take two passes, first entry and then confirmation, while the lock,
        // change and remove checks compare against the passcode stored in preferences.
        switch(mCurrentState)
        {
            case STATE_PASS_INIT:               // 신규
            case STATE_CHANGE_PASS_INIT:
            {
                // The first entry is kept, the dots and list are cleared, and the state moves to
                // its matching re-enter state for the confirming pass.
                mInPutPass = curPassCode;
                for (ImageView imageView : mPassImage)
                    imageView.setImageResource(R.drawable.passcode_input_n);
                mTvText.setText(getResources().getText(R.string.inputpass));    // 암호재입력
                mPassArray.clear();

                if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_INIT)
                    mCurrentState = PoPasscodeDefine.PoPasscodeState.STATE_PASS_INIT_REENTER;
                else
                    mCurrentState = PoPasscodeDefine.PoPasscodeState.STATE_CHANGE_PASS_INIT_REENTER;
            }
            break;
            case STATE_PASS_INIT_REENTER:       // 신규 재입력
            case STATE_CHANGE_PASS_INIT_REENTER:
            {
                // 일치 비교
                if (mInPutPass != null && mInPutPass.equals(curPassCode))       // 일치 시
                {
                    // The passcode is enabled and saved before dialog 101 opens; that dialog's OK
                    // button then finishes the screen with RESULT_PASS_SETTING.
                    mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SETTING;
                    POAppPassPreferenceUtil.setAppPasscodeSetting(this, true);
                    POAppPassPreferenceUtil.setPasscodePreferences(mActivity, curPassCode);

                    showMessageDialog(101);
                }
                else                                                            // 불일치 시
                {
                    // A mismatch returns to the first-entry state, and dialog 100 clears the dots,
                    // the list and mInPutPass so that both entries start over.
                    if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_INIT_REENTER)
                        mCurrentState = PoPasscodeDefine.PoPasscodeState.STATE_PASS_INIT;
                    else
                        mCurrentState = PoPasscodeDefine.PoPasscodeState.STATE_CHANGE_PASS_INIT;

                    showMessageDialog(100);           // 입력하신 암호가 일치하지 않습니다.
                }
            }
            break;
            case STATE_PASS_LOCK:               // 실행
            case STATE_CHANGE_PASS:
            {
                // 비교검사
                if(POAppPassPreferenceUtil.getPasscodePreferences(getApplicationContext()).equals(curPassCode))
                {
                    mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS;

                    // In the lock state, a match ends the screen; in the change state, the screen
                    // stays open and moves on to entering the new passcode, which then follows the
                    // two-pass set flow.
                    if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK)
                        mActivity.finish();
                    else
                    {
                        // passcode 변경
                        for (ImageView imageView : mPassImage)
                            imageView.setImageResource(R.drawable.passcode_input_n);

                        mPassArray.clear();
                        mCurrentState = PoPasscodeDefine.PoPasscodeState.STATE_CHANGE_PASS_INIT;
                        mTvText.setText(getResources().getText(R.string.inputNewpass));  // 신규암호입력
                    }
                }
                else
                {
                    // On the fifth miss, dialog 102 opens. Without a connection, the dots and
                    // digits are also cleared right away and a network toast appears; with a
                    // connection, they are cleared only when the dialog's OK button is pressed.
                    mFailCount++;
                    if (mFailCount >= MAX_FAIL_COUNT) {
                        if (!PoLinkServiceUtil.checkServiceConnection(ActPOPasscode.this, true, true)) {
                            showMessageDialog(102); // 일정회수 이상 암호입력오류시
                            for (ImageView imageView : mPassImage)
                                imageView.setImageResource(R.drawable.passcode_input_n);
                            mPassArray.clear();
                            Toast.makeText(getApplicationContext(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                            break;
                        }
                        showMessageDialog(102); // 일정회수 이상 암호입력오류시
                    } else {
                        mTvText.setText(getResources().getText(R.string.inputpass));  // 암호입력
                        showMessageDialog(103);         //암호가 일치하지 않습니다. 다시입력하세요
                    }
                }
            }
            break;
            case STATE_PASS_UNLOCK:
            {
                // A match disables the passcode and reports RESULT_SETTING_CLEAR through dialog
                // 104; a mismatch only shows dialog 103 and does not add to mFailCount.
                if(POAppPassPreferenceUtil.getPasscodePreferences(getApplicationContext()).equals(curPassCode))     // 삭제 비교 검사
                {
                    POAppPassPreferenceUtil.setAppPasscodeSetting(this, false);
                    mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_SETTING_CLEAR;
                    showMessageDialog(104);
                }
                else                                                            // 불일치 시
                    showMessageDialog(103);         //암호가 일치하지 않습니다. 다시입력하세요
            }
            break;
        }
    }

    /**
     * Builds a non-cancelable dialog for types 100 to 104; every OK button clears or finishes the
     * screen, so the dialog is the only way out of a full four-digit entry.
     */
    final void showMessageDialog(int dlgType) {
        mDlgType = dlgType;
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);    // this

        if (dlgType == 100)           // 입력하신 암호가 일치하지 않습니다.
        {
            builder.setMessage(R.string.passcode_wrong_on_init);
            builder.setPositiveButton(R.string.cm_btn_ok, (dialog, which) -> {
                for (ImageView imageView : mPassImage)
                    imageView.setImageResource(R.drawable.passcode_input_n);
                mTvText.setText(getResources().getText(R.string.inputNewpass));  // 신규암호입력
                mPassArray.clear();
                mInPutPass = "";
                dialog.dismiss();
            });
        }
        else if (dlgType == 101)  // 설정 완료
        {
            builder.setMessage(R.string.passcode_complete);
            builder.setPositiveButton(R.string.cm_btn_ok, (dialog, which) -> {
                dialog.dismiss();
                mActivity.finish();
            });
        }
        else if (dlgType == 102)       // 일정회수 이상 암호입력오류시
        {
            // With sync reminders on, the logout message adds a line that names the current user's
            // email.
            if (PoLinkDriveUtil.isSyncEventRemind(CommonContext.getApplicationContext())) { // 동기화 사용하는 경우
                String comma = "\n";
                String userEmail = PoLinkUserInfo.getInstance().getUserData().getEmail();
                String logout_msg = getString(R.string.passcode_logoutmsg) + comma +
                        getString(R.string.passcode_input_error_logout, userEmail);

                builder.setMessage(logout_msg);
            }
            else
                builder.setMessage(R.string.passcode_logoutmsg);

            // On OK, fingerprint use is turned off and, if the service is reachable, a logout is
            // requested; the screen closes later, in OnAccountResult, once the logout succeeds.
            builder.setPositiveButton(R.string.cm_btn_ok, (dialog, which) -> {
                PreferencesUtil.setAppPreferencesBool(ActPOPasscode.this, "FINGERPRINT_ENABLE_PREF", "KEY_FINGERPRINT_ENABLE", false);

                for (ImageView imageView : mPassImage)
                    imageView.setImageResource(R.drawable.passcode_input_n);
                dialog.dismiss();

                if (PoLinkServiceUtil.checkServiceConnection(ActPOPasscode.this.mActivity, true, true))
                    PoLinkUserInfo.getInstance().requestUserLogout();
            });

            // The rewarded-ad flag is cleared as soon as the failure dialog is built, before the
            // user responds to it.
            setRewardedAdSuccess(false);
        }
        else if (dlgType == 103)               // 암호가 일치하지 않습니다.
        {
            builder.setMessage(R.string.passcode_wrong);
            builder.setPositiveButton(R.string.cm_btn_ok, (dialog, which) -> {
                for (ImageView imageView : mPassImage)
                    imageView.setImageResource(R.drawable.passcode_input_n);
                mPassArray.clear();
                dialog.dismiss();
            });
        }
        else if (dlgType == 104)              // 암호삭제 완료
        {
            // Fingerprint use is turned off when the removal dialog is built, so it no longer
            // applies once the passcode is gone.
            PreferencesUtil.setAppPreferencesBool(this, "FINGERPRINT_ENABLE_PREF", "KEY_FINGERPRINT_ENABLE", false);
            builder.setMessage(R.string.passcode_deleted);
            builder.setPositiveButton(R.string.cm_btn_ok, (dialog, which) -> {
                dialog.dismiss();
                mActivity.finish();
            });
        }

        builder.setCancelable(false);
        mDlgMeesage = builder.create();
        mDlgMeesage.show();
    }

    @Override
    public void onBackPressed() {
        // On the lock screen, the first back press only warns; a second press within 2000 ms calls
        // finishAffinity, which closes every activity in this task instead of revealing the screen
        // beneath.
        if (mCurrentState == PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK)
        {
            if(!mBackStatus) {
                mBackStatus = true;
                Toast.makeText(this, getResources().getString(R.string.confirmExit), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(() -> mBackStatus = false, 2000);
            } else {
                finishAffinity();
            }
        }
        else
        {
            // OnPasscodeCancel sets the cancel result and finishes for the set, change and remove
            // states, before the default back handling runs.
            OnPasscodeCancel();
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The result code is the enum ordinal of mResultCode, returned together with the launching
        // intent, so the caller must decode it with the same enum order.
        setResult(mResultCode.ordinal(), getIntent());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        out.putBoolean("KEY_RECREATE", true);
        // Both this list and the first entry are kept, so a set flow that is halfway through
        // survives recreation.
        out.putStringArrayList("KEY_PASS_ARRAY", mPassArray);
        if (mInPutPass != null)
            out.putString("KEY_INPUT_PASS", mInPutPass);

        if (mDlgMeesage != null && mDlgMeesage.isShowing())
        {
            out.putBoolean("KEY_DLG_MESSAGE_SHOW", true);
            out.putInt("KEY_DLG_MESSAGE_TYPE", mDlgType);
        }
        super.onSaveInstanceState(out);
    }

    /**
     * Only OnAccountResult below acts on account events; this callback and the other listener
     * callbacks that follow are left empty.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpErrCode, String strErrMsg) {

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData resultData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean passwdMatch) {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData resultData)
    {

    }

    @Override
    public void OnAccountResultDownLoadComplete() {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType resultData) {

    }

    @Override
    public void OnAccountCreateOneTimeLogin(String oneTimeToken) {

    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData resultData) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData resultData) {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oResultData) {

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData resultData) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist resultData) {

    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData resultData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList resultData) {

    }

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData sourceUserInfoData, PoLinkUserInfoData targetUserInfoData) {

    }



    @Override
    public void OnAccountResult(PoAccountResultData resultData) {

        // Acts only on a logout result with code 0: it clears the passcode preferences, switches
        // the manager's mode off, finishes with RESULT_LOGOUT, starts ActLauncher in a new,
        // cleared task, and resets the launcher badge to 0.
        if (resultData.requestSubCategory.equals("logout") && resultData.resultCode == 0) {
            POAppPassPreferenceUtil.removeAllPreference(mActivity);
            PoKinesisManager.getInstance().changeMode(false);
            mResultCode = PoPasscodeDefine.PoPasscodeResult.RESULT_LOGOUT;
            finish();
            Intent logoutIntent = new Intent(getApplicationContext(), ActLauncher.class);
            logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutIntent);

            // 뱃지 설정값 초기화
            int logoutBage = 0;
            PoLinkServiceUtil.setLauncherBadgeUpdate(logoutBage);
        }
    }


    public void setRewardedAdSuccess(boolean rewardedAdSuccess) {
        // The flag is stored in the private preference file ad_rewarded_passcode_pref; apply()
        // writes it to disk in the background without blocking.
        SharedPreferences.Editor edit = getSharedPreferences("ad_rewarded_passcode_pref", Context.MODE_PRIVATE).edit();
        edit.putBoolean("ad_rewarded_passcode", rewardedAdSuccess);
        edit.apply();
    }

    private ViewGroup mBannerContainer;

    private void initBannerAd() {
    }
}
