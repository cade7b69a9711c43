/*
 * Abstract ContentProvider subclass that declares no members of its own.
 */
package com.fenvidor.android.manager.online;

import android.content.ContentProvider;

public abstract class AbsOnlineInfoProvider extends ContentProvider
{
}
