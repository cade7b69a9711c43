package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.zaldavan.common.UDM;
import com.zaldavan.common.UxUserPatternHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Text editor screen. The anonymous listeners below connect EditCtrl, the preference manager and
 * the search manager to this activity's state, so each one reads fields that must already be set
 * when it is called.
 */
public class TextEditActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener,
        UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener,
        TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener,
        UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener
{
    /**
     * Hidden temporary capture files under the file manager root. The leading dot in the name
     * hides them from normal listings.
     */
    private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_temp" + ".jpeg";
    private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_crop_temp" + ".jpeg";

    private static final String BAIDU_SEARCH_QUERY = "http://www.google.com";
    private static final String URL_INFIX_WIKI = ".wikipedia.org/wiki/";
    private static final String URL_PREFIX_WIKI = "http://";

    /**
     * Selects the web search target.
     */
    private static final int SEARCH_BY_GOOGLE = 0;
    private static final int SEARCH_BY_WIKI = 1;
    private static final int SEARCH_BY_BAIDU = 2;
    private static final int SEARCH_BY_DICTIONARY = 3;

    private static final int SHOW_KEYBOARD = 0;

    /**
     * Action bar events, kept as distinct indexes 0 to 3.
     */
    final public static int FLAG_ACTIONBAR_SAVE_EVENT = 0;
    final public static int FLAG_ACTIONBAR_SAVEAS_EVENT = 1;
    final public static int FLAG_ACTIONBAR_TTS_EVENT = 2;
    final public static int FLAG_ACTIONBAR_PRINT_EVENT = 3;

    final public static int FLAG_KEYPAD_SHOW_BEFORE_RESUME = 1;

    private static String TEXT_BUF_FILE = "/sdcard/textbuf";
    private static String PATH_LINELIST = "/sdcard/Print_lineList";

    /**
     * Modes for the find, replace and TTS bars.
     */
    public static final int SHOW_FIND_MODE = 1;
    public static final int SHOW_REPLACE_MODE = 2;
    public static final int SHOW_TTS_MODE =3;

    private UiTextEditorBookmarkFragment mTextBookMark;

    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
    private long mStarredTime;
    private TextEditActivity m_oTextEditorActivity;
    private Activity mContext;

    private EditCtrl mEditText;
    private UiTextEditorPreference mPreference;
    private UiTextEditorSearchManager mSearchManager;
    private UiTextFindCallback mCallback;
    private UxOfficeBaseActivity.SAVETYPE mSaveType;
    private UiTextEditorSaveManager mSaveManager;
    private UiTextEditorQuickScroll mQuickScroll;
    private UiInlinePopup mInlinePopup;
    private ViewGroup mRootView;
    private ScrollView m_svEdit;
    private View m_viewInScroll;
    private UiFileInfoFragment m_oFileInfoFragmentDialog;
    private Dialog m_oShareDialog;
    private DocumentOpenProgress mDocumentOpenProgress;
    private UiTextEditorTTS mTTS;
    private String mCurrentEncoding;
    private boolean mIsAutoSaveMode;
    private boolean misSaveAs;
    private CommunicationMessage mMessage;
    private BroadcastReceiver m_screenBroadcastReceiver;
    private PoNoticePopup.PoNoticePopupClickListener mPoNoticePopListener;
    public static final int SIZE_EDIT_LIMIT = 30;

    private AppCompatProgressDialog m_progressDialog;

    private AppCompatProgressDialog m_oWebProgressDialog;
    private long m_nUpdateTime;

	private String mFileName = "";
    private String mPrintDir = null;

	private String m_strRestoreOriginalFilePath;
    private boolean m_bProcessingError = false;
    private boolean m_bBeforeChange = false;
	private boolean m_bKeyboard = false;
	private boolean m_bResumed = false;
    
    protected String m_sPoDrivePath = null;
	protected String m_sOwnerName = null;
	protected String m_sFileId = null;
    private String m_sToken;

    private Toast m_oToast = null;
    
    private Locale m_oLocaleType = null;

	private ArrayList<String> m_AvailableCharsetList = null;

    private boolean mEditable = false;
	private UxUserPatternHelper m_oUserPatternHelper = null;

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
    private ExecutorService m_openProgressService;

    protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;

    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
    protected TextView tvBadgeCount = null;

    private boolean m_bBackpressLock = false;
    private boolean mIsActionMode = false;

    EditCtrl.EditControllLitener mEditCtrlLitener = new EditCtrl.EditControllLitener()
    {
        @Override
        public void onRefreshOptionsMenu()
        {

        }

        @Override
        public void showScrollingPopup()
        {
            // The popup state depends on whether the document is editable. Editable documents use
            // state 0 and read-only ones use state 2.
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
            // Written by EditCtrl. It is the same flag that isShowSoftKeyBoard below returns.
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

        @Override
        public String getTempFilePath()
        {
            // getName() on this relative File just gives back "polarisTextTmp". getDir creates the
            // private directory if it is missing, so null is returned only when the directory
            // still does not exist afterwards.
            String sFolder = new File("polarisTextTmp").getName();
            File dir = getDir(sFolder, Context.MODE_PRIVATE);
            return dir.exists() ? dir.getPath() : null;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt)
        {
            // The edit scroll is adjusted first, then the thumb timer is reset, on every scroll
            // change.
            adjustEditScroll(t);
            setScrollThumbTimer();
        }

        @Override
        public void onUpdateUndoRedoOptionMenu()
        {
            // The menu update is posted to mUiHandler instead of running inside the EditCtrl
            // callback, so mUiHandler must be created before editing starts.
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
            // EditCtrl toasts always use the long duration.
            m_oTextEditorActivity.showToast(text,Toast.LENGTH_LONG);
        }

        @Override
        public void setPrefFontSize(int fontsize)
        {
            mPreference.setPrefFontSize(fontsize);

            // ribbon
            if (mRibbonProvider != null) {
                mRibbonProvider.updateRibbonUnitState();
            }
        }

        @Override
        public int getPaddingTop()
        {
            // Uses the status bar value only when it is positive. A result of 0 or less becomes
            // -1, e.g. 0 gives -1 and 48 gives 48.
            return TargetScreenDpi.isStatusBar(m_oTextEditorActivity) > 0 ? TargetScreenDpi.isStatusBar(m_oTextEditorActivity) : -1;
        }

        @Override
        public int getTTSStartingPosition() {
            // Requires mTTS to be created before EditCtrl asks for a TTS position.
            return mTTS.getTTSStartingPosition();
        }
    };





	////////////////////////////////// Keyboard control ///////////////////////////////
	// State of soft keyboard. true = keyboard shown
	private boolean m_bShowSoftKeyboard = true;

    /**
     * Tracks the input method state reported by EditCtrl, separately from m_bShowSoftKeyboard.
     */
    private boolean m_bIsShowImm = false;

    private EditGestureDetector m_EditGestureDetector = null;
    private int m_nToastPopupState = 0;


    public UiTextEditorPreferenceListener mPreferenceListener = new UiTextEditorPreferenceListener() {
        @Override
        public boolean isNewFile()
        {
            // Returns the save manager's new-file state unchanged.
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
            // The preference key is the current file path, so preferences are stored per file.
            return m_strFilePath;
        }

        @Override
        public int getCurBlock()
        {
            return mEditText.getCurBlock();
        }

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

    UiTextEditorSearchListener m_searchListener = new UiTextEditorSearchListener() {
        @Override
        public void showLoadingProgress(boolean bShow) {
            mEditText.setLoadingProgress(bShow);
            // The soft keyboard is hidden when the loading progress is shown, and is not reopened
            // when it is hidden again.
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

        // Delegates to the activity so the search manager sees the same editor-mode state.
        @Override
        public boolean isEditorMode() {
            return m_oTextEditorActivity.isEditorMode();
        }

        @Override
        public String getEditTextString() {
            // Returns only the text currently held in EditCtrl, which for multi-block files is the
            // loaded block.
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

        @Override
        public void OnReplaceAllStop() {
            // Ends the undo-one-action mode that OnReplaceAllStart turned on. The two calls must
            // stay paired, or the flag stays set for later edits.
            mEditText.setUndoOneAction(false);
            // Only a single-block document is reloaded here. The reload is posted to mUiHandler,
            // so it runs after this callback returns rather than inline.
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
            // Turns on undo-one-action mode for the whole replace-all run, until OnReplaceAllStop
            // turns it off.
            mEditText.setUndoOneAction(true);
        }

        @Override
        public void OnLoadBlockToIndex(int nIndex) {
            // With one block this does nothing. For a single block, the reload happens in
            // OnReplaceAllStop instead.
            if(getBlockCount() != 1)
            {
                mEditText.loadBlock(nIndex);
            }
        }
        @Override
        public void OnReplaceText(int nStart, int nEnd, String reaplceText) {
            // Delete must run before insert. Both use nStart, so inserting first would put the new
            // text inside the range being deleted. For example, nStart 4, nEnd 7 and "ab" remove
            // three characters at 4..6 and then place "ab" at 4. The undo-one-action flag is set
            // around both edits and cleared afterwards, and the changed flag is set even when the
            // text ends up the same.
            mEditText.setUndoOneAction(true);
            mEditText.getText().delete(nStart, nEnd);
            mEditText.getText().insert(nStart, reaplceText);
            mEditText.setUndoOneAction(false);
            mEditText.setChanged(true);
        }

        @Override
        public void OnReplaceText(int nIndex, int nStart, int nEnd, String oldText, String reaplceText) {
            // A replace inside a given block is delegated to EditCtrl along with the old text.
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


}
