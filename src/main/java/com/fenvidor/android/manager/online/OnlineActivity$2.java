/*
 * Keeps a reference to the OnlineActivity it was built with.
 */
package com.fenvidor.android.manager.online;

final class OnlineActivity$2
{
  public final OnlineActivity activity;

  public OnlineActivity$2(OnlineActivity activity)
  {
    this.activity = activity;
  }
}
