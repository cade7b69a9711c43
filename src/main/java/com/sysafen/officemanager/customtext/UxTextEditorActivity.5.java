package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.UDM;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.office.advertisement.PoEditorAd;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.saf.SafHelper;
import com.privenex.util.EditorUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.accessory.ALog;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.TTSManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorQuickScroll;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorTTS;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class UxTextEditorActivity extends UxOfficeBaseActivity
        implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    /**
     * Worker thread that loads the editor buffer off the UI thread while a modal progress dialog
     * blocks input. The constructor runs on the caller's thread, so it must be created on the UI
     * thread because it builds and shows the dialog there.
     */
    private class BufferProgress extends Thread {

        private ProgressDialog m_progressDialog = null;

        BufferProgress() {
            m_progressDialog = new ProgressDialog(UxTextEditorActivity.this);
            m_progressDialog.setCancelable(false);
            m_progressDialog.setCanceledOnTouchOutside(false);
            m_progressDialog.setMessage(getResources().getString(R.string.string_progress_loading));
            m_progressDialog.show();
            // The loading flag is set here, before start(), so a second OnStartBufferProgress call
            // on the UI thread sees it and cannot start a parallel load.
            mEditText.setLoadingProgress(true);
        }

        @Override
        public void run() {
            // Only loadBuffer runs on the worker thread. Dismissing the dialog and clearing the
            // flag are posted to mUiHandler because views must be touched on the UI thread.
            mEditText.loadBuffer();

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    m_progressDialog.dismiss();
                    // The flag is cleared in the same UI runnable that dismisses the dialog, so a
                    // new load can only begin once this one's dialog is gone.
                    mEditText.setLoadingProgress(false);
                }
            });
        }
    }

    private EditCtrl        mEditText;
    private UiInlinePopup   mInlinePopup;
    private UiTextEditorQuickScroll mQuickScroll;
    private UiTextEditorSearchManager mSearchManager;
    private UiTextEditorSaveManager mSaveManager;
    private UiTextEditorPreference mPreference;
    private UiTextEditorTTS mTTS;
    private CommunicationMessage mMessage;

    private boolean m_bProcessingError      = false;
    private boolean m_bKeyboard = false;
    private boolean m_bResumed = false;
    private Toast   m_oToast = null;
    private Activity mContext;
    private ImageButton menuUndo = null;
    private ImageButton menuRedo = null;
    private ImageButton menuTalk = null;
    private ImageButton menuShare = null;
    protected View mActionBarView;
    private boolean m_bShowSoftKeyboard = true;
    private boolean m_bIsShowImm = false;
    private int m_nToastPopupState = 0;

    /**
     * Each action bar button is looked up and wired only once. The null checks keep repeated menu
     * invalidation, such as the one in onResume, from re-adding listeners. checkShowFavoriteButton
     * still runs on every call.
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
        checkShowFavoriteButton();
        // share
        if(menuShare == null){
            menuShare = (ImageButton) mActionBarView.findViewById(R.id.ibShare);
            menuShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Constrained team files go through requestTeamFileProperties instead of
                    // opening the share dialog directly.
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
            // The share icon is refreshed only when the button is first wired. After a save it is
            // refreshed from onActivityResult.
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
        // The interstitial ad is shown only for a read-only document with a pending request. The
        // flag is cleared either way, so each request shows at most once.
        if ( misNeedShowInterAd && !getEditable() ) {
            PoEditorAd.showInterstitialAdWithProgress(
                    UxTextEditorActivity.this,
                    false,
                    true,
                    ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
        }
        misNeedShowInterAd = false;
        this.invalidateOptionsMenu();
        // m_bKeyboard is set in onPause when the IME keyboard was showing. The restore message is
        // sent 700 ms after resume, and the flag is cleared so it fires once per pause/resume
        // cycle.
        if( m_bKeyboard )
            mKeypadHandler.sendEmptyMessageDelayed(4, 700);
        m_bKeyboard = false;
        m_bResumed = true;
        if (mMessage != null && !mMessage.isVisible()) {
            PoLinkMessageManager.getInstance().requestNewMessageCount();
        }
    }

    @Override
    public void onPause() {
        // m_bResumed is true only between onResume and onPause.
        m_bResumed = false;
        if (m_oMenu != null)
            m_oMenu.close();

        if( mTTS != null && mTTS.isTTSMode() )
            mTTS.onPause();

        // Keyboard visibility is captured before super.onPause so onResume can restore it.
        if (isShowImmKeyboard())
            m_bKeyboard = true;
        super.onPause();

        // Auto-save fires on every pause, so edits are saved whenever the activity leaves the
        // foreground.
        mSaveManager.OnAutoSaveFired();
    }

    @Override
    public void onError(int errorCode) {
        // Only records that an error occurred. Nothing in this method reacts further.
        m_bProcessingError = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result before the request code is examined.
        setScreenSetting(false);

        switch (requestCode) {
            case 50:
                if( resultCode == Activity.RESULT_CANCELED )
                    return;

                // Missing extras fall back to the current preferences, so an empty result leaves
                // font size and encoding unchanged. The middle argument is always 0.
                mPreference.setPreference(data.getIntExtra("font_size", mPreference.getPrefFontSize()), 0
                        , data.getIntExtra("encoding", mPreference.getPrefEncoding()));
                break;
            case 13000:
            {
                checkShowFavoriteButton();
                // Guest users stop after the favorite button refresh, with no drive sync.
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
                // If the persistable permission cannot be taken, the user is prompted again and
                // the folder refresh and toast are skipped.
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
                if( resultCode == Activity.RESULT_OK ) {
                    Bundle b = data.getExtras();
                    PoServiceInterface.PoServiceStorageData storageData = (PoServiceInterface.PoServiceStorageData) b.getParcelable("storageData");

                    // The SaveMode extra is used as an index into values(), so it must be a valid
                    // ordinal of that enum.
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
            case 111:
                // The translated text is pasted through the normal paste path, replacing the
                // current selection handling in EditCtrl.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    CharSequence textResult = data.getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
                    if (textResult != null) {
                        mEditText.setTranselateResult(textResult.toString());
                        mEditText.startPasteProgress();
                    }
                }
                break;
            case 500:
                // Screen capture results are handled only on Lollipop and later. A non-OK result
                // returns before anything is scheduled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }

                    // The new Handler is bound to the main looper because onActivityResult runs
                    // there. Processing is deferred by 500 ms.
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
     * The flag and cursor state change before the IME call, so they are updated even when nothing
     * was actually hidden. Any exception yields false.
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


    public boolean showSoftKeyboard()
    {
        if( checkResumed() == false )
            return false;

        if( getEditable() == false )
            return false;

        // With the accessory keyboard state active, this reports success without asking the IME to
        // show a soft keyboard.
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

    public void hideInlinePopup()
    {
        if (mInlinePopup == null) return;
        if( mInlinePopup.isShow() )
            mInlinePopup.hide();
    }

    /**
     * Popup type priority: read-only, then a non-empty selection as a block, otherwise a cursor.
     * The enum ordinal is passed, so reordering InlineType changes what create receives. The popup
     * is shown only if create succeeds.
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
     */
    @Override
    public void showToast(String strId, int nTime)
    {
        if (m_oToast == null) {
            m_oToast = Toast.makeText(this, strId, nTime);
        } else {
            if (m_oToast.getView().isShown()) {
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


    public void onInlineMenuClick(int nResID)
    {
        // After select-all, the popup state is reset and the popup reopened so it shows the
        // block-selection menu.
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

    /**
     * nType 0 sends a web search intent, 1 opens a Wikipedia page for the locale language, and 2
     * opens a browser URL. Only case 1 URL-encodes the word.
     */
    private void onSearch(String strWord, int nType)
    {
        switch(nType) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra("query", strWord);
                startActivity(intent);
            }
            break;
            case 1: {
                String strLang = getResources().getConfiguration().locale.getLanguage();
                // Falls back to English when the locale has no language.
                if(strLang == null) strLang = "en";
                String strQuery = buildLookupUrl(strWord, strLang);
                Uri urlUri = Uri.parse(strQuery);
                startActivity(new Intent(Intent.ACTION_VIEW, urlUri));
            }
            break;
            case 2: {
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

    private void onShare()
    {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String strShare = mEditText.getSelectString();
        // With an empty selection the chooser still opens, but with no EXTRA_TEXT.
        if( strShare != null && strShare.length() > 0 )
            shareIntent.putExtra(Intent.EXTRA_TEXT, strShare);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.string_contextmenu_object_share)));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if(mSearchManager != null ) {
            UiTextFindCallback findCallback = mSearchManager.getCallBack();
            // Back is forwarded to a visible find bar, but the event still continues to
            // super.dispatchKeyEvent.
            if( findCallback != null && findCallback.isShow() && event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
                findCallback.dispatchKeyEvent();
            }
        }

        EvAutoSaveProc autoSaveProc = EvAutoSaveProc.getInstance();
        // Every key event restarts the auto-save timer.
        autoSaveProc.resetTimer();

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The timer is reset only on ACTION_UP, once per tap or gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            EvAutoSaveProc autoSaveProc = EvAutoSaveProc.getInstance();
            autoSaveProc.resetTimer();
        }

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
        if( processShortcutKey(null, nAction, nKeyCode, nMetaState) == true )
            return true;
        return super.onShortcutKeyClick(nAction, nKeyCode, nMetaState);
    }

    public boolean processShortcutKey( View v, int nAction, int keyCode, int metaState )
    {
        // No shortcut works while TTS mode is active.
        if( isTTSMode() ) return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_F1:
                // F1 is consumed without any action.
                return true;
            // Shift-F10 opens the inline popup.
            case KeyEvent.KEYCODE_F10:
                if((metaState & KeyEvent.META_SHIFT_ON) != 0){
                    showToastPopup(true);
                }
                // F10 is consumed even without Shift.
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
                    // Ctrl+H is consumed even when the document is read-only, where it does
                    // nothing.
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
        // Keys without a matching modifier fall through to false so normal typing continues.
        return false;
    }

    @Override
    public boolean onKeyEventPreIme(KeyEvent event) {
        event.isCtrlPressed();
        event.isShiftPressed();
        event.isAltPressed();
        // Shortcuts are handled before the IME sees the key, so consumed combinations never reach
        // the input method.
        if(processShortcutKey(null, event.getAction(), event.getKeyCode(), event.getMetaState()) == true)
            return true;
        return false;
    }

    private void initQuickScroll(){
        FrameLayout    flScrollPos   = (FrameLayout) findViewById(R.id.flScrollPos);
        ImageButton ibQuickScroll = (ImageButton) findViewById(R.id.file_scroll_button);

        // setBackground exists only from API 16, so API 15 and below use the older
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

    @Override
    public int getHeight() {
        return mEditText.getHeight();
    }

    @Override
    public int getViewPosition() {
        // Returns the vertical scroll thumb size, not a scroll offset.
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

    @Override
    public void OnStartBufferProgress() {
        // Guard against overlapping loads. It relies on BufferProgress setting the flag
        // synchronously in its constructor.
        if( mEditText.getLoadingProgress() == false ) {
            BufferProgress bufferProgress = new BufferProgress();
            bufferProgress.start();
        }
    }

    private void initTTS()
    {
        mTTS = new UiTextEditorTTS(this, new TTSManager(this));
        mTTS.setListener(this);
    }

    public boolean isTTSMode()
    {
        // These TTS accessors dereference mTTS without a null check, so initTTS must have run
        // first. startTTS is the only one that tolerates a missing mTTS.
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
}
