package com.sysafen.officemanager.customtext;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafHelper;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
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
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.akaribbon.util.RibbonUtils;
import com.zaldavan.common.UDM;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceInterface;
import com.zaldavan.common.tooltip.UiTooltipHelper;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.util.EditorUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextEditActivity extends UxOfficeBaseActivity
						 implements ActionBar.OnMenuVisibilityListener , UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener,
												  	CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener,
												  	EditCtrl.OnErrorListener , EditCtrl.OnKeyPreImeListener, 
												  	UiTextEditorQuickScrollListener, 
												  	UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener

{
	// UI
	private Activity mContext;
	private EditCtrl mEditText;
	private UiTextEditorPreference mPreference;
	private UiTextEditorSaveManager mSaveManager;
	private UiTextEditorSearchManager mSearchManager;
	private UiTextEditorQuickScroll mQuickScroll;
	private UiTextEditorTTS mTTS;	
	private UiInlinePopup mInlinePopup;

	private ExecutorService m_openProgressService;

	private Toast m_oToast = null; // Popup 순차적 실행을 위한 변수.
	private boolean m_bShowSoftKeyboard = true;
	private boolean m_bIsShowImm = false;
	private int m_nToastPopupState = 0;

	private UiTextFindCallback mCallback;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// This runs for every request code, including codes not handled below, before the result
		// is dispatched.
		setScreenSetting(false);
		switch(requestCode)
		{
		case 71:	// save location selected
			if(resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				PoServiceInterface.PoServiceStorageData storageData = (PoServiceInterface.PoServiceStorageData) bundle.getParcelable("storageData");
				// The SaveMode extra is an ordinal into SaveMode.values(), so an index outside the
				// enum's range throws instead of falling back to a default mode.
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
	    	// Any result other than a cancel applies. A missing extra falls back to the current
	    	// preference value, so only settings the screen actually returned change.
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
            // Capture results are handled only on Lollipop and later. A non-OK result returns
            // immediately, and the OK result is handled 500 ms later on this thread's looper.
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
			checkShowFavoriteButton();
			// The favorite button is refreshed for every login result, but guest users return
			// before drive sync and messaging updates.
			if (PoLinkUserInfo.getInstance().isGuestUser()) {
				return;
			}

			// The sync lock is released before synchronization is requested, in that order.
			PoLinkDriveUtil.setDriveSyncLock(TextEditActivity.this, false);
			PoLinkDriveUtil.synchronizePoDrive(TextEditActivity.this);
			PoMessagingContainerFragment messagingContainer = getMessage();
			if (messagingContainer != null) {
				messagingContainer.updateCurrentScene();
			}
			break;
		}
		case 111:	// processed (translated) text
			if (resultCode == RESULT_OK && data != null)
			{
				// Processed text is stored first and then inserted through the normal paste path.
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

	@Override
	protected void onResultSharedFileSaveDialog(boolean bUpload)
	{
		// With unsaved edits, the save manager does the save, upload and close. Otherwise the file
		// on disk is uploaded as is, and the auto-saved copy is dropped before finishing.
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
	 * The flag and cursor state change before the hide request and stay changed even if it fails.
	 * Any exception is swallowed and reported as false.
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
	 * Returns false when the activity isn't resumed or the document is read-only. The flag is set
	 * even if showSoftInput itself returns false.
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
	 * A read-only document always gets TEXT_READONLY, an editable one with a non-empty selection
	 * gets TEXT_BLOCK, and otherwise TEXT_CURSOR is used.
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

		// The popup is shown only when create accepts the type.
		if( mInlinePopup.create( nInlineType ) )
			mInlinePopup.show(vibrate);
	}
	
	/**
	 * One Toast is reused, so a new message replaces a visible one instead of queueing behind it.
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
	
	public void onInlineMenuClick(int nMenuId)
	{
		if( nMenuId == UiInlineFunction.FunctionType.SELECT_ALL.getTextId() )
		{
			// Selects 0..length, and resetting the popup state lets the popup reopen over the new
			// selection.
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
				// The language code, such as "en", becomes the lookup host's subdomain.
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
				// Null or empty text opens nothing.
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
	
	private void onShare()
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String strMessage = mEditText.getSelectString();
		// With no selection the chooser still opens, just without EXTRA_TEXT.
		if(strMessage != null && strMessage.length() > 0)
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strMessage);
		
		startActivity(Intent.createChooser(sharingIntent, getString(R.string.string_contextmenu_object_share)));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Back is forwarded to the find bar while it is shown, and the event still reaches super
		// afterwards.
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
		
		// Every key event, handled or not, postpones the auto-save.
		EvAutoSaveProc.getInstance().resetTimer();
		
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
    	// Only ACTION_UP resets the auto-save timer, so a drag resets it once, when the finger
    	// lifts.
    	if(ev.getAction() == MotionEvent.ACTION_UP)
    	{
			EvAutoSaveProc.getInstance().resetTimer();
		}
    	
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			// On ACTION_DOWN any visible tooltip is hidden with the touch coordinates, and the
			// touch is still passed on.
			if(UiTooltipHelper.isShowToolTop())
			{
				CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
				UiTooltipHelper.hideToolTip((int)ev.getX(), (int)ev.getY());
			}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onShortcutKeyClick(int action, int keyCode, int metaState)
	{
		ALog.d(">> processSonShortcutKeyClickhortcutKey " +  KeyboardHandler.KeycodeToChar(metaState));
		boolean bSuccess = false;
		// The view argument is null because the shortcut doesn't come from a specific view;
		// unhandled keys go to the base class.
		bSuccess = processShortcutKey(null, action, keyCode, metaState);
		
		if(bSuccess)
			return true;
		else
			return super.onShortcutKeyClick(action, keyCode, metaState);
	}

	/**
	 * Returns true when the key was consumed. While TTS is active nothing is consumed here.
	 */
	public boolean processShortcutKey(View v, int nAction, int nKeyCode, int nMetaState)
	{
		// TTS 중에는 키보드 막음.
		if( isTTSMode() )
			return false;

		switch( nKeyCode )
		{
			// F1 is consumed with no action.
			case KeyEvent.KEYCODE_F1:
				return true;

			// F10 is consumed even without Shift; only Shift+F10 opens the popup.
			case KeyEvent.KEYCODE_F10:		// Shift + F10 shows the inline popup
			{
				if((nMetaState & KeyEvent.META_SHIFT_ON) != 0)
					showToastPopup(true);
				return true;
			}

			// F12 needs no modifier.
			case KeyEvent.KEYCODE_F12:		// Save As
			{
				mSaveManager.showSaveAsDialog();
				return true;
			}

			case KeyEvent.KEYCODE_F :		//	Find ( Ctrl + F )
			{
				// Letter keys without Ctrl break out to return false, so plain typing is
				// unaffected.
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				startFindMode(false);
				return true;
			}

			case KeyEvent.KEYCODE_H :		//	Replace
			{
				if((nMetaState & KeyEvent.META_CTRL_ON) == 0) break;
				// In read-only mode Ctrl+H is still consumed but does nothing.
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

			// Ctrl+Z passes true and Ctrl+Y passes false to UndoRedoProgress.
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
	 * Shortcuts are checked before the IME sees the event; consumed keys never reach the input
	 * method.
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
		
		// setBackground exists only from API 16, so API 15 and older use the deprecated setter.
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

	@Override
	public void OnStartBufferProgress()
	{
		// Only one load may run at a time; the flag is cleared again only when BufferProgress
		// finishes.
		if(mEditText.getLoadingProgress() == false)
			new BufferProgress().start();
	}

	/**
	 * The constructor runs on the calling thread, so the dialog is up and the loading flag is set
	 * before start(); a second OnStartBufferProgress call made before the load ends sees the flag
	 * and starts no second thread.
	 */
	private class BufferProgress extends Thread{
		private ProgressDialog m_progressDialog = null;

		BufferProgress() {
			m_progressDialog = new ProgressDialog(TextEditActivity.this);
			// The dialog can't be cancelled by back or an outside touch, so it stays up until the
			// load finishes.
			m_progressDialog.setCancelable(false);
			m_progressDialog.setCanceledOnTouchOutside(false);
			m_progressDialog.setMessage(getResources().getString( R.string.string_progress_loading ));
			m_progressDialog.show();
			mEditText.setLoadingProgress(true);
		}

		@Override
		public void run() {
			// Loading runs on this worker thread, while dismissing the dialog and clearing the
			// flag are posted to mUiHandler, because views may be touched only from the UI thread.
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
	 * The view resets to block 1 and offset 0, and the display position is recorded, before the
	 * file is reread. Index 0 reopens through openFile, while any other index reloads with that
	 * encoding and then runs OpenProgress on a single-thread executor.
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
		}
	}
	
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
	
	/**
	 * The size is stored first, then all preferences are applied.
	 */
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
	
	
	private void startFindMode()
	{
		DocumentLogManager.getInstance().recordClickEvent("Search");

		if(mCallback == null)
			mCallback = new UiTextFindCallback(this);

		mSearchManager.setCallback(mCallback);
			
		mSearchManager.setCallback(mCallback);
		// Mode 1 is find, matching setModeChange.
		mSearchManager.setSearchMode(1);
		startActionMode(mCallback);
	}
	
	public boolean getSearchMode()
	{
		// Both find (1) and replace (2) count as search mode; only 0 is off.
		return (mSearchManager.getSearchMode() > 0);
	}

	public void setModeChange(boolean bChange)
	{
		// The menu and title are refreshed so they reflect the new mode.
		invalidateOptionsMenu();
		// 2 = replace mode, 1 = find mode
		if(bChange)
			mSearchManager.setSearchMode(2);
		else
			mSearchManager.setSearchMode(1);
		setTitle();
	}

	/**
	 * The keyboard is always hidden here. Leaving search mode also pops one fragment back-stack
	 * entry if any exist.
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
}
