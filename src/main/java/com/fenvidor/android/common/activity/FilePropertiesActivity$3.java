/*
 * Runnable that closes the progress dialog if it is showing and then asks the visible list's
 * adapter to redraw.
 */
package com.fenvidor.android.common.activity;

final class FilePropertiesActivity$3
  implements Runnable
{
  public final FilePropertiesActivity activity;
  
  public FilePropertiesActivity$3(FilePropertiesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    FilePropertiesActivity.dismissProgress(activity);
    FilePropertiesActivity.refreshCurrentList(activity);
  }
}
