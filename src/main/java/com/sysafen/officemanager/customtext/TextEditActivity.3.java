package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.document.activity.OfficeInduce;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.ponotice.PoNoticePopup;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.settings.Office;
import com.sysafen.document.settings.OfficeChangeEmailAcc;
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
import com.zaldavan.common.UDM;
import com.zaldavan.common.UxUserPatternHelper;
import com.zaldavan.common.constants.ETutorialType;
import com.zaldavan.common.kinesis.data.PoKinesisLogData;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceStorageType;
import com.zaldavan.common.tooltip.UiTooltipHelper;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.push.PushNotificationManager;
import com.zaldavan.usage.IPoUsageManager;
import com.zaldavan.util.DeviceUtil;
import com.zaldavan.util.EditorUtil;
import com.zaldavan.util.PoLinkServiceUtil;
import com.zaldavan.util.PreferencesUtil;

import java.io.File;
import java.util.Locale;

public class TextEditActivity extends UxOfficeBaseActivity
		implements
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
	private TextEditActivity m_oTextEditorActivity;
	private Locale m_oLocaleType = null;
	private UxUserPatternHelper m_oUserPatternHelper = null;
	
	private ViewGroup mRootView;
	protected View mActionBarView;
	protected ImageButton actionBarIcon;
	protected TextView actionBarTitle;
	private ImageButton menuFavorite = null;
	protected TextView tvBadgeCount = null;

	protected RibbonProvider mRibbonProvider;
	private CommunicationMessage mMessage;
	private RewardedAdFreeController mRewardAdFreeController;
	protected LinearLayout actionBarIconlay;

	private UiTextEditorBookmarkFragment mTextBookMark;
	private BroadcastReceiver m_screenBroadcastReceiver;	

	private EditCtrl mEditText;
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
	private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener;
	private UiTextEditorPreference mPreference;
	private UiTextEditorSaveManager mSaveManager;
	private long mStarredTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		CMLog.i("RestoreFile", "UxTextEditorActivity - onCreate()");
		
		// Doc type 8 is also passed to the ribbon and the bookmark fragment; keep the three values
		// the same.
		this.setDocType(8);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_texteditor);
		this.mContext = this;

		init();
		mRootView = (ViewGroup) findViewById(R.id.frame_activity_word_editor);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		setCtrlTabGroups(new int[] { R.id.frame_activity_word_editor });

		m_oTextEditorActivity = this;

		// The orientation at creation is stored here.
		if (DeviceUtil.isPortrait(this))
			m_nOrientation = Configuration.ORIENTATION_PORTRAIT;
		else
			m_nOrientation = Configuration.ORIENTATION_LANDSCAPE;
		m_oLocaleType = getResources().getConfiguration().locale;

		setCustomActionBar();

		Bundle oBundle = getIntent().getExtras();
		if (oBundle != null) {
			m_strFilePath = oBundle.getString("key_filename");
		}

		invalidateOptionsMenu();

		setTalkPlusListener();

		mRibbonProvider = new RibbonProvider(this, null, isNewFile());
		UiNavigationController.getInstance().setActivity(this);
		mRibbonProvider.initialize(8);
		mRibbonProvider.updateRibbonUnitState();

		// The ribbon tab navigation events are wired only on phones.
		if (mIsPhone)
			initRibbonTabNavigationBarEvent();

		// Waits 500 ms before the tutorial check.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startTutorial();
			}
		}, 500L);

		if(mPoNoticePopListener == null) {
            mPoNoticePopListener = new PoNoticePopup.PoNoticePopupClickListener() {
                @Override
                public void onClickPCInstall(String entryPath) {
                   // Returns without any screen when the service connection check fails.
                   if (PoLinkServiceUtil.checkServiceConnection(mContext,true,true)==false){
                        return;
                    }
                    // Temporary users go to the change-email screen instead of the install screen,
                    // and the entry path is not passed on.
                    if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
                        Intent i = new Intent(mContext, OfficeChangeEmailAcc.class);
                        mContext.startActivity(i);
                    }else {
                        Intent intent = new Intent(mContext, OfficeInduce.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_ENTRY_PATH", entryPath);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void onClickNoticePage() {
                    openMessageFragment(3);
                }

                @Override
                public void onClickNoticeCTA(UIAnnounceData announce) {
                    // A null announcement, or a landing page not listed here, does nothing.
                    if (announce != null) {
                        switch (announce.getLandingPage()) {
                            case 7:
                            case 27:
                                PaymentActivityLauncher.startPaymentActivity(TextEditActivity.this, 0, 2, "Announce");
                                break;
                            case 9:
                                onClickPCInstall("PATH_PUSH");
                                break;
                            case 10:
                                PoLinkServiceUtil.openUrlInExternalBrowser(announce.getLandingPageUrl(),true);
                                break;
                            case 26:
                                PaymentActivityLauncher.startPaymentActivity(TextEditActivity.this, 0, 1, "Announce");
                                break;
                            case 39:
                                PaymentActivityLauncher.startPaymentActivity(TextEditActivity.this, 0, 0, "Announce");
                                break;
							case 30: // goto setting
							case 37:
								showSetting(1000);
								break;
                            case 31: //go to messagebox
                                openMessageFragment(3);
                                break;
                            // Opens the same payment screen as 7 and 27, then also logs a
                            // promotion event whose code depends on the device locale.
                            case 35:
                                PaymentActivityLauncher.startPaymentActivity(TextEditActivity.this, 0, 2, "Announce");

                                String promoCode;
                                if (DeviceUtil.isLocaleKorea(TextEditActivity.this)) {
                                    promoCode = "backtoschool.kr";
                                } else if (DeviceUtil.isLocaleJapan(TextEditActivity.this)) {
                                    promoCode = "backtoschool.jp";
                                } else if (DeviceUtil.isLocaleChina(TextEditActivity.this)) {
                                    promoCode = "backtoschool.cn";
                                } else {
                                    promoCode = "backtoschool.en";
                                }

                                PoKinesisLogData log = new PoKinesisLogData();
                                log.recordPromotionEvent("popup", null, promoCode);
                                break;
                        }
                    }
                }
            };
        }

        // Rewarded ADFree Pop-up
        mRewardAdFreeController = new RewardedAdFreeController(this);
        mRewardAdFreeController.setRewardedAdFreeListener(this);
        // Reopened only when the saved state says the dialog was up at save time.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RECREATE_REWARDED_ADFREE, false))
            mRewardAdFreeController.showRewardAdRemoveDialog(this, false);


	}

    private static final String KEY_RECREATE_REWARDED_ADFREE = "KEY_RECREATE_REWARDED_ADFREE";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so onCreate can reopen the rewarded dialog after recreation when it
        // was showing.
        outState.putBoolean(KEY_RECREATE_REWARDED_ADFREE, mRewardAdFreeController != null && mRewardAdFreeController.isShowing());
        super.onSaveInstanceState(outState);
    }

    private void showSetting(int settingType) {
        Intent settingIntent = new Intent(mContext, Office.class);
        settingIntent.putExtra("EXTRA_RESERVED_VIEW", settingType);
        // The settings screen is started with CLEAR_TOP, and its request code is always 1000
        // whatever the setting type.
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(settingIntent, 1000);
    }

	private void startTutorial() {
		/** 1. We Never saw mini tutorial **/
		if (!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()) {
			showTutorialDocumentFunction();
		} /** 2. Favorite Icon Tip **/
		else if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
			showTutorialForFavorite();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The keypad is raised only for a new file when no accessory keyboard is attached. It is
		// posted 300 ms later.
		if (EditorUtil.isAccessoryKeyboardState(this) == false && mSaveManager.isNewFile()) {
			Message msg = new Message();
			msg.what = 4;
			msg.arg1 = 1;
			mKeypadHandler.sendMessageDelayed(msg, 300);
		}

		// The notice flag adds 0 or 1 to the two server counts. For example, a new notice, 2 group
		// messages and 3 unread cowork items give 6.
		int count =   (PoLinkServiceUtil.isNewNotice(TextEditActivity.this)? 1 : 0)
				+ PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount()
				+ PoLinkCoworkManager.getInstance().getData().getUnreadCount();

		setBadgeCount(count);

		setTitle();
		//	읽기 위치 가져오기.
		if( getServiceData().getFileId() != null && getServiceData().getFileId().equalsIgnoreCase("null") == false && (Long.valueOf(getServiceData().getFileId()) > 0 ) && ( getServiceData().isShared() == false || getServiceData().isMyFile() == true ) )
			getServiceInterface().requestReadPosition(getServiceData().getFileId());
	}

	private void init() {
		m_oUserPatternHelper = new UxUserPatternHelper(this);

		mSaveManager = new UiTextEditorSaveManager(this);
		mSaveManager.setListener(mSaveListener, this, getServiceInterface());

		ViewGroup contentLayout = (ViewGroup) findViewById(R.id.holder_layout_word_document_view);
		mPreference = new UiTextEditorPreference(this);
		mPreference.setListener(mPreferenceListener);
		mTextBookMark = new UiTextEditorBookmarkFragment();
		Bundle args = new Bundle();
		args.putInt("docType", 8);
		mTextBookMark.setArguments(args);

		initControls();
		initQuickScroll();
		loadAvailableCharsetList();
		initFile();
		setValueFromIntent();
		mSaveManager.setAutoSave();
		createProgressDialog();
		initSeaerch();
		initTTS();
		mPreference.setPreference();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		m_screenBroadcastReceiver = new ScreenReceiver();
		registerReceiver(m_screenBroadcastReceiver, intentFilter);

		mMessage = new CommunicationMessage((FrameLayout) findViewById(R.id.fl_message_fragment), getSupportFragmentManager(), (FrameLayout) findViewById(R.id.dimlayout), this);
		mMessage.setListener(this);
		FmFileItem file = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		file.mStorageType = getServiceData().getOpenStorageType();
		file.isMyFile = getServiceData().isMyFile();
		file.shared = getServiceData().isShared();

		mMessage.setCurrentFileItem(file);
	}

	private void checkShowFavoriteButton() {
		if (PoLinkUserInfo.getInstance().isGuestUser()) {
			return;
		}

		// Guests and level 10 users never get the button or its listeners, because this method
		// returns before the lookup.
		if (PoLinkUserInfo.getInstance().getUserData().level == 10) {
			return;
		}

		if( menuFavorite == null){
			menuFavorite = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);
		}

		// Restored files hide the button. Others show the starred icon when mStarredTime is above
		// 0.
		if( !mSaveManager.isRestoreFile() ) {

			int imageRes = ( mStarredTime > 0)? R.drawable.p7_ab_ico_favorites_s : R.drawable.p7_ab_ico_favorites_n;

			menuFavorite.setVisibility(View.VISIBLE);
			menuFavorite.setImageResource(imageRes);

		} else {

			menuFavorite.setVisibility(View.GONE);

		}

		// Listeners are set on every call and replace any set before.
		menuFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
					ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
				}

				// Starring is done in place only for an existing, non-template file in PoLink
				// storage. Any other file is first sent through the usage check or the
				// save-to-drive prompt.
				if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink &&
						isNewFile() == false && isNewTemplateFile() == false) {

					if (PoLinkUserInfo.getInstance().getUserData().level != 5 && getServiceData().getStarredDataTime() <= 0) {
						final String key = "FavoriteIconClicCount";
						// The counter grows only when the tooltip is shown, and it is shown only
						// while the counter is 0 or less. So the tooltip appears at most once per
						// stored preference.
						final int count = PreferencesUtil.getAppPreferencesInt(TextEditActivity.this, getPackageName() + "_preferences", key, 0);
						if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
							// When the tooltip helper reports true, showing and counting wait 1000
							// ms. Otherwise both happen at once.
							if (UiTooltipHelper.isShowToolTop()) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										showToolTip(v, null, 2, false);
										PreferencesUtil.setAppPreferencesInt(TextEditActivity.this, getPackageName() + "_preferences", key, count + 1);
									}
								}, 1000);
							} else {
								showToolTip(v, null, 2, false);
								PreferencesUtil.setAppPreferencesInt(TextEditActivity.this, getPackageName() + "_preferences", key, count + 1);
							}
						}
					}

					updateStarredData();

				} else {
					if (isUsageExceeded()) {
						showUsageExceedWarningDialog();
					} else {
						showSaveToPoDriveConfirm();
					}
				}
			}
		});

		menuFavorite.setOnLongClickListener(new View.OnLongClickListener(){
			@Override
			public boolean onLongClick(View v){
				EditorUtil.showToolTip(TextEditActivity.this, v, getString(R.string.starredlist));
				return true;
			}	
		});
	}

	private void updateStarredData() {
		// Both values come from the state before the toggle. A starred file gets time 0 and the
		// plain icon; an unstarred one gets the current time and the starred icon, so the icon
		// shows the new state.
		int imageRes = ( getServiceData().getStarredDataTime() > 0)? R.drawable.p7_ab_ico_favorites_n : R.drawable.p7_ab_ico_favorites_s;
		long starredTime = getServiceData().getStarredDataTime() > 0 ? 0 : System.currentTimeMillis();
		int nResult = getServiceInterface().setStarredTime(starredTime);
		// Local time, service data and icon change only when the service returns 0. On any other
		// result the button keeps its old state.
		if (nResult == 0) {
			mStarredTime = starredTime;
			getServiceData().setStarredDataTime(starredTime);
			menuFavorite.setImageResource(imageRes);
			mShouldUpdateStarred = false;
		}
	}

	@Override
	public boolean isDocModified() {
		return mEditText.isChanged();
	}

	@Override
	public long getDocSize() {
		return FmFileUtil.makeFileItem(new File(m_strFilePath)).m_nSize;
	}

	@Override
	public boolean isNewFile(){
		return mSaveManager.isNewFile();
	}

	@Override
	protected void onDestroy() {
		CMLog.i("RestoreFile", "UxTextEditorActivity - onDestroy()");
		
		if (m_screenBroadcastReceiver != null)
			unregisterReceiver(m_screenBroadcastReceiver);

		// When finishing, finish() has already stopped auto-save, so it is only stopped here when
		// the activity is destroyed without finishing.
		if (!isFinishing())
			mSaveManager.onStopAutoSave();

		if (mIsTablet) {
			UiNavigationController.getInstance().setActivity(null);
		}
		if (mRibbonProvider != null) {
			mRibbonProvider.release();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		CMLog.i("RestoreFile", "UxTextEditorActivity - finish()");
		// The read position is stored only for an unmodified document, under the same file-id test
		// as in onPostCreate.
		if (!isDocModified()) {
            if( getServiceData().getFileId() != null && getServiceData().getFileId().equalsIgnoreCase("null") == false && (Long.valueOf(getServiceData().getFileId()) > 0 ) && ( getServiceData().isShared() == false || getServiceData().isMyFile() == true ) )
                getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
        }

		if(mPoLinkNewMsgCountCallback != null){
			PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
		}

		if ( mPushListener != null ) {
			PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
		}

		IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));

		// onDestroy skips this when finishing, so this call is the only stop on that path.
		mSaveManager.onStopAutoSave();

		if (mRibbonProvider != null) {
			mRibbonProvider.release();
		}
		super.finish();
	}

	// 액션바의 설정을 담당
	@Override
	protected void setCustomActionBar() {

		super.setCustomActionBar();

		// Without intent extras the auto-saved file is dropped and the activity closes. finish()
		// only schedules the close, so the caller goes on running after this return.
		if (getIntent().getExtras() == null){
			mSaveManager.deleteAutoSavedFile();
			finish();
			return;
		}


		int DEFAULT_COLOR = getResources().getColor(
				androidu.appcompat.R.drawable.abc_ic_go_search_api_material);

		ActionBar actionbar = getSupportActionBar();

		// The bar view is inflated once and reused on later calls. Phone and tablet use different
		// layouts.
		if (mActionBarView == null) {
			if (mServiceInterface.isVersionPreviewFile()) {
				mActionBarRootView = (View) getLayoutInflater().inflate(R.layout.actionbar_version_preview, null);
			}
			else {
				if (mIsPhone)
					mActionBarView = (View) getLayoutInflater().inflate(R.layout.actionbar_home, null);
				else
					mActionBarView = (View) getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
			}
		}

		actionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.actionbar_icon_lay);

		// Only the phone layout has the format icon. On tablet the back button is looked up inside
		// the icon layout and may be absent.
		if(mIsPhone) {
			actionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.actionbar_icon);
		}
		else {
			ImageButton tabletBackButton = (ImageButton) actionBarIconlay.findViewById(R.id.actionbar_icon_back);
			if(tabletBackButton != null)
				tabletBackButton.setImageDrawable(CommonControl.getEnableStateDrawable(this, com.zaldavan.uilibrary.R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		}

		actionBarTitle = (TextView) mActionBarView.findViewById(R.id.actionbar_title);
		actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));

		changeFileNameColor();

		tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);

		actionbar.addOnMenuVisibilityListener(this);

		actionBarIconlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// On phone the icon opens document navigation. On tablet it saves and closes.
				if(mIsPhone)
					showDocNavigation();
				else {

					if (mEditText != null && getEditable()) {
						mEditText.moveToScroll();
						// When a save-as prompt starts, the close is deferred: the saving type
						// tells the save path to close afterwards, and bookmarks are not uploaded
						// yet.
						if (mSaveManager.saveAsConfirm()) {
							m_eSavingType = SAVETYPE.SavingThenClose;
							return;
						}

						uploadBookMark();
					}

					mSaveManager.deleteAutoSavedFile();

                    // The activity finishes here only when no finish ad is shown.
                    if(!showEditorFinishAd())
                        finish();
				}
			}
		});

		actionBarIconlay.setOnLongClickListener(new View.OnLongClickListener(){
			@Override
			public boolean onLongClick(View v)
			{
				EditorUtil.showToolTip(TextEditActivity.this, v, R.string.string_ribbon_document_menu);
				return true;
			}
		});

		// Null on tablet, since it is assigned only in the phone branch.
		if (actionBarIcon != null) {
			actionBarIcon.setVisibility(View.VISIBLE);
			actionBarIcon.setImageDrawable(getDocumentFormatIcon());
		}

		actionbar.setBackgroundDrawable(new ColorDrawable(DEFAULT_COLOR));

		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT /* Width*/,
				ActionBar.LayoutParams.MATCH_PARENT /* Height*/,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);

		actionbar.setCustomView(mActionBarView, params);

		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		// This replaces all display options with DISPLAY_SHOW_CUSTOM alone, so only the custom
		// view is shown.
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}

	private class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
}
