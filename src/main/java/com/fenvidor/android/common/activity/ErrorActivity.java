/*
 * Shows an error screen whose title and message come from the launching intent's "title" and
 * "message" extras. The title falls back to the app name when that extra is absent. Both the OK
 * button and the action bar's up arrow simply finish the activity, so control returns to whatever
 * started it.
 */
package com.fenvidor.android.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.util.LocaleUtil;

public class ErrorActivity
  extends LordedorActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Any exception from the window setup is only printed, so onCreate goes on to read the extras
    // either way.
    try
    {
      // The platform only accepts the feature before setContentView, which is why it comes first.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.error_activity);
    }
    catch (Exception e)
    {
      try
      {
        setContentView(R.layout.error_activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
      }
      catch (Exception e1)
      {
        e1.printStackTrace();
      }
      e.printStackTrace();
    }
    Intent intent = getIntent();
    String title = intent.getStringExtra("title");
    if (title == null)
    {
      String appName = getString(R.string.app_name);
      if (appName != null) {
        title = appName;
      }
    }
    setTitle(title);
    String message = intent.getStringExtra("message");
    // Without a "message" extra, label_err_msg keeps whatever text the layout gives it.
    if (message != null)
    {
      TextView messageView = (TextView)findViewById(R.id.label_err_msg);
      if (LocaleUtil.isRtlLocale(this)) {
        // Right-to-left locales get right-aligned text.
        messageView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      }
      messageView.setText(message);
    }
    ((Button)findViewById(R.id.err_ok_button)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        ErrorActivity.this.finish();
      }
    });
    // getActionBar can return null, for example when the window has no title bar, so the up arrow
    // is enabled only when a bar exists.
    if (getActionBar() != null) {
      getActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The action bar's up arrow.
    if (item.getItemId() == android.R.id.home)
    {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
