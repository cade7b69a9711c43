/*
 * Runs read-aloud playback for a document viewer and shows a contextual action bar with previous,
 * play, pause and next buttons while it runs. The speech helper does the speaking and reports
 * events back through onCommand. The first stop-button event opens the bar, and a play-complete or
 * focus-loss event closes it. The shared flag mPlaying is set by helper events and button clicks
 * and is read by onPrepareActionMode, so each change is followed by invalidate to swap the play
 * and pause icons. While the bar is open, a dim-screen wake lock is held and TTS mode is on;
 * onDestroyActionMode undoes both.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.word;

import android.content.Context;
import android.os.PowerManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.helpers.EvTextToSpeechHelper;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.E;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;

public class UiTextToSpeechPanel implements E.EV_DOCEXTENSION_TYPE, UiUnitView.OnCommandListener
{
	
	final int eTTSStatus_Play_Auto		= 0;
	final int eTTSStatus_Pause			= 1;
	final int eTTSStatus_Play_UserPrev  = 2;
	final int eTTSStatus_Play_UserNext	= 3;
	final int eTTSStatus_Play_AutoCur	= 4;
	/**
	 * Created in the constructor, which also registers this panel as its command listener, so
	 * helper events reach onCommand from the start.
	 */
	EvTextToSpeechHelper mTTSHelper		= null;
	boolean				 m_bEnablePrevNext = false;
	UxDocViewerBase 	 mActivity 	= null;
	
	private TTSActionModeCallback m_oTTSActionModeCallback;
	protected Menu m_oMenu;
	
	/**
	 * Changed only by show(); hiding the panel also stops speech.
	 */
	boolean		m_bShow			= false;
	/**
	 * Chooses the action bar title and is passed to the helper's initialize.
	 */
	boolean		m_bFromCursor	= false;
	/**
	 * Becomes true after play, previous, next or the stop-button event, and false after pause, the
	 * play-button event or the bar closing. onPrepareActionMode uses it to show exactly one of the
	 * play and pause items.
	 */
	private boolean		mPlaying		= false;
	/**
	 * A new lock is made and acquired each time a bar is created, and released when that bar is
	 * destroyed.
	 */
	private PowerManager.WakeLock	mWakeLock;
	/**
	 * Set by onPause and cleared by onResume once it has been used.
	 */
	boolean 	m_bTTSStop 		= false;
	private boolean m_bTTSMode	= false;
	
	public UiTextToSpeechPanel(UxDocViewerBase activity, boolean bWordFromCursor)
	{
		this.mActivity = activity;	
		m_bFromCursor = bWordFromCursor;
		
        mTTSHelper = new EvTextToSpeechHelper(mActivity);
        
        setEventHandler();
	}
	
	public void setTTSMode(boolean bTTSMode)
	{
		m_bTTSMode = bTTSMode;
	}
	
	public boolean isTTSMode()
	{
		return m_bTTSMode;
	}
	
	public void show(boolean bShow)
	{
		if(bShow) 
		{
			m_bShow = true;
		}
		else
		{
			m_bShow = false;
			mTTSHelper.DoTTSStop();
		}		
	}
    
    private void setEventHandler()
    {
    	mTTSHelper.registerCommandListener(this);
    }

    /**
     * Returns true only between the bar's first onPrepareActionMode and its destruction, and false
     * while no bar exists.
     */
    public boolean isVisible()
    {
    	if (m_oTTSActionModeCallback != null)
    		return m_oTTSActionModeCallback.isVisible();
    	else
    		return false;
    }
    public void initialize()
	{
		mTTSHelper.initialize(m_bFromCursor);
	}
    
    public void finalize()
    {
		mTTSHelper.finalize();
    }
    
    public void onPause()
    {
    	PowerManager powermgr = (PowerManager)mActivity.getSystemService(Context.POWER_SERVICE);
    	// If the screen is already off, speech is left running and no restart is scheduled for
    	// onResume.
    	if(!powermgr.isScreenOn())
    	{
    		m_bTTSStop = false;
    	}
    	else
    	{
    		// Remember whether speech was playing when leaving the screen so onResume can continue it
    		m_bTTSStop = mPlaying;
    		if (mTTSHelper != null)
    			mTTSHelper.DoTTSStop();	
    		if (m_oTTSActionModeCallback != null)
    			{
    				// Shows play instead of pause, because speech was just stopped.
    				m_oTTSActionModeCallback.stopButtonUpdate();	
    			}
    	}
    }
    
    public void onResume()
    {
    	// The flag is cleared before playing so that a later resume does not restart speech again.
    	// Calling invalidate reruns onPrepareActionMode so the icons match.
    	if(m_bTTSStop)
    	{
    		m_bTTSStop = false;
    		if (mTTSHelper != null)
    			mTTSHelper.DoTTSPlay();
    		if (m_oTTSActionModeCallback != null && m_oTTSActionModeCallback.m_oMode != null)
    			m_oTTSActionModeCallback.m_oMode.invalidate();
    	}
    }	
    
	public void speechString(String strText)
    {
		mTTSHelper.speechString(strText);
    }
    // UiUnitView.OnCommandListener
 	@Override
 	public void onCommand(UiUnitView view, final UiEnum.EUnitCommand command, Object... aobj) 
 	{
 		switch(command)
 		{
 		case eUC_TTS_Show_Stop_Button:
 		{
 			// The null check stops a second bar from opening while one exists. mPlaying is set
 			// before startActionMode so that the first prepare shows pause.
 			if(m_oTTSActionModeCallback == null)
 			{
 				mActivity.cancelTextMark();
 				mPlaying = true;
 				m_oTTSActionModeCallback = new TTSActionModeCallback();
 				mActivity.getSurfaceView().startActionMode(m_oTTSActionModeCallback);
 			}
 			break;
 		}
 		case eUC_TTS_Show_Play_Button:
 		{
 			// Only the flag changes here; the icons follow on the bar's next prepare.
 			mPlaying = false;
 			break;
 		}
 		case eUC_TTS_Audis_Focus_Loss:
 		case eUC_TTS_Select_Play_Complete:
 		{
 			if(m_oTTSActionModeCallback != null)
 			{
 				// finish() triggers onDestroyActionMode, which releases the wake lock, finalizes
 				// the helper and turns TTS mode off.
 				m_oTTSActionModeCallback.m_oMode.finish();
 				m_oTTSActionModeCallback = null;
 			}
 			break;
 		}
 		}
 	}
 	
 	
 	/**
 	 * One instance per open bar; the outer field points to it until the bar is destroyed.
 	 */
 	private class TTSActionModeCallback implements ActionMode.Callback
 	{
 		private ActionMode m_oMode;
 		private boolean m_bVisible;
		
		
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) 
		{
			// Clicks are ignored until onPrepareActionMode has run at least once.
			if(m_bVisible)
			{
				if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_backward)
				{
					mTTSHelper.DoTTSPrev();
					
					mPlaying = true;
					// invalidate makes onPrepareActionMode run again, so pause replaces play.
					if(m_oTTSActionModeCallback != null)
						mode.invalidate();
				}
				else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_play)
				{
					mTTSHelper.DoTTSPlay();
					
					mPlaying = true;
					if(m_oTTSActionModeCallback != null)
						mode.invalidate();
					return true;
				}
				else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_pause)
				{
					mTTSHelper.DoTTSStop();
					
					mPlaying = false;
					if(m_oTTSActionModeCallback != null)
						mode.invalidate();
					return true;
				}
				else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.tts_forward)
				{
					mTTSHelper.DoTTSNext();
					
					mPlaying = true;
					if(m_oTTSActionModeCallback != null)
						mode.invalidate();
				}
			}
			return false;
		}
		
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) 
		{
			// Kept so the panel can finish or invalidate the bar and onLocale can retitle it.
			m_oMode = mode;
			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(com.officedocument.word.docx.document.viewer.R.menu.actionmode_tts, menu);
			
			// The title resource follows the from-cursor choice: tts_here when reading from the
			// cursor, tts_full otherwise.
			if(!m_bFromCursor)
           	{
           		mode.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_contextmenu_object_tts_full);
           	}
           	else
           	{
           		mode.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_contextmenu_object_tts_here);
           	}
			
			// Keep the screen on while reading aloud
			PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
	        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TTS");
	        mWakeLock.acquire();
			
			setTTSMode(true);
			
			// m_oMenu must be set before initMenuItemIcon, which reads it.
			m_oMenu = menu;
			
			initMenuItemIcon();
			
			return true;
		}
		
		/**
		 * Replaces each of the four item icons with a state-list drawable built by RibbonUtils
		 * from the matching resource.
		 */
		private void initMenuItemIcon()
		{
			MenuItem oMenuItem = null;

			oMenuItem = m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play);
			oMenuItem.setIcon(RibbonUtils.getDrawableStateList(mActivity, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttsplay));

			oMenuItem = m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause);
			oMenuItem.setIcon(RibbonUtils.getDrawableStateList(mActivity, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttspause));

			oMenuItem = m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_backward);
			oMenuItem.setIcon(RibbonUtils.getDrawableStateList(mActivity, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttsprev));

			oMenuItem = m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_forward);
			oMenuItem.setIcon(RibbonUtils.getDrawableStateList(mActivity, com.officedocument.word.docx.document.viewer.R.drawable.p7_ab_ico_ttsnext));
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) 
		{
			// Resets playback state and clears the outer reference, so the next stop-button event
			// opens a fresh bar.
			mPlaying = false;
			m_bVisible = false;
			mTTSHelper.finalize();
			
			setTTSMode(false);
			
			mWakeLock.release();
			m_oTTSActionModeCallback = null;
		}
		
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) 
		{
			// While playing, pause is shown and play hidden; otherwise the reverse.
			if (mPlaying) 
			{
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(false);
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(true);
			}
			else
			{
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(false);
				menu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(true);
			}
			m_bVisible = true;
			return true;
		}
		
		public boolean isVisible()
		{
			return m_bVisible;
		}
		
		/**
		 * Sets the title and item titles again after a language change, because they were resolved
		 * from resources when the bar was created.
		 */
		public void onLocale()
		{
			if(!m_bFromCursor)
           	{
				m_oMode.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_contextmenu_object_tts_full);
           	}
           	else
           	{
           		m_oMode.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_contextmenu_object_tts_here);
           	}
			
			if( m_oMenu != null)
			{
				m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_backward).setTitle(mActivity.getResources().getString(com.officedocument.word.docx.document.viewer.R.string.string_tts_backward));
				m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setTitle(mActivity.getResources().getString(com.officedocument.word.docx.document.viewer.R.string.string_tts_start));
				m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setTitle(mActivity.getResources().getString(com.officedocument.word.docx.document.viewer.R.string.string_tts_pause));
				m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_forward).setTitle(mActivity.getResources().getString(com.officedocument.word.docx.document.viewer.R.string.string_tts_forward));
			}
		}
		
		public void stopButtonUpdate()
		{
			m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_play).setVisible(true);
			m_oMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.tts_pause).setVisible(false);
		}
 	}

 	/**
 	 * Does nothing while no bar is open.
 	 */
 	public void onLocale()
    {
    	if(m_oTTSActionModeCallback != null)
			m_oTTSActionModeCallback.onLocale();
    }
    
	public void changeOrientation() {
		
	}
    
}
