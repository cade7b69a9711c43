/*
 * Thickness and stroke-colour panel for PDF shape annotations, built on UiPanelDrawingProperty.
 * The first size and colour come from the annotation selected in the PDF viewer activity. Without
 * that activity they fall back to 1 and Color.RED. Size changes go to setPenSize and colour
 * changes go to setPenColor. Size is limited to the range 1 to 12, and without the premium service
 * the panel is disabled.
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
import com.officedocument.word.docx.document.viewer.R;

public class UiPdfShapePropertyDialog extends UiPanelDrawingProperty 
{
	/**
	 * These bounds are returned by getMinValue and getMaxValue to set the thickness range shown by
	 * the base panel.
	 */
	private static final int SAHPE_SIZE_MIN = 1;
	private static final int SAHPE_SIZE_MAX = 12;
	
	public UiPdfShapePropertyDialog()
	{
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View oView = super.onCreateView(inflater, container);
		
		isPriminum = ((UxOfficeBaseActivity)getActivity()).getServiceInterface().isPremiumService();
		if(!isPriminum){
			setEnable(false);
		}
		
		return oView;
	}

	@Override
	protected String getTitleText()
	{
		return getActivity().getResources().getString(R.string.string_panel_format_thickness);
	}

	@Override
	protected int getInitSize()
	{
		int nSize = 1;
		if(getActivity() != null && getActivity() instanceof UxPdfViewerActivity){
			Annotation annot = ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation();
			// The annotation's thickness is cut to an int, so a thickness of 3.8 starts the
			// control at 3.
			nSize = (int) annot.getThickness();
		}
		
		return nSize;
	}
	
	protected void setSizeUI(float old, float cur)
	{
		// Only the new value is used, cut to an int: 4.7 sets pen size 4.
		mCoreInterface.setPenSize((int) cur);
	}
	
	//--------------------------------------------------------------------------------------------
	@Override
	protected int getMaxValue()
	{
		return SAHPE_SIZE_MAX;
	}

	@Override
	protected int getMinValue()
	{
		return SAHPE_SIZE_MIN;
	}
	//--------------------------------------------------------------------------------------------
	
	
	@Override
	protected int getInitColor()
	{
		int nColor = Color.RED;
		if(getActivity() != null && getActivity() instanceof UxPdfViewerActivity){
			Annotation annot = ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation();
			nColor = annot.getColor();
		}
		return nColor;
	}

	@Override
	protected void setColorUI(int nColor)
	{
		// Passes the colour with the fixed extra arguments 0 and 100.
		mCoreInterface.setPenColor(nColor, 0,100);
	}

	@Override
	protected UDM.preferenceColor getInitColorPalatteType()
	{
		return UDM.preferenceColor.FONT_COLORS;
	}
	
	@Override
	protected int getInitColorFill()
	{
		// Returns the same -2 as getInitSize and getInitColor in the other panels, as this panel
		// has no fill colour.
		return -2;
	}
}
