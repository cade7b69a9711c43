/*
 * Drives a find-and-replace bar shown as an Android action mode: onCreateActionMode inflates the
 * menu and a custom view holding a find field and a replace field, then wires listeners, lays the
 * bar out for the current mode and sets which buttons are enabled. Each text change in either
 * field recomputes which menu items are enabled and forwards the same states to mListener, which
 * is either this object or the replace-options fragment looked up by tag. Menu clicks and Enter
 * keys route to the abstract find, replace and showOptionMenu, which subclasses supply. Subclasses
 * read the match-case and whole-word flags, which the options fragment's callbacks set.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.UserClasses;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.InputLengthFilter;
import com.sysafen.sub.R;

public abstract class UiFindCallback implements ActionMode.Callback, UiFindMenuFragment.OnConfigurationChangeListener, UiReplaceStatusListener
{
	/**
	 * Values held in m_nMode; setFindMode and onCreateActionMode only ever assign MODE_FIND or
	 * MODE_REPLACE.
	 */
	public static final int MODE_FIND = 0;
	public static final int MODE_REPLACE = 1;
	public static final int MODE_NONE = -1;

	protected FrameLayout mFindLayout;
	protected EditText mFindEditText;
	
	protected FrameLayout mReplaceLayout;
	protected EditText mReplaceEditText;
	
	/**
	 * Read by findNext; nothing in this class assigns it, so a subclass must set it before
	 * findNext searches for anything useful.
	 */
	protected String mTextToFind;
	protected String mTextToReplace;
	
	/**
	 * Set when Enter is released in the find field while in replace mode, so the next Enter in the
	 * replace field only clears this flag and runs no search.
	 */
	private boolean m_bIsEnteredFindText = false;
	
	private Context mContext;
	private View mCustomLayout;

	private ActionMode m_oActionmode;
	private Menu mMenu;
	/**
	 * True from onCreateActionMode until onDestroyActionMode; isShow reports it.
	 */
	protected boolean m_bActionmodeShow;
	
	protected int m_nMode = MODE_FIND;
	
	protected boolean mbMatchCase = false;					
	/**
	 * Set true by either option callback whenever a search option changes; this class never clears
	 * it.
	 */
	protected boolean m_bSeekConfigChanged = false;
	protected boolean mbWholeWordOnly = false;
	
	protected UiFindMenuFragment mOptionFragment;
	/**
	 * Receives the find and replace enable states; notifyTextChange and updateLayout switch it
	 * between this object and the options fragment.
	 */
	private UiReplaceStatusListener mListener;
	
	/**
	 * The context must be an Activity, because notifyTextChange, updateLayout and
	 * onDestroyActionMode cast it to reach the fragment manager.
	 */
	public UiFindCallback(Context context)
	{
		this.mContext = context;
	}
	
	public boolean shouldMatchCase()
	{
		return mbMatchCase;
	}
	
	public boolean shouldMatchWholeWord()
	{
		return mbWholeWordOnly;
	}
	
	public void setReplaceStatusListener(UiReplaceStatusListener listener)
	{
		mListener = listener;
	}
	
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		mode.getMenuInflater().inflate(com.officedocument.word.docx.document.viewer.R.menu.frame_actionmode_common_find, menu);
		mCustomLayout = LayoutInflater.from(mContext).inflate(com.officedocument.word.docx.document.viewer.R.layout.frame_actionmode_common_find, null);
		
		// ActionMode.
		m_oActionmode = mode;
		
		// Change to FIND mode.
		m_nMode = MODE_FIND;
		// mMenu must be set before updateLayout, notifyTextChange and initMenuItemIcon, which all
		// call findItem on it. initUI must run before setListeners and updateLayout, since both
		// use the edit texts it finds.
		mMenu = menu;
		
		// Status.
		m_bActionmodeShow = true;
		
		// Initialize layout.
		initUI();
		
		// Set listeners.
		setListeners();
		
		// Update the layout for the current mode.
		updateLayout();
		
		// Set custom layout.
		mode.setCustomView(mCustomLayout);

		// Update default state.
		notifyTextChange();
				
		// Set default icon.
		initMenuItemIcon();
		
		return true;
	}
	
	/**
	 * find_next and find both take the backward drawable with an extra 180.0f argument, while
	 * find_previous takes it without one; the replace, replace-all and options items each get
	 * their own drawable.
	 */
	private void initMenuItemIcon()
	{
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find_next).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_ico_backward, 180.0f));
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find_previous).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_ico_backward));
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_ico_backward, 180.0f));
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.replace).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_ico_change));
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.replace_all).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_ico_changeall));
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.option_button).setIcon(RibbonUtils.getDrawableStateList(mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_ico_setting));
	}
	
	private void initUI()
	{
		// Views are looked up in mCustomLayout, so this only works after onCreateActionMode has
		// inflated it.
		mFindLayout = (FrameLayout) mCustomLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.find_layout);
		mFindEditText = (EditText) mCustomLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.find);
		
		// Limit the input length.
		mFindEditText.setFilters(new InputLengthFilter(mContext, 40).getFilters());
		
		// The replace field gets no length filter, unlike the find field, which is built with a
		// limit of 40.
		mReplaceLayout = (FrameLayout) mCustomLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.replace_layout);
		mReplaceEditText = (EditText) mCustomLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.replace);
		
		// Default focus
		mFindEditText.requestFocus();
	}
	
	/**
	 * One gesture detector is shared by both fields; it swallows double taps, and long clicks are
	 * turned off separately.
	 */
	private void setListeners()
	{
		// Consumes double taps so they do not reach the edit texts.
		final GestureDetector doubleTapFilter = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener()
		{
			public boolean onDoubleTap(MotionEvent e)
			{
				// Returning true marks the double tap as handled, so the touch listeners below
				// report it consumed.
				return true;
			}
		});

		// Any edit of the find text re-runs notifyTextChange so the button states track the field
		// lengths.
		mFindEditText.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				notifyTextChange();
			}
			
			public void beforeTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});
		
		mFindEditText.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int nKeyCode, KeyEvent event)
			{
				// Acts only on the release of Enter, so a single key press triggers one search and
				// not two.
				if (nKeyCode == KeyEvent.KEYCODE_ENTER &&
					event.getAction() == KeyEvent.ACTION_UP)
				{
					if (m_nMode == MODE_FIND)
					{
						// In find mode an empty field still consumes Enter but starts no search.
						boolean isValid = mFindEditText.length() > 0;
						if (isValid)
						{
							final String textToFind = mFindEditText.getText().toString();
							find(textToFind, true);
						}
						return true;
					}
					else if (m_nMode == MODE_REPLACE)
					{
						// In replace mode Enter in the find field only moves focus to the replace
						// field and arms the flag checked by the replace field's key listener.
						m_bIsEnteredFindText = true;
						mReplaceEditText.requestFocus();
						return true;
					}
				}
				// Other keys, and Enter outside both modes, fall through to the field's normal
				// handling.
				return false;
			}
		});
		
		mFindEditText.setLongClickable(false);
		mFindEditText.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returns the detector's result, which is true for a double tap and false for
				// other touches, so ordinary taps still reach the field.
				return doubleTapFilter.onTouchEvent(event);
			}
		});
		
		mReplaceEditText.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				notifyTextChange();
			}
			
			public void beforeTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});
		
		mReplaceEditText.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int nKeyCode, KeyEvent event)
			{
				if (nKeyCode != KeyEvent.KEYCODE_ENTER ||
						event.getAction() != KeyEvent.ACTION_UP)
				{
					return false;
				}
				
				// The first Enter after the find field's Enter only consumes the flag; the next
				// one runs the search.
				if (m_bIsEnteredFindText)
				{
					mReplaceEditText.requestFocus();
					m_bIsEnteredFindText = false;
				}
				else
				{
					// Takes the find field's text, not the replace field's, and calls replace in
					// FIND_ONLY mode, only when that text is non-empty.
					final String textToReplace = mFindEditText.getText().toString();
					boolean isValid = mFindEditText.length() > 0;
					if (isValid)
						replace(textToReplace, null, UserClasses.REPLACE_MODE.FIND_ONLY);
				}
				
				return true;
			}
		});
		
		mReplaceEditText.setLongClickable(false);
		mReplaceEditText.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				return doubleTapFilter.onTouchEvent(event);
			}
		});
	}
	
	/**
	 * Picks the listener first, then derives enable states from field lengths. For example, find
	 * text "abc" with an empty replace field enables find_next, find_previous and find, and
	 * disables replace and replace_all.
	 */
	protected void notifyTextChange()
	{
		Activity act = (Activity) mContext;

		UiReplaceOptionFragment fragment = (UiReplaceOptionFragment) act.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
		if (fragment != null)
			setReplaceStatusListener(fragment);
		else
			setReplaceStatusListener(this);
			
		// Check the text length to enable/disable 'Find' button and 'Replace' button.
		boolean bCanFind = mFindEditText.length() > 0;
		boolean bCanReplace = mReplaceEditText.length() > 0;
		
		// Enable or disable the menu items.
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find_next).setEnabled(bCanFind);
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find_previous).setEnabled(bCanFind);
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find).setEnabled(bCanFind);
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.replace).setEnabled(bCanFind && bCanReplace);
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.replace_all).setEnabled(bCanFind && bCanReplace);
		
		if (mListener != null)
			mListener.setEnabled(bCanFind, bCanFind && bCanReplace);
				
		setButtonEnabled();
	}
	
	/**
	 * Lets callers override one item's state; the next notifyTextChange recomputes it from the
	 * find text length.
	 */
	public void setFindNextEnable(boolean bEnabled)
	{
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find_next).setEnabled(bEnabled);
	}
	
	public void setFindPrevEnable(boolean bEnabled)
	{
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find_previous).setEnabled(bEnabled);
	}
	
	/**
	 * The keyboard is shown 100 ms later, and only if the find field still has focus by then.
	 */
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		if (mFindEditText != null)
		{
			mFindEditText.postDelayed(new Runnable() {
				public void run() {
					if (mFindEditText != null && mFindEditText.isFocused()) {
						EditorUtil.showIme(mContext, mFindEditText);
					}
				}
			}, 100);
		}
		
		return true;
	}
	
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		// Both fields are read once here, so every branch below works on the same snapshot of the
		// text.
		final String textToFind = mFindEditText.getText().toString();
		final String textToReplace = mReplaceEditText.getText().toString();
		
		if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.find_next)
		{
			find(textToFind, true);
		}
		else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.find_previous)
		{
			find(textToFind, false);
		}
		else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.option_button)
		{
			// The keyboard is hidden for both fields before the options menu opens over the bar.
			EditorUtil.hideIme(mContext, mFindEditText.getWindowToken());
			EditorUtil.hideIme(mContext, mReplaceEditText.getWindowToken());
			showOptionMenu();
		}
		else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.find)
			replace(textToFind, null, UserClasses.REPLACE_MODE.FIND_ONLY);
		else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.replace)
			replace(textToFind, textToReplace, UserClasses.REPLACE_MODE.REPLACE_CURRENT_ONLY);
		else if (item.getItemId() == com.officedocument.word.docx.document.viewer.R.id.replace_all)
			replace(textToFind, textToReplace, UserClasses.REPLACE_MODE.REPLACE_ALL);
		
		return true;
	}
	
	/**
	 * Also pops the options fragment off the back stack, if it is present, so it does not outlive
	 * the bar.
	 */
	public void onDestroyActionMode(ActionMode mode)
	{
		EditorUtil.hideIme(mContext, mFindEditText.getWindowToken());
		m_bActionmodeShow = false;
		Activity act = (Activity) mContext;
		UiReplaceOptionFragment fragment = (UiReplaceOptionFragment) act.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
		if (fragment != null)
			fragment.getFragmentManager().popBackStackImmediate();
	}
	
	public void updateLayout()
	{
		// In FIND mode, clearing the replace text fires its text watcher, which refreshes the
		// button states through notifyTextChange.
		if (m_nMode == MODE_FIND)
		{
			// Clean replace text when find mode changed.
			mReplaceEditText.setText("");

			// Hide the replace layout.
			mReplaceLayout.setVisibility(View.GONE);
			mReplaceEditText.setVisibility(View.GONE);
			
			// Update visibility of 'Find' option button(s).
			mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.find_group, true);
			mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.replace_group, false);
			mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.option_group, true);
		}
		else
		{
			mReplaceEditText.length();
			
			// Zero width with weight 1.0 makes the find field take the remaining row space beside
			// the now-visible replace field.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			mFindLayout.setLayoutParams(params);
			
			mReplaceLayout.setVisibility(View.VISIBLE);
			mReplaceEditText.setVisibility(View.VISIBLE);
			
			// Update visibility of 'Find' option button(s).
			mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.find_group, false);
          
			// On a handset in portrait the replace and option groups are hidden, and states go to
			// the options fragment if it exists. Otherwise both groups show and this object
			// becomes the listener.
			if (DeviceUtil.isHandSet(mContext) && (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT))
			{
				Activity act = (Activity) mContext;
				UiReplaceOptionFragment fragment = (UiReplaceOptionFragment) act.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
				if (fragment != null)
					setReplaceStatusListener(fragment);
                  
				mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.replace_group, false);
				mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.option_group, false);
			}
			else
			{
				setReplaceStatusListener(this);
				mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.replace_group, true);
				mMenu.setGroupVisible(com.officedocument.word.docx.document.viewer.R.id.option_group, true);
			}
			setButtonEnabled();
		}
	}
	
	public boolean isShow()
	{
		return m_bActionmodeShow;
	}
	
	public EditText getFindEditText()
	{
		return mFindEditText;
	}
	
	public EditText getReplaceEditText()
	{
		return mReplaceEditText;
	}
	
	/**
	 * True if either field has focus.
	 */
	public boolean isEditTextFocused()
	{
		return mFindEditText.isFocused() || mReplaceEditText.isFocused();
	}
	
	/**
	 * Setting the text fires the find field's watcher, so the button states update as well.
	 */
	public void setFindText(String szText)
	{
		if (mFindEditText != null)
		{
			mFindEditText.setText(szText);
		}
	}

	/**
	 * Lays out the bar again for the new orientation, since updateLayout depends on handset and
	 * portrait.
	 */
	public void onOrientationChanged(int orientation)
	{
		updateLayout();
		
		// Forward to the options popup only while it is showing.
		if (mOptionFragment != null)
		{
			if (!mOptionFragment.isPopupShowing())
				return;
			
			mOptionFragment.onOrientationChanged();
		}
	}
	
	public void onLocale()
	{
		// Forward to the options popup only while it is showing.
		if (mOptionFragment != null)
		{
			if (!mOptionFragment.isPopupShowing())
				return;
			
			mOptionFragment.onLocale();
		}
	}
	
	public void dispatchKeyEvent()
	{
		// Forward to the options popup only while it is showing.
		if (mOptionFragment != null)
		{
			if (!mOptionFragment.isPopupShowing())
				return;
			
			mOptionFragment.dispatchKeyEvent();
		}
	}

	public int getCurrentFindMode()
	{
		return m_nMode;
	}

	/**
	 * Only stores the mode; callers must call updateLayout afterwards for the fields and menu
	 * groups to match it.
	 */
	public void setFindMode(boolean bIsFindMode)
	{
		if (bIsFindMode)
		{
			m_nMode = MODE_FIND;
		}
		else
		{
			m_nMode = MODE_REPLACE;
		}
	}
	
	/**
	 * Searches forward for mTextToFind, not the current contents of the find field.
	 */
	public void findNext()
	{
		find(mTextToFind, true);
	}
	
	/**
	 * Called with isForward true for next and false for previous, from the menu and from Enter in
	 * the find field.
	 */
	public abstract void find(String text, boolean isForward);

	/**
	 * replacedText is null for FIND_ONLY calls; REPLACE_CURRENT_ONLY and REPLACE_ALL get the
	 * replace field's text.
	 */
	public abstract void replace(String textToFind, String replacedText, UserClasses.REPLACE_MODE mode);
	
	public abstract void showOptionMenu();
	
	// UiFindMenuFragment.OnConfigurationChangeListener.
	@Override
	public void onMatchCaseConfigChanged(boolean matchCase)
	{
		mbMatchCase = matchCase;
		m_bSeekConfigChanged = true;
	}
	
	@Override
	public void onWholeWordConfigChanged(boolean bWholeWordOnly)
	{
		mbWholeWordOnly = bWholeWordOnly;
		m_bSeekConfigChanged = true;
	}
	
	@Override
	public void onRaiseKeypad()
	{
		mFindEditText.postDelayed(new Runnable() {
			public void run() {
				if (mFindEditText.isFocused()) {
					EditorUtil.showIme(mContext, mFindEditText);
				}
			}
		}, 300);
	}
	
	/**
	 * Ends the action mode saved in onCreateActionMode, after which onDestroyActionMode runs.
	 */
	public void finish()
	{
		m_oActionmode.finish();
	}

	@Override
	public void setEnabled(boolean enableFind, boolean enableReplace)
	{
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.find).setEnabled(enableFind);
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.replace).setEnabled(enableReplace);
		mMenu.findItem(com.officedocument.word.docx.document.viewer.R.id.replace_all).setEnabled(enableReplace);
	}
	
	/**
	 * Pushes the current field-length states to mListener only; the menu items themselves are not
	 * changed here.
	 */
	protected void setButtonEnabled()
	{
		// Find button and replace button.
		boolean bCanFind = mFindEditText.length() > 0;
		boolean bCanReplace = mReplaceEditText.length() > 0;
		
		if (mListener != null)
			mListener.setEnabled(bCanFind, bCanFind && bCanReplace);
	}
}
