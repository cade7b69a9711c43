/*
 * Keeps a popup's placement as one bit mask: a horizontal flag (left, right or centred) plus a
 * vertical flag (bottom or top). Setters replace one axis and keep the other.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

public class PopupStyle
{
	public interface PopupGravity
	{
		public static final int LEFT = 1 << 0;
		public static final int RIGHT = 1 << 1;
		public static final int HORIZONTAL_CENTER = 1 << 2;
		public static final int BOTTOM = 1 << 3;
		public static final int TOP = 1 << 4;
	}

	public interface TextPopupGravity
	{
		int TOASTPOPUP_TYPE_UP_LEFT = 0;
		int TOASTPOPUP_TYPE_UP_CENTER = 1;
		int TOASTPOPUP_TYPE_UP_RIGHT = 2;

		int TOASTPOPUP_TYPE_DOWN_LEFT = 3;
		int TOASTPOPUP_TYPE_DOWN_CENTER = 4;
		int TOASTPOPUP_TYPE_DOWN_RIGHT = 5;

		int TOASTPOPUP_TYPE_MORE = 6;
	}

	private int mPopupStyle;

	public PopupStyle()
	{
		initSytle();
	}

	public void initSytle()
	{
		// Default is 16 | 4 = 20, which is top and horizontally centred.
		mPopupStyle = PopupGravity.TOP | PopupGravity.HORIZONTAL_CENTER;
	}

	public void setHorizontal( int width )
	{
		/* horizontal */
		if( width > PopupGravity.HORIZONTAL_CENTER )
		{
			return;
		}
		// Values above HORIZONTAL_CENTER (4) were rejected above, so vertical flags cannot enter
		// through this setter.
		mPopupStyle &= ( PopupGravity.BOTTOM | PopupGravity.TOP );
		mPopupStyle |= width;
	}

	public void setVertical( int height )
	{
		/* vertical */
		if( height < PopupGravity.BOTTOM )
		{
			return;
		}
		// Example: setVertical(BOTTOM) on the default 20 keeps 4 and ORs in 8, giving 12.
		mPopupStyle &= ( PopupGravity.LEFT | PopupGravity.RIGHT | PopupGravity.HORIZONTAL_CENTER );
		mPopupStyle |= height;
	}

	public int getStyle()
	{
		return mPopupStyle;
	}

	public int getHorizontalStyle()
	{
		return mPopupStyle & ( PopupGravity.LEFT | PopupGravity.RIGHT | PopupGravity.HORIZONTAL_CENTER );
	}

	public int getVerticalStyle()
	{
		return mPopupStyle & ( PopupGravity.BOTTOM | PopupGravity.TOP );
	}

}
