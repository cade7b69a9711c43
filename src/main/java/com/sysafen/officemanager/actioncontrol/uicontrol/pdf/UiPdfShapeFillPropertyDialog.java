/*
 * Fill-colour panel for PDF shape annotations, built on UiPanelDrawingProperty. Only colour can be
 * set: the size hooks return fixed values and setSizeUI does nothing. A picked colour goes
 * straight to the core through setFillColor. The first fill colour comes from the annotation
 * selected in the PDF viewer activity.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.viewer.UiPanelDrawingProperty;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiPdfShapeFillPropertyDialog extends UiPanelDrawingProperty 
{
	
	public UiPdfShapeFillPropertyDialog()
	{
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View oView = super.onCreateView(inflater, container);
		
		// Runs once the base view is built. Without the premium service, the whole panel is
		// disabled through setEnable(false).
		isPriminum = ((UxOfficeBaseActivity)getActivity()).getServiceInterface().isPremiumService();
		if(!isPriminum){
			setEnable(false);
		}
		
		return oView;
	}
	@Override
	protected String getTitleText()
	{
		return getActivity().getResources().getString(R.string.string_panel_format_fill);
	}
	
	protected void setSizeUI(float old, float cur)
	{
		// nothing
	}
	
	/**
	 * Called when the user picks a colour. It sets the fill colour, not the stroke colour.
	 */
	protected void setColorUI(int nColor)
	{
		mCoreInterface.setFillColor(nColor);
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
		// Minimum and maximum are both 0, so the size range has no span.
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
		return  -2;
	}

	@Override
	protected UDM.preferenceColor getInitColorPalatteType()
	{
		return UDM.preferenceColor.FILL_COLORS;
	}
	
	@Override
	protected int getInitColorFill()
	{
		//for annotation..		
		if(getActivity() != null && getActivity() instanceof UxPdfViewerActivity)
		{
			Annotation annot = ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation();
			return annot.getFillColor();
		}
		
		return 0x00;
	}
}
