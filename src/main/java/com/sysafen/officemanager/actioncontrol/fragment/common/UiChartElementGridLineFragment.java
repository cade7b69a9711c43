/*
 * Shows a popup list of four chart gridline toggles and applies the chosen one to the current
 * chart through the core engine singleton. onCreateView turns each row of the menu table into a
 * list item, puts the list in the common container layout and calls updateUI. updateUI reads the
 * current chart property to set each item's checked state, and disables two rows when the chart's
 * nChart value is 7. Selecting an item reaches onCommand, which passes the item's action code and
 * checked flag to onRunSelectedItemFuction; that method writes the inverted flag for the matching
 * gridline and dismisses the popup.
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
 * 차트 주/보조 눈금선 Fragment
 * </pre>
 */
public class UiChartElementGridLineFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/**
	 * Each row holds a title string resource, an icon drawable, -1 for the description icon, and
	 * the action code that decides which gridline the row toggles. Titles and codes are paired
	 * exactly as written here: the first row, for example, carries CHART_GRID_LINE_MAJOR_WIDTH,
	 * which onRunSelectedItemFuction maps to Y_Gridline.
	 */
	private final int[][] mChartDataLabelContentsMenu =
		{
			{R.string.common_chart_element_grid_line_major_length,		R.drawable.p7_rb_ico_ctscmkmainhori,-1,		UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_WIDTH},
			{R.string.common_chart_element_grid_line_major_width,		R.drawable.p7_rb_ico_ctscmkvert,-1,		UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_LENGTH},
			{R.string.common_chart_element_grid_line_assistant_length,	R.drawable.p7_rb_ico_ctscmksubhori,-1,	UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_WIDTH},
			{R.string.common_chart_element_grid_line_assistant_width,	R.drawable.p7_rb_ico_ctscmksubvert,-1,	UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_LENGTH},
		};

	/**
	 * updateUI indexes this table by list position, so mMenuItems must be built from it in the
	 * same order.
	 */
	private int[][] mMenuArray = mChartDataLabelContentsMenu;

	private View mRootView = null;
	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;

	public static UiChartElementGridLineFragment newInstance() {
		return new UiChartElementGridLineFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<>();

		int menuLength = mMenuArray.length;
		for (int i = 0; i < menuLength; i++) {
			UiChartElementGridLineMenuItem oItem = new UiChartElementGridLineMenuItem(getResources().getString(mMenuArray[i][0]),
					mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
			mMenuItems.add(oItem);
		}

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		// The divider is a transparent drawable with height 1, so rows are separated by a gap
		// rather than a visible line.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		m_oListControl.setDividerHeight(1);

		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

		LinearLayout lyt = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		lyt.addView(m_oListControl.getNativeView());

		// States are set before the view is returned, so the list opens already showing the
		// chart's current gridlines.
		updateUI();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_panel_chart_gridlines);
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... param) {
		switch( eCommand ) {
		// param[0] is the selected row index as an Integer. The cast to the item subclass holds
		// because onCreateView adds only UiChartElementGridLineMenuItem objects. Other commands
		// are ignored.
		case eUC_ItemSelect:
			int nItemIndex = (Integer)param[0];
			UiChartElementGridLineMenuItem oSelectedItem = (UiChartElementGridLineMenuItem)mMenuItems.get(nItemIndex);
			onRunSelectedItemFuction(oSelectedItem.getWhatToDo(), mMenuItems.get(nItemIndex).m_bIsChecked);
			break;
		}
	}

	public void onRunSelectedItemFuction(int nWhatToDo, boolean isChecked) {
		// 현재 체크 상태를 반전하여 눈금선 표시를 토글한다.
		switch( nWhatToDo) {
		// Example: if the X gridline is shown, updateUI checked this row, so isChecked is true and
		// false is written, which hides it.
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_LENGTH:
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.X_Gridline, !isChecked);
			break;
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_WIDTH:
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.Y_Gridline, !isChecked);
			break;
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_LENGTH:
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.X_MinorGridline, !isChecked);
			break;
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_WIDTH:
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.Y_MinorGridline, !isChecked);
			break;
		}

		// The popup closes after every selection, even for a code that matches no case and writes
		// nothing.
		UiNavigationController.getInstance().dismiss();
	}

	private void updateUI() {
		// One property snapshot is read up front and reused for every row's haveChartLayoutAxis
		// query.
		CoCoreChartProperty.CommonChartProperty nChartPorperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();

		for (int i = 0; i < mMenuItems.size(); i++) {
			// Each row starts enabled and unchecked, and keeps those defaults if its code matches
			// no case.
			boolean bEnable = true;
			boolean bIsChecked = false;

			// When nChart is 7, the two X-axis rows are disabled and left unchecked without
			// querying the engine. The Y-axis rows are queried in every case.
			switch( mMenuArray[i][3] ) {
			case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_LENGTH:
				if(nChartPorperty.nChart == 7) {
					bEnable = false;
				}
				else {
					bIsChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(nChartPorperty, CoCoreChartProperty.ChartAxisShow.X_Gridline);
				}
				break;
			case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_WIDTH:
				bIsChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(nChartPorperty, CoCoreChartProperty.ChartAxisShow.Y_Gridline);
				break;
			case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_LENGTH:
				if(nChartPorperty.nChart == 7) {
					bEnable = false;
				}
				else {
					bIsChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(nChartPorperty, CoCoreChartProperty.ChartAxisShow.X_MinorGridline);
				}
				break;
			case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_WIDTH:
				bIsChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(nChartPorperty, CoCoreChartProperty.ChartAxisShow.Y_MinorGridline);
				break;
			}

			mMenuItems.get(i).setEnable(bEnable);
			mMenuItems.get(i).setChecked(bIsChecked);
		}
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// The popup width follows the list content rather than a fixed size.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * List item that keeps the gridline action code it triggers and shows the shared check icon
	 * when checked.
	 */
	public static class UiChartElementGridLineMenuItem extends UiUnit_ListControl.Item {

		/**
		 * These codes fill the table's fourth column and are switched on by
		 * onRunSelectedItemFuction and updateUI.
		 */
		public static final int CHART_GRID_LINE_MAJOR_LENGTH = 0;
		public static final int CHART_GRID_LINE_MAJOR_WIDTH = 1;
		public static final int CHART_GRID_LINE_ASSISTANT_LENGTH = 2;
		public static final int CHART_GRID_LINE_ASSISTANT_WIDTH = 3;

		protected int mWhatToDo;

		public UiChartElementGridLineMenuItem(String title, int titleIcon, int descriptionIconResource, int nWhatToDo){
			super(title, titleIcon, descriptionIconResource);
			mWhatToDo = nWhatToDo;
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
}
