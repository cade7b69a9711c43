/*
 * Shows a popup list of legend placements (none, right, top, left, bottom) for the current chart
 * and applies the chosen one through the core engine singleton. onCreateView builds one list item
 * per menu table row, puts the list in the common container layout and calls updateUI. updateUI
 * reads the engine's legend value and checks the row whose placement matches it. Selecting a row
 * reaches onCommand, which hands the item's action code to onRunSelectedItemFuction; that method
 * translates the code into the engine's legend value, writes it with setChartLegend and dismisses
 * the popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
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

/**
 * <pre>
 * 차트 범례 Fragment
 * </pre>
 */
public class UiChartElementLegendFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/**
	 * Each row holds a title resource, an icon, -1 for the description icon and the UI action
	 * code. The right, top, left and bottom titles reuse the word border strings.
	 */
	private final int[][] mChartLEGENDContentsMenu =
		{
			{R.string.common_none,						R.drawable.p7_rb_ico_ctlegendnone,-1,		UiChartElementLegendMenuItem.CHART_LEGEND_NONE},
			{R.string.string_word_subtoolbar_border_right,			R.drawable.p7_rb_ico_ctlegendright,-1,		UiChartElementLegendMenuItem.CHART_LEGEND_RIGHT},
			{R.string.string_word_subtoolbar_border_top,			R.drawable.p7_rb_ico_ctlegendup,-1,		UiChartElementLegendMenuItem.CHART_LEGEND_TOP},
			{R.string.string_word_subtoolbar_border_left,			R.drawable.p7_rb_ico_ctlegendleft,-1,		UiChartElementLegendMenuItem.CHART_LEGEND_LEFT},
			{R.string.string_word_subtoolbar_border_bottom,			R.drawable.p7_rb_ico_ctlegenddown,-1,	UiChartElementLegendMenuItem.CHART_LEGEND_BOTTOM},
		};

	/**
	 * updateUI indexes this table by list position, so mMenuItems must be built from it in the
	 * same order.
	 */
	private int[][] mMenuArray = mChartLEGENDContentsMenu;

	private View mRootView = null;
	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;

	private CoCoreChartProperty.ChartTypeList eChartType;

	public static UiChartElementLegendFragment newInstance() {
		return new UiChartElementLegendFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<>();
		int menuLength = mMenuArray.length;
		for (int i = 0; i < menuLength; i++) {
			UiChartElementLegendMenuItem oItem = new UiChartElementLegendMenuItem(getResources().getString(mMenuArray[i][0]),
					                                                             mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
			mMenuItems.add(oItem);
		}

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		m_oListControl.getNativeView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		m_oListControl.setDividerHeight(1);

		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

		LinearLayout lyt = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		lyt.addView(m_oListControl.getNativeView());

		// The current placement is checked before the view is returned, so the list opens showing
		// it.
		updateUI();
		return mRootView;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_sheet_chartinsert_legend);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... param) {
		switch( eCommand ) {
		// param[0] is the selected row index as an Integer. The cast holds because only
		// UiChartElementLegendMenuItem objects are added. Other commands are ignored.
		case eUC_ItemSelect:
			int nItemIndex = (Integer)param[0];
			UiChartElementLegendMenuItem oSelectedItem = (UiChartElementLegendMenuItem)mMenuItems.get(nItemIndex);
			onRunSelectedItemFuction(oSelectedItem.getWhatToDo());
			break;
		}
	}

	public void onRunSelectedItemFuction(int nWhatToDo) {
		// 엔진 범례 위치 값: 0 없음, 1 왼쪽, 2 위쪽, 3 오른쪽, 4 아래쪽
		int nShowLegend = 3;
		// UI codes and engine values differ, so the code cannot be passed straight through. For
		// example, CHART_LEGEND_LEFT is 3 but becomes 1, and CHART_LEGEND_RIGHT is 1 but becomes
		// 3. A code that matches no case keeps the default 3.
		switch( nWhatToDo) {
		case UiChartElementLegendMenuItem.CHART_LEGEND_NONE:
			nShowLegend = 0;
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_RIGHT:
			nShowLegend = 3;
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_LEFT:
			nShowLegend = 1;
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_TOP:
			nShowLegend = 2;
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_BOTTOM:
			nShowLegend = 4;
			break;
		}

		CoCoreFunctionInterface.getInstance().setChartLegend(nShowLegend);

		// The popup closes only after the new legend value has been written.
		UiNavigationController.getInstance().dismiss();
	}

	private void updateUI() {
		int docType = CoCoreFunctionInterface.getInstance().getCurrentDocType();
		// getChartLegend receives true for every document type except 2.
		short nLegend = CoCoreFunctionInterface.getInstance().getChartLegend(docType != 2);

		// When nLegend is 0 to 4, exactly one row is checked; any other value leaves every row
		// unchecked. Example: nLegend 2 checks only the CHART_LEGEND_TOP row.
		for (int i = 0; i < mMenuItems.size(); i++) {
			boolean bIsChecked = false;

			switch( mMenuArray[i][3] ) {
			case UiChartElementLegendMenuItem.CHART_LEGEND_NONE:
				bIsChecked = ((nLegend == 0) ? true : false);
				break;
			case UiChartElementLegendMenuItem.CHART_LEGEND_RIGHT:
				bIsChecked = ((nLegend == 3) ? true : false);
				break;
			case UiChartElementLegendMenuItem.CHART_LEGEND_LEFT:
				bIsChecked = ((nLegend == 1) ? true : false);
				break;
			case UiChartElementLegendMenuItem.CHART_LEGEND_TOP:
				bIsChecked = ((nLegend == 2) ? true : false);
				break;
			case UiChartElementLegendMenuItem.CHART_LEGEND_BOTTOM:
				bIsChecked = ((nLegend == 4) ? true : false);
				break;
			}
			mMenuItems.get(i).setChecked(bIsChecked);
		}
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// The popup width follows the list content rather than a fixed size.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * List item that keeps the legend action code it triggers and shows the shared check icon when
	 * checked.
	 */
	public static class UiChartElementLegendMenuItem extends UiUnit_ListControl.Item {

		/**
		 * These UI action codes follow the table's row order and are not the engine's legend
		 * values.
		 */
		public static final int CHART_LEGEND_NONE = 0;
		public static final int CHART_LEGEND_RIGHT = 1;
		public static final int CHART_LEGEND_TOP = 2;
		public static final int CHART_LEGEND_LEFT = 3;
		public static final int CHART_LEGEND_BOTTOM = 4;

		protected int mWhatToDo;

		public UiChartElementLegendMenuItem(String title, int titleIcon, int descriptionIconResource, int nWhatToDo){
			super(title, titleIcon, descriptionIconResource);
			mWhatToDo = nWhatToDo;
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
}
