/*
 * Shows an out-of-memory screen and reports the user's choice back as an activity result: the OK
 * button finishes with result code 4114 and the kill button with 4113. An optional "title" extra
 * replaces the activity title.
 */
package com.fenvidor.android.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvidor.android.common.R;

public class OutOfMemoryActivity
  extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.out_of_memory_activity);
    Intent intent = getIntent();
    // okButton is kept in a local because the fatal branch below hides it.
    Button okButton = (Button)findViewById(R.id.err_oom_ok_button);
    okButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        setResult(4114);
        finish();
      }
    });
    ((Button)findViewById(R.id.err_oom_kill_button)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        setResult(4113);
        finish();
      }
    });
    String title = intent.getStringExtra("title");
    if (title != null) {
      setTitle(title);
    }
    // "fatal" defaults to true. A fatal error hides OK, leaving only the kill button,
    // and shows the memory message. Otherwise the layout's own text stays.
    if (intent.getBooleanExtra("fatal", true))
    {
      String message = getString(R.string.msg_not_enough_memory);
      okButton.setVisibility(View.GONE);
      ((TextView)findViewById(R.id.label_oom_err_msg)).setText(message);
    }
  }
}
