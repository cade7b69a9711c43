/*
 * Returns early when the menu is null or has no item with the given resource id.
 */
package com.sysafen;

import android.content.Context;
import android.view.Menu;

public class documentMenuUtil
{
	public static void updateMenuItemForMediaRouteByTarget(Context context, Menu menu, int res)
	{
		if( menu==null )
			return;
		if( menu.findItem(res)==null )
			return;
	}
}
