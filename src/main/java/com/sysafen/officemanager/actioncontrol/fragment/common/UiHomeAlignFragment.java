/*
 * Shows two image grids in a popup panel, one for horizontal and one for vertical alignment, and
 * applies the tapped choice to the current document through CoCoreFunctionInterface. onCreateView
 * fills both grids from image arrays and registers this fragment as their click listener. onStart
 * then calls updateUI, which reads the current sheet format or paragraph info and checks the
 * matching grid cells. onItemClick branches on the document type: type 2 uses the sheet horizontal
 * and vertical align calls, and every other type uses setParagraphAlign. Each handled tap
 * refreshes the ribbon state and then dismisses the panel through UiNavigationController.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

/**
 * One listener serves both grids, so onItemClick tells them apart by comparing the parent with the
 * two stored grid fields.
 */
public class UiHomeAlignFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

	// Grid
	private GridView	m_oHorizontalGridview;
	private GridView	m_oVerticalGridview;

	public static UiHomeAlignFragment newInstance() {
		return new UiHomeAlignFragment();
	}
	
	private View view;
	
	/**
	 * Horizontal codes exchanged with the engine in the type 2 branch: they are compared against
	 * wHorizontalAlignment and passed to setSheetHorizontalAlign. Grid positions 0 to 3 map to
	 * LEFT, CENTER, RIGHT and JUSTIFY (codes 1, 2, 3, 5), and the remaining codes have no grid
	 * cell here.
	 */
	public interface SHEET_HALIGN_TYPE
	{
		 int HALIGN_GENERAL				= 0;	// 일반정렬
		 int HALIGN_LEFT				= 1;	// 왼쪽정렬
		 int HALIGN_CENTER				= 2;	// 가운데정렬
		 int HALIGN_RIGHT				= 3;	// 오른쪽정렬
		 int HALIGN_FILL				= 4;	// 자동채우기
		 int HALIGN_JUSTIFY				= 5;	// 양쪽정렬
		 int HALIGN_CENTER_CONTINUOUS	= 6;	// 선택영역의 가운데로
		 int HALIGN_DISTRIBUTE			= 7;	// 낱자분산
	}

	/**
	 * Vertical codes for the type 2 branch: grid positions 0 to 2 map to TOP, MIDDLE and BOTTOM
	 * (codes 0, 1, 2), and JUSTIFY and DISTRIBUTE have no cell.
	 */
	public interface SHEET_VALIGN_TYPE
	{
		 int VALIGN_TOP					= 0;	// 위쪽 정렬
		 int VALIGN_MIDDLE				= 1;	// 가운데 세로 정렬
		 int VALIGN_BOTTOM				= 2;	// 아래쪽 정렬
		 int VALIGN_JUSTIFY				= 3;	// 세로 양쪽 정렬
		 int VALIGN_DISTRIBUTE			= 4;	// 세로 낱자 분산
	}

	/**
	 * Horizontal grid positions for the non-sheet branch; onItemClick sends the same number, 0 to
	 * 3, to setParagraphAlign.
	 */
	public static final int ALIGN_LEFT		= 0;	// 왼쪽정렬
	public static final int ALIGN_CENTER	= 1;	// 가운데정렬
	public static final int ALIGN_RIGHT		= 2;	// 오른쪽정렬
	public static final int ALIGN_JUSTIFY	= 3;	// 양쪽정렬
	
	/**
	 * Vertical grid positions; in the non-sheet branch onItemClick adds 5 to get the engine value,
	 * so TOP 0 becomes 5, MIDDLE becomes 6 and BOTTOM becomes 7.
	 */
	public static final int ALIGN_TOP		= 0;	// 위쪽 정렬
	public static final int ALIGN_MIDDLE	= 1;	// 가운데 세로 정렬
	public static final int ALIGN_BOTTOM	= 2;	// 아래쪽 정렬

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The layout must contain both grid ids used below; findViewById returns null otherwise,
		// and the setAdapter calls would then throw.
		view = inflater.inflate(R.layout.p7_frame_page_word_property_paragraph_alignment, container, false);
		AlignGridAdapter horizontalAdapter = null;

		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 )
		{			
			horizontalAdapter = new AlignGridAdapter(getActivity(), R.array.paragraph_align_horizontal);
		}
		else
		{
			horizontalAdapter = new AlignGridAdapter(getActivity(), R.array.paragraph_align_horizontal);
		}

		AlignGridAdapter verticalAdapter   = new AlignGridAdapter(getActivity(), R.array.paragraph_align_vertical);

		m_oHorizontalGridview = (GridView)view.findViewById(R.id.sheet_horizontal_align_gridview);
		m_oHorizontalGridview.setAdapter(horizontalAdapter);
		m_oHorizontalGridview.setOnItemClickListener(this);

		m_oVerticalGridview = (GridView)view.findViewById(R.id.sheet_vertical_align_gridview);
		m_oVerticalGridview.setAdapter(verticalAdapter);
		m_oVerticalGridview.setOnItemClickListener(this);


		// For document type 3 both grids get four columns, and getPopupFragmentWidthFromChild
		// widens the popup to match; other types keep whatever column count the layout sets.
		if ( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 )
		{
			m_oHorizontalGridview.setNumColumns(4);
			m_oVerticalGridview.setNumColumns(4);
		}
		return view;
	}

	@Override
	public String getTitleString(Activity act) {
		return act.getString(R.string.string_panel_paragraph_alignment);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {		
		// Width follows the column count chosen in onCreateView: 248 for type 3, where both grids
		// have four columns, and 192 otherwise.
		return CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 ? 248: 192;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The local name shadows the GridView class inside this method, and the grid is compared
		// by reference, not by id.
		GridView GridView = (GridView)parent;
		// Used only in the non-sheet branch; it stays -1 and is sent as -1 when the position
		// matches no case, e.g. position 3 in the vertical grid.
		int eAlignType	= -1;
		// True when the tapped alignment already equals the current sheet value, as read by the
		// isChecked helpers; the justify cell never sets it, so it stays false there.
		boolean is_checked = false;

		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2 )
		{
			int eHAlignType = -1;
			int eVAlignType = -1;

			if (GridView == m_oHorizontalGridview)
			{
				// Example: tapping position 1 while the cell is already centered sends
				// HALIGN_CENTER (2) with true; a position above 3 sends -1 with false.
				if (position == 0)
				{
					eHAlignType = SHEET_HALIGN_TYPE.HALIGN_LEFT;
					is_checked = isCheckedLeft();
				}
				else if(position == 1)
				{
					eHAlignType = SHEET_HALIGN_TYPE.HALIGN_CENTER;
					is_checked = isCheckedCenter();
				}
				else if(position == 2)
				{
					eHAlignType = SHEET_HALIGN_TYPE.HALIGN_RIGHT;
					is_checked = isCheckedRight();
				}
				else if(position == 3)
				{
					eHAlignType = SHEET_HALIGN_TYPE.HALIGN_JUSTIFY;
				}

				CoCoreFunctionInterface.getInstance().setSheetHorizontalAlign(eHAlignType, is_checked);

				// Toolbar를 갱신한다.
				((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();

				// The panel closes after every tap in this grid, including one that left the code
				// at -1.
				UiNavigationController.getInstance().dismiss();

			}
			else if (GridView == m_oVerticalGridview)
			{
				if (position == 0)
				{
					eVAlignType = SHEET_VALIGN_TYPE.VALIGN_TOP;
					is_checked = isCheckedTop();
				}
				else if(position == 1)
				{
					eVAlignType = SHEET_VALIGN_TYPE.VALIGN_MIDDLE;
					is_checked = isCheckedMiddle();
				}
				else if(position == 2)
				{
					eVAlignType = SHEET_VALIGN_TYPE.VALIGN_BOTTOM;
					is_checked = isCheckedBottom();
				}

				// Position 3 in this grid has no case, so it sends -1 with false.
				CoCoreFunctionInterface.getInstance().setSheetVerticalAlign(eVAlignType, is_checked);
				// Toolbar를 갱신한다.
				((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();

				UiNavigationController.getInstance().dismiss();
			}
		}
		else
		{	// Word, Slide
			if (GridView == m_oHorizontalGridview)
			{
				// Horizontal positions equal the engine codes, so position N sends N for N from 0
				// to 3.
				if (position == ALIGN_LEFT)
				{
					eAlignType	= 0;			
				}
				else if(position == ALIGN_CENTER)
				{
					eAlignType	= 1;			
				}
				else if(position == ALIGN_RIGHT)
				{
					eAlignType	= 2;
				}
				else if(position == ALIGN_JUSTIFY)
				{
					eAlignType	= 3;
				}
			}else if (GridView == m_oVerticalGridview){
				// ALIGN_TOP, ALIGN_MIDDLE and ALIGN_BOTTOM share the values 0 to 2 with
				// ALIGN_LEFT, ALIGN_CENTER and ALIGN_RIGHT, so only the grid reference tells the
				// two sets apart.
				if (position == ALIGN_TOP)
				{
					eAlignType	= 5;
				}
				else if(position == ALIGN_MIDDLE)
				{
					eAlignType	= 6;	
				}
				else if(position == ALIGN_BOTTOM)
				{
					eAlignType	= 7;
				}
			}
				
			// Both grids end in this one call, so horizontal and vertical choices travel through
			// the same parameter and differ only by value range: 0 to 3 versus 5 to 7.
			CoCoreFunctionInterface.getInstance().setParagraphAlign(eAlignType);
	
			// Toolbar를 갱신한다.
			((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();	
			
			UiNavigationController.getInstance().dismiss();
		}	
	}

	/**
	 * Supplies the cells for both grids; the constructor passes 3 to RadioGridImageArrayAdaptor
	 * whichever image array is given.
	 */
	private class AlignGridAdapter extends RadioGridImageArrayAdaptor
	{
		 public AlignGridAdapter(final Activity context, final int imgAryRes) {
			super(context, imgAryRes, 3);
		 }

		 @Override
		 public View getView(final int position, View v, final ViewGroup parent) {
			// The cast is unconditional, so a recycled view must be a CheckableLinearLayout; a
			// fresh cell is inflated from common_gridview_item only when v is null.
			CheckableLinearLayout addView = (CheckableLinearLayout)v;

			if (addView == null) {
		    	LayoutInflater inflater = LayoutInflater.from(UiHomeAlignFragment.this.getActivity());
				addView = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
			}
			 ((ImageView) addView.findViewById(com.google.android.material.R.id.image)).setImageDrawable((Drawable) getItem(position));			 

			 // The common check background is set on every bind, recycled cells included.
			 UiHomeAlignFragment.this.setViewBackground(addView, CommonControl.getCommonCheckBackground());

			 return addView;
		 }		
	}

	/**
	 * Marks the cells matching the document's current alignment. It only calls setItemChecked and
	 * never clears choices, so a value with no matching case leaves the grids as they were.
	 */
	private void updateUI()
	{
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2 )
		{
			EV.SHEET_FORMAT_INFO info = CoCoreFunctionInterface.getInstance().getSheetFormatInfo();
			// Example: wHorizontalAlignment 5 (HALIGN_JUSTIFY) checks cell 3, the reverse of the
			// mapping in onItemClick; GENERAL, FILL and the other unmapped codes check nothing.
			switch (info.wHorizontalAlignment)
			{
				case SHEET_HALIGN_TYPE.HALIGN_LEFT:
					m_oHorizontalGridview.setItemChecked(0, true);
					break;

				case SHEET_HALIGN_TYPE.HALIGN_CENTER:
					m_oHorizontalGridview.setItemChecked(1, true);
					break;

				case SHEET_HALIGN_TYPE.HALIGN_RIGHT:
					m_oHorizontalGridview.setItemChecked(2, true);
					break;

				case SHEET_HALIGN_TYPE.HALIGN_JUSTIFY:
					m_oHorizontalGridview.setItemChecked(3, true);	   	
					break;
			}
			switch (info.wVerticalAlignment)
			{
				case SHEET_VALIGN_TYPE.VALIGN_TOP:
					m_oVerticalGridview.setItemChecked(0, true);
					break;

				case SHEET_VALIGN_TYPE.VALIGN_MIDDLE:
					m_oVerticalGridview.setItemChecked(1, true);
					break;

				case SHEET_VALIGN_TYPE.VALIGN_BOTTOM:
					m_oVerticalGridview.setItemChecked(2, true);
					break;		
			}
		}
		else
		{
			// The engine values are turned back into grid positions through ALIGN constants whose
			// values equal those positions: a_VAlign 5, 6, 7 and 3 check vertical cells 0, 1, 2
			// and 3, and a_HAlign 0, 1 and 2 check horizontal cells 0, 1 and 2.
			EV.PARAATT_INFO paraInfo = CoCoreFunctionInterface.getInstance().getParagraphInfo();
			switch (paraInfo.a_VAlign)
			{	
				case 5: 
					m_oVerticalGridview.setItemChecked(ALIGN_LEFT, true);
					break;
				case 6:
					m_oVerticalGridview.setItemChecked(ALIGN_CENTER, true);
					break;
				case 7:
					m_oVerticalGridview.setItemChecked(ALIGN_RIGHT, true);
					break;
				case 3:
					m_oVerticalGridview.setItemChecked(ALIGN_JUSTIFY, true);
					break;
			}			
			
			switch (paraInfo.a_HAlign)
			{
				case 0:
					m_oHorizontalGridview.setItemChecked(ALIGN_TOP, true);
					break;
				case 1:
					m_oHorizontalGridview.setItemChecked(ALIGN_MIDDLE, true);
					break;
				case 2:
					m_oHorizontalGridview.setItemChecked(ALIGN_BOTTOM, true);
					break;
			}
		}		
		
	}	

	@Override
	public void onStart() {
		super.onStart();

		// This runs on each start, after onCreateView has assigned both grids, so the check marks
		// follow the engine state at the moment the panel is shown.
		updateUI();
	}

	/**
	 * Each isChecked helper queries getSheetFormatInfo again and compares one field with one SHEET
	 * code; onItemClick uses them in the type 2 branch to set the flag sent with the alignment.
	 */
	public boolean isCheckedRight()
	{
		if(CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_RIGHT)
		{
			return true;
		}

		return false;		
	}
	
	public boolean isCheckedCenter()
	{
		if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_CENTER)
		{
			return true;			
		}
		
		return false;
	}

	public boolean isCheckedLeft()
	{
		if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_LEFT)
		{
			return true;					
		}

		return false;
	}
	
	/**
	 * The vertical helpers follow the same pattern, comparing wVerticalAlignment instead.
	 */
	public boolean isCheckedTop()
	{
		if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_TOP)
		{
			return true;					
		}
		
		return false;
	}
	
	public boolean isCheckedMiddle()
	{
		if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_MIDDLE) 
		{
			return true;					
		}

		return false;
	}
	
	public boolean isCheckedBottom()
	{
		if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_BOTTOM)
		{
			return true;
		}
		
		return false;
	}	
}
