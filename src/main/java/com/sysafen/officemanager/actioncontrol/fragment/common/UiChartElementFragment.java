/*
 * Shows the chart-element menu and opens the sub-panel for the tapped entry. onCreateView builds
 * one ChartElementMenuItem per row of mMenuArray, attaches the list, then calls updateUI to
 * disable entries that the current chart's nChart value rules out. A tap arrives in onCommand as a
 * row position, which is mapped to that row's action code so that onRunSelectedItemFuction can
 * open the matching fragment.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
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

public class UiChartElementFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;

	private View mRootView = null;

    static public UiChartElementFragment newInstance() {
    	return new UiChartElementFragment();
    }

    @Override
	public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {

		// A new list per created view, so items disabled for an earlier chart do not carry over.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		int nCount = mMenuArray.length;
		int nIndex = 0;
		for ( nIndex = 0; nIndex < nCount; nIndex++ )
		{
			// Columns are label string id, icon id, arrow drawable or -1, and action code.
			ChartElementMenuItem MenuItem = new ChartElementMenuItem(getResources().getString(mMenuArray[nIndex][0]), mMenuArray[nIndex][1], mMenuArray[nIndex][2] , mMenuArray[nIndex][3]);
			mMenuItems.add(MenuItem);
		}		
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems ); 
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

		LinearLayout fragment_container = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		fragment_container.addView(m_oListControl.getNativeView());
		// Runs only after the items exist, since it disables them by index.
		updateUI();
        return mRootView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCommand(UiUnitView View, UiEnum.EUnitCommand command, Object... params) {

		switch (command) {
		case eUC_ItemSelect: {
			// params[0] is the tapped position; the item's action code, not the position, picks
			// the branch, so rows can be reordered without touching the switch.
			int nSelected = ((Integer) params[0]).intValue();
			
			UiUnit_ListControl.Item menuItem = mMenuItems.get(nSelected);
			onRunSelectedItemFuction(((ChartElementMenuItem)menuItem).getWhatToDo());
		
		} break;
		default :
			break;
		}
	} 
	
	public void onRunSelectedItemFuction(int WhatToDo) {
	    switch (WhatToDo) {
	    // Axis, data label, gridline and legend are pushed through UiNavigationController; these
	    // are the rows that carry the list-arrow drawable.
	    case ChartElementMenuItem.CHART_AXIS :
	    	
	    	UiNavigationController.getInstance().show(
    				UiChartElementAxisFragment.newInstance());
	    	
	    	break; 
	    case ChartElementMenuItem.CHART_AXIS_TITLE :
			// Axis title and chart title open through their own show() instead of the navigation
			// controller.
			UiChartElementAxisTitleFragment.newInstance().show();
	    	break; 
	    case ChartElementMenuItem.CHART_TITLE :
			UiChartElementChartTitleFragment.newInstance().show();
	    	
	    	break; 
	    case ChartElementMenuItem.CHART_DATA_LABLE :

	    	UiNavigationController.getInstance().show(
	    			UiChartElementDataLabelFragment.newInstance());
	    	break; 
	    case ChartElementMenuItem.CHART_GRIDLINE :
	    	UiNavigationController.getInstance().show(
	    			UiChartElementGridLineFragment.newInstance());
	    	break; 
	    case ChartElementMenuItem.CHART_LEGEND :
	    	UiNavigationController.getInstance().show(
	    			UiChartElementLegendFragment.newInstance());
	    	  
			break;
	    default :
	    	break;
	    }
	     
	}

	@Override 
	public String getTitleString(Activity oActivity)
	{
		return oActivity.getString(R.string.string_ribbon_unit_name_chart_element); 
	}

	// 차트 종류에 따라 지원하지 않는 메뉴를 비활성화
	private void updateUI() {
		
		// nChart is read once and compared for every row; items are only ever disabled here, never
		// re-enabled.
		CoCoreChartProperty.CommonChartProperty oCommonChartProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();

		for(int index = 0 ; index < mMenuArray.length; index++) {
			switch (mMenuArray[index][3]) {
			case ChartElementMenuItem.CHART_AXIS:
				// Example: nChart 6 disables axis, axis title and gridline, while nChart 8
				// disables only data label; chart title and legend are never disabled here.
				if(oCommonChartProperty.nChart == 2 || oCommonChartProperty.nChart == 6 )
					mMenuItems.get(index).setEnable(false);
				break;
			case ChartElementMenuItem.CHART_AXIS_TITLE:
				if(oCommonChartProperty.nChart == 2 || oCommonChartProperty.nChart == 6 || oCommonChartProperty.nChart == 7)
					mMenuItems.get(index).setEnable(false);
				break;
			case ChartElementMenuItem.CHART_DATA_LABLE:
				if(oCommonChartProperty.nChart == 8 )
					mMenuItems.get(index).setEnable(false);
				break;
			case ChartElementMenuItem.CHART_GRIDLINE:
				if(oCommonChartProperty.nChart == 2 || oCommonChartProperty.nChart == 6 || oCommonChartProperty.nChart == 7)
					mMenuItems.get(index).setEnable(false);
				break;
			default :
				break;
			}
		}
		
	}
	
	
	/**
	 * Row order sets list order; the last column is what both updateUI and
	 * onRunSelectedItemFuction switch on.
	 */
	private final int[][] mChartElementMenu = 
		{
			{
				R.string.string_panel_chart_axis,
				R.drawable.p7_rb_ico_ctelementaxis,
				R.drawable.p7_pop_ico_listarrow,
				ChartElementMenuItem.CHART_AXIS,
			},
			{
				R.string.string_panel_chart_axis_title,
				R.drawable.p7_rb_ico_ctelementaxisname,
				-1,
				ChartElementMenuItem.CHART_AXIS_TITLE,
			},

			{
				R.string.string_chart_element_chart_title,
				R.drawable.p7_rb_ico_ctelementname,
				-1,
				ChartElementMenuItem.CHART_TITLE,
			},
			
			{
				R.string.string_panel_chart_axis_data_label,
				R.drawable.p7_rb_ico_ctelementdatalabel,
				R.drawable.p7_pop_ico_listarrow,
				ChartElementMenuItem.CHART_DATA_LABLE,
			},
			{
				R.string.string_panel_chart_gridlines,
				R.drawable.p7_rb_ico_ctelementscalemark,
				R.drawable.p7_pop_ico_listarrow,
				ChartElementMenuItem.CHART_GRIDLINE,
			},
			{
				R.string.string_sheet_chartinsert_legend,
				R.drawable.p7_rb_ico_ctelementremark,
				R.drawable.p7_pop_ico_listarrow,
				ChartElementMenuItem.CHART_LEGEND,
			},
		}; 
	
	/**
	 * Points at the fixed table; nothing in this class reassigns it.
	 */
	private int[][] mMenuArray = mChartElementMenu; 
		
	/**
	 * Item that stores the row's action code; unlike the data-label item, it sets no checked
	 * drawable.
	 */
	public static class ChartElementMenuItem extends UiUnit_ListControl.Item {

		/**
		 * Codes must stay distinct, since both switches dispatch on them.
		 */
		final static public int CHART_AXIS		=	0;
		final static public int CHART_AXIS_TITLE  	= 	1;
		final static public int CHART_TITLE  	=	2;
		final static public int CHART_DATA_LABLE 		= 3;
		final static public int CHART_GRIDLINE 		= 4;
		final static public int CHART_LEGEND 		= 5;
		protected int mWhatToDo;

		public ChartElementMenuItem(String _sLabel, int _oIcon, int _oArrow, int WhatToDo) {
			super(_sLabel, _oIcon, _oArrow);
			mWhatToDo = WhatToDo;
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
