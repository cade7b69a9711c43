/*
 * Builds a page of two check boxes, horizontal axis then vertical, each ticked from whether the
 * selected chart shows that axis and toggling it in the engine as soon as it changes.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;

/**
 * The chart element page's axes: the selected chart's horizontal and vertical axis, each shown or
 * hidden.
 */
public class UiChartElementAxisFragment extends UiCommonBaseFragment {

	public static UiChartElementAxisFragment newInstance() {
		return new UiChartElementAxisFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		LinearLayout list = root.findViewById(R.id.fragment_container);
		CoCoreFunctionInterface engine = CoCoreFunctionInterface.getInstance();
		// Read once when the view is built; both boxes take their starting state from it.
		CoCoreChartProperty.CommonChartProperty property = engine.getCommonChartProperty();
		for (final CoCoreChartProperty.ChartAxisShow axis : new CoCoreChartProperty.ChartAxisShow[] {
				CoCoreChartProperty.ChartAxisShow.X_Axis, CoCoreChartProperty.ChartAxisShow.Y_Axis }) {
			// Rows are made in code and added to the inflated frame's container.
			CheckBox row = new CheckBox(getActivity());
			row.setText(axis == CoCoreChartProperty.ChartAxisShow.X_Axis ? R.string.ui_chart_axis_horizontal : R.string.ui_chart_axis_vertical);
			// Checking before the listener is attached keeps this first state from being sent back
			// to the engine.
			row.setChecked(engine.haveChartLayoutAxis(property, axis));
			// No OK step: every toggle goes to the engine at once.
			row.setOnCheckedChangeListener((button, checked) -> engine.setChartLayoutAxis(axis, checked));
			list.addView(row);
		}
		return root;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_chart_axis);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return POPUP_FRAGMENT_WIDTH_DEFAULT;
	}
}
