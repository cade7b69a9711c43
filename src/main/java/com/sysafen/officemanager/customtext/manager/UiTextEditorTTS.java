/*
 * Runs a text-to-speech session in the text editor through an Android contextual action mode. The
 * constructor registers this object with the TTSManager, so the manager's commands arrive in
 * onCommand. onTTS creates a new action-mode callback, picks the manager's read mode and hands the
 * callback to the listener before starting speech. While the action mode lives, the callback holds
 * a screen-dim wake lock and keeps exactly one of the play and pause items visible, following
 * mPlaying. When the action mode is destroyed, the callback restores the editor state and releases
 * the lock.
 */
package com.sysafen.officemanager.customtext.manager;

import android.content.Context;
import android.os.PowerManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privenex.akaribbon.util.RibbonUtils;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;

/**
 * Acts as the TTSManager's command listener, so pause and finish requests coming from speech
 * playback reach the open action mode.
 */
public class UiTextEditorTTS implements UiUnitView.OnCommandListener{
	
	/*
	 * ------------------------------------------------
	 * 	     Dependency Object
	 * ------------------------------------------------
	 */
	
	private TTSActionModeCallback m_oTTSActionModeCallback;
	private TTSManager  m_TTSmanager;
	private Context 	mContext;

	/*
	 * ------------------------------------------------
	 * 	     Events 설정 및 CallBack Listener
	 * ------------------------------------------------
	 */
	private UiTextEditorTTSListener m_listener;
	
	/*
	 * ------------------------------------------------
	 * 	    state flag
	 * ------------------------------------------------
	 */
	private boolean	m_bIsDestroyTTS								= false;
	/**
	 * Set true by onTTS and back to false only when the action mode is destroyed, so it covers the
	 * whole session, including paused time.
	 */
	private boolean	m_bIsTTSMode								= false;
	/**
	 * Decides in onPrepareActionMode whether play or pause is shown; it is true at session start
	 * and after play, and false after pause or onPause.
	 */
	private boolean mPlaying 									= false;
	/**
	 * A new lock is created and acquired in each onCreateActionMode and released in the matching
	 * onDestroyActionMode.
	 */
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Filled by initMenuItemIcon; both menu items stay null until the first action mode is
	 * created, which is why onPause checks them.
	 */
	private MenuItem 	mPlayMenuItem;
	private MenuItem 	mPauseMenuItem;

	/*
	 * ------------------------------------------------
	 * 	    	Constructor
	 * ------------------------------------------------
	 */
	public UiTextEditorTTS(Context context, TTSManager ttsManager){
		mContext 	= context;
		
		m_TTSmanager   = ttsManager;
		// Must run after m_TTSmanager is assigned, because it registers this object with that
		// manager.
		this.setEventHandler();
	}
	
	
	/*
	 * ------------------------------------------------
	 * 	    	Public Interface Methds
	 * ------------------------------------------------
	 */
	// Listener
	public void setListener(UiTextEditorTTSListener m_listener){
		this.m_listener = m_listener;
	}
	
	/**
	 * Apart from setDestroyTTS, only onDestroyActionMode writes this flag, and it sets it to true.
	 */
	public boolean	IsDestroyTTS()						{ return m_bIsDestroyTTS; 	}
	
	public void 	setDestroyTTS(boolean bIsDestroyTTS){ m_bIsDestroyTTS = bIsDestroyTTS; 	}

	public boolean 	isTTSMode(){return m_bIsTTSMode;}
	
	// TTS Manager
	public TTSManager 	getTTSManager(){
		return m_TTSmanager;
	}
	
	private void setEventHandler(){
		m_TTSmanager.registerCommandListener(this);
	}
	
	
	
	/**
	 * Every call makes a fresh callback, so menu items and the mode reference from an earlier
	 * session are not reused.
	 */
	public void onTTS(boolean selectionMode){
		m_oTTSActionModeCallback 	= new TTSActionModeCallback();
		m_bIsTTSMode				= true;
		mPlaying					= true;

		// A selection read sets manager mode 0 and any other read sets mode 1; onCreateActionMode
		// later checks this value to choose the title.
		if(selectionMode)
			m_TTSmanager.setTTSMode(0);
		else
			m_TTSmanager.setTTSMode(1);

		// With no listener the callback is never passed on, but speech is still started below.
		if(m_listener != null)
			m_listener.OnStartTTS(m_oTTSActionModeCallback);
		// Speech starts only after the mode is set and the listener has been given the callback.
		m_TTSmanager.onTTS();
	}
	
	/**
	 * Finishing the mode runs onDestroyActionMode, which does the cleanup; this needs a session
	 * whose action mode has already been created, because m_oMode is only set there.
	 */
	public void doneTTS(){		
		m_oTTSActionModeCallback.finish();
	}

	/**
	 * Shows play instead of pause and clears mPlaying, so a later onPrepareActionMode keeps play
	 * visible; the manager is paused afterwards.
	 */
	public void onPause(){
		mPlaying = false;
		if (mPauseMenuItem != null)
			mPauseMenuItem.setVisible(false);
		if (mPlayMenuItem != null)
			mPlayMenuItem.setVisible(true);

		m_TTSmanager.onPause();
	}

	public void onResume(){
		m_TTSmanager.onResume();
	}

	/**
	 * TTS 시작 offset
	 */
	public int getTTSStartingPosition() {
		return m_TTSmanager.getTTSStartingPosition();
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... values) {
		// A stop-button command only pauses. Audio focus loss and completion of a selection read
		// both end the action mode and drop the callback, so a repeated command finds it null and
		// does nothing.
		switch (eCommand) {
			case eUC_TTS_Show_Stop_Button:	{
				onPause();
			}	break;
			case eUC_TTS_Audis_Focus_Loss:
			case eUC_TTS_Select_Play_Complete:	{
				if(m_oTTSActionModeCallback != null){
					m_oTTSActionModeCallback.m_oMode.finish();
					m_oTTSActionModeCallback	=  null;	
				}
			}	break;
			default:
				break;
		}
	}

	/**
	 * Owns the action mode of one TTS session; the menu item, mPlaying and wake-lock fields it
	 * uses belong to the outer object.
	 */
	private class TTSActionModeCallback implements ActionMode.Callback {
		private ActionMode m_oMode;
		private Menu mMenu;

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			m_oMode 		= mode;
			MenuInflater inflater 		= mode.getMenuInflater();
			inflater.inflate(com.officedocument.word.docx.document.viewer.R.menu.actionmode_tts, menu);
			// mode 1 reads from the cursor position, otherwise the whole text
			if(m_TTSmanager.getTTSMode() == 1){
				mode.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_contextmenu_object_tts_here);
			} else {
				mode.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_contextmenu_object_tts_full);
			}
			// The dim wake lock keeps the screen on while text is read aloud; the tag "TTS" names
			// it.
			PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TTS");
			mWakeLock.acquire();

			// Hides the editor cursor while reading; onDestroyActionMode shows it again only in
			// editor mode.
			if(m_listener != null){
				m_listener.setTTSMode(true);
				m_listener.setCursorVisible(false);
			}

			// mMenu has to be set before initMenuItemIcon, which looks up the play, pause,
			// backward and forward items in it.
			mMenu = menu;
			initMenuItemIcon();

			return true;
		}

		private void initMenuItemIcon() {
			mPlayMenuItem = mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play);
			mPauseMenuItem = mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause);
			mPlayMenuItem.setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttsplay));
			mPauseMenuItem.setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttspause));
			mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_backward).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttsprev));
			mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_forward).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttsnext));

		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Runs each time the menu is refreshed and shows only one of play and pause, based on
			// mPlaying.
			if(mPlaying){
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(false);
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(true);
			} else {
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(false);
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(true);
			}
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Clears the selection and TTS mode in the listener, tells the manager the session is
			// done, then resets the mode flag and releases this session's wake lock.
			m_bIsDestroyTTS 				= true;
			m_listener.setTTSSelection(0, 0);
			m_listener.setTTSMode(false);
			m_TTSmanager.doneTTS();
			if(m_listener.isEditorMode())
				m_listener.setCursorVisible(true);
			m_bIsTTSMode					= false;
			mWakeLock.release();
		}

		public void finish(){ m_oMode.finish(); }

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			// After rewind and after forward the pause item replaces play. These two branches
			// reach the final return false, while play and pause return true.
			if(item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_backward){
				m_TTSmanager.rewind();
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(false);
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(true);
			}
			else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_play){
				mPlaying = true;
				// Play calls restart on the manager, not onResume.
				m_TTSmanager.restart();
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(false);
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(true);
				return true;
			}
			else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_pause){
				mPlaying = false;
				m_TTSmanager.stop();
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(true);
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(false);
				return true;
			}
			else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_forward){
				m_TTSmanager.forward();
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(false);
				mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(true);
			}
			return false;
		}
	}


}
