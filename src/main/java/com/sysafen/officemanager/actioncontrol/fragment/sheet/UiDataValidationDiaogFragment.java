/*
 * Shows a single-choice list of data-validation drop-down values and sends the chosen value to the
 * core engine. setFilter must be called before the dialog builds its layout, because initLayout
 * reads the activity, the value array and the focused position that it stores. OK sends the
 * checked string and then closes the dialog. Cancel only closes it.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiDataValidationDiaogFragment extends UiCommonBaseDialogFragment {

	public static final String TAG = "UiDataValidationDiaogFragment";
	private SheetEditActivity m_oActivity;
	private ArrayAdapter m_oAdapter;
	private ArrayList<String> m_arrFilterItems = null;
	private ListView m_oFilterList;
	private int m_nFocusedPosition;
	private String[] filter_list_item = null;

	/**
	 * Constructor.
	 */
	public UiDataValidationDiaogFragment() {
	}

	/**
	 * Keeps the array reference as given. nFocusedPosition is the row that initLayout checks in
	 * advance.
	 */
	public void setFilter(SheetEditActivity oActivity, String[] filter_listItem, int nFocusedPosition) {
		m_oActivity = oActivity;
		filter_list_item = filter_listItem;
		m_nFocusedPosition = nFocusedPosition;
	}

	@Override
	protected void onOKButtonClick() {
		// getCheckedItemPosition returns -1 when no row is checked. In that case nothing is sent,
		// but the dialog is still dismissed.
		if ( m_oFilterList.getCheckedItemPosition() > -1)
		{
			CoCoreFunctionInterface.getInstance().ISheetDataValidationDropDownInput(filter_list_item[m_oFilterList.getCheckedItemPosition()]);
		}
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected int getDialogWidth() {
		return 360;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.po7_frame_dialog_sheet_data_valid;
	}

	@Override
	protected String getTitleString(Context baseActivity) {
		return "";
	}

	@Override
	protected void initLayout(Dialog dialog) {

		m_oFilterList = (ListView) mView.findViewById(R.id.list_data_valid);

		makeFilterlistitem();

		m_oAdapter = new ArrayAdapter(m_oActivity, android.R.layout.simple_list_item_single_choice, filter_list_item);

		m_oFilterList.setAdapter(m_oAdapter);
		// Checking the focused row in advance means pressing OK without touching the list sends
		// the current value again.
		m_oFilterList.setItemChecked(m_nFocusedPosition,true);

	}

	/**
	 * Copies filter_list_item into m_arrFilterItems, reusing and clearing the list on later calls.
	 * It fails with a NullPointerException if setFilter has not supplied an array.
	 */
	public void makeFilterlistitem() {

		int length = filter_list_item.length;
		if (m_arrFilterItems == null)
			m_arrFilterItems = new ArrayList<String>();
		else
			m_arrFilterItems.clear();

		for (int i = 0; i < length; i++) {
			m_arrFilterItems.add(filter_list_item[i]);
		}
	}

}
