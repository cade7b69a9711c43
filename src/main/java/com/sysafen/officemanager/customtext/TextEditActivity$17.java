package com.sysafen.officemanager.customtext;

import android.view.View;

/**
 * Click listener bound to a TextEditActivity; clicks on it change nothing.
 */
class TextEditActivity$17
        implements View.OnClickListener
{
  final TextEditActivity activity;

  TextEditActivity$17(TextEditActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    // No action is bound to this click.
  }
}
