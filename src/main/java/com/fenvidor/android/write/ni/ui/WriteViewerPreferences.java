/*
 * Builds the viewer's settings screen in code: onCreate calls initialize, which creates a fresh
 * PreferenceScreen with a "view" category holding a checkbox for SHOW_COMMENT and installs it.
 * Helper methods can add a dictionary-language row or an all-marks checkbox to a given screen. The
 * dictionary row opens a dialog, and the chosen language is written under DICTIONARY_LANGUAGE,
 * after which the screen is rebuilt. Every value lives in the application's default
 * SharedPreferences under the key constants declared here.
 */
package com.fenvidor.android.write.ni.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import com.tf.common.i18n.LocaleProvider;
import com.fenvidor.android.common.widget.wiktionary.IDicContentHelper;
import com.fenvidor.android.write.ni.R;

public class WriteViewerPreferences extends PreferenceActivity
{
	/**
	 * These are key names in the default SharedPreferences. Of them, this class itself touches
	 * SHOW_COMMENT, DICTIONARY_LANGUAGE and SHOW_ALL_MARKS.
	 */
	public static final String BUILD_NUMBER = "write_pref_key_build_number";
	
	public static final String IDLETIME_AUTO_SAVE = "write_pref_key_idle_time_auto_save";
	public static final String ALWAYS_AUTO_SAVE = "write_pref_key_always_auto_save";
	
	public static final String SHOW_SMART_ZOOM = "write_pref_key_show_smart_zoom";
	public static final String SHOW_SCROLLING_TOOLS = "write_pref_key_show_scrolling_tools";
	public static final String SHOW_PICTURE_PLACEHOLDERS = "write_pref_key_show_picture_placeholders";

	public static final String FULLSCREEN = "write_pref_key_fullscreen";
	
	public static final String CREATE_BACKUP = "write_pref_key_create_backup";

	public static final String SHOW_COMMENT = "write_pref_key_show_comment";
	
	public static final String AUTO_SAVE = "write_pref_key_auto_save";
	public static final String DISPLAY_MODE = "write_pref_key_display_mode";
	
	public static final String FLOW_VIEW = "write_pref_key_flow_view";
	
	public static final String SHOW_ALL_MARKS = "write_pref_key_show_all_marks";
	public static final String SHOW_BOOK_MARKS = "write_pref_key_show_book_marks";
	
	public static final String DICTIONARY_LANGUAGE = "write_pref_key_dictionary_language";
	
	public static final String SHOW_DETECT_SHAPES = "write_pref_show_detect_shapes";
	
	/**
	 * ENGLISH, and any constant without its own case, falls through to the English label, so such
	 * a constant would show as English in the language dialog.
	 */
	private int convertLangEnumToStringId(IDicContentHelper.Languages inLang) {
		int langResId;
		
		switch (inLang) {
		case KOREAN:
			langResId = R.string.write_dictionary_korean;
			break;
		
		case JAPANESE:
			langResId = R.string.write_dictionary_japanese;
			break;
			
		case SPANISH:
			langResId = R.string.write_dictionary_spanish;
			break;
			
		case FRENCH:
			langResId = R.string.write_dictionary_french;
			break;

		case PORTUGUESE:
			langResId = R.string.write_dictionary_portuguese;
			break;

		case CHINESE:
			langResId = R.string.write_dictionary_chinese;
			break;

		case ENGLISH:
		default:
			langResId = R.string.write_dictionary_english;
			break;
		}
		
		return langResId;
	}
	
	/**
	 * Plain preference row whose click opens the language dialog. Being a static nested class, it
	 * keeps an explicit reference to the owning activity to reach createSelectLanguageDialog.
	 */
	static final class DictionaryPreference extends Preference {
		
		private WriteViewerPreferences owner;
		
		public DictionaryPreference(WriteViewerPreferences inNewOwner, Context context) {
			super(context);
			owner = inNewOwner;
		}
		@Override public final void onClick() {
			owner.createSelectLanguageDialog().show();
		}
	}
	
	/**
	 * The screen is built first, then the action bar, list selector and window are adjusted. The
	 * action bar can be absent, hence the null check. Enabling up navigation is what routes the
	 * home tap to onOptionsItemSelected.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		
		initialize();
		
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(true);
		}
		
		getListView().setSelector(R.drawable.actionbar_item_bg);	
		/** 노티, 스테이터스 바 없애기 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}
	
	/**
	 * Each call creates a new PreferenceScreen and replaces the shown one via setPreferenceScreen,
	 * which is how the language dialog refreshes the page.
	 */
	public void initialize() {		
		PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(this);
		Resources res = getResources();
		
		PreferenceCategory viewCategory = new PreferenceCategory(this);
		viewCategory.setTitle(res.getString(R.string.view));
		preferenceScreen.addPreference(viewCategory);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Read first so the stored value, or true if the key was never saved, becomes the checkbox
		// default. A Preference default applies only while its key has no stored value.
		boolean showComment = sharedPrefs.getBoolean(WriteViewerPreferences.SHOW_COMMENT, true);
		addPreference(viewCategory, 
				WriteViewerPreferences.SHOW_COMMENT,
				res.getString(R.string.show_all_comments),
				res.getString(R.string.show_or_hide_all_comments),
				true, 
				true,
				showComment);
		setPreferenceScreen(preferenceScreen);
	}
	
	/**
	 * Labels follow enum order, one per Languages constant. The dialog is returned unshown, and
	 * DictionaryPreference shows it.
	 */
	final AlertDialog createSelectLanguageDialog()
	{
		final Resources res = getResources();
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		
		dialog.setTitle(R.string.write_dictionary_select_language);
		
		final IDicContentHelper.Languages langs[] = IDicContentHelper.Languages.values();
		final String langItems[] = new String[langs.length];
		for (int i = 0; i < langs.length; i++) {
			langItems[i] = res.getString(convertLangEnumToStringId(langs[i]));
		}
		
		// Captured because inside the anonymous listener, this refers to the listener, not the
		// activity.
		final WriteViewerPreferences currentActivity = this;
		
		dialog.setItems(langItems, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				AlertDialog alert = (AlertDialog)dialog;
				ListView listView = alert.getListView();
				
				// The tapped label is matched back to a constant by text. For example, tapping the
				// French label fails the English, Korean, Japanese and Spanish tests below, then
				// yields FRENCH.
				Object selectedObject = listView.getItemAtPosition(which);
				String selectedString = selectedObject.toString();

				// map the selected label back to its language
				IDicContentHelper.Languages selectedLang = null;
				if (selectedString.equals(res.getString(R.string.write_dictionary_english))) {
					selectedLang = IDicContentHelper.Languages.ENGLISH;
				} else if (selectedString.equals(res.getString(R.string.write_dictionary_korean))) {
					selectedLang = IDicContentHelper.Languages.KOREAN;
				} else if (selectedString.equals(res.getString(R.string.write_dictionary_japanese))) {
					selectedLang = IDicContentHelper.Languages.JAPANESE;
				} else if (selectedString.equals(res.getString(R.string.write_dictionary_spanish))) {
					selectedLang = IDicContentHelper.Languages.SPANISH;
				} else if (selectedString.equals(res.getString(R.string.write_dictionary_french))) {
					selectedLang = IDicContentHelper.Languages.FRENCH;
				} else if (selectedString.equals(res.getString(R.string.write_dictionary_portuguese))) {
					selectedLang = IDicContentHelper.Languages.PORTUGUESE;
				} else if (selectedString.equals(res.getString(R.string.write_dictionary_chinese))) {
					selectedLang = IDicContentHelper.Languages.CHINESE;
				}
				
				// If no label matched, nothing is saved and the dialog is simply dismissed.
				if (selectedLang != null) {
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(currentActivity.getApplicationContext());
					SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
					// Stored as toString text, which addDictionaryPreference reads back with
					// valueOf, so the two must agree. commit writes synchronously before
					// initialize rebuilds the screen.
					sharedPrefsEditor.putString(WriteViewerPreferences.DICTIONARY_LANGUAGE, selectedLang.toString());
					sharedPrefsEditor.commit();
					
					currentActivity.initialize();
				}
				
				dialog.dismiss();
			}
		});

		return dialog.create();
	}
	
	/**
	 * Creates a CheckBoxPreference or a plain Preference, configures it and appends it to group. A
	 * null defaultValue leaves the default unset.
	 */
	@SuppressWarnings("deprecation")
	public void addPreference(PreferenceGroup group, String key, String title, String summary, boolean isCheckBox,	boolean status, Object defaultValue)
	{
		Preference preference = null;
		if(isCheckBox)
		{
			preference = new CheckBoxPreference(this);
		}
		else
		{
			preference = new Preference(this);
		}
		
		preference.setKey(key);
		preference.setTitle(title);
		preference.setSummary(summary);
		preference.setEnabled(status);
		
		if(defaultValue != null)
		{
			preference.setDefaultValue(defaultValue);
		}
		
		group.addPreference(preference);
	}
	
	/**
	 * Same as above, but for a caller-made preference such as a DictionaryPreference; isCheckBox
	 * is ignored here.
	 */
	public void addPreference(PreferenceGroup group, Preference preference, String key, String title, String summary, boolean isCheckBox, boolean status, Object defaultValue)
	{
		preference.setKey(key);
		preference.setTitle(title);
		preference.setSummary(summary);
		preference.setEnabled(status);
		
		if(defaultValue != null)
		{
			preference.setDefaultValue(defaultValue);
		}
		
		group.addPreference(preference);
	}
	
	/**
	 * The summary names the current language: the stored DICTIONARY_LANGUAGE value if present,
	 * otherwise what Languages.fromLocale gives for LocaleProvider's locale. valueOf throws
	 * IllegalArgumentException when the stored text is no constant name.
	 */
	public void addDictionaryPreference(PreferenceScreen rootScreen, Resources res)
	{
		// 언어
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		IDicContentHelper.Languages currentLang = null;
		if (!sharedPrefs.contains(WriteViewerPreferences.DICTIONARY_LANGUAGE)) {
			currentLang = IDicContentHelper.Languages.fromLocale(LocaleProvider.getLocale());
		} else {
			final String currentLangString = sharedPrefs.getString(WriteViewerPreferences.DICTIONARY_LANGUAGE, IDicContentHelper.Languages.ENGLISH.toString());
			currentLang = IDicContentHelper.Languages.valueOf(currentLangString);
		}
		
		PreferenceCategory dictionaryCategory = new PreferenceCategory(this);
		dictionaryCategory.setTitle(res.getString(R.string.dictionary));
		rootScreen.addPreference(dictionaryCategory);
		
		Preference dicLang = new DictionaryPreference(this, this);
		String currentLangStr = res.getString(convertLangEnumToStringId(currentLang));
		String selectLang = res.getString(R.string.write_dictionary_select_language);
		addPreference(dictionaryCategory, dicLang, WriteViewerPreferences.DICTIONARY_LANGUAGE, selectLang, currentLangStr, false, true, IDicContentHelper.Languages.ENGLISH.toString());
	}
	
	/**
	 * The category is attached to rootScreen before its checkbox is added, the same order
	 * initialize uses. The checkbox defaults to unchecked.
	 */
	public void addShowEditMark(PreferenceScreen rootScreen, PreferenceCategory viewCategory, Resources res)
	{
		rootScreen.addPreference(viewCategory);
		
		String editMarks = res.getString(R.string.write_show_all_marks);
		String editMarksMSG = res.getString(R.string.write_msg_show_all_marks);
		
		addPreference(viewCategory, WriteViewerPreferences.SHOW_ALL_MARKS, editMarks, editMarksMSG, true,	true, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		// The up button closes the screen, and returning true marks the item handled. Other items
		// go to the superclass.
		if (itemId == android.R.id.home)
        {
			finish();
        	return true;
        }

		return super.onOptionsItemSelected(item);
	}
}
