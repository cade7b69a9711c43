/*
 * Handles drag events for sheet tabs so that a tab can be dragged to a new place on the sheet bar.
 * The dragged tab travels as the drag's local state. The listener records that tab's index when
 * the drag starts, moves a move icon and an indicator while the pointer moves, and asks the sheet
 * bar to move the sheet on drop. Drags are refused for password-protected documents and for local
 * states that are not compound-button units.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.view.DragEvent;
import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_CompoundButton;
import com.sysafen.officemanager.excel.SheetEditActivity;

public class UiSheetbarDragListener implements View.OnDragListener
{
	private UiSheetbar				m_oSheetbar				= null;
    private SheetEditActivity   m_oActivity     = null;

	public UiSheetbarDragListener(UiSheetbar oSheetbar, SheetEditActivity activity)
	{
		m_oSheetbar = oSheetbar;
        m_oActivity = activity;
	}

	@Override
	public boolean onDrag( View v, DragEvent event )
	{
		// Returning false, including for ACTION_DRAG_STARTED, means this view receives no further
		// events for the drag.
		if( CoCoreFunctionInterface.getInstance().isPasswordDoc() ) {
            return false;
        }
		int action		= event.getAction();

		final Object localState	= event.getLocalState();
		if(!(localState instanceof UiUnit_CompoundButton))
			return false;

		UiUnit_CompoundButton oUnit	= (UiUnit_CompoundButton)localState;

		switch(action)
		{
			case DragEvent.ACTION_DRAG_STARTED:
				int nOldPos = m_oSheetbar.getIndexFromView(oUnit.getNativeView());
				m_oSheetbar.setDragSelectIndex(nOldPos);
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				m_oSheetbar.showSheetbarIndicator(v, true);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				m_oSheetbar.showSheetbarIndicator(v, false);
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				m_oSheetbar.showSheetbarIndicator(v, false);
				break;
			case DragEvent.ACTION_DROP:
				// get drag select view
				int nOldIndex = m_oSheetbar.getIndexFromView(oUnit.getNativeView());
				// get drop select view
				int nDropIndex = m_oSheetbar.getIndexFromView(v);
				m_oSheetbar.moveSheet(nOldIndex, nDropIndex);
				break;
			case DragEvent.ACTION_DRAG_LOCATION:
				int[] location = new int[2];
				v.getLocationInWindow(location);
                // getX is relative to v, so adding v's window x gives the pointer's window
                // position; subtracting half the tab's width shifts the icon left by half a tab.
                m_oSheetbar.moveTabMoveIcon(location[0] + (int)event.getX() - v.getWidth() / 2);
				m_oSheetbar.showSheetbarIndicator(v, true);
                m_oSheetbar.checkSheetbarScroll(v);
				break;
			default:
				break;
		}
		return true;
	}
}
