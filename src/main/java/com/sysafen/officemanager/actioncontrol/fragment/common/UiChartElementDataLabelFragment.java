/*
 * Shows a list of data-label placement choices for the chart being edited and writes the user's
 * pick to the chart engine through CoCoreFunctionInterface. When the view is created,
 * typeListMenuArray reads the current chart type, picks a table of rows and decides whether the
 * list works as a radio group or as an on/off toggle. Each row then becomes a
 * UiChartElementLDataLabelMenuItem, and onStart calls updateUI to mark the item that matches the
 * chart's stored setting. A tap reaches onCommand, which passes the row position to
 * onRunSelectedItemFuction; that sends either a radio index or a boolean, depending on the mode
 * chosen earlier, and closes the panel.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;


public class UiChartElementDataLabelFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/**
	 * Items built from mMenuArray in onCreateView; their positions are the indexes that updateUI
	 * marks and that a selection passes to the engine.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;
	/**
	 * Set by typeListMenuArray before any item exists, and passed unchanged to each engine call in
	 * updateUI and onRunSelectedItemFuction.
	 */
	private CoCoreChartProperty.ChartTypeList eChartType;		// 차트 종류 결정하기 위한
	
	/**
	 * Chosen per chart type in typeListMenuArray: true makes the list a radio group keyed by row
	 * position, false makes it a none/shown toggle. updateUI and onRunSelectedItemFuction both
	 * branch on it, so it has to match the table that was built.
	 */
	private boolean bDataLabelRadioShow = false;				// 라디오 show/hide 표시
	
	private View mRootView = null;
    static public UiChartElementDataLabelFragment newInstance() {
    	return new UiChartElementDataLabelFragment();
    }

    @Override
	public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
		
		// A new list each time the view is created, so no checked state from an earlier view
		// carries over.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		// 차트 종류에 따라 메뉴 배열 결정
		typeListMenuArray();
		
		int nCount = mMenuArray.length;
		int nIndex = 0;
		for ( nIndex = 0; nIndex < nCount; nIndex++ )
		{
			// Row columns are label string id, icon id, arrow argument (-1 in every row of this
			// class) and action code; the label id is turned into text here.
			UiChartElementLDataLabelMenuItem MenuItem = new UiChartElementLDataLabelMenuItem(getResources().getString(mMenuArray[nIndex][0]), mMenuArray[nIndex][1], mMenuArray[nIndex][2], mMenuArray[nIndex][3]);
			mMenuItems.add(MenuItem);
		}		
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems ); 
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		// A transparent divider one unit high separates the rows without a visible line.
		m_oListControl.getNativeView().setDivider( new ColorDrawable( Color.TRANSPARENT ) );
		m_oListControl.setDividerHeight( 1 );

		// Inflated with attachToRoot false; the returned view is handed back to the fragment
		// framework.
		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

		LinearLayout fragment_container = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		fragment_container.addView(m_oListControl.getNativeView());
		
        return mRootView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override 
	public String getTitleString(Activity oActivity)
	{
		// Panel title shown for this fragment.
		return oActivity.getResources().getString( R.string.string_panel_chart_axis_data_label ); 
	}
	
	@Override
	public void onCommand(UiUnitView View, UiEnum.EUnitCommand command, Object... params) {

		switch (command) {
		case eUC_ItemSelect: {
			// params[0] carries the tapped row position as an Integer; it is passed on as is, not
			// mapped through the item's action code.
			int nSelected = ((Integer) params[0]).intValue();
		    onRunSelectedItemFuction(nSelected);
		} break;
		default :
			break;
		}
	} 
	
	
	public void onRunSelectedItemFuction(int nSelected) {
		
		if (bDataLabelRadioShow) // 라디오버튼일때 
		{
			// The engine receives the row position, not the item's action code; for example,
			// tapping the third row sends 2.
			CoCoreFunctionInterface.getInstance().setChartDataLabelRadio(eChartType, nSelected);
		}
		else						// 라디오버튼아닐때
		{
			// Toggle mode: position 0, the none row, sends false and any other position sends
			// true; with the two-row default table, tapping row 1 sends true.
			boolean bCheck = true;
			if (nSelected==0) 		bCheck = false;
			else				bCheck = true;
			
			CoCoreFunctionInterface.getInstance().setChartDataLabelCheck(eChartType, bCheck);
		}
		
		// The panel closes after every selection, in either mode.
		UiNavigationController.getInstance().dismiss();
	}
	

	/**
	 * Marks items from the chart's stored setting; called from onStart, after onCreateView has
	 * built mMenuItems.
	 */
	public void updateUI() {
	
		CoCoreChartProperty.CommonChartProperty oCommonChartProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
		
		if (bDataLabelRadioShow) // 라디오버튼일때 
		{
			// Example: if the engine returns 2, item 2 is checked and every other item is cleared;
			// an index outside the list leaves all items unchecked.
			int eIndex = CoCoreFunctionInterface.getInstance().getIndexChartDataLabelRadio(oCommonChartProperty, eChartType);
						
			for (int index = 0 ; index < mMenuItems.size() ; index++)
			{
				if (index==eIndex)	mMenuItems.get(index).setChecked(true);		// 도큐먼트의 property 값에 따라
				else				mMenuItems.get(index).setChecked(false);	
			}
		}
		else						// 라디오버튼아닐때
		{
			boolean bCheck = false;
			bCheck = CoCoreFunctionInterface.getInstance().getIndexChartDataLabelCheck(oCommonChartProperty, eChartType);			// 도큐먼트의 property 값에 따라 체크상태 결정
			// False checks row 0; true checks row 1 only when it exists, so with the one-row
			// Doughnut table a true value marks nothing.
			if (!bCheck) mMenuItems.get(0).setChecked(true);	// 디폴트
			else	
			{
				if (mMenuItems.size() >1)
					mMenuItems.get(1).setChecked(true);
			}
		}
	}
	
	/**
	 * Default table in the column layout every table here shares: label, icon, arrow (-1), action
	 * code. It is only the initial value of mMenuArray.
	 */
	private final int[][] mChartDataLabelContentsMenu =
	{
			{
				R.string.common_none, 							
				R.drawable.p7_rb_ico_ctdlvertnone,
				-1,
				UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
			},
			{
				R.string.common_chart_element_data_label_center,
				R.drawable.p7_rb_ico_ctdlvertcenter,
				-1,
				UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
			},
			{
				R.string.common_chart_element_data_label_inside,
				R.drawable.p7_rb_ico_ctdlverttop,
				-1,
				UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
			},
			
			{
				R.string.common_chart_element_data_label_closely,
				R.drawable.p7_rb_ico_ctdlvertbottom,
				-1,
				UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
			},
			{
				R.string.common_chart_element_data_label_outboard,
				R.drawable.p7_rb_ico_ctdlvertabove,
				-1,
				UiChartElementLDataLabelMenuItem.CHART_DATALABEL_OUTBOARD,
			},
	};

	/**
	 * Declared after mChartDataLabelContentsMenu, so the initializer sees that table already set;
	 * every branch of typeListMenuArray, default included, replaces it before items are built.
	 */
	private int[][] mMenuArray = mChartDataLabelContentsMenu; 
	
	/**
	 * 차트 종류에 따라 메뉴 배열과 라디오 표시 여부를 결정한다.
	 */
	private void typeListMenuArray()
	{
		CoCoreFunctionInterface.getInstance().getCommonChartProperty();
				
		// 차트 종류로 검색
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2)
			eChartType = CoCoreFunctionInterface.getInstance().getChartProperty().getChartTypeList();
		else 
			eChartType = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty().getChartTypeList();
		
		// Each case sets both mMenuArray and bDataLabelRadioShow; the tables differ in row count,
		// labels and icons.
		switch (eChartType)
		{
			case Verticalbar:				// 세로 막대형
			{
					// Vertical bar uses fixed drawables; the other cases take their icons from the
					// chart_data_label_icons array.
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							R.drawable.p7_rb_ico_ctdlvertnone,
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							R.drawable.p7_rb_ico_ctdlvertcenter,
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_inside,
							R.drawable.p7_rb_ico_ctdlverttop,
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						
						{
							R.string.common_chart_element_data_label_closely,
							R.drawable.p7_rb_ico_ctdlvertbottom,
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
						{
							R.string.common_chart_element_data_label_outboard,
							R.drawable.p7_rb_ico_ctdlvertabove,
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_OUTBOARD,
						},
					});
					
					bDataLabelRadioShow = true;
					break;
			}
			case Horizontalbar:				// 가로 막대형
			{
					// nContentsMenu is indexed up to 4 here and up to 5 in Line and Scatter, so
					// the array resource has to hold at least six entries.
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_inside,
							nContentsMenu[2],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						{
							R.string.common_chart_element_data_label_closely,
							nContentsMenu[3],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
						{
							R.string.common_chart_element_data_label_outboard,
							nContentsMenu[4],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_OUTBOARD,
						},
					});
					bDataLabelRadioShow = true;
					break;
			}
			// Both stacked bar types get four radio rows, without the outboard row.
			case Stacked_Verticalbar:				// 누적 세로 막대형
			{
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_inside,
							nContentsMenu[2],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						{
							R.string.common_chart_element_data_label_closely,
							nContentsMenu[3],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
					});
					
					bDataLabelRadioShow = true;
					break;
			}
			case Stacked_Horizontalbar:				// 누적 가로 막대형
			{
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_inside,
							nContentsMenu[2],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						{
							R.string.common_chart_element_data_label_closely,
							nContentsMenu[3],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
					});
					
					bDataLabelRadioShow = true;
					break;
			}
			case Pie: 
			case Pie_3d: 					// 원
			{
					// Pie and Pie_3d share this four-row radio table.
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_inside,
							nContentsMenu[2],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						{
							R.string.common_chart_element_data_label_outboard,
							nContentsMenu[3],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
					});
					bDataLabelRadioShow = true;
					break;
			}
			case Line:				// 꺾은선형
			{
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					// Line and Scatter use six radio rows with left, right, top and bottom labels.
					// Since radio mode sends the row position, the repeated action codes in the
					// last column do not change what the engine receives.
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_left,
							nContentsMenu[2],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						{
							R.string.common_chart_element_data_label_right,
							nContentsMenu[3],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
						{
							R.string.common_chart_element_data_label_top,
							nContentsMenu[4],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
						{
							R.string.common_chart_element_data_label_bottom,
							nContentsMenu[5],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
					});
					bDataLabelRadioShow = true;
					break;
			}
			case Scatter:				// 분산형
			{
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_chart_element_data_label_center,
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
						{
							R.string.common_chart_element_data_label_left,
							nContentsMenu[2],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE,
						},
						{
							R.string.common_chart_element_data_label_right,
							nContentsMenu[3],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
						{
							R.string.common_chart_element_data_label_top,
							nContentsMenu[4],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
						{
							R.string.common_chart_element_data_label_bottom,
							nContentsMenu[5],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY,
						},
					});
					bDataLabelRadioShow = true;
					break;
			}
			case Doughnut:				// 도넛
			{
				// Doughnut gets a single none row in toggle mode, so the only possible tap sends
				// false.
				int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
				
				mMenuArray = (new int[][]{
					{
						R.string.common_none, 							
						nContentsMenu[0],
						-1,
						UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
					},
				});
				bDataLabelRadioShow = false;
				break;
				
		}
			
			default :
			{
					// Any other chart type gets a two-row none/display toggle, where row 1 sends
					// true.
					int[] nContentsMenu = makeDataLabelResouce(R.array.chart_data_label_icons);
					
					mMenuArray = (new int[][]{
						{
							R.string.common_none, 							
							nContentsMenu[0],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE,
						},
						{
							R.string.common_display, 							
							nContentsMenu[1],
							-1,
							UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER,
						},
					});
					
					bDataLabelRadioShow = false;
					break;
			}
		}
	}
	
	/**
	 * Turns a typed-array resource into resource ids in order; an entry with no resource id
	 * becomes android.R.color.transparent. The TypedArray is recycled before returning, so only
	 * the copied int array leaves this method.
	 */
	private int[] makeDataLabelResouce(int id)
	{
		TypedArray ta = getActivity().getResources().obtainTypedArray(id);
		int[] nContentsMenu = new int[ta.length()];
		
		for (int index = 0 ; index < ta.length() ; index++)
		{
			nContentsMenu[index] = ta.getResourceId(index, android.R.color.transparent);
		}
		ta.recycle();
		return nContentsMenu; 
	}
	
	@Override
	public void onStart() {
	
		super.onStart();
		// updateUI runs on every start, so the marks reflect the engine's current setting each
		// time the panel becomes visible.
		updateUI();
	}
	
	/**
	 * List item that stores the action code from the last table column and uses a fixed check-mark
	 * drawable for its checked state.
	 */
	public static class UiChartElementLDataLabelMenuItem extends UiUnit_ListControl.Item {

		/**
		 * Action codes stored per row; selection in this fragment sends row positions rather than
		 * these codes.
		 */
		final static public int CHART_DATALABEL_NONE	=	0;
		final static public int CHART_DATALABEL_CENTER  	= 	1;
		final static public int CHART_DATALABEL_INSIDE  	=	2;
		final static public int CHART_DATALABEL_CLOSELY 		= 3;
		final static public int CHART_DATALABEL_OUTBOARD 		= 4;

		protected int mWhatToDo;

		public UiChartElementLDataLabelMenuItem(String _sLabel, int _oIcon, int _oArrow, int _nWhatToDo) {
			super(_sLabel, _oIcon, _oArrow);
			mWhatToDo = _nWhatToDo;
			super.setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}

	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Reports WRAP_CONTENT to the base class as this fragment's popup width.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
