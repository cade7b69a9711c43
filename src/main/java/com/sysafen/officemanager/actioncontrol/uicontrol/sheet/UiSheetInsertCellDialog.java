/*
 * Shows a small dialog of insert choices built from a resource array, placed at the top right just
 * below the action bar. Picking a row calls the core interface to insert cells, a row or a column,
 * then dismisses. While shown it listens for surface changes; an orientation change closes it and
 * shows it again at a recalculated position.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.testexportsdk.R;
import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.StyleableDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 하위메뉴의 셀삽입-> 팝업함수(Popup Function)
 */
public class UiSheetInsertCellDialog extends StyleableDialog implements DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener, AdapterView.OnItemClickListener,
		UxSurfaceView.OnSurfaceChangedListener {
	UxDocViewerBase m_oActivity;
	private List<MenuItem> m_oItems;
	/**
	 * Shared core-engine instance that carries out the inserts.
	 */
	private final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface
			.getInstance();
	/**
	 * Orientation at creation, compared with later surface changes to detect rotation.
	 */
	private int m_nOrientationState = 0;

	public UiSheetInsertCellDialog(UxDocViewerBase activity) {
		super(activity);
		m_oActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Items are built before the list so the adapter has data when the list attaches.
		generateMenuItems(com.officedocument.word.docx.document.viewer.R.array.sheet_insert_cell_menu);
		
		setupListView();
		setTitle(com.officedocument.word.docx.document.viewer.R.string.string_sheet_subtoolbar_cell_insert_cell);

		getWindow().setLayout(
				(int) m_oActivity.getResources().getDimension(com.officedocument.word.docx.document.viewer.R.dimen.sheet_insert_cell_dialog_width),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A dim amount of 0 leaves the sheet behind the dialog undimmed.
		getWindow().getAttributes().dimAmount = 0;
		setCanceledOnTouchOutside(true);
		onCalculatePosition();

		setOnShowListener(this);
		setOnDismissListener(this);

		m_nOrientationState = m_oActivity.getResources().getConfiguration().orientation;

		super.onCreate(savedInstanceState);
	}

	public void onLocale() {
		setTitle(com.officedocument.word.docx.document.viewer.R.string.string_sheet_subtoolbar_cell_insert_cell);
	}

	private void setupListView() {
		ListView list = new ListView(m_oActivity);
		list.setPadding(1, 1, 1, 1);

		list.setAdapter(new MenuItemAdapter());
		list.setOnItemClickListener(this);
		list.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		list.setSelector(com.officedocument.word.docx.document.viewer.R.drawable.popup_list_selector);
		setView(list);
	}

	/**
	 * 메뉴 리소스 배열(ID, 아이콘, 제목의 반복)로 메뉴 항목을 생성
	 * @param menuResourceId
	 */
	private void generateMenuItems(int menuResourceId) {
		TypedArray array = m_oActivity.getResources().obtainTypedArray(
				menuResourceId);
		if (array == null) {
			throw new IllegalArgumentException(
					"menuResourceId is not a valid array resource ID");
		}

		// The array is a flat sequence of ID, icon, title triples: 12 entries give 4 items, while
		// 13 entries throw.
		if (array.length() % 3 > 0) {
			throw new IllegalArgumentException(
					"Array should be sequences of ID, icon, title");
		}

		int count = array.length() / 3;
		m_oItems = new ArrayList<MenuItem>();
		for (int i = 0; i < count; i++) {
			int index = i * 3;
			// A missing resource yields 0 for the ID or icon.
			int id = array.getResourceId(index, 0);
			int icon = array.getResourceId(index + 1, 0);
			String title = array.getString(index + 2);

			m_oItems.add(new MenuItem(id, icon, title));
		}
		// Recycling after the loop is safe because every value was copied out first.
		array.recycle();
	}

	/**
	 * @brief Dialog위치의 설정(오른쪽 위, 액션바 아래)
	 */
	public void onCalculatePosition() {
		getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
		// With TOP gravity, y is measured from the top, so the dialog starts just below the action
		// bar.
		getWindow().getAttributes().y = m_oActivity.getSupportActionBar().getHeight();
	}

	/**
	 * @brief 선택한 항목에 따라 셀, 행, 열을 삽입하고 Dialog를 닫음
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Positions follow the order of the menu array; any position past 3 inserts nothing and
		// only dismisses.
		switch (position) {
		case 0: // cell - move right

			m_oCoreInterface
					.insertCell(UserClasses.INSERT_MODE.MOVE_HORIZONTAL);
			break;
		case 1: // cell - move down
			m_oCoreInterface.insertCell(UserClasses.INSERT_MODE.MOVE_VERTICAL);
			break;
		case 2: // insertrow
			m_oCoreInterface.insertRow(false);
			break;
		case 3: // insert column
			m_oCoreInterface.insertColumn(false);
			break;
		}
		dismiss();
	}

	

	/**
	 * @brief Dialog가 열렸을때 surface 변경 리스너 등록
	 * @param dialog
	 */
	/* OnShowListener */
	@Override
	public void onShow(final DialogInterface dialog) {
		m_oActivity.getSurfaceView().setOnSurfaceChangedListener(this);
	}
	/**
	 * @brief Dialog가 닫혔을때 surface 변경 리스너 해제
	 * @param dialog
	 */

	/* OnDismissListener */
	@Override
	public void onDismiss(final DialogInterface dialog) {
		m_oActivity.getSurfaceView().removeOnSurfaceChangedListener(this);
	}

	/**
	 * @brief surface가 바뀔때, 방향이 바뀌었으면 위치를 다시 계산하여 다시 표시
	 * @param handle
	 *            , w, h
	 */
	/* OnSurfaceChangedListener */
	@Override
	public void onSurfaceChanged(final boolean handle, final int w, final int h) {
		// Sets the dim-behind flag with a zero amount on every surface change, keeping the
		// dialog's dim setting at none.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0;
		getWindow().setAttributes(params);

		// Only a rotation moves the dialog. dismiss runs onDismiss, which drops this listener, and
		// show runs onShow, which adds it back.
		if (m_nOrientationState != m_oActivity.getResources()
				.getConfiguration().orientation) {
			m_nOrientationState = m_oActivity.getResources().getConfiguration().orientation;
			dismiss();
			onCalculatePosition();
			show();
		}

	}

	/**
	 * Holds one parsed triple from the menu array.
	 */
	private static class MenuItem {
		private final int m_nId;
		private final int m_nIcon;
		private final String m_strTitle;

		public MenuItem(int id, int icon, String title) {
			m_nId = id;
			m_nIcon = icon;
			m_strTitle = title;
		}
	}

	private class MenuItemAdapter extends BaseAdapter {

		/**
		 * Row height is read once per adapter and applied to each newly inflated row.
		 */
		private final int m_nItemHeight = m_oActivity.getResources()
				.getDimensionPixelSize(com.officedocument.word.docx.document.viewer.R.dimen.popup_menu_item_height);

		public MenuItemAdapter() {
			super();
		}

		public int getCount() {
			return m_oItems.size();
		}

		public MenuItem getItem(int position) {
			return m_oItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater
						.from(m_oActivity);
				view = inflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.popupmenu_list_item, parent,
						false);
				// Only new rows get the height; recycled rows already carry it.
				view.getLayoutParams().height = m_nItemHeight;
				view.setBackgroundResource(0);
			}

			MenuItem item = getItem(position);

			ImageView icon = (ImageView) view.findViewById(android.R.id.icon);
			icon.setImageResource(item.m_nIcon);

			TextView text = (TextView) view.findViewById(android.R.id.text1);
			text.setText(item.m_strTitle);
			// Fixed near-black text, rgb 28 on each channel.
			text.setTextColor(Color.rgb(28, 28, 28));
			return view;
		}

	}

	
}
