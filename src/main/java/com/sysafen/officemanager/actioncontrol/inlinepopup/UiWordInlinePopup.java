/*
 * Positions the Word inline popup and installs a Word-specific button set. Forced display and
 * plain text use the touch point or the caret reported by the core engine, while a selected object
 * uses the base placement; create rejects mode -1.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiWordInlineButton;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.docword.WordEditActivity;

/****
 * 
 * Word 인라인팝업 클레스
 *
 */

public class UiWordInlinePopup extends UiBaseInlinePopup {

	//////////////////////////////////////////////////////////////////////////
	// Constructors
	//////////////////////////////////////////////////////////////////////////
	
	public UiWordInlinePopup(WordEditActivity activity, EvObjectProc objectProc) {
		super(activity, objectProc);
		
		// Set after super so the popup uses the Word buttons, whose clicks go to the inherited
		// mMenuClickListener.
		mInlineButton = new UiWordInlineButton(activity, mMenuClickListener);
	}

	//////////////////////////////////////////////////////////////////////////
	// Action Override (Action Override 액션구간)
	//////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCalculatePosition(boolean bShowAlways) 
	{
		if( bShowAlways )
		{
			super.initTouchPointPopupLocation(mObjectProc.getTouchPosition());
		}
		else if(mObjectProc.getObjectType() != 0)
		{
			super.onCalculatePosition(bShowAlways);
		}
		else
		{
			int inlineType = mInlineButton.getInlineId();
			
			EV.CARET_INFO caretInfo = CoCoreFunctionInterface.getInstance().getCaretInfo();
			
			// Falls back to the touch point when no inline type is active or the engine reports no
			// caret (bCaret is 0).
			if ( inlineType == UiInlineFunction.InlineType.NONE.ordinal() || caretInfo.bCaret == 0)
			{
				super.initTouchPointPopupLocation(mObjectProc.getTouchPosition());
			}
			else
			{				
				// A caret with zero height still positions the popup but is not stored on the
				// object processor.
				if(caretInfo.nHeight > 0)
				{
					mObjectProc.setCaretInfo(caretInfo);
				}
				initCaretPopupLocation(caretInfo);
				// Redraws the surface so the popup appears at its new caret position.
				mActivity.getSurfaceView().invalidate();
			}
		}
	}
	
	@Override
	public boolean create(int mode) 
	{
		// Mode -1 builds nothing and reports failure; any other mode reaches the base create.
		if( mode == -1 )
		{
			return false;
		}
		else
		{			
			int cellType = CoCoreFunctionInterface.getInstance().getBWPCellStatusInfo();
			int tableMode = UiInlineFunction.InlineType.TABLE_CELL.ordinal();
			int tableCellFlag = cellType & 0x100;
		}		
		
		 return super.create(mode);
	}
}
