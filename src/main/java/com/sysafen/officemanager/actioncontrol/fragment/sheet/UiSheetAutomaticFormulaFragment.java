/*
 * Popup drop-down of automatic formulas built from a string-array resource in a plain ListView. A
 * tap translates the row position into the core's function code and applies it with
 * setAutoFormula. A position with no mapping is logged and nothing is sent. The popup closes after
 * every tap.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.common.CoLog;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetAutomaticFormulaFragment extends UiCommonBaseFragment implements E.EV_SHEET_FUNCTION {
	private static final String LOG_CAT_TAG = "UiSheetAutomaticFormulaFragment";

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_sheet_contextmenu_insert_function);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent. The view is returned as the fragment's content.
		View mView = View.inflate(getActivity(), R.layout.popover_dropdown_list, null);
		// The order of the array entries must match the position mapping in
		// onAutomaticFormulaItemClick.
		String[] strList = getActivity().getResources().getStringArray(R.array.table_automaic_formula);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.popover_dropdown_list_item, R.id.tv_popover_dropdown_list, strList);
        ListView lvList = (ListView) mView.findViewById(R.id.lv_popover_dropdown);
		lvList.setAdapter(adapter);

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onAutomaticFormulaItemClick(position);
			}
		});

		return mView;
	}

	protected void onAutomaticFormulaItemClick(int position) {
		CoLog.d(LOG_CAT_TAG, "onAutomaticFormulaItemClick: position = " + position);

		int functionNum = -1;

		// Same mapping as the other formula list. For example, row 2 sends 4 and row 4 sends 2.
		switch (position) {
		case 0:
			functionNum = 0;
			break;
		case 1:
			functionNum = 3;
			break;
		case 2:
			functionNum = 4;
			break;
		case 3:
			functionNum = 1;
			break;
		case 4:
			functionNum = 2;
			break;
		default:
			functionNum = -1;
			break;
		}

		// Only codes of 0 or more reach the core. The -1 default is logged as an error instead.
		if(functionNum >= 0){
			CoCoreFunctionInterface.getInstance().setAutoFormula(functionNum);
		}else{
			CoLog.e( LOG_CAT_TAG, "onAutomaticFormulaItemClick: unhandled functionNum("+functionNum+")" );
		}

		// The popup closes even when no formula was applied.
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

}
