package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.ponotice.PoNoticePopup;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.Locale;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements
					ActionBar.OnMenuVisibilityListener,
					UDM.USER_DEFINE_MESSAGE,
					DialogShareSelectListener,
					CommunicationMessage.CommunicationMessageListener,
					TTSListPopupWindow.TTSExecutionListener,
					EditCtrl.OnErrorListener,
					EditCtrl.OnKeyPreImeListener,
					UiTextEditorQuickScrollListener,
					UiTextEditorTTSListener,
					RewardedAdFreeController.RewardedAdFreeListener
{
    private Activity mContext;
    private ViewGroup mRootView;
    private Locale m_oLocaleType = null;
    private UxUserPatternHelper m_oUserPatternHelper = null;

    protected View mActionBarView;

    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

    private CommunicationMessage mMessage;

    private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener;

    private UiTextEditorBookmarkFragment mTextBookMark;

    private UxTextEditorActivity m_oTextEditorActivity;
    private ImageButton menuFavorite = null;
    private long mStarredTime;
    private UiTextEditorPreference mPreference;
    private UiTextEditorSaveManager mSaveManager;
    private EditCtrl mEditText;
    private RewardedAdFreeController mRewardAdFreeController;

	protected RibbonProvider mRibbonProvider;

	private BroadcastReceiver m_screenBroadcastReceiver;

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
        CMLog.i("RestoreFile", "UxTextEditorActivity - onCreate()");

        // The document type 8 is set before super.onCreate, and the same value is passed to the
        // ribbon and the bookmark fragment below. Keep all three in step.
        setDocType(8);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_texteditor);
        mContext = this;

        // init() needs the content view that setContentView just inflated. It also creates
        // mSaveManager, which isNewFile() reads when the ribbon is built further down, so it must
        // run first.
        init();


        mRootView = (ViewGroup)findViewById(R.id.frame_activity_word_editor);

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(mToolbar);

        setCtrlTabGroups(new int[] { R.id.frame_activity_word_editor } );

        m_oTextEditorActivity = this;

        // INFO get orientation
        if (DeviceUtil.isPortrait(mContext))	m_nOrientation = 1;
        else												m_nOrientation = 2;

        m_oLocaleType = getResources().getConfiguration().locale;

        setCustomActionBar();

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) m_strFilePath = bundle.getString("key_filename");

        invalidateOptionsMenu();
        setTalkPlusListener();

        mRibbonProvider = new RibbonProvider(this, null, isNewFile());
        UiNavigationController.getInstance().setActivity(this);
        mRibbonProvider.initialize(8);
        mRibbonProvider.updateRibbonUnitState();

        if (mIsPhone) {
            initRibbonTabNavigationBarEvent();
        }

        // The tutorial is posted 500 ms later on this thread's looper instead of being started
        // inline during onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startTutorial();
            }
        }, 500);

        // This always holds on a fresh onCreate, so the notice listener is built once per activity
        // instance.
        if(mPoNoticePopListener == null)
        {
            mPoNoticePopListener = new PoNoticePopup.PoNoticePopupClickListener()
            {
                @Override
                public void onClickPCInstall(String strPath)
                {
                    // Nothing happens without a service connection. Temporary accounts go to the
                    // change-email screen instead of the PC install page.
                    if (PoLinkServiceUtil.checkServiceConnection(mContext, true, true) == false)
                        return;
                    if(PoLinkUserInfo.getInstance().isUserStatusTemporary())
                    {
                        Intent intent = new Intent(mContext, ActPOSettingAccountChangeEmail.class);
                        mContext.startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(mContext, ActPOSInduce.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_ENTRY_PATH", strPath);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void onClickNoticePage()
                {
                    openMessageFragment(3);
                }

                @Override
                public void onClickNoticeCTA(UIAnnounceData data)
                {
                    // A null announcement is ignored. Landing pages not listed below fall through
                    // to default and do nothing.
                    if (data != null)
                    {
                        switch (data.getLandingPage())
                        {
                            case 7:
                            case 27:
                                PaymentActivityLauncher.startPaymentActivity(UxTextEditorActivity.this, 0, 2, "Announce");
                                break;

                            // Install PC Office
                            case 9:
                                // Reuses the PC-install path, including its connection and
                                // temporary-account checks.
                                onClickPCInstall("PATH_PUSH");
                                break;

                            // Launch Custom URL
                            case 10:
                                PoLinkServiceUtil.openUrlInExternalBrowser(data.getLandingPageUrl(), true);
                                break;

                            case 26:
                                PaymentActivityLauncher.startPaymentActivity(UxTextEditorActivity.this, 0, 1, "Announce");
                                break;

                            case 30:
                            case 37:
                                showSetting(1000);
                                break;

                            case 31:
                                openMessageFragment(3);
                                break;

                            case 35:
                            {
                                // Opens payment first and then records the promotion event. The
                                // key depends only on the locale checks below, with
                                // "backtoschool.en" when none match.
                                PaymentActivityLauncher.startPaymentActivity(UxTextEditorActivity.this, 0, 2, "Announce");

                                String autoOpenKey;
                                if (DeviceUtil.isLocaleKorea(UxTextEditorActivity.this))
                                {
                                    // Korea
                                    autoOpenKey = "backtoschool.kr";
                                }
                                else if (DeviceUtil.isLocaleJapan(UxTextEditorActivity.this))
                                {
                                    // Japan
                                    autoOpenKey = "backtoschool.jp";
                                }
                                else if (DeviceUtil.isLocaleChina(UxTextEditorActivity.this))
                                {
                                    // China
                                    autoOpenKey = "backtoschool.cn";
                                }
                                else
                                {
                                    autoOpenKey = "backtoschool.en";
                                }

                                // b2s Kinesis logging
                                new PoKinesisLogData().recordPromotionEvent("popup", null, autoOpenKey);
                            }
                            break;

                            case 39:
                                PaymentActivityLauncher.startPaymentActivity(UxTextEditorActivity.this, 0, 0, "Announce");
                                break;

                            default:
                                break;
                        }
                    }
                }
            };
        }

        mRewardAdFreeController = new RewardedAdFreeController(this);
        mRewardAdFreeController.setRewardedAdFreeListener(this);

        // Reopens the reward-ad dialog after recreation if onSaveInstanceState recorded it as
        // showing. The key must match the one written there.
        if (savedInstanceState != null &&
                savedInstanceState.getBoolean("KEY_RECREATE_REWARDED_ADFREE", false)) {
            mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // saved the visible state of the reward-ad-remove dialog.
        outState.putBoolean("KEY_RECREATE_REWARDED_ADFREE", (mRewardAdFreeController != null && mRewardAdFreeController.isShowing()));

        super.onSaveInstanceState(outState);
    }

    private void showSetting(int settingAction)
    {
        Intent intent = new Intent(mContext, ActPOSetting.class);
        intent.putExtra("EXTRA_RESERVED_VIEW", settingAction);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed at 1000 whatever settingAction is passed.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing settings activity on the stack.
        mContext.startActivityForResult(intent, 1000);
    }

    /**
     * At most one tutorial per launch. The favorite guide only appears once the document-function
     * tutorial is marked shown.
     */
    private void startTutorial() {
        if(ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown() == false) {
            showTutorialDocumentFunction();
        } else if(ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() == false) {
            showTutorialForFavorite();
        }
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

        // The keypad is raised automatically only for a new file when no accessory keyboard is
        // attached, 300 ms after creation.
        if ( EditorUtil.isAccessoryKeyboardState(mContext) == false && mSaveManager.isNewFile())
        {
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = 1;
            mKeypadHandler.sendMessageDelayed(msg, 300);
        }
        // The badge is the sum of notice, group messages and cowork unread. For example, a new
        // notice plus 2 messages plus 3 unread gives 6.
        int count = (PoLinkServiceUtil.isNewNotice(this)) ? 1 : 0;
        count += PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() +
            PoLinkCoworkManager.getInstance().getData().getUnreadCount();

        setBadgeCount(count);

        setTitle();

        // The read position is requested only for a numeric id above 0 that is not the literal
        // "null", on an unshared or own file. A non-numeric id makes Long.valueOf throw
        // NumberFormatException. finish() uses the same condition.
        if( getServiceData().getFileId() != null &&
                !getServiceData().getFileId().equalsIgnoreCase("null") &&
                Long.valueOf(getServiceData().getFileId()) > 0 &&
                (!getServiceData().isShared() || getServiceData().isMyFile()))
        {
            getServiceInterface().requestReadPosition(getServiceData().getFileId());
        }
	}

	private void init()
	{
        m_oUserPatternHelper = new UxUserPatternHelper(this);
        mSaveManager = new UiTextEditorSaveManager(this);
        mSaveManager.setListener(mSaveListener, this, getServiceInterface());
        ViewGroup vgBaseLayout = (ViewGroup)findViewById(R.id.holder_layout_word_document_view);

        mPreference = new UiTextEditorPreference(this);
        mPreference.setListener(mPreferenceListener);

        mTextBookMark = new UiTextEditorBookmarkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("docType", 8);
        mTextBookMark.setArguments(bundle);

        initControls();
        initQuickScroll();
        loadAvailableCharsetList();
        initFile();
        setValueFromIntent();

        // Auto-save is armed only after the file and intent values are loaded.
        mSaveManager.setAutoSave();
        createProgressDialog();

        initSeaerch();

        initTTS();

        mPreference.setPreference();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);

        m_screenBroadcastReceiver  = new ScreenReceiver();
        // This registration for screen on/off is undone in onDestroy.
        registerReceiver(m_screenBroadcastReceiver, filter);

        mMessage = new CommunicationMessage((FrameLayout)findViewById(R.id.fl_message_fragment), getSupportFragmentManager(), (FrameLayout)findViewById(R.id.dimlayout), this);
        mMessage.setListener(this);
        FmFileItem curFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        curFileItem.mStorageType = getServiceData().getOpenStorageType();
        curFileItem.isMyFile = getServiceData().isMyFile();
        curFileItem.shared = getServiceData().isShared();
        mMessage.setCurrentFileItem(curFileItem);
    }

    /**
     * Guests and level-10 users get no favorite button handling at all. The button view is looked
     * up once and cached.
     */
    private void checkShowFavoriteButton() {
        if (PoLinkUserInfo.getInstance().isGuestUser())
            return;

        if (PoLinkUserInfo.getInstance().getUserData().level == 10)
            return;

        if (menuFavorite == null)
            menuFavorite = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);

        // Restored files hide the star. Otherwise the icon reflects mStarredTime: _s when starred,
        // _n when not.
        if (mSaveManager.isRestoreFile() == false) {
            int nResId = (mStarredTime > 0) ? R.drawable.p7_ab_ico_favorites_s : R.drawable.p7_ab_ico_favorites_n;

            menuFavorite.setVisibility(View.VISIBLE);
            menuFavorite.setImageResource(nResId);
        } else {
            menuFavorite.setVisibility(View.GONE);
        }

        menuFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Any tap on the star counts as having seen the favorite guide, so startTutorial
                // will skip it later.
                if(ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() == false) {
                    ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
                }

                // Starring is only possible for existing, non-template files in PoLink storage.
                // Other files are offered the usage warning or the save-to-drive prompt instead.
                if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink &&  !isNewFile() && !isNewTemplateFile()) {
                    // Show the star tooltip once, while the document is not starred yet.
                    if (PoLinkUserInfo.getInstance().getUserData().level != 5 &&
                            getServiceData().getStarredDataTime() <= 0) {
                        // The tap counter in app preferences limits the tooltip to one showing.
                        // After the first show it is 1 and the count <= 0 test fails from then on.
                        int count = PreferencesUtil.getAppPreferencesInt(mContext, getPackageName()+"_preferences", "FavoriteIconClicCount", 0);
                        if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
                            // if current version supports tooltip, launch after 1sec
                            if(UiTooltipHelper.isShowToolTop()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToolTip(view, null, 2, false);
                                        PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, getPackageName()+"_preferences", "FavoriteIconClicCount", count+1);

                                    }
                                }, 1000);
                            } else {
                                showToolTip(view, null, 2, false);
                                PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, getPackageName()+"_preferences", "FavoriteIconClicCount", count+1);
                            }
                        }
                    }
                    // Toggles the star even when the tooltip was shown.
                    updateStarredData();
                } else {
                    if (isUsageExceeded() == true)
                        showUsageExceedWarningDialog();
                    else
                        showSaveToPoDriveConfirm();
                }
            }
        });

        menuFavorite.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EditorUtil.showToolTip(UxTextEditorActivity.this, v, getString(R.string.starredlist));
                return true;
            }
        });
    }

    private void updateStarredData()
    {
        // The icon and time describe the new state. A starred file becomes unstarred with time 0
        // and icon _n; an unstarred file gets the current time and icon _s.
        int nResId = (getServiceData().getStarredDataTime() > 0) ? R.drawable.p7_ab_ico_favorites_n : R.drawable.p7_ab_ico_favorites_s;
        long starTime = (getServiceData().getStarredDataTime() > 0) ? 0 : System.currentTimeMillis();

        int nRet = getServiceInterface().setStarredTime(starTime);

        // Local state and the icon change only when the service returns 0. On any other result the
        // previous star state stays as it was.
        if(nRet == 0)
        {
            mStarredTime = starTime;
            getServiceData().setStarredDataTime(starTime);
            menuFavorite.setImageResource(nResId);

            mShouldUpdateStarred = false;
        }
    }

	@Override
	public boolean isDocModified() {
		// Modification is judged from the edit control, not from the file on disk.
		return mEditText.isChanged();
	}

	@Override
	public long getDocSize() {
		// Size is read from the file at m_strFilePath, so unsaved edits are not counted.
		return FmFileUtil.makeFileItem(new File(m_strFilePath)).m_nSize;
	}

    @Override
    public boolean isNewFile() {
         return mSaveManager.isNewFile();
    }

	@Override
	protected void onDestroy()
	{
        CMLog.i("RestoreFile", "UxTextEditorActivity - onDestroy()");

		if(m_screenBroadcastReceiver != null)
			unregisterReceiver(m_screenBroadcastReceiver);

		// When finishing, finish() has already stopped auto-save, so it is only stopped here for
		// other destroys.
		if(!isFinishing())
		{
			mSaveManager.onStopAutoSave();
		}

		if(mIsTablet)
		{
	        UiNavigationController.getInstance().setActivity(null);
		}

		if (mRibbonProvider != null) {
			mRibbonProvider.release();
		}

		super.onDestroy();
	}

	@Override
	public void finish()
	{
        CMLog.i("RestoreFile", "UxTextEditorActivity - finish()");

		// The read position is stored only for an unmodified document, and only under the same id
		// and ownership rules used when it was requested in onPostCreate.
		if( isDocModified() == false &&
			getServiceData().getFileId() != null &&
			!getServiceData().getFileId().equalsIgnoreCase("null") &&
			Long.valueOf(getServiceData().getFileId()) > 0 &&
			 (!getServiceData().isShared() || getServiceData().isMyFile()))
        {
            // The read position is stored when the file is closed.
            getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
        }

        // Callbacks and listeners are detached before super.finish so they stop reaching this
        // activity.
        if (mPoLinkNewMsgCountCallback != null) {
            PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
        }

        if (mPushListener != null) {
            PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
        }

        // The close is reported on every finish, whether or not the document changed.
        IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));

		mSaveManager.onStopAutoSave();

		if (mRibbonProvider != null) {
			mRibbonProvider.release();
		}

		super.finish();
	}

    //
    // ScreenReceiver
    //
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
