/*
 * Colour-only panel for sticky-note annotations in the PDF viewer. It has no title and no size
 * control: getTitleText returns null, the size range is 0 to 0 and setSizeUI does nothing. The
 * first colour comes from the selected annotation, or Color.YELLOW outside the PDF viewer
 * activity. A picked colour is written back by updating the whole selected annotation through the
 * core.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.viewer.UiPanelDrawingProperty;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;

public class UiPdfStickyPropertyDialog extends UiPanelDrawingProperty 
{
	public UiPdfStickyPropertyDialog()
	{
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View oView = super.onCreateView(inflater, container);
		
		// Checked after the base view is built. Without the premium service, the panel is
		// disabled.
		isPriminum = ((UxOfficeBaseActivity)getActivity()).getServiceInterface().isPremiumService();
		if(!isPriminum){
			setEnable(false);
		}
		
		return oView;
	}
	@Override
	protected String getTitleText()
	{
		return null;
	}
	
	protected void setSizeUI(float old, float cur)
	{
		// nothing
	}
	
	//--------------------------------------------------------------------------------------------
	@Override
	protected int getInitSize()
	{
		return -2;
	}
	
	@Override
	protected int getMaxValue()
	{
		return 0; 
	}

	@Override
	protected int getMinValue()
	{
		return 0;
	}	
	//--------------------------------------------------------------------------------------------
	
	@Override
	protected int getInitColor()
	{
		int nColor = Color.YELLOW;
		if(getActivity() != null && getActivity() instanceof UxPdfViewerActivity){
			Annotation annot = ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation();
			nColor = annot.getColor();
		}
		return nColor;
	}

	@Override
	protected UDM.preferenceColor getInitColorPalatteType()
	{
		return UDM.preferenceColor.FONT_COLORS;
	}
	
	@Override
	protected void setColorUI(int nColor)
	{
		// annot stays null when the host is not the PDF viewer activity. No update is sent in that
		// case.
		Annotation annot = null;
		if(getActivity() != null && getActivity() instanceof UxPdfViewerActivity){
			annot = ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation();
		}
		
		if(annot != null){
			// The new colour fills both colour arguments. The annotation's item, text and opacity
			// are passed back unchanged, with an empty string as the last argument.
			mCoreInterface.updateAnnotation(annot.getAnnotItem(), annot.getText(), nColor, annot.getOpacity(), nColor, ""); 
		}

	}
	
	@Override
	protected int getInitColorFill()
	{
		return -2;
	}
}
