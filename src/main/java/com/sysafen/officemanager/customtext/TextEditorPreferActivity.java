/*
 * Hosts the text editor preference screen. It is seeded from the launching intent's font size,
 * encoding, modified and new-file extras. The preference fragment reports font size and encoding
 * changes through its listener, which keeps them current. Choosing the OK menu item returns the
 * edited values to the caller, while going up leaves without a result.
 */
package com.sysafen.officemanager.customtext;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.sysafen.officemanager.customtext.manager.UiTextEditorPreferenceFragment;
import com.officedocument.word.docx.document.viewer.R;

public class TextEditorPreferActivity
  extends AppCompatActivity
  implements UiTextEditorPreferenceFragment.OnPrefChangeListener
{
  /**
   * Font size and encoding are updated by the fragment callbacks and sent back on OK; the two
   * flags are only read from the intent and exposed through getters.
   */
  private int mFontSize;
  private int mEncoding;
  private boolean mIsModified;
  private boolean mIsNewFile;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.text_preference_activity);
    
    Intent intent = getIntent();
    // Missing extras default to 0 for the numbers and false for the flags.
    this.mFontSize = intent.getIntExtra("font_size", 0);
    this.mEncoding = intent.getIntExtra("encoding", 0);
    this.mIsModified = intent.getBooleanExtra("modified", false);
    this.mIsNewFile = intent.getBooleanExtra("new_file", false);
    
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
  
  public void onFontSizeChanged(int fontSize)
  {
    this.mFontSize = fontSize;
  }
  
  public void onEncodingChanged(int encoding)
  {
    this.mEncoding = encoding;
  }
  
  public int getPrefFontSize()
  {
    return this.mFontSize;
  }
  
  public int getPrefEncoding()
  {
    return this.mEncoding;
  }
  
  public boolean isNewFile()
  {
    return this.mIsNewFile;
  }
  
  public boolean isModified()
  {
    return this.mIsModified;
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_ok, menu);
    return true;
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    if (id == android.R.id.home)
    {
      // Up finishes without calling setResult, so the caller sees a cancelled result and receives
      // none of the changed values.
      finish();
    }
    else if (id == R.id.ok)
    {
      // The launching intent is reused as the result, so any other extras it carried go back to
      // the caller along with the updated font size and encoding.
      Intent intent = getIntent();
      intent.putExtra("font_size", this.mFontSize);
      intent.putExtra("encoding", this.mEncoding);
      setResult(RESULT_OK, intent);
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
