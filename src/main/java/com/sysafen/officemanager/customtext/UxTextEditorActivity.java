/*
 * Hosts a plain-text editor screen around one EditCtrl, which keeps the text in numbered blocks
 * backed by a buffer file, and connects it to separate managers for saving, searching,
 * preferences, quick scrolling and text-to-speech through anonymous listener objects. Opening
 * checks permission and detects the charset from a sample of at most 1024 bytes on the calling
 * thread. An OpenProgress task on a one-thread executor then fills the buffer and posts the
 * visible block back through mUiHandler. Saving goes through UiTextEditorSaveManager, and
 * mSaveListener.onSaveComplete picks the next step from the SAVETYPE: upload, close, email or
 * nothing. Keyboard visibility runs through mKeypadHandler messages, key and touch events reset
 * the auto-save timer, and finish() removes the message and push listeners registered in
 * setTalkPlusListener.
 */
package com.sysafen.officemanager.customtext;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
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
import com.zaldavan.common.TargetScreenDpi;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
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
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafCopyThread;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.officemanager.customtext.listener.UiTextEditorSaveListener;
import com.officedocument.word.docx.document.viewer.R;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.officemanager.actioncontrol.accessory.MouseHandler;
import java.io.IOException;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.saf.SafHelper;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.officemanager.actioncontrol.accessory.ALog;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.manager.TTSManager;
import com.sysafen.sub.action.LeoAction;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.ActionMode;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.util.text.CharsetDetector;
import com.privenex.util.text.CharsetMatch;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Executors;
import android.app.Fragment;
import android.graphics.Color;
import android.view.ViewStub;
import android.widget.CheckBox;
import com.privenex.common.EvShareHalper;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileInfoActivity;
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
import android.view.Window;
import android.view.WindowManager;
import com.privenex.datamining.PoDataMiningEnum;
import com.sysafen.filemanager.FmFileDomain;

/**
 * Implements many listener interfaces so that the helpers it creates (quick scroll, TTS, reward
 * controller, message panel, EditCtrl) can call back into this activity directly; most of those
 * callbacks forward to mEditText or to a manager.
 */
public class UxTextEditorActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {


	public static final int FLAG_ACTIONBAR_SAVE_EVENT = 0;
	public static final int FLAG_ACTIONBAR_SAVEAS_EVENT = 1;
	public static final int FLAG_ACTIONBAR_TTS_EVENT = 2;
	public static final int FLAG_ACTIONBAR_PRINT_EVENT = 3;
	public static final int FLAG_KEYPAD_SHOW_BEFORE_RESUME = 1;

	private static final int SHOW_KEYBOARD = 0;
	public static final int SHOW_FIND_MODE = 1;
	public static final int SHOW_REPLACE_MODE = 2;
	public static final int SHOW_TTS_MODE = 3;
	public static final int SIZE_EDIT_LIMIT = 30;

	/**
	 * Scratch image paths under the file-manager root; removeScreenTempFile deletes each one only
	 * when existFile finds it both readable and writable.
	 */
	private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.jpeg";
	private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_crop_temp.jpeg";

	protected ImageButton actionBarIcon;
	protected TextView actionBarTitle;
	protected LinearLayout actionBarIconlay;
	protected View mActionBarView;

	/**
	 * Together with misSaveAs and mSaveType, these flags are stored by onTempSaveComplete and
	 * later read by the -1555 branch of mUiHandler, which passes them to onSaveComplete once the
	 * copy result arrives.
	 */
	private boolean	mIsAutoSaveMode;
	private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
	/**
	 * Same object as this, typed as Activity; listeners and inner classes use it for
	 * startActivity, getDir, findViewById and the fragment manager.
	 */
	private Activity		mContext;
	protected RibbonProvider mRibbonProvider;

	/**
	 * The editor control; it owns the visible block, the undo/redo history, the changed flags and
	 * the caret, and almost every listener below reads or drives it.
	 */
	private EditCtrl		mEditText;

	private UiTextEditorPreference	mPreference;
	private UiTextEditorTTS mTTS;

	private UiTextFindCallback		mCallback;

	// 메세지 관련
	private CommunicationMessage				mMessage	= null;
	private DocumentOpenProgress	mDocumentOpenProgress;
	/**
	 * Set to this in onCreate only after init() returns; listener methods that go through it
	 * (showToast, getPaddingTop, isEditorMode, isSharedMyFile, hideSoftKeyboard) depend on that
	 * assignment having happened.
	 */
	private UxTextEditorActivity	m_oTextEditorActivity = null;
	/**
	 * Shared by showLoading/hideLoading and by OpenProgress, which replaces it with a new
	 * cancelable dialog for reloads that show a warning; hideLoading and OpenProgress's UI step
	 * dismiss whichever instance is current at that moment.
	 */
	private AppCompatProgressDialog			m_progressDialog;
	private AppCompatProgressDialog m_oWebProgressDialog;
	private UiTextEditorBookmarkFragment	mTextBookMark;

	/**
	 * Returned by getEncodingText; while it is null the auto-detect label string is returned
	 * instead.
	 */
	private String					mCurrentEncoding;
	/**
	 * Action-bar buttons looked up lazily in onPrepareOptionsMenu (menuFavorite also in
	 * checkShowFavoriteButton); each stays null until that first lookup, so most code that touches
	 * them checks for null first.
	 */
	private ImageButton menuUndo = null;
	private ImageButton menuRedo = null;
	private ImageButton menuTalk = null;
	private ImageButton menuFavorite = null;
	private ImageButton menuShare = null;

	private UiInlinePopup mInlinePopup;

	/**
	 * The new-message-count callback is registered in setTalkPlusListener and removed again in
	 * finish() or, for a destroy that is not a finish, in onDestroy.
	 */
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;
	protected TextView tvBadgeCount = null;   	// 메세지 관련 바인더
	private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener = null;
	private RewardedAdFreeController mRewardAdFreeController;
	/**
	 * Star timestamp taken from the intent's starredTime extra; checkShowFavoriteButton shows the
	 * filled icon when it is above 0, and updateStarredData rewrites it, 0 meaning not starred.
	 */
	private long mStarredTime;
	private String m_sToken;
	private String m_sPrinterId;
	private String mPrintDir = null;
	private boolean m_bProcessingError = false;
	private Dialog m_oShareDialog;
	/**
	 * Update time from key_updatetime; showAbout uses it when it is above 0 and otherwise falls
	 * back to the file's lastModified value.
	 */
	private long m_nUpdateTime;
	/**
	 * Set by beforeTextChanged when it has already reported a deletion to the editor, so that the
	 * following onTextChanged reports only the inserted characters and then clears it.
	 */
	private boolean m_bBeforeChange = false;
	/**
	 * Records in onPause that the IME was showing, so onResume can reopen it by sending message 4
	 * after 700 ms; onResume clears it again.
	 */
	private boolean m_bKeyboard = false;
	/**
	 * True between onResume and onPause; showSoftKeyboard, showBookMarkPosition and the bookmark
	 * auto-hide all do nothing while it is false.
	 */
	private boolean m_bResumed = false;

	private static final String URL_INFIX_WIKI = ".wikipedia.org/wiki/";
	private static final String URL_PREFIX_WIKI = "http://";
	private static final String BAIDU_SEARCH_QUERY = "http://www.google.com";

	/**
	 * Values 0, 1 and 2 match the nType cases handled in onSearch; 3 has no case there and falls
	 * to the default branch.
	 */
	private static final int SEARCH_BY_GOOGLE = 0;
	private static final int SEARCH_BY_WIKI = 1;
	private static final int SEARCH_BY_BAIDU = 2;
	private static final int SEARCH_BY_DICTIONARY = 3;

	private boolean misSaveAs;
	private UxOfficeBaseActivity.SAVETYPE mSaveType;
	/**
	 * File name used in open-error toasts; openFile sets it from the opened file and
	 * onChangeFielName sets it from a save-as name with ".txt" appended.
	 */
	private String mFileName = "";
	/**
	 * Location a restored copy came from, read from restore_original_path; onSaveComplete shows it
	 * in the saved-path toast for a plain (not save-as) save of a restored file.
	 */
	private String m_strRestoreOriginalFilePath;

	/**
	 * Created once in init() and never replaced, so most methods below call these managers without
	 * checking for null.
	 */
	private UiTextEditorSearchManager mSearchManager;
	private UiTextEditorSaveManager mSaveManager;
	private UiTextEditorQuickScroll mQuickScroll;

	private UiFileInfoFragment m_oFileInfoFragmentDialog;
	/**
	 * Intent values used by showAbout: the drive path is used when no upload path is set, the
	 * owner name when present (else the signed-in user's full name), and the file id for
	 * shared-create time.
	 */
	protected String m_sPoDrivePath = null;
	protected String m_sOwnerName = null;
	protected String m_sFileId = null;
	private ViewGroup m_rootViewPlaceholderUnused;
	/**
	 * ScrollView holding only the m_viewInScroll spacer; it does not react to touch and only
	 * mirrors the editor's position through adjustEditScroll.
	 */
	private ScrollView m_svEdit;
	private View m_viewInScroll;
	/**
	 * Set by openMessageFragment and cleared by OnOpenedMessageFragment (or at once for temporary
	 * users); onBackPressed ignores back presses while it is set.
	 */
	private boolean m_bBackpressLock = false;

	private ViewGroup mRootView;
	/**
	 * A new one-thread executor is created for each load or bookmark jump and shut down right
	 * after the task is submitted, so the task still runs and the thread ends afterwards; the load
	 * dialog's cancel calls shutdownNow on whichever executor this field holds.
	 */
	private ExecutorService m_openProgressService;
	/**
	 * Registered in init() for screen on and off broadcasts and unregistered in onDestroy.
	 */
	private BroadcastReceiver m_screenBroadcastReceiver;
	/**
	 * Single reused toast, created on the first showToast call.
	 */
	private Toast m_oToast = null;
	/**
	 * Last locale seen; onConfigurationChanged calls onChangeLocale only when the new
	 * configuration's locale differs from it.
	 */
	private Locale m_oLocaleType = null;
	/**
	 * Detectable charsets the runtime supports, in detector order; an encoding preference n above
	 * 0 selects entry n - 1, so preference 1 means the first entry and 0 means auto-detect.
	 */
	private ArrayList<String> m_AvailableCharsetList = null;
	/**
	 * Editable state read by getEditable; setEditable writes it last, after enabling or disabling
	 * the editor.
	 */
	private boolean mEditable = false;
	private UxUserPatternHelper m_oUserPatternHelper = null;
	/**
	 * Handler created in initControls on the main thread; background tasks post their UI work to
	 * it, and it also receives the -1555 save-result message.
	 */
	private Handler mUiHandler = null;

	/**
	 * Static defaults; initFile points both paths into the app-private directory when it exists,
	 * and because the fields are static the new values are shared by every instance of this class.
	 */
	private static String TEXT_BUF_FILE = "/sdcard/textbuf";
	private static String PATH_LINELIST = "/sdcard/Print_lineList";

	private boolean mIsActionMode = false;
	/**
	 * Callbacks EditCtrl makes into the activity: preference lookups, keyboard and IME flags,
	 * scroll synchronisation, undo/redo menu refresh, toasts and the TTS start position.
	 */
	EditCtrl.EditControllLitener mEditCtrlLitener = new EditCtrl.EditControllLitener()
	{
		@Override
		public void showScrollingPopup() {

			// Stores popup state 0 when the document is editable and 2 when it is read-only; the
			// value is only kept in m_nToastPopupState and read back through getToastPopupState.
			if(getEditable())
				setToastPopupState(0);
			else
				setToastPopupState(2);
		}

		@Override
		public void setShowSoftKeyBoard( boolean bShowSoftKeyBoard ) {
			// Only records the flag; the IME itself is shown or hidden by showSoftKeyboard and
			// hideSoftKeyboard, which also update this field.
			m_bShowSoftKeyboard = bShowSoftKeyBoard;
		}

		@Override
		public void setShowImmKeyboardSatate( boolean bIsShowImm ) {
			m_bIsShowImm = bIsShowImm;
		}

		@Override
		public boolean isShowSoftKeyBoard() {
			return m_bShowSoftKeyboard;
		}

		@Override
		public void onRefreshOptionsMenu()
		{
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

		@Override
		public String getTempFilePath()
		{
			// getDir with mode 0 (MODE_PRIVATE) returns the app-private directory of that name and
			// creates it if needed, so the null result occurs only when it still does not exist
			// afterwards.
			File file = new File( "polarisTextTmp" );
			final String pathString = file.getName();
			File dir = getDir(pathString, 0x0000);

			if (dir.exists())
				return dir.getPath();
			else
				return null;
		}

		@Override
		public void onScrollChanged( int l, int t, int oldl, int oldt )
		{
			// Keeps the outer ScrollView spacer and the quick-scroll thumb in step with the
			// editor's vertical offset t, then restarts the thumb's timer.
			adjustEditScroll( t );
			setScrollThumbTimer();
		}

		@Override
		public void onUpdateUndoRedoOptionMenu()
		{
			// Posted to mUiHandler, which belongs to the main thread, so the undo/redo buttons and
			// ribbon are updated there regardless of which thread EditCtrl calls from.
			mUiHandler.post( new Runnable()
			{
				@Override
				public void run()
				{
					updateUndoRedoOptionMenu();
				}
			});
		}

		@Override
		public void showToast( String msg )
		{
			m_oTextEditorActivity.showToast( msg, Toast.LENGTH_LONG);
		}

		@Override
		public void setPrefFontSize(int fontSize) {
			// The size is stored before the ribbon refresh so that updateRibbonUnitState reads the
			// new value.
			mPreference.setPrefFontSize(fontSize);
			/** ribbon fontsize update */
			if (mRibbonProvider != null) {
				mRibbonProvider.updateRibbonUnitState();
			}
		}

		@Override
		public int getPaddingTop() {
			// Returns the status-bar height when isStatusBar reports a positive value, otherwise
			// -1.
			return TargetScreenDpi.isStatusBar(m_oTextEditorActivity) > 0 ? TargetScreenDpi.isStatusBar( m_oTextEditorActivity ) : -1;

		}

		@Override
		public int getTTSStartingPosition() {
			return mTTS.getTTSStartingPosition();
		}

	};

	private boolean m_bShowSoftKeyboard = true;
	private boolean m_bIsShowImm = false;

	private EditGestureDetector m_EditGestureDetector = null;

	private int m_nToastPopupState = 0;

	/**
	 * Lets UiTextEditorPreference read document state and push settings back; an encoding change
	 * arrives as onDirectChangeEncoding, which reloads the whole file through
	 * directChangeEncoding.
	 */
	public UiTextEditorPreferenceListener mPreferenceListener = new UiTextEditorPreferenceListener()
	{

		@Override
		public void onSetEditorPreference( int command, int nParam1, int nParam2 )
		{
			setEditorPreference(  command,  nParam1,  nParam2 );
		}

		@Override
		public boolean isNewFile()
		{
			return mSaveManager.isNewFile();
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
		public int getCurBlock() {
			return mEditText.getCurBlock();
		}

		@Override
		public void onDirectChangeEncoding(int command) {
			directChangeEncoding(command);
		}

		@Override
		public void hideKeyBoard() {
			hideSoftKeyboard();
		}
	};

	/**
	 * Gives UiTextEditorSearchManager block-level access to the text: it can read any block by
	 * index, load blocks, select ranges and replace either in the live view or inside a stored
	 * block.
	 */
	UiTextEditorSearchListener m_searchListener = new UiTextEditorSearchListener()
	{

		@Override
		public void showLoadingProgress(boolean isShow) {
			// Hides the keyboard only when a progress indicator is being shown, not when it is
			// removed.
			mEditText.setLoadingProgress(isShow);
			if( isShow )
				hideSoftKeyboard();
		}

		@Override
		public void setSelectTextPosition(int index) {
			mEditText.setSelection(index);
		}

		@Override
		public void setSelectTextPosition(int selBegin, int selEnd) {
			mEditText.setSelection(selBegin, selEnd);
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
		public String getBlockTextToIndex(int index) {
			return mEditText.getBlockText(index);
		}

		@Override
		public int getBlockCount() {
			return mEditText.getBlockCount();
		}

		@Override
		public void OnReplaceAllStop() {
			mEditText.setUndoOneAction(false);
			// A one-block document is reloaded here, posted to the UI thread, once replace-all
			// ends; OnLoadBlockToIndex does the opposite and loads blocks only when there is more
			// than one.
			if (getBlockCount() == 1) {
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
			// Paired with OnReplaceAllStop, which turns the flag off again after the last
			// replacement.
			mEditText.setUndoOneAction(true);
		}

		@Override
		public void OnLoadBlockToIndex(int index) {
			if (getBlockCount() != 1) {
				mEditText.loadBlock(index);
			}
		}

		@Override
		public void OnReplaceText(int selStart, int selEnd, String strReplace) {
			// Delete followed by insert at selStart, bracketed by setUndoOneAction(true) and
			// (false) the same way replace-all is, then the changed flag is set; e.g. selStart 4,
			// selEnd 9 and "cat" replace five characters with three.
			mEditText.setUndoOneAction(true);
			mEditText.getText().delete(selStart, selEnd);
			mEditText.getText().insert(selStart, strReplace);
			mEditText.setUndoOneAction(false);
			mEditText.setChanged(true);
		}

		@Override
		public void OnReplaceText(int nCurBlock, int selStart, int selEnd, String strTarget, String strReplace) {
			mEditText.replaceSubBuffer( nCurBlock, selStart, selEnd, strTarget, strReplace);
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

	/************************************************************
	 * Save Listener
	 ************************************************************/

	public UiTextEditorSaveListener mSaveListener = new UiTextEditorSaveListener() {
		@Override
		public boolean isChanged() {
			return mEditText.isChanged();
		}

		@Override
		public void finishActivity() {
			// finish() runs here only when showEditorFinishAd returns false; when an ad is shown,
			// closing is left to the ad flow, as in closedAdDlg.
			if (!showEditorFinishAd()) {
				finish();
			}
		}

		@Override
		public void requestFocus() {
			mEditText.requestFocus();
		}

		@Override
		public void saveTextInfo(String strPassword) {
			mEditText.saveTextInfo(strPassword);
		}

		@Override
		public void onTempSaveComplete(boolean isAutoSaveMode, boolean isSaveAs, SAVETYPE saveType) {
			// The engine wrote to mEngineSavePath; SafCopyThread copies that file onto
			// m_strFilePath on the thread pool and is given mUiHandler, whose -1555 branch calls
			// onSaveComplete with the flags stored below or deletes the temp file on failure.
			SafCopyThread t =new SafCopyThread(mEngineSavePath, m_strFilePath, m_strFilePath, mUiHandler);
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

			mIsAutoSaveMode = isAutoSaveMode;
			misSaveAs = isSaveAs;
			mSaveType = saveType;
		}

		@Override
		public void onSaveComplete(boolean isAutoSaveMode, boolean isSaveAs, SAVETYPE saveType) {
			// Text info (bookmark) is uploaded for every save kind, before any of the branches
			// below.
			uploadBookMark();

			// auto save에 의한 저장은 "Saved to path" 토스트를 띄우지 않음
			if(!isAutoSaveMode)	{
					mEditText.setChanged(false);
					String path = null;

					// A plain save of a restored file reports the original location; otherwise the
					// first non-null of the upload path, m_strCurrentPath and the folder from
					// FmFileUtil.getPath(file path) is used, and null when all three are missing.
					if (mSaveManager.isRestoreFile() && !isSaveAs)
						path = m_strRestoreOriginalFilePath;
					else
						path = getServiceData().getUploadPath() != null ? getServiceData().getUploadPath(): getCurrentPath() != null ? getCurrentPath() : getFilePath() != null ? FmFileUtil.getPath(getFilePath()) : null;

					showSavePathToast(path);

			}

			// Records a save in the user-pattern history with the same mode value 12 used for open
			// and create.
			if( m_oUserPatternHelper != null )
				m_oUserPatternHelper.setUserPattern( UxUserPatternHelper.UserPatternMode.Save_All, 12 );

			updateUndoRedoOptionMenu();

			// The title is refreshed because a save-as may have changed m_strFilePath through
			// onChangeFilePath.
			actionBarTitle.setText(FmFileUtil.getFileName(m_strFilePath));
			if(mIsPhone)
				setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));

			// Message 5 hides the soft keyboard 300 ms later (see mKeypadHandler).
			mKeypadHandler.sendEmptyMessageDelayed(5, 300);

			if ( mEditText.hasAnyUndoRedo() )
				if ( isTTSMode() == false && getSearchMode() == false )
					updateUndoRedoOptionMenu();

			// usage log
			mServiceInterface.sendUsageDocSaved(mSaveMode, m_strFilePath);

			// SavingThenUpload: when startUpload returns false, the favorite button and its
			// one-time tooltip are handled now and m_eSavingType is reset; when it returns true,
			// nothing further happens in this branch.
			if (saveType == SAVETYPE.SavingThenUpload){
				// 저장 후 업로드.
				if (getServiceData().isSharedMyFile()) {
					m_isSharedFileSaved = true;
				}

				if(!getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()))
				{
					if (isSaveAs)
						getServiceData().setStarredDataTime(0L);
					checkShowFavoriteButton();
					// After saving to the inbox the favorite tooltip is shown at most while the
					// preference counter is 0 or less, and the counter is then raised by 1; user
					// level 5 and a pcOfficeCount above 0 skip it.
					if (misSaveToPoDriveInbox && menuFavorite != null && menuFavorite.getVisibility() == View.VISIBLE){
						String key = getPackageName() + "_preferences";

						if (PoLinkUserInfo.getInstance().getUserData().level != 5)
						{
							int nFavoriteClickCnt = PreferencesUtil.getAppPreferencesInt(UxTextEditorActivity.this, key, "FavoriteIconClicCount", 0);
							if (nFavoriteClickCnt <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
								showToolTip(menuFavorite, null, 2, false);
								PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, key, "FavoriteIconClicCount", nFavoriteClickCnt + 1);
							}
						}
						misSaveToPoDriveInbox = false;
					}
					m_eSavingType = SAVETYPE.None;
				}
			} else if (saveType == SAVETYPE.SavingUploadAndClose) {
				//저장(업로드) 후 문서 닫기
				if(!getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode()))
				{
					// Runs only when the upload did not start: a save-as clears the star time, the
					// read position is stored for a positive numeric file id that is not shared or
					// is the user's own, and the auto-saved copy is deleted.
					if (isSaveAs)
						getServiceData().setStarredDataTime(0L);
					checkShowFavoriteButton();
					m_eSavingType = SAVETYPE.None;

					// 읽은 위치 저장
					if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0 &&
							(getServiceData().isShared() == false || getServiceData().isMyFile() == true))
						getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());

					// Autosave 된 복제본 파일 삭제
					mSaveManager.deleteAutoSavedFile();

				} else {
					m_eSavingType = saveType;
				}

				// The activity closes whether or not the upload started; when it started,
				// m_eSavingType keeps the SavingUploadAndClose value.
				if (!showEditorFinishAd()) {
					finish();
				}
			} else if (saveType == SAVETYPE.SavingThenClose) {
				// 저장 후 닫기.
				if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0 &&
						(getServiceData().isShared() == false || getServiceData().isMyFile() == true))
					getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());

				// For local storage the file's last access time is recorded before closing.
				if( getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage )
				{
					FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath));
					getServiceInterface().setLastAccessTime(fileItem, FmOperationMode.LocalStorage);
				}

				// Autosave 된 복제본 파일 삭제
				mSaveManager.deleteAutoSavedFile();


				if (!showEditorFinishAd()) {
					finish();
				}
			} else if(saveType == SAVETYPE.SavingThenEmail)	{
				// A shared file owned by the user is marked as saved, then the saved file is
				// attached to an email through sendEmail.
				if (getServiceData().isSharedMyFile()) m_isSharedFileSaved = true;
				sendEmail();
			}

			// After a save-as the new copy belongs to the user, so the document becomes editable
			// even if the original was read-only.
			if (isSaveAs) {
				getServiceData().setMyFile(true);
				setEditable(true);
			}

			checkShareIcon();

			// Every completed save resets the save mode to 0; doSave sets 1 and the menu save-as
			// sets 2.
			setSaveMode(0);
		}

		@Override
		public void onSaveError(int result) {
			if(m_oUserPatternHelper != null)
				m_oUserPatternHelper.setUserPattern( UxUserPatternHelper.UserPatternMode.Save_Failed, 12 );
		}

		@Override
		public void onStartSaveProcess(String path, boolean isExcel, boolean isSaveAs, boolean isSaveBeforeSecurity) {
			// The auto-save timer is switched off around the engine save and initialised again
			// afterwards.
			EvAutoSaveProc.getInstance().TimerOff();
			mEditText.saveProcess(CommonContext.getApplicationContext(), path, isExcel, isSaveAs, isSaveBeforeSecurity);
			EvAutoSaveProc.getInstance().initializeTimer();
		}

		@Override
		public void onSaveProgress(boolean flag) {
			// When the progress ends (flag false), prepareDocumentClose(false) is called on the
			// editor.
			mEditText.setLoadingProgress(flag);
			if(!flag) {
				mEditText.prepareDocumentClose(false);
			}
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
		public void onChangeFilePath(String path) {
			// Called by the save manager when a save-as chooses a new path; later title and path
			// reads use it.
			m_strFilePath = path;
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
			return PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(), getServiceData().getFileRevision(), m_strFilePath);
		}

		@Override
		public void onChangeFielName(String fileName) {
			// Only the name is stored, with ".txt" appended; e.g. "notes" becomes "notes.txt".
			mFileName = fileName + ".txt";
		}

		@Override
		public boolean isSharedMyFile() {
			return m_oTextEditorActivity.getServiceData().isSharedMyFile();
		}

		@Override
		public boolean isEnableSave() {
			return !isFinishing();
		}

		@Override
		public void checkEmptyString() {
			// An empty document is given a single space before saving, so the saved file is never
			// zero characters.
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
		public void setSaveMode(int value) {
			// Stored in the base-class field mSaveMode, which onSaveComplete passes to the usage
			// log and upload calls.
			mSaveMode = value;
		}
	};

	/************************************************************
	 * Keypad Show/Handler
	 ************************************************************/
	Handler mKeypadHandler = new Handler() {
		// Runs on the main thread where the field was created; message codes follow SHOW_KEYPAD at
		// the end of this class.
		public void handleMessage(Message msg)
		{
			// Message 4 shows the keyboard only when editable; any other case hides it when the
			// message is 5 or the file is not new. Traced: 0 after loading an existing file hides
			// it, 0 for a new file does nothing, and 4 on a read-only existing file falls through
			// and hides it.
			if(msg.what == 4 && getEditable()){
				showSoftKeyboard();
			}
			else if(msg.what == 5 || mSaveManager.isNewFile() == false){
				hideSoftKeyboard();
			}
		}
	};

	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener()
	{
		@Override
		public void onPoLinkPushReceived( PoLinkHttpPushData oPushData )
		{
			// A MESSAGE push sets the badge from its count when present, then requests group data
			// from the last stored update time up to now in seconds; the 18/5 branch of
			// mPoLinkMessageCallback recomputes the badge from the result.
			if( mMessage != null && oPushData.pushType.equals("MESSAGE") == true )
			{
				if(TextUtils.isEmpty(oPushData.BadgeCount) == false)
					setBadgeCount(Integer.parseInt(oPushData.BadgeCount));

				int updatetime = PoLinkMessagePref.getLastGroupUpdatedTime();
				PoLinkMessageReqData reqdata = new PoLinkMessageReqData(18, 5);
				reqdata.addParam("p", 1);
				reqdata.addParam("c", 100);
				reqdata.addParam("maxt", (int)(System.currentTimeMillis()/1000));
				reqdata.addParam("mint", updatetime);
				reqdata.addParam("i", true);
				PoLinkMessageManager.getInstance().requestGroupAPI(reqdata);

			}
			else if ( oPushData.pushType.equals("ENDPDFCONVERT") == true ) {
				// A missing result extra defaults to "", so isSuccess is false instead of
				// throwing.
				final boolean isSuccess = oPushData.extras.getString("result", "").equals("SUCCESS");
				String pdfName = oPushData.extras.getString("pdfName");
				String extension = oPushData.extras.getString("ext");
				String message = isSuccess ? getString(R.string.noticeCompletePDFtoOffice, pdfName, extension) :
						getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName, extension);
				// The dialog's positive button opens the message panel in mode 0; both buttons and
				// the show itself are logged separately for success and failure.
				Dialog dlg = DlgFactory.createDefaultDialog(UxTextEditorActivity.this, getString(R.string.pdfToOfficeAlert),
						0,
						message,
						getString(R.string.confirm),
						getString(com.google.sample.castcompanionlibrary.R.string.cancel),
						"",
						false,
						new DialogListener(){

							@Override
							public void onClickDialogItem(boolean bPositive, boolean bCheck, boolean bSelected, int nValue) {
								if(bPositive)
								{
									openMessageFragment(0);
								}
								if(isSuccess){
									DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bPositive);
								} else {
									DocumentLogManager.getInstance().recordConversionFailPopUpClick(bPositive);
								}
							}

						});
				// Dismissing the dialog, by button or otherwise, records a page log entry.
				dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						DocumentLogManager.getInstance().recordPageLog();
					}
				});
				dlg.show();
				if(isSuccess){
					DocumentLogManager.getInstance().recordConversionComplatePopUpShow();
				} else {
					DocumentLogManager.getInstance().recordConversionFailPopUpShow();
				}
			}
		}
	};

	private final DialogListener mNotVerifyDialogListener = new DialogListener()
	{
		@Override
		public void onClickDialogItem(boolean positive, boolean checkState1, boolean checkState2, int checkId)
		{
			// Only the positive button sends the verification mail; cancel does nothing.
			if( positive == true )
				sendVerifyMail();
		}
	};

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
        CMLog.i("RestoreFile", "UxTextEditorActivity - onCreate()");

        setDocType(8);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_texteditor);
        mContext = this;

        // Without extras there is no file to open; super.finish() is used because this class's
        // finish() reads mEditText, mSaveManager and service data, none of which exist before
        // init().
        if (null == getIntent().getExtras()) {
            super.finish();
            return;
        }

        // init() creates the managers, opens the file and registers receivers; setCustomActionBar
        // below reads m_strFilePath, which init() sets through setValueFromIntent.
        init();


        mRootView = (ViewGroup)findViewById(R.id.frame_activity_word_editor);

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(mToolbar);

        setCtrlTabGroups(new int[] { R.id.frame_activity_word_editor } );

        // Assigned only after init(), so listener methods using it must not be called during
        // init().
        m_oTextEditorActivity = this;

        // INFO get orientation
        if (DeviceUtil.isPortrait(mContext))	m_nOrientation = 1;
        else												m_nOrientation = 2;

        m_oLocaleType = getResources().getConfiguration().locale;

        setCustomActionBar();

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) m_strFilePath = bundle.getString("key_filename");

        // This class overrides invalidateOptionsMenu to bind and refresh the custom action-bar
        // buttons.
        invalidateOptionsMenu();
        setTalkPlusListener();

        // The ribbon is created after the action bar and is told whether the document is new;
        // phones then get undo and find in the navigation bar.
        mRibbonProvider = new RibbonProvider(this, null, isNewFile());
        UiNavigationController.getInstance().setActivity(this);
        mRibbonProvider.initialize(8);
        mRibbonProvider.updateRibbonUnitState();

        if (mIsPhone) {
            initRibbonTabNavigationBarEvent();
        }

        // startTutorial runs 500 ms after creation and shows at most one tutorial.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startTutorial();
            }
        }, 500);

        // Listener for notice popups; the field is created once and reused if onCreate runs again
        // on the same object.
        if(mPoNoticePopListener == null)
        {
            mPoNoticePopListener = new PoNoticePopup.PoNoticePopupClickListener()
            {
                @Override
                public void onClickPCInstall(String strPath)
                {
                    // Requires a service connection; temporary accounts are sent to the
                    // email-change screen, others to the install screen with the entry path in
                    // KEY_ENTRY_PATH.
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
                    if (data != null)
                    {
                        // Landing-page codes: 7, 27 and 35 open payment with argument 2, 26 with 1
                        // and 39 with 0; 9 reuses onClickPCInstall with "PATH_PUSH"; 10 opens the
                        // URL in an external browser; 30 and 37 open settings; 31 opens the
                        // message panel; other codes do nothing.
                        switch (data.getLandingPage())
                        {
                            case 7:
                            case 27:
                                PaymentActivityLauncher.startPaymentActivity(UxTextEditorActivity.this, 0, 2, "Announce");
                                break;

                            // Install PC Office
                            case 9:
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
                                PaymentActivityLauncher.startPaymentActivity(UxTextEditorActivity.this, 0, 2, "Announce");

                                String autoOpenKey;
                                // Case 35 also logs a promotion event whose key is picked by
                                // device locale, checked in the order Korea, Japan, China, then a
                                // default.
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

        // The controller is created before the restore check below, which may show its dialog at
        // once.
        mRewardAdFreeController = new RewardedAdFreeController(this);
        mRewardAdFreeController.setRewardedAdFreeListener(this);

        // Reopens the reward dialog after the activity is recreated when onSaveInstanceState
        // recorded it as showing.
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
        // CLEAR_TOP brings an existing settings activity on the back stack to the front instead of
        // stacking a second one; the request code is 1000.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(intent, 1000);
    }

    private void startTutorial() {
        // At most one tutorial per call: the document-function tutorial first, and the favorite
        // guide only once the former has been shown.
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

        // New documents without a hardware keyboard get message 4 after 300 ms, which opens the
        // soft keyboard if the document is editable.
        if ( EditorUtil.isAccessoryKeyboardState(mContext) == false && mSaveManager.isNewFile())
        {
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = 1;
            mKeypadHandler.sendMessageDelayed(msg, 300);
        }
        // Badge is 1 for an unseen notice plus group new messages plus unread cowork items; e.g. a
        // notice, 3 messages and 2 unread gives 6.
        int count = (PoLinkServiceUtil.isNewNotice(this)) ? 1 : 0;
        count += PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() +
            PoLinkCoworkManager.getInstance().getData().getUnreadCount();

        setBadgeCount(count);

        setTitle();

        // The read position is requested only for a numeric file id above 0 on a file that is not
        // shared or is the user's own; the same test guards setReadPosition in finish() and
        // onSaveComplete.
        if( getServiceData().getFileId() != null &&
                !getServiceData().getFileId().equalsIgnoreCase("null") &&
                Long.valueOf(getServiceData().getFileId()) > 0 &&
                (!getServiceData().isShared() || getServiceData().isMyFile()))
        {
            getServiceInterface().requestReadPosition(getServiceData().getFileId());
        }
	}

	/**
	 * Order matters: the save manager and preferences exist before initControls hooks listeners
	 * that read them, the charset list is loaded before setValueFromIntent opens the file because
	 * getCharset indexes it, and initFile resets the buffer files before the open.
	 */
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
        initSeaerch();
        setValueFromIntent();

        // Auto-save is set up only after the file has been opened.
        mSaveManager.setAutoSave();
        createProgressDialog();

        initTTS();

        // Applies the stored preferences to the editor after TTS has been created.
        mPreference.setPreference();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);

        m_screenBroadcastReceiver  = new ScreenReceiver();
        registerReceiver(m_screenBroadcastReceiver, filter);

        mMessage = new CommunicationMessage((FrameLayout)findViewById(R.id.fl_message_fragment), getSupportFragmentManager(), (FrameLayout)findViewById(R.id.dimlayout), this);
        mMessage.setListener(this);
        // The message panel gets the open file with its storage type, ownership and shared flag.
        FmFileItem curFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        curFileItem.mStorageType = getServiceData().getOpenStorageType();
        curFileItem.isMyFile = getServiceData().isMyFile();
        curFileItem.shared = getServiceData().isShared();
        mMessage.setCurrentFileItem(curFileItem);
    }

    private void checkShowFavoriteButton() {
        // Guests and level-10 users leave the button untouched: it is not looked up, shown or
        // given listeners here.
        if (PoLinkUserInfo.getInstance().isGuestUser())
            return;

        if (PoLinkUserInfo.getInstance().getUserData().level == 10)
            return;

        if (menuFavorite == null)
            menuFavorite = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);

        // Restored files hide the star; others show it filled when mStarredTime is above 0 and
        // empty otherwise.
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

                // Any click marks the favorite guide tutorial as shown.
                if(ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() == false) {
                    ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
                }

                // For a saved, non-template document opened from PoServiceStorageType.PoLink
                // storage the click toggles the star; otherwise it warns when usage is exceeded or
                // else asks to save to the drive first.
                if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink &&  !isNewFile() && !isNewTemplateFile()) {
                    // Show the star tooltip once, while the document is not starred yet.
                    if (PoLinkUserInfo.getInstance().getUserData().level != 5 &&
                            getServiceData().getStarredDataTime() <= 0) {
                        // The star tooltip is shown at most while the counter is 0 or less and
                        // pcOfficeCount is 0 or less, and the counter is then raised by 1; with
                        // UiTooltipHelper.isShowToolTop true it waits 1 s first.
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

    /**
     * Toggles the star: a starred document (time above 0) is sent 0 and gets the empty icon, an
     * unstarred one is sent the current time and gets the filled icon. Local state, the icon and
     * mShouldUpdateStarred change only when setStarredTime returns 0.
     */
    private void updateStarredData()
    {
        int nResId = (getServiceData().getStarredDataTime() > 0) ? R.drawable.p7_ab_ico_favorites_n : R.drawable.p7_ab_ico_favorites_s;
        long starTime = (getServiceData().getStarredDataTime() > 0) ? 0 : System.currentTimeMillis();

        int nRet = getServiceInterface().setStarredTime(starTime);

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
		return mEditText.isChanged();
	}

	@Override
	public long getDocSize() {
		// Size comes from the file on disk, not from the editor's current text.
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

		// Unregistered on every destroy, matching the registration in init().
		if(m_screenBroadcastReceiver != null)
			unregisterReceiver(m_screenBroadcastReceiver);

		// When finishing, finish() has already stopped auto-save and detached the listeners, so
		// this is only done here for other destroys.
		if(!isFinishing())
		{
			mSaveManager.onStopAutoSave();

			if (mPoLinkNewMsgCountCallback != null) {
				PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
			}
			PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
		}

		// Tablets detach this activity from the navigation controller it was attached to in
		// onCreate.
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

		// Stored only when the text is unmodified and the file id is a positive number on a file
		// that is not shared or is the user's own.
		if( isDocModified() == false &&
			getServiceData().getFileId() != null &&
			!getServiceData().getFileId().equalsIgnoreCase("null") &&
			Long.valueOf(getServiceData().getFileId()) > 0 &&
			 (!getServiceData().isShared() || getServiceData().isMyFile()))
        {
            // The read position is stored when the file is closed.
            getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
        }

        if (mPoLinkNewMsgCountCallback != null) {
            PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
        }

        if (mPushListener != null) {
            PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
        }

        // Reports the document as closed to the usage manager before the auto-save stops.
        IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));

		// Auto-save is stopped before super.finish() so no timed save starts while the activity
		// closes.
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
        /**
         * Receives the screen on and off broadcasts registered in init(); onReceive takes no
         * action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void setCustomActionBar() {
        super.setCustomActionBar();

        // Guards against being called without extras: the auto-saved copy is deleted and the
        // activity closes.
        if (null == getIntent().getExtras()) {
            mSaveManager.deleteAutoSavedFile();
            finish();
            return;
        }

        int color = getResources().getColor(com.sysafen.sub.R.color.sodk_editor_header_other_color);

        ActionBar actionBar = getSupportActionBar();

        // The custom view is inflated once and reused on later calls; a version-preview layout
        // wins, then phone or tablet layouts.
        if (mActionBarView == null) {
            if (mServiceInterface.isVersionPreviewFile()) {
                mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_version_preview, null);
                mActionBarRootView = mActionBarView;
            } else if (mIsPhone) {
                mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_home, null);
            } else {
                mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
            }
        }
        // Phones have a document icon; tablets instead get a back button drawn with the
        // enabled-state drawable.
        actionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.actionbar_icon_lay);
        if (mIsPhone) {
            actionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.actionbar_icon);
        } else {
            final ImageButton backBtn = (ImageButton) actionBarIconlay.findViewById(R.id.actionbar_icon_back);
            if (backBtn != null) {
                backBtn.setImageDrawable(CommonControl.getEnableStateDrawable(this, com.zaldavan.uilibrary.R.drawable.abc_ic_ab_back_mtrl_am_alpha));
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

                // Phones open the document navigation; tablets treat the icon as close: an
                // editable document first goes through the save-as confirm (closing deferred as
                // SavingThenClose), then text info is uploaded, the auto-saved copy deleted and
                // the activity closed or an ad shown.
                if (mIsPhone) {
                    showDocNavigation();
                } else {
                    if (mEditText != null && getEditable()) {
                        mEditText.moveToScroll();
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
                return true;
            }
        });

        if (null != actionBarIcon) {
            actionBarIcon.setVisibility(View.VISIBLE);
            actionBarIcon.setImageDrawable(getDocumentFormatIcon());
        }
        // Replaces the default title with the custom view filling the bar, aligned left and
        // centered vertically.
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @SuppressWarnings("deprecation")
    private void initControls() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout rl = new LinearLayout(this);
        rl.setLayoutParams(params);

        // An 8-px-wide spacer whose height adjustEditScroll sets to the editor's scroll height,
        // giving the outer ScrollView content of that height to scroll.
        android.widget.LinearLayout.LayoutParams vParams = new android.widget.LinearLayout.LayoutParams(8, LinearLayout.LayoutParams.WRAP_CONTENT);

        m_viewInScroll = new View(this);
        m_viewInScroll.setBackgroundColor(0xf3f3f3);
        m_viewInScroll.setLayoutParams(vParams);
        rl.addView(m_viewInScroll);

        m_svEdit = (ScrollView) findViewById(R.id.svEdit);
        m_svEdit.addView(rl);
        // Returning true consumes every touch, so the user cannot drag this ScrollView; it moves
        // only through adjustEditScroll.
        m_svEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mEditText = (EditCtrl) findViewById(R.id.et_main);
        mEditText.setEditControllLitener(mEditCtrlLitener);
        m_EditGestureDetector = new EditGestureDetector(this, mEditText);
        // IME_FLAG_NO_EXTRACT_UI stops the IME from replacing the editor with a full-screen
        // extract view in landscape.
        mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mEditText.initialize(this, m_EditGestureDetector);
        mEditText.newInfo();
        mEditText.setOnKeyPreImeListener(this);

        // The inline popup is tied to the editor and is rebuilt by showToastPopup for each type.
        mInlinePopup = new UiInlinePopup(this, mEditText);

        setOnMouseRightButtonClickListener(mEditText, new MouseHandler.OnMouseRightButtonClickListener() {
            @Override
            public boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent event) {
                mEditText.onMouseRightButtonClick(x, y);
                return true;
            }
        });

        // Made on the main thread, so everything posted to it runs there; background tasks hand UI
        // work back through it.
        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // file save result
                    case -1555: {

                        // arg1 0 means the copy succeeded and onSaveComplete runs with the stored
                        // flags; any other value shows an error toast, deletes the engine temp
                        // file if it exists and clears mEngineSavePath.
                        if (msg.arg1 == 0) {
                            mSaveListener.onSaveComplete(mIsAutoSaveMode, misSaveAs, mSaveType);
                        } else {
                            showToast(getString(R.string.string_common_filesave_resultmsg_error), Toast.LENGTH_SHORT);

                            File file = new File(mEngineSavePath);
                            if (file.exists()) {
                                file.delete();
                            }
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


    /**
     * Reads every intent extra the editor needs, decides editability and then opens the file as
     * its last step.
     */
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

        // For a restore, restore_file_id replaces file_id and the save manager records the current
        // path as the restore file path.
        if (bundle.getBoolean("open_restore_file", false)) {
            setFileId(bundle.getString("restore_file_id", null));

            m_strRestoreOriginalFilePath = bundle.getString("restore_original_path", null);
            mSaveManager.setRestoreFilePath(m_strFilePath);

        }
        // Editable only for the user's own file that is not a version preview and while usage is
        // not exceeded; e.g. a shared file or a version preview is always read-only here.
        if (getServiceData().isMyFile() && !getServiceData().isVersionPreviewFile()) {
            if (isUsageExceeded()) {
                setEditable(false);
            } else {
                setEditable(true);
            }
        } else {
            setEditable(false);
        }
        // The text watcher is added after editability is set.
        setEditTextChangedListener();

        if (mSearchManager != null) {
            mSearchManager.setSearchKey(bundle.getString("search-key"));
        }

        // Passes the new, web, preview-temp, restore and restore-new flags, each defaulting to
        // false, together with the original restore path.
        mSaveManager.setFileInfo(bundle.getBoolean("new_file", false),
                bundle.getBoolean("web_file", false),
                bundle.getBoolean("preview_temp_file", false),
                bundle.getBoolean("open_restore_file", false),
                bundle.getBoolean("restore_new_file", false),
                m_strRestoreOriginalFilePath);

        mSaveManager.setOpenStorageType(getServiceInterface().getOpenServiceStorageType());

        // The file is opened last, after the save manager's flags and storage type are in place,
        // because openFile branches on isNewFile.
        openFile(m_strFilePath, false);
    }

    /**
     * Points the buffer and line-list paths into the app-private directory, recreates an empty
     * buffer file and deletes any line-list file, so each open starts from empty files.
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

        final File file = new File(TEXT_BUF_FILE);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        final File llfile = new File(PATH_LINELIST);
        if (llfile.exists()) {
            llfile.delete();
        }
    }


    /**
     * Registers the badge callbacks and the push listener; finish() and onDestroy remove the count
     * callback and the push listener.
     */
    protected void setTalkPlusListener() {
        mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
            @Override
            public void onGroupNewMsgCount(int nmc, int unc) {
                // Badge shows new messages plus unread items; e.g. nmc 4 and unc 1 show 5.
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
                // Only result code 0 is handled: 18/5, the request mPushListener sends, recomputes
                // from cached counts, and 18/14 uses the counts carried in the response.
                if (resData.getResult().resultCode == 0) {
                    if (reqData.getAPICategory() == 18
                            && reqData.getSubAPICategory() == 5) {
                        int groupNewMessageCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
                        int unreadDocCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
                        setBadgeCount(groupNewMessageCount + unreadDocCount);
                    } else if (reqData.getAPICategory() == 18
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
    public void onConfigurationChanged(Configuration newConfig) {
        // m_nOrientation holds 1 or 2 from onCreate, the same values as Configuration's portrait
        // and landscape, so the raw field compares directly with newConfig.orientation.
        if (m_nOrientation != newConfig.orientation) {
            m_nOrientation = newConfig.orientation;
            onChangeOrientation(m_nOrientation);
        }
        // When no locale was recorded yet, the new one is stored without calling onChangeLocale.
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
        // Search mode 1, or any mode on a read-only document, ends in setModeChange(false), which
        // sets mode 1; mode 2 on an editable document re-enters replace, and mode 0 on an editable
        // document is left alone.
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

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Refreshes the title and forwards the new orientation to the find bar, ribbon and reward
     * controller before the base class handles it.
     */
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

        // An open find bar is rebuilt for the new locale: it gets onLocale, is finished, and a new
        // action mode starts with the same callback.
        if (mSearchManager != null) {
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
        // Any menu open or close pops every entry of the framework fragment back stack, so panels
        // added there, such as the bookmark, close.
        while (getFragmentManager().getBackStackEntryCount() > 0) {
              getFragmentManager().popBackStackImmediate();
        }

    }

    private void setEditTextChangedListener() {

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A deletion already reported by beforeTextChanged is not reported again: the
                // removed count is passed as 0.
                if (m_bBeforeChange) {
                    mEditText.changedText(s, start, 0, count);
                    m_bBeforeChange = false;
                } else {
                    mEditText.changedText(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only deletions (count above after) entirely inside the current block's bounds
                // are reported early, and only while getEnableInsert is true. Example: replacing 5
                // characters at 10 with 2 reports 10, 5 removed here, then 10, 0 removed, 2 added
                // in onTextChanged.
                if (mEditText.getEnableInsert()) {
                    if (count > after) {
                        if (mEditText.getBlockStartOffset() <= start && (start + count) <= mEditText.getBlockEndOffset()) {
                            m_bBeforeChange = true;
                            mEditText.changedText(s, start, count, 0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // On a change, tablets show the undo and redo buttons and the auto-save countdown
                // restarts; the enabled state of those buttons is refreshed after every edit.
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


    /**
     * Esc closes one layer per press in the order back-stack fragment, message panel, ribbon;
     * otherwise the base class handles it. Unlike onBackPressed it never starts closing the
     * document.
     */
    @Override
    public boolean onEscPressed() {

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

        // One layer closes per press: the document drawer, then (unless locked while a message
        // fragment opens) a back-stack fragment, the message panel, the ribbon.
        if (closeDocumentDrawer()) {
            return;
        }

        if (m_bBackpressLock) {
            return;
        }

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

        // An editable document may defer closing to the save-as confirm, which sets
        // SavingThenClose so onSaveComplete finishes later.
        if (mEditText != null && getEditable()) {
            mEditText.moveToScroll();
            if (mSaveManager.saveAsConfirm()) {
                m_eSavingType = SAVETYPE.SavingThenClose;
                return;
            }
            uploadBookMark();
        }

        // When an ad is shown, the auto-saved copy is kept and default back handling is skipped.
        if (!showEditorFinishAd()) {
            mSaveManager.deleteAutoSavedFile();
            super.onBackPressed();
        }
    }

    /**
     * Calls onPrepareOptionsMenu itself whenever a menu exists, so the custom action-bar buttons
     * are bound and refreshed before the framework rebuilds the menu.
     */
    @Override
    public void invalidateOptionsMenu() {
        if (m_oMenu != null) {
            onPrepareOptionsMenu(m_oMenu);
        }
        updateToolbarMenu();

        super.invalidateOptionsMenu();
    }

    /**
     * Constructed on the UI thread, where it shows a non-cancelable dialog and flags the editor as
     * loading; run() loads the buffer on its own thread and posts the dismissal to mUiHandler.
     */
    private class BufferProgress extends Thread {

        private ProgressDialog m_progressDialog = null;

        BufferProgress() {
            m_progressDialog = new ProgressDialog(UxTextEditorActivity.this);
            m_progressDialog.setCancelable(false);
            m_progressDialog.setCanceledOnTouchOutside(false);
            m_progressDialog.setMessage(getResources().getString(R.string.string_progress_loading));
            m_progressDialog.show();
            mEditText.setLoadingProgress(true);
        }

        @Override
        public void run() {
            mEditText.loadBuffer();

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    m_progressDialog.dismiss();
                    mEditText.setLoadingProgress(false);
                }
            });
        }
    }

    /**
     * Binds each action-bar button once (the null checks) and refreshes the favorite button on
     * every call; undo and redo each run on a new UndoRedoProgress thread.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(menuUndo == null){
            menuUndo = (ImageButton) mActionBarView.findViewById(R.id.undo);
            menuUndo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UndoRedoProgress actionProgress = new UndoRedoProgress(true);
                    actionProgress.start();
                }
            });
            menuUndo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, v, R.string.string_contextmenu_object_undo);
                    return true;
                }
            });
        }
        if(menuRedo == null){
            menuRedo = (ImageButton) mActionBarView.findViewById(R.id.redo);
            menuRedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UndoRedoProgress actionProgress = new UndoRedoProgress(false);
                    actionProgress.start();
                }
            });
            menuRedo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, v, R.string.string_contextmenu_object_redo);
                    return true;
                }
            });
        }
        if(menuTalk == null){
            menuTalk = (ImageButton) mActionBarView.findViewById(R.id.beta);
            LeoAction.actionBtnPremiumViewDoc(menuTalk);
        }
        // Called on every menu preparation, so the favorite icon follows mStarredTime and restore
        // state.
        checkShowFavoriteButton();
        // share
        if(menuShare == null){
            menuShare = (ImageButton) mActionBarView.findViewById(R.id.ibShare);
            menuShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Team files on business accounts check sharing rights first; the answer comes
                    // back to OnTeamPropertiesResult with action 2.
                    if(isConstraintTeamFile()) {
                        requestTeamFileProperties(2);
                    } else
                        showShareDialog();
                }
            });
            menuShare.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, v, R.string.string_common_share);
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
    public void startTTS(boolean bShowNoVoice)
    {
        if( mTTS != null )
            mTTS.onTTS(bShowNoVoice);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A pending interstitial from returning to the foreground is shown only for read-only
        // documents; the pending flag is cleared either way.
        if ( misNeedShowInterAd && !getEditable() ) {
            PoEditorAd.showInterstitialAdWithProgress(
                    UxTextEditorActivity.this,
                    false,
                    true,
                    ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
        }
        misNeedShowInterAd = false;
        this.invalidateOptionsMenu();
        // Reopens the keyboard 700 ms after resume when it was up at pause.
        if( m_bKeyboard )
            mKeypadHandler.sendEmptyMessageDelayed(4, 700);
        m_bKeyboard = false;
        m_bResumed = true;
        // Asks for a new message count only while the message panel is hidden.
        if (mMessage != null && !mMessage.isVisible()) {
            PoLinkMessageManager.getInstance().requestNewMessageCount();
        }
    }

    @Override
    public void onPause() {
        m_bResumed = false;
        if (m_oMenu != null)
            m_oMenu.close();

        if( mTTS != null && mTTS.isTTSMode() )
            mTTS.onPause();

        // Remembers that the IME was visible so onResume can show it again.
        if (isShowImmKeyboard())
            m_bKeyboard = true;
        super.onPause();

        // Auto-save is triggered after super.onPause, on every pause.
        mSaveManager.OnAutoSaveFired();
    }

    /**
     * Only records that EditCtrl reported an error; the code is not stored.
     */
    @Override
    public void onError(int errorCode) {
        m_bProcessingError = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result restores the normal screen setting: cursor visible again when editable and
        // drawing cache off.
        setScreenSetting(false);

        switch (requestCode) {
            // Result 50 carries font_size and encoding extras; a cancel keeps the current
            // settings, and a missing extra falls back to the current value.
            case 50:
                if( resultCode == Activity.RESULT_CANCELED )
                    return;

                mPreference.setPreference(data.getIntExtra("font_size", mPreference.getPrefFontSize()), 0
                        , data.getIntExtra("encoding", mPreference.getPrefEncoding()));
                break;
            // 13000 is the request code passed to the guest share dialog in showShareDialog;
            // guests stop after the favorite refresh, others unlock and sync the drive and refresh
            // the messaging fragment.
            case 13000:
            {
                checkShowFavoriteButton();
                if(PoLinkUserInfo.getInstance().isGuestUser())
                    return;
                // refresh file list
                PoLinkDriveUtil.setDriveSyncLock(this, false);
                PoLinkDriveUtil.synchronizePoDrive(this);
                PoMessagingContainerFragment messaing = getMessage();
                if(messaing != null)
                    messaing.updateCurrentScene();
                break;
            }
            case 400:
            {
                // 400 and 300 return storage-access grants for USB and the external SD card;
                // without a persisted grant the user is told write access is needed, otherwise the
                // save dialog's folder list is refreshed and a toast confirms.
                if(!ExtStorageUtils.takeUSBUriPersistPermission(this, resultCode, data)){
                    SafHelper.showNeedToUSBWritePermission(this, true);
                    break;
                }

                // USB permission get
                if(mSaveManager.getFileSaveDialog() != null){
                    mSaveManager.getFileSaveDialog().refreshFolderListForUSB();
                }

                Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
                break;
            }
            case 300:
            {
                if(!ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data)){
                    SafHelper.showNeedToExtSDCardWritePermission(this, true);
                    break;
                }
                if(mSaveManager.getFileSaveDialog() != null){
                    mSaveManager.getFileSaveDialog().refreshFolderList();
                }
                Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
                break;
            }
            case 71:
                // 71 is the save-dialog result: SaveMode is the ordinal of a SaveMode value,
                // passed with the upload path, local path and storage data; a cancel goes to
                // OnSaveDialogCancelDismiss.
                if( resultCode == Activity.RESULT_OK ) {
                    Bundle b = data.getExtras();
                    PoServiceInterface.PoServiceStorageData storageData = (PoServiceInterface.PoServiceStorageData) b.getParcelable("storageData");

                    mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.values()[b.getInt("SaveMode")],
                            b.getString("uploadPath"),
                            b.getString("localPath"),
                            storageData, b.getInt("PageAreaMode "));

                    storageData.getServiceStorageType();
                    checkShareIcon();
                }
                else if(resultCode == Activity.RESULT_CANCELED){
                    mSaveManager.OnSaveDialogCancelDismiss();
                }
                break;
            // 111 returns processed (translated) text, which is stored in the editor and inserted
            // through the paste path.
            case 111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    CharSequence textResult = data.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
                    if (textResult != null) {
                        mEditText.setTranselateResult(textResult.toString());
                        mEditText.startPasteProgress();
                    }
                }
                break;
            // 500 is the capture permission requested by ScreenCaapture; on OK the capture starts
            // 500 ms later.
            case 500:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onResultScreenCapture(data);
                        }
                    }, 500);
                }
                break;
        }
    }

    /**
     * Clears the keyboard flag and hides the cursor before asking the IME; returns what the IME
     * reports, or false when the service is missing or an exception occurs.
     */
    public boolean hideSoftKeyboard()
    {
        try {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                m_bShowSoftKeyboard = false;
                mEditText.setCursorState(false);
                return imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Refuses while paused or read-only; with an accessory keyboard attached it reports success
     * without asking the IME.
     */
    public boolean showSoftKeyboard()
    {
        if( checkResumed() == false )
            return false;

        if( getEditable() == false )
            return false;

        if ( EditorUtil.isAccessoryKeyboardState(mContext))
            return true;

        try {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                m_bShowSoftKeyboard = true;
                mEditText.setCursorState(true);
                return imm.showSoftInput(mEditText, 0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isShowSoftKey()
    {
        return m_bShowSoftKeyboard;
    }

    public boolean isShowImmKeyboard(){
        return m_bIsShowImm;
    }

    /**
     * Safe to call before the popup exists; it only hides a popup that is showing.
     */
    public void hideInlinePopup()
    {
        if (mInlinePopup == null) return;
        if( mInlinePopup.isShow() )
            mInlinePopup.hide();
    }

    /**
     * Picks the popup type: read-only documents get TEXT_READONLY, a selection gets TEXT_BLOCK,
     * otherwise TEXT_CURSOR; e.g. selection 3..8 has size 5 and gives TEXT_BLOCK. The popup shows
     * only when create succeeds.
     */
    public void showToastPopup(boolean isBackKey)
    {
        int InlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
        if( getEditable() == false )
            InlineType = UiInlineFunction.InlineType.TEXT_READONLY.ordinal();
        else{
            int nSelectionSize = mEditText.getSelectEnd() - mEditText.getSelectBegin();
            if (nSelectionSize > 0) {
                InlineType = UiInlineFunction.InlineType.TEXT_BLOCK.ordinal();
            }
        }
        if(mInlinePopup.create(InlineType))
            mInlinePopup.show(isBackKey);
    }

    /**
     * A single Toast is reused so rapid calls replace the text instead of queueing several toasts.
     * A text toast has no view of its own from Android 11 on; it is then updated in place.
     */
    @Override
    public void showToast(String strId, int nTime)
    {
        if (m_oToast == null) {
            m_oToast = Toast.makeText(this, strId, nTime);
        } else {
            if (m_oToast.getView() != null && m_oToast.getView().isShown()) {
                m_oToast.cancel();
            }
            m_oToast.setText(strId);
            m_oToast.setDuration(nTime);
        }
        m_oToast.show();
    }

    public int getToastPopupState() {
        return m_nToastPopupState;
    }

    public void setToastPopupState(int nToastPopupState) {
        m_nToastPopupState = nToastPopupState;
    }


    /**
     * Ids are compared with each function's text id. Select-all selects 0 to the text length and
     * reopens the popup, which then shows the block menu because the selection is not empty.
     */
    public void onInlineMenuClick(int nResID)
    {
        if( nResID == UiInlineFunction.FunctionType.SELECT_ALL.getTextId() )   {
            mEditText.setSelection(0, mEditText.getText().length());
            setToastPopupState(0);
            showToastPopup(false);
        }
        else if ( nResID == UiInlineFunction.FunctionType.CUT.getTextId() ) {
            mEditText.onCut();
        }
        else if ( nResID == UiInlineFunction.FunctionType.COPY.getTextId() ) {
            mEditText.onCopy();
        }
        else if( nResID == UiInlineFunction.FunctionType.PASTE.getTextId() ) {
            mEditText.startPasteProgress();
        }
        else if( nResID == UiInlineFunction.FunctionType.TRANSLATE.getTextId() ) {
            mEditText.onTranslate();
        }
    }

    private void onSearch(String strWord, int nType)
    {
        switch(nType) {
            case 0: {
                // Type 0 hands the word to any app handling ACTION_WEB_SEARCH.
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra("query", strWord);
                startActivity(intent);
            }
            break;
            case 1: {
                String strLang = getResources().getConfiguration().locale.getLanguage();
                if(strLang == null) strLang = "en";
                String strQuery = buildLookupUrl(strWord, strLang);
                Uri urlUri = Uri.parse(strQuery);
                startActivity(new Intent(Intent.ACTION_VIEW, urlUri));
            }
            break;
            case 2: {
                // Type 2 returns early for a null or empty word.
                if( strWord == null || strWord.length() < 1 ) return;

                String strQuery = "http://www.google.com" + strWord;
                String result = null;
                if( Charset.defaultCharset().displayName().equals("UTF-8") == false ) {
                    try {
                        result = new String(strQuery.getBytes(Charset.defaultCharset()), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        result = null;
                    }
                } else result = strQuery;

                Uri webpage = Uri.parse(result);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(browserIntent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns null only if UTF-8 encoding failed, which the Java platform never allows since every
     * runtime must support UTF-8.
     */
    private String buildLookupUrl(String strWord, String strLang) {
        String strResult = null;

        try {
            String urlStr = "http://" + strLang + ".wikipedia.org/wiki/";
            strResult = urlStr + URLEncoder.encode(strWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            strResult = null;
        }
        return strResult;
    }

    /**
     * Shares only the selected text; with no selection the chooser opens without EXTRA_TEXT.
     */
    private void onShare()
    {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String strShare = mEditText.getSelectString();
        if( strShare != null && strShare.length() > 0 )
            shareIntent.putExtra(Intent.EXTRA_TEXT, strShare);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.string_contextmenu_object_share)));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is forwarded to an open find bar and still passed on to super.
        if(mSearchManager != null ) {
            UiTextFindCallback findCallback = mSearchManager.getCallBack();
            if( findCallback != null && findCallback.isShow() && event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
                findCallback.dispatchKeyEvent();
            }
        }

        // Every key event, down or up, restarts the auto-save countdown.
        EvAutoSaveProc autoSaveProc = EvAutoSaveProc.getInstance();
        autoSaveProc.resetTimer();

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP resets auto-save, so a drag resets it once at the end.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            EvAutoSaveProc autoSaveProc = EvAutoSaveProc.getInstance();
            autoSaveProc.resetTimer();
        }

        // A touch-down hides a visible tooltip, passing the touch point to the helper.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (UiTooltipHelper.isShowToolTop()) {
                CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
                UiTooltipHelper.hideToolTip((int) event.getX(), (int) event.getY());
            }
        }

        return super.dispatchTouchEvent( event );
    }


    @Override
    public boolean onShortcutKeyClick(int nAction, int nKeyCode, int nMetaState) {
        ALog.d(">> processSonShortcutKeyClickhortcutKey " + KeyboardHandler.KeycodeToChar(nMetaState));
        // Shortcuts handled here stop the event; others go to the base class.
        if( processShortcutKey(null, nAction, nKeyCode, nMetaState) == true )
            return true;
        return super.onShortcutKeyClick(nAction, nKeyCode, nMetaState);
    }

    public boolean processShortcutKey( View v, int nAction, int keyCode, int metaState )
    {
        // In TTS mode no shortcut is handled and the key reaches the editor.
        if( isTTSMode() ) return false;

        // F1, F10 and F12 are consumed whatever the modifiers; letter keys only with Ctrl, and
        // without Ctrl they fall out as unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_F1:
                return true;
            // Shift-F10 opens the inline popup.
            case KeyEvent.KEYCODE_F10:
                if((metaState & KeyEvent.META_SHIFT_ON) != 0){
                    showToastPopup(true);
                }
                return true;
            case KeyEvent.KEYCODE_F12:
                mSaveManager.showSaveAsDialog();
                return true;
            case KeyEvent.KEYCODE_F:
                if((metaState & KeyEvent.META_CTRL_ON) != 0){
                    startFindMode(false);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_H:
                if((metaState & KeyEvent.META_CTRL_ON) != 0){
                    // Ctrl+H is consumed even on a read-only document but opens replace only when
                    // editable.
                    if(getEditable()) startFindMode(true);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_S:
                if((metaState & KeyEvent.META_CTRL_ON) != 0){
                    doSave();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_Z:  //  Undo
                if((metaState & KeyEvent.META_CTRL_ON) != 0){
                    UndoRedoProgress actionProgress = new UndoRedoProgress(true);
                    actionProgress.start();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_Y:  //  Redo
                if((metaState & KeyEvent.META_CTRL_ON) != 0){
                    UndoRedoProgress actionProgress = new UndoRedoProgress(false);
                    actionProgress.start();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Returning true here consumes the key before the IME receives it, so a handled shortcut is
     * not typed as text.
     */
    @Override
    public boolean onKeyEventPreIme(KeyEvent event) {
        event.isCtrlPressed();
        event.isShiftPressed();
        event.isAltPressed();
        if(processShortcutKey(null, event.getAction(), event.getKeyCode(), event.getMetaState()) == true)
            return true;
        return false;
    }

    private void initQuickScroll(){
        FrameLayout    flScrollPos   = (FrameLayout) findViewById(R.id.flScrollPos);
        ImageButton ibQuickScroll = (ImageButton) findViewById(R.id.file_scroll_button);

        // setBackground exists only from API 16; version 15 and below use the older
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= 15) {
            ibQuickScroll.setBackgroundDrawable(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
        } else {
            ibQuickScroll.setBackground(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
        }

        mQuickScroll = new UiTextEditorQuickScroll(this);
        mQuickScroll.initQuickScroll(flScrollPos, ibQuickScroll);
        mQuickScroll.setListener(this);
    }

    public void setScrollThumbTimer() {
        mQuickScroll.setScrollThumbTimer();
    }

    /**
     * Quick-scroll callbacks: sizes and positions come from EditCtrl's own scroll values rather
     * than the view's scroll offset.
     */
    @Override
    public int getHeight() {
        return mEditText.getHeight();
    }

    @Override
    public int getViewPosition() {
        return mEditText.getVerticalScrollThumbSize();
    }

    @Override
    public int getScrollViewPosition() {
        return mEditText.getScrollPos();
    }

    @Override
    public int getScrollHeight() {
        return mEditText.getScrollHeight();
    }

    @Override
    public boolean isEditTextChanged() {
        return mEditText.getBufferChanged();
    }

    @Override
    public void OnScrollByThumb(int nIndex, int nOldIndex) {
        mEditText.scrollByThumb(nIndex, nOldIndex);
    }

    /**
     * The editor's loading flag guards against a second load while one is running.
     */
    @Override
    public void OnStartBufferProgress() {
        if( mEditText.getLoadingProgress() == false ) {
            BufferProgress bufferProgress = new BufferProgress();
            bufferProgress.start();
        }
    }

    /**
     * The TTS helper reports back through this activity as its UiTextEditorTTSListener.
     */
    private void initTTS()
    {
        mTTS = new UiTextEditorTTS(this, new TTSManager(this));
        mTTS.setListener(this);
    }

    public boolean isTTSMode()
    {
        return mTTS.isTTSMode();
    }

    public boolean IsDestroyTTS()
    {
        return mTTS.IsDestroyTTS();
    }

    public void setDestroyTTS(boolean bDestroy)
    {
        mTTS.setDestroyTTS(bDestroy);
    }

    /**
     * TTS callbacks forward selection, mode and cursor visibility to the editor.
     */
    @Override
    public void setTTSSelection(int start, int end) {
        mEditText.setTTSSelection(start, end);
    }

    @Override
    public void setTTSMode(boolean activate) {
        mEditText.setTTSMode(activate);
    }

    @Override
    public void setCursorVisible(boolean visible) {
        mEditText.setCursorVisible(visible);
    }

    /**
     * The inline popup is hidden before the TTS action mode starts on the editor.
     */
    @Override
    public void OnStartTTS(ActionMode.Callback callback) {
        hideInlinePopup();
        mEditText.startActionMode(callback);
    }

    @Override
    public boolean isEditorMode() {
        return getEditable();
    }

    public void setTypeface(Typeface typeface, int nContentEncoding) {
        mEditText.setTypeface(typeface, nContentEncoding);
    }

    /**
     * Resets to block 1 and caret 0 and records the display position first.
     */
    private void directChangeEncoding(int iNewEncoding) {
        mEditText.setCurBlock(1);
        mEditText.setSelection(0);
        mEditText.invalidate();
        mPreference.setLastDisplayPosition();

        // Encoding 0 reopens with detection; any other value reloads with that encoding and shows
        // the cancelable load dialog (isStartWarning true).
        if (iNewEncoding == 0)
        {
            // Auto Detect
            openFile(m_strFilePath, true);
        }
        else
        {
            // Block의 Data를 초기화만 하고 Background에서 다시 설정합니다.
            mEditText.directReload(m_strFilePath, iNewEncoding);

            m_openProgressService = Executors.newFixedThreadPool(1);
            m_openProgressService.execute(new OpenProgress(0, m_strFilePath, true));
            m_openProgressService.shutdown();
        }
    }

    /**
     * Preference 설정값을 Control에 반영시킴.
     * @param category int
     * @param index int
     * @param value int
     */
    public void setEditorPreference(int category,int index,int value){
        mEditText.setEditPreference(category, index, value);
    }

    /**
     * Theme 설정값을 저장함.
     * @param nTheme int
     */
    public void setThemePreference(int nTheme)
    {
        // Stores the theme first and then applies it to the editor.
        mPreference.setPrefTheme(nTheme);
        mEditText.setTheme(nTheme);
    }

    /**
     * Theme 설정값을 가져옴.
     */
    public int getPrefTheme()
    {
        return mPreference.getPrefTheme();
    }

    /**
     * Open된 문서에서 변경이 있었는지 확인한다.
     * @return boolean
     */
    public boolean isModified(){
        return mEditText.isChanged();
    }

    /**
     * source file이 변경되었는지 확인.
     * @return true, false
     */
    public boolean isTempFileModified(){
        return mEditText.isTempFileChanged();
    }

    /**
     * setting에서 FontSize 설정값을 Preference에 저장함.
     * @param nFontSize int
     */
    public void setPrefFontSize(int nFontSize){
        // Stores the size and then reapplies every preference, unlike the EditCtrl listener
        // version, which stores it and refreshes the ribbon.
        mPreference.setPrefFontSize(nFontSize);
        mPreference.setPreference();
    }

    /**
     * FontSize 설정값을 가져옴.
     */
    public int getPrefFontSize(){
        return mPreference.getPrefFontSize();
    }

    /**
     * The search manager reads and edits text only through m_searchListener.
     */
    private void initSeaerch(){
        mSearchManager = new UiTextEditorSearchManager(this);
        mSearchManager.setListener(m_searchListener);
    }

    /**
     * setMode call시 startActionMode로 action bar를 title bar위에 full로 올림
     */
    private void startFindMode() {
        DocumentLogManager.getInstance().recordClickEvent("Search");
        if (mCallback == null) {
            mCallback = new UiTextFindCallback(this);
        }

        mSearchManager.setCallback(mCallback);

        mSearchManager.setCallback(mCallback);
        // Unlike the public startFindMode(boolean), this one sets search mode 1 before starting
        // the action mode.
        mSearchManager.setSearchMode(1);
        startActionMode(mCallback);
    }

    /**
     * Any mode above 0 (find or replace) counts as searching.
     */
    public boolean getSearchMode(){
        return mSearchManager.getSearchMode() > 0;
    }

    /**
     * The menu is invalidated before the mode changes; the title is refreshed afterwards.
     */
    public void setModeChange(boolean isModeReplace){
        invalidateOptionsMenu();
        if(isModeReplace){
            mSearchManager.setSearchMode(2);
        }else{
            mSearchManager.setSearchMode(1);
        }
        setTitle();
    }

    /**
     * Turning search off also pops one entry from the framework fragment back stack when one
     * exists.
     */
    public void setSearchMode(boolean nSearchMode){
        mEditText.setFindMode(nSearchMode);
        hideSoftKeyboard();
        mSearchManager.setSearchMode(nSearchMode ? 1 : 0);
        if(!nSearchMode && getFragmentManager().getBackStackEntryCount() > 0)
            getFragmentManager().popBackStack();
        }

    public void find(boolean isBackward){
        mSearchManager.find(isBackward);
    }

    public void replace(boolean isAllMode){
        mSearchManager.replace(isAllMode);
    }

    /**
     * A changed document is saved, uploaded and closed; an unchanged one only starts the upload
     * when sharing, drops the auto-saved copy and closes at once.
     */
    @Override
    protected void onResultSharedFileSaveDialog(boolean isShare) {
        if (mSaveListener.isChanged())
        {
            if(isShare)
                setNeedUpdatePush();
            mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
        }
        else
        {
            if (isShare)
            {
                setNeedUpdatePush();
                // 공유 선택 시에는 업로드를 시작한다.
                getServiceInterface().startUpload(mSaveListener.getFilePath(),getServiceData().getUploadPath(),getSaveMode());
            }
            mSaveManager.deleteAutoSavedFile();
            finish();
        }
    }

    /**
     * Handsets show undo and redo in the ribbon, so its state is refreshed; other devices enable
     * the action-bar buttons from the editor's history.
     */
    public void updateUndoRedoOptionMenu(){
        // ribbon handset undo, redo unit state update.
        if (DeviceUtil.isHandSet(this))
        {
            if (mRibbonProvider != null)
                mRibbonProvider.updateRibbonUnitState();
        }
        else
        {
            if(menuUndo != null)
            {
                menuUndo.setEnabled(mEditText.hasMoreUndo());
            }
            if(menuRedo != null)
            {
                menuRedo.setEnabled(mEditText.hasMoreRedo());
            }
        }
    }

    /**
     * Saving to the inbox: a file with the same MD5 already there is reused; otherwise a normal
     * save targets the inbox path.
     */
    @Override
    protected void requestSaveToPoDriveInbox() {
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;
        File curFile = new File(m_strFilePath);
        FmFileItem fileItem = FmFileUtil.makeFileItem(curFile, getFileId(), getServiceData().getTaskId());
        FmFileItem path_StarredItem = getServiceInterface().getSameMD5FileInPath(fileItem, "PATH://drive/Inbox/");

        // No match: the save manager saves the document to the inbox as a
        // PoServiceStorageType.PoLink target, with page-area mode 1.
        if(path_StarredItem == null){
            PoServiceInterface.PoServiceStorageData targetStorageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            String filePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
            mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.SAVE, "PATH://drive/Inbox/", filePath, targetStorageData, 1);
        }else{
            String path = PoLinkFileCacheUtil.getCacheFilePath(path_StarredItem);
            setFileId(path_StarredItem.m_strFileId);
            setFilePath(path);
            setSavethenUpload("PATH://drive/Inbox/");
            PoServiceInterface.PoServiceStorageData targetStorageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            getServiceData().setTargetStorageData(targetStorageData);
            onServiceResult(53);
            updateStarredData();
        }
    }

    @Override
    protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode nSaveMode)
    {
        mSaveManager.showSaveAsDialog();
    }

    /**
     * file open
     * @param path path of opened file
     * @param nRelaod 다시읽기 여부
     */
    private void openFile(String path, boolean nRelaod) {
        // Nothing is opened without write permission; resumeOpenDocument calls openFile again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
        {
            return;
        }

        File curFile = new File(m_strFilePath);
        FmFileItem fileItem = FmFileUtil.makeFileItem(curFile, getFileId(), getServiceData().getTaskId());
        fileItem.mStorageType = getServiceData().getOpenStorageType();
        fileItem.isMyFile = getServiceData().isMyFile();

        //현재 파일의 시간을 encoding 관련 부가정보에 넣음.
        String strAdditionalInfo = curFile.lastModified() + ":";
        // The open type passed to the load log is "NewEdit" for a new file and "Edit" otherwise.
        String strOpenType = mSaveManager.isNewFile()? "NewEdit":"Edit";

        recordLoadCompleteLog("FileView", fileItem.m_strExt, strOpenType, getFileId());
        // Docs Log Manager 의 인터페이스를 통해서 전달.
        DocumentLogManager.getInstance().recordDocADPageViewLog(isNewFile(), fileItem.m_strExt, getFileId(), m_bExcuteByOtherApp);

        //FileOpenHistory 기록
        if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
            if (getServiceData().IsFileCached() && !getServiceData().isPoFormatFile() && !TextUtils.isEmpty(getFileId()) && getServiceData().isMyFile() ) {
                PoLinkHttpInterface poLinkHttpInterface = PoLinkHttpInterface.getInstance();
                poLinkHttpInterface.IHttpDriveDocumentView(getFileId(), fileItem.m_strExt, fileItem.getSize());
            }
        }else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage() || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB) {
            if(!getServiceData().isPoFormatFile()) {
                // 로컬 문서 열기 기록.
                PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();
                httpInterface.IHttpDriveLocalDocumentView(fileItem.m_strExt, fileItem.getSize());
            }
        }

        // New documents read nothing from disk; the editor is only told the file is new.
        if(mSaveManager.isNewFile()){   //새문서
            mEditText.setIsNewFile(true);
            m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, 12);
        }else{                          //기존문서
            try{
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, 12);

                File cFile = new File(path);
                InputStream io = new FileInputStream(cFile);
                String strCharset ="";
                // A directory is rejected after the stream is opened, which sends the flow to the
                // IOException toast.
                if(cFile.isDirectory())
                    throw new IOException();

                // Files larger than Integer.MAX_VALUE bytes raise a generic exception and end in
                // the change-encoding toast.
                long fileSize = cFile.length();
                if(fileSize > (long)Integer.MAX_VALUE)
                    throw new Exception();
                else{
                    // Copies at most 1024 bytes into bytes. A 300-byte file ends at end of file
                    // with count 300 and isFileLarge false; a file of 1024 bytes or more stops at
                    // count 1024 with isFileLarge true.
                    byte[] buf = new byte[1024];
                    byte[] bytes = new byte[1024];
                    boolean isFileLarge = false;
                    int count = 0;

                    while(true){
                        int cnt = io.read(buf);

                        if(cnt == -1 || count >= 1024) break;

                        for(int i=0; i< cnt; i++){
                            bytes[count] = buf[i];
                            count++;

                            if(count == 1024){
                                isFileLarge= true;
                                break;
                            }
                        }
                    }
                    io.close();

                    int nEncoding = mPreference.getPrefEncoding();

                    if (bytes.length != 0)
                    {
                        // A full sample goes to getCharset, which first tests for BOM-less UTF-16;
                        // a shorter file goes to getCharset2 over only the count bytes read, not
                        // the whole array.
                        if (isFileLarge)
                        {
                            strCharset = getCharset(bytes, nEncoding);
                        }
                        else
                        {
                            strCharset = getCharset2(new ByteArrayInputStream(bytes, 0, count), nEncoding);
                        }

                        // The editor gets the path, the chosen charset and the "lastModified:"
                        // info string.
                        mEditText.setReadInfo(path, strCharset, strAdditionalInfo);
                    }
                    else
                    {
                        mEditText.setFilePath(path);
                    }

                    // The buffer is filled on a one-thread executor; the dialog is the quiet
                    // DocumentOpenProgress unless nRelaod is true.
                    m_openProgressService = Executors.newFixedThreadPool(1);
                    m_openProgressService.execute(new OpenProgress(0, mEditText.m_strFilePath, nRelaod));
                    m_openProgressService.shutdown();

                }
                mEditText.requestFocus();

                // The path and name are recorded and the changed flag cleared while loading
                // continues in the background; OpenProgress clears the flag again when it
                // finishes.
                m_strFilePath = path;
                mFileName = cFile.getName();

                mEditText.setChanged(false);
            }catch(FileNotFoundException e){
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(this, String.format("%s%s", mFileName, "cannot found."), Toast.LENGTH_SHORT).show();

            }catch(IOException e){
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding))
                        , Toast.LENGTH_SHORT).show();
            }catch(Exception e){
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding))
                        , Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getCharset2(InputStream is , int nEncoding) {

        String strCharset = null;
        // A non-zero preference picks list entry nEncoding - 1 directly, e.g. 2 gives the second
        // entry, with no detection.
        if(nEncoding != 0){
            strCharset = m_AvailableCharsetList.get(nEncoding -1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }else{

            if(TextUtils.isEmpty(strCharset)){

                // Detection reads the stream with the device language as a hint; an IOException
                // from setText is ignored and detect still runs.
                CharsetDetector detector = new CharsetDetector();

                try {
                    detector.setText(is);
                } catch (IOException e) {
                    // details do not matter.
                }

                detector.setDefaultLanguage(getResources().getConfiguration().locale.getLanguage()); // 최대한 비슷한 LANGUAGE 로 가져갈려고 함.
                CharsetMatch match = detector.detect();

                if(match != null){
                    strCharset = match.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }else{
                mEditText.setUnicodeCharset(true);
            }

            // No match or a name the runtime cannot use falls back to UTF-8.
            if(TextUtils.isEmpty(strCharset) || !Charset.isSupported(strCharset)) {
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }
        return strCharset;
    }

    /**
     * Same rules as getCharset2 but works on the 1024-byte array and tests for BOM-less UTF-16
     * before running the detector.
     */
    private String getCharset(byte[] bytes , int nEncoding){
        String strCharset = null;// Detect new Encoding
        if(nEncoding != 0){
            strCharset = m_AvailableCharsetList.get(nEncoding -1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }else{
            //BOM 없는 UNICODE 여부 CHECK
            if(bytes.length >= 2) {
                // A successful UTF-16 guess skips the detector and flags the editor as Unicode.
                strCharset = getNoPrefixUnicodeCharset(bytes);
                if(!TextUtils.isEmpty(strCharset))
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
            }

            if(TextUtils.isEmpty(strCharset)){
                CharsetDetector detector = new CharsetDetector();
                detector.setText(bytes);
                detector.setDefaultLanguage(getResources().getConfiguration().locale.getLanguage()); // 최대한 비슷한 LANGUAGE 로 가져갈려고 함.
                CharsetMatch match = detector.detect();

                if(match != null){
                    strCharset = match.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }else{
                mEditText.setUnicodeCharset(true);
            }

            if(TextUtils.isEmpty(strCharset) || !Charset.isSupported(strCharset)){
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }
        return strCharset;
    }

    /**
     * Deduce UNICODE charset hint from initial bytes of character data.
     * @param data - character data
     * @return java charset name, or empty string if not detected.
     */
    private String getNoPrefixUnicodeCharset(byte[] data) {
        // Example: bytes 00 41 00 42 have zeros at every even index and give UTF-16BE; 41 00 42 00
        // have zeros at every odd index and give UTF-16LE; 41 42 fails both and gives "".
        boolean b = true;
        for (int i = 0; i < data.length; i+=2) {
            if (data[i] != 0) {
                b = false;
                break;
            }
        }
        if (b) {
            return "UTF-16BE";
        }
        b = true;
        for (int i=1; i < data.length; i+=2) {
            if (data[i] != 0) {
                b = false;
                break;
            }
        }
        if (b) {
            return "UTF-16LE";
        }
        return "";
    }

    /**
     * Charset Name List
     */
    private void loadAvailableCharsetList(){
        m_AvailableCharsetList = new ArrayList<String>();

        // Only charsets the runtime supports are kept, so list positions depend on the platform.
        String[] charsets = CharsetDetector.getAllDetectableCharsets();
        for(int i = 0 ; i < charsets.length; i ++){
            if (Charset.isSupported(charsets[i])) {
                m_AvailableCharsetList.add(charsets[i]);
            }
        }
    }

    /**
     * Needs both read and write access, not just existence.
     */
    private boolean existFile(String path){
        if(path == null)
            return false;
        File file = new File(path);
        return file.exists() && file.canRead() && file.canWrite();
    }

    /**
     * The storage root is used as a regular-expression prefix followed by ".*".
     */
    protected boolean IsExternalStorageDirectory()
    {
        String	strPath = Environment.getExternalStorageDirectory().toString();
        return m_strFilePath.matches(strPath + ".*");
    }

    /**
     * Temporary accounts go to the email-change screen and back presses stay unlocked; otherwise
     * back presses lock until OnOpenedMessageFragment.
     */
    public void openMessageFragment(int nMode){
        // 임시계정 예외케이스
        if(PoLinkUserInfo.getInstance().isUserStatusTemporary())
        {
            Intent intent = new Intent(this, ActPOSettingAccountChangeEmail.class);
            startActivity(intent);
            m_bBackpressLock = false;
            return;
        }
        m_bBackpressLock =	true;

        if(mMessage != null)
        {
            mMessage.openMessageFragment(false, nMode);
        }
    }
    public void closeMessageFragment(){
        if(mMessage != null)
            mMessage.closeMessageFragment();
    }

    public void backStackMessageFragment(){
        if(mMessage != null)
            mMessage.backStackMessageFragment();
    }

    /**
     * Looks the fragment up by tag in the support fragment manager; null when it is not added.
     */
    public com.sysafen.document.messaging.PoMessagingContainerFragment getMessage(){
        return (PoMessagingContainerFragment)getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    /**
     * Only the first file of the list is shared; phones use wrapper mode 3 and tablets mode 1.
     */
    private void showShareActivity(ArrayList<FmFileItem> fileList, int dialogShareKind)
    {
        FmFileItem shareFile = fileList.get(0);

        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putParcelable("KEY_FILE_ITEM", shareFile);
        fragmentBundle.putInt("KEY_SHARE_MODE", dialogShareKind);

        Intent intent = new ActPOWrapper.Builder(this, 1)
                .setMode( (!mIsTablet) ? 3 : 1)
                .setFragmentBundle(fragmentBundle)
                .createIntent();
        startActivity(intent);
    }

    /**
     * Unlocks back presses, closes an open find bar, locks the drawer while the panel is
     * full-screen and hides the keyboard.
     */
    @Override
    public void OnOpenedMessageFragment() {
        m_bBackpressLock = false;
        if(mCallback != null && mCallback.isShow())
            mCallback.finish();
        if(mMessage != null && mMessage.isFullMode()){
            final DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        hideSoftKeyboard();
    }

    /**
     * Recomputes the badge and unlocks the drawer once the panel closes.
     */
    @Override
    public void OnClosedMessageFragment() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
        final DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    /**
     * Drawer stays locked only while the panel is full-screen.
     */
    @Override
    public void OnChangedMessageScreen() {
        final DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);

        if(mMessage != null && mMessage.isFullMode())
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnUpdateMessageBtn() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
    }

    public boolean getEditable() {
        return mEditable;
    }

    /**
     * Enables the editor and the writing helper together; the flag is written last, so getEditable
     * still returns the old value while the helpers switch.
     */
    public void setEditable(boolean mEditable) {
        if(mEditable){
            mEditText.setEnabled(true);

            // turn on/off writing buddy
            POSFeatureWrapper.getInstance().turnOnWritingBuddy(getEditCtrl());
        }else{
            mEditText.setEnabled(false);

            // turn on/off writing buddy
            POSFeatureWrapper.getInstance().turnOffWritingBuddy(getEditCtrl());
        }
        this.mEditable = mEditable;
    }

    public int getOrientation() {
        return m_nOrientation;
    }

    /**
     * Option 0 is false for temp files and otherwise follows the changed flag; 2 and 3 need
     * non-empty text; any other option is true.
     */
    private boolean checkEnable(int options){
        boolean isEnable = false;
        switch(options){
            case 0: {
                if(mSaveManager.isTempFile())
                    return isEnable; //임시 파일인 경우
                else if(mEditText.isChanged())
                    isEnable = true;
                else
                    isEnable = false;
            }break;
            case 2:
            case 3: {
                if(mEditText.getText().toString().equals(""))
                    isEnable = false;
                else
                    isEnable = true;
            }break;
            default:
                isEnable = true;
                break;
        }
        return isEnable;
    }

	/**
	 * Builds a file item from the path plus intent and service data; phones open a separate info
	 * activity, tablets a dialog fragment.
	 */
	private void showAbout()
	{
		File file = new File( this.getTextFilePath() );
		FmFileItem fileItem = new FmFileItem( file );
		fileItem.m_strFileId = m_sFileId;
		fileItem.isMyFile = getServiceData().isMyFile();
		fileItem.shared = getServiceData().isShared();
		// The shared-create time is multiplied by 1000, converting seconds to milliseconds.
		fileItem.shareCreateItem = PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId)*1000L;
		fileItem.ownerName = m_sOwnerName == null ? PoLinkUserInfo.getInstance().getUserData().fullName : m_sOwnerName;
		fileItem.m_nSize = getDocSize();
		fileItem.m_strSize = null;
		fileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();

		// Intent update time wins when above 0; otherwise the file's lastModified is used.
		if(m_nUpdateTime > 0)
			fileItem.m_nUpdateTime = m_nUpdateTime;
		else
			fileItem.m_nUpdateTime = file.lastModified();

		if( mIsPhone == true )
		{
			final Intent intent = new Intent( this.getApplicationContext(), UiFileInfoActivity.class );
			intent.putExtra( "fileItem", fileItem );
			intent.putExtra("isPoFormatFile", false);
			intent.putExtra("PoFormatPath", "");
			intent.putExtra("isNewFile", mSaveManager.isNewFile());
			intent.putExtra("isRestoreFile", mSaveManager.isRestoreFile());
			intent.putExtra("docExtensionType", getDocExtensionType());
			this.startActivity(intent);
		}
		else
		{
			m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(fileItem, true, false, "");

			m_oFileInfoFragmentDialog.setNewDocument(mSaveManager.isNewFile());
			m_oFileInfoFragmentDialog.setRestoredDocument(mSaveManager.isRestoreFile());
			m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
		}
	}

	/**
	 * The spacer's height follows the editor's scroll height, then the outer ScrollView and the
	 * quick-scroll thumb move to the computed position; a position of -1 leaves both where they
	 * are.
	 */
	public void adjustEditScroll(int nOffset)
	{
		LinearLayout.LayoutParams oParams = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
		mEditText.calcScrollHeight();
		oParams.height = mEditText.getScrollHeight();
		m_viewInScroll.setLayoutParams(oParams);

		mEditText.calcScrollPos(nOffset);

		int nScroll = mEditText.getScrollPos();
		if(nScroll != -1){
			m_svEdit.scrollTo(0, nScroll);
			mQuickScroll.moveThumbByScroll();
		}
	}

	public String getTextFilePath() {
		return m_strFilePath;
	}

	public EditCtrl getEditCtrl() {
		return mEditText;
	}


	//==============================================================================
	// 그 외 기능
	//==============================================================================


	private void sendFile() {
		// A modified document is refused with a toast, so only the saved file is attached.
		if (isModified()) {
			Toast.makeText(this, this.getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
			return;
		}

		String filePath = this.getTextFilePath();
		FmFileUtil.onAttachFile(this, filePath);
	}

	/**
	 * Waits 500 ms, then sends a file URI only when the file exists, is a regular file and is
	 * readable; ads are shown unless the user opted out.
	 */
	public void toSendAnywhere() {
		Handler h = new Handler();
		h.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Uri targetUri = null;
				File f = new File(m_strFilePath);
				if(f.exists() && f.isFile() && f.canRead())
				{
					targetUri = Uri.fromFile(f);
				}
				if(targetUri != null)
				{
					PplSendAnywhere.send(UxTextEditorActivity.this, new Uri[]{targetUri}, 20000, !PoLinkUserInfo.getInstance().isAdDoNotShowUser());
				}
			}
		}, 500);
	}

	/**
	 * Does nothing when getDocumentUri returns null.
	 */
	public void sendEmail() {

		Uri targetUri = getDocumentUri();
		if(targetUri != null){
			ArrayList<Uri> uriList = new ArrayList<>();
			uriList.add( targetUri );
			EvShareHalper.shareEmail(this, uriList);
		}
	}

	@Override
	protected boolean isEnableFunctionItem(FUNCTION eFunction) {

		switch(eFunction) {

		// Print is enabled only for non-empty text with no unsaved changes.
		case PRINT:
			if(mEditText.getText().toString().isEmpty()) {
				return false;
			} else {
				return !mEditText.isChanged();
			}

		// Temp files never save; new or restored files always can; others can when a cloud upload
		// failed or the text changed.
		case SAVE:
			if( mSaveManager.isTempFile() ) {
				return false;
			} else if(mSaveManager.isNewFile()||mSaveManager.isRestoreFile()){
				return true;
			}else{
				if(getServiceData().IsCloudUploadFail())
					return true;
				else
					return mEditText.isChanged();
			}

		// Files inside a shared folder cannot be shared again.
		case SHARE:
			if(getServiceData().isSharedFolderChildItem() ){
				return false;
			}
			return true;

		default: break;
		}

		return super.isEnableFunctionItem(eFunction);
	}

	@Override
	protected boolean isVisibleFunctionItem(FUNCTION eFunction)
	{
		boolean isVisible;

		switch( eFunction )
		{
			case SHARE:
				isVisible = true;
				break;

			// guest doesn't support the Duplicate function
			case MAKE_DUPLICATE:
				// Guests never see Duplicate; others follow the base class.
				isVisible = PoLinkUserInfo.getInstance().isGuestUser() ? false : super.isVisibleFunctionItem( eFunction );
				break;

			default:
				isVisible = super.isVisibleFunctionItem( eFunction );
				break;
		}

		return isVisible;
	}

	/**
	 * true prepares for a capture with the cursor hidden and the drawing cache built; false
	 * restores the cursor when editable and turns the cache off.
	 */
	private void setScreenSetting(boolean bMode) {
		if(bMode == true) {
			mEditText.setCursorVisible(false);

			if(mEditText.isDrawingCacheEnabled() == false)
				mEditText.setDrawingCacheEnabled(true);
			mEditText.buildDrawingCache(false);

		} else {
			if(getEditable() != false)
				mEditText.setCursorVisible(true);

			if(mEditText.isDrawingCacheEnabled() == true)
				mEditText.setDrawingCacheEnabled(false);
			mEditText.buildDrawingCache(true);
		}
	}

	private void removeScreenTempFile() {
		if(existFile(SCREEN_FILE_PATH)) {
			new File(SCREEN_FILE_PATH).delete();
		}
		if(existFile(SCREEN_CROP_FILE_PATH)) {
			new File(SCREEN_CROP_FILE_PATH).delete();
		}
	}

	/**
	 * Returns null for a null or empty path and for a file that is missing, not a regular file or
	 * unreadable.
	 */
	public Uri getDocumentUri(){

		if(m_strFilePath == null || m_strFilePath.isEmpty()) {
			return null;
		}

		Uri targetUri = null;
		File f = new File(m_strFilePath);

		if(f.exists() && f.isFile() && f.canRead()) {
			targetUri = FmFileUtil.getUriFromFile( this, f);
		}
		return targetUri;
	}

	/**
	 * Built once; later calls keep the existing dialog.
	 */
	protected void createProgressDialog()
	{
		if (m_oWebProgressDialog == null)
		{
			m_oWebProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
			m_oWebProgressDialog.setTitle(getText(R.string.string_progress_app_name_version));
			m_oWebProgressDialog.setMessage(getText(R.string.string_filemanager_web_uploading_files));
		}
	}

	/**
	 * Mirrors m_bResumed, set in onResume and cleared in onPause.
	 */
	public boolean checkResumed()
	{
		return m_bResumed;
	}

	/**
	 * Only acts while the find bar is showing.
	 */
	public void showReplaceOptionMenu() {
		if(mSearchManager != null) {
			if(mSearchManager.getCallBack() != null) {
				if(mSearchManager.getCallBack().isShow()) {
					mSearchManager.getCallBack().showOptionMenu();
				}
			}

		}
	}

	public void saveAndClose() {
		mSaveManager.saveAndClose( SAVETYPE.SavingUploadAndClose );
	}

	/**
	 * Uploads the text info (bookmark) through the save manager.
	 */
	public void uploadBookMark() {
		mSaveManager.upLoadTextInfo();
	}

	public void showBookMarkPosition(final int bookmark) {
		// Skipped when the caret is at 0 or the activity is paused.
		if(mEditText.m_nCurCaretPos == 0 || m_bResumed == false) {
			return;
		}

		// The stub inflates once; after that findViewById returns null for it and the inflated
		// panel is reused.
		ViewStub stubPanel = (ViewStub)mContext.findViewById(R.id.stub_panel_holder);
		if(stubPanel != null) {
			stubPanel.inflate();
		}
		Fragment fragment = mContext.getFragmentManager().findFragmentByTag("TexteditorBookmark");
		mContext.findViewById(com.privenex.akaribbon.R.id.panel).setVisibility(View.VISIBLE);
		// The listener and fragment are set up only when the fragment is not yet added, and the
		// fragment goes on the back stack so popBackStack removes it.
		if(fragment == null) {
			mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener() {
				@Override
				public void moveToCursor() {
					if(mEditText.m_strFilePath!=null) {
						// Maps m_nCaretBlock to a block number counting from 1; e.g. 7500 / 3000 =
						// 2, plus 1 gives block 3.
						mEditText.setCurBlock((mEditText.m_nCaretBlock / 3000) + 1);
						m_openProgressService = Executors.newFixedThreadPool(1);
						m_openProgressService.execute(new MoveBookMark(bookmark, mEditText.m_strFilePath));
						m_openProgressService.shutdown();
					}else{
						hideTextBookMark();
					}
				}
			});
			mContext.getFragmentManager().beginTransaction().add(com.privenex.akaribbon.R.id.panel,mTextBookMark,"TexteditorBookmark").addToBackStack(null).commit();
		}

		Handler h = new Handler();
		// The panel hides itself after 5 s if the activity is still resumed.
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(m_bResumed) {
					hideTextBookMark();
				}
			}
		}, 5000);
	}

	/**
	 * Pops one back-stack entry only while the bookmark fragment is added.
	 */
	public void hideTextBookMark() {
		if( mTextBookMark != null && mTextBookMark.isAdded() ) {
			mContext.getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		// Attaching the replace-options fragment asks mCallback to update its layout, so mCallback
		// must already exist by then.
		if(fragment.getTag().equals("UiReplaceOptionFragment"))
			mCallback.updateLayout();
	}

	private void showShareDialog()
	{
		// New or template documents must be saved first: a toast explains it and the save dialog
		// opens.
		if( isNewFile() || isNewTemplateFile() )
		{
			String title = this.getString( R.string.save_to_podrive_share_editor );
			showToast( PoLinkUserInfo.getInstance().isGuestUser() ? this.getString( R.string.save_to_podrive_share_editor_guest ) : title, Toast.LENGTH_LONG );

			showSaveDialog( UiFileSaveDialogFragment.SaveMode.SAVE );
		}
		else
		{
			// Modified documents must be saved before sharing.
			if( isModified() )
			{
				showToast( this.getString( R.string.string_share_via_modified ), Toast.LENGTH_LONG );
				return;
			}

			// The share is refused while the service reports a management status.
			if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() )
			{
				Toast.makeText( this, this.getString( R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
				return;
			}

			FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;

			// PO-format files share their PO-format path instead of the text file path.
			String path = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
			FmFileItem currentItem = FmFileUtil.makeFileItem( new File( path ), getFileId(), getServiceData().getTaskId() );

			currentItem.shared = mServiceInterface.isShared();
			currentItem.isMyFile = mServiceInterface.isMyFile();
			currentItem.mStorageType = getServiceData().convertServiceStorageToFmStorageType( getServiceData().getTargetStorageData().getServiceStorageType());

			ArrayList<FmFileItem> selectedItem = new ArrayList<>();
			selectedItem.add( currentItem );

			// When this service-interface check is true, sharing goes straight to mail attachment
			// with no share dialog.
			if( getServiceInterface().isOrangeDMFI() )
			{
				this.onClickShareItem( DialogShareSelectListener.SHARETYPE.MAILATTACH, selectedItem );
			}
			else
			{
				// Guests get the share dialog with request code 13000, handled in
				// onActivityResult.
				if( PoLinkUserInfo.getInstance().isGuestUser() )
				{
					POShareMgr.getInstance().requestShowShareDlg(this, type, selectedItem, this, true, 13000);
				}
				else
				{
					POShareMgr.getInstance().requestShowShareDlg(this, type, selectedItem, this );
				}

			}
		}
	}

	@Override
	public void onClickShareItem(DialogShareSelectListener.SHARETYPE eShareType, ArrayList<FmFileItem> arShareItems)
	{
		// Unverified users must verify before improved sharing, and before sending a link to a
		// file they do not own that is shared with public authority 1.
		if(PoLinkUserInfo.getInstance().isUserStatusUnVerified() )
		{
			switch (eShareType)
			{
				case SENDLINK:
				{
					FmFileItem shareItem = (FmFileItem)arShareItems.get(0);
					if(!shareItem.isMyFile && shareItem.shared && shareItem.publicAuthority == 1)
					{
						DlgFactory.createNotVerifyDialog(this,  mNotVerifyDialogListener).show();
						return;
					}
					break;
				}
				case IMPROVEDSHARE:
					DlgFactory.createNotVerifyDialog(this,  mNotVerifyDialogListener).show();
					return;
				default:
					break;
			}
		}


		// Share types map to the share activity (mode 0 improved, 1 link), file sending, mail
		// attachment or the save-to-drive confirm.
		switch( eShareType )
		{
			case IMPROVEDSHARE:
				showShareActivity( arShareItems, 0 );
				break;
			case SENDLINK:
				showShareActivity( arShareItems, 1 );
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

	/**
	 * Tablets keep their colour; phones draw the action-bar title in white.
	 */
	@Override
	protected void changeFileNameColor() {

		if( mIsTablet )
			return;

		if( actionBarTitle == null )
			return;

		actionBarTitle.setTextColor(Color.WHITE);

	}

	public void setTitle() {

		String title =  FmFileUtil.getFullName(m_strFilePath);

		// Names that are not valid file names lose everything up to the first colon; e.g.
		// "abc:report.txt" becomes "report.txt".
		if (!FmFileUtil.isAvailableFilename(title)
			&& title.contains(":"))
			title = title.substring(title.indexOf(":") + 1,title.length());

		// Documents that are not the user's own get the read-only label prefixed.
		if(!getServiceData().isMyFile())
			title = getResources().getString(R.string.string_common_title_readonly) + " " + title;

		// Tablets only set the action-bar title and skip the file-name view.
		if( mIsTablet )
		{
			actionBarTitle.setText(title);
			return;
		}

		TextView	oFileNameView = null;
		oFileNameView = (TextView)findViewById(R.id.tv_file_name);
		if( oFileNameView == null )
			return;

		if( actionBarTitle != null )
		{
			actionBarTitle.setVisibility(View.VISIBLE);
			actionBarTitle.setText(title);
		}

		// In landscape the separate file-name view is hidden.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			oFileNameView.setVisibility(View.GONE);
		}
	}

	public void setBadgeCount( int nCnt )
	{
		if(tvBadgeCount != null)
		{
			// Counts below 1 hide the badge, above 999 show "999+", others show the number; e.g. 0
			// hides, 42 shows "42", 1500 shows "999+".
			if(nCnt < 1)
				tvBadgeCount.setVisibility(View.GONE);
			else if(nCnt > 999)
			{
				tvBadgeCount.setVisibility(View.VISIBLE);
				tvBadgeCount.setText("999+");
			}
			else
			{
				tvBadgeCount.setVisibility(View.VISIBLE);
				tvBadgeCount.setText(String.valueOf(nCnt));
			}
		}
	}

	//==============================================================================
	// Callback Listener
	//==============================================================================
	@Override
	public int getReadPosition() {
		// The read position is the caret position the editor saves.
		return mEditText.getSaveCaretPos();
	}


	@Override
	public void onServiceResult(int nMsgType, Object... arg) {
		super.onServiceResult(nMsgType, arg);

		// 43 applies a pending star update, 52 shows the bookmark at the given position, 53
		// refreshes the title after the file path changed.
		switch( nMsgType )
		{
		case 43:
			if( mShouldUpdateStarred )
				updateStarredData();
			break;

		case 52:
			showBookMarkPosition((Integer) arg[0]);
			break;
		case 53:
			if( mIsTablet == true )
				actionBarTitle.setText( FmFileUtil.getFullName(m_strFilePath) );
			else
				setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
			break;

		}
	}

	/**
	 * Does nothing when the layout has no file-name view.
	 */
	private void setTitleAfterSave(String sTitle) {
		TextView oFileNameView = (TextView)findViewById(R.id.tv_file_name);

		if( oFileNameView == null )
			return;

		oFileNameView.setText(sTitle);
	}

	//메뉴 선택시
	@Override
	public boolean onNavigationItemSelected(View convertView, int position) {

		// menu items are identified by the ordinal of their type
		int nType = mCurrentItemArray.get(position).getType().ordinal();
		// Case 8 toggles the auto-restore checkbox in that row, stores it and returns false; every
		// other case, matched or not, returns true.
		switch(nType) {

		case 5:
			if(isConstraintTeamFile())
				requestTeamFileProperties(2);
			else
				this.showShareDialog();
			return true;

		case 6:
			if(isConstraintTeamFile()) {
				requestTeamFileProperties(4);
			} else {
				sendFile();
			}
			return true;

		case 11:
			if(isConstraintTeamFile())
				requestTeamFileProperties(3);
			else
				sendShareLink();
			return true;

		// Email: an existing saved file that changed is saved first with SavingThenEmail set, so
		// onSaveComplete sends it; new or web files need save-as when changed and otherwise only
		// get a not-modified toast.
		case 13:
			m_eSavingType = SAVETYPE.SavingThenEmail;
			if( !mSaveManager.isNewFile() && !mSaveManager.isWebFile()){
				if(mEditText.isChanged()) {
					mSaveManager.startSaveProgress(m_strFilePath, false);
				} else {
					sendEmail();
				}
			} else{
				if( mEditText.isChanged() ) {
					mSaveManager.showSaveAsDialog();
				} else {
					Toast.makeText(this, this.getString(R.string.string_caution_not_modified), Toast.LENGTH_SHORT).show();
				}
			}
			return true;

		// Save and save-as run only when checkUsage allows it; save-as uses save mode 2 and no
		// follow-up action.
		case 2:
			if( checkUsage() )
				doSave();
			return true;

		case 3:
			if( checkUsage() )
			{
				m_eSavingType = SAVETYPE.None;
				setSaveMode(2);
				mSaveManager.showSaveAsDialog();
			}
			return true;

		case 8:
			CheckBox oCheckBox = (CheckBox)convertView.findViewById(R.id.check);
			boolean isCheck = !oCheckBox.isChecked();
			oCheckBox.setChecked(isCheck);
			PreferencesUtil.setAppPreferencesBool(getApplicationContext(), getDefaultSharedPreferencesName(getApplicationContext()), "keyAutoRestore", isCheck);
			return false;

		case 9:
			this.showAbout();
			break;

		case 18:
			if(DeviceUtil.isExistMegaStudyApp(this)) {
				Toast.makeText(this, this.getString(R.string.mega_study_add_cloud_toast).toString(),Toast.LENGTH_LONG).show();
			} else {
				showComment();
			}
			break;

		case 19:
			addToShortcut();
			break;
		case 21:
		{
			showRewardAdFreeDialog( false );
			break;
		}
		case 22:
		{
			showPurchaseDialog(0);
			DocumentLogManager.getInstance().recordDlgPopUpEvent("UpgradeInfo", "Payment");
			break;
		}

		}
		return true;
	}
	
	@Override
	public void OnShowOpenAnimationStart() {
	}

	@Override
	public void OnShowOpenAnimationFinish() {
	}

	/**
	 * Builds the current file with its shared and ownership flags and opens the share activity in
	 * link mode 1.
	 */
	public void sendShareLink(){
		FmFileItem curFile = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(),
							              			   getServiceData().getTaskId());
		curFile.shared = mServiceInterface.isShared();
		curFile.isMyFile = mServiceInterface.isMyFile();
		ArrayList<FmFileItem> mSelectedItemList = new ArrayList<FmFileItem>();
		mSelectedItemList.add(curFile);
		showShareActivity(mSelectedItemList, 1);
	}
	
	public void startFindMode(boolean bShowFindView)
	{
		DocumentLogManager.getInstance().recordClickEvent("Search");
		if(mCallback == null)
		{
			mCallback = new UiTextFindCallback(this);
		}
		mSearchManager.setCallback(mCallback);

		// The find action mode starts with find only; true switches the bar into replace view.
		startActionMode(mSearchManager.getCallBack());

		if(bShowFindView)
		{
			mCallback.onFindModeChanged(bShowFindView);
		}
	}

	public void showPreferenceActivity() {
		if (null != mPreference) {
			mPreference.showPreference();
		}
	}

	/**
	 * Falls back to the auto-detect label while no encoding name is set.
	 */
	public String getEncodingText() {
		if (mCurrentEncoding == null)
			return getString(R.string.string_text_editor_encoding_auto_detect);
		return mCurrentEncoding;
	}

	public UiTextEditorPreference getTextPreference() {
		return mPreference;
	}

	/**
	 * The ribbon is told when an action mode (find, TTS) starts and ends.
	 */
	@Override
	public void onActionModeStarted(ActionMode mode) {
		mIsActionMode = true;
		if (null != mRibbonProvider) {
			mRibbonProvider.onActionModeStart();
		}

		super.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		mIsActionMode = false;
		if (null != mRibbonProvider) {
			mRibbonProvider.onActionModeFinish();
		}

		super.onActionModeFinished(mode);
	}

	@Override
	public void onTTsExecute(boolean isPlaying) {
		startTTS(isPlaying);
	}

	/**
	 * Inside a shared folder the share button stays visible but disabled and unselected; otherwise
	 * it is enabled and selected. The navigation list is refreshed either way.
	 */
	private void checkShareIcon() {
		if (menuShare == null) {
			return;
		}

		if (getServiceData().isSharedFolderChildItem()) {
			menuShare.setVisibility(View.VISIBLE);
	        menuShare.setEnabled(false);
	        menuShare.setSelected(false);
		} else {
			menuShare.setVisibility(View.VISIBLE);
	        menuShare.setEnabled(true);
	        menuShare.setSelected(true);
		}
		docNaviAdapterNotify();
	}

	/**
	 * A plain save with no follow-up action, save mode 1.
	 */
	private void doSave() {
		mSaveManager.saveFile(SAVETYPE.None);
		m_eSavingType = SAVETYPE.None;
		setSaveMode(1);
	}

	/**
	 * Opens the current path again when the base class resumes opening.
	 */
	@Override
	protected void resumeOpenDocument() {
		CMLog.e("PERMISSION", "UxTextEditorActivity - resumeOpenDocument()");
		openFile( m_strFilePath,  false );
	}

	private void initRibbonTabNavigationBarEvent() {
		// Phones get undo and find buttons in the ribbon's navigation bar; undo is enabled from
		// hasMoreUndo on each bar update.
		mRibbonProvider.enableNavigationTabView(false);
		
		// second button
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// undo
				(new UndoRedoProgress(true)).start();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			@Override
			public void onUpdateNavigationBarStatus(View button) {
				button.setEnabled(mEditText.hasMoreUndo());
			}
		}, false);
		
		// third button
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// search
				startFindMode();
			}
		}, null);
	}	
	
	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment saveDlg) {
		// Handsets ignore the restore notice; other devices hand the dialog to the save manager.
		if( DeviceUtil.isHandSet(this)) {
			return;
		}
		
		if (mSaveManager != null)
			mSaveManager.notifyRestoreSaveDialog(saveDlg);
	}

	public RibbonProvider getRibbonProvider() {
		return mRibbonProvider;
	}

    /**
     * Deletes the temporary auto-saved file.
     */
	public void deleteAutoSavedFile() {
		mSaveManager.deleteAutoSavedFile();
	}

	public void refreshPODriveFolderList() {
		if (mSaveManager != null)
			mSaveManager.refreshPODriveFolderList();
	}
	
	protected boolean showTutorialDocumentFunction() {
		View imageView;
		// On phones a hidden document icon skips this tutorial and offers the favorite guide
		// instead.
		if (mIsPhone) {
			imageView = (View) actionBarIcon;
			if (actionBarIcon != null && actionBarIcon.isShown() == false) // 액션바 아이콘이 안 보이는 경우.
			{
				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionBarIcon.isShown() + "]");
				exceptionDocumentFunctionTutorial();
				return false;
			}
		} else {
			imageView = (View) actionBarIconlay;
		}
		
		final View finalDocFunctionIcon = imageView;
		// Shown from a posted runnable, which also marks the tutorial as shown.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				
				int iTextColor = ContextCompat.getColor(UxTextEditorActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
				int iColorBg = ContextCompat.getColor(UxTextEditorActivity.this, R.color.black);
				ViewGroup vgParent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				int stringId = R.string.document_fucntion_tooltip_msg;
				int iMargin = (mIsPhone) ? 0 : EditorUtil.dipToPixel(UxTextEditorActivity.this, 48);
				
				final String string = getResources().getString(stringId);
				UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, finalDocFunctionIcon, null, vgParent,
						Gravity.BOTTOM, 0, string, iTextColor, iColorBg, true, mIsPhone, iMargin, false);

				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);
				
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
	 * Same flow as showTutorialDocumentFunction with the reward message; it also marks the
	 * document-function tutorial as shown.
	 */
	protected boolean showTutorialRewardADfreeFunction() {
		if (false) {
			return false;
		}

		View imageView;
		if (mIsPhone) {
			imageView = (View) actionBarIcon;
			if (actionBarIcon != null && actionBarIcon.isShown() == false) // 액션바 아이콘이 안 보이는 경우.
			{
				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionBarIcon.isShown() + "]");
				exceptionDocumentFunctionTutorial();
				return false;
			}
		} else {
			imageView = (View) actionBarIconlay;
		}

		final View finalDocFunctionIcon = imageView;
		new Handler().post(new Runnable() {
			@Override
			public void run() {

				int iTextColor = ContextCompat.getColor(UxTextEditorActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
				int iColorBg = ContextCompat.getColor(UxTextEditorActivity.this, R.color.black);
				ViewGroup vgParent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				int stringId = R.string.reward_adfree_tooltip_msg;
				int iMargin = (mIsPhone) ? 0 : EditorUtil.dipToPixel(UxTextEditorActivity.this, 48);

				final String string = getResources().getString(stringId);
				UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, finalDocFunctionIcon, null, vgParent,
						Gravity.BOTTOM, 0, string, iTextColor, iColorBg, true, mIsPhone, iMargin, false);

				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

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

	protected boolean showTutorialForFavorite() {
		
		final ImageButton favoriteButton = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);
		// The guide runs only when the favorite button is on screen; otherwise it logs and returns
		// false.
		if (favoriteButton != null && favoriteButton.isShown() == true) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {

					final int iTextColor = ContextCompat.getColor(UxTextEditorActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
					final int iColorBg = ContextCompat.getColor(UxTextEditorActivity.this, R.color.black);
					final ViewGroup vgParent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
					int stringId = R.string.starred_tutorial;
					String string = getResources().getString(stringId);
					UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, favoriteButton, null, vgParent,
							Gravity.BOTTOM, 2, string, iTextColor, iColorBg, true, mIsPhone, 0, false);
					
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
		CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) + "]");
		return false;
	}
	
	/**
	 * Falls back to the favorite guide when it has not been shown yet.
	 */
	private void exceptionDocumentFunctionTutorial() {
		CMLog.d("tutorial", "exceptionDocumentFunction()");
		if( !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() ) {
			showTutorialForFavorite();
		}
	}

	/**
	 * No banner while the soft keyboard is showing.
	 */
	@Override
	public void showBanner() {
		if(EditorUtil.isIMEShowing(this)) {
			CMLog.e("BANNER_ADV", "UxTextEditorActivity - showBanner() - isIMEShowing : [TRUE]");
			return;
		}
		super.showBanner();
	}

	/**
	 * Reuses m_progressDialog, which OpenProgress may also have replaced.
	 */
	public void showLoading(String title, String message, boolean cancelable) {
		if (m_progressDialog == null) {
			m_progressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		}
		m_progressDialog.setTitle(title);
		m_progressDialog.setMessage(message);
		m_progressDialog.setCancelable(cancelable);

		m_progressDialog.show();
	}
	
	public void hideLoading() {
		if(m_progressDialog != null) {
			m_progressDialog.dismiss();
		}
	}

	/**
	 * Text documents are never template files here.
	 */
	@Override
	public boolean isNewTemplateFile() {
		return false;
	}

	/**
	 * Only business users' saved files opened from PoServiceStorageType.PoLink storage need a
	 * team-rights check.
	 */
	public boolean isConstraintTeamFile() {
		if(!PoLinkUserInfo.getInstance().isB2BUser()) {
			return false;
		}
		
		if (isNewFile() || isNewTemplateFile()) {
			return false;
		}
		
		if(getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink)) {
			return true;
		}
		return false;
	}

	public void requestTeamFileProperties(int requestType) {
		// Offline, the cached permissions answer at once; online, a loading dialog shows until
		// OnTeamPropertiesResult hides it.
		if (!DeviceUtil.isNetworkEnable(this)) {
			OnTeamPropertiesResult(getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), requestType );
		} else {
			showLoading("", getString(R.string.string_progress_loading), false);
			mServiceInterface.requestGetTeamProperties(requestType);
		}
	}
	
	@Override
	public void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action ) {
		hideLoading();
		// Action 1 belongs to the save manager; 2 shares, 3 sends a link and 4 sends the file, but
		// only when both rights are granted, otherwise a block dialog shows.
		if(action == 1) {
			mSaveManager.onPropertiesResult(needPermission, needShare, action);
		} else if(needPermission && needShare) {
			if(action == 2) {
				showShareDialog();
			} else if(action == 3) {
				sendShareLink();
			} else if(action == 4) {
				sendFile();
			}
		} else {
			showTeamFileNotShareDialog();
		}
	}

	private void showTeamFileNotShareDialog() {
		DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.team_plan_block_share),
					getString(R.string.confirm), null, null, false, null).show();
	}

	/**
	 * Closing after the ad dialog deletes the auto-saved copy, logs the close and finishes.
	 */
	@Override
	public void closedAdDlg() {
		mSaveManager.deleteAutoSavedFile();
		DocumentLogManager.getInstance().recordDocCloseLog();
		finish();
	}
	
	/**
	 * After an interstitial closes, the reward ad-free dialog is offered.
	 */
	@Override
	protected void onInterstitialAdClosed() {
		showRewardAdFreeDialog(true);
	}
	
	@Override
	protected void showRewardAdFreeDialog(boolean hasWatchedAd) {
		mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
	}
	
	/**
	 * The base reward handling runs only while ad-free time remains.
	 */
	@Override
	public void onRewardedSuccess() {
		if(PoLinkServiceUtil.isRemainAdFreeTime(getApplicationContext())){
			super.onRewardedSuccess();
		}
		
		// The ad-free time is divided by 60 for the minutes shown; e.g. 1800 gives 30.
		int rewardedAdFreeTime = RewardedAdData.getRemoveAdTime(mContext);
		int miniute = (rewardedAdFreeTime / 60);
		CharSequence msg = mContext.getString(R.string.success_reward_adfree, miniute);

		Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_LONG).show();
	}
	

	/**
	 * A successful reward shows the reward tutorial.
	 */
	@Override
	public void onClosedRewardedDlg(boolean rewardedAdSuccess) {
		if(rewardedAdSuccess){
			showTutorialRewardADfreeFunction();
		}
	}

	/**
	 * Phones hide the ribbon contents first; 500 ms later the capture permission is requested with
	 * code 500.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void ScreenCaapture(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if(mIsPhone) {
				mRibbonProvider.showRibbonContents(false);
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
					if (mgr != null) {
						startActivityForResult(mgr.createScreenCaptureIntent(), 500);
					}
				}
			}, 500);
		}
	}

	private void updateToolbarMenu(){

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void onResultScreenCapture(final Intent data) {
		// Returns without capturing when the projection service is unavailable.
		MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
		if (mgr == null) {
			return;
		}
		final MediaProjection projection = mgr.getMediaProjection(Activity.RESULT_OK, data);

		Point size = new Point();
		getWindowManager().getDefaultDisplay().getRealSize(size);
		final int width = size.x;
		final int height = size.y;
		final int density = getResources().getDisplayMetrics().densityDpi;

		// One-image reader in RGBA_8888 at the display's real size, so the first frame is all that
		// is kept.
		final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
		// virtual display flags: auto mirror | own content only
		final VirtualDisplay virtualDisplay = projection.createVirtualDisplay(
				getString(com.privenex.link.R.string.app_name),
				width,
				height,
				density,
				24,
				imageReader.getSurface(),
				null, null);

		imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
			@Override
			public void onImageAvailable(ImageReader reader) {

				FileOutputStream fos = null;
				Bitmap bitmap = null;

				// Only the first frame is used: the listener, projection and virtual display are
				// released before processing.
				Image image = reader.acquireLatestImage();
				if (image != null) {
					try {
						reader.setOnImageAvailableListener(null, null);
						projection.stop();
						virtualDisplay.release();

						Image.Plane[] planes = image.getPlanes();
						ByteBuffer buffer = planes[0].getBuffer();
						int pixelStride = planes[0].getPixelStride();
						int rowStride = planes[0].getRowStride();
						// Rows can be padded; e.g. width 1080, pixelStride 4 and rowStride 4352
						// give padding 32, a temporary bitmap 1088 wide, which is then cropped
						// back to 1080.
						int rowPadding = rowStride - pixelStride * width;

						int bitmapWidth = width + rowPadding / pixelStride;
						bitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
						bitmap.copyPixelsFromBuffer(buffer);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
						image.close();

						// Saved as a full-quality JPEG named with a timestamp in a subfolder of
						// the public Pictures directory, created when absent.
						String captureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
								+ File.separator + "Office Editor";

						File directory = new File(captureDirectory);
						if (!directory.isDirectory()) {
							directory.mkdirs();
						}

						if (directory.exists() && directory.isDirectory() == true) {
							String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
							String fileName = captureDirectory + File.separator + "capture-" + timeStamp + ".jpg";
							fos = new FileOutputStream(fileName);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.flush();
							Toast.makeText(getBaseContext(), captureDirectory + " " + getString(R.string.cm_Screencapture), android.widget.Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(getBaseContext(), R.string.string_common_filesave_resultmsg_error, android.widget.Toast.LENGTH_LONG).show();
						e.printStackTrace();
					} finally {
						image.close();
						imageReader.close();
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}, null);

	}

    /**
     * Loads the buffer file off the UI thread and then shows the current block; it is used for
     * first opens and encoding reloads.
     */
    private class OpenProgress implements Runnable {
        private final int nCurCaretPos;
        private final String strFilePath;
        private boolean isLoadingCanceled = false;

        OpenProgress(int pos, String filePath, boolean isStartWarning) {
            nCurCaretPos = pos;
            strFilePath = filePath;

            // The dialog title is the last path segment; e.g. /docs/notes.txt gives notes.txt.
            String progLb = strFilePath.substring(strFilePath.lastIndexOf("/") + 1);

            // Reloads get a cancelable dialog; first opens get the DocumentOpenProgress view.
            if (isStartWarning) {
                m_progressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
                m_progressDialog.setTitle(progLb);
                m_progressDialog.setMessage(mContext.getString(R.string.string_progress_loading));
                m_progressDialog.setCanceledOnTouchOutside(false);
                m_progressDialog.setCancelable(true);
                // A normal dismissal prepares the document close; after a cancel the flag stops
                // that call.
                m_progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!isLoadingCanceled)
                            mEditText.prepareDocumentClose(true);
                    }
                });
                // Cancel stops the load executor, sets the flag and closes the whole activity.
                m_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        m_openProgressService.shutdownNow();
                        isLoadingCanceled = true;
                        ((UxTextEditorActivity)mContext).finish();
                    }
                });
                m_progressDialog.show();
            } else {
                mDocumentOpenProgress = new DocumentOpenProgress(UxTextEditorActivity.this);
                mDocumentOpenProgress.show();
            }

            // The editor stays in loading state until the UI step in run() clears it.
            mEditText.setLoadingProgress(true);
        }

        private void setTextToBlock() {
            String strText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());
            // Insertion is enabled only for an empty file: caret 0, last block and empty text.
            if (nCurCaretPos == 0 &&
                    mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() &&
                    strText.equals("")) { //empty file
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }
            mEditText.setText(strText);

            if (getEditable() == true) {
                // Editable documents put the caret at nCurCaretPos and fall back to 0 when it is
                // out of range.
                if(nCurCaretPos == 0)
                    mEditText.setSelection(0);
                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
                // Read-only documents lose focus 500 ms later.
                mKeypadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500);
            }
            // add Bound BlockText
            mEditText.addBoundBlockText(mEditText.getCurBlock());
            // The block's boundary text is recorded before the current block bounds are set.
            mEditText.setCurBlockBound();
        }

        /**
         * When the intent carried a search key, a find action mode starts and searches for it
         * right after loading.
         */
        private void startFindMode() {
            if (mSearchManager.getSearchKey() != null) {
                if (mSearchManager.getCallBack() == null) {
                    mSearchManager.setCallback(new UiTextFindCallback(UxTextEditorActivity.this));
                }
                UiTextFindCallback mFindCallback = mSearchManager.getCallBack();
                startActionMode(mFindCallback);
                mFindCallback.setFindText(mSearchManager.getSearchKey());
                mFindCallback.find(mSearchManager.getSearchKey(), true);
            }
        }

        private void syncFileLocalToPoLink() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Files opened from another app with auto-sync are checked first: an invalid
                    // name shows a dialog and a name over 80 characters asks for confirmation;
                    // only then is the file synced.
                    if (getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
                        FmFileDomain.instance().createOperator(UxTextEditorActivity.this, FmOperationMode.PoLink).initializePath();
                        if (!FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath)))
                            showNotAvailableFileNameDialog();
                        else if (FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80) {
                            showFileLimitSaveConfirm();
                        } else {
                            // A non-empty sync path makes the drive the save target for
                            // non-guests, and the share and favorite buttons are refreshed.
                            String initPoPath = getServiceInterface().SyncFileLocalToPoLink();
                            if (!TextUtils.isEmpty(initPoPath)) {
                            	// Set the base path only when not logged in as guest.
                            	if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
                            		getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
                                    getServiceData().setUploadPath(initPoPath);
                            	}
                                checkShareIcon();
                                checkShowFavoriteButton();

                                if(!PoLinkUserInfo.getInstance().isGuestUser() && getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption())
                                {	// 스마트폰 설정 , PoLink Sync Option 에 때라 조건 부가 걸린다.
                                	showSyncInfoDialog();
                                }
                            }
                        }
                    } else if (!getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        // Without auto-sync, a file from another app only records its last access
                        // time.
                        FmFileItem mFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath));
                        getServiceInterface().setLastAccessTime(mFileItem, FmOperationMode.LocalStorage);
                    }

                    // Inflow route checks run in order: another app, new file, not the user's own,
                    // otherwise the user's own.
                    if (m_bExcuteByOtherApp){
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
                    }else if(mSaveManager.isNewFile()){    // 新規にて保存して、ここまで来た場合
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
                    }else if( !getServiceData().isMyFile() ) {
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
                    }else{
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
                    }
                    invalidateOptionsMenu();
                }
            });
        }

        @Override
        public void run() {
            try {
                // The buffer is built from the file and the current block loaded on this worker
                // thread.
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                // A negative array size during loading ends the task without the UI step.
                return; // prevent exception
            }

            // UI step order: show the block, close the dialogs, record the usage-exceed state,
            // clear the changed flag, sync, end loading, send keyboard message 0, run the intent
            // search.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTextToBlock();
                    if(m_progressDialog != null && m_progressDialog.isShowing()) {
                        m_progressDialog.dismiss();
                    }
                    if(mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing()) {
                        mDocumentOpenProgress.dismiss();
                        if (m_bExcuteByOtherApp) {
                        }
                    }
                    misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;
                    mEditText.setChanged(false);
                    syncFileLocalToPoLink();
                    mEditText.setLoadingProgress(false);
                    // Message 0 hides the keyboard for existing files and leaves new files alone.
                    mKeypadHandler.sendEmptyMessageDelayed(0, 300);
                    startFindMode();
                    IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));
                    // Opens from another app may offer the reward dialog and then the push-consent
                    // dialog.
                    if (m_bExcuteByOtherApp && DeviceUtil.isExistMegaStudyApp(mContext) && getIntent().getBooleanExtra("fromPolarisViewer", false) == false) {
                        showRewardAdFreeDialog(true);
                    }
                    if(m_bExcuteByOtherApp){
                    	showAgreePushReceiveDialog();
                    }
                }
            });
        }
    }

    /**
     * Reloads the buffer and shows the block holding a bookmark, then closes the bookmark panel.
     */
    private class MoveBookMark implements Runnable {
        private final int nCurCaretPos;
        private final String strFilePath;

        /**
         * Shows loading state on the editor and the bookmark panel until the UI step.
         */
        MoveBookMark(int pos, String filePath) {
            nCurCaretPos = pos;
            strFilePath = filePath;
            mEditText.setLoadingProgress(true);
            mTextBookMark.setLodingIcon(true);
        }

        private void setTextToBlock() {

            String strText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

            if (nCurCaretPos == 0 &&
                    mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() &&
                    strText.equals("")) { //empty file
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }
            mEditText.setText(strText);

            if (getEditable() == true) {
                if(nCurCaretPos == 0)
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
            // add Bound BlockText

            mEditText.addBoundBlockText(mEditText.getCurBlock());
            mEditText.setCurBlockBound();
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
                @Override
                public void run() {
                    setTextToBlock();
                    mEditText.setLoadingProgress(false);
                    mTextBookMark.setLodingIcon(false);
                    hideTextBookMark();
                }
            });
        }
    }

    /**
     * Runs one undo or redo on its own thread; the constructor runs on the UI thread and shows a
     * non-cancelable dialog.
     */
    private class UndoRedoProgress extends Thread {
        private final boolean undo;
        private ProgressDialog pd = null;
        private int pos;

        UndoRedoProgress(boolean bUndo) {
            undo = bUndo;
            pd = new ProgressDialog(UxTextEditorActivity.this);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            if (undo) {
                pd.setMessage(UxTextEditorActivity.this.getResources().getString(R.string.string_contextmenu_object_undo));
            } else {
                pd.setMessage(UxTextEditorActivity.this.getResources().getString(R.string.string_contextmenu_object_redo));
            }
            
            // Clearing FLAG_DIM_BEHIND keeps the document visible behind the dialog.
            Window win = pd.getWindow();
            win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pd.show();

            mEditText.setLoadingProgress(true);
        }

        /**
         * undo or redo returns a position, or -1 when nothing moved.
         */
        @Override
        public void run() {
            if (undo) {
                pos = mEditText.undo();
            } else {
                pos = mEditText.redo();
            }
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The view is updated only for a real position; undo/redo buttons refresh only
                    // when history remains and neither TTS nor search is active.
                    if (pos != -1) {
                        mEditText.undoRedoViewProcess(pos);
                    }
                    pd.dismiss();
                    mEditText.setLoadingProgress(false);

                    if (mEditText.hasAnyUndoRedo() && !isTTSMode() && !getSearchMode()) {
						updateUndoRedoOptionMenu();
                    }
                }
            });
        }
    }

	/**
	 * 4 and 5 are the message codes mKeypadHandler treats as open and close.
	 */
	public interface SHOW_KEYPAD {
		int OPEN = 4;
		int CLOSE = 5;
	}

	public interface SAVE_ERROR_CODE {
		int SDCARD_NOT_FOUND = 1;
		int WRITE_NOT_ALLOWED = 2;
		int IOEXCEPTION = 3;
		int INTERNAL_ERROR = 4;
	}

    @Override
    public void removeFocusFromDocument() {
    }

    @Override
    public void onDisMissDlg() {
    }

    @Override
    public void onSwapGuestLogin() {
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }
}
