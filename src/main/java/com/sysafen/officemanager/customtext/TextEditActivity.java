/*
 * Runs a plain-text editor screen: a file is loaded into an EditCtrl block buffer, then edited,
 * searched, undone, bookmarked, read aloud, saved, uploaded or shared. onCreate calls init, which
 * builds the helpers and ends in setValueFromIntent and openFile; openFile picks a charset from
 * the first 1024 bytes and queues an OpenProgress task whose UI half fills the control. Helpers
 * reach shared state such as m_strFilePath, mEditable and the keyboard flags through the anonymous
 * listener fields. Slow work runs on worker threads and returns through mUiHandler, and a finished
 * save reaches onSaveComplete, which acts on its SAVETYPE.
 */
package com.sysafen.officemanager.customtext;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.ponotice.PoNoticePopup;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.progress.DocumentOpenProgress;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFileInfoFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.control.EditGestureDetector;
import com.sysafen.officemanager.customtext.listener.UiTextEditorPreferenceListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorSearchListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorQuickScroll;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorTTS;
import com.zaldavan.common.TargetScreenDpi;
import com.privenex.common.UDM;
import com.zaldavan.common.UxUserPatternHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafCopyThread;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.officemanager.customtext.listener.UiTextEditorSaveListener;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceStorageType;
import com.zaldavan.push.PoLinkHttpPushData;
import com.zaldavan.push.PoLinkHttpPushReceiver;
import com.privenex.util.EditorUtil;
import com.zaldavan.util.PreferencesUtil;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.document.activity.OfficeInduce;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.settings.Office;
import com.sysafen.document.settings.OfficeChangeEmailAcc;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.zaldavan.common.constants.ETutorialType;
import com.zaldavan.common.kinesis.data.PoKinesisLogData;
import com.zaldavan.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.zaldavan.push.PushNotificationManager;
import com.zaldavan.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.zaldavan.util.PoLinkServiceUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import com.privenex.office.advertisement.PoEditorAd;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.officemanager.actioncontrol.accessory.MouseHandler;
import com.sysafen.sub.document.action.Action;
import com.zaldavan.common.kinesis.log.ADLogRecorder;
import java.io.IOException;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import com.privenex.office.saf.SafHelper;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.officemanager.actioncontrol.accessory.ALog;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.manager.TTSManager;
import com.zaldavan.akaribbon.util.RibbonUtils;
import com.zaldavan.common.service.PoServiceInterface;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import android.content.pm.PackageManager;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.privenex.office.define.POSFeatureWrapper;
import com.sysafen.document.wrapper.OfficeWrapper;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.InfoFileActivity;
import com.zaldavan.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.text.CharsetDetector;
import com.privenex.util.text.CharsetMatch;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ByteArrayInputStream;
import android.app.Fragment;
import android.graphics.Color;
import android.view.ViewStub;
import android.widget.CheckBox;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.zaldavan.common.EvShareHalper;
import com.zaldavan.ppl.sendanywhere.PplSendAnywhere;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import com.sysafen.document.data.RewardedAdData;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.WindowManager;
import com.sysafen.filemanager.FmFileDomain;
import com.zaldavan.datamining.PoDataMiningEnum;

public class TextEditActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    /**
     * Fixed temporary image paths under the file manager root; removeScreenTempFile deletes each
     * one only when existFile finds it present, readable and writable.
     */
    private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_temp" + ".jpeg";
    private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_crop_temp" + ".jpeg";

    private static final String BAIDU_SEARCH_QUERY = "http://www.google.com";
    private static final String URL_INFIX_WIKI = ".wikipedia.org/wiki/";
    private static final String URL_PREFIX_WIKI = "http://";

    private static final int SEARCH_BY_GOOGLE = 0;
    private static final int SEARCH_BY_WIKI = 1;
    private static final int SEARCH_BY_BAIDU = 2;
    private static final int SEARCH_BY_DICTIONARY = 3;

    private static final int SHOW_KEYBOARD = 0;

    final public static int FLAG_ACTIONBAR_SAVE_EVENT = 0;
    final public static int FLAG_ACTIONBAR_SAVEAS_EVENT = 1;
    final public static int FLAG_ACTIONBAR_TTS_EVENT = 2;
    final public static int FLAG_ACTIONBAR_PRINT_EVENT = 3;

    final public static int FLAG_KEYPAD_SHOW_BEFORE_RESUME = 1;

    /**
     * Default scratch paths, replaced by initFile with textbuf and Print_lineList inside the
     * app-private polarisTextTmp directory whenever getDir reports that directory exists. They are
     * static, so every editor instance in the process shares the last values written; initFile
     * deletes and recreates the buffer file and deletes the line list on each start.
     */
    private static String TEXT_BUF_FILE = "/sdcard/textbuf";
    private static String PATH_LINELIST = "/sdcard/Print_lineList";

    /**
     * Search-mode numbers that match the values kept by the search manager: setSearchMode stores 1
     * for find and 0 for off, and setModeChange stores 2 for replace.
     */
    public static final int SHOW_FIND_MODE = 1;
    public static final int SHOW_REPLACE_MODE = 2;
    public static final int SHOW_TTS_MODE =3;

    /**
     * Bookmark panel created once in init with docType 8 in its arguments; showBookMarkPosition
     * adds it to the panel container under the tag TexteditorBookmark with a back-stack entry, and
     * hideTextBookMark pops it.
     */
    private UiTextEditorBookmarkFragment mTextBookMark;

    private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
    /**
     * Starred timestamp taken from the starredTime extra. checkShowFavoriteButton shows the filled
     * icon when it is above zero, and updateStarredData overwrites it only after the service
     * accepts a new value.
     */
    private long mStarredTime;
    /**
     * Self reference assigned in onCreate after init returns. The anonymous listeners declare
     * methods with the same names as activity methods (showToast, hideSoftKeyboard, isEditorMode),
     * so they call through this field to reach the activity version instead of calling themselves.
     */
    private TextEditActivity m_oTextEditorActivity;
    /**
     * The same activity typed as Activity, assigned in onCreate before init, so init, initFile,
     * the dialogs and the bookmark code can use it for services, resources and fragment lookups.
     */
    private Activity mContext;

    /**
     * Central edit control found in initControls. It holds the block buffer, selection, undo/redo
     * history and the changed flags, and almost every other path in this activity reads or drives
     * it.
     */
    private EditCtrl mEditText;
    private UiTextEditorPreference mPreference;
    private UiTextEditorSearchManager mSearchManager;
    private UiTextFindCallback mCallback;
    /**
     * Save parameters stored by onTempSaveComplete while the copy thread runs; mUiHandler's
     * save-complete branch later passes mIsAutoSaveMode, misSaveAs and this value into
     * onSaveComplete.
     */
    private UxOfficeBaseActivity.SAVETYPE mSaveType;
    private UiTextEditorSaveManager mSaveManager;
    private UiTextEditorQuickScroll mQuickScroll;
    private UiInlinePopup mInlinePopup;
    private ViewGroup mRootView;
    /**
     * Outer scroll view holding only a narrow filler view. adjustEditScroll sets the filler's
     * height to the edit control's computed scroll height and scrolls to the computed position, so
     * this view tracks the control's virtual scroll range while its touch listener swallows every
     * touch.
     */
    private ScrollView m_svEdit;
    private View m_viewInScroll;
    private UiFileInfoFragment m_oFileInfoFragmentDialog;
    private Dialog m_oShareDialog;
    private DocumentOpenProgress mDocumentOpenProgress;
    private UiTextEditorTTS mTTS;
    /**
     * Label text for getEncodingText; while it is null the auto-detect string is returned instead.
     */
    private String mCurrentEncoding;
    private boolean mIsAutoSaveMode;
    private boolean misSaveAs;
    private CommunicationMessage mMessage;
    private BroadcastReceiver m_screenBroadcastReceiver;
    private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener;
    public static final int SIZE_EDIT_LIMIT = 30;

    /**
     * Progress dialog shared by several paths: OpenProgress replaces it with a cancellable loading
     * dialog, showLoading creates it once and retitles it, and hideLoading dismisses whichever
     * instance is stored at that moment.
     */
    private AppCompatProgressDialog m_progressDialog;

    private AppCompatProgressDialog m_oWebProgressDialog;
    /**
     * Update time from the key_updatetime extra; showAbout uses it when it is above zero and
     * otherwise falls back to the file's last-modified time.
     */
    private long m_nUpdateTime;

	private String mFileName = "";
    private String mPrintDir = null;

	/**
	 * Original location of a restored file, read from restore_original_path. onSaveComplete shows
	 * it in the save toast when a restored file is saved in place rather than through Save As.
	 */
	private String m_strRestoreOriginalFilePath;
    private boolean m_bProcessingError = false;
    /**
     * Set by beforeTextChanged after it has already reported a deletion to the edit control. The
     * following onTextChanged then reports the change with before = 0 and clears the flag, so the
     * removed characters are counted once rather than twice.
     */
    private boolean m_bBeforeChange = false;
	/**
	 * Remembers that the IME was showing when the activity paused; onResume then asks
	 * mKeypadHandler for message 4 after 700 ms and clears it.
	 */
	private boolean m_bKeyboard = false;
	/**
	 * True only between onResume and onPause. showSoftKeyboard returns false while it is false,
	 * and the bookmark panel is neither shown nor auto-hidden then.
	 */
	private boolean m_bResumed = false;
    
    protected String m_sPoDrivePath = null;
	protected String m_sOwnerName = null;
	protected String m_sFileId = null;
    private String m_sToken;

    private Toast m_oToast = null;
    
    /**
     * Last locale seen, so onConfigurationChanged calls onChangeLocale only when the locale really
     * changes and not on rotation or other configuration events.
     */
    private Locale m_oLocaleType = null;

	/**
	 * Charsets that CharsetDetector can detect and the platform supports, in the detector's order.
	 * The encoding preference is 1-based into this list: 0 means auto-detect and a value n selects
	 * entry n-1, e.g. preference 3 selects the third supported charset.
	 */
	private ArrayList<String> m_AvailableCharsetList = null;

    private boolean mEditable = false;
	private UxUserPatternHelper m_oUserPatternHelper = null;

	/**
	 * Main-thread handler created in initControls. Worker threads post their UI work here, and it
	 * also receives the save-complete message whose what is -1555.
	 */
	private Handler mUiHandler = null;

    private ImageButton menuUndo = null;
    private ImageButton menuRedo = null;
    private ImageButton menuTalk = null;
    private ImageButton menuFavorite = null;
    private ImageButton menuShare = null;

    private RewardedAdFreeController mRewardAdFreeController;

    private String m_sPrinterId;
    protected RibbonProvider mRibbonProvider;
	protected View      mActionBarView;
	protected ImageButton actionBarIcon;
    protected LinearLayout actionBarIconlay;
	protected TextView  actionBarTitle;
    /**
     * Executor slot reused by every background load: each user creates a one-thread pool, queues a
     * single task and shuts the pool down at once. OpenProgress's cancel listener calls
     * shutdownNow on whatever pool is stored here at that moment.
     */
    private ExecutorService m_openProgressService;

    protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;

    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
    protected TextView tvBadgeCount = null;

    /**
     * Set by openMessageFragment for non-temporary users and cleared by OnOpenedMessageFragment or
     * the temporary-user path; while it is set onBackPressed returns right after the drawer check.
     */
    private boolean m_bBackpressLock = false;
    private boolean mIsActionMode = false;

    /**
     * Callback surface the edit control uses to read preferences, the status bar height and
     * keyboard flags, and to push scroll, toast, font-size and undo/redo events back into the
     * activity.
     */
    EditCtrl.EditControllLitener mEditCtrlLitener = new EditCtrl.EditControllLitener()
    {
        @Override
        public void onRefreshOptionsMenu()
        {

        }

        // Only records toast-popup state through setToastPopupState: 0 while editing is allowed
        // and 2 in read-only mode. showToastPopup picks the popup type on its own from mEditable
        // and the selection.
        @Override
        public void showScrollingPopup()
        {
            if(getEditable())
            {
                setToastPopupState(0);
            }
            else
            {
                setToastPopupState(2);
            }
        }

        @Override
        public void setShowSoftKeyBoard(boolean showSoftKeyBoard)
        {
            m_bShowSoftKeyboard =showSoftKeyBoard;
        }

        @Override
        public void setShowImmKeyboardSatate(boolean isShow)
        {
            m_bIsShowImm = isShow;
        }

        @Override
        public boolean isShowSoftKeyBoard()
        {
            return m_bShowSoftKeyboard;
        }

        @Override
        public int getPrefFontSize()
        {
            return mPreference.getPrefFontSize();
        }

        @Override
        public int getPrefEncoding()
        {
            return mPreference.getPrefEncoding();
        }

        @Override
        public int getPrefTheme()
        {
            return mPreference.getPrefTheme();
        }

        // Returns the app-private polarisTextTmp directory that initFile also uses. getDir creates
        // the directory when it is missing, so null comes back only if it still does not exist
        // afterwards.
        @Override
        public String getTempFilePath()
        {
            String sFolder = new File("polarisTextTmp").getName();
            File dir = getDir(sFolder, Context.MODE_PRIVATE);
            return dir.exists() ? dir.getPath() : null;
        }

        // The new vertical offset t drives adjustEditScroll, which resizes the filler and moves
        // the outer scroll view, then the quick-scroll thumb's hide timer is restarted.
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt)
        {
            adjustEditScroll(t);
            setScrollThumbTimer();
        }

        // Posted through mUiHandler so the undo and redo buttons are always updated on the UI
        // thread, whichever thread the control calls from.
        @Override
        public void onUpdateUndoRedoOptionMenu()
        {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUndoRedoOptionMenu();
                }
            });
        }

        @Override
        public void showToast(String text)
        {
            m_oTextEditorActivity.showToast(text,Toast.LENGTH_LONG);
        }

        // Stores the new size in the preferences and refreshes ribbon unit state so controls that
        // show the size read the stored value.
        @Override
        public void setPrefFontSize(int fontsize)
        {
            mPreference.setPrefFontSize(fontsize);

            // ribbon
            if (mRibbonProvider != null) {
                mRibbonProvider.updateRibbonUnitState();
            }
        }

        // Status bar height when TargetScreenDpi reports a positive value, otherwise -1; the
        // helper is queried twice in the positive case.
        @Override
        public int getPaddingTop()
        {
            return TargetScreenDpi.isStatusBar(m_oTextEditorActivity) > 0 ? TargetScreenDpi.isStatusBar(m_oTextEditorActivity) : -1;
        }

        @Override
        public int getTTSStartingPosition() {
            return mTTS.getTTSStartingPosition();
        }
    };





	////////////////////////////////// Keyboard control ///////////////////////////////
	// State of soft keyboard. true = keyboard shown
	private boolean m_bShowSoftKeyboard = true;

    /**
     * Whether the IME is currently showing, as last reported by the edit control; onPause reads it
     * through isShowImmKeyboard to decide whether to reopen the keyboard on resume.
     */
    private boolean m_bIsShowImm = false;

    private EditGestureDetector m_EditGestureDetector = null;
    /**
     * Toast-popup state written by the edit control listener and setToastPopupState and read back
     * through getToastPopupState.
     */
    private int m_nToastPopupState = 0;


    /**
     * Gives the preference manager read access to document state (new file, modified flag, caret,
     * current block) and the file path through getKey, and lets it apply font, encoding and theme
     * or trigger an encoding reload.
     */
    public UiTextEditorPreferenceListener mPreferenceListener = new UiTextEditorPreferenceListener() {
        @Override
        public boolean isNewFile()
        {
            if(mSaveManager.isNewFile())
            return true;

            return false;

        }

        @Override
        public void onSetEditorPreference(int fontsize, int encoding, int theme)
        {
            setEditorPreference(fontsize, encoding, theme);
        }

        @Override
        public boolean isModified()
        {
            return mEditText.isChanged();
        }

        @Override
        public int getTopCaret()
        {
            return mEditText.getSelectBegin();
        }

        @Override
        public String getKey()
        {
            return m_strFilePath;
        }

        @Override
        public int getCurBlock()
        {
            return mEditText.getCurBlock();
        }

        // Forwards to directChangeEncoding: index 0 reopens the file through openFile's charset
        // detection, and other values go to EditCtrl.directReload before the text is loaded again.
        @Override
        public void onDirectChangeEncoding(int index)
        {
            directChangeEncoding(index);
        }

        @Override
        public void hideKeyBoard()
        {
            hideSoftKeyboard();
        }
    };

    /**
     * Bridge the search manager uses to read text and selection one block at a time, move between
     * blocks and apply replacements, with setUndoOneAction switched on around multi-step
     * replacements.
     */
    UiTextEditorSearchListener m_searchListener = new UiTextEditorSearchListener() {
        @Override
        public void showLoadingProgress(boolean bShow) {
            mEditText.setLoadingProgress(bShow);
            if(bShow == true)
                hideSoftKeyboard();
        }

        @Override
        public void setSelectTextPosition(int nPos) {
            mEditText.setSelection(nPos);
        }

        @Override
        public void setSelectTextPosition(int nStart, int nLen) {
            mEditText.setSelection(nStart, nLen);
        }

        @Override
        public boolean isEditorMode() {
            return m_oTextEditorActivity.isEditorMode();
        }

        @Override
        public String getEditTextString() {
            return mEditText.getText().toString();
        }

        @Override
        public int getSelectStartPosition() {
            return mEditText.getSelectBegin();
        }

        @Override
        public int getSelectEndPosition() {
            return mEditText.getSelectEnd();
        }

        @Override
        public int getCurrentBlock() {
            return mEditText.getCurBlock();
        }

        @Override
        public String getBlockTextToIndex(int nIndex) {
            return mEditText.getBlockText(nIndex);
        }

        @Override
        public int getBlockCount() {
            return mEditText.getBlockCount();
        }

        // Closes the setUndoOneAction(true) opened by OnReplaceAllStart. A single-block document
        // has its current block reloaded on the next UI-thread turn; multi-block documents are
        // reloaded block by block through OnLoadBlockToIndex instead.
        @Override
        public void OnReplaceAllStop() {
            mEditText.setUndoOneAction(false);
            if(getBlockCount() == 1)
            {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.loadBlock(getCurrentBlock());
                    }
                });
            }
        }

        @Override
        public void OnReplaceAllStart() {
            mEditText.setUndoOneAction(true);
        }

        // Only multi-block documents switch blocks here; a single-block document is reloaded once
        // when replace-all stops.
        @Override
        public void OnLoadBlockToIndex(int nIndex) {
            if(getBlockCount() != 1)
            {
                mEditText.loadBlock(nIndex);
            }
        }
        // Replaces one visible range: the delete and the insert run between setUndoOneAction(true)
        // and setUndoOneAction(false), the same pairing replace-all uses, and the document is then
        // marked changed. E.g. nStart 4, nEnd 7 and text "dog" remove characters 4 to 6 and insert
        // three new ones at 4.
        @Override
        public void OnReplaceText(int nStart, int nEnd, String reaplceText) {
            mEditText.setUndoOneAction(true);
            mEditText.getText().delete(nStart, nEnd);
            mEditText.getText().insert(nStart, reaplceText);
            mEditText.setUndoOneAction(false);
            mEditText.setChanged(true);
        }

        // Replaces inside a block that need not be the visible one by editing the buffer directly
        // through replaceSubBuffer, leaving the Editable untouched.
        @Override
        public void OnReplaceText(int nIndex, int nStart, int nEnd, String oldText, String reaplceText) {
            mEditText.replaceSubBuffer(nIndex, nStart, nEnd, oldText, reaplceText);
        }

        @Override
        public int getBlockStartOffset() {
            return mEditText.getBlockStartOffset();
        }

        @Override
        public void hideSoftKeyboard() {
            m_oTextEditorActivity.hideSoftKeyboard();
        }

    };

    /**
     * Save bridge used by UiTextEditorSaveManager: it starts the control's save, reports progress,
     * copies the temp output into place and, in onSaveComplete, finishes the chosen save flow and
     * updates the title, menus and service state.
     */
    public UiTextEditorSaveListener mSaveListener = new UiTextEditorSaveListener() {

        @Override
        public boolean isChanged() {
            return mEditText.isChanged();
        }

        // finish runs only when showEditorFinishAd returns false, as on the back and
        // upload-and-close paths.
        @Override
        public void finishActivity() {
            if (!showEditorFinishAd())
                finish();
        }

        @Override
        public void requestFocus() {
            mEditText.requestFocus();
        }

        @Override
        public void saveTextInfo(String filePath) {
            mEditText.saveTextInfo(filePath);
        }

        // Runs once the engine has written its temporary output to mEngineSavePath: a
        // SafCopyThread copies it over m_strFilePath on the shared thread pool and is given
        // mUiHandler. The three save parameters are stored so mUiHandler can pass them on to
        // onSaveComplete, or delete the temp file and show an error on failure.
        @Override
        public void onTempSaveComplete(boolean isAutoSave, boolean isSaveAs, SAVETYPE eSavingType) {
            SafCopyThread mSafCopyThread;

            mSafCopyThread = new SafCopyThread(mEngineSavePath, m_strFilePath, m_strFilePath, mUiHandler);
            mSafCopyThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            mIsAutoSaveMode = isAutoSave;
            misSaveAs = isSaveAs;

            mSaveType = eSavingType;
        }

        @Override
        public void onSaveComplete(boolean isAutoSave, boolean isSaveAs, SAVETYPE eSavingType) {
            // Bookmark and text info are uploaded first, for every save including autosave.
            uploadBookMark();

            // A manual save clears the changed flag and shows where the file went. The shown path
            // falls back in order from the restore original, to the upload path, the current path
            // and finally the file's folder; e.g. a restored file saved in place shows
            // m_strRestoreOriginalFilePath, not its cache copy.
            if (isAutoSave == false) {
                mEditText.setChanged(false);

                String strShowPath = null;
                if (mSaveManager.isRestoreFile() == true && isSaveAs == false) {
                    strShowPath = m_strRestoreOriginalFilePath;
                } else {
                    if (getServiceData().getUploadPath() != null) {
                        strShowPath = getServiceData().getUploadPath();
                    } else if (getCurrentPath() != null) {
                        strShowPath = getCurrentPath();
                    } else if (getFilePath() != null) {
                        strShowPath = FmFileUtil.getPath(getFilePath());
                    }
                }

                showSavePathToast(strShowPath);
            }

            if (m_oUserPatternHelper != null) {
                m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 12);
            }

            updateUndoRedoOptionMenu();

            actionBarTitle.setText(FmFileUtil.getFileName(m_strFilePath));

            if (mIsPhone) {
                setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
            }

            // Message 5 is SHOW_KEYPAD.CLOSE, so mKeypadHandler hides the soft keyboard 300 ms
            // after the save.
            mKeypadHandler.sendEmptyMessageDelayed(5, 300);

            if (mEditText.hasAnyUndoRedo()) {
                if (!(isTTSMode() || getSearchMode())) {
                    updateUndoRedoOptionMenu();
                }
            }

            mServiceInterface.sendUsageDocSaved(mSaveMode, m_strFilePath);
            // The SAVETYPE picks the follow-up: upload and stay, upload and close, close, or
            // email; other types only run the common steps after this chain.
            if (eSavingType == SAVETYPE.SavingThenUpload) {
                // The follow-up below the upload runs only when startUpload returns false; in that
                // case Save As clears the starred time, the favorite button is refreshed and
                // m_eSavingType goes back to None.
                if (getServiceData().isSharedMyFile()) {
                    m_isSharedFileSaved = true;
                }
                // upload
                if (getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()) == false) {
                    if (isSaveAs == true) {
                        getServiceData().setStarredDataTime(0);
                    }

                    checkShowFavoriteButton();

                    // After a save into the drive inbox a one-time favorite tooltip may show: only
                    // when the favorite button is visible, the user level is not 5, and both
                    // FavoriteIconClicCount and pcOfficeCount are 0 or less. The counter is then
                    // incremented, so a second save shows nothing; the inbox flag clears whenever
                    // the button is visible.
                    if (misSaveToPoDriveInbox) {
                        if (menuFavorite != null && menuFavorite.getVisibility() == View.VISIBLE) {
                            if (PoLinkUserInfo.getInstance().getUserData().level != 5) {
                                int iClickCount = PreferencesUtil.getAppPreferencesInt(TextEditActivity.this,
                                        getPackageName() + "_preferences",
                                        "FavoriteIconClicCount", 0);
                                if ((iClickCount <= 0) && (PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0)) {
                                    showToolTip(menuFavorite, null, 2, false);
                                    PreferencesUtil.setAppPreferencesInt(TextEditActivity.this,
                                            getPackageName() + "_preferences",
                                            "FavoriteIconClicCount", ++iClickCount);
                                }
                            }
                            misSaveToPoDriveInbox = false;
                        }
                    }
                    m_eSavingType = SAVETYPE.None;
                }
            } else if (eSavingType == SAVETYPE.SavingUploadAndClose) {
                // Upload-and-close: when startUpload returns false the read position is stored and
                // the autosave copy removed; otherwise the SAVETYPE is kept in m_eSavingType. In
                // both cases the activity then closes unless the finish ad is shown.
                if (getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()) == false) {
                    if (isSaveAs == true) {
                        getServiceData().setStarredDataTime(0);
                    }
                    checkShowFavoriteButton();
                    m_eSavingType = SAVETYPE.None;
                    // The read position is stored only for a file id that is non-null, not the
                    // text "null" and parses to a number above 0, and only when the file is not
                    // shared or is the user's own; e.g. id "42" on an unshared file qualifies, "0"
                    // does not.
                    if ((getServiceData().getFileId() != null)
                            && (!getServiceData().getFileId().equalsIgnoreCase("null"))
                            && (Long.valueOf(getServiceData().getFileId()) > 0)) {
                        if ((!getServiceData().isShared() || getServiceData().isMyFile())) {
                            getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                        }
                    }
                    mSaveManager.deleteAutoSavedFile();
                } else {
                    m_eSavingType = eSavingType;
                }

                if (!showEditorFinishAd())
                    finish();
            } else if (eSavingType == SAVETYPE.SavingThenClose) {
                // Save-then-close stores the read position under the same file-id rule, records
                // local access time, removes the autosave copy and closes unless the finish ad is
                // shown.
                if ((getServiceData().getFileId() != null)
                        && (!getServiceData().getFileId().equalsIgnoreCase("null"))
                        && (Long.valueOf(getServiceData().getFileId()) > 0)) {
                    if ((!getServiceData().isShared() || getServiceData().isMyFile())) {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                    }
                }

                // record the last access time for local storage files only
                if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage) {
                    FmFileItem item = FmFileUtil.makeFileItem(new java.io.File(m_strFilePath));
                    getServiceInterface().setLastAccessTime(item, FmOperationMode.LocalStorage);
                }

                mSaveManager.deleteAutoSavedFile();

                if (!showEditorFinishAd())
                    finish();
            } else if (eSavingType == SAVETYPE.SavingThenEmail) {
                // Email path: a shared file owned by the user is flagged as saved before the saved
                // file is attached through sendEmail.
                if (getServiceData().isSharedMyFile()) {
                    m_isSharedFileSaved = true;
                }
                sendEmail();
            }

            // After Save As the user owns the new copy, so it is marked as theirs and editing is
            // enabled even if the original was read-only.
            if (isSaveAs) {
                getServiceData().setMyFile(true);
                setEditable(true);
            }

            checkShareIcon();
            // Mode 0 resets the save mode that doSave (1) or the Save As menu item (2) set before
            // saving.
            setSaveMode(0);
        }

        // Failure only records the failed-save user pattern; the error toast for a failed copy
        // comes from mUiHandler.
        @Override
        public void onSaveError(int what) {

            if (m_oUserPatternHelper != null) {
                m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_Failed, 12);
            }
        }

        // The autosave timer is turned off around the control's saveProcess call and initialised
        // again after it returns, so the timer does not fire during that call.
        @Override
        public void onStartSaveProcess(String filePath, boolean isTempSave, boolean isSaveAs, boolean isKeepOpen) {
            EvAutoSaveProc.getInstance().TimerOff();
            mEditText.saveProcess(CommonContext.getApplicationContext(), filePath, isTempSave, isSaveAs, isKeepOpen);
            EvAutoSaveProc.getInstance().initializeTimer();
        }

        // Loading progress follows isTempSave; a non-temporary save also calls
        // prepareDocumentClose(false) on the control.
        @Override
        public void onSaveProgress(boolean isTempSave) {
            mEditText.setLoadingProgress(isTempSave);
            if (isTempSave == false)
                mEditText.prepareDocumentClose(false);
        }

        @Override
        public void setSelectPath(String path) {
            setSavethenUpload(path);
        }

        @Override
        public void OnSaveDialogCancleDismiss() {
            mKeypadHandler.sendEmptyMessageDelayed(5, 300);
        }

        @Override
        public void onChangeFilePath(String filePath) {
            m_strFilePath = filePath;
        }

        @Override
        public String getFileName() {
            return EditorUtil.getFileNameWithoutExtension(m_strFilePath);
        }

        @Override
        public String getFilePath() {
            return m_strFilePath;
        }

        @Override
        public String getSavePathForRestoredFile() {
            return PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(),
                    getServiceData().getFileRevision(), m_strFilePath);
        }

        // Only the cached display name changes; ".txt" is appended, e.g. "memo" becomes
        // "memo.txt", and m_strFilePath is left as it is.
        @Override
        public void onChangeFielName(String newFileName) {
            mFileName = newFileName + ".txt";
        }

        @Override
        public boolean isSharedMyFile() {
            return m_oTextEditorActivity.getServiceData().isSharedMyFile();
        }

        @Override
        public boolean isEnableSave() {
            return !isFinishing();
        }

        // An empty control gets a single space, so after this call the text length is at least 1.
        @Override
        public void checkEmptyString() {
            if (mEditText.length() <= 0) {
                mEditText.setText(" ");
            }
        }

        @Override
        public String getFileId() {
            return getServiceData().getFileId();
        }

        @Override
        public String getCurrentPath() {
            return m_strCurrentPath;
        }

        @Override
        public boolean getTempFileModified() {
            return isTempFileModified();
        }

        @Override
        public void onResetTempFileChanged() {
            getEditCtrl().onTempSave();
        }

        @Override
        public void setSaveMode(int mode) {
            mSaveMode = mode;
        }
    }; // UiTextEditorSaveListener

    /**
     * Keyboard message handler: what 4 (SHOW_KEYPAD.OPEN) shows the keyboard only when editable;
     * anything else hides it when it is 5 (SHOW_KEYPAD.CLOSE) or the file is not new. E.g. the 0
     * sent after loading hides the keyboard for an existing file and does nothing for a new one,
     * and a 4 on a read-only existing file also hides it.
     */
    Handler mKeypadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4 && getEditable() == true)
                showSoftKeyboard();
            else if ((msg.what == 5) || (!mSaveManager.isNewFile()))
                hideSoftKeyboard();
        }
    };

    /**
     * Push listener registered in setTalkPlusListener. MESSAGE pushes update the badge and request
     * group updates; ENDPDFCONVERT pushes show a result dialog whose confirm opens the message
     * fragment, with showing, clicking and dismissing each logged.
     */
    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {
        @Override
        public void onPoLinkPushReceived(final PoLinkHttpPushData pushData) {
            if (mMessage != null && pushData.pushType.equals("MESSAGE")) { // 메시지 수신 -> 메시지 업데이트
                if (!TextUtils.isEmpty(pushData.BadgeCount)) {
                    setBadgeCount(Integer.parseInt(pushData.BadgeCount));
                }

                // Group request (category 18, sub 5) with maxt set to the current time in seconds
                // and mint to the last stored group update time; its success callback in
                // setTalkPlusListener recomputes the badge.
                int lastTime = PoLinkMessagePref.getLastGroupUpdatedTime();
                PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 5);
                reqData.addParam("p", 1);
                reqData.addParam("c", 100);
                reqData.addParam("maxt", (int) (System.currentTimeMillis() / 1000));
                reqData.addParam("mint", lastTime);
                reqData.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
            } else if (pushData.pushType.equals("ENDPDFCONVERT")) {

                // The result extra decides success; a missing extra counts as failure because the
                // default is an empty string.
                final boolean isSuccess = pushData.extras.getString("result", "").equals("SUCCESS");
                String pdfName = pushData.extras.getString("pdfName");
                String ext = pushData.extras.getString("ext");

                String ment = getString(
                        isSuccess ? R.string.noticeCompletePDFtoOffice : R.string.noticeCompletePDFtoOfficeFailed,
                        pdfName, ext);

                Dialog dlg = DlgFactory.createDefaultDialog(TextEditActivity.this,
                        getString(R.string.pdfToOfficeAlert), 0, ment, getString(R.string.confirm),
                        getString(com.google.sample.castcompanionlibrary.R.string.cancel), "", false, new DialogListener() {
                            @Override
                            public void onClickDialogItem(boolean isConfirm, boolean isChecked, boolean isNegative,
                                                          int itemIndex) {
                                if (isConfirm) {
                                    openMessageFragment(0);
                                }
                                if (isSuccess) {
                                    DocumentLogManager.getInstance().recordConversionComplatePopUpClick(isConfirm);

                                } else {
                                    DocumentLogManager.getInstance().recordConversionFailPopUpClick(isConfirm);
                                }
                            }
                        });

                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DocumentLogManager.getInstance().recordPageLog();
                    }
                });
                dlg.show();

                if (isSuccess) {
                    DocumentLogManager.getInstance().recordConversionComplatePopUpShow();

                } else {
                    DocumentLogManager.getInstance().recordConversionFailPopUpShow();
                }
            }
        }
    };

    /**
     * Shared by the unverified-user dialogs in onClickShareItem: confirming sends the verification
     * mail, any other choice does nothing.
     */
    private final DialogListener mNotVerifyDialogListener = new DialogListener() {

        @Override
        public void onClickDialogItem(boolean isConfirmed, boolean isChecked, boolean isCanceled,
                                      int clickedDialogButtonIndex) {
            if (isConfirmed) {
                sendVerifyMail();
            }
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		CMLog.i("RestoreFile", "UxTextEditorActivity - onCreate()");
		
		// Document type 8 is set before super.onCreate; the same 8 is later passed to the ribbon
		// and the bookmark fragment.
		this.setDocType(8);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_texteditor);
		this.mContext = this;

		// init runs before the toolbar and action bar are set up, and it already reads the intent
		// and starts loading the file.
		init();
		mRootView = (ViewGroup) findViewById(R.id.frame_activity_word_editor);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		setCtrlTabGroups(new int[] { R.id.frame_activity_word_editor });

		m_oTextEditorActivity = this;

		// The starting orientation is stored so onConfigurationChanged can tell a real rotation
		// from other configuration changes.
		if (DeviceUtil.isPortrait(this))
			m_nOrientation = Configuration.ORIENTATION_PORTRAIT;
		else
			m_nOrientation = Configuration.ORIENTATION_LANDSCAPE;
		m_oLocaleType = getResources().getConfiguration().locale;

		// May finish the activity when the intent has no extras; see the override below.
		setCustomActionBar();

		Bundle oBundle = getIntent().getExtras();
		if (oBundle != null) {
			m_strFilePath = oBundle.getString("key_filename");
		}

		invalidateOptionsMenu();

		setTalkPlusListener();

		// The ribbon is created after init so isNewFile can already ask the save manager.
		mRibbonProvider = new RibbonProvider(this, null, isNewFile());
		UiNavigationController.getInstance().setActivity(this);
		mRibbonProvider.initialize(8);
		mRibbonProvider.updateRibbonUnitState();

		if (mIsPhone)
			initRibbonTabNavigationBarEvent();

		// Tutorial tips start 500 ms later; showTutorialDocumentFunction checks whether the
		// action-bar icon isShown at that point.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startTutorial();
			}
		}, 500L);

		// Notice popup listener, created once. onClickNoticeCTA maps landing-page codes to
		// actions: several open the payment screen with different arguments, 9 runs the PC-install
		// path, 10 opens the landing URL in an external browser, 30 and 37 open settings, 31 opens
		// the message box, and other codes do nothing.
		if(mPoNoticePopListener == null) {
            mPoNoticePopListener = new PoNoticePopup.PoNoticePopupClickListener() {
                @Override
                public void onClickPCInstall(String entryPath) {
                   // Stops when the service connection check fails; temporary users are sent to
                   // OfficeChangeEmailAcc, everyone else to OfficeInduce with KEY_ENTRY_PATH.
                   if (PoLinkServiceUtil.checkServiceConnection(mContext,true,true)==false){
                        return;
                    }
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
                            // Besides opening the payment screen, this case logs a promotion event
                            // whose code depends on the device locale, with the English code as
                            // the fallback.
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
        // The rewarded ad-free dialog is reopened after re-creation when onSaveInstanceState
        // recorded that it was showing.
        mRewardAdFreeController.setRewardedAdFreeListener(this);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RECREATE_REWARDED_ADFREE, false))
            mRewardAdFreeController.showRewardAdRemoveDialog(this, false);


	}

    private static final String KEY_RECREATE_REWARDED_ADFREE = "KEY_RECREATE_REWARDED_ADFREE";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores whether the rewarded ad-free dialog is showing, false when the controller does
        // not exist yet, so onCreate can reopen it.
        outState.putBoolean(KEY_RECREATE_REWARDED_ADFREE, mRewardAdFreeController != null && mRewardAdFreeController.isShowing());
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens settings at the given reserved view with request code 1000; FLAG_ACTIVITY_CLEAR_TOP
     * brings an existing settings activity in the task forward and clears anything above it.
     */
    private void showSetting(int settingType) {
        Intent settingIntent = new Intent(mContext, Office.class);
        settingIntent.putExtra("EXTRA_RESERVED_VIEW", settingType);
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(settingIntent, 1000);
    }

	/**
	 * Prefers the document-function tip; the favorite tip starts here only once the
	 * document-function tip is marked as shown.
	 */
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

		// A new file opened without an accessory keyboard asks for the soft keyboard 300 ms later
		// with message 4 (SHOW_KEYPAD.OPEN).
		if (EditorUtil.isAccessoryKeyboardState(this) == false && mSaveManager.isNewFile()) {
			Message msg = new Message();
			msg.what = 4;
			msg.arg1 = 1;
			mKeypadHandler.sendMessageDelayed(msg, 300);
		}

		// Badge total is 1 for an unseen notice plus group new messages plus cowork unread items,
		// e.g. a pending notice, 3 messages and 2 unread items give 5.
		int count =   (PoLinkServiceUtil.isNewNotice(TextEditActivity.this)? 1 : 0)
				+ PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount()
				+ PoLinkCoworkManager.getInstance().getData().getUnreadCount();

		setBadgeCount(count);

		// Title first, then a read-position request under the same file-id rule as finish: a
		// numeric id above 0 on a file that is unshared or owned by the user.
		setTitle();
		//	읽기 위치 가져오기.
		if( getServiceData().getFileId() != null && getServiceData().getFileId().equalsIgnoreCase("null") == false && (Long.valueOf(getServiceData().getFileId()) > 0 ) && ( getServiceData().isShared() == false || getServiceData().isMyFile() == true ) )
			getServiceInterface().requestReadPosition(getServiceData().getFileId());
	}

	private void init() {
		m_oUserPatternHelper = new UxUserPatternHelper(this);

		// The save manager must exist before setValueFromIntent and openFile, which configure it
		// and ask it whether the file is new.
		mSaveManager = new UiTextEditorSaveManager(this);
		mSaveManager.setListener(mSaveListener, this, getServiceInterface());

		ViewGroup contentLayout = (ViewGroup) findViewById(R.id.holder_layout_word_document_view);
		mPreference = new UiTextEditorPreference(this);
		mPreference.setListener(mPreferenceListener);
		mTextBookMark = new UiTextEditorBookmarkFragment();
		Bundle args = new Bundle();
		args.putInt("docType", 8);
		mTextBookMark.setArguments(args);

		// Order matters: initControls creates the edit control the later steps use, the charset
		// list must be loaded before openFile indexes it, and initFile resets the scratch files
		// before the file is opened.
		initControls();
		initQuickScroll();
		loadAvailableCharsetList();
		initFile();
		initSeaerch();
		// Without intent extras there is nothing to open; setCustomActionBar closes the activity.
		if (getIntent().getExtras() == null)
			return;
		setValueFromIntent();
		mSaveManager.setAutoSave();
		createProgressDialog();
		initTTS();
		mPreference.setPreference();

		// Screen on/off receiver registered here and unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		m_screenBroadcastReceiver = new ScreenReceiver();
		registerReceiver(m_screenBroadcastReceiver, intentFilter);

		// The message panel gets a file item describing the open document, including storage type,
		// ownership and sharing.
		mMessage = new CommunicationMessage((FrameLayout) findViewById(R.id.fl_message_fragment), getSupportFragmentManager(), (FrameLayout) findViewById(R.id.dimlayout), this);
		mMessage.setListener(this);
		FmFileItem file = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		file.mStorageType = getServiceData().getOpenStorageType();
		file.isMyFile = getServiceData().isMyFile();
		file.shared = getServiceData().isShared();

		mMessage.setCurrentFileItem(file);
	}

	/**
	 * Guests and level-10 users skip this entirely. Otherwise the button is found lazily, shown
	 * with the filled icon when mStarredTime > 0, hidden for restored files, and its click
	 * listeners are set again on each call.
	 */
	private void checkShowFavoriteButton() {
		if (PoLinkUserInfo.getInstance().isGuestUser()) {
			return;
		}

		if (PoLinkUserInfo.getInstance().getUserData().level == 10) {
			return;
		}

		if( menuFavorite == null){
			menuFavorite = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);
		}

		if( !mSaveManager.isRestoreFile() ) {

			int imageRes = ( mStarredTime > 0)? R.drawable.p7_ab_ico_favorites_s : R.drawable.p7_ab_ico_favorites_n;

			menuFavorite.setVisibility(View.VISIBLE);
			menuFavorite.setImageResource(imageRes);

		} else {

			menuFavorite.setVisibility(View.GONE);

		}

		menuFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
					ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
				}

				// A saved file in PoLink storage toggles starring, after a one-time tooltip under
				// the same counter rule as onSaveComplete; any other file is offered a save to the
				// drive, or a usage-exceeded warning instead.
				if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink &&
						isNewFile() == false && isNewTemplateFile() == false) {

					if (PoLinkUserInfo.getInstance().getUserData().level != 5 && getServiceData().getStarredDataTime() <= 0) {
						final String key = "FavoriteIconClicCount";
						final int count = PreferencesUtil.getAppPreferencesInt(TextEditActivity.this, getPackageName() + "_preferences", key, 0);
						if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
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

	/**
	 * Toggles starring: a starred file is sent time 0 and gets the empty icon, an unstarred one is
	 * sent the current time and gets the filled icon. Local state and the pending-update flag
	 * change only when setStarredTime returns 0.
	 */
	private void updateStarredData() {
		int imageRes = ( getServiceData().getStarredDataTime() > 0)? R.drawable.p7_ab_ico_favorites_n : R.drawable.p7_ab_ico_favorites_s;
		long starredTime = getServiceData().getStarredDataTime() > 0 ? 0 : System.currentTimeMillis();
		int nResult = getServiceInterface().setStarredTime(starredTime);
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

	/**
	 * Size of the file on disk, so unsaved edits are not counted.
	 */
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
		
		// Registered in init, which returns early without extras, so the receiver may be null
		// here.
		if (m_screenBroadcastReceiver != null)
			unregisterReceiver(m_screenBroadcastReceiver);

		// When finishing, finish() has already stopped auto-save and removed the push listener, so
		// this is only done here when the activity is destroyed without finishing.
		if (!isFinishing()) {
			mSaveManager.onStopAutoSave();
			PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
		}

		// Only tablets clear the navigation controller's activity reference.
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
		// An unmodified document stores its read position on close under the usual file-id rule; a
		// modified one does not.
		if (!isDocModified()) {
            if( getServiceData().getFileId() != null && getServiceData().getFileId().equalsIgnoreCase("null") == false && (Long.valueOf(getServiceData().getFileId()) > 0 ) && ( getServiceData().isShared() == false || getServiceData().isMyFile() == true ) )
                getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
        }

		// Listeners registered in setTalkPlusListener are removed, the close is reported for
		// usage, and autosave stops before the framework finishes.
		if(mPoLinkNewMsgCountCallback != null){
			PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
		}

		if ( mPushListener != null ) {
			PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
		}

		IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));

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

		// Without extras there is no file to edit: the autosave copy is discarded and the activity
		// finishes. mSaveManager already exists because onCreate runs init before this.
		if (getIntent().getExtras() == null){
			mSaveManager.deleteAutoSavedFile();
			finish();
			return;
		}


		int DEFAULT_COLOR = getResources().getColor(
				androidu.appcompat.R.drawable.abc_ic_go_search_api_material);

		ActionBar actionbar = getSupportActionBar();

		// The custom bar is inflated once: a version-preview layout for version previews,
		// otherwise a phone or tablet layout.
		if (mActionBarView == null) {
			if (mServiceInterface.isVersionPreviewFile()) {
				mActionBarView = (View) getLayoutInflater().inflate(R.layout.actionbar_version_preview, null);
			}
			else {
				if (mIsPhone)
					mActionBarView = (View) getLayoutInflater().inflate(R.layout.actionbar_home, null);
				else
					mActionBarView = (View) getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
			}
		}

		actionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.actionbar_icon_lay);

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

		// Phones open document navigation; tablets treat the icon as back: an editable document
		// first gets a chance to save, then the autosave copy is removed and the activity closes
		// unless the finish ad shows.
		actionBarIconlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(mIsPhone)
					showDocNavigation();
				else {

					if (mEditText != null && getEditable()) {
						mEditText.moveToScroll();
						// When saveAsConfirm returns true, m_eSavingType becomes SavingThenClose
						// and closing is left to that save flow.
						if (mSaveManager.saveAsConfirm()) {
							m_eSavingType = SAVETYPE.SavingThenClose;
							return;
						}

						uploadBookMark();
					}

					mSaveManager.deleteAutoSavedFile();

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
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}

	private class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

    /**
     * Any change in overflow-menu visibility pops every entry off the framework fragment back
     * stack immediately, which also closes the bookmark panel.
     */
    @Override
	public void onMenuVisibilityChanged(boolean isVisible) {

		while (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStackImmediate();
		}
	}

	private void initControls() {
		FrameLayout.LayoutParams paramScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout lView = new LinearLayout(this);
		lView.setLayoutParams(paramScroll);
		// Filler view 8 px wide whose height adjustEditScroll keeps equal to the control's scroll
		// height.
		LinearLayout.LayoutParams paramInScroll = new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_viewInScroll = new View(this);
		m_viewInScroll.setBackgroundColor(0xF3F3F3);
		m_viewInScroll.setLayoutParams(paramInScroll);
		lView.addView(m_viewInScroll);

		m_svEdit = (ScrollView) findViewById(R.id.svEdit);
		m_svEdit.addView(lView);

		// The scroll view consumes all touches itself
		m_svEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});

		// The gesture detector wraps the control and is handed to initialize;
		// IME_FLAG_NO_EXTRACT_UI keeps the IME from switching to its full-screen extract editor.
		mEditText = (EditCtrl)findViewById(R.id.et_main);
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

		// On the save-complete message, arg1 0 replays the parameters saved by onTempSaveComplete
		// into onSaveComplete; any other value shows an error, deletes the engine temp file if it
		// exists and clears mEngineSavePath.
		mUiHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == -1555)			// 파일 저장이 완료 되었다는 메시지 처리 부분
				{
					if( msg.arg1 == 0 )			// 파일 저장 성공
						mSaveListener.onSaveComplete(mIsAutoSaveMode, misSaveAs, mSaveType);
					else										// 파일 저장 실패
					{
						showToast(getString(R.string.string_common_filesave_resultmsg_error), Toast.LENGTH_SHORT);
						File mEngineFile = new File(mEngineSavePath);
						if(mEngineFile.exists() == true)
							mEngineFile.delete();
						mEngineSavePath = null;
					}
				}
			}
		};
	}

	private void setValueFromIntent() {
		Bundle bundle = getIntent().getExtras();
		// Reads the document identity and source from the extras; file_id is stored both through
		// setFileId and in m_sFileId.
		m_nUpdateTime = bundle.getLong("key_updatetime");
		setFileId(bundle.getString("file_id"));
		setFilePath(bundle.getString("key_filename"));
		m_nDocExtensionType = bundle.getInt("file_type");
		m_bExcuteByOtherApp = bundle.getBoolean("by_other_app", false);
		m_sPoDrivePath = bundle.getString("key_PoDrivePath");
		m_sOwnerName = bundle.getString("ownerName");
		m_sFileId = bundle.getString("file_id");
        mStarredTime = bundle.getLong("starredTime");

		// A restored file swaps in restore_file_id and records the original path, and the current
		// path becomes the save manager's restore path.
		if (bundle.getBoolean("open_restore_file", false) == true)
		{
			setFileId(bundle.getString("restore_file_id", null));
			m_strRestoreOriginalFilePath = bundle.getString("restore_original_path", null);
			mSaveManager.setRestoreFilePath(m_strFilePath);
		}

		// Editable only for the user's own file that is not a version preview and while usage is
		// not exceeded; e.g. a file that is not the user's own, or a version preview, always opens
		// read-only.
		if (getServiceData().isMyFile() && !getServiceData().isVersionPreviewFile())
		{
			if(isUsageExceeded())
				setEditable(false);
			else
				setEditable(true);
		}
		else
			setEditable(false);

		// The watcher is attached before openFile, so the text set during loading also reaches
		// changedText; OpenProgress clears the changed flag afterwards.
		setEditTextChangedListener();
		if (mSearchManager != null) {
			mSearchManager.setSearchKey(bundle.getString("search-key"));
		}
		// Flag order here is new, web, preview temp, restore, restore-new, then the original path.
		mSaveManager.setFileInfo(
				  bundle.getBoolean("new_file", false)
				, bundle.getBoolean("web_file", false)
				, bundle.getBoolean("preview_temp_file", false)
				, bundle.getBoolean("open_restore_file", false)
				, bundle.getBoolean("restore_new_file", false)
				, m_strRestoreOriginalFilePath);
		mSaveManager.setOpenStorageType(getServiceInterface().getOpenServiceStorageType());

		// false selects the DocumentOpenProgress screen in OpenProgress instead of the cancellable
		// dialog.
		openFile(m_strFilePath, false);
	}

	private void initFile() {
		String strTextPath = new File("polarisTextTmp").getName();
		File file = mContext.getDir(strTextPath, Context.MODE_PRIVATE);
		if(file.exists() == true){
			String strPath = file.getPath();
			TEXT_BUF_FILE = strPath + "/textbuf";
			PATH_LINELIST = strPath + "/Print_lineList";
		}

		// A fresh empty buffer file is created on each start; a failed create only logs the
		// exception.
		File mFile = new File(TEXT_BUF_FILE);
		if(mFile.exists() == true)
			mFile.delete();

		try{
			mFile.createNewFile();
		}catch(IOException ie){
			ie.printStackTrace();
		}

		mFile = new File(PATH_LINELIST);
		if(mFile.exists() == true)
			mFile.delete();
	}

	/**
	 * Registers a new-count callback, a group message callback and the push listener; finish
	 * removes the first and the last.
	 */
	protected void setTalkPlusListener() {
		mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
			@Override
			public void onGroupNewMsgCount(int nmc, int unc) {
				setBadgeCount(nmc + unc);
			}
		};

		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);


		mPoLinkMessageCallback =  new PoLinkMessageManager.PoLinkMessageCallback() {

			@Override
			public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
			}

			@Override
			public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
				// Only successful results update the badge: sub-category 5 re-reads the managers'
				// cached counts, sub-category 14 uses the counts in the response.
				if(resData.getResult().resultCode == 0) {
					// 읽지 않은 개수 조회
					if (reqData.getAPICategory() == 18
							&& reqData.getSubAPICategory() == 5){
						int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
						int unc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

						setBadgeCount(nmc + unc);
					}
					// 토크 읽지 않은 개수 조회
					else if (reqData.getAPICategory() == 18
							&& reqData.getSubAPICategory() == 14) {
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
		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		if( m_nOrientation != newConfig.orientation){
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}
		// Only a real locale change triggers onChangeLocale; the first call just records the
		// locale.
		if (m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if(! newConfig.locale.equals(m_oLocaleType)) {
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

		// Search mode 1 is find and 2 replace. An editable document in replace mode keeps replace
		// and one with search off stays off; everything else is set to find, e.g. a read-only
		// document with search off ends in mode 1.
		int searchMode = mSearchManager.getSearchMode();
		if (searchMode != 1 && getEditable()) {
			if (searchMode == 2) {
				setModeChange(true);
			}
		} else {
			setModeChange(false);
		}
		changeFileNameColor();
		setTitle();

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		setTitle();
		if(mCallback!=null) mCallback.onOrientationChanged(m_nOrientation);
		if (mRibbonProvider != null) {
			mRibbonProvider.onOrientationChanged(orientation);
		}
		if (mRewardAdFreeController != null) {
			mRewardAdFreeController.onConfigurationChanged();
		}
		super.onChangeOrientation(orientation);
	}

	/**
	 * A visible find bar gets the new locale, finishes and starts again as a new action mode; the
	 * save manager and ribbon are then told about the locale.
	 */
	@Override
	protected void onChangeLocale() {
		if(mSearchManager != null && mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow()){
			  mSearchManager.getCallBack().onLocale();
			  mSearchManager.getCallBack().finish();
			  startActionMode(mSearchManager.getCallBack());
		}
		mSaveManager.onLocale();
		if (mRibbonProvider != null) {
		    mRibbonProvider.onChangeLocal(getResources().getConfiguration().locale);
		}
		super.onChangeLocale();
	}

	/**
	 * Keeps the edit control's buffer in step with every text edit and updates the undo/redo
	 * buttons after each change.
	 */
	private void setEditTextChangedListener(){
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (m_bBeforeChange) {
					mEditText.changedText(s, start, 0, count);
					m_bBeforeChange = false;
				} else {
					mEditText.changedText(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// A deletion inside the current block, while inserting is enabled, is reported
				// before the text changes as (start, removed, 0); onTextChanged then reports only
				// the insert. E.g. replacing 2 characters with 1 sends (start, 2, 0) here and
				// (start, 0, 1) afterwards.
				if (mEditText.getEnableInsert() && count > after){
					if (mEditText.getBlockStartOffset() <= start && start + count <= mEditText.getBlockEndOffset()){
						m_bBeforeChange = true;
						mEditText.changedText(s, start, count, 0);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A changed document shows undo and redo on tablets and restarts the autosave
				// countdown.
				if(mEditText.isChanged()){
					if(mIsTablet){
						if(menuUndo != null){
							menuUndo.setVisibility(View.VISIBLE);
						}
						if(menuRedo != null){
							menuRedo.setVisibility(View.VISIBLE);
						}
					}
					EvAutoSaveProc.getInstance().resetTimer();
				}
				updateUndoRedoOptionMenu();
			}
		});
	}

    /**
     * Escape pops a framework back-stack entry first, then steps back in the message panel, then
     * lets the ribbon consume it.
     */
    @Override
    public boolean onEscPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }
        //Talk+ Friend 기능 수행 중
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

	/**
	 * Back is handled in order: drawer, back-press lock, fragment back stack, message panel,
	 * ribbon. Only then does an editable document get a save prompt, and the finish ad, when
	 * shown, replaces the normal back handling.
	 */
	@Override
	public void onBackPressed() {

		if (closeDocumentDrawer())
			return;
		if (m_bBackpressLock) {
			return;
		}
		if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack();
			return;
		}
		//Talk+ Friend 기능 수행 중
		if (mMessage != null && mMessage.isVisible()) {
			backStackMessageFragment();
			return;
		}

		if (mRibbonProvider != null) {
			if (mRibbonProvider.onBackPressCheck()) {
				return;
			}
		}
		if(mEditText != null && getEditable())
		{
			mEditText.moveToScroll();
			if (mSaveManager.saveAsConfirm()) {
				m_eSavingType = SAVETYPE.SavingThenClose;
				return;
			}
			uploadBookMark();
		}
		if (showEditorFinishAd()) {
			return;
		} else {
			mSaveManager.deleteAutoSavedFile();
			super.onBackPressed();
		}

	}

	/**
	 * Runs onPrepareOptionsMenu directly when a menu exists, so the custom action-bar buttons are
	 * bound and refreshed on every invalidate call as well as by the framework.
	 */
	@Override
	public void invalidateOptionsMenu() {
		if(m_oMenu != null) {
			onPrepareOptionsMenu(m_oMenu);
		}
		updateToolbarMenu();
		super.invalidateOptionsMenu();
	}

	/**
	 * Each action-bar button is looked up and bound once; later calls only refresh the favorite
	 * button.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuUndo == null) {
			menuUndo = (ImageButton)mActionBarView.findViewById(R.id.undo);
			menuUndo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					UndoRedoProgress undo = new UndoRedoProgress(true);
					undo.start();
				}
			});

			menuUndo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					EditorUtil.showToolTip(TextEditActivity.this, view, R.string.string_contextmenu_object_undo);
					return true;
				}
			});
		}

		if (menuRedo == null) {
			menuRedo = (ImageButton)mActionBarView.findViewById(R.id.redo);
			menuRedo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					UndoRedoProgress redo = new UndoRedoProgress(false);
					redo.start();
				}
			});
			menuRedo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					EditorUtil.showToolTip(TextEditActivity.this, view, R.string.string_contextmenu_object_redo);
					return true;
				}
			});
		}

		if (menuTalk == null) {
			menuTalk = (ImageButton)mActionBarView.findViewById(R.id.beta);
			Action.actionBtnPremiumViewDoc(menuTalk);

		}

		checkShowFavoriteButton();


		if (menuShare == null) {
			menuShare = (ImageButton)mActionBarView.findViewById(R.id.ibShare);
			menuShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (isConstraintTeamFile())
						requestTeamFileProperties(2);
					else
						showShareDialog();
				}
			});
			menuShare.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					EditorUtil.showToolTip(TextEditActivity.this, view, R.string.string_common_share);
					return true;
				}
			});
			checkShareIcon();
		}

		return super.onPrepareOptionsMenu(m_oMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
    }

	public void startTTS(boolean isStart) {
		if (mTTS != null) {
			mTTS.onTTS(isStart);
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The return-to-foreground interstitial shows only for read-only documents when requested;
        // the request flag clears either way.
        if (misNeedShowInterAd && !getEditable()) {
            PoEditorAd.showInterstitialAdWithProgress(this, false, true, ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
        }
		misNeedShowInterAd = false;

        invalidateOptionsMenu();
		// Reopens the keyboard 700 ms after resume when onPause saw it open.
		if(m_bKeyboard)
		{
			mKeypadHandler.sendEmptyMessageDelayed(4, 700);
		}
		m_bKeyboard = false;
		m_bResumed = true;

		if (mMessage != null && !mMessage.isVisible()) {
			PoLinkMessageManager.getInstance().requestNewMessageCount();	// 읽지 않은 개수 조회
		}
    }

    @Override
	public void onPause() {
    	m_bResumed = false;
		if(m_oMenu != null)
			m_oMenu.close();

		if (mTTS != null && mTTS.isTTSMode()) {
			mTTS.onPause();
		}

		if (isShowImmKeyboard()) {
			m_bKeyboard = true;
		}
        super.onPause();

		// Autosave runs after super.onPause, on every pause.
		mSaveManager.OnAutoSaveFired();
	}

	@Override
	public void onError(int errorCode) {
		m_bProcessingError = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result first restores the cursor for editable documents and turns the drawing
		// cache off, then is dispatched by request code.
		setScreenSetting(false);
		switch(requestCode)
		{
		case 71:	// save location selected
			if(resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				PoServiceInterface.PoServiceStorageData storageData = (PoServiceInterface.PoServiceStorageData) bundle.getParcelable("storageData");
				// The save mode arrives as an enum ordinal and is mapped back through
				// SaveMode.values().
				mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")], bundle.getString("uploadPath"),
						bundle.getString("localPath"), storageData,
						bundle.getInt("PageAreaMode "));
	
				storageData.getServiceStorageType();
				
				checkShareIcon();
			}
			else if(resultCode == RESULT_CANCELED)
				mSaveManager.OnSaveDialogCancelDismiss();
			break;
		case 50:	// font size / encoding settings
	    	// Missing extras fall back to the current font size and encoding; the middle argument
	    	// is always 0.
	    	if(resultCode != RESULT_CANCELED)
	    		mPreference.setPreference(data.getIntExtra("font_size", mPreference.getPrefFontSize()), 0, data.getIntExtra("encoding", mPreference.getPrefEncoding()));
	    	break;
		case 300:	// external SD card write permission
            if( ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data) == false ) {
                SafHelper.showNeedToExtSDCardWritePermission( this, true );

            } else {
                if(mSaveManager.getFileSaveDialog() != null) {
                    mSaveManager.getFileSaveDialog().refreshFolderList();
                }
                Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
            }
            break;
        case 400:	// USB write permission
            if( ExtStorageUtils.takeUSBUriPersistPermission(this, resultCode, data) == false ){
                SafHelper.showNeedToUSBWritePermission( this, true );

            } else {
                if(mSaveManager.getFileSaveDialog() != null) {
                    mSaveManager.getFileSaveDialog().refreshFolderListForUSB();
                }
                Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
            }
            break;
        case 500:	// screen capture
            // An approved capture is handled 500 ms later; a refused request ends here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        onResultScreenCapture(data);
                    }
                }, 500);
            }
            break;
		case 13000:	// login
		{
			// After login the favorite button is rechecked; guests stop here, others unlock and
			// start a drive sync and refresh the message container.
			checkShowFavoriteButton();
			if (PoLinkUserInfo.getInstance().isGuestUser()) {
				return;
			}

			PoLinkDriveUtil.setDriveSyncLock(TextEditActivity.this, false);
			PoLinkDriveUtil.synchronizePoDrive(TextEditActivity.this);
			PoMessagingContainerFragment messagingContainer = getMessage();
			if (messagingContainer != null) {
				messagingContainer.updateCurrentScene();
			}
			break;
		}
		case 111:	// processed (translated) text
			// Text returned by a text-processing activity is pasted through the control's paste
			// progress.
			if (resultCode == RESULT_OK && data != null)
			{
				CharSequence text = data.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
	            if (text != null)
	            {
	            	mEditText.setTranselateResult(text.toString());
	            	mEditText.startPasteProgress();
	            }
			}
            break;
		}
	}

	/**
	 * A changed document is saved, uploaded and closed; an unchanged one is uploaded when
	 * requested and closed directly.
	 */
	@Override
	protected void onResultSharedFileSaveDialog(boolean bUpload)
	{
		if(mSaveListener.isChanged())
		{
			if(bUpload)
				setNeedUpdatePush();
			mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
		}
		else
		{
			if(bUpload){
				setNeedUpdatePush();
				getServiceInterface().startUpload(mSaveListener.getFilePath(),
												getServiceData().getUploadPath(),
												getSaveMode());
			}

			mSaveManager.deleteAutoSavedFile();
			finish();
		}
	}
	
	/**
	 * Clears the keyboard flag and cursor state before asking the IME to hide; returns the IME's
	 * answer, or false when no service exists or an exception is caught.
	 */
	public boolean hideSoftKeyboard()
	{
		try
		{
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null)
			{
				m_bShowSoftKeyboard = false;
				mEditText.setCursorState(m_bShowSoftKeyboard);
				return imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, null);
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();;
		}
		return false;
	}

	/**
	 * Shows nothing unless resumed and editable; with an accessory keyboard it returns true
	 * without showing anything. Otherwise the flag and cursor state are set before asking the IME.
	 */
	public boolean showSoftKeyboard() 
	{
		if( checkResumed() == false )	return false;

		if( getEditable() == false ) {
			return false;
		}

		// An accessory keyboard is in use, so no soft keyboard is shown.
		if(EditorUtil.isAccessoryKeyboardState(mContext)) {
			return true;
		}
		
		try 
		{
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	        if(imm != null)
			{
				m_bShowSoftKeyboard = true;
				mEditText.setCursorState(m_bShowSoftKeyboard);
				return imm.showSoftInput(mEditText, 0, null);
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();;
		}
		return false;
	}
	
	public boolean isShowSoftKey() { return m_bShowSoftKeyboard; }
	public boolean isShowImmKeyboard() { return m_bIsShowImm; }
	public void hideInlinePopup()
	{
		if(mInlinePopup != null && mInlinePopup.isShow())
			mInlinePopup.hide();
	}
	
	/**
	 * Popup type: read-only gives TEXT_READONLY, an editable selection of at least one character
	 * gives TEXT_BLOCK, anything else TEXT_CURSOR; e.g. selection 4..9 while editable gives
	 * TEXT_BLOCK.
	 */
	public void showToastPopup(boolean vibrate)
	{
		int nInlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();

		// 읽기 모드 처리.
		if( getEditable() == false )
			nInlineType = UiInlineFunction.InlineType.TEXT_READONLY.ordinal();
		else {
			// 블럭 모드 처리.
			if( (mEditText.getSelectEnd() - mEditText.getSelectBegin()) > 0 )
				nInlineType = UiInlineFunction.InlineType.TEXT_BLOCK.ordinal();
		}

		if( mInlinePopup.create( nInlineType ) )
			mInlinePopup.show(vibrate);
	}
	
	/**
	 * One Toast is reused: a showing toast is cancelled, then given the new text and duration, so
	 * a new call replaces the message on screen.
	 */
	@Override
	public void showToast(String message, int duration)
	{
		boolean bShow;
		if(m_oToast == null)
			m_oToast = Toast.makeText(this, message, duration);
		else
		{
			bShow = m_oToast.getView().isShown();

			if(bShow)
				m_oToast.cancel();
			
			m_oToast.setText(message);
			m_oToast.setDuration(duration);
		}
		m_oToast.show();
	}
	
	public int getToastPopupState() { return m_nToastPopupState; }
	public void setToastPopupState(int nState) { m_nToastPopupState = nState; }
	
	/**
	 * Menu ids are matched against each function's text id; select-all shows the popup again at
	 * the new selection, other items go straight to the control.
	 */
	public void onInlineMenuClick(int nMenuId)
	{
		if( nMenuId == UiInlineFunction.FunctionType.SELECT_ALL.getTextId() )
		{
			mEditText.setSelection(0, mEditText.getText().length());
			setToastPopupState(0);
			showToastPopup(false);// 다시 해당 위치에서 팝업 띄우게 함.
		}
		else if( nMenuId == UiInlineFunction.FunctionType.CUT.getTextId() )
			mEditText.onCut();
		else if( nMenuId == UiInlineFunction.FunctionType.COPY.getTextId() )
			mEditText.onCopy();
		else if( nMenuId == UiInlineFunction.FunctionType.PASTE.getTextId() )
			mEditText.startPasteProgress();
		else if( nMenuId == UiInlineFunction.FunctionType.TRANSLATE.getTextId() )
			mEditText.onTranslate();
	}

	/**
	 * Mode 0 hands the text to the web-search intent; 1 opens a Wikipedia article in the UI
	 * language; 2 opens a URL made by appending the text, whose default-charset bytes are read
	 * back as UTF-8 when the default charset is not UTF-8.
	 */
	private void onSearch(String strText, int nMode)
	{
		switch(nMode)
		{
			case 0:		// web search
			{
				Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
				intent.putExtra(SearchManager.QUERY, strText);
				startActivity(intent);
				break;
			}
			case 1:		// dictionary lookup
			{
				String locale = getResources().getConfiguration().locale.getLanguage();
				if(locale == null)
					locale = "en";
				
				Uri uri = Uri.parse(buildLookupUrl(strText, locale));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				
				break;
			}
			case 2:		// Google
			{
				if(strText == null || strText.length() < 1)
					break;
				
				String strURL = "http://www.google.com" + strText;
				String strCharset = Charset.defaultCharset().displayName();

				// Default Charset가 UTF-8 이외라면 UTF-8로 Encoding 해준다
				if(strCharset.equals("UTF-8") == false)
					try {
						strURL = new String( strURL.getBytes(Charset.defaultCharset()), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						strURL = null;
					}

				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(strURL) );
				startActivity( intent );
				break;
			}
		}
	}
	
	private String buildLookupUrl(String strText, String strLocale)
	{
		String strURL = null;
		try
		{
			String way = "http://";
			String language = strLocale + ".wikipedia.org";
			String pageName = "/wiki/";
			String article = URLEncoder.encode(strText, "UTF-8");
			
			strURL = way + language + pageName + article;
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			strURL = null;
		}
		return strURL;
	}
	
	/**
	 * Only the selected text is shared; with no selection the chooser opens with a send intent
	 * that has no text.
	 */
	private void onShare()
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String strMessage = mEditText.getSelectString();
		if(strMessage != null && strMessage.length() > 0)
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strMessage);
		
		startActivity(Intent.createChooser(sharingIntent, getString(R.string.string_contextmenu_object_share)));
	}
	
	/**
	 * Back while the find bar shows is also passed to the find callback, and every key event
	 * restarts the autosave countdown.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if(mSearchManager != null)
		{
			UiTextFindCallback callback = mSearchManager.getCallBack();
			if(callback != null && callback.isShow())
			{
				int nKeyCode = event.getKeyCode();
				switch(nKeyCode)
				{
					case KeyEvent.KEYCODE_BACK:
						callback.dispatchKeyEvent();
						break;
					default:
						break;
				}
			}
		}
		
		EvAutoSaveProc.getInstance().resetTimer();
		
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Finger-up restarts the autosave countdown; finger-down hides an open tooltip at the touch
	 * point.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
    	if(ev.getAction() == MotionEvent.ACTION_UP)
    	{
			EvAutoSaveProc.getInstance().resetTimer();
		}
    	
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			if(UiTooltipHelper.isShowToolTop())
			{
				CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
				UiTooltipHelper.hideToolTip((int)ev.getX(), (int)ev.getY());
			}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Shortcuts from the accessory-keyboard path go through processShortcutKey first; unhandled
	 * keys fall back to the base class.
	 */
	@Override
	public boolean onShortcutKeyClick(int action, int keyCode, int metaState)
	{
		ALog.d(">> processSonShortcutKeyClickhortcutKey " +  KeyboardHandler.KeycodeToChar(metaState));
		boolean bSuccess = false;
		bSuccess = processShortcutKey(null, action, keyCode, metaState);
		
		if(bSuccess)
			return true;
		else
			return super.onShortcutKeyClick(action, keyCode, metaState);
	}

	/**
	 * Returns true when the key is consumed; nothing is handled in TTS mode. F, H, S, Y and Z act
	 * only with Ctrl and otherwise return false, e.g. Ctrl+Z starts an undo thread while a plain Z
	 * returns false; F1 and F10 are always consumed, and F10 shows the popup only with Shift.
	 */
	public boolean processShortcutKey(View v, int nAction, int nKeyCode, int nMetaState)
	{
		// TTS 중에는 키보드 막음.
		if( isTTSMode() )
			return false;

		switch( nKeyCode )
		{
			case KeyEvent.KEYCODE_F1:
				return true;

			case KeyEvent.KEYCODE_F10:		// Shift + F10 shows the inline popup
			{
				if((nMetaState & KeyEvent.META_SHIFT_ON) != 0)
					showToastPopup(true);
				return true;
			}

			case KeyEvent.KEYCODE_F12:		// Save As
			{
				mSaveManager.showSaveAsDialog();
				return true;
			}

			case KeyEvent.KEYCODE_F :		//	Find ( Ctrl + F )
			{
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				startFindMode(false);
				return true;
			}

			case KeyEvent.KEYCODE_H :		//	Replace
			{
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				if( getEditable() )
					startFindMode(true);
				return true;
			}

			case KeyEvent.KEYCODE_S :		// Save
			{
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				doSave();
				return true;
			}

			case KeyEvent.KEYCODE_Y :
			{
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				new UndoRedoProgress(false).start(); 
				return true;
			}

			case KeyEvent.KEYCODE_Z :
			{
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				new UndoRedoProgress(true).start(); 
				return true;
			}
		}
		
		return false;
	}
	/**
	 * Handles shortcuts before the IME sees the key event, so Ctrl shortcuts are caught while the
	 * soft keyboard has focus.
	 */
	@Override
	public boolean onKeyEventPreIme( KeyEvent event )
	{
		boolean bControlKey		= event.isCtrlPressed();
		boolean bShifKey				= event.isShiftPressed();
		boolean bAltKey				= event.isAltPressed();
		
		int nAction = event.getAction();
		
		int nKeyCode = event.getKeyCode();
		int nMetaState = event.getMetaState();
		
		boolean bSuccess = false;

		bSuccess = processShortcutKey(null, nAction, nKeyCode, nMetaState);
		
		if(bSuccess)
			return true;

		return false;
	}
	
	
	
	private void initQuickScroll()
	{
		FrameLayout flScrollPos = (FrameLayout) findViewById(R.id.flScrollPos);
		ImageButton btnScroll = (ImageButton) findViewById(R.id.file_scroll_button);
		
		// API 15 and below lack setBackground, so the deprecated setBackgroundDrawable is used
		// there.
		if( Build.VERSION.SDK_INT <= 15 )
			btnScroll.setBackgroundDrawable(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
		else
			btnScroll.setBackground(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
			
		mQuickScroll = new UiTextEditorQuickScroll(this);
		mQuickScroll.initQuickScroll(flScrollPos, btnScroll);
		mQuickScroll.setListener(this);
	}

	public void setScrollThumbTimer()
	{
		mQuickScroll.setScrollThumbTimer();
	}

	/**
	 * Quick-scroll listener methods: the scroller reads size and position values from the edit
	 * control and scrolls it by thumb drags.
	 */
	@Override
	public int getHeight()
	{
		return mEditText.getHeight();
	}

	@Override
	public int getViewPosition()
	{
		return mEditText.getVerticalScrollThumbSize();
	}

	@Override
	public int getScrollViewPosition()
	{
		return mEditText.getScrollPos();
	}

	@Override
	public int getScrollHeight()
	{
		return mEditText.getScrollHeight();
	}

	@Override
	public boolean isEditTextChanged()
	{
		return mEditText.getBufferChanged();
	}

	@Override
	public void OnScrollByThumb(int nPos, int nAreaSize)
	{
		mEditText.scrollByThumb(nPos, nAreaSize);
	}

	/**
	 * A buffer load starts only when the control is not already loading.
	 */
	@Override
	public void OnStartBufferProgress()
	{
		if(mEditText.getLoadingProgress() == false)
			new BufferProgress().start();
	}

	/**
	 * The constructor runs on the calling thread and shows a non-cancellable dialog; run loads the
	 * buffer in the background and dismisses through mUiHandler.
	 */
	private class BufferProgress extends Thread{
		private ProgressDialog m_progressDialog = null;

		BufferProgress() {
			m_progressDialog = new ProgressDialog(TextEditActivity.this);
			m_progressDialog.setCancelable(false);
			m_progressDialog.setCanceledOnTouchOutside(false);
			m_progressDialog.setMessage(getResources().getString( R.string.string_progress_loading ));
			m_progressDialog.show();
			mEditText.setLoadingProgress(true);
		}

		@Override
		public void run() {
			mEditText.loadBuffer();

			mUiHandler.post( new Runnable() {
				@Override
				public void run() {
					m_progressDialog.dismiss();
					mEditText.setLoadingProgress(false);
				}
			} );
		}
	};

	private void initTTS()
	{
		mTTS = new UiTextEditorTTS(this, new TTSManager(this));
		mTTS.setListener(this);
	}
	
	public boolean isTTSMode() { return mTTS.isTTSMode();	}

	public boolean IsDestroyTTS() {
		return mTTS.IsDestroyTTS();
	}

	public void setDestroyTTS(boolean isDestroyTTS) { mTTS.setDestroyTTS(isDestroyTTS); }

	@Override
	public void setTTSSelection(int nStart, int nEnd) {	mEditText.setTTSSelection(nStart, nEnd); }
	
	@Override
	public void setTTSMode(boolean bMode) {	mEditText.setTTSMode(bMode); }
	
	@Override
	public void setCursorVisible(boolean bVisible)	{ mEditText.setCursorVisible(bVisible);	}
	
	@Override
	public void OnStartTTS(ActionMode.Callback callback) {
		hideInlinePopup();
		mEditText.startActionMode(callback);
	}
	
	@Override
	public boolean isEditorMode() { return getEditable(); }
	
	@Override
	public void setTypeface(Typeface tFace, int nStyle)
	{
		mEditText.setTypeface(tFace, nStyle);
	}

	/**
	 * Jumps to block 1 and caret 0 and saves the display position before reloading. Index 0
	 * re-detects through openFile with the progress dialog; any other index reloads through
	 * directReload and a one-thread OpenProgress.
	 */
	private void directChangeEncoding(int encodingIndex)
	{
		mEditText.setCurBlock(1);
		mEditText.setSelection(0);
		mEditText.invalidate();
		mPreference.setLastDisplayPosition();
		
		if(encodingIndex == 0)
		{
			openFile(m_strFilePath, true);
		}
		else
		{
			mEditText.directReload(m_strFilePath, encodingIndex);
			m_openProgressService = Executors.newFixedThreadPool(1);
			m_openProgressService.execute(new OpenProgress(0, m_strFilePath, true));
			m_openProgressService.shutdown();
		}
	}
	
	/**
	 * Arguments pass straight to setEditPreference; the preference listener calls this with font
	 * size, encoding and theme.
	 */
	public void setEditorPreference(int nAction, int nValue1, int nValue2)
	{
		mEditText.setEditPreference(nAction, nValue1, nValue2);
	}
	
	public void setThemePreference(int nTheme)
	{
		mPreference.setPrefTheme(nTheme);
		mEditText.setTheme(nTheme);
	}
	public int getPrefTheme() { return mPreference.getPrefTheme();	}
	public boolean isModified() { return mEditText.isChanged();	}
	public boolean isTempFileModified()
	{
		return mEditText.isTempFileChanged();
	}
	
	public void setPrefFontSize(int nFontSize)
	{
		mPreference.setPrefFontSize(nFontSize);
		mPreference.setPreference();
	}
	public int getPrefFontSize() { return mPreference.getPrefFontSize(); }
	
	
	private void initSeaerch()
	{
		mSearchManager = new UiTextEditorSearchManager(this);
		mSearchManager.setListener(m_searchListener);
	}
	
	
	/**
	 * Used by the ribbon find button; opens find mode (1) as an action mode, creating the callback
	 * on first use.
	 */
	private void startFindMode()
	{
		DocumentLogManager.getInstance().recordClickEvent("Search");

		if(mCallback == null)
			mCallback = new UiTextFindCallback(this);

		mSearchManager.setCallback(mCallback);
			
		mSearchManager.setCallback(mCallback);
		mSearchManager.setSearchMode(1);
		startActionMode(mCallback);
	}
	
	public boolean getSearchMode()
	{
		return (mSearchManager.getSearchMode() > 0);
	}

	/**
	 * The menu is invalidated before the mode changes and the title refreshed afterwards.
	 */
	public void setModeChange(boolean bChange)
	{
		invalidateOptionsMenu();
		// 2 = replace mode, 1 = find mode
		if(bChange)
			mSearchManager.setSearchMode(2);
		else
			mSearchManager.setSearchMode(1);
		setTitle();
	}

	/**
	 * Turning search off also pops one framework back-stack entry when any exists.
	 */
	public void setSearchMode(boolean bSearchMode)
	{
		mEditText.setFindMode(bSearchMode);
		hideSoftKeyboard();
		mSearchManager.setSearchMode(bSearchMode ? 1 : 0);

		if(!bSearchMode && getFragmentManager().getBackStackEntryCount() > 0)
			getFragmentManager().popBackStack();
	}

	public void find(boolean bPrev)
	{
		mSearchManager.find(bPrev);
	}

	public void replace(boolean bReplaceAll)
	{
		mSearchManager.replace(bReplaceAll);
	}

    /**
     * Handsets refresh the ribbon state; other devices enable the action-bar buttons from
     * hasMoreUndo and hasMoreRedo.
     */
    public void updateUndoRedoOptionMenu()
    {
        if(DeviceUtil.isHandSet(TextEditActivity.this))
        {
            if(mRibbonProvider != null)
                mRibbonProvider.updateRibbonUnitState();
        }
        else
        {
            if(menuUndo != null)
                menuUndo.setEnabled(mEditText.hasMoreUndo());
            if(menuRedo != null)
                menuRedo.setEnabled(mEditText.hasMoreRedo());
        }
    }

    @Override
    protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode saveMode) {
        mSaveManager.showSaveAsDialog();
    }

    /**
     * Sets flags so service result 43 updates starring and the next SavingThenUpload completion
     * considers the inbox tooltip. When the inbox already holds a file with the same MD5, the
     * activity switches to that cached copy and its id instead of uploading; otherwise a normal
     * save into the inbox path starts.
     */
    @Override
    protected void requestSaveToPoDriveInbox() {
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;

        String savePath = "PATH://drive/Inbox/";
        FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        FmFileItem sameMD5FileItem = getServiceInterface().getSameMD5FileInPath(fileItem, savePath);
        if(sameMD5FileItem ==null){
            PoServiceInterface.PoServiceStorageData targetStorage = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            String SavePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
            mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.SAVE,savePath, SavePath, targetStorage, 1);
        }else{
            String filePath = PoLinkFileCacheUtil.getCacheFilePath(sameMD5FileItem);
            setFileId(sameMD5FileItem.m_strFileId);
            setFilePath(filePath);
            setSavethenUpload(savePath);
            getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
            onServiceResult(53);
            updateStarredData();
        }

    }

    private void openFile(final String filePath, boolean isShowProgress){
        // Without write-storage permission nothing opens; resumeOpenDocument calls this again
        // later.
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            return ;
        }
        File file = new File(m_strFilePath);
        FmFileItem fileItem = FmFileUtil.makeFileItem(file, getFileId(), getServiceData().getTaskId());
        fileItem.mStorageType = getServiceData().getOpenStorageType();
        fileItem.isMyFile = getServiceData().isMyFile();

        String strFilePath = "";
        // strFilePath holds the last-modified time followed by ":", e.g. 12345 gives "12345:"; it
        // goes to setReadInfo beside the path and charset.
        strFilePath = file.lastModified() + ":";
        String fileType = mSaveManager.isNewFile()?"NewEdit":"Edit";
        recordLoadCompleteLog("FileView",fileItem.m_strExt,fileType,getFileId());

        DocumentLogManager docManager = DocumentLogManager.getInstance();
        docManager.recordDocADPageViewLog(isNewFile(),fileItem.m_strExt, getFileId(), m_bExcuteByOtherApp);

        // Open events are reported per storage: cached own files in PoLink storage, and cloud,
        // local, SD card or USB files, in each case only for non-Po-format files.
        if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
            if(getServiceData().IsFileCached() && !getServiceData().isPoFormatFile()) {
                if (!TextUtils.isEmpty(getFileId()) && getServiceData().isMyFile()) {
                    PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(getFileId(), fileItem.m_strExt, fileItem.getSize());
                }
            }
        } else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage()
                || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage
                || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard
                || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB ) {
            if(!getServiceData().isPoFormatFile()) {
                PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(fileItem.m_strExt, fileItem.getSize());
            }
        }

        // New files skip reading and charset detection; only the control's new-file flag and the
        // create pattern are set.
        if(mSaveManager.isNewFile())
        {
            mEditText.setIsNewFile(true);
            // User pattern - Create
            m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, 12);
        }
        else
        {
            try
            {
                // User pattern - Open
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, 12);
                File f = new File(filePath);
                InputStream in = new FileInputStream(f);

                if(f.isDirectory())
                    throw new IOException();

                // Files longer than Integer.MAX_VALUE bytes fail through the generic catch, which
                // shows the encoding message.
                long maxSize = f.length();
                if(maxSize > Integer.MAX_VALUE)
                    throw new Exception();

                // Collect up to the first 1024 bytes for charset detection
                byte[] buffer = new byte[1024];
                byte[] textBuffer = new byte[1024];
                boolean inCodePageDetectionMode = true;
                int codePageDetectionMax = textBuffer.length;
                int bytesRead, bytesToRead, bufferIndex = 0;

                // Copies bytes until 1024 are collected or the stream ends. E.g. a 300-byte file
                // ends with bufferIndex 300 and goes to getCharset2 with those 300 bytes; a
                // 5000-byte file stops at exactly 1024 and goes to getCharset with the whole
                // buffer.
                while((bytesRead = in.read(buffer)) != -1 && (inCodePageDetectionMode))
                {
                    bytesToRead = bytesRead;
                    if(inCodePageDetectionMode && bufferIndex + bytesRead >= codePageDetectionMax)
                    {
                        bytesToRead = codePageDetectionMax - bufferIndex;
                        inCodePageDetectionMode = false;
                    }
                    for(int i = 0; i < bytesToRead; ++i)
                        textBuffer[bufferIndex++] = buffer[i];
                }
                in.close();

                // Charset 결정.
                String strCharset = "";
                int nEncoding = mPreference.getPrefEncoding();

                if(textBuffer.length != 0)
                {
                    if(bufferIndex == codePageDetectionMax)
                        strCharset = getCharset(textBuffer, nEncoding);
                    else
                        strCharset = getCharset2(new ByteArrayInputStream(textBuffer, 0, bufferIndex), nEncoding);

                    mEditText.setReadInfo(filePath, strCharset, strFilePath);
                }
                else
                    mEditText.setFilePath(filePath);

                // 화면에 텍스트 출력
                m_openProgressService = Executors.newFixedThreadPool(1);
                m_openProgressService.execute(new OpenProgress(0, mEditText.m_strFilePath, isShowProgress));
                m_openProgressService.shutdown();

                mEditText.requestFocus();

                // m_strFilePath and the display name are updated after loading has been queued,
                // and the changed flag is cleared.
                m_strFilePath = filePath;
                File file2 = new File(m_strFilePath);
                mFileName = file2.getName();

                mEditText.setChanged(false);
            }
            catch (FileNotFoundException e1)
            {
                // User pattern - Open Fail
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                // Each failure records the open-failed pattern and shows a toast; a missing file
                // uses a fixed message, every other failure the change-encoding message.
                Toast.makeText(TextEditActivity.this, String.format("%s%s", mFileName, "cannot found."), Toast.LENGTH_SHORT).show();
            }
            catch(IOException e2)
            {
                // User pattern - Open Fail
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(TextEditActivity.this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding)), Toast.LENGTH_SHORT).show();
            }
            catch(Exception e3)
            {
                // User pattern - Open Fail
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(TextEditActivity.this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Charset for a short sample. A nonzero preference n picks entry n-1 of
     * m_AvailableCharsetList; 0 runs CharsetDetector on the stream with the UI language as hint
     * and falls back to UTF-8 when the detected name is empty or unsupported.
     */
    private String getCharset2(InputStream in, int nEncoding)
    {
        String strCharset = null;

        if(nEncoding != 0)
        {
            strCharset = m_AvailableCharsetList.get(nEncoding - 1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }
        else
        {
            if(TextUtils.isEmpty(strCharset))
            {
                CharsetDetector charsetDetector = new CharsetDetector();
                try {
                    charsetDetector.setText(in);
                } catch (IOException e) { }
                final Locale local = getResources().getConfiguration().locale;
                charsetDetector.setDefaultLanguage(local.getLanguage());
                CharsetMatch cm = charsetDetector.detect();
                if (cm != null)
                {
                    strCharset = cm.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }
            else
                mEditText.setUnicodeCharset(true);

            if((strCharset.length() <= 0 || !Charset.isSupported(strCharset)))
            {
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }

        return strCharset;
    }
    /**
     * Charset for a full 1024-byte sample: like getCharset2, but auto-detect first tries the
     * BOM-less UTF-16 check, and a hit marks the control as Unicode and skips the detector.
     */
    private String getCharset(byte[] buffer, int nEncoding)
    {
        String strCharset = null;

        if(nEncoding != 0)
        {
            strCharset = m_AvailableCharsetList.get(nEncoding - 1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }
        else
        {
            if(buffer.length >= 2)
            {
                strCharset = getNoPrefixUnicodeCharset(buffer);
                if(!TextUtils.isEmpty(strCharset))
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");

            }

            if(TextUtils.isEmpty(strCharset))
            {
                CharsetDetector charsetDetector = new CharsetDetector();
                charsetDetector.setText(buffer);
                final Locale local = getResources().getConfiguration().locale;
                charsetDetector.setDefaultLanguage(local.getLanguage());
                CharsetMatch cm = charsetDetector.detect();
                if (cm != null)
                {
                    strCharset = cm.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }
            else
                mEditText.setUnicodeCharset(true);

            if((strCharset.length() <= 0 || !Charset.isSupported(strCharset)))
            {
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }

        return strCharset;
    }
    // Guesses UTF-16 without BOM from zero bytes at even or odd positions
    private String getNoPrefixUnicodeCharset(byte[] buffer)
    {
        // Big-endian check: every even index must be 0, e.g. 00 41 00 42 passes; the little-endian
        // loop checks odd indexes, e.g. 41 00 42 00. An all-zero buffer reports UTF-16BE, and an
        // empty string means neither matched.
        boolean bUniBe = true;
        for(int i = 0; i < buffer.length; i += 2)
        {
            if(buffer[i] != 0)
            {
                bUniBe = false;
                break;
            }
        }
        if(bUniBe){
            return "UTF-16BE";
        }

        boolean bUniLe = true;
        for (int i = 1; i < buffer.length; i += 2)
        {
            if(buffer[i] != 0)
            {
                bUniLe =false;
                break;
            }
        }
        if(bUniLe){
            return "UTF-16LE";
        }

        return "";
    }
    /**
     * Filters the detector's charset names to those the runtime supports, keeping the detector's
     * order that the encoding preference indexes into.
     */
    private void loadAvailableCharsetList()
    {
        m_AvailableCharsetList = new ArrayList<String>();
        String[] strAllDetectableCharsets = CharsetDetector.getAllDetectableCharsets();
        for(int i = 0; i < strAllDetectableCharsets.length; i++)
            if(Charset.isSupported(strAllDetectableCharsets[i]))
                m_AvailableCharsetList.add(strAllDetectableCharsets[i]);
    }
    /**
     * True only for a non-null path to an existing file that is both readable and writable.
     */
    private boolean existFile(String strFilePath)
    {
        if(strFilePath == null)
            return false;
        File f = new File(strFilePath);
        if(f.exists() && f.canRead() && f.canWrite())
            return true;
        return false;
    }
    /**
     * Tests m_strFilePath with String.matches against the external storage path followed by ".*",
     * so a path under that directory gives true.
     */
    protected boolean IsExternalStorageDirectory()
    {
        boolean ret = false;

        File externalStorageDir = Environment.getExternalStorageDirectory();
        String externalStorageDirName = externalStorageDir.toString();

        ret = m_strFilePath.matches(externalStorageDirName+".*");

        return ret;
    }
    /**
     * Temporary users are sent to the change-email screen and the back lock stays off; others lock
     * back until OnOpenedMessageFragment clears it.
     */
    public void openMessageFragment(int type){


        if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
            Intent intent = new Intent(this, OfficeChangeEmailAcc.class);
            startActivity(intent);
            m_bBackpressLock = false;
        }else{
            m_bBackpressLock = true;

            if(mMessage != null)
                mMessage.openMessageFragment(false,type);
        }
    }

    public void closeMessageFragment() {
        if(mMessage != null)
            mMessage.closeMessageFragment();
    }

    public void backStackMessageFragment() {
        if(mMessage != null)
            mMessage.backStackMessageFragment();
    }

    public PoMessagingContainerFragment getMessage() {
        return (PoMessagingContainerFragment) getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    /**
     * Only the first list item is shared; messageType 0 comes from the improved-share choice and 1
     * from send-link.
     */
    private void showShareActivity(ArrayList<FmFileItem> filelist, int messageType) {
        FmFileItem fmfile = filelist.get(0);
        Bundle args = new Bundle();
        args.putParcelable("KEY_FILE_ITEM", fmfile);
        args.putInt("KEY_SHARE_MODE", messageType);

        Intent shareIntent = new OfficeWrapper
                .Builder(TextEditActivity.this, 1)
                .setMode(mIsTablet ? 1 : 3)
                .setFragmentBundle(args)
                .createIntent();

        startActivity(shareIntent);
    }

    /**
     * Opening the message panel releases the back lock, closes a visible find bar, locks the
     * drawer in full mode and hides the keyboard.
     */
    @Override
    public void OnOpenedMessageFragment() {
        m_bBackpressLock = false;

        if(mCallback != null && mCallback.isShow()) {
            mCallback.finish();
        }

        if(mMessage != null && mMessage.isFullMode()){
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        hideSoftKeyboard();
    }

    /**
     * Closing the panel recomputes the badge from both managers and unlocks the drawer.
     */
    @Override
    public void OnClosedMessageFragment() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnChangedMessageScreen() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        if(mMessage != null && mMessage.isFullMode()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void OnUpdateMessageBtn() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
    }

    public boolean getEditable() {
        return mEditable;
    }

    /**
     * The control's enabled state, the writing-buddy feature and mEditable always change together
     * here.
     */
    public void setEditable(boolean isEditable) {
        if(isEditable) {
            mEditText.setEnabled(true);
            POSFeatureWrapper.getInstance().turnOnWritingBuddy(getEditCtrl());
        }
        else {
            mEditText.setEnabled(false);
            POSFeatureWrapper.getInstance().turnOffWritingBuddy(getEditCtrl());
        }

        mEditable = isEditable;
    }

    public int getOrientation() {
        return m_nOrientation;
    }

    /**
     * Menu-id rules: 0 needs a changed, non-temporary file; 2 and 3 need non-empty text; any other
     * id is enabled.
     */
    private boolean checkEnable(int menuId) {

        boolean bEnable = false;

        switch(menuId) {

            case 0:
                bEnable = !mSaveManager.isTempFile() && mEditText.isChanged();
                break;

            case 2:
            case 3:
                bEnable = !mEditText.getText().toString().equals("");
                break;

            default:
                bEnable = true;
                break;
        }

        return bEnable;
    }
    private void showAbout(){
        File file = new File(getTextFilePath());
        FmFileItem fmitem = new FmFileItem(file);
        fmitem.m_strFileId = m_sFileId;
        fmitem.isMyFile = getServiceData().isMyFile();
        fmitem.shared = getServiceData().isShared();
        // Share creation time from the cowork manager is multiplied by 1000, e.g. 1500 becomes
        // 1500000, and the owner falls back to the current user's name.
        fmitem.shareCreateItem = (PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L);
        fmitem.ownerName = m_sOwnerName==null?PoLinkUserInfo.getInstance().getUserData().fullName:m_sOwnerName;
        fmitem.m_nSize = getDocSize();
        fmitem.m_strSize = null;
        fmitem.m_strPoDrivePath = getServiceData().getUploadPath()==null?m_sPoDrivePath:getServiceData().getUploadPath();
        if(m_nUpdateTime > 0)
            fmitem.m_nUpdateTime = m_nUpdateTime;
        else
            fmitem.m_nUpdateTime = file.lastModified();

        // Phones open InfoFileActivity with the item and file flags; tablets show
        // UiFileInfoFragment as a dialog.
        if(mIsPhone)
        {
            final Intent intent = new Intent(this.getApplicationContext(),InfoFileActivity.class);
            intent.putExtra("fileItem", fmitem);
            intent.putExtra("isPoFormatFile", false);
            intent.putExtra("PoFormatPath","");
            intent.putExtra("isNewFile", mSaveManager.isNewFile());
            intent.putExtra("isRestoreFile", mSaveManager.isRestoreFile());
            intent.putExtra("docExtensionType", getDocExtensionType());
            startActivity(intent);
        }
        else
        {
            m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(fmitem, true, false, "");
            m_oFileInfoFragmentDialog.setNewDocument(mSaveManager.isNewFile());
            m_oFileInfoFragmentDialog.setRestoredDocument(mSaveManager.isRestoreFile());
            m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
        }

    }
    /**
     * Recomputes the scroll height, sizes the filler to it, then asks the control for the scroll
     * position of textHeight; -1 means no scroll is applied.
     */
    public void adjustEditScroll(int textHeight)
    {
        LinearLayout.LayoutParams scrollParam = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
        mEditText.calcScrollHeight();
        scrollParam.height = mEditText.getScrollHeight();
        m_viewInScroll.setLayoutParams(scrollParam);

        mEditText.calcScrollPos(textHeight);

        int nMaxYPos = mEditText.getScrollPos();

        if(nMaxYPos != -1)
        {
            m_svEdit.scrollTo(0, nMaxYPos);
            mQuickScroll.moveThumbByScroll();
        }
    }

    public String getTextFilePath() {
        return m_strFilePath;
    }

    public EditCtrl getEditCtrl() {
        return mEditText;
    }

    /**
     * A modified document cannot be attached until it is saved; the unmodified file is attached
     * from disk.
     */
    private void sendFile() {

        if(isModified()) {
            Toast.makeText(this, getString(R.string.string_share_via_modified),	Toast.LENGTH_SHORT).show();
        } else {
            FmFileUtil.onAttachFile(this, getTextFilePath());
        }

    }

	// hides the cursor and builds the drawing cache, or restores the cursor and clears the cache
	private void setScreenSetting(boolean oautorotate)
	{
		// onActivityResult calls this with false on every result; the cursor comes back only for
		// editable documents.
		if (oautorotate)
		{
			mEditText.setCursorVisible(false);
			
			if(!mEditText.isDrawingCacheEnabled()){
				mEditText.setDrawingCacheEnabled(true);
			}
			
			mEditText.buildDrawingCache(false);
		}
		else
		{
			if(getEditable()){
				mEditText.setCursorVisible(true);
			}
			
			if(mEditText.isDrawingCacheEnabled()){
				mEditText.setDrawingCacheEnabled(false);
			}
			mEditText.buildDrawingCache(true);
		}
	}
	
	private void removeScreenTempFile()
	{
		if (existFile(SCREEN_FILE_PATH))
		{
			File delFile = new File(SCREEN_FILE_PATH);
			delFile.delete();
		}
		
		if (existFile(SCREEN_CROP_FILE_PATH))
		{
			File delFile = new File(SCREEN_CROP_FILE_PATH);
			delFile.delete();
		}
	}
	
	/**
	 * Returns a URI only for an existing, readable regular file; sendEmail attaches nothing when
	 * this is null.
	 */
	public Uri getDocumentUri()
	{
		if(m_strFilePath == null || m_strFilePath.isEmpty()){
			return null;
		}

		File file = new File(m_strFilePath);
		
		if(file.exists() &&  file.isFile() && file.canRead()){
			return FmFileUtil.getUriFromFile(this, file);
		}
		else{
			return null;
		}
	}


	protected void createProgressDialog()
	{
		if (null == m_oWebProgressDialog)
		{
			m_oWebProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
			m_oWebProgressDialog.setTitle(getText(R.string.string_progress_app_name_version));
			m_oWebProgressDialog.setMessage(getText(R.string.string_filemanager_web_uploading_files));
		}
	}

	public boolean checkResumed()
	{
		return m_bResumed;
	}


	public void showReplaceOptionMenu()
	{
		if( mSearchManager != null && mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow() )
			mSearchManager.getCallBack().showOptionMenu();
	}

	public void saveAndClose()
	{
		mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
	}

	public void uploadBookMark()
	{
		mSaveManager.upLoadTextInfo();
	}

	/**
	 * Does nothing when the caret is at 0 or the activity is not resumed. Otherwise the panel stub
	 * is inflated on first use, the panel made visible, and the bookmark fragment added once with
	 * a listener that jumps to the bookmark.
	 */
	public void showBookMarkPosition(final int bookmark)
	{
		if(mEditText.m_nCurCaretPos == 0)
			return;

		if(!m_bResumed)
			return;

		ViewStub customShortcut = (ViewStub) mContext.findViewById(R.id.stub_panel_holder);
		if(customShortcut != null)
		{
			customShortcut.inflate();
		}

		Fragment fragment = mContext.getFragmentManager().findFragmentByTag("TexteditorBookmark");
		mContext.findViewById(com.zaldavan.akaribbon.R.id.panel).setVisibility(View.VISIBLE);

		if(fragment == null)
		{
			mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener()
			{
				@Override
				public void moveToCursor()
				{
					if(mEditText.m_strFilePath != null)
					{
						// Target block is m_nCaretBlock / 3000 + 1 with integer division, e.g.
						// 7500 gives block 3; the file is then reloaded on a one-thread
						// MoveBookMark task.
						mEditText.setCurBlock(mEditText.m_nCaretBlock / 3000 + 1);
						// MoveBookMark runs on a one-thread pool, off the UI thread. The pool is
						// shut down once the task is queued, so its thread ends with the task.
						m_openProgressService = Executors.newFixedThreadPool(1);
						m_openProgressService.execute(new MoveBookMark(bookmark, mEditText.m_strFilePath));
						m_openProgressService.shutdown();
					}
					else
					{
						hideTextBookMark();
					}

				}
			});

			mContext.getFragmentManager()
					.beginTransaction()
					.add(com.zaldavan.akaribbon.R.id.panel, mTextBookMark, "TexteditorBookmark")
					.addToBackStack(null)
					.commit();
		}

		// hide the bookmark panel again after a few seconds
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Hides only if still resumed when the 5 s have passed.
				if(m_bResumed)
					hideTextBookMark();
			}
		}, 5000);

	}

	/**
	 * Pops the top entry of the framework back stack while the bookmark fragment is attached.
	 */
	public void hideTextBookMark()
	{
		if(mTextBookMark == null)
			return;

		if(!mTextBookMark.isAdded())
			return;

		mContext.getFragmentManager().popBackStack();
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		if(fragment.getTag().equals("UiReplaceOptionFragment"))
		{
			mCallback.updateLayout();
		}
	}

	private void showShareDialog()
	{
		// a file that was never saved has to be saved before it can be shared
		if(isNewFile() || isNewTemplateFile())
		{
			String message = getString(R.string.save_to_podrive_share_editor);
			if(PoLinkUserInfo.getInstance().isGuestUser())
			{
				message = getString(R.string.save_to_podrive_share_editor_guest);
			}
			showToast(message, Toast.LENGTH_LONG);
			showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
			return;
		}

		// Modified documents must be saved before sharing, and sharing is refused while the
		// service reports a management status.
		if(isModified())
		{
			showToast(getString(R.string.string_share_via_modified), Toast.LENGTH_LONG);
			return;
		}

		if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
		{
			Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
			return;
		}

		FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;
		// Po-format files share their Po-format path instead of the edited file path.
		String filePath = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
		FmFileItem item = FmFileUtil.makeFileItem(new File(filePath), getFileId(), getServiceData().getTaskId());
		item.shared = mServiceInterface.isShared();
		item.isMyFile = mServiceInterface.isMyFile();
		item.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());

		ArrayList<FmFileItem> arrInfoList = new ArrayList<FmFileItem>();
		arrInfoList.add(item);

		// One service flag sends the file straight to mail attachment; guests get the share dialog
		// with login request code 13000, which onActivityResult handles.
		if(getServiceInterface().isOrangeDMFI())
		{
			onClickShareItem(DialogShareSelectListener.SHARETYPE.MAILATTACH, arrInfoList);
		}
		else if(PoLinkUserInfo.getInstance().isGuestUser())
		{
			POShareMgr.getInstance().requestShowShareDlg(this, type, arrInfoList, this, true, 13000);
		}
		else
		{
			POShareMgr.getInstance().requestShowShareDlg(this, type, arrInfoList, this);
		}
	}

	@Override
	public void onClickShareItem(DialogShareSelectListener.SHARETYPE type, ArrayList<FmFileItem> list)
	{
		// unverified users have to verify their account before sharing
		if(PoLinkUserInfo.getInstance().isUserStatusUnVerified())
		{
			if(type == DialogShareSelectListener.SHARETYPE.IMPROVEDSHARE)
			{
				DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
				return;
			}
			else if(type == DialogShareSelectListener.SHARETYPE.SENDLINK)
			{
				FmFileItem item = list.get(0);
				if(!item.isMyFile && item.shared && item.publicAuthority == 1)
				{
					DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
					return;
				}
			}
		}

		// Share choices map to the share activity in mode 0 or 1, the send helper, mail
		// attachment, or save to drive.
		switch (type)
		{
			case IMPROVEDSHARE:
				showShareActivity(list, 0);
				break;
			case SENDLINK:
				showShareActivity(list, 1);
				break;
			case SENDANYWHERE:
				toSendAnywhere();
				break;
			case MAILATTACH:
				sendEmail();
				break;
			case SAVETOPODRIVE:
				showSaveToPoDriveConfirm();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onNavigationItemSelected(View item, int id)
	{
		// menu items are matched by the ordinal of their item type
		switch (mCurrentItemArray.get(id).getType().ordinal())
		{
			case 2:
				if(checkUsage())
				{
					doSave();
				}
				break;
			case 3:
				if(checkUsage())
				{
					m_eSavingType = SAVETYPE.None;
					setSaveMode(2);
					mSaveManager.showSaveAsDialog();
				}
				break;
			case 5:
				if(isConstraintTeamFile())
				{
					requestTeamFileProperties(2);
				}
				else
				{
					showShareDialog();
				}
				break;
			case 6:
				if(isConstraintTeamFile())
				{
					requestTeamFileProperties(4);
				}
				else
				{
					sendFile();
				}
				break;
			case 8:
				// Toggles the auto-restore checkbox and stores it as keyAutoRestore; returning
				// false here is the only case that does not report the item as handled.
				CheckBox autoRestoreCheckBox = (CheckBox) item.findViewById(R.id.check);
				boolean blnAutoRestoreCheck = !autoRestoreCheckBox.isChecked();
				autoRestoreCheckBox.setChecked(blnAutoRestoreCheck);
				PreferencesUtil.setAppPreferencesBool(getApplicationContext(), getDefaultSharedPreferencesName(getApplicationContext()),"keyAutoRestore", blnAutoRestoreCheck);
				return false;
			case 9:
				showAbout();
				break;
			case 11:
				if(isConstraintTeamFile())
				{
					requestTeamFileProperties(3);
				}
				else
				{
					sendShareLink();
				}
				break;
			case 13:
				// Email flow: a saved, non-web file is saved first when changed and mailed
				// otherwise; a new or web file goes to Save As when changed, or shows a
				// not-modified toast.
				m_eSavingType = SAVETYPE.SavingThenEmail;
				if(!mSaveManager.isNewFile() && !mSaveManager.isWebFile())
				{
					if(mEditText.isChanged())
					{
						mSaveManager.startSaveProgress(m_strFilePath, false);
					}
					else
					{
						sendEmail();
					}

				}
				else
				{
					if(mEditText.isChanged())
					{
						mSaveManager.showSaveAsDialog();
					}
					else
					{
						Toast.makeText(this, getString(R.string.string_caution_not_modified), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 18:
				if(DeviceUtil.isExistMegaStudyApp(this))
				{
					Toast.makeText(this, getString(R.string.mega_study_add_cloud_toast).toString(), Toast.LENGTH_LONG).show();
				}
				else
				{
					showComment();
				}
				break;
			case 19:
				addToShortcut();
				break;
			case 21:
				showRewardAdFreeDialog(false);
				break;
			case 22:
				showPurchaseDialog(0);
				DocumentLogManager.getInstance().recordDlgPopUpEvent("UpgradeInfo", "Payment");
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Builds the same file item as showShareDialog without storage type and opens the share
	 * activity in send-link mode (1).
	 */
	public void sendShareLink()
	{
		ArrayList<FmFileItem> arrInfoList = new ArrayList<FmFileItem>();
		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		item.shared = mServiceInterface.isShared();
		item.isMyFile = mServiceInterface.isMyFile();
		arrInfoList.add(item);

		showShareActivity(arrInfoList, 1);
	}


	/**
	 * Creates the find callback once, starts it as an action mode and, for replace, switches it to
	 * replace mode.
	 */
	public void startFindMode(boolean isReplace)
	{
		DocumentLogManager.getInstance().recordClickEvent("Search");

		if ( mCallback == null )
		{
			mCallback = new UiTextFindCallback(this);
		}

		mSearchManager.setCallback(mCallback);
		startActionMode(mSearchManager.getCallBack());

		if(isReplace)
			mCallback.onFindModeChanged(isReplace);
	}

	public void showPreferenceActivity()
	{
		if(mPreference != null)
			mPreference.showPreference();
	}

	public String getEncodingText()
	{
		if(mCurrentEncoding == null)
			return getString(R.string.string_text_editor_encoding_auto_detect);
		else
			return mCurrentEncoding;
	}

	public UiTextEditorPreference getTextPreference()
	{
		return mPreference;
	}

	/**
	 * The action-mode flag and ribbon state follow every action mode, including the find bar and
	 * TTS.
	 */
	@Override
	public void onActionModeStarted(ActionMode mode)
	{
		mIsActionMode = true;
		if(mRibbonProvider != null)
		{
			mRibbonProvider.onActionModeStart();
		}
		super.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode)
	{
		mIsActionMode = false;
		if(mRibbonProvider != null)
		{
			mRibbonProvider.onActionModeFinish();
		}
		super.onActionModeFinished(mode);
	}


	@Override
	public void onTTsExecute(boolean bStartPos)
	{
		startTTS(bStartPos);
	}

	@Override
	protected void changeFileNameColor()
	{
        if(!mIsTablet)
        {
			if(actionBarTitle == null)
	            return;

			actionBarTitle.setTextColor(Color.WHITE);
        }
	}

	/**
	 * When FmFileUtil rejects the name and it contains ":", only the part after the first ":"
	 * stays, e.g. "a:b.txt" becomes "b.txt"; files the user does not own get the read-only prefix.
	 * Tablets set the action-bar title only; phones need tv_file_name and hide it in landscape.
	 */
	public void setTitle()
	{
		String fileName = FmFileUtil.getFullName(m_strFilePath);
		
		if ( !FmFileUtil.isAvailableFilename(fileName) )
		{
			if ( fileName.contains(":") )
			{
				fileName = fileName.substring(fileName.indexOf(":")+1, fileName.length() );
			}
		}

		if(!getServiceData().isMyFile())
		{
			fileName = getResources().getString(R.string.string_common_title_readonly) + " " +fileName;
		}

		if(mIsTablet)
		{
			actionBarTitle.setText(fileName);
			return;
		}

		TextView m_tvFileName = (TextView) findViewById(R.id.tv_file_name);
		if(m_tvFileName == null)
			return;

		if(actionBarTitle != null)
        {
			actionBarTitle.setVisibility(View.VISIBLE);
			actionBarTitle.setText(fileName);
		}

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            m_tvFileName.setVisibility(View.GONE);
    }

	/**
	 * Badge rules: below 1 hides it, above 999 shows "999+", e.g. 1200 shows "999+" and 7 shows
	 * "7".
	 */
	public void setBadgeCount(int count)
	{
		if(tvBadgeCount == null)
			return;

		if(count < 1)
		{
			tvBadgeCount.setVisibility(View.GONE);
		}
		else if(count > 999)
		{
			tvBadgeCount.setVisibility(View.VISIBLE);
			tvBadgeCount.setText("999+");
		}
		else
		{
			tvBadgeCount.setVisibility(View.VISIBLE);
			tvBadgeCount.setText(String.valueOf(count));
		}
	}

	@Override
	public int getReadPosition()
	{
		return mEditText.getSaveCaretPos();
	}

	/**
	 * After the base handling: 43 updates starring when requestSaveToPoDriveInbox asked for it, 52
	 * shows the bookmark at params[0], 53 refreshes the title.
	 */
	@Override
	public void onServiceResult(int nMsg, Object... params)
	{
		super.onServiceResult(nMsg, params);
		switch (nMsg)
		{
			case 43:
				if(mShouldUpdateStarred)
					updateStarredData();
				break;
			case 52:
				showBookMarkPosition((Integer) params[0]);
				break;
			case 53:
				if(mIsTablet)
				{
					actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
				}
				else
				{
					setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
				}
				break;
			default:
				break;
		}
	}

	private void setTitleAfterSave(String fileName)
	{
		TextView m_tvFileName = (TextView) findViewById(R.id.tv_file_name);
		if(m_tvFileName == null)
			return;

		m_tvFileName.setText(fileName);
	}


	/**
	 * The file URI is built 500 ms later and sent only for an existing readable regular file; ads
	 * are allowed unless the user is marked do-not-show.
	 */
	public void toSendAnywhere()
	{
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Uri uri = null;
				File file = new File(m_strFilePath);

				if(file.exists() &&  file.isFile() && file.canRead()){
					uri = Uri.fromFile(file);
				}

				if(uri!=null) {
					PplSendAnywhere.send(TextEditActivity.this, new Uri[]{uri}, 20000, !PoLinkUserInfo.getInstance().isAdDoNotShowUser());
				}
			}
		}, 500);
	}

	public void sendEmail(){
		Uri documentUri = getDocumentUri();
		if(documentUri != null)
		{
			ArrayList<Uri> mailAttachAryList = new ArrayList<Uri>();
			mailAttachAryList.add(documentUri);
			EvShareHalper.shareEmail(this, mailAttachAryList);
		}
	}

	/**
	 * PRINT is enabled only for non-empty, unchanged text. SAVE is never enabled for temporary
	 * files, always for new or restored files and after a failed cloud upload, and otherwise only
	 * when changed.
	 */
	@Override
	protected boolean isEnableFunctionItem(FUNCTION item)
	{
		switch (item)
		{
			case SHARE:
				// items inside a shared folder cannot be shared
				if(getServiceData().isSharedFolderChildItem())
				{
					return false;
				}
				return true;

			case PRINT:
				if (mEditText.getText().toString().isEmpty())
				{
					return false;
				}
					
				return !mEditText.isChanged();
				
			case SAVE:
				if(mSaveManager.isTempFile())
					return false;
				else if(mSaveManager.isNewFile() || mSaveManager.isRestoreFile())
					return true;
				else if(getServiceData().IsCloudUploadFail())
					return true;				
				else
					return ((EditCtrl) mEditText).isChanged();
		}
		return super.isEnableFunctionItem( item );
	}

	/**
	 * Guests never see Make Duplicate; Share is always visible, with its enabled state decided in
	 * isEnableFunctionItem.
	 */
	@Override
	protected boolean isVisibleFunctionItem(FUNCTION item)
	{
		switch (item)
		{
			case MAKE_DUPLICATE:
				if (PoLinkUserInfo.getInstance().isGuestUser())
				{
					return false;
				}
				return super.isVisibleFunctionItem(item);
			case SHARE:
				return true;
		}

		return super.isVisibleFunctionItem( item );
	}

	/**
	 * Share stays visible in both cases; only enabled and selected drop for files inside a shared
	 * folder, and the document navigation list is refreshed.
	 */
	private void checkShareIcon()
	{
		if (menuShare == null)
		{
			return;
		}

		// items inside a shared folder cannot be shared
		if (getServiceData().isSharedFolderChildItem())
		{
			menuShare.setVisibility(View.VISIBLE);
			menuShare.setEnabled(false);
			menuShare.setSelected(false);
		}
		else
		{
			menuShare.setVisibility(View.VISIBLE);
			menuShare.setEnabled(true);
			menuShare.setSelected(true);
		}

		docNaviAdapterNotify();
	}

	/**
	 * Plain save: SAVETYPE None keeps the document open, and save mode 1 marks a normal save until
	 * onSaveComplete resets it.
	 */
	private void doSave()
	{
		mSaveManager.saveFile(SAVETYPE.None);
		m_eSavingType = SAVETYPE.None;
		setSaveMode(1);
	}

	/**
	 * Retries the open once storage permission is granted; openFile returns early without it.
	 */
	@Override
	protected void resumeOpenDocument()
	{
		CMLog.e("PERMISSION", "UxTextEditorActivity - resumeOpenDocument()");
		openFile(m_strFilePath, false);
	}


    @Override
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment f) {
        if( !DeviceUtil.isHandSet( this ) ) {
            if (mSaveManager != null) {
                mSaveManager.notifyRestoreSaveDialog(f);
            }
        }
    }

    /**
     * Phone ribbon navigation bar: the second button runs undo on a worker thread and is enabled
     * from hasMoreUndo, the third opens find mode.
     */
    private void initRibbonTabNavigationBarEvent(){
        mRibbonProvider.enableNavigationTabView(false);
        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undo Task start
                UndoRedoProgress mUndoRedoProgress = new UndoRedoProgress(true);
                mUndoRedoProgress.start();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override
            public void onUpdateNavigationBarStatus(View v) {
                v.setEnabled(  mEditText.hasMoreUndo() );
            }
        }, false);

        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startFindMode();
                    }
                }, null);
    }

    public RibbonProvider getRibbonProvider(){ return mRibbonProvider; }

    public void deleteAutoSavedFile() {
        mSaveManager.deleteAutoSavedFile();
    }
    public void refreshPODriveFolderList()
    {
        if( null != mSaveManager ) {
            mSaveManager.refreshPODriveFolderList();
        }
    }

    /**
     * On phones the tip targets the action-bar icon: when it exists but is hidden, the favorite
     * tip is tried instead and false returned; a missing icon is passed to the tooltip as null.
     * Tablets target the icon layout with a 48 dp offset, and the tip is marked shown once the
     * post runs.
     */
    protected  boolean showTutorialDocumentFunction()
    {
        final View finalDocFunctionIcon;
        if( mIsPhone )
        {
            View actionbarIcon = actionBarIcon;
            if( null == actionbarIcon || actionbarIcon.isShown() )
                finalDocFunctionIcon = actionbarIcon;
            else
            {
                CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionbarIcon.isShown() +"]" );
                exceptionDocumentFunctionTutorial();
                return false;
            }
        }
        else
        {
            finalDocFunctionIcon = (View)actionBarIconlay;
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                int nLayerColor = ContextCompat.getColor(TextEditActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
                int nTextColor = ContextCompat.getColor(TextEditActivity.this, R.color.black);
                ViewGroup tooltip = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                int docFunctOffset = mIsPhone?0:EditorUtil.dipToPixel(TextEditActivity.this, 48.0F);

                String text = getResources().getString( R.string.document_fucntion_tooltip_msg );

                UiTooltipHelper.showToolTipView(TextEditActivity.this
                        , finalDocFunctionIcon
                        , null //nexticon
                        , tooltip
                        , Gravity.BOTTOM
                        , Gravity.NO_GRAVITY
                        , text
                        , nLayerColor
                        , nTextColor
                        , true
                        , mIsPhone
                        , docFunctOffset
                        , false);

                ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onToolTipClosed() {
                    }

                    @Override
                    public void onTooltipClicked() {
                        // NOP
                    }
                });
            }
        });
        return true;
    }

    /**
     * Same placement rules as the document-function tip, with the reward ad-free text;
     * onClosedRewardedDlg calls it when the ad-free state was removed.
     */
    protected boolean showTutorialRewardADfreeFunction()
    {
        if( false )
        {
            return false;
        }

        final View finalDocFunctionIcon;
        if( mIsPhone )
        {
            View actionbarIcon = actionBarIcon;
            if( null == actionbarIcon || actionbarIcon.isShown() )
                finalDocFunctionIcon = actionbarIcon;
            else
            {
                CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionbarIcon.isShown() +"]" );
                exceptionDocumentFunctionTutorial();
                return false;
            }
        }
        else
        {
            finalDocFunctionIcon = (View)actionBarIconlay;
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                int nLayerColor = ContextCompat.getColor(TextEditActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
                int nTextColor = ContextCompat.getColor(TextEditActivity.this, R.color.black);
                ViewGroup tooltip = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                int docFunctOffset = mIsPhone?0:EditorUtil.dipToPixel(TextEditActivity.this, 48.0F);

                String text = getResources().getString( R.string.reward_adfree_tooltip_msg );

                UiTooltipHelper.showToolTipView(TextEditActivity.this
                        , finalDocFunctionIcon
                        , null //nexticon
                        , tooltip
                        , Gravity.BOTTOM
                        , Gravity.NO_GRAVITY
                        , text
                        , nLayerColor
                        , nTextColor
                        , true
                        , mIsPhone
                        , docFunctOffset
                        , false);

                ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onToolTipClosed() {
                    }

                    @Override
                    public void onTooltipClicked() {
                        // NOP
                    }
                });
            }
        });
        return true;
    }

    private void updateToolbarMenu(){
    }

    /**
     * Shows the starred tip only when the favorite button exists and is on screen; the tip is
     * marked shown when the post runs.
     */
    protected  boolean showTutorialForFavorite()
    {
        ImageButton favoriteButton = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);
        if(favoriteButton == null || (favoriteButton != null && !favoriteButton.isShown())) {
            CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) + "]" );
            return false;
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                int nLayerColor = ContextCompat.getColor(TextEditActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
                int nTextColor = ContextCompat.getColor(TextEditActivity.this, R.color.black);
                ViewGroup tooltip = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                String text = getResources().getString( R.string.starred_tutorial );

                UiTooltipHelper.showToolTipView(TextEditActivity.this
                        , (View)favoriteButton
                        , null //nexticon
                        , tooltip
                        , Gravity.BOTTOM
                        , 2
                        , text
                        , nLayerColor
                        , nTextColor
                        , true
                        , mIsPhone
                        , 0
                        , false);

                ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onToolTipClosed() {

                    }

                    @Override
                    public void onTooltipClicked() {

                    }
                });
            }
        });
        return true;
    }

    /**
     * Fallback when the document-function tip cannot be placed: the favorite tip is tried if it
     * has not been shown.
     */
    private void exceptionDocumentFunctionTutorial()
    {

        CMLog.d("tutorial", "exceptionDocumentFunction()" );

        if( !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() )
        {
            showTutorialForFavorite();
        }
    }


    /**
     * No banner while the IME is showing.
     */
    @Override
    public void showBanner() {
        if( EditorUtil.isIMEShowing(this) ) {
            CMLog.e( "BANNER_ADV", "UxTextEditorActivity - showBanner() - isIMEShowing : [TRUE]" );
            return;

        }
        super.showBanner();
    }
    /**
     * Reuses one progress dialog, creating it on first use, and retitles it before showing.
     */
    public void showLoading(String title, String message, boolean able) {

        if( null == m_progressDialog ) {
            m_progressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
        }

        TextEditActivity.this.m_progressDialog.setTitle(title);
        TextEditActivity.this.m_progressDialog.setMessage(message);
        TextEditActivity.this.m_progressDialog.setCancelable( able );
        TextEditActivity.this.m_progressDialog.show();
    }

    public void hideLoading() {
        if( null != m_progressDialog ) {
            m_progressDialog.dismiss();
        }
    }

    @Override
    public boolean isNewTemplateFile() {
        return false;
    }

    /**
     * The team-file constraint applies only to B2B users with a saved document in PoLink storage;
     * new and template files are exempt.
     */
    public boolean isConstraintTeamFile() {
        if(PoLinkUserInfo.getInstance().isB2BUser() == false) return false;

        if((isNewFile() ||isNewTemplateFile()))
            return false;

        if (getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink)) {

            return true;
        }
        return false;
    }

    @Override
    public void OnShowOpenAnimationStart() {

    }

    @Override
    public void OnShowOpenAnimationFinish() {

    }

    /**
     * Offline, cached permissions are used straight away; online a loading dialog shows until
     * OnTeamPropertiesResult.
     */
    public void requestTeamFileProperties(int action) {

        if(!DeviceUtil.isNetworkEnable(this)){
            OnTeamPropertiesResult(getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), action);
            return;
        }
        showLoading("", getString(R.string.string_progress_loading), false);
        mServiceInterface.requestGetTeamProperties(action);
    }

    /**
     * Action 1 belongs to the save manager. For 2, 3 and 4 both permissions must be true to share,
     * send a link or send the file; otherwise a team-plan block dialog shows.
     */
    @Override
    public void OnTeamPropertiesResult( boolean externalFilePermission, boolean externalSharePermission, int action) {
        hideLoading();

        if(action == 1){ //if this action checking permission of saving file,processed in mSaveManager;
            mSaveManager.onPropertiesResult(externalFilePermission, externalSharePermission, action);
            return;
        }
        if(externalFilePermission && externalSharePermission){
            if(action == 2)
                showShareDialog();
            else if(action == 3)
                sendShareLink();
            else if(action == 4)
                sendFile();
        }
        else
            showTeamFileNotShareDialog();
    }

    private void showTeamFileNotShareDialog() {
        DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.team_plan_block_share),getString(R.string.confirm), null ,null,false, null).show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

    }

    @Override
    public void removeFocusFromDocument() {

    }


    @Override
    public void onSwapGuestLogin() {

    }

    @Override
    public void onDisMissDlg() {

    }

    /**
     * Closing the ad dialog ends the session: autosave copy removed, close logged, activity
     * finished.
     */
    @Override
    public void closedAdDlg() {
        mSaveManager.deleteAutoSavedFile();
        // close document log.
        DocumentLogManager.getInstance().recordDocCloseLog();
        finish();
    }

    @Override
    protected void onInterstitialAdClosed() {
        showRewardAdFreeDialog(true);
    }

    @Override
    protected void showRewardAdFreeDialog(boolean isManualClick) {
        mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
    }

    @Override
    public void onRewardedSuccess() {
        if (PoLinkServiceUtil.isRemainAdFreeTime(getApplicationContext())) {
            super.onRewardedSuccess();
        }

        // The stored ad-free time is divided by 60 with integer division for the toast, e.g. 7200
        // becomes 120; the base reward handling runs only while ad-free time remains.
        int removeAdTime = RewardedAdData.getRemoveAdTime(mContext);
        removeAdTime /= 60;
        String strMsg = mContext.getString(R.string.success_reward_adfree, removeAdTime);

        Toast.makeText(mContext, strMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClosedRewardedDlg(boolean removeAdFree) {
        // 애드프리 관련 튜토리얼을 띄워주기 위해 상태값 받아서 처리함.
        if(removeAdFree) {
            showTutorialRewardADfreeFunction();
        }
    }

    /**
     * ScreenShot
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void ScreenCaapture()
    {
        // Phones hide the ribbon contents, then after 500 ms the capture permission screen is
        // requested with code 500; onActivityResult hands an approved result to
        // onResultScreenCapture.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if(mIsPhone) {
                mRibbonProvider.showRibbonContents(false);
            }
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {

                    MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if(mgr != null) {
                        startActivityForResult(mgr.createScreenCaptureIntent(), 500);
                    }
                }
            },500);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void onResultScreenCapture(Intent data)
    {
        MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if(mgr==null) return;

        // Captures the full real screen size into a one-image RGBA ImageReader through a virtual
        // display; the first available image is saved as a JPEG under Pictures.
        final MediaProjection projection = mgr.getMediaProjection(-1, data);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        final int width = size.x, height = size.y;
        final int density = getResources().getDisplayMetrics().densityDpi;
        final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay virtualDisplay =
                projection.createVirtualDisplay(getString(com.zaldavan.link.R.string.app_name), width, height,
                        density, 24, imageReader.getSurface(), null, null);

        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {

                Image image = imageReader.acquireLatestImage();
                if(image != null) { // 이미지 생성에 실패 할수 있으므로 체크 필요함
                    FileOutputStream out = null;
                    try{
                        // 바로 리소스 제거
                        imageReader.setOnImageAvailableListener(null, null);
                        projection.stop();
                        virtualDisplay.release();

                        // Let's create a bitmap from the data in the image generated by matching the phone screen
                        Image.Plane[] planes = image.getPlanes();
                        ByteBuffer buffer = planes[0].getBuffer();
                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        // Rows can be padded: e.g. width 1080, pixelStride 4 and rowStride 4352
                        // give rowPadding 32 bytes, so the bitmap is 1088 px wide and then cropped
                        // back to 1080.
                        int rowPadding = rowStride - pixelStride * width;
                        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);
                        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                        image.close();

                        // Directory creation
                        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Office Editor";
                        File path = new File(dir);
                        if(!path.isDirectory())
                        {
                            path.mkdirs();
                        }

                        // directory creation check
                        if(path.exists() && path.isDirectory()) {

                            // The file name carries the local date and time to the second in the
                            // form capture-yyyyMMdd_HHmmss.jpg.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                            String strdata = sdf.format( new Date() );
                            // File name generation
                            String str = dir + File.separator + "capture-"+ strdata +".jpg";

                            out = new FileOutputStream(str);
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();

                            String strmsg = dir + " " + getString(R.string.cm_Screencapture);
                            Toast.makeText(getBaseContext(), strmsg, Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        Toast.makeText( getBaseContext(), R.string.string_common_filesave_resultmsg_error, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }finally {
                        // The image and reader are closed on every path, and the stream when it
                        // was opened.
                        image.close();
                        imageReader.close();
                        // Release the write stream
                        if( out!=null ) {
                            try {
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, null);
    }

    /**
     * Bookmark jump task: the constructor marks loading on the caller's thread, run reloads the
     * file buffer in the background, and the UI half puts the current block on screen and hides
     * the bookmark panel.
     */
    private class MoveBookMark implements Runnable
    {
        private final int nCurCaretPos;
        private final String strFilePath;

        MoveBookMark( int nCurCaretPos, String strPath )
        {
            this.nCurCaretPos = nCurCaretPos;
            this.strFilePath = strPath;
            mEditText.setLoadingProgress(true);
            mTextBookMark.setLodingIcon(true);
        }

        private void setTextToBlock()
        {
            String strTxt =  mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

            // Inserting is enabled only at caret 0 on an empty last block; every other case
            // disables it.
            if( nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() && strTxt.equals("") )
                mEditText.setEnableInsert(true);
            else
                mEditText.setEnableInsert(false);

            mEditText.setText( strTxt );

            if( TextEditActivity.this.getEditable() ) // 북마크를 클릭해도 읽기전용에서는 포커스를 주지않아야함.
            {
                if( nCurCaretPos == 0 )
                    mEditText.setSelection(0);

                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            }
            else
            {
                TextEditActivity.this.mKeypadHandler.postDelayed( new Runnable()
                {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500L );
            }

            mEditText.addBoundBlockText( mEditText.getCurBlock() );
            mEditText.setCurBlockBound();
        }

        @Override
        public void run()
        {
            // A NegativeArraySizeException while reading ends the task without the UI step.
            try {
                mEditText.getTextBufferManager().initBufferFromFile( strFilePath );
                mEditText.getTextBufferManager().loadBuffer( mEditText.getCurBlock() );
            }
            catch (NegativeArraySizeException e ){
                return;
            }

            mUiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    setTextToBlock();
                    mEditText.setLoadingProgress(false);
                    mTextBookMark.setLodingIcon(false);
                    TextEditActivity.this.hideTextBookMark();
                }
            });
        }
    }

    //File Open 시 진행화면
    private class OpenProgress implements Runnable {
        /**
         * File-open task. The constructor runs on the caller's thread and shows progress; run
         * reads the buffer in the background, then the UI half fills the control, closes progress,
         * clears the changed flag, starts sync and usage reporting, and runs any pending search.
         * This flag is set when the user cancels.
         */
        private boolean isLoadingCanceled = false;
        private final int nCurCaretPos;
        private final String strFilePath;

        /**
         * The third argument chooses the cancellable dialog (true, from directChangeEncoding or a
         * progress open) or the DocumentOpenProgress screen (false).
         */
        OpenProgress(int pos, String filePath, boolean sharedFile) {
            nCurCaretPos = pos;
            strFilePath = filePath;
            String displayFileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            if (sharedFile) {
                m_progressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
                m_progressDialog.setTitle(displayFileName);
                m_progressDialog.setMessage(mContext.getString(R.string.string_progress_loading));
                m_progressDialog.setCanceledOnTouchOutside(false);
                m_progressDialog.setCancelable(true);
                m_progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isLoadingCanceled)
                            mEditText.prepareDocumentClose(true);
                    }
                });
                // Cancelling stops the loader, marks the load cancelled and finishes the activity;
                // the cancel listener runs before the dismiss listener, so
                // prepareDocumentClose(true) is skipped then.
                m_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        m_openProgressService.shutdownNow();
                        isLoadingCanceled = true;
                        ((TextEditActivity) mContext).finish();
                    }
                });
                m_progressDialog.show();
            } else {
                mDocumentOpenProgress = new DocumentOpenProgress(TextEditActivity.this);
                mDocumentOpenProgress.show();
            }

            mEditText.setLoadingProgress(true);
        }

        /**
         * Puts the current block's text into the control under the same rules as MoveBookMark:
         * insert enabled only at caret 0 on an empty last block, caret set only when editable, and
         * read-only documents lose focus 500 ms later.
         */
        private void setTextToBlock() {
            String strSetText;

            strSetText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

            if (nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() && strSetText.equals("")) {
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }

            mEditText.setText(strSetText);

            if (getEditable()) {
                if (nCurCaretPos == 0)
                    mEditText.setSelection(0);

                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
                mKeypadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500);
            }

            mEditText.addBoundBlockText(mEditText.getCurBlock());
            mEditText.setCurBlockBound();
        }

        //파일 오픈 하자 마자 검색할 경우
        private void startFindMode() {
            // Runs only when the intent carried a search-key: the find bar opens with that text
            // and searches once.
            if (mSearchManager.getSearchKey() != null) {
                if (mSearchManager.getCallBack() == null)
                    mSearchManager.setCallback(new UiTextFindCallback(TextEditActivity.this));

                UiTextFindCallback findCallback = mSearchManager.getCallBack();
                startActionMode(findCallback);
                findCallback.setFindText(mSearchManager.getSearchKey());
                findCallback.find(mSearchManager.getSearchKey(), true);
            }
        }

        private void syncFileLocalToPoLink() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    //Local -> Polaris 자동 저장 On 일 경우 Background에서 Upload 실행 (외부 연동된 파일인 경우에만)
                    if (getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
                        FmFileDomain.instance().createOperator(TextEditActivity.this, FmOperationMode.PoLink).initializePath();

                        // Names FmFileUtil rejects get a dialog, names over 80 characters a length
                        // confirmation; otherwise the local file is synced and, for non-guests,
                        // the target storage and upload path switch to PoLink.
                        if (!FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath))) {
                            showNotAvailableFileNameDialog();
                        } else if (FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80) {
                            showFileLimitSaveConfirm();
                        } else {
                            String tempUploadPath = getServiceInterface().SyncFileLocalToPoLink();
                            if (!TextUtils.isEmpty(tempUploadPath)) {
                                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                                    getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
                                    getServiceData().setUploadPath(tempUploadPath);
                                }
                                checkShareIcon();
                                checkShowFavoriteButton();

                                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                                    if (getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption()) {
                                        showSyncInfoDialog();
                                    }
                                }
                            }
                        }
                    } else if (!getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        // Local에서 바로 열때 FileHistory Save
                        FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath));
                        getServiceInterface().setLastAccessTime(item, FmOperationMode.LocalStorage);
                    }

                    // Inflow route priority: opened by another app, then new, then not the user's
                    // file, otherwise the user's own.
                    if (m_bExcuteByOtherApp) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
                    } else if (mSaveManager.isNewFile()) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
                    } else if (!getServiceData().isMyFile()) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
                    } else {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
                    }

                    invalidateOptionsMenu();
                }
            });
        }

        @Override
        public void run() {
            try {
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                return;
            }

            mUiHandler.post(new Runnable() {
                public void run() {
                    setTextToBlock();

                    if (m_progressDialog != null && m_progressDialog.isShowing())
                        m_progressDialog.dismiss();

                    if (mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing()) {
                        mDocumentOpenProgress.dismiss();

                        if (m_bExcuteByOtherApp) {
                        }
                    }

                    // Records 1 when content usage was already exceeded when the document opened,
                    // else 0.
                    misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;

                    mEditText.setChanged(false);

                    syncFileLocalToPoLink();

                    mEditText.setLoadingProgress(false);
                    // Message 0 through mKeypadHandler hides the keyboard 300 ms later for
                    // existing files and leaves new files alone.
                    mKeypadHandler.sendEmptyMessageDelayed(0, 300);

                    startFindMode();

                    IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));

                    // MegaStudy 앱 사용자 대상 Ad Free 유도 팝업
                    if (m_bExcuteByOtherApp && DeviceUtil.isExistMegaStudyApp(mContext) && !getIntent().getBooleanExtra("fromPolarisViewer", false)) {
                        showRewardAdFreeDialog(true);
                    }

                    // 푸시 알림 수신 여부 동의 팝업
                    if (m_bExcuteByOtherApp) {
                        showAgreePushReceiveDialog();
                    }
                }
            });
        }
    }

    /**
     * Undo or redo task: the constructor shows a non-dimming, non-cancellable dialog on the
     * caller's thread, run calls undo or redo in the background, and the UI half applies a
     * position other than -1, closes the dialog and refreshes the buttons outside TTS and search.
     */
    private class UndoRedoProgress extends Thread {
        private int pos;
        private ProgressDialog pd = null;
        private final boolean undo;

        UndoRedoProgress(boolean unDo) {
            undo = unDo;
            pd = new ProgressDialog(TextEditActivity.this);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);

            if (undo) pd.setMessage(getResources().getString(R.string.string_contextmenu_object_undo));
            else
                pd.setMessage(getResources().getString(R.string.string_contextmenu_object_redo));

            pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pd.show();
            mEditText.setLoadingProgress(true);
        }

        public void run() {
            if (undo) pos = mEditText.undo();
            else
                pos = mEditText.redo();
            mUiHandler.post(new Runnable() {
                public void run() {
                    if (pos != -1) {
                        mEditText.undoRedoViewProcess(pos);
                    }
                    pd.dismiss();
                    mEditText.setLoadingProgress(false);

                    if (mEditText.hasAnyUndoRedo() && !isTTSMode() && !getSearchMode())
                        updateUndoRedoOptionMenu();
                }
            });


        }
    }

    //Error Code
    public interface SAVE_ERROR_CODE {
        int SDCARD_NOT_FOUND = 1;
        int WRITE_NOT_ALLOWED = 2;
        int IOEXCEPTION = 3;
        int INTERNAL_ERROR = 4;
    }

    //Key Pad 상태
    public interface SHOW_KEYPAD {
        /**
         * Values match mKeypadHandler's what codes: 4 shows the keyboard when editable, 5 hides
         * it.
         */
        int OPEN = 4;
        int CLOSE = 5;
    }
}
