/*
 * Settings screen for the text editor. It reads the font size, encoding, modified and new-file
 * values from its launching intent and hosts a preference fragment, which reads them through the
 * getters and reports edits through the change callbacks. The OK item writes the font size and
 * encoding back into that same intent and returns RESULT_OK, while the home button finishes
 * without setting a result. The edited values live only in this activity's fields until OK is
 * pressed.
 */
package com.sysafen.officemanager.customtext;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.sysafen.officemanager.customtext.manager.UiTextEditorPreferenceFragment;
import com.officedocument.word.docx.document.viewer.R;

/**
 * UxTextEditorPreferenceActivity : TextEditor의 Preferenece(Setting)정보를
 * 제공하고, 설정값을 호출한 Activity에 return하는 역할을 함.
 */
public class UxTextEditorPreferenceActivity extends AppCompatActivity implements UiTextEditorPreferenceFragment.OnPrefChangeListener
{
	// activity life cycle
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initialize variables.
		setContentView(R.layout.text_preference_activity);
		// Missing extras fall back to 0 for the numbers and false for the flags.
		Intent intent = getIntent();
		mFontSize	= intent.getIntExtra("font_size", 0);
		mEncoding	= intent.getIntExtra("encoding", 0);
		mIsModified = intent.getBooleanExtra("modified", false);
		mIsNewFile	= intent.getBooleanExtra("new_file", false);
		initActionBar();
	}

	private void initActionBar()
	{
		getSupportActionBar().setTitle(R.string.string_mainmenu_preference);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
	}

	// implemented methods from OnPrefChangeListener.
	@Override
	public void onFontSizeChanged(int fontSize)
	{
		// Only the working copy changes here; the caller sees the value only after OK.
		mFontSize = fontSize;
	}

	@Override
	public void onEncodingChanged(int encoding)
	{
		mEncoding = encoding;
	}

	@Override
	public int getPrefFontSize()
	{
		return mFontSize;
	}

	@Override
	public int getPrefEncoding()
	{
		return mEncoding;
	}

	@Override
	public boolean isNewFile()
	{
		return mIsNewFile;
	}

	@Override
	public boolean isModified()
	{
		return mIsModified;
	}

	// override methods about ActionBar.
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_ok, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
		// Finishing without setResult returns RESULT_CANCELED, so the changes are dropped.
		case android.R.id.home:
			finish();
			break;
		case R.id.ok:
              {
                  // Reuses the launching intent, so its other extras such as modified and new_file
                  // travel back with the updated values.
                  Intent intent = getIntent();
                  intent.putExtra("font_size", mFontSize);
                  intent.putExtra("encoding", mEncoding);
                  setResult(RESULT_OK, intent);
                  finish();
              }
              break;
		}
		// Runs for handled items too, after finish() has already been requested.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Working copies of the settings, first set from the intent in onCreate.
	 */
	private int  	mFontSize  = 0;
	private int		mEncoding  = 0;
	private boolean mIsModified= false;
	private boolean	mIsNewFile = false;
}
