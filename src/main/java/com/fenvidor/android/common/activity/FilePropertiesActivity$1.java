/*
 * Runnable that shows the loading dialog with id 1, which onCreateDialog builds, but only once the
 * activity's self reference is set and the activity is not finishing.
 */
package com.fenvidor.android.common.activity;

final class FilePropertiesActivity$1
  implements Runnable
{
  public final FilePropertiesActivity activity;
  
  public FilePropertiesActivity$1(FilePropertiesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if ((FilePropertiesActivity.getSelf(activity) != null) && (!FilePropertiesActivity.getSelf(activity).isFinishing())) {
      activity.showDialog(1);
    }
  }
}
