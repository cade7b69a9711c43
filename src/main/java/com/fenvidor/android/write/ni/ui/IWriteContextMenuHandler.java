/*
 * Declares the operations for showing, positioning and dismissing context menus in the write
 * module, for text selections, table cells, shapes and tables. Overloads take either a raw
 * MotionEvent, a SelectionState from WriteEventHandler, or an explicit container type with an
 * anchor View and offsets. It also exposes the menu objects themselves and a flag that leaves out
 * the hyperlink menu item.
 */
package com.fenvidor.android.write.ni.ui;

import android.view.MotionEvent;
import android.view.View;

import com.fenvidor.android.common.widget.contextmenu.ContextMenuContainer;
import com.fenvidor.android.common.widget.contextmenu.TFContextMenu;
import com.fenvidor.android.common.widget.contextmenu.TableEditMenu;
import com.fenvidor.android.write.ni.WriteEventHandler;
import com.fenvidor.android.write.ni.WriteEventHandler.SelectionState;

public interface IWriteContextMenuHandler {
	public void dismissContextMenu();

	public void showAtScreenCenter(int menuContainerType, View anchor, int xOffset);

	/**
	 * Extends the anchor form of showAtScreenCenter with a height gap and a menu item id besides
	 * the horizontal offset.
	 */
	public void showContextMenu(int menuContainerType, View anchor, int heightGap, int menuItemId, int xOffset);

	public void showContextMenuOnText(SelectionState selectionState);

	public void showContextMenuOnCell(MotionEvent event, int eventType);

	public void showContextMenuOldPosition(int menuContainerType, View anchor);

	public void showContextMenuOnTextSelection(SelectionState selectionState);

	public void showContextMenuOnTextSelection(int menuContainerType, SelectionState selectionState);

	public void showContextMenuOnTextSelection(MotionEvent event, SelectionState selectionState);

	public boolean isValidArrowPosition(int relativeX1, int xOffset, int width, int maxWidth);

	/**
	 * Touch event를 기반으로 하여 컨텍스트 메뉴를 노출한다.
	 */
	public void showContextMenuOnShape(MotionEvent e);

	public void showContextMenuOnTable(MotionEvent e);

	public void showContextMenuOnText(MotionEvent e, SelectionState selectionState);

	public void showContextMenu(MotionEvent e, SelectionState selectionState);

	public int getContextMenuHeight();

	public ContextMenuContainer getContextMenu();

	public TFContextMenu getCurrentContexMenu();

	public TableEditMenu getTableEditPopup();

	public boolean isShowingCurrentContextMenu();

	/**
	 * @return the isHyperlinkExcepted
	 */
	public boolean isHyperlinkExcepted();

	/**
	 * @param isHyperlinkExcepted
	 *            the isHyperlinkExcepted to set
	 */
	public void setExceptHyperlinkMenuItem(boolean isHyperlinkExcepted);
}
