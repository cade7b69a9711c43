/*
 * Long-clicking the attached view shows a tooltip with the common communication string anchored to
 * that view; returning true consumes the long click, so no ordinary click follows.
 */
package com.sysafen.officemanager.customtext;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.util.EditorUtil;

class TextEditActivity$18
        implements View.OnLongClickListener
{
  final TextEditActivity activity;

  TextEditActivity$18(TextEditActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onLongClick(View v)
  {
    EditorUtil.showToolTip(this.activity, v, R.string.string_common_communication);
    return true;
  }
}
