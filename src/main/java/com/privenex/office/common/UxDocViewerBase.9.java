package com.privenex.office.common;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.privenex.common.EvShareHalper;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.privenex.tutorial.TutorialView;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReplaceOptionFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.customtext.UiDictionaryFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity
implements UDM.USER_DEFINE_MESSAGE, UxSdCardHandler,
DialogShareSelectListener,
poCloudPrintManager.OnPrintListener, OnGestureDetectEventListener,
UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener,
com.privenex.office.evengine.E.EV_EDITOR_TYPE,
ActionBar.OnMenuVisibilityListener, GestureStateTracer.GestureStateListener,
RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener,
RewardedAdFreeController.RewardedAdFreeListener
{
    protected CommunicationMessage  mMessage;
    private   View                  mMessage_dummy;
	
	
	protected UiInlinePopup			mInlinePopup;
	protected EvEditorObjectProc	mEvEditorObjectProc;
	protected EvViewerObjectProc	mEvViewerObjectProc;

	protected UiBaseDrawingToolbar	mDrawingToolbar;

	protected CoCoreFunctionInterface	m_oCoreInterface;

	protected DocState mRenderingState;
	
	protected Activity		m_Activity;

	// FileOption type
	public enum FILE_OPTION{ OPTION_NONE, OPTION_NEW_FILE, OPTION_WEB_FILE, OPTION_NEW_TEMPLATE_FILE, OPTION_EXTERNAL_FILE, OPTION_EXPORT_PDF, OPTION_RESTORE_FILE, OPTION_WEBLINK_FILE, OPTION_ZIP_TEMP_FILE }
	public FILE_OPTION		m_nFileOption;
	protected boolean		m_bTotalLoadCompleted;
	protected boolean		misFirstLoadCompleted;

	protected UxSurfaceView	m_oSurfaceView;

	protected int			mOpenErrorCode;

	protected UxPageInfo	m_oPageInfo;
	
	protected String					m_tmpSavePath;
	protected String					m_tmpSaveFolderPath;

	int mSaveModeType;

	public UiDictionaryFragment m_oDictionaryFragment;

	protected int		m_nMemoID;
	protected boolean	m_bMemoText;
	protected boolean	m_bHyperLink;
	protected boolean	m_bAutoHyperLink;
	protected boolean	m_bBookMarkHyperLink;
	protected boolean	m_bPhoneNumber;
	protected boolean	m_bChangeCase;
	protected	EV.HYPER_LINK_EDITOR	m_bHyperlinkInfo;
	
	private	Timer	m_oObjectToastTimer;
	protected boolean misAlreadyReopened;

	protected boolean m_bFormatTemplateFile;

	int mPenDrawNumber;
	boolean mIsPenDrawNumberSetting;

	protected boolean misActionMode;
	protected boolean mActionModeRestoreActionBar;

	protected TutorialView mTutorialView;

	private boolean mIsTruncated;

    @Override
    public void onActionModeStarted(ActionMode mode) {
        misActionMode = true;
        mActionModeRestoreActionBar = getSupportActionBar().isShowing();
        getSupportActionBar().show();

        // The placeholder is hidden, not removed, only while a non-full-mode message is visible;
        // onActionModeFinished sets it to GONE.
        if( mMessage != null && mMessage.isVisible() && !mMessage.isFullMode() && mMessage_dummy != null ) {
            mMessage_dummy.setVisibility( View.INVISIBLE );
        }
        if(mRibbonProvider != null && getDocType() != 2 && isActionModeSendRibbon()){
            mRibbonProvider.onActionModeStart();
        }
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        misActionMode = false;
        if(mActionModeRestoreActionBar == false) {
            getSupportActionBar().hide();
        }
        if( mMessage_dummy != null ) {
            mMessage_dummy.setVisibility( View.GONE );
        }
        hideReplaceFragment();
        if(mRibbonProvider != null && getDocType() != 2 && isActionModeSendRibbon()){
            mRibbonProvider.onActionModeFinish();
        }
        super.onActionModeFinished(mode);
    }

    /**
     * Counts at most one stroke per drawing session: after the first stroke seen with the drawing
     * toolbar showing, the flag blocks further increments until it is cleared.
     */
    public void onPenDraw(){
		if(!mIsPenDrawNumberSetting){
			if(mDrawingToolbar != null && mDrawingToolbar.isShowing()){
				mPenDrawNumber++;
	            mIsPenDrawNumberSetting = true;
	        }
		}
    }
    public Uri getDocumentUri(){
        return getDocumentUri(m_strFilePath);
    }

    /**
     * Returns null for a null or empty path, or for a path that is not an existing, readable
     * regular file. Callers must check for null.
     */
    public Uri getDocumentUri(String path){
        if(path != null && !path.isEmpty()){
            File file = new File(path);
            if ( file.exists() && file.isFile() && file.canRead() ) {
                return FmFileUtil.getUriFromFile(this, file);
            }
        }
        return null;
    }

    public void sendFile(){
        FmFileUtil.onAttachFile(this,m_strFilePath);
    }

    /**
     * Stores the enabled setting as well as starting or stopping the checker. Only turning it on
     * shows a toast.
     */
    public void toggleSpellChecker() {
        if(mSpellChecker.isRunning()) {
            SpellChecker.setEnabled(this, false);
            mSpellChecker.stop();
        }
        else {
            SpellChecker.setEnabled(this, true);
            mSpellChecker.start();
            Toast.makeText(this, R.string.document_spellchecker_turned_on_message, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isSupportSpellChecker() {
        return SpellChecker.isSupportSpellChecker(this);
    }

    public boolean isSpellCheckerRunning() {
        return mSpellChecker.isRunning();
    }

	public void showPageNumber() {
		if (canDisplayPageIndicator()) {
			this.m_oPageInfo.setPageInfoTimer(1);
		}
	}
	public void showZoomRate() {
		this.m_oPageInfo.setPageInfoTimer(2);
	}
	public void showPdfExportDialog(){
        // The mode is stored before the dialog opens so later save handling can tell a PDF export
        // apart.
        mSaveModeType = UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal();
		showSaveDialog(UiFileSaveDialogFragment.SaveMode.EXPORT_PDF);
	}
	
	/**
	 * Runs 500 ms later on a Handler bound to the calling thread's Looper, so it must be called
	 * from a thread that has one. The last argument is true only for users who are neither flagged
	 * ad-free nor within remaining ad-free time.
	 */
	public void toSendAnywhere() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				File file = new File(m_strFilePath);
		        Uri uri = null;
		        if ( file.exists() && file.isFile() && file.canRead() ) {
		            uri = Uri.fromFile(file);
		        }
		        if(uri != null){
		            PplSendAnywhere.send(UxDocViewerBase.this, (new Uri[]{uri}), 20000, 
		                    PoLinkUserInfo.getInstance().isAdDoNotShowUser()||PoLinkServiceUtil.isRemainAdFreeTime(m_Activity)?false:true);
		        }
			}
		}, 500);
	}
	
	public void sendEmail(){
        Uri uri = getDocumentUri();
        ArrayList<Uri> urilist = null;
        if(uri != null) {
            urilist = new ArrayList<Uri>();
            urilist.add(uri);
		    EvShareHalper.shareEmail(this, urilist);
        }
	}

	protected boolean	m_bEmailSendingMode;
	String m_strEmailPDFPath;

	/**
	 * Attaches the first readable file in this order: the exported PDF, the temp save, the
	 * document itself for a new file, or a fresh copy in the temp folder. Nothing is shared if
	 * none resolves.
	 */
	public void sendEmailIntent() {
		Uri uri = null;

		if(m_strEmailPDFPath != null){
			uri = getDocumentUri(m_strEmailPDFPath);
		}else if( m_tmpSavePath != null ){
			uri = getDocumentUri(m_tmpSavePath);
		}

		// Nothing saved for sending: attach the document itself
		if(uri == null){
			if(m_nFileOption == FILE_OPTION.OPTION_NEW_FILE){			
				uri = getDocumentUri();
			}else{
				// Copy the document into the temporary folder and attach the copy
				if(m_tmpSavePath == null)
					OnTempPathCreate();
                FmFileUtil.copyFile(new File(m_strFilePath), new File(m_tmpSavePath), null);
				uri = getDocumentUri(m_tmpSavePath);
			}
		}
		
		ArrayList<Uri> urilist = null;
		if(uri != null) {
            urilist = new ArrayList<Uri>();
		    urilist.add(uri);
			EvShareHalper.shareEmail(this, urilist);
		}
		
		// reset
		m_eSavingType = SAVETYPE.None;
		m_bEmailSendingMode = false;
		m_strEmailPDFPath = null;
		m_tmpSavePath = null;
	}
	
	public void openObjectInlinePopup(boolean animate) {
		openObjectInlinePopup(animate, false);
	}

	/**
	 * Enable states are set before create so the popup builds with current memo and hyperlink
	 * availability.
	 */
	public void openObjectInlinePopup(boolean animate, boolean isTapFunction) {
		mInlinePopup.enableObjectState(1, m_bHyperLink);
		mInlinePopup.enableObjectState(0, m_bMemoText);
		
		// Stays -1 for tap functions that map to nothing and for any unlisted object type. Whether
		// the popup shows then depends on create's result.
		int iSelectedType = -1;
		if( isTapFunction ){
			iSelectedType = UiInlineFunction.InlineType.VIEWER_TAP_FUNCTION.ordinal();
		}
		else{
			// Map the engine object type to an inline popup type
			int iObjType = mEvViewerObjectProc.getObjectType();
			switch( iObjType ){
				case 4:
				case 16:
					iSelectedType = UiInlineFunction.InlineType.VIEWER_TABLE_VIDEO.ordinal();	
					break;
				case 5:
				case 6:
				case 7:
				case 8:
				case 10:
				case 11:
				case 12:
				case 15:
				case 17:
				case 18:
				case 25:
				case 96:
				case 196:
				case 512:
					iSelectedType = UiInlineFunction.InlineType.VIEWER_OBJECT.ordinal();
					break;
				case 1:
				case 3:
					iSelectedType = UiInlineFunction.InlineType.VIEWER_TEXTMARK.ordinal();
					break;
				default:
					break;
			}		
		}
		
		if( mInlinePopup.create( iSelectedType ) ) {
			mInlinePopup.show(animate, isTapFunction);
		}
	}
	
	public void updateEnabledObjectInlinePopupButtons() {
		setbMemoText();
		setbHyperLink();
		setbAddMemoText();		
		setbChangeCase();
        setbPhoneNumber();
	}
	
	public void updateEnabledObjectInlinePopupButtonsByPoint(int x, int y) {
		setbMemoTextByPoint(x, y);
		setbHyperLinkByPoint(x, y);
	}
	
	public boolean getbMemoText() {
		return m_bMemoText;
	}
	
	public int getHasMemoId() {
		return m_nMemoID;
	}

    public boolean getbHyperLink() {
		return m_bHyperLink;
	}
    
	public boolean getbAutoHyperLink() {
		return m_bAutoHyperLink;
	}
	
	public boolean isBookmarkHyperLink(){
		return m_bBookMarkHyperLink;
	}

    public boolean getbPhoneNumber() {
        return m_bPhoneNumber;
    }

    public boolean getbChangeCaseText() {
        return m_bChangeCase;
    }
    
	public void setHyperLinkInInfo(EV.HYPER_LINK_EDITOR bHyperlinkInfo) {
		m_bHyperlinkInfo = bHyperlinkInfo;
	}
	public EV.HYPER_LINK_EDITOR getHyperLinkInfo() {
		return m_bHyperlinkInfo;
	}

	public Rect getSurfaceRect() {
		Rect rect = new Rect();
		m_oSurfaceView.getGlobalVisibleRect(rect);
		return rect;
	}
	
	/**
	 * A truncated document never counts as totally loaded, though the rest of the completion work
	 * still runs.
	 */
	public void onTotalLoadComplete() {
		CMLog.i("LC", "UxDocViewerBase - onTotalLoadComplete()");

		mOpenErrorCode = 1;

		CMLog.d("onTotalLoadComplete", "mIsTruncated is " + mIsTruncated );
		if(mIsTruncated == false) {
			m_bTotalLoadCompleted = true;
		}

		// The read position is requested only for a file id that is not the text "null" and parses
		// to a positive long, and only for the user's own or unshared files.
		if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0) {
            if(!getServiceData().isShared() || getServiceData().isMyFile()){
            	getServiceInterface().requestReadPosition(getServiceData().getFileId());
            }
		}
		
		mRenderingState.onTotalLoadComplete();
		
		FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		item.mStorageType = getServiceData().getOpenStorageType();
		SyncErrorReportingManager.getInstance().onDocTotalLoadCompleted( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, item) );
		
		misAlreadyReopened = false;
		restoreLastViewedPage();
		misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;
	}
	
	protected int mCurrentPageExceptSlide; // page to move to after loading, -1 if none

	/**
	 * -1 means no pending page; it is reset after one move so later loads do not jump again.
	 */
	protected void restoreLastViewedPage() {
		if (mCurrentPageExceptSlide != -1) {
			m_oCoreInterface.movePage(6, mCurrentPageExceptSlide);
			mCurrentPageExceptSlide = -1;
		}
	}

	public boolean isTotalLoadCompleted() {
		return m_bTotalLoadCompleted;
	}


	public boolean isFirstLoadCompleted() {
		return misFirstLoadCompleted;
	}

	/**
	 * Despite the name, this hides the soft keyboard when it is active and accepting text. It
	 * returns true only if that hide call succeeds. With no focused view it returns false.
	 */
	protected boolean isShowingIme() {
		InputMethodManager inputMgr = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		boolean ret = false;		
		View currentFocus = getCurrentFocus();
		if( inputMgr != null && currentFocus != null){
			if(inputMgr.isActive() && inputMgr.isAcceptingText()){
				ret = inputMgr.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);				
			}	
		}
		return ret;
	} 
	
	/**
	 * Dismissal order matters: each step consumes the key, so only the topmost layer closes per
	 * press. The inline popup is hidden on every press that gets past the tutorial check, without
	 * consuming the key.
	 */
	@Override
	public boolean onEscPressed() {

		if (mTutorialView != null && mTutorialView.isShown()) {
			mTutorialView.hide();
			return true;
		}

		hideInlinePopup();

		if(hasContentPanelView()) {
			hideContentPanelFragment();
			return true;
		} else if(mMessage != null && mMessage.isVisible()){
			backStackMessageFragment();
			return true;
		} else if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck()){
		    return true;
        } else if(getObjectHandler().getObjectType() != 0) {
			// Object type 3 clears the caret mark; every other selection releases all selected
			// objects.
			if(getObjectHandler().getObjectType() == 3){
				m_oCoreInterface.caretMark( 4, 0 );
			}else{
				m_oCoreInterface.releaseAllSelectedObject();
			}

			return true;
		}

		// Leave header/footer editing
		int eEditMode = m_oSurfaceView.getHedaerFooterEditMode();
		if (eEditMode == 67108864 || eEditMode == 134217728) {
			m_oCoreInterface.setHeaderFooterNavigation(2);
			m_oSurfaceView.updateCaretPos();
			return true;
		}

		return super.onEscPressed();
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so every request gets a new instance.
	 * Cancelling the old one leaves at most one pending popup timer.
	 */
	public Timer getNewInlinePopupTimerInstance() {
		if( m_oObjectToastTimer != null)
			m_oObjectToastTimer.cancel();

		m_oObjectToastTimer = new Timer();
		return m_oObjectToastTimer;
	}

	/**
	 * The cancelled timer stays referenced; the next getNewInlinePopupTimerInstance call replaces
	 * it.
	 */
	public void cancelInlinePopupTimer() {
		dismissInlinePopup();
		if( m_oObjectToastTimer != null)
			m_oObjectToastTimer.cancel();
	}

	public UiInlinePopup getInlinePopup() {
		return mInlinePopup;
	}

	/**
	 * This base class always reports that no video is playing.
	 */
	public EvVideoPlayerHelper.VideoStatus getPlayVideoStatus() {
		return EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING;
	}

	/**
	 * View mode 1 selects the viewer object processor; any other mode uses the editor's.
	 */
	public EvObjectProc getObjectHandler(){
		return isViewerMode() ? mEvViewerObjectProc : mEvEditorObjectProc;
	}
	
	public boolean isViewerMode() {
        return (getViewMode() == 1);
    }

	@Override
	public boolean onShortcutKeyClick(int keyCode, int kcEventType, int metaState){
		if(processShortcutKey(null, keyCode, kcEventType, metaState)) return true;
		return super.onShortcutKeyClick(keyCode, kcEventType, metaState);
	}

	/**
	 * Ctrl+wheel zooms and consumes the event, even when throttled. Wheel deltas build up in
	 * m_nAxisValue and are applied at most once per 150 ms. Each whole step moves the zoom ratio
	 * by 1000, clamped to the engine's range: at 10000 a delta of -1 gives 9000. Without Ctrl the
	 * event is not handled.
	 */
	@Override
	public boolean onMouseWheel(View view, float axisValue) {
		if(KeyboardHandler.isCtrlPressed()){
			// The compound assignment truncates to int, so each delta is cut toward zero before it
			// is stored.
			m_nAxisValue += axisValue;
			if(System.currentTimeMillis() - m_nZoomTime > 150){
				int minzoom = m_oCoreInterface.getMinZoomRatio();
				int maxzoom = m_oCoreInterface.getMaxZoomRatio();

				int zoomlevel = m_oCoreInterface.getCurrentZoomRatio() + (m_nAxisValue*1000);
				zoomlevel = zoomlevel > maxzoom ? maxzoom : zoomlevel;
				zoomlevel = zoomlevel < minzoom ? minzoom : zoomlevel;
				m_oCoreInterface.setZoom(zoomlevel);
				m_nZoomTime = System.currentTimeMillis();
				m_nAxisValue = 0;
			}
			return true;
		}

		return false;
	}
	private long m_nZoomTime;
	private int	m_nAxisValue;

	/**
	 * Forwards only clicks on the document surface, and always returns false so the click is never
	 * consumed here.
	 */
	@Override
	public boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent e) {
		if(view.equals(m_oSurfaceView))
			m_oSurfaceView.onMouseRightButtonClick(x, y, e);
		
		return false;
	}
	
	public void hideDictionaryView(){
		if(m_oDictionaryFragment != null && m_oDictionaryFragment.isShown()){
			m_oDictionaryFragment.showDictionary(false);
		}
	}

	/**
	 * Does nothing once a temp path exists. Otherwise it builds one in a folder named after the
	 * native engine handle, so each engine instance gets its own folder. For "/x/y/doc.docx" the
	 * result is ENGINE_TEMP_PATH + handle + "/doc.docx".
	 */
	public void OnTempPathCreate()
	{
		if(m_tmpSavePath != null)
			return;
		
		int lastIndex = m_strFilePath.lastIndexOf(java.io.File.separator);
		String strTempPath = m_strFilePath.substring(lastIndex+1);	
		
		if(m_tmpSavePath == null){
			m_tmpSaveFolderPath = FmFileDefine.ENGINE_TEMP_PATH + m_oCoreInterface.getNativeInterfaceHandle();				
			File dir = new File(m_tmpSaveFolderPath);
			if(!dir.exists()){
				dir.mkdirs();
			}
			m_tmpSavePath = m_tmpSaveFolderPath+java.io.File.separator+strTempPath;
		}
	}

	public boolean isFormatTemplateFile()
	{
		return m_bFormatTemplateFile;
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tooltip closes on touch-down, but the event still dispatches normally.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && UiTooltipHelper.isShowToolTop()){
            CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
            UiTooltipHelper.hideToolTip((int)ev.getX(), (int)ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reuses the fragment found by tag if there is one. The stub inflates only once; afterwards it
     * is no longer found and is skipped. The fragment goes on the back stack, so Back can remove
     * it.
     */
    public void showReplaceFragment() {
        Fragment f = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if (f == null)
            f = new UiReplaceOptionFragment();

        ViewStub replace_stub = (ViewStub) findViewById(R.id.stub_panel_holder_for_replace);
        if (replace_stub != null) {
            replace_stub.inflate();
        }

        if( f.isVisible() == false ){
            m_Activity.getFragmentManager().beginTransaction().add(R.id.replace_panel, f, "UiReplaceOptionFragment")
                    .addToBackStack("UiReplaceOptionFragment").commitAllowingStateLoss();
        }

        if(mIsPhone){
            mRibbonProvider.showReplace(true);
        }
    }

    public void hideReplaceFragment() {
        Fragment f = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if(f != null &&  f.isVisible()== true ) {
            m_Activity.getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }

        // On phones the ribbon's replace state is cleared only outside view mode.
        if(mIsPhone){
        	if(!isViewMode())
        		mRibbonProvider.showReplace(false);
        }
    }

    public void updateReplaceFragment(boolean isEnableFindReplace, boolean isCursorIn) {
        UiReplaceOptionFragment replace_panel = (UiReplaceOptionFragment) m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if( replace_panel != null && replace_panel.isVisible() ){
            // Replace can be enabled only when find/replace is enabled and the cursor is inside
            // the text.
            replace_panel.updateUI(isEnableFindReplace, isEnableFindReplace && isCursorIn);
        }
    }
}
