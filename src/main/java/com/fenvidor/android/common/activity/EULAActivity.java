/*
 * Shows the end-user license text from a raw resource with accept and decline buttons. It finishes
 * with RESULT_OK and a boolean eula_accepted extra telling which button was pressed.
 */
package com.fenvidor.android.common.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.manager.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class EULAActivity extends LordedorActivity
  implements View.OnClickListener
{
  private TextView eulaContent;

  /**
   * Reads the whole raw resource as UTF-8 text in chunks of 4096 chars. A read error keeps the
   * text read so far, and the reader is closed in every case.
   */
  private String readEulaText()
  {
    BufferedInputStream eulaText = new BufferedInputStream(getResources().openRawResource(R.raw.eula), 8192);

    InputStreamReader reader = null;
    try {
      reader = new InputStreamReader(eulaText, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // Falls back to the platform default charset if UTF-8 is reported as unsupported.
      reader = new InputStreamReader(eulaText, Charset.defaultCharset());
    }
    StringBuffer buffer = new StringBuffer();
    char[] arr = new char[4096];
    try {
      int len;
      // read returns -1 at the end of the stream, which ends the loop.
      while ((len = reader.read(arr)) > 0) {
        buffer.append(new String(arr, 0, len));
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    finally
    {
      try {
        reader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return buffer.toString();
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    // Any view id other than accept counts as a decline.
    boolean status = false;
    if (id == R.id.accept)
      status = true;
    else if (id == R.id.decline) {
      status = false;
    }
    // The launching intent is reused as the result, so its extras go back to the caller along with
    // eula_accepted.
    Intent intent = getIntent();
    if (intent == null) {
      intent = new Intent();
    }
    intent.putExtra("eula_accepted", status);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
    }
    setContentView(R.layout.eula);
    setTitle(R.string.app_name);
    Button acceptButton = (Button)findViewById(R.id.accept);
    acceptButton.setOnClickListener(this);
    Button rejectButton = (Button)findViewById(R.id.decline);
    rejectButton.setOnClickListener(this);
    this.eulaContent = ((TextView)findViewById(R.id.eula_content));
    String license_content = readEulaText();
    this.eulaContent.setText(license_content);
  }
}
