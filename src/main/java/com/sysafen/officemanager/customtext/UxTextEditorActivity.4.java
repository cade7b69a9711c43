package com.sysafen.officemanager.customtext;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.common.UDM;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.EditorUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.accessory.MouseHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.control.EditGestureDetector;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE,
        DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener,
        TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener,
        UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    private Activity mContext;

    private EditCtrl mEditText;
    private boolean m_bBeforeChange = false;

    private UiTextFindCallback mCallback;

    private UiInlinePopup mInlinePopup;

    private static String TEXT_BUF_FILE = "/sdcard/textbuf";
    private static String PATH_LINELIST = "/sdcard/Print_lineList";

    private ScrollView m_svEdit;
    private View m_viewInScroll;
    private long m_nUpdateTime;

    protected ImageButton actionBarIcon;
    protected LinearLayout actionBarIconlay;
    protected TextView actionBarTitle;
    protected View mActionBarView;

    private boolean mIsAutoSaveMode;
    private boolean misSaveAs;

    private Locale m_oLocaleType = null;
    private SAVETYPE mSaveType;
    private Handler mUiHandler = null;
    protected RibbonProvider mRibbonProvider;
    private ImageButton menuUndo = null;
    private ImageButton menuRedo = null;

    // talk plus
    protected TextView tvBadgeCount = null;
    protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;
    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
    private CommunicationMessage mMessage;
    protected String m_sPoDrivePath = null;
    protected String m_sOwnerName = null;
    protected String m_sFileId = null;
    private long mStarredTime;

    private String m_strRestoreOriginalFilePath;
    private boolean m_bBackpressLock = false;

    private EditGestureDetector m_EditGestureDetector = null;

    private UiTextEditorSaveManager mSaveManager;
    private UiTextEditorSearchManager mSearchManager;

    private RewardedAdFreeController mRewardAdFreeController;

    @Override
    protected void setCustomActionBar() {
        super.setCustomActionBar();

        // Without extras there is nothing to open. The autosaved file is discarded and the
        // activity closes before any view is set up.
        if (null == getIntent().getExtras()) {
            mSaveManager.deleteAutoSavedFile();
            finish();
            return;
        }

        int color = getResources().getColor(com.sysafen.sub.R.drawable.abc_ic_go_search_api_material);

        ActionBar actionBar = getSupportActionBar();

        if (mActionBarView == null) {
            if (mServiceInterface.isVersionPreviewFile()) {
                mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_version_preview, null);
            } else if (mIsPhone) {
                mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_home, null);
            } else {
                mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
            }
        }
        actionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.actionbar_icon_lay);
        if (mIsPhone) {
            actionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.actionbar_icon);
        } else {
            final ImageButton backBtn = (ImageButton) actionBarIconlay.findViewById(R.id.actionbar_icon_back);
            if (backBtn != null) {
                backBtn.setImageDrawable(CommonControl.getEnableStateDrawable(this, androidx.activity.R.id.accessibility_custom_action_26));
            }
        }

        actionBarTitle = (TextView) mActionBarView.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
        changeFileNameColor();
        tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
        actionBar.addOnMenuVisibilityListener(this);

        actionBarIconlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On phones the icon opens document navigation. On tablets it acts as close.
                if (mIsPhone) {
                    showDocNavigation();
                } else {
                    if (mEditText != null && getEditable()) {
                        mEditText.moveToScroll();
                        // When a save-as confirmation is shown, closing is deferred to the save
                        // flow through SavingThenClose, and the bookmark upload and finish below
                        // are skipped.
                        if (mSaveManager.saveAsConfirm()) {
                            m_eSavingType = SAVETYPE.SavingThenClose;
                            return;
                        }
                        uploadBookMark();
                    }
                    mSaveManager.deleteAutoSavedFile();
                    if (!showEditorFinishAd()) {
                        finish();
                    }
                }
            }
        });

        actionBarIconlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                EditorUtil.showToolTip(UxTextEditorActivity.this, view, R.string.string_ribbon_document_menu);
                // Consuming the long click keeps a normal click from following the tooltip.
                return true;
            }
        });

        if (null != actionBarIcon) {
            actionBarIcon.setVisibility(View.VISIBLE);
            actionBarIcon.setImageDrawable(getDocumentFormatIcon());
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // This replaces all display flags, leaving only the custom view shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @SuppressWarnings("deprecation")
    private void initControls() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout rl = new LinearLayout(this);
        rl.setLayoutParams(params);

        android.widget.LinearLayout.LayoutParams vParams = new android.widget.LinearLayout.LayoutParams(8, LinearLayout.LayoutParams.WRAP_CONTENT);

        m_viewInScroll = new View(this);
        m_viewInScroll.setBackgroundColor(0xf3f3f3);
        m_viewInScroll.setLayoutParams(vParams);
        rl.addView(m_viewInScroll);

        m_svEdit = (ScrollView) findViewById(R.id.svEdit);
        m_svEdit.addView(rl);
        // Returning true consumes every touch on the scroll view, so its own touch handling never
        // runs.
        m_svEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });

        mEditText = (EditCtrl) findViewById(R.id.et_main);
        mEditText.setEditControllLitener(mEditCtrlLitener);
        m_EditGestureDetector = new EditGestureDetector(this, mEditText);
        mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mEditText.initialize(this, m_EditGestureDetector);
        mEditText.newInfo();
        mEditText.setOnKeyPreImeListener(this);

        mInlinePopup = new UiInlinePopup(this, mEditText);

        setOnMouseRightButtonClickListener(mEditText, new MouseHandler.OnMouseRightButtonClickListener() {
            @Override
            public boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent event) {
                mEditText.onMouseRightButtonClick(x, y);
                return true;
            }
        });

        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // file save result
                    case -1555: {

                        if (msg.arg1 == 0) {
                            mSaveListener.onSaveComplete(mIsAutoSaveMode, misSaveAs, mSaveType);
                        } else {
                            showToast(getString(R.string.string_common_filesave_resultmsg_error), Toast.LENGTH_SHORT);

                            File file = new File(mEngineSavePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            // Cleared so later code does not treat the failed path as a saved
                            // file.
                            mEngineSavePath = null;
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        };


    }


    private void setValueFromIntent() {
        Bundle bundle = getIntent().getExtras();

        m_nUpdateTime = bundle.getLong("key_updatetime");

        setFileId(bundle.getString("file_id"));
        setFilePath(bundle.getString("key_filename"));
        m_nDocExtensionType = bundle.getInt("file_type");
        m_bExcuteByOtherApp = bundle.getBoolean("by_other_app", false);

        m_sPoDrivePath = bundle.getString("key_PoDrivePath");
        m_sOwnerName = bundle.getString("ownerName");
        m_sFileId = bundle.getString("file_id");
        mStarredTime = bundle.getLong("starredTime");

        // A restore file is opened under the restore file id. m_sFileId still holds the original
        // "file_id" value.
        if (bundle.getBoolean("open_restore_file", false)) {
            setFileId(bundle.getString("restore_file_id", null));

            m_strRestoreOriginalFilePath = bundle.getString("restore_original_path", null);
            mSaveManager.setRestoreFilePath(m_strFilePath);

        }
        // Editing is allowed only for the user's own file that is not a version preview and only
        // while usage is not exceeded.
        if (getServiceData().isMyFile() && !getServiceData().isVersionPreviewFile()) {
            if (isUsageExceeded()) {
                setEditable(false);
            } else {
                setEditable(true);
            }
        } else {
            setEditable(false);
        }
        setEditTextChangedListener();

        if (mSearchManager != null) {
            mSearchManager.setSearchKey(bundle.getString("search-key"));
        }

        mSaveManager.setFileInfo(bundle.getBoolean("new_file", false),
                bundle.getBoolean("web_file", false),
                bundle.getBoolean("preview_temp_file", false),
                bundle.getBoolean("open_restore_file", false),
                bundle.getBoolean("restore_new_file", false),
                m_strRestoreOriginalFilePath);

        mSaveManager.setOpenStorageType(getServiceInterface().getOpenServiceStorageType());

        openFile(m_strFilePath, false);
    }

    /**
     * Moves the buffer and line-list paths from the /sdcard defaults into the app-private
     * "polarisTextTmp" directory. If that directory does not exist, the defaults are kept.
     */
    private void initFile() {
        String strPrivateName = null;
        strPrivateName = new File("polarisTextTmp").getName();
        File oPrivateFile = mContext.getDir(strPrivateName, 0);
        if (oPrivateFile.exists()) {
            String strFilePath = oPrivateFile.getPath();
            TEXT_BUF_FILE = strFilePath + "/textbuf";
            PATH_LINELIST = strFilePath + "/Print_lineList";
        }

        // The text buffer always starts as a new empty file. A failure to create it is only
        // logged.
        final File file = new File(TEXT_BUF_FILE);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any line list left from an earlier session is removed.
        final File llfile = new File(PATH_LINELIST);
        if (llfile.exists()) {
            llfile.delete();
        }
    }


    protected void setTalkPlusListener() {
        mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
            @Override
            public void onGroupNewMsgCount(int nmc, int unc) {
                // The badge shows new group messages plus unread documents.
                int groupNewMsgCount = nmc + unc;
                setBadgeCount(groupNewMsgCount);
            }
        };
        PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);

        mPoLinkMessageCallback = new PoLinkMessageManager.PoLinkMessageCallback() {
            @Override
            public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
            }

            @Override
            public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
                // Only successful responses update the badge. Other API categories and
                // sub-categories are ignored.
                if (resData.getResult().resultCode == 0) {
                    if (reqData.getAPICategory() == 18
                            && reqData.getSubAPICategory() == 5) {
                        // For this request the counts come from the managers' cached data, not
                        // from the response.
                        int groupNewMessageCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
                        int unreadDocCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
                        setBadgeCount(groupNewMessageCount + unreadDocCount);
                    } else if (reqData.getAPICategory() == 18
                            && reqData.getSubAPICategory() == 14) {
                        // For this request the counts come directly from the response.
                        int nmc = resData.getGroupNewMessageCountData().nmc;
                        int unc = resData.getGroupNewMessageCountData().unc;
                        setBadgeCount(nmc + unc);
                    }
                }
            }

            @Override
            public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
            }

            @Override
            public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
            }
        };

        PoLinkMessageManager.getInstance().setPoLinkMessageCallback(mPoLinkMessageCallback);
        // The push listener is added alongside the message callbacks.
        PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation work runs only when the orientation actually differs from the one last
        // recorded.
        if (m_nOrientation != newConfig.orientation) {
            m_nOrientation = newConfig.orientation;
            onChangeOrientation(m_nOrientation);
        }
        // The first configuration only records the locale, so onChangeLocale runs only on a real
        // locale switch.
        if (null == m_oLocaleType) {
            m_oLocaleType = newConfig.locale;
        } else if (!newConfig.locale.equals(m_oLocaleType)) {
            m_oLocaleType = newConfig.locale;
            onChangeLocale();
        }
        invalidateOptionsMenu();
        if (mMessage != null) {
            mMessage.onConfigurationChanged(newConfig);
        }
        if (mEditText != null) {
            hideInlinePopup();
        }
        // Mode 1, or a read-only document, forces setModeChange(false). Mode 2 on an editable
        // document sets it to true. Any other mode on an editable document leaves it unchanged.
        int mode = mSearchManager.getSearchMode();
        if (mode != 1
                && getEditable()) {
            if (mode == 2) {
                setModeChange(true);
            }
        } else {
            setModeChange(false);
        }
        changeFileNameColor();
        setTitle();

        // The base class is notified only after the editor state above has been updated.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onChangeOrientation(int nOrientation) {
        setTitle();

        if (mCallback != null) {
            mCallback.onOrientationChanged(m_nOrientation);
        }
        if (mRibbonProvider != null) {
            mRibbonProvider.onOrientationChanged(nOrientation);
        }

        if (mRewardAdFreeController != null) {
            mRewardAdFreeController.onConfigurationChanged();
        }

        super.onChangeOrientation(nOrientation);
    }

    @Override
    protected void onChangeLocale() {

        if (mSearchManager != null) {
            // A visible search action mode is finished and started again after onLocale, so it is
            // recreated under the new locale.
            if (mSearchManager.getCallBack() != null) {
                if (mSearchManager.getCallBack().isShow()) {
                    mSearchManager.getCallBack().onLocale();
                    mSearchManager.getCallBack().finish();
                    startActionMode(mSearchManager.getCallBack());
                }
            }
        }
        mSaveManager.onLocale();

        if (mRibbonProvider != null) {
            mRibbonProvider.onChangeLocal(getResources().getConfiguration().locale);
        }

        super.onChangeLocale();
    }

    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        // Pops every entry synchronously, so no back-stack fragment stays open while the action
        // bar menu is shown or hidden.
        while (getFragmentManager().getBackStackEntryCount() > 0) {
              getFragmentManager().popBackStackImmediate();
        }

    }

    private void setEditTextChangedListener() {

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A deletion inside the block was already reported by beforeTextChanged with its
                // removed length, so here the removed length is passed as 0 and only the inserted
                // count is reported. For example, deleting 3 characters at offset 10 is reported
                // as (10, 3, 0) before the change and as (10, 0, count) here. The flag is cleared
                // so the next edit is reported normally.
                if (m_bBeforeChange) {
                    mEditText.changedText(s, start, 0, count);
                    m_bBeforeChange = false;
                } else {
                    mEditText.changedText(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mEditText.getEnableInsert()) {
                    // Only shrinking edits (more characters removed than added) that lie wholly
                    // inside the block range are reported early. All other edits are reported
                    // once, in onTextChanged.
                    if (count > after) {
                        if (mEditText.getBlockStartOffset() <= start && (start + count) <= mEditText.getBlockEndOffset()) {
                            // Set before reporting, so the matching onTextChanged call does not
                            // count the same removal twice.
                            m_bBeforeChange = true;
                            mEditText.changedText(s, start, count, 0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The undo and redo buttons and the autosave timer react only when the control
                // reports a change. The undo/redo menu is refreshed after every edit.
                if (mEditText.isChanged()) {
                    if (mIsTablet) {
                        if (menuUndo != null) {
                            menuUndo.setVisibility(View.VISIBLE);
                        }
                        if (menuRedo != null) {
                            menuRedo.setVisibility(View.VISIBLE);
                        }
                    }
                    EvAutoSaveProc.getInstance().resetTimer();
                }
                updateUndoRedoOptionMenu();
            }
        });
    }


    @Override
    public boolean onEscPressed() {

        // Esc closes one back-stack entry, then the message fragment, then the ribbon, each
        // consuming the key. Only when none applies does the base handling run.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }

        if (mMessage != null && mMessage.isVisible()) {
            backStackMessageFragment();
            return true;
        }
        if (mRibbonProvider != null) {
            if (mRibbonProvider.onBackPressCheck()) {
                return true;
            }
        }
        return super.onEscPressed();
    }

    @Override
    public void onBackPressed() {

        // The drawer is checked before the back-press lock, so an open drawer still closes while
        // back is locked.
        if (closeDocumentDrawer()) {
            return;
        }

        if (m_bBackpressLock) {
            return;
        }

        // popBackStack is asynchronous and removes one entry per back press.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return;
        }

        if (mMessage != null && mMessage.isVisible()) {
            backStackMessageFragment();
            return;
        }

        if (mRibbonProvider != null) {
            if (mRibbonProvider.onBackPressCheck()) {
                return;
            }
        }

        if (mEditText != null && getEditable()) {
            mEditText.moveToScroll();
            // Like the tablet close icon, a pending save-as defers closing to the save flow.
            if (mSaveManager.saveAsConfirm()) {
                m_eSavingType = SAVETYPE.SavingThenClose;
                return;
            }
            uploadBookMark();
        }

        // The autosaved file is deleted and the activity closed only when no finish ad is shown.
        if (!showEditorFinishAd()) {
            mSaveManager.deleteAutoSavedFile();
            super.onBackPressed();
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        // m_oMenu is null until the options menu has been created, so preparing is skipped before
        // then.
        if (m_oMenu != null) {
            onPrepareOptionsMenu(m_oMenu);
        }
        updateToolbarMenu();

        super.invalidateOptionsMenu();
    }

}
