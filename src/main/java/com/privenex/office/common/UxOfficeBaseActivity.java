/*
 * Base activity for the document editors and viewers. It ties lifecycle, permission, storage-mount
 * and app-background callbacks to a PoServiceExecutor, which holds the file id, storage target and
 * service data that most helpers read through getServiceData. onCreate registers the observers and
 * creates that executor, and onResume builds the side drawer once; the drawer's MenuAdapter lists
 * FunctionItem rows taken from one of two tables, filtered by visibility rules and by a
 * per-activity type mask. Saving, uploading and closing are coordinated through m_eSavingType and
 * onServiceResult. finish() releases the drive sync lock and runs the usage upload and drive sync
 * only once. Subclasses supply the concrete editor behaviour through the abstract hooks.
 */
package com.privenex.office.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.NotificationCenter;
import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.IPoServiceData;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.common.service.PoServiceExecutor;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceProgressHandler;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.shortcut.ShortcutHelper;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EdgeEffectUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.dialog.DlgAgreePushReceive;
import com.sysafen.document.fragment.NavigatorUserInfoView;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.ActPOSettingGeneralSync;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentAdFree;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentProduct;
import com.sysafen.document.setting.paymentpopup.fragment.FmtPaymentDialog;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileIcon;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class UxOfficeBaseActivity extends UxOfficeLogBase implements ActionBar.OnMenuVisibilityListener, NotificationCenter.OnNotiFromNotiCenter,
		PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxSdCardHandler,PoDocInfoInterface, PoServiceProgressHandler.OnServiceResultListener,
		UiTooltipHelper.TooltipListener, PoLinkHttpInterface.OnHttpSendMailResultListener
{
    // document base type flags, also used as the ignore mask of the menu items
    private final int DOC_WORD = 2;
    private final int DOC_SHEET = 4;
    private final int DOC_SLIDE = 8;
    private final int DOC_HWP = 16;
    private final int DOC_PDF = 32;
    private final int DOC_TEXT = 64;
    private final int DOC_RTF = 128;
    private final int VOICE_MEMO = 256;

    protected boolean m_bSplit = false;
    /**
     * Records what should happen after the current save. setSavethenUpload moves it between
     * states, and onServiceResult reads it to decide whether to finish after an upload or to fall
     * back to None when an upload fails.
     */
    protected SAVETYPE m_eSavingType = SAVETYPE.None;
    public String m_strFilePath = null;
    protected int m_nDocExtensionType = -1;
    protected boolean m_bExcuteByOtherApp = false;
    protected boolean mIsExternalDownloadDoc = false;
    protected String m_strCurrentPath = null;
    /**
     * Last update time in milliseconds since the epoch, shown as a date and time in the version
     * preview title. It stays -1 until something sets it.
     */
    protected long m_nUpdateTime = -1;
    /**
     * Keeps the toast currently on screen so that showToast can cancel it before showing the next
     * one.
     */
    protected Toast m_oToast = null;
    protected int m_nOrientation = 0;

    protected Locale m_oLocaleType = null;
    protected int m_nDocType = 0;


    protected Menu m_oMenu;

    protected View mActionBarView;
    protected RibbonProvider mRibbonProvider;

    protected boolean misActionMode;

    protected ImageButton mActionBarIcon = null;
    protected TextView mActionBarTitle = null;
    protected View mActionBarRootView = null;
    protected DrawerLayout mDocDrawerLayout;
    protected Toolbar mToolbar = null;
    protected int mSaveMode = 0;

    protected boolean misFullMode;
    /**
     * Three-state cache read by isUsageExceeded. -1 means nothing was captured, so the user info
     * is queried live each time; 1 means exceeded; any other value means not exceeded.
     */
    protected int misExceedWhenDocumentIsOpened = -1;

    public boolean misBannerShowing;
    public boolean mBannerWillbeShown;
    public String mEngineSavePath;
    /**
     * Status bar colour saved in onActionModeStarted and put back in onActionModeFinished. It is
     * only meaningful between those two calls.
     */
    private int backupStatusBarColor;

    /**
     * Set in onCreate when a handset starts in landscape. restoreBannerVisibility treats it as a
     * reason to call showBanner again, and showBanner clears it once a banner is actually shown.
     */
    protected  boolean misFirstLandscapeModeInPhone;

    protected boolean misKeepStatusBarColor;

    protected boolean m_isSharedFileSaved;

    protected boolean misSaveToPoDriveInbox;

    protected boolean mShouldUpdateStarred;

    protected UxSdCardListener mSDCardStatusListner;

    protected PoServiceExecutor mServiceInterface;

    protected boolean mIsDex;

    protected boolean mDrawingToolbarWillbeHide;

    /**
     * Set by the delayed background check that onPause posts, and cleared when request 4120 comes
     * back in onActivityResult.
     */
    protected boolean misNeedShowInterAd;
    protected boolean misNeedShowInterAdByOtherApp;

    /**
     * Ensures the drawer's slide callback sends the cowork request only once per drag.
     * onDrawerClosed resets it.
     */
    public boolean mDrawerSlideFlag;
    /**
     * Rows currently listed in the drawer. refreshNavigationViewAdapter rebuilds this list from
     * one of the two tables below and passes it to MenuAdapter.
     */
    protected ArrayList<FunctionItem> mCurrentItemArray;

    /**
     * The last argument of each entry is a mask of the base types that hide the item: the item is
     * dropped when the mask contains the activity's bit. For example, SAVE with 128 is hidden only
     * for DOC_RTF, and PRINT with 320 (256 + 64) only for DOC_TEXT. SPELL_CHECKER with 492
     * (256+128+64+32+8+4) is hidden for sheet, PDF, text and RTF, which leaves it for word and
     * HWP.
     */
    private final FunctionItem[] mDefaultFunctionItemList = new FunctionItem[] {
            new FunctionItem(FUNCTION.INTRODUCE_ADVENCED_FEATURE, R.string.introduce_advanced_feature, 0, DOCUMENT_MENU_TYPE.NONE, 0),
            new FunctionItem(FUNCTION.USER_LEVEL, R.string.using_pro_service, 0, DOCUMENT_MENU_TYPE.NONE, 0),
            new FunctionItem(FUNCTION.SAVE, R.string.string_filesave_save, 0, DOCUMENT_MENU_TYPE.NONE, 128),
            new FunctionItem(FUNCTION.SAVE_AS, R.string.string_wordeditor_mainmenu_saveas, 0, DOCUMENT_MENU_TYPE.NONE, 256),
            new FunctionItem(FUNCTION.EXPORT_PDF, R.string.string_word_menu_pdf_export, 0, DOCUMENT_MENU_TYPE.PREMIUM, 480),
            new FunctionItem(FUNCTION.EXPORT_WORD, R.string.vm_export_word, 0, DOCUMENT_MENU_TYPE.NONE, 254),
            new FunctionItem(FUNCTION.SHARE, R.string.select_share, 0, DOCUMENT_MENU_TYPE.NONE, 256),
            new FunctionItem(FUNCTION.SEND_DOC, R.string.po_menu_title_send, 0, DOCUMENT_MENU_TYPE.NONE, 0),
            new FunctionItem(FUNCTION.PRINT, R.string.string_viewer_mainmenu_print, 0, DOCUMENT_MENU_TYPE.NONE, 320),
            new FunctionItem(FUNCTION.SPELL_CHECKER, R.string.document_spellchecker_title, 0, DOCUMENT_MENU_TYPE.CHECKABLE, 492),
            new FunctionItem(FUNCTION.COMMENT, R.string.editor_menu_comment, 0, DOCUMENT_MENU_TYPE.COMMENT, 0),
            new FunctionItem(FUNCTION.ADD_TO_SHORTCUT, R.string.editor_menu_shortcut, 0, DOCUMENT_MENU_TYPE.NONE, 0),
            new FunctionItem(FUNCTION.DOC_INFO, R.string.file_info_doc_info, 0, DOCUMENT_MENU_TYPE.NONE, 0)
    };

    /**
     * Table used for PO-format files, filtered with the same mask rule. MAKE_DUPLICATE with 224
     * (128+64+32) is hidden for PDF, text and RTF, and PRINT with 64 only for text.
     * POFORMAT_EXPORT is the only entry whose title is formatted with the file's extension.
     */
    private final FunctionItem[] mPODocumentItemItemList = new FunctionItem[] {
            new FunctionItem(FUNCTION.MAKE_DUPLICATE, R.string.make_duplicate, 0, DOCUMENT_MENU_TYPE.NONE, 224),
            new FunctionItem(FUNCTION.POFORMAT_EXPORT, R.string.original_format_export, 0, DOCUMENT_MENU_TYPE.NONE, 224, true),
            new FunctionItem(FUNCTION.EXPORT_PDF, R.string.string_word_menu_pdf_export, 0, DOCUMENT_MENU_TYPE.PREMIUM, 224),
            new FunctionItem(FUNCTION.SHARE, R.string.select_share, 0, DOCUMENT_MENU_TYPE.NONE, 0),
            new FunctionItem(FUNCTION.SEND_DOC, R.string.po_menu_title_send, 0, DOCUMENT_MENU_TYPE.NONE, 0),
            new FunctionItem(FUNCTION.PRINT, R.string.string_viewer_mainmenu_print, 0, DOCUMENT_MENU_TYPE.NONE, 64),
            new FunctionItem(FUNCTION.COMMENT, R.string.editor_menu_comment, 0, DOCUMENT_MENU_TYPE.COMMENT, 0),
            new FunctionItem(FUNCTION.DOC_INFO, R.string.file_info_doc_info, 0, DOCUMENT_MENU_TYPE.NONE, 0)
    };

	/**
	 * Returns the flag set in onCreate and onConfigurationChanged. On devices of any other brand
	 * it keeps its false default.
	 */
	public boolean isDexMode()
    {
    	return mIsDex;
    }
    protected abstract void onInterstitialAdClosed();
    public abstract void notifyRestoreSaveDialog(UiFileSaveDialogFragment fragment);
    public abstract int getReadPosition();
    /**
     * Receives the tapped row view and its adapter position from the drawer. A true result makes
     * the click handler close the drawer through closeDocNavigation.
     */
    public abstract boolean onNavigationItemSelected(View menuItem, int drawerPosition);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	CMLog.i("LC", "UxOfficeBaseActivity() - onCreate()");

        // The observer for notification type 2 is added before super.onCreate. onDestroy removes
        // it with the same type, so the two numbers must stay in step.
        CommonContext.getNotiCenter().addObserver(2, this);
        super.onCreate(savedInstanceState);

        // Desktop-mode detection only runs when Build.BRAND matches the checked brand. The device
        // counts as desktop mode when the UI mode type is UI_MODE_TYPE_DESK and the density is
        // exactly DENSITY_DEFAULT (160 dpi).
        if( "samsung".equals(Build.BRAND))
        {
	        UiModeManager uiModeManager = (UiModeManager)getSystemService(Context.UI_MODE_SERVICE);
	        int densityDPI = getResources().getDisplayMetrics().densityDpi;
	        
			int dock_state = uiModeManager.getCurrentModeType();    

        	if ( ((dock_state == Configuration.UI_MODE_TYPE_DESK) &&
    		(densityDPI == DisplayMetrics.DENSITY_DEFAULT)) )
        	{
        		mIsDex = true;
        	}
        	else
        	{
        		mIsDex = false;
        	}
        }

        // Resets a static flag on the save dialog fragment, so each new document screen starts
        // with its save path not yet initialized.
        UiFileSaveDialogFragment.SAVE_PATH_INITIALIZED = false;

        // Locale and orientation at creation time are kept in protected fields that subclasses can
        // read.
        m_oLocaleType = getResources().getConfiguration().locale;
        m_nOrientation = getResources().getConfiguration().orientation;

        CommonContext.setEditViewer(this);
        // Takes the drive sync lock for this document. finish() releases it by passing false.
        PoLinkDriveUtil.setDriveSyncLock(this, true);


        // The executor must exist before anything calls getServiceData, getServiceInterface or
        // getFileId, because all of them delegate to it. The isDocumentinPoDrive check a few lines
        // below already depends on it.
        mServiceInterface = new PoServiceExecutor(this, this);
        mServiceInterface.initServiceInfo();
        mServiceInterface.setOnServiceResultListener(this);

        CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);

        // The permission check is skipped for doc types 32, 33 and 34. m_nDocType holds whatever
        // was set before this point, which is 0 by default, and 0 does trigger the check.
        if(!isVMemoDocType())
            PermissionHelper.checkPermission(this);

        if(DeviceUtil.isHandSet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            misFirstLandscapeModeInPhone = true;

        // Mount changes are delivered to onSdCardStatusChanged. The listener is unregistered in
        // onDestroy.
        mSDCardStatusListner = new UxSdCardListener(this, this);
        mSDCardStatusListner.registerListener();

        mServiceInterface.setCoworkResultListener();
        // For a drive document with a known file id, cowork info is requested at creation. The
        // same request is sent again when the drawer opens or is dragged open.
        if(isDocumentinPoDrive() && getFileId() != null){
            FmFileItem fItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
            mServiceInterface.requestCoworkInfo("editor", fItem.getFileId());
        }

        mServiceInterface.isVersionPreviewFile();

        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();

        if (m_bExcuteByOtherApp == false) {
            if (bundle.getBoolean("isFromOuter")) {

            }
        }

        // Reads the caller's isNeedInterAd extra. If the intent does not carry it, the value is
        // false.
        misNeedShowInterAdByOtherApp = getIntent().getBooleanExtra("isNeedInterAd", false);
        CMLog.i("LC", "UxOfficeBaseActivity() - misNeedShowInterAdByOtherApp : [" + misNeedShowInterAdByOtherApp + "]");

        final boolean isNeedInterAdByOtherApp = misNeedShowInterAdByOtherApp;

        Context context2 = CommonContext.getApplicationContext();

        String screenTypeString = getString(R.string.screen_type_user_property);

    }

    @Override
    protected void onDestroy()
    {
    	CMLog.i("LC", "UxOfficeBaseActivity() - onDestroy()");

        CommonContext.getNotiCenter().removeObserver(2, this);
        // mRecyclerView is static, so it is cleared only while it still belongs to this activity.
        // A newer document screen that has already replaced it keeps its own list.
        if (mRecyclerView != null && mRecyclerView.getContext() == this)
            mRecyclerView = null;
        CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener(this);
        // Pairs with registerListener in onCreate.
        mSDCardStatusListner.unRegisterListener();

		// finish() does this as well. Repeating it here covers destruction that does not go
		// through finish, such as the system destroying the activity.
		CommonContext.setEditViewer(null);

        super.onDestroy();
    }

    // added for samsung DeX mode
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        CMLog.e("LC", "UxDocViewerBase - onMultiWindowModeChanged() - isInMultiWindowMode : [" + isInMultiWindowMode + "]");
        if ("samsung".equals(Build.BRAND)) {
            // Only on the checked brand: leaving multi-window while in desktop mode hides the
            // system bars with sticky immersive flags. Every other change, including entering
            // multi-window, restores the visible system UI.
            if ( isInMultiWindowMode == false && mIsDex == true) {
                getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The notification center is told about the new configuration before the framework
        // processes it in super.
        CommonContext.getNotiCenter().orientationChanged(newConfig);

        super.onConfigurationChanged(newConfig);
        if ("samsung".equals(Build.BRAND)) {
            // Reads two platform fields by reflection and sets mIsDex according to whether their
            // values are equal. If a field is missing or cannot be read, the exception is logged
            // and mIsDex keeps its previous value.
            try {
                Class c = newConfig.getClass();
                int on = c.getField("SEM_DESKTOP_MODE_ENABLED").getInt(c);
                int on2 = c.getField("semDesktopModeEnabled").getInt(newConfig);
                if (on == on2) {
                    mIsDex = true;
                } else {
                    mIsDex = false;
                }
            } catch (NoSuchFieldException e) {
                CMLog.e("DEX : ", e.getMessage());
            } catch (IllegalAccessException e) {
                CMLog.e("DEX : ", e.getMessage());
            } catch (IllegalArgumentException e) {
                CMLog.e("DEX : ", e.getMessage());
            }
        }
     }

    protected void onChangeOrientation(int orientation)
    {
        // Resizes the toolbar and recolours the title for the new orientation before the tooltip
        // is moved.
        adjustActionBarHeight();
        changeFileNameColor();

        if (mRibbonProvider == null) {
        }

        // The tooltip is repositioned 300 ms later through a Handler on the current thread's
        // looper, not immediately.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                UiTooltipHelper.repositionToolTip();
            }
        }, 300L);
    }

	protected void onChangeLocale()
	{

	}

    protected void adjustActionBarHeight(){
        // Does nothing until setCustomActionBar has provided the root view and the toolbar has
        // been assigned.
        if(mActionBarRootView == null || mToolbar == null)
            return;

        int actionbarSize = AppCompatUtils.getActionbarSize(this);
        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        // Doc type 8 and edit mode use the plain action bar size, while view mode adds the status
        // bar height. For example, a 168 px bar with a 72 px status bar gives a height of 240 px.
        // The minimum height stays at the plain bar size in both cases.
        if(getDocType() == 8 || !isViewMode())
            params.height = actionbarSize;
        else
            params.height = actionbarSize + mRibbonProvider.getStatusBarHeight();

        mToolbar.setLayoutParams(params);
        mToolbar.setMinimumHeight(actionbarSize);
    }

    /**
     * The base class answers false, so adjustActionBarHeight and showToolTip treat the screen as
     * editable unless a subclass overrides this.
     */
    protected boolean isViewMode(){
        return false;
    }

	@Override
	public void onMenuVisibilityChanged(boolean isVisible)
	{
		CMLog.e("ssy79", "onMenuVisibilityChanged() - isVisible : [" + isVisible + "]");
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        CMLog.i("LC", "UxOfficeBaseActivity - onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Results for requests 7 and 2021 go to the payment dialog fragment, found by its tag.
            // If that fragment is no longer attached, nothing happens.
            case 7:
            case 2021:
            {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("FmtPaymentDialog");
                if (fragment != null) {
                    ((FmtPaymentDialog) fragment).onActivityResultCB(requestCode, resultCode, data);
                }
                break;
            }
            // When the user comes back from request 9, write-storage permission is checked again,
            // and the explanation dialog is shown if it is still denied.
            case 9:
            {
                CMLog.e("PERMISSION", "UxOfficeBaseActivity - onActivityResult()");
                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                {
                    PermissionHelper.showPermissionDialog(this);
                }
                break;
            }
            case 200:
            {
                // Request 200 counts as an upgrade only when the result code is also 200.
                // onUpgradeAccount then refreshes the drawer menu.
                if(resultCode == 200)
                {
                    onUpgradeAccount();
                }
                break;
            }
            case 3130:
            {
                if(resultCode == android.app.Activity.RESULT_OK)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("TEXT", "OKAY");
                }
                break;
            }
            case REQUEST_SAVE_AND_CLOSE:
            {
                // A cancel or any other non-OK result leaves the document open.
                if(resultCode == android.app.Activity.RESULT_OK)
                    finish();
                break;
            }
            case 4120:
            {
                // Returning from request 4120 clears the interstitial flag that the background
                // check in onPause may have set.
                misNeedShowInterAd = false;
                NotificationManagerCompat nmc = NotificationManagerCompat.from(this);
                if(nmc.areNotificationsEnabled())
                {
                    String mText = "OKAY";
                    Bundle bundle = new Bundle();
                    bundle.putString("TEXT", mText);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onRequestPermissionsResult()");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode)
        {
            case 9:
            {
                // An empty result array means the permission request was interrupted, so neither
                // the dialog nor the document resume runs.
                if (grantResults.length == 0)
                    break;
                CMLog.d("PERMISSION", "UxOfficeBaseActivity - onRequestPermissionsResult() - grantResults[0] : [" + grantResults[0] + "]");
                // Only the first grant result is examined. A grant resumes opening the document
                // through the subclass's resumeOpenDocument.
                if(grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    PermissionHelper.showPermissionDialog(this);
                }
                else
                {
                    resumeOpenDocument();
                }
            }
            break;
        }
    }

	@Override
    protected void onResume()
    {
    	CMLog.i("LC", "UxOfficeBaseActivity() - onResume()");
    	
        // Turns off the transition animation and applies the edge effects before super.onResume.
        // onPause releases the edge effects.
        overridePendingTransition(0, 0);
        EdgeEffectUtil.setupEdgeEffect(this);

        super.onResume();

	    CommonContext.setFmActivity(this);

        // The drawer is wired only once per activity, on the first resume where mDocDrawerLayout
        // is still null. Doc types 32 and 34 skip this completely, keep a null drawer, and so
        // every drawer helper below does nothing for them.
        if(mDocDrawerLayout==null && getDocType() != 34 && getDocType() != 32)
        {
            mDocDrawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
            // ARGB scrim: black at alpha 0x4C (76 of 255, about 30 percent) over the document
            // while the drawer is open.
            mDocDrawerLayout.setScrimColor(0x4C000000);

            View navigationDragHandler = findViewById(R.id.navi_back_btn);
            // The header back button rebuilds the menu with the slide-in animation, choosing the
            // PO-format table or the default one again.
            navigationDragHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getServiceData().isPoFormatFile())
                        setDocNavigationViewPOFormatItem(true);
                    else
                        setDocNavigationViewDefaultItem(true);
                }
            });

            // This activity's list replaces the shared static one. onDestroy clears it only while
            // it still points here.
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // The first fill of the menu runs without animation.
            if(getServiceData().isPoFormatFile())
                setDocNavigationViewPOFormatItem(false);
            else
                setDocNavigationViewDefaultItem(false);

            mDocDrawerLayout.setDrawerListener(
                    new DrawerLayout.SimpleDrawerListener() {
                        @Override
                        public void onDrawerSlide(View drawerView, float slideOffset) {
                            // Once the drawer is dragged at least halfway, cowork info for a drive
                            // document is requested. mDrawerSlideFlag stops the request from
                            // repeating during the same drag until the drawer closes.
                            if(slideOffset >= 0.5f && !mDrawerSlideFlag && isDocumentinPoDrive() && getFileId() != null){
                                FmFileItem fItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                                mServiceInterface.requestCoworkInfo("editor", fItem.getFileId());
                                mDrawerSlideFlag = true;
                            }
                            super.onDrawerSlide(drawerView, slideOffset);

                        }
                        @Override
                        public void onDrawerOpened(View drawerView) {

                            // The native ad refresh runs only while the drawer is open. It is
                            // cancelled in onDrawerClosed and in onPause.
                            if(mDocNaviAdapter != null)
                            {
                                mDocNaviAdapter.startRefreshNativeAD();
                                mDocNaviAdapter.notifyDataSetChanged();
                            }

                            super.onDrawerOpened(drawerView);
                            // removeFocusFromDocument is a hook for subclasses, and the base
                            // version does nothing.
                            removeFocusFromDocument();
                        }

                        @Override
                        public void onDrawerClosed(View drawerView) {
                            mDrawerSlideFlag = false;
                            if(mDocNaviAdapter != null)
                                mDocNaviAdapter.cancelRefreshNativeAD();

                            super.onDrawerClosed(drawerView);
                        }
                    });
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            }
        }, 50L);
    }

    @Override
    protected void onPause()
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onPause()");

        EdgeEffectUtil.releaseEdgeEffect(this);

        super.onPause();
        
        // After onPause, a delayed check decides whether the whole app has gone to the background
        // and, if so, marks an interstitial as due. The delay is BackgroundCheckDelayedTime on API
        // 21 and later, and 50 ms on earlier versions.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if(isApplicationSentToBackground(UxOfficeBaseActivity.this))
                    misNeedShowInterAd = true;
            }
        }, DeviceUtil.checkEnableVersion(21) ? PoLinkLifecycleListener.BackgroundCheckDelayedTime : 50L);

        if(mDocNaviAdapter != null)
            mDocNaviAdapter.cancelRefreshNativeAD();
    }

    protected boolean isApplicationSentToBackground(Context context)
    {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // If there is no ActivityManager, the app is treated as backgrounded.
        if (am == null)
        {
            return true;
        }

        // API 21 and later delegate to the lifecycle listener. Earlier versions compare the
        // package of the top running task with this app's package and return true when another app
        // is on top. An empty task list counts as foreground.
        if(DeviceUtil.checkEnableVersion(21))
        {
            boolean isBackground = PoLinkLifecycleListener.isApplicationReallyBackground(context);
            CMLog.d("EvAutoSavePro", "isApplicationSentToBackground() - isBackground : [" + isBackground + "]");
            return isBackground;
        }
        else
        {
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty())
            {
                @SuppressWarnings("deprecation")
                ComponentName topActivity = tasks.get(0).topActivity;
                CMLog.d("EvAutoSavePro", "isApplicationSentToBackground() - topActivity.getPackageName() : [" + topActivity.getPackageName() + "]");
                if (!topActivity.getPackageName().equals(context.getPackageName()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Lets finish() run the usage upload and drive sync only once, even if finish is called
     * several times. It is set only after super.finish().
     */
    protected boolean m_bFinishCalled = false;

    @Override
    public void finish()
    {
    	CMLog.i("LC", "UxOfficeBaseActivity() - finish()");
    	
        // Unlike the block below, these releases and the handler reset run on every call to
        // finish.
        CommonContext.setEditViewer(null);
        PoLinkDriveUtil.setDriveSyncLock(this, false);



        FmFileOperatorStatus.setHandler(null);

        if(m_bFinishCalled == false)
        {
            IPoUsageManager.getInstance().requestUploadUsageData();
            PoLinkDriveUtil.synchronizePoDrive(this);
        }

        // The end-of-document log is recorded on every call, including repeated ones.
        DocumentLogManager.getInstance().recordEndLog();
        super.finish();

        m_bFinishCalled = true;
    }

    public int getDocType()
    {
        return m_nDocType;
    }

    public boolean isVMemoDocType(){
        // True for doc types 32, 33 and 34, the types for which onCreate skips the permission
        // check.
        return (getDocType() == 34 || getDocType() == 33 || getDocType() == 32);
    }

    public void setDocType(int type)
    {
        m_nDocType = type;
    }

    protected void setCustomActionBar()
	{

		// Layouts are chosen in this order: version preview, tablet, then the user's own non-PDF
		// file that is not PO-format, and otherwise the home layout. For example, the user's own
		// docx on a phone gets actionbar_switcher, while the same file in UxPdfViewerActivity gets
		// actionbar_home.
		if(mServiceInterface.isVersionPreviewFile()){
            mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_version_preview, null);
        } else if(mIsTablet) {
            mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
        } else if( getServiceData().isMyFile() && !(this instanceof  UxPdfViewerActivity) && !getServiceData().isPoFormatFile()) {
            mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_switcher, null);
        }
        else{
            mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_home, null);
        }

		final ActionBar actionBar = getSupportActionBar();
		actionBar.addOnMenuVisibilityListener(this);
		// The custom view fills the bar and is aligned left and centred vertically. With
		// DISPLAY_SHOW_CUSTOM as the only display option, the default title and home icon are
		// hidden.
		actionBar.setCustomView(mActionBarRootView, new androidx.appcompat.app.ActionBar.LayoutParams(androidx.appcompat.app.ActionBar.LayoutParams.MATCH_PARENT,
						androidx.appcompat.app.ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT|Gravity.CENTER_VERTICAL));
		actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        // Version preview also recolours the action bar and, on Lollipop and later, the status
        // bar.
        if(mServiceInterface.isVersionPreviewFile()){
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.version_preview_action_bar_color)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.version_preview_status_bar_color));
            }
        }
    }

	protected void startVersionPreviewMode(){


       mActionBarView = (LinearLayout)mActionBarRootView.findViewById(R.id.actionbar_version_preview);
       // Works only after setCustomActionBar has inflated the version preview layout. With any
       // other layout the lookup returns null and the preview setup is skipped.
       if(mActionBarView != null){
           mActionBarTitle = (TextView) mActionBarView.findViewById(R.id.actionbar_title);
           ImageButton backBtn = (ImageButton)mActionBarView.findViewById(R.id.actionbar_icon_back);
           if(backBtn != null){
               Drawable drawable = CommonControl.getEnableStateDrawable(this, androidx.activity.R.id.accessibility_custom_action_26);
               backBtn.setImageDrawable(drawable);
           }

           // When an action bar icon is present, it shows the document format icon and the back
           // button is hidden.
           if (mActionBarIcon != null)
           {
               mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
               mActionBarIcon.setVisibility(View.VISIBLE);

               if (backBtn != null)
                   backBtn.setVisibility(View.GONE);
           }


           // The title becomes m_nUpdateTime formatted with the user's date format, a space, and
           // the user's time format.
           DateFormat dateFormat =  android.text.format.DateFormat.getDateFormat(this);
           DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);

           Date date = new Date(m_nUpdateTime);

           mActionBarTitle.setText(dateFormat.format(date) + " " + timeFormat.format(date));


           DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
           // The drawer stays locked closed while the preview is shown.
           if (drawerLayout != null)
               drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
       }

    }


	public Drawable getDocumentFormatIcon()
	{
		Drawable drawable = null;
		String ext = FmFileUtil.getFileExtFromPath(m_strFilePath);

		// Doc types 32 and 33 take priority over the extension. For PO-format files only the word,
		// sheet and slide extensions are matched, case-insensitively, so "Budget.XLT" gets the PO
		// sheet icon and any other extension returns null. All other files go through the full
		// extension table.
		if (getDocType() == 32)
		{
			drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_spx);
		}
		else if (getDocType() == 33)
		{
			drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_vmemo);
		}
		else if (getServiceData().isPoFormatFile())
		{

            if(ext.equalsIgnoreCase("docx") || ext.equalsIgnoreCase("doc")
                    || ext.equalsIgnoreCase("dotx") || ext.equalsIgnoreCase("dot"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pword);
            else if(ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls")
                    || ext.equalsIgnoreCase("xltx") || ext.equalsIgnoreCase("xlt"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_psheet);
            else if(ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("ppt")
                    || ext.equalsIgnoreCase("potx")|| ext.equalsIgnoreCase("ppsx"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pslide);
		}
		else
		{
            if(ext.equalsIgnoreCase("docx") || ext.equalsIgnoreCase("doc"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_docx);
            else if(ext.equalsIgnoreCase("dotx") || ext.equalsIgnoreCase("dot"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_dotx);
            else if(ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_xlsx);
            else if(ext.equalsIgnoreCase("xltx") || ext.equalsIgnoreCase("xlt"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_xltx);
            else if(ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("ppt"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pptx);
            else if(ext.equalsIgnoreCase("potx"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_potx);
            else if(ext.equalsIgnoreCase("ppsx"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_ppsx);
            else if(ext.equalsIgnoreCase("txt"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_txt);
            else if(ext.equalsIgnoreCase("hwp"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_hwp);
            else if(ext.equalsIgnoreCase("odt"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_odt);
            else if(ext.equalsIgnoreCase("ods"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_ods);
            else if(ext.equalsIgnoreCase("odp"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_odp);
            else if(ext.equalsIgnoreCase("pdf"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pdf);
            else if(ext.equalsIgnoreCase("csv"))
                drawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_csv);
            else if(ext.equalsIgnoreCase("scan"))
                drawable = RibbonUtils.getDrawableStateList(this,R.drawable.cmd_navi_format_scan_selector);
            else {
                // Any extension not in the table falls back to the file manager's generic icon for
                // that extension.
                drawable = getResources().getDrawable(FmFileIcon.getFileResID(FmFileUtil.getFileExtFromPath(m_strFilePath)));
            }
		}

		return drawable;
	}

	protected void changeFileNameColor()
	{
		// Only non-tablet screens are recoloured, and only once the title view exists. The title
		// becomes opaque white.
		if (mIsTablet)
			return;

		if (mActionBarTitle == null)
			return;

		int nTextColor = 0xFFFFFFFF;

		mActionBarTitle.setTextColor(nTextColor);
	}

    public void showToast(String strMessage, int nDuration)
    {
        // Cancelling the previous toast first means a new message replaces one still on screen
        // instead of waiting behind it.
        if(null != m_oToast)
        	m_oToast.cancel();

        m_oToast = Toast.makeText(this, strMessage, nDuration);
        m_oToast.show();
    }

    public void showToast(int nResId, int nDuration)
    {
        if(null != m_oToast)
        	m_oToast.cancel();

        m_oToast = Toast.makeText(this, nResId, nDuration);
        m_oToast.show();
    }

    protected void showSavePathToast(String savePath)
    {
    	if(savePath == null)
    		return;

        // The path is converted for display, prefixed with the storage name unless the target is
        // PoLink, and passed through getRidOfLastPathSeperator before it is formatted into the
        // message. The toast appears only when the target storage is not cloud storage.
        String rootPath = PoLinkConvertUtils.convertToPoLinkPath(this, savePath);
        PoServiceInterface.PoServiceStorageData storageData = mServiceInterface.getTargetStorageData();
        
        String serviceName = storageData.getServiceStorageType() == PoServiceStorageType.PoLink ? "" : storageData.getServiceStorageType().getStorageName();
        rootPath = FmFileUtil.getRidOfLastPathSeperator( serviceName + rootPath);
        String message = getString(R.string.string_save_path, setOrangeToastMsg(storageData, rootPath));
        if(!storageData.getServiceStorageType().isCloudStorage()){
            showToast(message, Toast.LENGTH_SHORT);
        }
    }

    protected void showExportPathToast(String exportPath)
    {
    	if(exportPath == null)
    		return;

        // Same steps as showSavePathToast, but formatted into the PDF export message.
        String rootPath = PoLinkConvertUtils.convertToPoLinkPath(this, exportPath);
        PoServiceInterface.PoServiceStorageData storageData = mServiceInterface.getTargetStorageData();
        
        String serviceName = storageData.getServiceStorageType() == PoServiceStorageType.PoLink ? "" : storageData.getServiceStorageType().getStorageName();
        rootPath = FmFileUtil.getRidOfLastPathSeperator( serviceName + rootPath);
        String message = getString(R.string.string_pdf_export_path, setOrangeToastMsg(storageData, rootPath));
        if(!storageData.getServiceStorageType().isCloudStorage()){
            showToast(message, Toast.LENGTH_SHORT);
        }
    }

    private String setOrangeToastMsg(PoServiceInterface.PoServiceStorageData storageData, String rootPath){
        // When isOrangeProUser is true and the target is PoLink storage, the path is replaced by
        // the "recent" string. Otherwise the path is returned unchanged.
        if(PoLinkUserInfo.getInstance().isOrangeProUser() && storageData.getServiceStorageType().equals(PoServiceStorageType.PoLink))
            rootPath = getString(R.string.recent);

        return rootPath;
    }
        
    public void setSavethenUpload(String uploadPath)
	{
    	// Stores the upload path. If a save-then-close is pending, it becomes SavingUploadAndClose
    	// so that onServiceResult finishes the screen after the upload; any other state becomes
    	// SavingThenUpload.
    	mServiceInterface.setUploadPath(uploadPath);
		
		if (SAVETYPE.SavingThenClose == m_eSavingType)
			m_eSavingType = SAVETYPE.SavingUploadAndClose;
		else
			m_eSavingType = SAVETYPE.SavingThenUpload;
	}

    @Override
    public boolean isExcuteByOtherApp()
    {
        return m_bExcuteByOtherApp;
    }

    @Override
    public void setExcuteByOtherApp(boolean bIntent)
    {
        m_bExcuteByOtherApp = bIntent;
    }

    @Override
    public boolean isExternalDownlaodDoc()
    {
    	return mIsExternalDownloadDoc;
    }
    
    @Override
    public void setExternalDownloadDoc(boolean bIntent)
    {
        mIsExternalDownloadDoc = bIntent;
    }

    @Override
    public int getDocExtensionType()
    {
        return m_nDocExtensionType;
    }

    @Override
    public String getFilePath()
    {
        return m_strFilePath;
    }

    @Override
    public void setFilePath(String strFilePath)
    {
        m_strFilePath = strFilePath;
    }

    @Override
    public void setCurrentPath(String strCurrentPath)
    {
        m_strCurrentPath = strCurrentPath;
    }

    @Override
    public String getCurrentPath()
    {
        return m_strCurrentPath;
    }

    public PoServiceInterface getServiceInterface() {

        return mServiceInterface;
    }

    public IPoServiceData getServiceData() {

        return mServiceInterface;
    }

    public static void onCreateCallback(UxOfficeBaseActivity activity, boolean notification)
    {
    }

    @Override
    public void onServiceResult(int result, Object... arrayList)
    {
        switch (result)
        {
            // Results 39 and 40 close the screen only when the pending action is upload-and-close.
            // Every other pending action keeps the document open.
            case 39:
            case 40:
                if (SAVETYPE.SavingUploadAndClose == m_eSavingType)
                	finish();
                break;

            // Result 41 reports the upload failure and resets the pending action, so a later
            // result cannot finish the screen.
            case 41:
                showToast(getString(R.string.string_filemanager_web_upload_fail), 0);
                m_eSavingType = SAVETYPE.None;
                break;

            // Result 45 rebuilds the options menu.
            case 45:
                invalidateOptionsMenu();
                break;

            case 35:
                showToast(getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT);
                break;
            default:
            	break;
        }
    }
    
    protected void onSharedFileSave()
    {
        // The shared-file flag is set before the save-and-close flow starts.
        m_isSharedFileSaved = true;
        requestSave();
    }
    
	protected SpellChecker mSpellChecker;

	/**
	 * Request code that onActivityResult matches to finish the screen once the save succeeds.
	 */
	private static final int REQUEST_SAVE_AND_CLOSE = 3140;

	/** Saves the document, then closes: the save-and-close screen answers RESULT_OK once it has saved (onActivityResult). */
	protected void requestSave()
    {
    	startActivityForResult(new Intent(this, com.zaldavan.common.SaveAndCloseActivity.class), REQUEST_SAVE_AND_CLOSE);
    }

    protected void onResultSharedFileSaveDialog(boolean isSaved)
    {
    }
    
    protected boolean showSyncInfoDialog()  	// 자동 동기화 관련 픈업 
    {
        // Returns false without showing anything when the activity is finishing or the service
        // reports that the popup is not due. A true result means the dialog was shown.
        if(isFinishing())
			return false;

        if(!getServiceInterface().isShowSyncInfoPopup()){
            return false;
        }

        String warningString = getString(R.string.string_auto_synchronize_info);

        // The message depends on the user type reported by PoLinkUserInfo, with the generic text
        // as the default.
        if(PoLinkUserInfo.getInstance().isOrangeUser())
            warningString = getString(R.string.orange_string_auto_synchronize_info);
        else if(PoLinkUserInfo.getInstance().isOrangeProUser())
            warningString = getString(R.string.orange_auto_synchronize_info);

        String rightButCaption = null;

		// The caption of the settings button depends on whether the locale check passes.
		if(DeviceUtil.isLocaleKorea(this)){
            rightButCaption = getString(R.string.setting_change);
        } else{
            rightButCaption = getString(R.string.share_info_spinner_desc);
        }
		
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View checkViewLayout = inflater.inflate(R.layout.dialog_donotcheck, null);
		final CheckBox checkBox = (CheckBox) checkViewLayout.findViewById(R.id.cbDoNotShowAgain);

        Dialog dlg = DlgFactory.createCustomDialogWithView(this,
				null,
				R.drawable.popup_ico_warning,
				warningString,
				null,
                getString(R.string.cm_btn_ok),
				rightButCaption,
				checkViewLayout,
				false,
				new DialogListener()
				{
					@Override
					public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int curPos)
					{
                        // Only the negative button records the "do not show again" choice, and
                        // only when the box is ticked. The neutral button opens the sync settings,
                        // and the positive button just dismisses the dialog.
                        if(isNegative){
                            if(checkBox.isChecked()){
                                mServiceInterface.recordShownSyncInfoPopup();
                            }
                        }
                        else if (isNeutral){
							Intent intent = new Intent(UxOfficeBaseActivity.this, ActPOSettingGeneralSync.class);
							startActivity(intent);
						}
					}
				});
        dlg.show();

        return true;
    }


    protected void showNotAvailableFileNameDialog()
    {
        if(isFinishing())
            return;

		// A plain one-button alert; the OK button has no listener, so it only dismisses the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(R.string.string_errmsg_sync_invalid_filename);
		builder.setPositiveButton(R.string.cm_btn_ok, null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
    }
    
    protected abstract void showSaveDialog(UiFileSaveDialogFragment.SaveMode conversionExts);
    protected abstract void requestSaveToPoDriveInbox();
    
    protected void showSaveToPoDriveConfirm()
    {
        if(isFinishing())
            return;
                
        // File names longer than 80 characters only get a toast. An 81-character name, for
        // example, never reaches the confirmation dialog.
        if(FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80)
        {
        	Toast.makeText(this, R.string.filename_limit_not_saved, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The message depends on isOrangeUser. A positive answer hands off to the subclass's
            // requestSaveToPoDriveInbox.
            int msgId = PoLinkUserInfo.getInstance().isOrangeUser() ? R.string.save_to_mydocument : R.string.save_to_po_drive;
            Dialog dlg = DlgFactory.createCustomDialog(this,
                    null,
                    R.drawable.popup_ico_notice,
                    getString(msgId),
                    getString(R.string.string_filesave_save),
                    getString(com.google.sample.castcompanionlibrary.R.string.cancel),
                    null,
                    true,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int curPos) {
                            if (isPositive)
                                requestSaveToPoDriveInbox();

                        }
                    });
            dlg.show();
        }
    }

    protected void showUsageExceedWarningDialog(){
        final int userLevel = PoLinkUserInfo.getInstance().getUserLevel();
        String centerBtnText = "";

        String rightBtnText = getString(R.string.string_info_account_upgrade);
        String message = null;

        int remainDay = PoLinkUserInfo.getInstance().getRemainUsageResetDay();

        // The message is chosen by user level (8, 3, or 1 and 6), and each version includes the
        // number of days until the usage reset. For any other level both the message and the
        // upgrade button stay null.
        if(userLevel == 8)
            message = getString(R.string.do_not_share_by_usage_exceed_smart, remainDay);
        else if(userLevel == 3)
            message = getString(R.string.do_not_share_by_usage_exceed_lgplan, remainDay);
        else if(userLevel == 1 || userLevel == 6)
            message = getString(R.string.do_not_share_by_usage_exceed_basic, remainDay);
        else
            rightBtnText = null;

        Dialog dlg = DlgFactory.createCustomDialog(this,
                null,
                R.drawable.popup_ico_warning,
                message,
                rightBtnText,
                getString(R.string.string_doc_close_save_confirm_Title),
                centerBtnText,
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int curPos) {
                        if (isPositive) {
                            // Level 8 coupon users go to the payment product screen at entry page
                            // 2. Other level 8 users get a one-time login link opened in the
                            // browser.
                            if (userLevel == 8) {
                                PoLinkAccountHttpOperator loHttpOperator = PoLinkAccountHttpOperator.getInstance();
                                if(PoLinkUserInfo.getInstance().isCouponUser())
                                {
                                    Intent goNewPayment = new Intent(UxOfficeBaseActivity.this, ActPoNewPaymentProduct.class);
                                    Bundle loExtras = new Bundle();
                                    loExtras.putInt("KEY_ENTRY_PAGE", 2);
                                    loExtras.putString("KEY_FROM", "FileView");
                                    goNewPayment.putExtras(loExtras);
                                    UxOfficeBaseActivity.this.startActivity(goNewPayment);
                                }
                                else{
                                    loHttpOperator.setPoLinkAccountHttpListener(new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {
                                        @Override
                                        public void OnAccountResendMailAuth(PoAccountResultData resultInfo) {

                                        }

                                        @Override
                                        public void OnAccountCreateOneTimeLogin(String userUrl) {
                                            String targetUrl = null;
                                            try {
                                                // The target is appended URL-encoded, so
                                                // "/pro-pricing" becomes "%2Fpro-pricing" after
                                                // "?target=". If encoding fails, a null URL is
                                                // passed on.
                                                String linkUrl = "/pro-pricing";
                                                targetUrl = "?target=";
                                                targetUrl = userUrl + targetUrl + URLEncoder.encode(linkUrl, "utf-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                                targetUrl = null;
                                            }

                                            PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
                                        }

                                        @Override
                                        public void OnHttpFail(PoHttpRequestData httpTaskData, int responseCode, String retString) {

                                        }
                                    });

                                    loHttpOperator.requestOneTimeLogin();
                                }
                            }
                            else if(userLevel == 6)
                            {
                                // Level 6 requests a category page instead of opening a payment
                                // screen.
                                PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
                            }
                            else {
                                // Every other level opens the payment product screen at entry page
                                // 1.
                                Bundle loExtras = new Bundle();
                                loExtras.putInt("KEY_ENTRY_PAGE", 1);
                                loExtras.putString("KEY_FROM", "FileView");

                                Intent intent = new Intent(UxOfficeBaseActivity.this, ActPoNewPaymentProduct.class);
                                intent.putExtras(loExtras);
                                startActivity(intent);
                            }
                        }
                    }
                });
        dlg.show();
    }

    protected void showFileLimitSaveConfirm() {
        if (isFinishing())
            return;

        Dialog dlg = DlgFactory.createCustomDialog(this,
                null,
                R.drawable.popup_ico_notice,
                getString(R.string.filename_limit_not_saved_would_save),
                getString(R.string.doc_save),
                getString(com.google.sample.castcompanionlibrary.R.string.cancel),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int curPos) {
                        if (isPositive) {
                            // A positive answer opens the subclass's save dialog in SAVE mode.
                            showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
                        }
                    }
                });
        dlg.show();
    }

    protected void setNeedUpdatePush() {


        mServiceInterface.setNeedUpdatePush(true);
    }

    public boolean checkUsage()
    {
    	return checkUsage(false);
    }
    
    public boolean checkUsage(boolean warning)
    {
        CMLog.f("BANNER");
        // Returns false only when usage is exceeded and the user level is 1, 3, 6 or 8. Exceeded
        // usage at any other level, or usage that is not exceeded, returns true.
        if(isUsageExceeded()){
            int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
            if(userLevel == 1 || userLevel == 3 ||
               userLevel == 8 || userLevel == 6) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getFileId()
    {
       
        // The file id is stored in the service executor, not in this activity. setFileId writes to
        // the same place.
        return mServiceInterface.getFileId();
    }

    @Override
    public void setFileId(String fileId)
    {
	
        mServiceInterface.setFileId(fileId);
    }

    @Override
	public void setStarredTime(long m_lastModifiedTime)
	{
        // The starred timestamp is also kept in the service executor.
        mServiceInterface.setStarredDataTime(m_lastModifiedTime);
	}

    public void onClickChromCast() {
        recordChromCastLog();
    }

    public void onCastAvailabilityChanged(boolean isAvailable) {
    }

    public void onCastDeviceConnected() {
    }

    public void onCastDeviceDisConnected(String deviceName, String reason) {
    }

    public void onFullMode() {
        CMLog.w("BANNER", "UxOfficeBaseActivity - onFullMode()");
        misFullMode = true;
    }

    /**
     * Action to run after a save completes. This class only acts on None, SavingThenClose,
     * SavingThenUpload and SavingUploadAndClose.
     */
    public enum SAVETYPE
    {
        None, SavingThenClose, SavingThenEmail, SavingThenUpload, SavingThenPrint, SavingThenSend, SavingUploadAndClose, ExportPDFThenPrint, SavingThenChangePrintPage
    }

    @Override
    public void onBecameBackground(Activity activity)
    {
        // Each move of the app to the background or the foreground is recorded as a pause or
        // resume in the document log.
        DocumentLogManager.getInstance().recordPauseLog();
    }

    @Override
    public void onBecameForeground(Activity activity)
    {
        DocumentLogManager.getInstance().recordResumeLog();
    }

    @Override
    public void onNotiFromNotiCenter(int notiType, Object... params)
    {
    }

    public void showDocNavigation() {
    	
		// Does nothing for screens whose drawer was never wired. Cowork info for a drive document
		// is requested before the drawer opens.
		if(mDocDrawerLayout != null) {
            if(isDocumentinPoDrive() && getFileId() != null){
                FmFileItem fItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                mServiceInterface.requestCoworkInfo("editor", fItem.getFileId());
            }

			mDocDrawerLayout.openDrawer(Gravity.START);
		}
    }

    public void closeDocNavigation() {

        if(mDocDrawerLayout != null) {
			// The menu is rebuilt without animation before the drawers close, so it is current the
			// next time the drawer opens.
			if(getServiceData().isPoFormatFile())
				setDocNavigationViewPOFormatItem(false);
        	else
				setDocNavigationViewDefaultItem(false);

			mDocDrawerLayout.closeDrawers();
		}
    }
    
    public enum FUNCTION
    {
        NEW_DOC, OPEN, SAVE, SAVE_AS, EXPORT_PDF, SHARE, SEND_DOC,PRINT, AUTO_SAVE, DOC_INFO, VERSION,
		SEND_LINK, ADD_USER, SEND_FILE, MAKE_DUPLICATE, POFORMAT_EXPORT, 
		SPELL_CHECKER, EXPORT_WORD, COMMENT, ADD_TO_SHORTCUT,
        ADVERTISEMENT,
        REMOVE_ADVER,
        INTRODUCE_ADVENCED_FEATURE,
        USER_LEVEL
    }

    /**
     * Chooses the extra widget that onBindViewHolder shows on a row: a check box for CHECKABLE, an
     * arrow for EXPAND, a crown for PREMIUM, a count for COMMENT, and reward badges for the two
     * rewarded types.
     */
    private enum DOCUMENT_MENU_TYPE
    {
        NONE,
        CHECKABLE,
        EXPAND,
        PREMIUM,
        COMMENT,
        REWARDED,
        ADFREE_REWARDED,
    }

    protected boolean isEnableFunctionItem(FUNCTION item_type)
    {
        // FunctionItem.isEnable calls this on every bind, so an override takes effect at the next
        // refresh.
        switch (item_type)
        {
			case REMOVE_ADVER:
				// the rewarded ad removal item is never enabled
				return false;

            default:
                break;
        }
        
        return true;
    }

    protected boolean isVisibleFunctionItem(FUNCTION item_type)
    {
        // COMMENT is listed only for a drive document with a file id. INTRODUCE_ADVENCED_FEATURE
        // and USER_LEVEL depend on opposite values of isPremiumService, so exactly one of them is
        // listed. ADD_TO_SHORTCUT is never listed, and every other type is visible.
        switch (item_type)
        {
            case COMMENT:
                final boolean isPoCloudFile = isDocumentinPoDrive() && getFileId() != null;
                return (isPoCloudFile);

            case INTRODUCE_ADVENCED_FEATURE:
                return !getServiceInterface().isPremiumService();

            case USER_LEVEL:
                return getServiceInterface().isPremiumService();

            case ADD_TO_SHORTCUT:
                return false;
            default:
                return true;
        }
    }

    private ArrayList<FunctionItem> getDefaultFunctionList()
    {
        ArrayList<FunctionItem> functionList = new ArrayList<>();
        int docBaseType = getDocBaseType();

        for (int i = 0; i < mDefaultFunctionItemList.length; i++)
        {
            FunctionItem item = mDefaultFunctionItemList[i];
            // Example: in WordEditActivity the base type is 2, SPELL_CHECKER's 492 & 2 gives 0,
            // which is not 2, so the item is kept. In SheetEditActivity 492 & 4 gives 4, so it is
            // dropped. A mask of 256 alone never matches, because getDocBaseType never returns
            // 256.
            if (item.isVisible() && (item.getIgnoreDocType() & docBaseType) != docBaseType)
                functionList.add(item);
        }

        return functionList;
    }

    private ArrayList<FunctionItem> getPODocumentFunctionList()
    {
        ArrayList<FunctionItem> functionList = new ArrayList<>();
        int docBaseType = getDocBaseType();

        for (int i = 0; i < mPODocumentItemItemList.length; i++)
        {
            FunctionItem item = mPODocumentItemItemList[i];
            if (item.isVisible())
            {
                // Same mask rule as getDefaultFunctionList.
                if ((item.getIgnoreDocType() & docBaseType) != docBaseType)
                    functionList.add(item);

                // The extension subtitle is written onto the shared item object even when the mask
                // drops the item. This class never gives isVariableString() a non-null value.
                if (item.isVariableString())
                    item.setSubString(FmFileUtil.getFileExtString(getFilePath()).toUpperCase());
            }
        }

        return functionList;
    }

    private int getDocBaseType()
    {
        // The first matching subclass wins. Any other subclass falls back to DOC_RTF (128), which
        // hides SAVE, for example.
        if (this instanceof WordEditActivity)
            return DOC_WORD;
        if (this instanceof SheetEditActivity)
            return DOC_SHEET;
        if (this instanceof SlideEditActivity)
            return DOC_SLIDE;
        if (this instanceof UxHwpEditorActivity)
            return DOC_HWP;
        if (this instanceof UxPdfViewerActivity)
            return DOC_PDF;
        if (this instanceof UxTextEditorActivity)
            return DOC_TEXT;
        return DOC_RTF;
    }

    protected void showPurchaseDialog(int nFrom)
    {
        LeoAction.clickBtnPreNavDocView(this);
    }

    /**
     * Non-static inner class: isEnable and isVisible call the enclosing activity's rules, so both
     * are recomputed on every call instead of being stored. The five-argument constructor leaves
     * mIsVariableString false.
     */
    public class FunctionItem
    {
        private FUNCTION mType;
        private int mStringID;
        private int mIconRes;
        private int mIgnoreDocType;
        private DOCUMENT_MENU_TYPE mMenuType;
        private boolean mIsVariableString;
        private String mSubString;

        public FunctionItem(FUNCTION itemType, int stringID, int iconRes, DOCUMENT_MENU_TYPE menuType, int ignoreDocType)
        {
            mType = itemType;
            mStringID = stringID;
            mIconRes = iconRes;
            mMenuType = menuType;
            mIgnoreDocType = ignoreDocType;
        }

        public FunctionItem(FUNCTION type, int titleStringRes, int icon, DOCUMENT_MENU_TYPE div, int ignore, boolean isVariableString)
        {
            this(type, titleStringRes, icon, div, ignore);
            mIsVariableString = isVariableString;
        }

        public FUNCTION getType() { return mType; }
        public int getStringID() { return mStringID; }
        public int getIconRes() { return mIconRes; }
        public int getIgnoreDocType(){return mIgnoreDocType;}
        public DOCUMENT_MENU_TYPE getMenuType() { return mMenuType; }
        public boolean isEnable(){ return isEnableFunctionItem(mType); }
        public boolean isVisible(){ return isVisibleFunctionItem(mType); }
        public boolean isVariableString(){ return mIsVariableString; }
        public void setSubString(String subString){ mSubString = subString; }
        public String getSubString(){ return mSubString; }
    }

    public void showBanner()
    {
        // On a landscape phone the banner is only marked as pending. During action mode nothing
        // changes. Otherwise the banner counts as showing, and both pending flags are cleared.
        if (mIsPhone == true && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            mBannerWillbeShown = true;
            CMLog.e("BANNER", "UxOfficeBaseActivity - showBanner()1111111111");
        }
        else if (misActionMode == true)
        {
	
            CMLog.e("BANNER", "UxOfficeBaseActivity - showBanner()2222222222");
        }
        else
        {
		
            CMLog.d("BANNER", "UxOfficeBaseActivity - showBanner()!!!!!!!!!!!!");
            misBannerShowing = true;
            mBannerWillbeShown = false;
            misFirstLandscapeModeInPhone = false;
        }
    }

    public void hideBanner()
    {
	
    }

    public void restoreBannerVisibility()
    {
        CMLog.v("ssy79", "restoreBannerVisibility() - showBanner() - misBannerShowing : [" + misBannerShowing + "], mBannerWillbeShown : [" + mBannerWillbeShown
                + "], misFirstLandscapeModeInPhone : [" + misFirstLandscapeModeInPhone + "]");
        // showBanner is called again if any of the three flags is set, so a banner that was
        // pending because of landscape or action mode is retried here.
        if (misBannerShowing == true || mBannerWillbeShown == true || misFirstLandscapeModeInPhone == true)
        {
	
            showBanner();
        }
    }

    public boolean isActionMode()
    {
        return misActionMode;
    }

    public int getBannerHeight(){ return 30; }

    public void closedAdDlg()
    {
    }

    public void excuteFileItem(Object target, FmFileItem fileItem)
    {
    }


    protected void makeSaveErrorReport(){
        // Builds a sync status snapshot for this file, including whether the engine reports
        // unsaved changes, marks total-load-complete as not called, and passes the snapshot to the
        // error reporting manager as the start of a save.
        FmFileItem fItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        SyncStatusData status = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fItem) ;
        status.isModified = CoCoreFunctionInterface.getInstance().isModified();
        status.isTotalLoadCompleteNotCalled = true;

        SyncErrorReportingManager.getInstance().onDocSaveStarted(status);
   }

    protected void sendVerifyMail(){
        PoLinkAccountHttpOperator loHttpOperator = PoLinkAccountHttpOperator.getInstance();
        // The verify-mail dialog appears only when the answer is for the "resendverifymail"
        // subcategory with result code 0. Login and failure callbacks are ignored.
        loHttpOperator.setPoLinkAccountHttpListener(new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {
            @Override
            public void OnAccountResendMailAuth(PoAccountResultData resultInfo)
            {
                if(resultInfo.requestSubCategory.equals("resendverifymail") && resultInfo.resultCode == 0)
                {
                    DlgFactory.createVerifyMailDialog(UxOfficeBaseActivity.this).show();
                }
            }

            @Override
            public void OnAccountCreateOneTimeLogin(String userUrl) {

            }

            @Override
            public void OnHttpFail(PoHttpRequestData httpTaskData, int responseCode, String retString) {

            }
        });

        loHttpOperator.requestSendVerifyMail(this);
    }

    // closes the document when the storage holding it changes
    @Override
    public void onSdCardStatusChanged(boolean mounted)
    {
        if(mounted == true)
        {
            // With no file path, any mount event closes the screen. Otherwise it closes only when
            // the path contains the SD card root or the USB root, for whichever root is known.
            // Unmount events change nothing here.
            if(m_strFilePath == null)
            {
                finish();
                return;
            }

            if(FmFileDefine.SD_CARD_PATH() != null && m_strFilePath.contains(FmFileDefine.SD_CARD_PATH()))
            {
                finish();
                return;
            }
            
            if(FmFileDefine.USB_PATH() != null && m_strFilePath.contains(FmFileDefine.USB_PATH()))
            {
				finish();
                return;
            }
        }
    }

    protected void onUpgradeAccount(){
        // refreshNavigationViewAdapter returns at once if no menu has been built yet, for example
        // on screens without a drawer.
        refreshNavigationViewAdapter(0);
    }

    protected void showComment(){
        // Temporary accounts are sent to the change-email screen first.
        if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
            Intent intent = new Intent(UxOfficeBaseActivity.this, ActPOSettingAccountChangeEmail.class);
            startActivity(intent);
            return;
        }

        final FmFileItem fItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        // Unverified users get the verify dialog for their own files and for shared files whose
        // publicAuthority is not 1. All other cases need a service connection and then open the
        // file's web link through a one-time login URL.
        if(PoLinkUserInfo.getInstance().isUserStatusUnVerified() && (fItem.isMyFile || (fItem.shared && fItem.publicAuthority != 1)) ){
            showNotVerifyDialog();
        }else{
            if(!PoLinkServiceUtil.checkServiceConnection(UxOfficeBaseActivity.this, true, true))
                return;

            PoLinkAccountHttpOperator loHttpOperator = PoLinkAccountHttpOperator.getInstance();
            loHttpOperator.setPoLinkAccountHttpListener(new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {


                @Override
                public void OnAccountResendMailAuth(PoAccountResultData resultInfo) {

                }
                @Override
                public void OnAccountCreateOneTimeLogin(String userUrl) {
                    String targetUrl = userUrl + String.format("?target=%s", PoLinkFileUtil.getFileWeblinkUrl(fItem, true));
                    PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
                }

                @Override
                public void OnHttpFail(PoHttpRequestData httpTaskData, int responseCode, String retString) {

                }
            });

            loHttpOperator.requestOneTimeLogin();
        }
    }

    protected void showNotVerifyDialog(){
        Dialog loDlg = DlgFactory.createNotVerifyDialog(this, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean positive, boolean isNegative, boolean isNeutral, int curPos) {
                // Only the positive button sends the verification mail. The confirmation dialog is
                // shown when the resend callback arrives.
                if(positive){
                    PoLinkServiceUtil.sendVerifyMail(UxOfficeBaseActivity.this, new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {
                        @Override
                        public void OnAccountResendMailAuth(PoAccountResultData resultInfo) {
                            DlgFactory.createVerifyMailDialog(UxOfficeBaseActivity.this).show();
                        }

                        @Override
                        public void OnAccountCreateOneTimeLogin(String userUrl) {

                        }

                        @Override
                        public void OnHttpFail(PoHttpRequestData httpTaskData, int responseCode, String retString) {

                        }
                    });
                }
            }
        });

        loDlg.show();
    }

    protected boolean showEditorFinishAd()
    {
        CMLog.e("LC", "UxOfficeBaseActivity - showEditorFinishAd()");
        try
        {
            // Returns false during ad-free time or when the window token is no longer valid, which
            // the BadTokenException catch handles. A true result means the interstitial request
            // was made.
            if(PoLinkServiceUtil.isRemainAdFreeTime(this))
                return false;

            PoEditorAd.showInterstitialAdWithProgress(this, true, false, ADLogRecorder.AdCategoryDetail.RETURN_FILE_BROWSER);
            return true;
        }
        catch (WindowManager.BadTokenException e)
        {
            CMLog.e("PO_AD", e.getMessage());
            return false;
        }
    }
    
    /**
     * Static, so it is shared by every instance of this activity. onResume replaces it and
     * onDestroy clears it only while it still belongs to the destroyed activity.
     */
    public static RecyclerView mRecyclerView;


    /**
     * Created on the first refresh and reused afterwards.
     */
    private MenuAdapter mDocNaviAdapter;
  	private void setDocNavigationViewDefaultItem(boolean withAnim) {

        // Giving the list a value first lets refreshNavigationViewAdapter pass its empty-list
        // guard, although it then rebuilds the list itself.
        mCurrentItemArray = getDefaultFunctionList();

        if(withAnim)
            refreshNavigationViewAdapter(android.R.anim.slide_in_left);
        else
            refreshNavigationViewAdapter(0);

        changeDocNaviHeaderMode(false);
    }

    private void setDocNavigationViewPOFormatItem(boolean withAnim) {

		mCurrentItemArray = getPODocumentFunctionList();

		if(withAnim)
            refreshNavigationViewAdapter(android.R.anim.slide_in_left);
		else
			refreshNavigationViewAdapter(0);

		changeDocNaviHeaderMode(false);
	}

    //if(anID == 0) view animation disable
	private void refreshNavigationViewAdapter(int anID){
        // Nothing happens before either setDocNavigationView method has filled the list, or when
        // every item was filtered out.
        if(mCurrentItemArray == null || mCurrentItemArray.size() <= 0)
            return;

		// The list is rebuilt from the table that matches the file, whatever the caller put in it.
		if(getServiceData().isPoFormatFile())
            mCurrentItemArray = getPODocumentFunctionList();
		else
			mCurrentItemArray = getDefaultFunctionList();

		if( isShowAd()){
            FUNCTION fun = FUNCTION.ADVERTISEMENT;
            if (false)
                mCurrentItemArray.add(new FunctionItem(fun, 0, 0, DOCUMENT_MENU_TYPE.NONE, 0));
        }
        else if( isShowRewardedMenu())
        {
        }

		// Only the first call creates the adapter, sets the row animation and attaches it to the
		// list. Later calls only swap the items and the comment count, so anID matters only on
		// that first call.
		if(mDocNaviAdapter == null) {
			mDocNaviAdapter = new MenuAdapter(this, mCurrentItemArray, mServiceInterface.getCommentCount());
			mDocNaviAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					boolean resultItemClick =  onNavigationItemSelected(v, position);
                    if(resultItemClick)
                        closeDocNavigation();
				}
			});

			if(anID == 0) mDocNaviAdapter.setAnimation(null);
			else mDocNaviAdapter.setAnimation(AnimationUtils.loadAnimation(this, anID));

			if(isShowAd())
				mDocNaviAdapter.mItemAD = new FunctionItem(FUNCTION.ADVERTISEMENT, 0, 0, DOCUMENT_MENU_TYPE.NONE, 0);

			mDocNaviAdapter.setRewardAdAvailbale(mServiceInterface.isAvailableRewardedAd());

			mRecyclerView.setAdapter(mDocNaviAdapter);
			mDocNaviAdapter.notifyDataSetChanged();
		}
		else {

            if(isShowAd()) mDocNaviAdapter.showMenuNativeAD();
			mDocNaviAdapter.mFunctionArray = mCurrentItemArray;
			// A zero count makes the comment row show its plain title with no number.
			mDocNaviAdapter.mCommentCount = mServiceInterface.getCommentCount();			// comment could be zero
			mDocNaviAdapter.notifyDataSetChanged();
		}
	}

    public void docNaviAdapterNotify()
    {
        refreshNavigationViewAdapter(0);
    }

    private void changeDocNaviHeaderMode(boolean showBackButton)
    {
        View backButton = findViewById(R.id.navi_back_btn);
        // Every caller in this class passes false, so the header back button stays hidden after a
        // rebuild.
        if(showBackButton)
            backButton.setVisibility(View.VISIBLE);
        else
            backButton.setVisibility(View.GONE);
    }

	protected abstract void showRewardAdFreeDialog(boolean isRewarded);
	public void removeFocusFromDocument() {}

	public void onDisMissDlg() {}

    public boolean isShowAd()
    {
        // Ads are shown only when the user is not marked as ad-free, no ad-free time remains, and
        // isExistMegaStudyApp reports false.
        return !PoLinkUserInfo.getInstance().isAdDoNotShowUser() && !PoLinkServiceUtil.isRemainAdFreeTime(this)
                && !DeviceUtil.isExistMegaStudyApp(this);
    }

    public boolean isShowRewardedMenu()
    {
        // the rewarded ad removal menu is never offered
        return false;
    }

    /**
     * Static adapter for the drawer rows. It casts mActivity to UxOfficeBaseActivity for isShowAd
     * and getSpellCheck, so it must be created with such an activity.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

        private ArrayList<FunctionItem> mFunctionArray = null;
        private int mCommentCount = 0;
        private Activity mActivity = null;
        private OnItemClickListener mItemClickListener;
        private Animation mItemAnimation = null;
        /**
         * Highest position already animated. -1 lets the first bind at position 0 animate.
         */
        private int lastItemPosition = -1;
        private boolean mIsRewardAdAvailable;

        private final int VIEW_TYPE_COMMON = 0;
        private final int VIEW_TYPE_ADVER = 1;
        private final int VIEW_TYPE_BANNER = 2;
        private final int VIEW_TYPE_USER_LEVEL = 3;

        public FunctionItem                         mItemAD;
        private View                                mAdView = null;
        private View                                mAdFreeView;
        private RelativeLayout                      mAdLoading, mAdContainter;
        private boolean                             mIsRecordedADLOG;

        public MenuAdapter(Activity loActivity , ArrayList<FunctionItem> aFunctionArray, int commentCount) {
            mActivity = loActivity;
            mFunctionArray = (aFunctionArray);
            mCommentCount = commentCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type)
        {
            // create a new view
            ViewHolder vh;

            View v = null;

            // For ad rows the loading spinner is hidden while ads are allowed. Because && binds
            // tighter than ||, the placeholder is shown on a portrait phone or on any tablet, in
            // both cases only while ads are allowed.
            if(type == VIEW_TYPE_ADVER)
            {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.advertisement_doc_menu_container, parent, false);

                ViewGroup adLoading = v.findViewById(R.id.ad_loading);

                if(((UxOfficeBaseActivity)mActivity).isShowAd())
                {
                    adLoading.setVisibility(View.GONE);
                }

                if( DeviceUtil.isPortrait(mActivity) && DeviceUtil.isPhone(mActivity) && ((UxOfficeBaseActivity)mActivity).isShowAd()  ||
					 DeviceUtil.isTablet(mActivity) && ((UxOfficeBaseActivity)mActivity).isShowAd()  )
				{
					RelativeLayout dummyAdView = v.findViewById(R.id.dummy_for_ad);
					if(dummyAdView != null)
					{
						dummyAdView.setVisibility(View.VISIBLE);
					}
				}

                vh = new ViewHolder(v);
            }
            else if(type == VIEW_TYPE_BANNER)
            {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_navigator_banner, parent, false);
                vh = new ViewHolder(v);
            }
            else if (type == VIEW_TYPE_USER_LEVEL) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_user_level_banner, parent, false);
                vh = new ViewHolder(v);
            }
            else
            {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_page_common_document_menu_item, parent, false);
                vh = new ViewHolder(v);
            }

            return vh;
        }

        @Override
        public int getItemViewType(int position) {

            FunctionItem item = mFunctionArray.get(position);

            // Ad, feature-introduction and user-level rows each have their own layout. Every other
            // type uses the common menu row.
            if(item.getType() == FUNCTION.ADVERTISEMENT)
                return VIEW_TYPE_ADVER;
            else if(item.getType() == FUNCTION.INTRODUCE_ADVENCED_FEATURE)
                return VIEW_TYPE_BANNER;
            else if(item.getType() == FUNCTION.USER_LEVEL)
                return VIEW_TYPE_USER_LEVEL;
            else
				return VIEW_TYPE_COMMON;
        }

        @Override
        public void onBindViewHolder(ViewHolder vh, int position)
        {
            FunctionItem item =  mFunctionArray.get(position);

            if(item.getType() == FUNCTION.ADVERTISEMENT) {
                mAdLoading = (RelativeLayout)vh.itemView.findViewById(R.id.ad_loading);
                mAdContainter = (RelativeLayout)vh.itemView.findViewById(R.id.ad_container);

                // An ad-free view takes priority over the ad. It is first removed from any
                // previous parent, because a view that still has a parent cannot be added to
                // another group.
                if(mAdFreeView != null)
                {
                    ViewParent parent = mAdFreeView.getParent();
                    if(parent != null)
                        ((ViewGroup)parent).removeView(mAdFreeView);

                    mAdContainter.addView(mAdFreeView);
                }
				else if(mAdView != null)
				{
					// An existing ad view replaces whatever the container holds. The spinner is
					// shown only when there is no view yet and ads are allowed.
					if(mAdLoading != null) mAdLoading.setVisibility(View.GONE);

					if(mAdContainter.getChildCount() == 0)
					{
						cancelRefreshNativeAD();
					}
					mAdContainter.removeAllViews();
					mAdContainter.addView(mAdView);
				}
				else if(mAdLoading != null && ((UxOfficeBaseActivity)mActivity).isShowAd())
				{
					mAdLoading.setVisibility(View.VISIBLE);
				}

                return;
            }else if(item.getType() == FUNCTION.INTRODUCE_ADVENCED_FEATURE)
            {
                // When a subscription promotion is available, the banner shows the sale badge and
                // the promotion text.
                if(PoLinkProductInfo.getInstance().isSubscribePromotionAvailable())
                {
                    View promotionBadge = vh.itemView.findViewById(R.id.sale_badge);
                    promotionBadge.setVisibility(View.VISIBLE);

                    TextView introduceLevel = vh.itemView.findViewById(R.id.tvIntroduceLevel);
                    introduceLevel.setText(R.string.pro_promotion_banner);
                }
                return;
            }else if(item.getType() == FUNCTION.USER_LEVEL) {
                // User-level rows fill the user info view instead of a title.
                NavigatorUserInfoView infoView = vh.itemView.findViewById(R.id.navigator_user_info);
                infoView.setUserInfoPortrait();
                infoView.setUserInfoProfile();
                return;
            }

            // The row's final enabled state is set from isEnable at the end of this method.
            if(item.isVisible() && item.isEnable())
                vh.itemView.setFocusable(true);
            else
                vh.itemView.setEnabled(false);

            CheckBox check = (CheckBox)vh.itemView.findViewById(R.id.check);
            ImageView expand = (ImageView)vh.itemView.findViewById(R.id.expand);
            View crownBadge = vh.itemView.findViewById(R.id.crownBadge);

            // All optional widgets start hidden on every bind, because a recycled holder can still
            // show the previous row's check box, arrow or badge.
            check.setVisibility(View.GONE);
            expand.setVisibility(View.GONE);
            crownBadge.setVisibility(View.GONE);

			switch (item.getMenuType())
            {
				case CHECKABLE:
					check.setVisibility(View.VISIBLE);
					check.setChecked(isItemChecked(item.getType()));
					break;
				case EXPAND:
					expand.setVisibility(View.VISIBLE);
					expand.setImageResource(R.drawable.p7_pop_ico_listarrow);
					break;
				case PREMIUM:
					crownBadge.setVisibility(View.VISIBLE);
					break;
                case REWARDED:
                    if (mIsRewardAdAvailable)
                    {
                        expand.setVisibility(View.VISIBLE);
                        expand.setImageResource(com.example.testexportsdk.R.id.save_scale_type);
                    }
                    break;
                case ADFREE_REWARDED:
                {
                    expand.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.cmd_setting_ico_reward_badge);

                    if( item.isEnable() )
                        expand.setImageAlpha(255);
                    else
                        expand.setImageAlpha(120);
                }
                    break;
                default:
                    break;
			}

            ImageView icon = (ImageView) vh.itemView.findViewById(androidx.core.R.id.icon);

			if(item.getIconRes() != 0)
				icon.setImageResource(item.getIconRes());
			else
				icon.setVisibility(View.GONE);


            if(item.getStringID() != 0)
			{
                TextView title = (TextView) vh.itemView.findViewById(androidx.core.R.id.title);

                // Variable titles are format strings filled with the item's subtitle. For example,
                // a subtitle of "DOCX" is substituted into the export title.
                if (item.isVariableString()) {
                    String formatString = mActivity.getResources().getString(item.getStringID());
                    title.setText(String.format(formatString, item.getSubString()));
                } else {
                    if (item.getMenuType() == DOCUMENT_MENU_TYPE.COMMENT) {
                        String titleString = mActivity.getResources().getString(item.getStringID());

                        // With 3 comments the title becomes the comment label, a non-breaking
                        // space and a coloured "(3)", rendered through Html.fromHtml. With 0
                        // comments only the label is shown.
                        if (mCommentCount > 0) {
                            String countString = "<font color=\"#1d7ff9\">" + "(" + String.valueOf(mCommentCount) + ")" + "</font>";
                            titleString = titleString + "&nbsp;" + countString;
                        }

                        title.setText(Html.fromHtml(titleString));
                    } else {
                        title.setText(item.getStringID());
                    }
                }
            }

            setAnimation(vh.itemView, position);

            vh.itemView.setEnabled(item.isEnable());
        }

        // animates only items bound past the last animated position
        private void setAnimation(View viewToAnimate, int position)
        {
            // Positions 0, 1 and 2 animate the first time they are bound. Scrolling back to
            // position 1 does not animate it again, because it is not above lastItemPosition.
            if (mItemAnimation != null && position > lastItemPosition)
            {
                viewToAnimate.startAnimation(mItemAnimation);
                lastItemPosition = position;
            }
        }

        public void setAnimation(Animation animation)
        {
            mItemAnimation = animation;
        }

        @Override
        public int getItemCount()
        {
            return mFunctionArray.size();
        }

    	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			public ViewHolder(View view)
		    {
		        super(view);
		        // The holder is its own click listener. The click reports getLayoutPosition to the
		        // listener that refreshNavigationViewAdapter installs.
		        view.setOnClickListener(this);
		    }

            @Override public void onClick(View v) 
            {
            	if (mItemClickListener != null)
            	{
            		mItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
    	}

		private boolean isItemChecked(FUNCTION type)
		{
			boolean isChecked = false;
			switch (type)
			{
				
				// AUTO_SAVE reads "keyAutoRestore" from the app's default preferences file and
				// defaults to false.
				case AUTO_SAVE: isChecked = getDefaultSharedPreferences(mActivity.getApplicationContext()).getBoolean("keyAutoRestore", false);
					break;

				case SPELL_CHECKER:
				    // SPELL_CHECKER is checked only while the activity has a spell checker and it
				    // is running.
				    if(mActivity instanceof UxOfficeBaseActivity)
                    {
                        UxOfficeBaseActivity editor = (UxOfficeBaseActivity)mActivity;

                        SpellChecker checker = editor.getSpellCheck();
                        if(checker != null)
                        {
                            isChecked = checker.isRunning();
                        }
                    }
                    break;

                default:
                    break;
			}
			return isChecked;
		}

        interface OnItemClickListener
        {
            void onItemClick(View view, int position);
        }

        public void onSuccessLoadAd(POAdvertisementInterface adInterface, View view)
        {
        }

        public void onFailLoadNativeAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult rawAdError)
        {
        }

        void showMenuNativeAD()
        {

            // If an ad row is already listed, nothing is added.
            for (int i = 0; i < mFunctionArray.size(); i++)
            {
                FunctionItem item = mFunctionArray.get(i);
                if (item.getType() == FUNCTION.ADVERTISEMENT)
                    return;
            }

			if(false)
			{
				startRefreshNativeAD();
				notifyDataSetChanged();
			}
        }

        void closeMenuNativeAD()
        {
        	// Removes the ad rows, drops the ad view, empties the container and redraws the list.
        	for(int i=0;i < mFunctionArray.size();i++)
        	{
	            FunctionItem item = mFunctionArray.get(i);
	            if(item.getType() == FUNCTION.ADVERTISEMENT)
					mFunctionArray.remove(item);
        	}

            if (null != mAdView)
                mAdView = null;

            if(null != mAdContainter)
            	mAdContainter.removeAllViews();
           
            notifyDataSetChanged();
        }

		public void startRefreshNativeAD()
		{
		}

		public void cancelRefreshNativeAD()
		{
		}

        public void setOnItemClickListener(final OnItemClickListener mItemClickListener)
        {
            this.mItemClickListener = mItemClickListener;
        }

		public void setRewardAdAvailbale(boolean isAvailable)
		{
			mIsRewardAdAvailable = isAvailable;
		}

        public void onAdClicked()
        {
        }

        public void onAdClosed()
        {
            if(false)
            {
                mAdFreeView = mActivity.getLayoutInflater().inflate(R.layout.advertisement_doc_menu_adfree, null, false);
                ImageButton closeButton = (ImageButton) mAdFreeView.findViewById(R.id.ad_free_close);
                closeButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(null != mAdFreeView)
                            mAdFreeView = null;

                        closeMenuNativeAD();
                    }
                });

                TextView BuyCta = (TextView)mAdFreeView.findViewById(R.id.ad_free_cta);
                BuyCta.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        closeMenuNativeAD();
                        showAdFreePayement();
                    }
                });
                notifyDataSetChanged();
                return;
            }

            // Closing an ad removes the ad row from the menu.
            closeMenuNativeAD();
        }

        private void showAdFreePayement()
        {
            // Opens the ad-free purchase screen and marks the source as "Adfree".
            Intent intent = new Intent(mActivity, ActPoNewPaymentAdFree.class);
            intent.putExtra("KEY_FROM", "Adfree");
            mActivity.startActivity(intent);
        }
    }

    protected abstract void resumeOpenDocument();

    @Override
    public void onBackPressed()
    {
    	// The close is logged even if the back press then fails.
    	DocumentLogManager.getInstance().recordDocCloseLog();
        // An IllegalStateException from the back press, which can happen after the state has been
        // saved, is logged instead of crashing the screen.
        try {
            super.onBackPressed();
        }
        catch (IllegalStateException e) {
            CMLog.e("ssy79", "UxOfficeBaseActivity - onBackPressed()" + e.getMessage());
        }
    }

    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        // Opens the "<package>_preferences" file in private mode, the same name PreferenceManager
        // uses for the default preferences. For a package "a.b" that is "a.b_preferences".
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context),
                Context.MODE_PRIVATE);
    }

    protected static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public boolean onEscPressed()
    {
        // An open drawer is closed first and nothing else happens. Otherwise, on a Chromebook the
        // task moves to the back. The method returns true in every case.
        if(mDocDrawerLayout != null && mDocDrawerLayout.isDrawerOpen(GravityCompat.START)){
            mDocDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }

		CMLog.d("LC", "UxOfficeBaseActivity - onEscPressed()");

        if (DeviceUtil.isChromeBook(this)) {
            moveTaskToBack(true);
        }

		return true;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
		// The result from super is returned unless a case below handles the key.
		boolean handled = super.onKeyUp(keyCode, event);

        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
            {
                // The left thumb button toggles the drawer and consumes the event. Without a
                // drawer it falls back to the result from super.
                DrawerLayout loDrawer = (DrawerLayout)findViewById(R.id.doc_drawer_layout);

                if(loDrawer != null)
                {
                    if(loDrawer.isDrawerOpen(Gravity.START))
						loDrawer.closeDrawer(Gravity.START);
					else
						loDrawer.openDrawer(Gravity.START);

					return true;
                }
                break;
            }

            case KeyEvent.KEYCODE_ESCAPE:
            {
                // Escape always counts as handled, because onEscPressed returns true.
                handled =  onEscPressed();
            }
            break;

        }

        return handled;
    }

    @Override
	public void onActionModeStarted(ActionMode mode)
	{
        CMLog.e("ssy79", "UxOfficeBaseActivity - onActionModeStarted()");
		// The drawer stays locked closed while action mode is active, and is unlocked again in
		// onActionModeFinished.
		misActionMode = true;
		
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED );

		super.onActionModeStarted(mode);

		if (Build.VERSION.SDK_INT >= 21)
		{
			// Doc type 2 keeps its status bar colour unless misKeepStatusBarColor is set. In every
			// other case the current colour is saved before the header colour replaces it.
			if (getDocType() == 2 && misKeepStatusBarColor == false)
				return;
			
			backupStatusBarColor = getWindow().getStatusBarColor();
			int color = getResources().getColor(com.sysafen.sub.R.color.sodk_editor_header_other_color);
			getWindow().setStatusBarColor(color);
		}

		hideBanner();
	}

	@Override
	public void onActionModeFinished(ActionMode mode)
	{
        CMLog.e("ssy79", "UxOfficeBaseActivity - onActionModeFinished()");
		misActionMode = false;
        
        DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED );

		super.onActionModeFinished(mode);

		if (Build.VERSION.SDK_INT >= 21)
		{
			// Uses the same skip rule as onActionModeStarted, so the colour is only restored when
			// it was saved. The keep flag is cleared after the restore.
			if (getDocType() == 2 && misKeepStatusBarColor == false)
				return;
			
			getWindow().setStatusBarColor(backupStatusBarColor);
			misKeepStatusBarColor = false;
		}
		
		// Marks the banner as pending, so restoreBannerVisibility will try to show it again.
		mBannerWillbeShown = true;
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
	
            }
        }, 300L);
	}

    
    protected boolean isDocumentinPoDrive()
    {
        // True only when the target storage type is PoLink.
        return getServiceData().getTargetStorageData().getServiceStorageType().equals(PoServiceStorageType.PoLink);
    }

    protected boolean isValidFileId()
    {
        String fileIdString = getFileId();

        // A null id counts as 0, so the result is false. A non-numeric id makes Long.parseLong
        // throw NumberFormatException.
        long fileId = fileIdString != null ? Long.parseLong(fileIdString) : 0;

        return (fileId > 0);
    }

    public int getSaveMode() {
        return mSaveMode;
    }

    public void setSaveMode(int mode) {
        mSaveMode = mode;
    }

    protected boolean closeDocumentDrawer(){
        // Only phones close the drawer here. A true result tells the caller the event was used.
        if(mIsPhone && mDocDrawerLayout != null && mDocDrawerLayout.isDrawerOpen(GravityCompat.START)){
            mDocDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }

        return false;
    }

    protected void addToShortcut()
    {
        // The shortcut is built from the current doc type and file path.
        ShortcutHelper shortcutHelper = new ShortcutHelper(this, m_nDocType);
        shortcutHelper.addToShortcut(m_strFilePath);
    }

    public SpellChecker getSpellCheck() {
        return mSpellChecker;
    }

    protected void onRewardedSuccess(){
        // Removes the ad row from the menu after a reward. This requires the adapter to exist
        // already.
        mDocNaviAdapter.closeMenuNativeAD();
    }

    protected void showAgreePushReceiveDialog()
    {
        DlgAgreePushReceive dlgAgreePushReceive = new DlgAgreePushReceive(this);
        dlgAgreePushReceive.createDialog();
        // The dialog is built first and shown only when it reports that it should be.
        if(dlgAgreePushReceive.isShouldShowDlg())
            dlgAgreePushReceive.show();
    }

    public void onNormalMode(boolean bForce)
    {
        // Leaves full mode. bForce does not change what happens here.
        misFullMode = false;
    }

    public void onNormalMode()
    {
		onNormalMode(false);
	}

    protected boolean isUsageExceeded()
    {
        boolean isExceed = false;
        // While no value was captured (-1), every call queries the user info. Otherwise 1 means
        // exceeded and any other value means not exceeded.
        if(misExceedWhenDocumentIsOpened == -1)
        {
            isExceed = PoLinkUserInfo.getInstance().isContentUsageExceed();
			CMLog.d("BANNER", "UxOfficeBaseActivity - isUsageExceeded() : [" + isExceed + "]");
			return isExceed;
        }

        isExceed = misExceedWhenDocumentIsOpened == 1;

        CMLog.d("BANNER", "UxOfficeBaseActivity - isUsageExceeded() : [" + isExceed + "]");
		return isExceed;
	}

    public String getTempSavePathForSAF(@NonNull String oldPath)
	{
		// Returns "<external storage>/POL/temp/" followed by the old file's name, creating the
		// directory when needed. It returns null only when the directory cannot be created, and it
		// never creates the file itself.
		String strSaveDirPath = Environment.getExternalStorageDirectory().getPath() + "/POL/temp/";

        String strSaveFilePath = strSaveDirPath + FmFileUtil.getFileName(oldPath);

        File oParentDir = new File(strSaveDirPath);

        if(oParentDir.isDirectory() == false) 
        {
            if(oParentDir.mkdirs() == false)
            	return null;
		}

		File oFile = new File(strSaveFilePath);
        return strSaveFilePath;
	}

	protected void showToolTip(View anchorView, View buttomRibbonView, int offset, boolean showAtAnchorView)
	{		
		int bgColor = ContextCompat.getColor(this, com.google.sample.castcompanionlibrary.R.color.white);
		int textColor = ContextCompat.getColor(this, R.color.black);
		String tooltipMsg = getString(R.string.favorite_tooltip_msg);
		CMLog.v("tooltip", "anchorView : [" + anchorView + "]");
		final boolean isSlideViewer = this instanceof UxTextEditorActivity;
		final boolean isReflowViewer = getDocType() == 32 || getDocType() == 33;

		ViewGroup parentView;
		// Tablets outside the text and reflow viewers attach the tooltip to toolbar_area. Phones,
		// UxTextEditorActivity and doc types 32 and 33 use toolbar_area_parent.
		if (!mIsPhone && !isSlideViewer && isReflowViewer == false)
			parentView = (ViewGroup)findViewById(R.id.toolbar_area);
		else
			parentView = (ViewGroup)findViewById(R.id.toolbar_area_parent);

		// Registers this activity as the tooltip listener, so closes and clicks arrive in
		// onToolTipClosed and onTooltipClicked.
		UiTooltipHelper.setListener(this);
		UiTooltipHelper.showToolTipView(this,
										anchorView,
										buttomRibbonView,
										parentView,
										Gravity.BOTTOM,
										offset,
										tooltipMsg,
										bgColor,
										textColor,
										showAtAnchorView,
										mIsPhone,
										0,
										isViewMode());

        DocumentLogManager.getInstance().recordToolTipLog("Tip.PCOfficeInstall");
    }

	public void hideToolTip()
	{
		UiTooltipHelper.hideToolTip(0, 0);
	}

    @Override
    public void onToolTipClosed(){

    }

    @Override
    public void onTooltipClicked() {
        DocumentLogManager.getInstance().recordClickEvent("Tip.PCOfficeInstall");
        // A click on the tooltip is logged and opens the desktop-install dialog.
        showFavoritePCInstallDialog();
    }

    protected void showFavoritePCInstallDialog(){
        Dialog dlg = DlgFactory.createCustomDialog(this,
                null,
                R.drawable.pop_special_ico_star,
                getString(R.string.favorite_pc_install_dialog_msg),
                getString(R.string.pc_install_dialog_positive_btn_msg),
                getString(R.string.pc_install_dialog_negative_btn_msg),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int curPos) {

                        // Both buttons are logged against the current document page.
                        if (isPositive) {
                            DocumentLogManager.getInstance().recordDlgActionEvent(DocumentLogManager.getInstance().getLogData().getDocPage(), "InstallPCOffice", "Install");
                        }
                        else if (isNegative) {
                            DocumentLogManager.getInstance().recordDlgActionEvent(DocumentLogManager.getInstance().getLogData().getDocPage(), "InstallPCOffice", "Later");
                        }

                        // With a network, the tooltip is hidden and a positive answer sends the
                        // install mail and shows a toast with the user's email address. Without a
                        // network, a positive answer only shows the connection error, and a
                        // negative answer hides the tooltip.
                        if (DeviceUtil.isNetworkEnable(UxOfficeBaseActivity.this)) {
                            hideToolTip();
                            if (isPositive) {
                                PoLinkHttpInterface.getInstance().setOnHttpSendMailResultListener(UxOfficeBaseActivity.this);
                                PoLinkHttpInterface.getInstance().IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType.TOOLTIP);
                                String toastMessage = getString(R.string.pc_install_toast, PoLinkUserInfo.getInstance().getUserEmail());
                                showToast(toastMessage, Toast.LENGTH_LONG);
                            }
                        }
                        else {
                            if (isPositive) {
                                showToast(getString(R.string.string_err_network_connect), Toast.LENGTH_LONG);
                            }
                            else if (isNegative) {
                                hideToolTip();
                            }
                        }
                    }
                });
        dlg.show();
        DocumentLogManager.getInstance().recordDlgPopUpEvent("PCOfficeInstall");

        // Every dismissal, whichever button was pressed, records a page log.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DocumentLogManager.getInstance().recordPageLog();
            }
        });
    }

    @Override
    public void OnHttpSendMailResult(PoResultSendMailData resultInfo)
    {
		int resultCode = resultInfo.resultCode;
    }

    @Override
    public void OnHttpFail(PoHttpRequestData httpTaskData, int responseCode)
    {
        // Logs the category and subcategory of the failed request.
        CMLog.e("NPC-10667", "UxOfficeBaseActivity - OnHttpFail() - categoryCode : [" + httpTaskData.categoryCode + "], subCategoryCode : [" + httpTaskData.subCategoryCode + "]");
		if(httpTaskData.categoryCode == 23)
        {
            int subCategoryCode = httpTaskData.subCategoryCode;
        }
    }

}
