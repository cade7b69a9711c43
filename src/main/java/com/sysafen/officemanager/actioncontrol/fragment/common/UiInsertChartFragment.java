/*
 * Shows chart types as an expandable grid of eight groups, each built from a pair of resource
 * arrays holding icons and matching type indices. A tapped cell becomes a chart insert or a chart
 * type change on the core interface. getGroupTitleStringList and getItemArrayAtIndex share index
 * order, so the title at position N must match the arrays chosen for index N. onGridItemClick
 * branches on the document's extension type and on mRibbonCommandEvent, then dismisses the
 * navigation popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiInsertChartFragment extends UiBaseExpandableGridViewFragment
{
	public static final String TAG = "Insert chart";
	
	/**
	 * Built on the first request and cached, so later calls return the same list instance.
	 */
	ArrayList<String> mGroupList;

	@Override
	protected ArrayList<String> getGroupTitleStringList() {
		if (mGroupList == null) {
			mGroupList = new ArrayList<String>();
			mGroupList.add(selfView.getContext().getString(R.string.string_sheet_subtoolbar_insert_chart_column));
			mGroupList.add(selfView.getContext().getString(R.string.string_sheet_subtoolbar_insert_chart_bar));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_surface));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_radar));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_line));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_area));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_pie));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_scatter));				
		}
		return mGroupList;
	}

	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex(int index) {
		// Stays null for any index outside 0 to 7, so the caller gets null rather than an empty
		// list.
		ArrayList<GridItem> itemArray = null;
		
		if (index == 0)
			itemArray = makeChartItemArray(R.array.chart_column_icons, R.array.chart_column_types);
		else if (index == 1)
			itemArray = makeChartItemArray(R.array.chart_bar_icons, R.array.chart_bar_types);
		else if (index == 2)
			itemArray = makeChartItemArray(R.array.chart_surface_icons, R.array.chart_surface_types);
		else if (index == 3)
			itemArray = makeChartItemArray(R.array.chart_radar_icons, R.array.chart_radar_types);
		else if (index == 4)
			itemArray = makeChartItemArray(R.array.chart_line_icons, R.array.chart_line_types);
		else if (index == 5)
			itemArray = makeChartItemArray(R.array.chart_area_icons, R.array.chart_area_types);
		else if (index == 6)
			itemArray = makeChartItemArray(R.array.chart_pie_icons, R.array.chart_pie_types);
		else if (index == 7)
			itemArray = makeChartItemArray(R.array.chart_scatter_icons, R.array.chart_scatter_types);
				
		return itemArray;
	}
	
	@Override
	protected void onGridItemClick(int position, int childPosition, GridItem item) {			
		// The four listed type codes send the tap down the slide-chart path; every other code
		// takes the regular chart path.
		int nDocType = mCoreInterface.getDocumentExtType();
		boolean isSlideDocument = (nDocType == 2 || nDocType == 18 ||
						nDocType == 1 || nDocType == 19);

		// Non-chart grid items are ignored, and the popup stays open in that case.
		if (!(item instanceof ChartItem))
			return;
		
		int chartIndexId = ((ChartItem)item).chartIndexId;

		if (isSlideDocument)
		{
			CoCoreChartProperty.WordSlideChartProperty insertChartParam = new CoCoreChartProperty.WordSlideChartProperty();
			insertChartParam.setSlideChartTypePosition(chartIndexId);				

			// 테스트용 차트데이터
			addChartData(insertChartParam);
			
			// With no ribbon event the chart is inserted through insertWordSlideChartEx; a
			// change-type event only switches the main and sub type; any other event inserts
			// through the singleton's insertWordSlideChart.
			if(mRibbonCommandEvent == null) {
				mCoreInterface.insertWordSlideChartEx(insertChartParam, -1, true, true);
			} else if(mRibbonCommandEvent == RibbonCommandEvent.CHART_CHANGE_TYPE) {
				mCoreInterface.setChartType(insertChartParam.mainType, insertChartParam.subType, true, false);
			}else {
				CoCoreFunctionInterface.getInstance().insertWordSlideChart(insertChartParam, -1, true);
			}
		}
		else
		{
			// Chart를 수정했다가 다시 수정하는 경우, 이전 데이터를 가져옴
			if( mRibbonCommandEvent == RibbonCommandEvent.CHART_CHANGE_TYPE || mRibbonCommandEvent == null ) {
				// Starts from the current chart's properties, so only its type changes and the
				// other settings carry over.
				CoCoreChartProperty.ChartProperty pChartProp = mCoreInterface.getChartProperty();
				pChartProp.setChartTypePosition(chartIndexId);
				mCoreInterface.setChartType(pChartProp.nMainType, pChartProp.nSubType, false, false);
			}
			else {
				// A fresh property object for a new chart; the fixed style, legend and series
				// values below are set before insertion.
				CoCoreChartProperty.ChartProperty pChartProp = new CoCoreChartProperty.ChartProperty();			
				pChartProp.setChartTypePosition(chartIndexId);		
				// 스타일옵션 넣어두자.
				pChartProp.nChartStyle = 2;
				pChartProp.eLegend = 3;
				pChartProp.nSeriesIn = 0;
				mCoreInterface.insertChart(pChartProp, true);
			}
		}

		// Runs after either path, once the core call has returned.
		UiNavigationController.getInstance().dismiss();
	}		
	
	/**
	 * Pairs the icon at position i of the first array with the integer at position i of the
	 * second, so the second array must be at least as long as the first or indexing throws. An
	 * icon entry with no resource falls back to the transparent color id.
	 */
	private ArrayList<GridItem> makeChartItemArray (int arrayId, int arrayId_1) {
		ArrayList<GridItem> itemArray = new ArrayList<GridItem>();
		TypedArray a = selfView.getContext().getResources().obtainTypedArray(arrayId);		
		int[] planeTypeIndex = selfView.getContext().getResources().getIntArray(arrayId_1);
		for (int groupPosition = 0; groupPosition < a.length(); groupPosition++) {
			int resId = a.getResourceId(groupPosition, android.R.color.transparent);
			int chartTypeIndex = planeTypeIndex[groupPosition];
			itemArray.add(new ChartItem(resId, chartTypeIndex));
		}
		// Releases the TypedArray once it has been read, as Android requires.
		a.recycle();
		return itemArray;
	}
	
	private void addChartData(CoCoreChartProperty.WordSlideChartProperty insertChartParam) {
		// Fills twelve values, "1" through "12", which equals three names times four item names;
		// for example, kk = 0 gives "1".
		String[] strArrData = new String[12];
		for (int kk = 0; kk < 12; kk++) {
			strArrData[kk] = Integer.toString(kk + 1);
		}
		String[] strArrName = {"Col1", "Col2", "Col3"};
		String[] strArrItemName = {"Item1", "Item2", "Item3", "Item4"};
		
		insertChartParam.strArrData = strArrData;
		insertChartParam.strArrName = strArrName;
		insertChartParam.strArrItemName = strArrItemName;
	}
	
	/**
	 * Holds the type index that the click handler passes to setChartTypePosition or
	 * setSlideChartTypePosition.
	 */
	private class ChartItem extends GridItem {		
		private int chartIndexId;
		public ChartItem(int resId, int chartIndexId) {
			super(resId, false);
			this.chartIndexId = chartIndexId;
		}		
	}
	
	@Override
	public String getTitleString(Activity topActivity) {
		return topActivity.getString(R.string.string_common_context_object_chart);
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent eventName) {
		// Not available while whole columns and whole rows are selected
		if (mCoreInterface.isWholeCols() && mCoreInterface.isWholeRows()) {
			return false;
		}
		
		return super.isEnable(eventName);
	}
	
	@Override
	protected int getColumnCount() {
		// Four cells per grid row.
		return 4;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return -1;
	}
}
