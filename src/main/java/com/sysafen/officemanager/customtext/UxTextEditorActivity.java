package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.TargetScreenDpi;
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

/**
 * Text editor screen. It hosts the EditCtrl and routes the preference, search, quick-scroll, TTS,
 * share and rewarded-ad callbacks into this one activity.
 */
public class UxTextEditorActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener
{

	public static final int FLAG_ACTIONBAR_SAVE_EVENT = 0;
	public static final int FLAG_ACTIONBAR_SAVEAS_EVENT = 1;
	public static final int FLAG_ACTIONBAR_TTS_EVENT = 2;
	public static final int FLAG_ACTIONBAR_PRINT_EVENT = 3;
	/**
	 * Separate flag set from the FLAG_ACTIONBAR values above. Sharing the value 1 with
	 * FLAG_ACTIONBAR_SAVEAS_EVENT is harmless only while the two sets are never compared to each
	 * other.
	 */
	public static final int FLAG_KEYPAD_SHOW_BEFORE_RESUME = 1;

	/**
	 * Display modes numbered 0 to 3. SHOW_KEYBOARD stays private, while the others are public.
	 */
	private static final int SHOW_KEYBOARD = 0;
	public static final int SHOW_FIND_MODE = 1;
	public static final int SHOW_REPLACE_MODE = 2;
	public static final int SHOW_TTS_MODE = 3;
	public static final int SIZE_EDIT_LIMIT = 30;

	/**
	 * The leading dot hides these temporary capture images from ordinary file listings.
	 */
	private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.jpeg";
	private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_crop_temp.jpeg";

	protected ImageButton actionBarIcon;
	protected TextView actionBarTitle;
	protected LinearLayout actionBarIconlay;
	protected View mActionBarView;

	private boolean	mIsAutoSaveMode;
	private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
	private Activity		mContext;
	protected RibbonProvider mRibbonProvider;

	private EditCtrl		mEditText;

	private UiTextEditorPreference	mPreference;
	private UiTextEditorTTS mTTS;

	private UiTextFindCallback		mCallback;
	private CommunicationMessage	mMessage;
	private DocumentOpenProgress	mDocumentOpenProgress;

	private UxTextEditorActivity	m_oTextEditorActivity;
	private AppCompatProgressDialog			m_progressDialog;
	private AppCompatProgressDialog m_oWebProgressDialog;
	private UiTextEditorBookmarkFragment	mTextBookMark;

	private String					mCurrentEncoding;
	private ImageButton menuUndo = null;
	private ImageButton menuRedo = null;
	private ImageButton menuTalk = null;
	private ImageButton menuFavorite = null;
	private ImageButton menuShare = null;

	private UiInlinePopup mInlinePopup;

	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;
	protected TextView tvBadgeCount = null;
	private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener;
	private RewardedAdFreeController mRewardAdFreeController;
	private long mStarredTime;
	private String m_sToken;
	private String m_sPrinterId;
	private String mPrintDir = null;
	private boolean m_bProcessingError = false;
	private Dialog m_oShareDialog;
	private long m_nUpdateTime;
	private boolean m_bBeforeChange = false;
	private boolean m_bKeyboard = false;
	private boolean m_bResumed = false;

	private static final String URL_INFIX_WIKI = ".wikipedia.org/wiki/";
	private static final String URL_PREFIX_WIKI = "http://";
	private static final String BAIDU_SEARCH_QUERY = "http://www.google.com";

	/**
	 * Search target ids, numbered 0 to 3.
	 */
	private static final int SEARCH_BY_GOOGLE = 0;
	private static final int SEARCH_BY_WIKI = 1;
	private static final int SEARCH_BY_BAIDU = 2;
	private static final int SEARCH_BY_DICTIONARY = 3;

	private boolean misSaveAs;
	private UxOfficeBaseActivity.SAVETYPE mSaveType;
	private String mFileName = "";
	private String m_strRestoreOriginalFilePath;

	private UiTextEditorSearchManager mSearchManager;
	private UiTextEditorSaveManager mSaveManager;
	private UiTextEditorQuickScroll mQuickScroll;

	private UiFileInfoFragment m_oFileInfoFragmentDialog;
	protected String m_sPoDrivePath = null;
	protected String m_sOwnerName = null;
	protected String m_sFileId = null;
	private ViewGroup m_rootViewPlaceholderUnused;
	private ScrollView m_svEdit;
	private View m_viewInScroll;
	private boolean m_bBackpressLock = false;

	private ViewGroup mRootView;
	private ExecutorService m_openProgressService;
	private BroadcastReceiver m_screenBroadcastReceiver;
	private Toast m_oToast = null;
	private Locale m_oLocaleType = null;
	private ArrayList<String> m_AvailableCharsetList = null;
	private boolean mEditable = false;
	private UxUserPatternHelper m_oUserPatternHelper = null;
	private Handler mUiHandler = null;

	private static String TEXT_BUF_FILE = "/sdcard/textbuf";
	private static String PATH_LINELIST = "/sdcard/Print_lineList";

	private boolean mIsActionMode = false;
	/**
	 * Callbacks the EditCtrl makes into the activity for keyboard state, preferences, scrolling
	 * and undo/redo menus.
	 */
	EditCtrl.EditControllLitener mEditCtrlLitener = new EditCtrl.EditControllLitener()
	{
		@Override
		public void showScrollingPopup() {

			// Toast popup state 0 is used while editable and 2 while read-only.
			if(getEditable())
				setToastPopupState(0);
			else
				setToastPopupState(2);
		}

		@Override
		public void setShowSoftKeyBoard( boolean bShowSoftKeyBoard ) {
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
			// getName() of a bare name returns the same string. getDir then resolves or creates
			// the app-private directory with that name.
			File file = new File( "polarisTextTmp" );
			final String pathString = file.getName();
			File dir = getDir(pathString, 0x0000);

			// Null is returned only when the directory still does not exist after getDir.
			if (dir.exists())
				return dir.getPath();
			else
				return null;
		}

		@Override
		public void onScrollChanged( int l, int t, int oldl, int oldt )
		{
			// Only the new vertical offset matters here. Horizontal and old offsets are ignored.
			adjustEditScroll( t );
			setScrollThumbTimer();
		}

		@Override
		public void onUpdateUndoRedoOptionMenu()
		{
			// The menu update runs later on mUiHandler's thread, not inside the caller. mUiHandler
			// must be set before the first undo/redo change, or this throws.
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
			mPreference.setPrefFontSize(fontSize);
			/** ribbon fontsize update */
			if (mRibbonProvider != null) {
				mRibbonProvider.updateRibbonUnitState();
			}
		}

		@Override
		public int getPaddingTop() {
			// A positive status bar value is passed through. Zero or below becomes -1, which tells
			// the caller there is no status bar padding.
			return TargetScreenDpi.isStatusBar(m_oTextEditorActivity) > 0 ? TargetScreenDpi.isStatusBar( m_oTextEditorActivity ) : -1;

		}

		@Override
		public int getTTSStartingPosition() {
			return mTTS.getTTSStartingPosition();
		}

	};

	/**
	 * Keyboard starts as shown until EditCtrl reports otherwise.
	 */
	private boolean m_bShowSoftKeyboard = true;
	private boolean m_bIsShowImm = false;

	private EditGestureDetector m_EditGestureDetector = null;

	private int m_nToastPopupState = 0;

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
			// The top caret is the selection begin, not the end.
			return mEditText.getSelectBegin();
		}

		@Override
		public String getKey()
		{
			// The file path serves as the preference key, so a renamed or moved file gets separate
			// stored preferences.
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

	UiTextEditorSearchListener m_searchListener = new UiTextEditorSearchListener()
	{

		@Override
		public void showLoadingProgress(boolean isShow) {
			mEditText.setLoadingProgress(isShow);
			// The keyboard is hidden only when progress appears. Ending progress does not bring it
			// back.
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
			// This ends the grouped undo opened in OnReplaceAllStart, and the two calls must stay
			// paired. A single-block document skips per-index loads in OnLoadBlockToIndex, so its
			// block is reloaded once here, posted, to show all replacements.
			mEditText.setUndoOneAction(false);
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
			// Starts grouping so that every replacement in a replace-all undoes as one action.
			mEditText.setUndoOneAction(true);
		}

		@Override
		public void OnLoadBlockToIndex(int index) {
			// With only one block it is already loaded, and reloading is left to OnReplaceAllStop.
			if (getBlockCount() != 1) {
				mEditText.loadBlock(index);
			}
		}

		@Override
		public void OnReplaceText(int selStart, int selEnd, String strReplace) {
			// Delete and insert are grouped so one undo restores the original text. selStart and
			// selEnd must lie within the current text with selStart not after selEnd, or the edit
			// throws.
			mEditText.setUndoOneAction(true);
			mEditText.getText().delete(selStart, selEnd);
			mEditText.getText().insert(selStart, strReplace);
			mEditText.setUndoOneAction(false);
			// The document is marked modified explicitly after the programmatic edit.
			mEditText.setChanged(true);
		}

		@Override
		public void OnReplaceText(int nCurBlock, int selStart, int selEnd, String strTarget, String strReplace) {
			// Block-addressed replace. The offsets are relative to block nCurBlock, and strTarget
			// is handed over along with them.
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

}
