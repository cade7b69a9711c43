/*
 * When run, shows the progress dialog with id 4 on the given ActivationActivity, unless that
 * activity is finishing.
 */
package com.fenvidor.android.common.activity;

final class ShowProgressDialogRunnable
  implements Runnable
{
  public final ActivationActivity activity;

  public ShowProgressDialogRunnable(ActivationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    if (!this.activity.isFinishing())
      this.activity.showDialog(4);
  }
}
