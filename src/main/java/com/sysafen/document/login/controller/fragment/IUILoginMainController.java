/*
 * Abstract controller for the login main UI page. getLoginMainController creates the concrete
 * UILoginMainController by reflection and returns null on failure. The base holds the page
 * position, the auto-start mode flag and the auto-start email list, while subclasses supply the
 * view, layout, animation and resume handling. Shared helpers shrink the logo on small screens,
 * open a server-switch dialog on long press, and request the accounts permission on older platform
 * levels, passing the dialog events to the log listener.
 */
package com.sysafen.document.login.controller.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoServerDomainUtil;
import com.sysafen.document.login.LoginLogWriteListener;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.officedocument.word.docx.document.viewer.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public abstract class IUILoginMainController {

    private static final String PACKAGE_NAME = "com.sysafen.document.controller.fragment.";

    /**
     * Set and read by callers through setPosition and getPosition; nothing in this class uses it
     * otherwise, and it starts at 0.
     */
    private int mPosition           = 0;
    protected Activity mActivity;
    protected LoginMainControllerListener mMainControllerListener;
    protected LoginLogWriteListener mLoginLogWriteListener;
    protected View mView;

    protected ImageView mIvLogo;
    protected RelativeLayout mRlLogo;

    private boolean mIsAutoStartMode = false;                    // 자동로그인 모드 설정값
    /**
     * Stays null until setAutoStartEmailList is called; the setter and getter store and return the
     * caller's list itself.
     */
    private ArrayList<String> mAutoStartEmailList = null;     // 자동로그인 이메일 셋팅값

    public interface LoginMainControllerListener {
        public void onClickStart(String email);
        public void onClickRegist();
        public void onClickLogin();

        public void onClickFacebook();
        public void onClickGooglePlus();
        public void onClickEmail();
        public void onClickGuestLogin();
    }

    // ------------------------------------------------------------------------------
    // Init Session.
    // ------------------------------------------------------------------------------
    /**
     * @brief Controller 생성
     */
    public static IUILoginMainController getLoginMainController(Activity activity, LoginMainControllerListener listener, LoginLogWriteListener loginLogWriteListener) {
        // Unlike the activity-side factory, a failure here prints its stack trace before null is
        // returned; the concrete class needs a public (Activity, LoginMainControllerListener,
        // LoginLogWriteListener) constructor.
        IUILoginMainController mainController = null;
        try {
            Class<?> loadClass = Class.forName(PACKAGE_NAME + "UILoginMainController");
            Class<?>[] constructorArgs = new Class[] {Activity.class, LoginMainControllerListener.class, LoginLogWriteListener.class};
            Object[] parameter = new Object[]{activity, listener, loginLogWriteListener};

            Constructor<?> constructor = loadClass.getConstructor(constructorArgs);
            mainController = (IUILoginMainController) constructor.newInstance(parameter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainController;
    }

    /**
     * @brief 생성자
     * @param activity Activity
     * @param listener LoginMainControllerListener
     */
    public IUILoginMainController(Activity activity, LoginMainControllerListener listener, LoginLogWriteListener loginLogWriteListener) {
        mActivity = activity;
        mMainControllerListener = listener;
        mLoginLogWriteListener = loginLogWriteListener;
    }

    /**
     * @brief AutoStart 로그인 모드 확인
     */
    public boolean isAutoStartMode() {
        return mIsAutoStartMode;
    }

    public abstract String getAutoStartEmail();
    /**
     * @brief AutoStart  로그인 활성화 처리
     * @param isAutoStartMode        자동시작 모드 설정값
     */
    public void setAutoStartMode(boolean isAutoStartMode) {
        mIsAutoStartMode = isAutoStartMode;
    }

    public ArrayList<String> getAutoStartEmailList() {
        return mAutoStartEmailList;
    }


    public void setAutoStartEmailList(ArrayList<String> value) {
        mAutoStartEmailList = value;
    }

    public abstract void setAutoStartEmail(String value);


    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }


    public void startedScrollPage(boolean isShow) {
    }

    public abstract void setGuestVisible(int vidibility);

    // ------------------------------------------------------------------------------
    // Handle Life Cycle
    // ------------------------------------------------------------------------------
    public abstract View getContentView(LayoutInflater inflater);
    public abstract void initLayout();
    public abstract void initAnimation();
    public abstract void onResume();
    public abstract void changeAutoStartLayout(boolean isShow, boolean exceptPassword);

    /**
     * Does nothing until a subclass assigns mIvLogo. On a tablet in landscape it shrinks the logo
     * to 3/5 when the screen width is under 900 and to 3/4 when it is under 1000, and leaves wider
     * screens and portrait tablets unchanged. On a phone it shrinks to 3/4 below a width of 350.
     * The work is posted to the view so it runs after layout, when getWidth and getHeight have
     * real values.
     */
    protected void initResize() {
        if (mIvLogo != null) {
            if (DeviceUtil.isTablet(mActivity)) {
                if (DeviceUtil.isPortrait(mActivity) == false) {
                    mIvLogo.post(new Runnable() {

                        @Override
                        public void run() {
                            Point screen = DeviceUtil.getScreenSize(mActivity, true);
                            if (screen.x < 900) {
                                ViewGroup.LayoutParams vp = mIvLogo.getLayoutParams();
                                // Division comes before multiplication in integer math, so a
                                // remainder is dropped. A width of 203 becomes 203 / 5 = 40, then
                                // 40 * 3 = 120.
                                vp.width = mIvLogo.getWidth() / 5 * 3;
                                vp.height = mIvLogo.getHeight() / 5 * 3;
                                mIvLogo.setLayoutParams(vp);
                            } else if (screen.x < 1000) {
                                ViewGroup.LayoutParams vp = mIvLogo.getLayoutParams();
                                vp.width = mIvLogo.getWidth() / 4 * 3;
                                vp.height = mIvLogo.getHeight() / 4 * 3;
                                mIvLogo.setLayoutParams(vp);
                            }
                        }
                    });
                }
            } else if (DeviceUtil.isPhone(mActivity)) {
                mIvLogo.post(new Runnable() {

                    @Override
                    public void run() {
                        Point screen = DeviceUtil.getScreenSize(mActivity, true);
                        if (screen.x < 350) {
                            ViewGroup.LayoutParams vp = mIvLogo.getLayoutParams();
                            vp.width = mIvLogo.getWidth() / 4 * 3;
                            vp.height = mIvLogo.getHeight() / 4 * 3;
                            mIvLogo.setLayoutParams(vp);
                        }
                    }
                });
            }
        }
    }


    /**
     * A long press opens the server-change dialog. The chosen index is used as an ordinal into
     * PoHttpServerType.values(), so the dialog items must follow the enum order. A predefined
     * server is applied at once with a toast. CUSTOM_SERVER instead asks for a URL in an
     * AlertDialog and saves it only when OK is pressed. The listener returns false, so the long
     * press is not reported as consumed.
     */
    protected View.OnLongClickListener getHiddenEventListener() {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                DlgFactory.createServerChangeDialog(mActivity, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean positive, boolean cancel, boolean checked, int which) {
                        if (positive == true) {
                            HttpDefine.PoHttpServerType selectServer = HttpDefine.PoHttpServerType.values()[which];
                            if(selectServer != HttpDefine.PoHttpServerType.CUSTOM_SERVER){
                                PoServerDomainUtil.serverChange(mActivity, selectServer);
                                Toast.makeText(mActivity, selectServer.toString() + "- server change success", Toast.LENGTH_SHORT).show();
                            }else{
                                AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                                alert.setTitle("Input custom url (without last character '/')");
                                final EditText urlEdit = new EditText(mActivity);
                                String customServerUrl = POCloudConfig.getCustomServerUrl(mActivity);
                                if(null == customServerUrl || customServerUrl.trim().length() == 0){
                                    customServerUrl = "http://";
                                }
                                urlEdit.setText(customServerUrl);
                                alert.setView(urlEdit);
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The server type and URL are both saved before the
                                        // process ends, so the next launch reads the custom
                                        // settings.
                                        POCloudConfig.setServerType(mActivity, HttpDefine.PoHttpServerType.CUSTOM_SERVER);
                                        POCloudConfig.setCustomServerUrl(mActivity, urlEdit.getText().toString());
                                        Toast.makeText(mActivity, HttpDefine.PoHttpServerType.CUSTOM_SERVER.toString() + " - save server information and restart", Toast.LENGTH_SHORT).show();
                                        Handler mHandler = new Handler();
                                        // The process is killed after 3000 ms, which leaves the
                                        // toast time to appear first; the new server settings only
                                        // take effect on the next start of the app.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Process.killProcess(Process.myPid());
                                            }
                                        }, 3000);
                                    }
                                });
                                alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            }
                        }
                    }
                }).show();

                return false;
            }
        };
    }

    /**
     * Always returns true on platform level 23 and above without asking anything. Below that it
     * asks PermissionManager for GET_ACCOUNTS with the library's own dialog (bUseCustomDlg false),
     * tagged with the caller's what value, and returns whatever requestPermission returns.
     */
    protected boolean checkPermission( int what) {

        if(Build.VERSION.SDK_INT >= 23 ) return true;

        String permission = "android.permission.GET_ACCOUNTS";

        PermissionInfo permissionInfo = new PermissionInfo();
        permissionInfo.what = what;
        permissionInfo.bUseCustomDlg = false;

        PermissionManager.PermissionInterface im = new PermissionManager.PermissionInterface() {

            @Override
            public void onPermissionsResult(PermissionInfo permissionInfo) {

                // A result of 0 continues to the listener's onClickGooglePlus, and 1 shows the
                // cancel toast; any other result does nothing.
                if(permissionInfo.result == 0) {
                    mMainControllerListener.onClickGooglePlus();
                }
                else if(permissionInfo.result == 1){
                    Toast.makeText(
                            mActivity,
                            mActivity.getString(R.string.permission_request_acounts_cacel_toast),
                            Toast.LENGTH_LONG).show();
                }
            }

            // The dialog show, hide and don't-ask-again events are only forwarded for logging, and
            // only when a log listener was supplied.
            public void onPermissionDlgShow(PermissionInfo permissionInfo, int dlgId) {
                if(mLoginLogWriteListener != null) mLoginLogWriteListener.onPermissionDlgShow(permissionInfo, dlgId);
            }

            public void onPermissionDlgHide(PermissionInfo permissionInfo, int dlgId, boolean isClick) {
                if(mLoginLogWriteListener != null) mLoginLogWriteListener.onPermissionDlgHide(permissionInfo, dlgId, isClick);
            }

            @Override
            public void onDontRedmand(PermissionInfo permissionInfo, int dlgId) {
                if(mLoginLogWriteListener != null) mLoginLogWriteListener.onPermissionDontRedmand(permissionInfo, dlgId);
            }

            @Override
            public void onShowSettingMenu(PermissionInfo permissionInfo) {
                Toast.makeText(mActivity,
                        R.string.permission_request_acounts_toast,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public String getPermissionCustomDlgStr(PermissionInfo permissionInfo, boolean isRedemand) {
                String message;

                int stringResId;

                if( isRedemand )
                    stringResId = R.string.permission_request_acounts_redemand;
                else
                    stringResId = R.string.permission_request_acounts;

                message = mActivity.getString(stringResId);

                return message;
            }

        };

        PermissionManager pm = PermissionManager.getInstance();
        return pm.requestPermission(permissionInfo, mActivity, permission, im);
    }
}
