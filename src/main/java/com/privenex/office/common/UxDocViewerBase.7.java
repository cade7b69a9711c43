package com.privenex.office.common;
import android.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.accessory.ALog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReadOnlyRecommendDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWritePasswordProtectedDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity
implements
ActionBar.OnMenuVisibilityListener,
UDM.USER_DEFINE_MESSAGE,
UxSdCardHandler,
DialogShareSelectListener,
poCloudPrintManager.OnPrintListener,
OnGestureDetectEventListener,
UxPageScroller.OnPageScrollListener,
CommunicationMessage.CommunicationMessageListener,
com.privenex.office.evengine.E.EV_EDITOR_TYPE,
GestureStateTracer.GestureStateListener,
RibbonProvider.OnRibbonContentShowHideChangeListener,
UiUnitView.OnCommandListener,
RewardedAdFreeController.RewardedAdFreeListener
{

	/**
	 * The constant order is part of the contract, because getSaveDocInfo passes the ordinal rather
	 * than the constant. Inserting or reordering entries changes the number that callers receive.
	 */
	public enum FILE_OPTION {
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
		OPTION_WEBLINK_FILE,
		OPTION_ZIP_TEMP_FILE,
	}

	protected CoCoreFunctionInterface	m_oCoreInterface;
	public FILE_OPTION		m_nFileOption;						
	
	public boolean			m_bLoadComplete;					
	public boolean			m_bPassword;						
	public boolean			misEngineCloseCalled;
	protected boolean     	m_bLoadCompleted;
	private boolean			mRetryOpenDocument;					
	protected int			mOpenErrorCode;						
	protected boolean		mProtectedDoc = false;				
	protected boolean     	mFindeStatus = false;				
	protected boolean     	mSelectionStatus = false;
	private UiPasswordProtectedDialog			mPasswordDialog;
	private UiReadOnlyRecommendDialog			mReadOnlyRecommendDialog;
	private UiWritePasswordProtectedDialog		mWritePasswordDialog;
	private String								mReadModePassword;
	protected String					m_strSavePath;
	protected int						mEditSymbolMask;
	protected DocState 	mRenderingState;

	
	protected int m_nStartViewMode;
	
	protected ViewSwitcher mViewSwitcher;

	private long mInterfaceHandleAddress;	
	public UxUserPatternHelper 	m_oUserPatternHelper;

	protected UxCoreStatusHelper 	m_oCoreStatusHelper;
	protected UiBaseDrawingToolbar	mDrawingToolbar;

	public boolean isReadOnly()
	{
		// New and template files are never read-only, whatever their ownership. After that, a file
		// that is not owned, a Po-format file or a version preview is always read-only. The
		// protected flag counts only once loading has completed.
		if( this.isNewFile() || this.isNewTemplateFile() )
		{
			CMLog.w("NPC-6129", "UxDocViewerBase isReadOnly() - isNewFile() == true || isNewTemplateFile() == true ");
			return false;
		}
		
		if( this.getServiceData().isMyFile() == false || this.getServiceData().isPoFormatFile() || this.getServiceData().isVersionPreviewFile() )
			return true;

		
		if(m_bLoadComplete == true)
			return mProtectedDoc ? true : false;

		return false;
	}
	
	public void clearNewFile()
	{
		// Zip temp files are reset to OPTION_NONE here too, although isReadOnly does not treat
		// them as new.
		if( this.isNewFile() || this.isNewTemplateFile() || this.isZipTempFile() )
			m_nFileOption = FILE_OPTION.OPTION_NONE;
	}
	
	public void setSearchMode(boolean find_Status)
	{
		mFindeStatus = find_Status;
	}
	
	public void setSelectionMode(boolean selection_Status)
	{
		mSelectionStatus = selection_Status;
	}
	
	public boolean getSearchMode()
	{
		return mFindeStatus;
	}
	
	public boolean getSelectionMode()
	{
		return mSelectionStatus;
	}

	public UDM.SaveDocInfo getSaveDocInfo()
	{
		UDM.SaveDocInfo stInfo = new UDM.SaveDocInfo();
		
		// This is the ordinal, so it follows the declaration order of FILE_OPTION.
		stInfo.nFileOption = m_nFileOption.ordinal();
		stInfo.szOpenPath = m_strFilePath;
		stInfo.nDocType = m_nDocExtensionType;
		stInfo.isEnableDirectSaving = getServiceInterface().isEnableDirectSaving();
		
		return stInfo;
	}

	public String getSavePath()
	{
		return m_strSavePath;
	}
	
	public boolean processCommonShortcutKey(View view, int action, int keyCode, int metaState, boolean longPressed)
	{
		boolean bConsumed = false;
		
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_ESCAPE:
			{
				// When the shortcut overlay is showing, releasing Back or Escape only hides it.
				// Leaving full-screen ribbon mode happens only when the overlay was not showing
				// and the view mode is not 0. Otherwise the key is left unconsumed.
				if ( action == KeyEvent.ACTION_UP && mRibbonProvider.isShortcutRevealed() == true )
				{
					mRibbonProvider.revealShortcut(false);
					
					bConsumed = true;
				}
				else
				{
					if(action == KeyEvent.ACTION_UP) {
						mRibbonProvider.revealShortcut(false);
					}

					if ( getViewMode() != 0 && misFullMode )
					{
						setRibbonFullMode(false);
						showMenuInterface();
						
						bConsumed = true;
					}
				}
			}	break;
			
			case KeyEvent.KEYCODE_A:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						// Letter shortcuts run on key release and only while the overlay is
						// revealed. Alt held alone is excluded, but Alt with Shift or Ctrl still
						// runs the check. Both press and release are consumed, so the letter never
						// reaches the document.
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("A");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_D:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("D");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_F:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("F");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_H:
			{
				CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_H");
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_H - isShortcutRevealed()");
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("H");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_I:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("I");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_L:
			{
				CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_L");
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					CMLog.i("KEYBOARD", "UxDocViewerBase - processCommonShortcutKey() - KeyEvent.KEYCODE_L - isShortcutRevealed()");
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("L");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_P:
			{
				// Ctrl+P works whether or not the overlay is revealed. On release it invokes every
				// navigation item of type PRINT, and on both press and release it hides the
				// overlay. A plain P falls through to the overlay letter check.
				if ( ((metaState & KeyEvent.META_CTRL_ON) != 0) )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						int nSize = mCurrentItemArray.size();
						for ( int nIndex = 0; nIndex<nSize; nIndex++ )
						{
							if ( mCurrentItemArray.get(nIndex).getType() == FUNCTION.PRINT )
							{
								onNavigationItemSelected(view, nIndex);
							}
						}
					}
					
					mRibbonProvider.revealShortcut(false);
					
					bConsumed = true;
				}
				else if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("P");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_R:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("R");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_S:
			{
				// Only Ctrl+S is handled; a failed save shows a toast and leaves the key unconsumed
				if ( ((metaState & KeyEvent.META_CTRL_ON) != 0) )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						ALog.e( "++ SAVE-------" );
						// If canSave() is false for a reason not listed below, no toast is shown
						// and the key is still consumed.
						if (canSave() && isTotalLoadCompleted()) {
							int nSize = mCurrentItemArray.size();
							for ( int nIndex = 0; nIndex<nSize; nIndex++ ) {
								if ( mCurrentItemArray.get(nIndex).getType() == FUNCTION.SAVE )
								{
									onNavigationItemSelected(view, nIndex);
								}
							}
						} else if ( !isTotalLoadCompleted() ) {
							Toast.makeText(this, getString(R.string.save_failed_document_loading), Toast.LENGTH_SHORT).show();
							break;
						} else if ( mProtectedDoc || isGuideFile() || !getServiceData().isMyFile()) {
							Toast.makeText(this, getString(R.string.save_failed_unavailable_document), Toast.LENGTH_SHORT).show();
							break;
						} else if ( isAutoSaving() ) {
							Toast.makeText(this, getString(R.string.save_failed_during_create_recovery), Toast.LENGTH_SHORT).show();
							break;
						} else if ( m_oCoreStatusHelper.isModified() == false ) {
							Toast.makeText(this, getString(R.string.save_failed_not_modified), Toast.LENGTH_SHORT).show();
							break;
						}
						
						mRibbonProvider.revealShortcut(false);
					}
					
					bConsumed = true;
				}
				
			}	break;
			
			case KeyEvent.KEYCODE_T:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("T");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_V:
			{
				if ( mRibbonProvider.isShortcutRevealed() == true )
				{
					if ( action == KeyEvent.ACTION_UP )
					{
						if ( (metaState & KeyEvent.META_ALT_ON) == 0 || (metaState & KeyEvent.META_SHIFT_ON) != 0 || (metaState & KeyEvent.META_CTRL_ON) != 0 )
						{
							mRibbonProvider.runShortcutKeyCheck("V");
						}
					}
					
					bConsumed = true;
				}
			}	break;
			
			case KeyEvent.KEYCODE_F1:
			{
				mRibbonProvider.revealShortcut(false);
				
				bConsumed = true;
			}	break;
			
			case KeyEvent.KEYCODE_F12:
			{
				mRibbonProvider.revealShortcut(false);
				
				// F12 is always consumed and always hides the overlay. Save As is triggered on key
				// press rather than release, and only for a protected document.
				if ( action == KeyEvent.ACTION_DOWN && mProtectedDoc == true )
				{
					int nSize = mCurrentItemArray.size();
					for ( int nIndex = 0; nIndex<nSize; nIndex++ )
					{
						if ( mCurrentItemArray.get(nIndex).getType() == FUNCTION.SAVE_AS )
						{
							onNavigationItemSelected(view, nIndex);
						}
					}
				}
				
				bConsumed = true;
			}	break;
			
			default:
				{
					// Any other key closes the overlay, except the Alt keys and codes up to
					// KEYCODE_SOFT_RIGHT. The key is never consumed here, so it still reaches
					// later handlers.
					if ( mRibbonProvider.isShortcutRevealed() == true
							&& keyCode != KeyEvent.KEYCODE_ALT_LEFT
							&& keyCode != KeyEvent.KEYCODE_ALT_RIGHT
							&& keyCode > KeyEvent.KEYCODE_SOFT_RIGHT )
					{
						mRibbonProvider.revealShortcut(false);
					}
					
				}	break;
		}
		
		return bConsumed;
	}
	
	/**
	 * Returns exactly what the common handler returns.
	 */
	public boolean processShortcutKey(final View view, int action, int keyCode, int metaState)
	{
		if ( processCommonShortcutKey(view, action, keyCode, metaState, false) == true )
			return true;
		
		return false;
	}
	
	private void askDocumentPassword(final boolean isRetry)
	{
		// No dialog is opened on an activity that is already finishing.
		if(isFinishing())
			return ;
		// Codes -40 and -39 ask for the write password, -22 and -5 ask for the read password, and
		// -41 offers read-only opening. Any other code does nothing.
		switch(mOpenErrorCode)
		{
		case -40:	
		case -39:
			onWritePasswordProcess(isRetry);
			break;
		case -22:
		case -5:
			onReadPasswordProcess(isRetry);
			break;
		case -41:
			onReadOnlyRecommendProcess();
			break;
		}
	}

	private void onReadPasswordProcess(final boolean isRetry)
	{
		// Each dialog is built once and then reused. A repeat request only updates the retry flag
		// and shows the dialog again, and it is ignored while the dialog is already showing.
		if(mPasswordDialog == null) {
			mPasswordDialog = new UiPasswordProtectedDialog( this, isRetry );
			mPasswordDialog.setOnPasswordEnterListener( new UiPasswordProtectedDialog.OnPasswordAskedDialogListener() {

				@Override
				public void onPasswordEntered(final String passoword) {
					m_bPassword = true;

					// When m_nStartViewMode is 1, the edit symbol mask is replaced by 0 in every
					// reopen call of this class.
					if ( m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath, passoword, null, 1, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath, passoword, null, 1, mEditSymbolMask );

					// The read password is kept because the read-only-recommend and write-password
					// reopens pass it again as the first password. It stays null if no read
					// password was ever asked for.
					mReadModePassword = passoword;
					// Each password attempt reopens the document, so the rendering state goes back
					// to loading and a new open start is reported to sync error reporting.
					mRenderingState.onLoading();

					FmFileItem fmItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
					SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmItem) );
				}

				@Override
				public void onCanceled() {
					closeEngineUi();
				}
			} );
			mPasswordDialog.show();
		}
		else
		{
			if(!mPasswordDialog.isShowing()) {
				mPasswordDialog.reTry(isRetry);
				mPasswordDialog.show();
			}
		}
	}

	private void onReadOnlyRecommendProcess()
	{
		if(mReadOnlyRecommendDialog == null) {
			mReadOnlyRecommendDialog = new UiReadOnlyRecommendDialog(this);
			mReadOnlyRecommendDialog.setReadOnlyRecommendListener( new UiReadOnlyRecommendDialog.OnReadOnlyRecommendDialogListener()	{
				@Override
				public void onReadOnly() {
					// Both choices reuse the stored read password and differ only in the mode
					// argument, 4 or 5. Unlike the password listeners, these do not set the
					// loading state or report an open start.
					if(m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword(m_strFilePath, mReadModePassword, null, 4, 0);
					else
						m_oCoreInterface.openWithPassword(m_strFilePath, mReadModePassword, null, 4, mEditSymbolMask);
				}

				@Override
				public void onNotReadOnly() {
					if(m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, null, 5, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, null, 5, mEditSymbolMask );
				}

				@Override
				public void onCanceled()	{
					closeEngineUi();
				}
			} );
			mReadOnlyRecommendDialog.show();
		} else if(!mReadOnlyRecommendDialog.isShowing())	{
			mReadOnlyRecommendDialog.show();
		}
	}

	private void onWritePasswordProcess(final boolean isRetry)
	{
		if(mWritePasswordDialog == null ) {
			mWritePasswordDialog = new UiWritePasswordProtectedDialog( this, isRetry );
			mWritePasswordDialog.setOnWritePasswordEnterListener( new UiWritePasswordProtectedDialog.OnWritePasswordAskedDialogListener() {

				@Override
				public void onPasswordEntered(final String passoword) 	{
					// The write-password dialog sends the entered password as the second password,
					// with mode 2. The read-only entry below uses mode 3.
					m_bPassword = true;

					if ( m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath,mReadModePassword, passoword, 2, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath,mReadModePassword, passoword, 2, mEditSymbolMask );

					mRenderingState.onLoading();
					FmFileItem fmItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
					SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmItem) );
				}

				@Override
				public void onCanceled() {
					closeEngineUi();
				}

				@Override
				public void onPasswordEnteredReadOnly(final String passoword) {
					m_bPassword = true;

					if ( m_nStartViewMode == 1 )
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, passoword, 3, 0 );
					else
						m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, passoword, 3, mEditSymbolMask );

					mRenderingState.onLoading();
					FmFileItem fmItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
					SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fmItem) );
				}
			} );
			mWritePasswordDialog.show();
		} else {
			if(!mWritePasswordDialog.isShowing()) {
				mWritePasswordDialog.reTry(isRetry);
				mWritePasswordDialog.show();
			}
		}
	}


	private void askRetryOpenDocument()
	{
		// The flag is set before reopening, so the retry is already visible while openDocument
		// runs.
		mRetryOpenDocument = true;
		openDocument(false);
	}
	
	public void onClosedDocument()
	{
		CoLog.i("UxDocViewerBase","onClosedDocument");
		CMLog.e( "LC", "UxDocViewerBase - onClosedDocument() - misEngineCloseCalled : [" + misEngineCloseCalled + "]" );

		// Closing before the load has completed finishes the activity, unless finish was already
		// requested. After a completed load, closing the document leaves the activity open.
		if ( m_bLoadCompleted == false && m_bFinishCalled == false )
			finish();
	}

	public void setInterfaceHandleAddress(long address) {
		mInterfaceHandleAddress = address;
	}

	public long getInterfaceHandleAddress() {
		return mInterfaceHandleAddress;
	}

	public void setUserPattern(final boolean isCreate, final int category) {
		if(isCreate) {
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, category);
		} else {
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, category);
		}
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		// The surface view is asked to lay out again before the action mode starts. This is
		// skipped when there is no surface view.
		if (getSurfaceView() != null) {
			getSurfaceView().requestLayout();
		}
		return super.startActionMode(callback);
	}

	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {

		FragmentManager manager = getFragmentManager();
		// Every fragment back stack entry is popped synchronously whenever menu visibility
		// changes, before the superclass is told.
		while(manager.getBackStackEntryCount() > 0) {
			manager.popBackStackImmediate();
		}
		super.onMenuVisibilityChanged(isVisible);
	}

	public boolean isShowingDrawingToolbar() {
		// This is false when no drawing toolbar has been created.
		return (mDrawingToolbar != null && mDrawingToolbar.isShowing()) ? true : false;
	}

	protected void changeActionBarMode()
	{
		if ( mViewSwitcher == null )
			return;
	}

}
