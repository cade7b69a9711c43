/*
 * Decides which document editor inline popup buttons are shown and enabled by turning each action
 * id into a UiInlineFunction.FunctionType. The checks then query the activity, its toolbar status
 * helper, the clipboard or the core engine. Visibility and enabled state are separate checks:
 * checkVisiable hides cell paste and format copy or paste entries the helper rejects, while
 * checkEnable disables cut, copy, paste and select-all.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;

/*****
 * 에디터 인라인 버튼 클레스
 */
public class UiEditorInlineButton extends UiInlineButton {

	//////////////////////////////////////////////////////////////////////////
	// Constructors
	//////////////////////////////////////////////////////////////////////////

	public UiEditorInlineButton(UxDocEditorBase activity, View.OnClickListener menuItemClickListener) {
		super(activity, menuItemClickListener);
	}

	//////////////////////////////////////////////////////////////////////////
	// Action Override (Action Override 액션구간)
	//////////////////////////////////////////////////////////////////////////

    @Override
    protected boolean isEnableFunction( int Actionid ){

        // Actionid must be a valid FunctionType ordinal or values() throws
        // ArrayIndexOutOfBoundsException; the switch then compares that same ordinal.
        UiInlineFunction.FunctionType nId = UiInlineFunction.FunctionType.values()[Actionid];

        switch (nId.ordinal())
        {
            case 6:
            	return DeviceUtil.isHandSet(mActivity);
            // Hyperlink entries cast the activity to UxDocViewerBase; id 9 also needs a link that
            // is not automatic, and id 8 further excludes bookmark links.
            case 7:
            	return ((UxDocViewerBase)mActivity).getbHyperLink();
            case 9:
            	return ((UxDocViewerBase)mActivity).getbHyperLink() && ((UxDocViewerBase)mActivity).getbAutoHyperLink() == false ;
            case 8:
            	return ((UxDocViewerBase)mActivity).getbHyperLink() && ((UxDocViewerBase)mActivity).getbAutoHyperLink() == false && ((UxDocViewerBase)mActivity).isBookmarkHyperLink() == false;
            case 3:
     			// Object paste needs clipboard data that supports object paste; an activity that
     			// is not an editor leaves the entry enabled.
     			if(mActivity != null && mActivity instanceof UxDocEditorBase)
     			{
     				IClipboardHelper clipboard = ((UxDocEditorBase)mActivity).getClipboardManager();
     				if ( clipboard.hasClipboardData() == true && clipboard.supportObjectPaste() == true)
     				{
     					return true;
     				}
     				return false;
     			}     		
        		return true;
            case 28:
        		return CoCoreFunctionInterface.getInstance().canMergeCell();
            case 0:
            	return ((UxDocEditorBase)mActivity).getToolBarUpdater().canSelectAll();
			default :
				return true;
        }
    }
	
	@Override
	protected boolean checkEnable(int Actionid)
	{
		UxCoreStatusHelper statusHelper = ((UxDocEditorBase)mActivity).getToolBarUpdater(); 
		
		// With no status helper every entry is disabled here, whereas checkVisiable keeps entries
		// visible in the same case.
		if( statusHelper == null )
			return false;
		
		boolean isEnable = true;
		UiInlineFunction.FunctionType nId = UiInlineFunction.FunctionType.values()[Actionid];
		switch (nId) 
		{
		case CUT:
			// Cut and copy are both gated by the same canCopyCut result.
			isEnable = statusHelper.canCopyCut();
			break;

		case COPY:
			isEnable = statusHelper.canCopyCut();
			break;
		
		case PASTE:
			isEnable = statusHelper.canPaste();
			break;
			
		case SELECT_ALL:
			isEnable = statusHelper.canSelectAll();
			break;

		default:
			break;
		}
				
		return isEnable;
	}
	
	@Override
	protected int convertDocType()
	{
		return 0;
	}

	@Override
	protected boolean checkVisiable(int Actionid) 
	{
		UxCoreStatusHelper statusHelper = ((UxDocEditorBase)mActivity).getToolBarUpdater(); 
		
		if( statusHelper == null )
			return true;
		
		boolean isVisiable = true;
		UiInlineFunction.FunctionType nId = UiInlineFunction.FunctionType.values()[Actionid];
		switch (nId.ordinal()) 
		{
		// Both cell paste ids, 11 and 12, are shown only when canPasteCell allows it.
		case 11:
		case 12:
			isVisiable = statusHelper.canPasteCell();
			break;
		case 4:
			isVisiable = statusHelper.canFormatCopy();
			break;
		case 5:
			isVisiable = statusHelper.canFormatPaste();
			break;
		// Id 0 uses canSelectAll here and in isEnableFunction, so a false result both hides the
		// entry and reports it as unusable.
		case 0:
			isVisiable = statusHelper.canSelectAll();
			break;
		default:
			break;
		}
				
		return isVisiable;
	}
}
