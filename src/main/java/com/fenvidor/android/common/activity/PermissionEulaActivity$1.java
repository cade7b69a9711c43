/*
 * Click handler for the EULA confirm button: it stores "permissionEula" as true in the private
 * "permission2.pref" preferences and then closes the screen.
 */
package com.fenvidor.android.common.activity;

import android.content.Context;
import android.view.View;

final class PermissionEulaActivity$1
  implements View.OnClickListener
{
  public final PermissionEulaActivity activity;
  
  public PermissionEulaActivity$1(PermissionEulaActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // commit writes synchronously, so the flag is stored before finish.
    activity.getSharedPreferences("permission2.pref", Context.MODE_PRIVATE).edit().putBoolean("permissionEula", true).commit();
    activity.finish();
  }
}
