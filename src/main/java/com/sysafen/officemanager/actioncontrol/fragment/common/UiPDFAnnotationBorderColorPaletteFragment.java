/*
 * Palette popup that reads and sets the border color of the annotation selected in the PDF viewer.
 * getColorFromEngine seeds the palette from that annotation, and onColorChanged writes the chosen
 * color to the pen and to the annotation through the annotation manager, then leaves the popup.
 * The bottom list always offers a more-colors entry and, for some styles, a line-width entry.
 * isEnable decides whether the command is available from premium status, selection, zoom mode,
 * read-only state, object type and annotation style. A static flag set in newInstance chooses the
 * right navigation button.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.pdf.EvAnnotationManager;
import com.sysafen.officemanager.actioncontrol.fragment.NavigationRightButtonStyle;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.pdf.UiPdfAnnotationLineThicknessFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiPDFAnnotationBorderColorPaletteFragment extends UiColorPaletteFragment
{
	
	/**
	 * Static, so it is shared by every instance; newInstance sets it to true and nothing here
	 * clears it.
	 */
	private static boolean isSetCloseButton = false;
	
	public static UiPDFAnnotationBorderColorPaletteFragment newInstance()
	{
		UiPDFAnnotationBorderColorPaletteFragment f = new UiPDFAnnotationBorderColorPaletteFragment();
		isSetCloseButton = true;
		
		return f;
	}

	@Override
	protected int getColorFromEngine()
	{
		
		// Stays 0 when the activity is not the PDF viewer or no annotation is selected.
		int nColor = 0;
		UxOfficeBaseActivity nActivityContainer = UiNavigationController.getInstance().getActivity();
		if( (UxOfficeBaseActivity)nActivityContainer instanceof UxPdfViewerActivity )
		{
			Annotation item = ((UxPdfViewerActivity) nActivityContainer).getSelectedAnnotation();
			if( item != null )
			{
				// Style 26 is shown as transparent, not with its stored color.
				if(item.getStyle() == 26)
				{
					nColor = Color.TRANSPARENT;
				}
				else
				{
					// Alpha is forced to 255 and only the RGB of the stored color is kept; for
					// example, 0x80FF0000 becomes 0xFFFF0000.
					nColor = Color.argb( 255, Color.red(item.getColor()), Color.green(item.getColor()), Color.blue(item.getColor()));
				}
			}
		}
		return nColor;
	}

	@Override
	protected void setUpperListViewItems( ArrayList<ColorPaletteListItem> items )
	{
		
	}

	@Override
	protected void setBottomListViewItems( ArrayList<ColorPaletteListItem> items )
	{

		// Cast directly, so this requires the current activity to be the PDF viewer.
		UxPdfViewerActivity activity = (UxPdfViewerActivity)UiNavigationController.getInstance().getActivity();
		Annotation item = activity.getSelectedAnnotation();
		
		
		// The more-colors entry is added first, so it always sits at bottom index 0.
		items.add( new ColorPaletteListItem( R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor ) );
		
		// styles 12, 2 and 3 have no line width entry
		if(item!=null && item.getStyle()!= 12 && item.getStyle()!= 2 && item.getStyle()!= 3)
		{
			// Added after the more-colors entry, so when present it is at bottom index 1.
			items.add( new ColorPaletteListItem( R.string.common_color_width,
					R.drawable.p7_rb_ico_thick,
					UiPdfAnnotationLineThicknessFragment.newInstance() ) );
		}

	}

	@Override
	protected void onColorChanged( UiColorPaletteView colorPaletteView, int nColor, int nId )
	{
		// A null palette view marks a call that did not come from a palette swatch; only that case
		// is logged here.
		if(colorPaletteView==null)
		{
			DocumentLogManager.getInstance().recordClickEvent( "Pen.Color" );
		}
		// The pen color is updated even when no annotation is selected.
		mCoreInterface.setPenColor( nColor, 0, 100 );
		
		UxOfficeBaseActivity nActivityContainer = UiNavigationController.getInstance().getActivity();
		if( (UxOfficeBaseActivity)nActivityContainer instanceof UxPdfViewerActivity )
		{
			UxPdfViewerActivity pActivity = (UxPdfViewerActivity)(nActivityContainer);
			Annotation item = pActivity.getSelectedAnnotation();
			
			if( item != null )
			{
				// The new color is set on the annotation object and then sent to the manager so
				// the change takes effect in the document.
				item.setColor( nColor );
				
				EvAnnotationManager nManager = pActivity.getAnnotationManager();
				nManager.updateAnnotation( item );
			}
		}
		
		// Returns to the previous panel after every color change.
		UiNavigationController.getInstance().popBackStack();
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return WindowManager.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString( Activity activity )
	{
		return activity.getResources().getString( R.string.string_pdf_annotation_border );
	}

	@Override
	public UDM.preferenceColor getPreferenceColor()
	{
		return UDM.preferenceColor.ANNOTATION_LINE_COLOR;
	}
	
	@Override
	public boolean isEnable( RibbonCommandEvent oEvent )
	{
		// The base result is discarded; the checks below alone decide the result.
		super.isEnable( oEvent );
		
		// Cast to the PDF viewer without a type check, so this requires that activity.
		UxOfficeBaseActivity nActivityContainer		 = UiNavigationController.getInstance().getActivity();
        UxPdfViewerActivity  nPDFActivityContainer		 = (UxPdfViewerActivity)nActivityContainer;
		
		// always enabled for users without premium or LG plan
		if ( nPDFActivityContainer.isPremiumUserOrLGplan() == false )
			  return true;
		
		// disabled when no annotation is selected
		Annotation nAnnotationItem = nPDFActivityContainer.getSelectedAnnotation();
		if ( nAnnotationItem == null )
			return false;
		
		// Zoom mode 6 disables the command.
		if ( CoCoreFunctionInterface.getInstance().getZoomMode() == 6 )
			return false;
		
		// Read-only documents, and object types 0 and 3, disable the command before the style
		// check is reached.
		if( nActivityContainer instanceof UxDocViewerBase )
        {
			int type = nPDFActivityContainer.getPDFObjectProc().getObjectType();
			
            if(((UxDocViewerBase) nActivityContainer).isReadOnly())
            { 
            	return false;
            }
            else if (type == 0 || type == 3)
    		{
    			return false;
    		}
        }
		
		// only these annotation styles support a border color
		switch ( nAnnotationItem.getStyle())
		{
			case 2:
			case 3:
			case 7:
			case 10:
			case 12:
			case 15:
			case 27:
			case 28:
			case 29:
			case 30:
				return true;
			default : 
				return false;
		}
		
	}
	
	/**
	 * Set only through hideBackbutton and returned by needShowTitleAlways.
	 */
	private boolean hideBack = false;
	@Override
	protected NavigationRightButtonStyle getNavigationRightButtonStyle()
	{	
		// Because the flag is static, a close button appears for every instance once newInstance
		// has run.
		if(isSetCloseButton == true)
		{
			return NavigationRightButtonStyle.NavigationRightButtonStyle_Close;
		}
		else
		{
			return NavigationRightButtonStyle.NavigationRightButtonStyle_None;
		}
		
	}

	
	public void hideBackbutton(){
		hideBack = true;
	}
	
	@Override
	protected boolean needShowTitleAlways() {
		return hideBack;
		
	}
	@Override
	public boolean doNotUseOpacityInColorPicker()
	{
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) 
	{
		super.onItemClick(parent, view, position, id);
		// Equivalent to position > upper count. The row right after the upper items is skipped, so
		// bottom items start one position later; with an empty upper list, position 1 is bottom
		// index 0.
		if(position >=upperListViewItems.size() && position != upperListViewItems.size())
		{
			ColorPaletteListItem colorpaletteListItem = null; 
			if(bottomListViewItems.get(position - upperListViewItems.size() - 1) == null)
			{
				return;
			}
			else
			{
				colorpaletteListItem = bottomListViewItems.get(position - upperListViewItems.size() - 1);	
			}
			// The more-colors entry logs as a color event; any other bottom entry, which is the
			// width entry, logs as a size event.
			if(colorpaletteListItem.type == ColorPaletteListItemType.MoreColor)
			{
				DocumentLogManager.getInstance().recordClickEvent( "Pen.Color" );
			}
			else
			{
				DocumentLogManager.getInstance().recordClickEvent( "Pen.Size" );
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Tells the navigation controller that this fragment alone has been dismissed.
		UiNavigationController.getInstance().requestNotifyFragmentDismissForOne(this);
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		// The layout from the base class must contain this premium frame, otherwise the cast or
		// call fails.
		UiPremiumFrameLayout premuimFrameLayout = (UiPremiumFrameLayout)view.findViewById(R.id.premiumFrameLayout);
		premuimFrameLayout.setMessageType( UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation );
		// Turns on the premium service check, with the annotation message type set above.
		premuimFrameLayout.setPremiumServiceCheckActivate( true );

		return view;
	}
	
	
}
